/*
 * Stores and reads recent search queries in private shared preferences. save and addQuery read the
 * stored list through getQueries, move the trimmed query to the front and write the list back;
 * itemsOf is another name for getQueries. Every call re-reads preferences, so there is no cached
 * copy to keep in step.
 */
package loader;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history: the latest distinct queries, newest first, kept as a JSON array under
 * "queries" in the "search_history" preferences.
 */
public final class PlaylistLoader {
    public static final int MAX_QUERIES = 10;

    private final SharedPreferences prefs;

    public PlaylistLoader(Context context) {
        this.prefs = context.getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public void save(String query) {
        addQuery(this, query);
    }

    /** Moves the query to the front (a repeat, ignoring case, replaces the older entry). */
    public static void addQuery(PlaylistLoader store, String query) {
        // Null and all-space queries are ignored, so nothing is written for them.
        String trimmed = query == null ? "" : query.trim();
        if (trimmed.isEmpty()) {
            return;
        }
        List<String> queries = getQueries(store);
        // Walks backwards so removing an entry does not shift the ones still to check; e.g. [a, B,
        // c] plus b removes B, giving [b, a, c].
        for (int i = queries.size() - 1; i >= 0; i--) {
            if (queries.get(i).equalsIgnoreCase(trimmed)) {
                queries.remove(i);
            }
        }
        queries.add(0, trimmed);
        JSONArray array = new JSONArray();
        // With ten entries stored, a new query makes eleven and the oldest is not written.
        for (int i = 0; i < queries.size() && i < MAX_QUERIES; i++) {
            array.put(queries.get(i));
        }
        store.prefs.edit().putString("queries", array.toString()).apply();
    }

    public static List<String> getQueries(PlaylistLoader store) {
        List<String> queries = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(store.prefs.getString("queries", "[]"));
            for (int i = 0; i < array.length(); i++) {
                queries.add(array.getString(i));
            }
        } catch (Exception e) {
            // A damaged entry reads as an empty history.
        }
        return queries;
    }

    public static List<String> itemsOf(PlaylistLoader store) {
        return getQueries(store);
    }
}
