/*
 * Interface only, with no state or default behaviour. An implementation answers format and index
 * queries for one track group and decides queue size, chunk cancellation and blacklisting from
 * playback position and time. It also receives enable, disable, reset, release, speed and
 * play-when-ready notifications.
 */
package app.player.selection;

import h0.P_2;
import h0.o_2;

import java.util.List;

/**
 * A selection of tracks from one track group, one of them selected at a time.
 */
public interface TrackSelection {
    int indexOfTrack(int track);

    P_2 getTrackGroup();

    int length();

    o_2 getFormat(int index);

    o_2 getSelectedFormat();

    int getSelectedIndex();

    int getSelectedIndexInTrackGroup();

    int getIndexInTrackGroup(int index);

    int getPreferredQueueSize(long playbackPositionUs, List queue);

    boolean shouldCancelChunkLoad(long playbackPositionUs, z0.a_2 loadingChunk, List queue);

    boolean blacklist(int index, long blacklistDurationMs);

    boolean isBlacklisted(int index, long nowMs);

    void onReset();

    void onPlaybackSpeed(float playbackSpeed);

    void enable();

    void disable();

    void onRelease();

    void onPlayWhenReadyChanged(boolean playWhenReady);
}
