/*
 * For each chunk of episode id strings, builds an IN query with one "?" per id, binds the ids as
 * arguments, and puts one SearchHit per returned row into the shared target map, keyed by episode
 * id. Kind 0 reads title and description from episode_fts; any other kind reads pubEpoch and
 * pubDate from episode_meta. A repeated id overwrites the earlier hit, and later chunks add to the
 * same map. Each call returns Unit, and the cursor is closed both after a normal read and when
 * reading throws.
 */
package app.search;

import functions.Callback;

import helpers.TextHelpers;

import kotlin.jvm.internal.Intrinsics;
import runtime.LambdaBase;

import streams.Closeables;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.List;

import core.SearchHit;
import kotlin.Unit;

import collections.CollectionUtils;

// Loads one chunk of episode ids into the target map: kind 0 reads title and description, any other kind reads publication data.
public final class EpisodeChunkLoader extends LambdaBase implements Callback {
    public final int $id;
    public final SQLiteDatabase $db;
    /**
     * Filled in place across calls; LinkedHashMap keeps the order in which each id was first put.
     */
    public final LinkedHashMap $target;

    public EpisodeChunkLoader(SQLiteDatabase database, LinkedHashMap map, int kind) {
        super(1);
        this.$id = kind;
        this.$db = database;
        this.$target = map;
    }

    @Override
    public final Object invoke(Object element) {
        switch (this.$id) {
            case 0:
                List<String> chunk = (List) element;
                Intrinsics.checkNotNullParameter(chunk, "chunk");
                // QUESTION_FTS maps every id to "?", so a chunk of three ids gives "IN (?,?,?)";
                // the ids themselves go in only as bind arguments.
                String sql = TextHelpers.concat("SELECT episodeId, title, description FROM episode_fts WHERE episodeId IN (", CollectionUtils.joinToString(chunk, ",", null, null, StringTransform.QUESTION_FTS, 30), ")");
                // The array keeps the chunk order, so each argument lines up with its placeholder.
                String[] args = (String[]) chunk.toArray(new String[0]);
                Cursor cursor = this.$db.rawQuery(sql, args);
                Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
                try {
                    while (cursor.moveToNext()) {
                        String episodeId = cursor.getString(0);
                        Intrinsics.checkNotNullExpressionValue(episodeId, "getString(...)");
                        String title = cursor.getString(1);
                        // Null columns become empty strings, so SearchHit always gets non-null
                        // text.
                        if (title == null) {
                            title = "";
                        }
                        String description = cursor.getString(2);
                        if (description == null) {
                            description = "";
                        }
                        (this.$target).put(episodeId, new SearchHit(title, description));
                    }
                } catch (Throwable th) {
                    // The cursor is closed with the pending throwable passed along, and that
                    // throwable then propagates.
                    try {
                        throw th;
                    } finally {
                        Closeables.closeFinally(cursor, th);
                    }
                }
                // Normal path: the cursor is closed with no pending failure.
                Closeables.closeFinally(cursor, null);
                return Unit.INSTANCE;
            // Any kind other than 0 takes this branch, using QUESTION_META for the placeholders.
            default:
                List<String> metaChunk = (List) element;
                Intrinsics.checkNotNullParameter(metaChunk, "chunk");
                String metaSql = TextHelpers.concat("SELECT episodeId, pubEpoch, pubDate FROM episode_meta WHERE episodeId IN (", CollectionUtils.joinToString(metaChunk, ",", null, null, StringTransform.QUESTION_META, 30), ")");
                String[] metaArgs = (String[]) metaChunk.toArray(new String[0]);
                Cursor metaCursor = this.$db.rawQuery(metaSql, metaArgs);
                Intrinsics.checkNotNullExpressionValue(metaCursor, "rawQuery(...)");
                try {
                    while (metaCursor.moveToNext()) {
                        String metaEpisodeId = metaCursor.getString(0);
                        Intrinsics.checkNotNullExpressionValue(metaEpisodeId, "getString(...)");
                        Long epoch = metaCursor.getLong(1);
                        String date = metaCursor.getString(2);
                        // A null pubDate becomes ""; the epoch column is stored boxed as read.
                        if (date == null) {
                            date = "";
                        }
                        (this.$target).put(metaEpisodeId, new SearchHit(epoch, date));
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        Closeables.closeFinally(metaCursor, th);
                    }
                }
                Closeables.closeFinally(metaCursor, null);
                return Unit.INSTANCE;
        }
    }
}
