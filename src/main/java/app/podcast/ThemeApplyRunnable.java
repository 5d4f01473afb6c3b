/*
 * Runnable, built with colours already chosen, that paints the NowPlayingActivity: background on
 * the root layout and toolbar, button and icon tints on the control buttons, accent on the
 * play/pause button, seek bar tints derived from the icon colour, and the system bars from the
 * darkBackground flag. The favourite button's tint depends on whether the current podcast or
 * station is a favourite, read from DownloadRecorder or the favorites_prefs preferences. Beyond
 * that choice and the seek bar's translucent track, no colour is computed here.
 */
package app.podcast;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

import com.ralbelix.bbcradioplayer.NowPlayingActivity;

import java.util.Set;
import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/* Applies the artwork-derived colours to the now playing screen and the system bars. */
public final class ThemeApplyRunnable implements Runnable {
    public final NowPlayingActivity activity;
    public final int backgroundColor;
    public final int buttonColor;
    public final int accentColor;
    public final int iconColor;
    public final boolean darkBackground;

    public ThemeApplyRunnable(NowPlayingActivity nowPlayingActivity, int backgroundColor, int buttonColor, int accentColor, int iconColor, boolean darkBackground) {
        this.activity = nowPlayingActivity;
        this.backgroundColor = backgroundColor;
        this.buttonColor = buttonColor;
        this.accentColor = accentColor;
        this.iconColor = iconColor;
        this.darkBackground = darkBackground;
    }

    public final void run() {
        boolean lightBars;
        X2.n2_2 insetsController;
        NowPlayingActivity nowPlayingActivity = this.activity;
        int background = this.backgroundColor;
        int button = this.buttonColor;
        int accent = this.accentColor;
        int icon = this.iconColor;
        boolean dark = this.darkBackground;
        int flag = NowPlayingActivity.INIT_FLAG;
        Intrinsics.checkNotNullParameter(nowPlayingActivity, "this$0");
        View rootLayout = nowPlayingActivity.rootLayout;
        // rootLayout must be set before this runs; if it is null nothing is painted and an
        // uninitialized-property exception is thrown.
        if (rootLayout != null) {
            rootLayout.setBackgroundColor(background);
            nowPlayingActivity.toolbar.setBackgroundColor(background);
            ColorStateList buttonTint = ColorStateList.valueOf(button);
            Intrinsics.checkNotNullExpressionValue(buttonTint, "valueOf(...)");
            ColorStateList accentTint = ColorStateList.valueOf(accent);
            Intrinsics.checkNotNullExpressionValue(accentTint, "valueOf(...)");
            ColorStateList iconTint = ColorStateList.valueOf(icon);
            Intrinsics.checkNotNullExpressionValue(iconTint, "valueOf(...)");
            nowPlayingActivity.stopButton.setBackgroundTintList(buttonTint);
            nowPlayingActivity.stopButton.setIconTint(iconTint);
            nowPlayingActivity.previousButton.setBackgroundTintList(buttonTint);
            nowPlayingActivity.previousButton.setIconTint(iconTint);
            nowPlayingActivity.nextButton.setBackgroundTintList(buttonTint);
            nowPlayingActivity.nextButton.setIconTint(iconTint);
            nowPlayingActivity.favoriteButton.setBackgroundTintList(buttonTint);
            nowPlayingActivity.favoriteButton.setIconTint(iconTint);
            // The open-podcast button gets only the background tint; its icon tint is left as it
            // was.
            nowPlayingActivity.openPodcastButton.setBackgroundTintList(buttonTint);
            RadioStation station = PlaybackState.currentStation;
            // A station counts as a podcast when its id starts with podcast_, compared
            // case-sensitively.
            boolean isPodcast = station != null && station.id != null && StringsKt.startsWith(station.id, "podcast_", false);
            String playingPodcastId = PlaybackState.currentPodcastId;
            Episode episode = nowPlayingActivity.currentEpisode;
            // Picks the podcast id to check: the current episode's podcastId when an episode is
            // set and that id is non-null, otherwise PlaybackState.currentPodcastId, and only if
            // that is also null the activity's own podcastId.
            String favoriteId = playingPodcastId;
            if (episode != null && (favoriteId = episode.podcastId) == null) {
                favoriteId = playingPodcastId;
            }
            if (favoriteId == null) {
                favoriteId = nowPlayingActivity.podcastId;
            }
            // An empty id is handled like a missing one. A favourite gets the accent background
            // and a white icon (-1 is opaque white); otherwise the background turns fully
            // transparent (0) and the icon takes iconColor.
            if (favoriteId != null && favoriteId.length() != 0) {
                if (DownloadRecorder.isFavorite(nowPlayingActivity, favoriteId)) {
                    nowPlayingActivity.favoriteButton.setBackgroundTintList(accentTint);
                    nowPlayingActivity.favoriteButton.setIconTint(ColorStateList.valueOf(-1));
                } else {
                    nowPlayingActivity.favoriteButton.setBackgroundTintList(ColorStateList.valueOf(0));
                    nowPlayingActivity.favoriteButton.setIconTint(iconTint);
                }
            } else if (!isPodcast && station != null) {
                // Reached only without a non-empty podcast id and with a non-podcast station; when
                // neither check runs, the favourite button keeps the plain button tint set above.
                String stationId = station.id;
                Intrinsics.checkNotNullParameter(stationId, "stationId");
                Set emptySet = EmptySet.INSTANCE;
                Set<String> favoriteStations = nowPlayingActivity.getSharedPreferences("favorites_prefs", 0).getStringSet("favorite_stations", emptySet);
                if (favoriteStations == null) {
                    favoriteStations = emptySet;
                }
                if (favoriteStations.contains(stationId)) {
                    nowPlayingActivity.favoriteButton.setBackgroundTintList(accentTint);
                    nowPlayingActivity.favoriteButton.setIconTint(ColorStateList.valueOf(-1));
                } else {
                    nowPlayingActivity.favoriteButton.setBackgroundTintList(ColorStateList.valueOf(0));
                    nowPlayingActivity.favoriteButton.setIconTint(iconTint);
                }
            }
            // Play/pause always uses the accent tint with a white icon, whatever the favourite
            // state.
            nowPlayingActivity.playPauseButton.setBackgroundTintList(accentTint);
            nowPlayingActivity.playPauseButton.setIconTint(ColorStateList.valueOf(-1));
            nowPlayingActivity.seekBar.setTrackActiveTintList(iconTint);
            nowPlayingActivity.seekBar.setThumbTintList(iconTint);
            // The inactive track is the icon colour at alpha 76 of 255, about 30 percent: an icon
            // of 0xFF336699 gives 0x4C336699.
            nowPlayingActivity.seekBar.setTrackInactiveTintList(ColorStateList.valueOf(Color.argb(76, Color.red(icon), Color.green(icon), Color.blue(icon))));
            // Halo colour and radius are both zeroed, so no halo shows around the thumb.
            nowPlayingActivity.seekBar.setHaloTintList(ColorStateList.valueOf(0));
            nowPlayingActivity.seekBar.setHaloRadius(0);
            int sdkInt = Build.VERSION.SDK_INT;
            Window window = nowPlayingActivity.getWindow();
            View decorView = nowPlayingActivity.getWindow().getDecorView();
            G3.e insetsHost = new G3.e(decorView);
            // One of five controller classes is picked by API level, tested from the highest
            // threshold down: 35, 30, 26, 23, then anything older; each gets the same window and
            // the G3.e built from the decor view.
            if (sdkInt >= 35) {
                insetsController = new O.r0_2(window, insetsHost);
            } else if (sdkInt >= 30) {
                insetsController = new O.q0_2(window, insetsHost);
            } else if (sdkInt >= 26) {
                insetsController = new O.p0_2(window, insetsHost);
            } else if (sdkInt >= 23) {
                insetsController = new O.o0_2(window, insetsHost);
            } else {
                insetsController = new O.n0_2(window, insetsHost);
            }
            // lightBars is the inverse of darkBackground, and the same value goes to both b and a.
            if (dark) {
                lightBars = false;
            } else {
                lightBars = true;
            }
            insetsController.b(lightBars);
            insetsController.a(lightBars);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
        throw null;
    }
}
