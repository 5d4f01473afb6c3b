/*
 * Immutable record of one played track on a station. Equality covers all six fields, so two plays
 * that differ only in time are distinct.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

public final class Song {
    public final String artist;
    public final String track;
    public final String imageUrl;
    public final String stationId;
    public final String stationName;
    public final long playedAtMs;

    public Song(String artist, String track, String imageUrl, String stationId, String stationName, long playedAtMs2) {
        // Only the station id and name are null-checked. artist, track and imageUrl may be null,
        // and equals and hashCode handle them without failing.
        Intrinsics.checkNotNullParameter(stationId, "stationId");
        Intrinsics.checkNotNullParameter(stationName, "stationName");
        this.artist = artist;
        this.track = track;
        this.imageUrl = imageUrl;
        this.stationId = stationId;
        this.stationName = stationName;
        this.playedAtMs = playedAtMs2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Song)) {
            return false;
        }
        Song songEntry = (Song) other;
        // Two nulls count as equal, so songs that both lack an artist can still match.
        if (!Intrinsics.areEqual(this.artist, songEntry.artist)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.track, songEntry.track)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageUrl, songEntry.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stationId, songEntry.stationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stationName, songEntry.stationName)) {
            return false;
        }
        if (this.playedAtMs == songEntry.playedAtMs) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.artist;
        // A null artist contributes 0 to the hash.
        int hashCode = str == null ? 0 : str.hashCode();
        int _hash = app.work.Logger.combineHash(app.work.Logger.combineHash(app.work.Logger.combineHash(app.work.Logger.combineHash(hashCode * 31, 31, this.track), 31, this.imageUrl), 31, this.stationId), 31, this.stationName);
        long j = this.playedAtMs;
        // The long is folded to an int by XOR of its high and low halves. For example, 4294967297
        // (high 1, low 1) folds to 0.
        return _hash + ((int) (j ^ (j >>> 32)));
    }

    @Override
    public final String toString() {
        // The printed label is SongEntry, not Song, which matters when searching logs for these
        // objects.
        return "SongEntry(artist=" + this.artist + ", track=" + this.track + ", imageUrl=" + this.imageUrl + ", stationId=" + this.stationId + ", stationName=" + this.stationName + ", playedAtMs=" + this.playedAtMs + ")";
    }
}
