/*
 * Player listener whose default methods turn each Media3 Player.Listener callback into a call on a
 * short-named method, so implementers override only the short names they need. The short methods
 * are empty defaults. Some forwards reorder their arguments: B and x take the reason first. A
 * second set of overloads takes this package's wrappers and unwraps them into the same handlers,
 * so wrapped and plain events reach one place.
 */
package h0;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;

import java.util.List;

/**
 * A Media3 player listener under short method names: each Player.Listener callback hands on to
 * the short-named method, which does nothing unless overridden.
 */
public interface I_2 extends Player.Listener {
    default void A(float volume) {}
    default void B(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {}
    default void C(boolean isPlaying) {}
    default void a(int repeatMode) {}
    default void b(int playbackState) {}
    default void c(int suppressionReason) {}
    default void g(CueGroup cueGroup) {}
    default void i(PlaybackException error) {}
    default void j(PlaybackParameters parameters) {}
    default void k(Player.Commands commands) {}
    default void l(int width, int height) {}
    default void n(boolean shuffleModeEnabled) {}
    default void o(MediaMetadata metadata) {}
    default void p(VideoSize videoSize) {}
    default void q(boolean isLoading) {}
    default void r(AudioAttributes audioAttributes) {}
    default void s(List list) {}
    default void t(Metadata metadata) {}
    default void v(int volume, boolean muted) {}
    default void w(Tracks tracks) {}
    default void x(int reason, boolean playWhenReady) {}
    default void y(MediaItem mediaItem, int reason) {}
    default void z(PlaybackException error) {}

    /**
     * Every forward below is a default, so overriding a Player.Listener method directly bypasses
     * its short-named handler.
     */
    @Override default void onVolumeChanged(float volume) { A(volume); }
    /**
     * The reason moves from last to first, e.g. onPositionDiscontinuity(old, new, 1) calls B(1,
     * old, new); overrides of B must take that order.
     */
    @Override default void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { B(reason, oldPosition, newPosition); }
    @Override default void onIsPlayingChanged(boolean isPlaying) { C(isPlaying); }
    @Override default void onRepeatModeChanged(int repeatMode) { a(repeatMode); }
    @Override default void onPlaybackStateChanged(int playbackState) { b(playbackState); }
    @Override default void onPlaybackSuppressionReasonChanged(int reason) { c(reason); }
    @Override default void onCues(CueGroup cueGroup) { g(cueGroup); }
    @Override default void onPlayerError(PlaybackException error) { i(error); }
    @Override default void onPlaybackParametersChanged(PlaybackParameters parameters) { j(parameters); }
    @Override default void onAvailableCommandsChanged(Player.Commands commands) { k(commands); }
    @Override default void onSurfaceSizeChanged(int width, int height) { l(width, height); }
    @Override default void onShuffleModeEnabledChanged(boolean enabled) { n(enabled); }
    @Override default void onMediaMetadataChanged(MediaMetadata metadata) { o(metadata); }
    @Override default void onVideoSizeChanged(VideoSize videoSize) { p(videoSize); }
    @Override default void onIsLoadingChanged(boolean isLoading) { q(isLoading); }
    @Override default void onAudioAttributesChanged(AudioAttributes audioAttributes) { r(audioAttributes); }
    /**
     * The older list-based cue callback goes to s, not to g, so handling both cue forms means
     * overriding both.
     */
    @Override default void onCues(List<Cue> cues) { s(cues); }
    @Override default void onMetadata(Metadata metadata) { t(metadata); }
    @Override default void onDeviceVolumeChanged(int volume, boolean muted) { v(volume, muted); }
    @Override default void onTracksChanged(Tracks tracks) { w(tracks); }
    /**
     * The arguments swap places: onPlayWhenReadyChanged(true, 2) calls x(2, true).
     */
    @Override default void onPlayWhenReadyChanged(boolean playWhenReady, int reason) { x(reason, playWhenReady); }
    @Override default void onMediaItemTransition(MediaItem mediaItem, int reason) { y(mediaItem, reason); }
    /**
     * Error changes go to z, apart from onPlayerError, which goes to i.
     */
    @Override default void onPlayerErrorChanged(PlaybackException error) { z(error); }

    // The same callbacks given the short-named wrappers.
    default void o(A_2 metadata) { o(metadata.X); }
    /**
     * Unwraps e's field a into the plain r, just as the o overload does with A_2's X.
     */
    default void r(e audioAttributes) { r(audioAttributes.a); }
    /**
     * Passes the wrapper's field a on to the CueGroup form of g.
     */
    default void g(j0.c_2 cues) { g(cues.a); }
    default void t(C_2 metadata) { t(metadata.a); }
}
