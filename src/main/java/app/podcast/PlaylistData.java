/*
 * Immutable playlist record: id, name, creation and update timestamps, a default flag and a list
 * of EpisodeEntry items. It has value equality and hashing, plus a copy helper that can change the
 * name, update time or entries while keeping the id, creation time and default flag.
 */
package app.podcast;

import app.work.Logger;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PlaylistData {
    public final long createdAtMs;
    public final List<EpisodeEntry> entries;
    public final String id;
    public final boolean isDefault;
    public final String name;
    public final long updatedAtMs;

    /**
     * Only id and name are null-checked here; getEpisodeCount and copy$default both require a
     * non-null entries list.
     */
    public PlaylistData(String id, String name, long createdAtMs, long updatedAtMs, boolean isDefault, List<EpisodeEntry> entries) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.createdAtMs = createdAtMs;
        this.updatedAtMs = updatedAtMs;
        this.isDefault = isDefault;
        this.entries = entries;
    }

    // Mask bit 2 keeps the current name, bit 32 keeps the current entries
    public static PlaylistData copy$default(PlaylistData playlistData, String name, long updatedAtMs, List<EpisodeEntry> entries, int mask) {
        String id = playlistData.id;
        // updatedAtMs always comes from the argument. Example: mask 2 keeps the name and replaces
        // the entries; mask 34 keeps both, so only the update time changes.
        String newName = (mask & 2) != 0 ? playlistData.name : name;
        long createdAtMs = playlistData.createdAtMs;
        boolean isDefault = playlistData.isDefault;
        List<EpisodeEntry> newEntries = (mask & 32) != 0 ? playlistData.entries : entries;
        // Whenever a mask bit is clear, the matching name or entries argument must be non-null, or
        // checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(newName, "name");
        Intrinsics.checkNotNullParameter(newEntries, "entries");
        return new PlaylistData(id, newName, createdAtMs, updatedAtMs, isDefault, newEntries);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaylistData)) {
            return false;
        }
        PlaylistData playlistData = (PlaylistData) other;
        // entries is compared with Intrinsics.areEqual, so two null lists are equal and non-null
        // lists use List.equals element by element.
        if (Intrinsics.areEqual(this.id, playlistData.id) && Intrinsics.areEqual(this.name, playlistData.name) && this.createdAtMs == playlistData.createdAtMs && this.updatedAtMs == playlistData.updatedAtMs && this.isDefault == playlistData.isDefault && Intrinsics.areEqual(this.entries, playlistData.entries)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hash = Logger.combineHash(this.id.hashCode() * 31, 31, this.name);
        long created = this.createdAtMs;
        int combined = (hash + ((int) (created ^ (created >>> 32)))) * 31;
        long updated = this.updatedAtMs;
        // Folds id, name, createdAtMs, updatedAtMs, isDefault and entries in that order,
        // multiplying the running sum by 31 each time; longs are reduced by XORing their high and
        // low halves, and a null entries list adds 0.
        return (this.entries == null ? 0 : this.entries.hashCode()) + ((((combined + ((int) ((updated >>> 32) ^ updated))) * 31) + (this.isDefault ? 1231 : 1237)) * 31);
    }

    public String toString() {
        return "PlaylistData(id=" + this.id + ", name=" + this.name + ", createdAtMs=" + this.createdAtMs + ", updatedAtMs=" + this.updatedAtMs
                + ", isDefault=" + this.isDefault + ", entries=" + this.entries + ")";
    }

    public int getEpisodeCount() {
        return this.entries.size();
    }
}
