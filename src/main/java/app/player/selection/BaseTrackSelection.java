/*
 * Holds the shared state of a track selection: the chosen formats sorted with FormatComparator,
 * their matching indices in the group, and per-track blacklist expiry times. The constructor fixes
 * the order once. getFormat, getIndexInTrackGroup and indexOfTrack all work with positions in that
 * sorted order. getSelectedFormat and getSelectedIndexInTrackGroup map whatever getSelectedIndex
 * returns through the same arrays. Lifecycle callbacks do nothing here, and of them only enable,
 * disable and onPlaybackSpeed can be overridden, along with getPreferredQueueSize.
 */
package app.player.selection;

import android.os.SystemClock;
import androidx.media3.common.util.Assertions;

import h0.P_2;
import h0.o_2;

import java.util.Arrays;
import java.util.List;

public abstract class BaseTrackSelection implements TrackSelection {
    /**
     * Zero means not yet computed; hashCode fills it on its first call.
     */
    public int cachedHashCode;
    /**
     * Per sorted position, the elapsedRealtime millisecond time until which that track stays
     * blacklisted; zero by default, so nothing starts blacklisted.
     */
    public final long[] blacklistUntilMs;
    public final o_2[] formats;
    public final int[] trackIndices;
    public final int length;
    public final P_2 trackGroup;

    public BaseTrackSelection(P_2 trackGroup, int[] tracks) {
        int i = 0;
        // At least one track is required; an empty array throws IllegalStateException before any
        // field is set.
        Assertions.checkState(tracks.length > 0);
        this.trackGroup = trackGroup;
        this.length = tracks.length;
        formats = new o_2[this.length];
        for (int i1 = 0; i1 < tracks.length; i1++) {
            formats[i1] = trackGroup.d[tracks[i1]];
        }
        // Sorting moves formats away from the order of tracks, so trackIndices is filled
        // afterwards from the sorted formats rather than copied from tracks.
        Arrays.sort(formats, new FormatComparator(0));
        trackIndices = new int[this.length];
        while (true) {
            if (i >= this.length) {
                break;
            }
            trackIndices[i] = trackGroup.a(formats[i]);
            i++;
        }
        blacklistUntilMs = new long[this.length];
    }


    @Override // app.player.selection.TrackSelection
    public final int indexOfTrack(int track) {
        // Linear scan over sorted positions; returns the first match, or -1 when track is not part
        // of this selection.
        for (int i = 0; i < this.length; i++) {
            if (this.trackIndices[i] == track) {
                return i;
            }
        }
        return -1;
    }

    @Override // app.player.selection.TrackSelection
    public final P_2 getTrackGroup() {
        return this.trackGroup;
    }

    @Override // app.player.selection.TrackSelection
    public final int length() {
        return this.trackIndices.length;
    }

    @Override // app.player.selection.TrackSelection
    public final o_2 getFormat(int index) {
        return this.formats[index];
    }

    @Override // app.player.selection.TrackSelection
    public final o_2 getSelectedFormat() {
        return this.formats[getSelectedIndex()];
    }

    @Override // app.player.selection.TrackSelection
    public final int getSelectedIndexInTrackGroup() {
        return this.trackIndices[getSelectedIndex()];
    }

    @Override // app.player.selection.TrackSelection
    public final int getIndexInTrackGroup(int index) {
        return this.trackIndices[index];
    }

    @Override
    public final int hashCode() {
        // Computed lazily and cached, since both fields it reads are final; a hash that happens to
        // equal zero is simply recomputed on each call.
        if (cachedHashCode == 0) {
            cachedHashCode = (31 * System.identityHashCode(trackGroup)) + Arrays.hashCode(trackIndices);
        }
        return cachedHashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseTrackSelection other = (BaseTrackSelection) obj;
        return trackGroup.equals(other.trackGroup) && Arrays.equals(trackIndices, other.trackIndices);
    }

    @Override // app.player.selection.TrackSelection
    public int getPreferredQueueSize(long playbackPositionUs, List list) {
        // By default the whole queue is kept, so no loaded chunk is ever discarded.
        return list.size();
    }

    @Override // app.player.selection.TrackSelection
    public final boolean shouldCancelChunkLoad(long playbackPositionUs, z0.a_2 loadingChunk, List queue) {
        return false;
    }

    @Override // app.player.selection.TrackSelection
    public final boolean blacklist(int index, long blacklistDurationMs) {
        long nowMs = SystemClock.elapsedRealtime();
        // A track that is already blacklisted may always be extended; otherwise at least one other
        // track must stay usable. With three tracks where track 1 is blacklisted, blacklist(0, d)
        // passes at i = 2; if track 2 were blacklisted too, it returns false and nothing changes.
        boolean canBlacklist = isBlacklisted(index, nowMs);
        for (int i = 0; i < this.length && !canBlacklist; i++) {
            canBlacklist = i != index && !isBlacklisted(i, nowMs);
        }
        if (!canBlacklist) {
            return false;
        }
        // With nowMs = 1000 and blacklistDurationMs = Long.MAX_VALUE the sum wraps negative, so
        // untilMs becomes Long.MAX_VALUE rather than a time in the past.
        long sum = nowMs + blacklistDurationMs;
        // Saturates at Long.MAX_VALUE when the addition overflows
        long untilMs = ((blacklistDurationMs ^ sum) & (nowMs ^ sum)) < 0L ? Long.MAX_VALUE : sum;
        // Taking the max keeps the later expiry, so a shorter repeat call never cuts an existing
        // blacklist short.
        blacklistUntilMs[index] = Math.max(blacklistUntilMs[index], untilMs);
        return true;
    }

    @Override // app.player.selection.TrackSelection
    public final boolean isBlacklisted(int index, long nowMs) {
        // Strict comparison: a track becomes usable again at exactly its expiry time.
        return blacklistUntilMs[index] > nowMs;
    }

    @Override // app.player.selection.TrackSelection
    public final void onReset() {
        // Do nothing.
    }

    @Override // app.player.selection.TrackSelection
    public void onPlaybackSpeed(float playbackSpeed) {
        // Do nothing.
    }

    @Override // app.player.selection.TrackSelection
    public void enable() {
        // Do nothing.
    }

    @Override // app.player.selection.TrackSelection
    public void disable() {
        // Do nothing.
    }

    @Override // app.player.selection.TrackSelection
    public final void onRelease() {
        // Do nothing.
    }

    @Override // app.player.selection.TrackSelection
    public final void onPlayWhenReadyChanged(boolean playWhenReady) {
        // Do nothing.
    }
}
