/*
 * Dispatches clicks from main-screen controls to one of eighteen behaviours chosen by a fixed
 * action code, with every branch working on the stored MainActivity. Playback buttons send action
 * intents to RadioService through startService. The favourite/save button reads the current
 * station, show and episode from PlaybackState and toggles them through DownloadRecorder. Settings
 * buttons open SettingsDetailActivity with a "section" extra, and the remaining codes call
 * activity methods or show a help dialog. Any code outside 0–17 falls through to the default
 * branch, skip-to-next.
 */
package app.podcast;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.snackbar.Snackbar;
import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.RadioService;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import dialog.DialogParams;
import dialog.AlertDialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import text.StringFormat;

// Click handler for MainActivity views; `action` selects what a click does.
public final class ActionClickListener3 implements View.OnClickListener {
    /**
     * Fixed at construction. Values 0–17 each have their own branch; any other value, including
     * negatives, runs the default skip-to-next branch.
     */
    public final int action;
    public final MainActivity activity;

    /**
     * The parameters come as activity first and action second, the reverse of the field order, so
     * check the order at call sites.
     */
    public ActionClickListener3(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (action) {
            case 0: {
                int i = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Stop is sent to RadioService as an intent rather than a direct call, and the
                // mini player is redrawn straight after the intent is queued.
                Intent intent = new Intent(activity, RadioService.class);
                intent.setAction("com.sampledev.bbcradioplayer.ACTION_STOP");
                activity.startService(intent);
                activity.updateMiniPlayer();
                return;
            }
            // The favourite/save button does nothing when no station is current. A key with the
            // "podcast_" prefix and an episode id toggles a saved episode. A podcast key without
            // an episode id toggles the podcast as a favourite, and any other key toggles a
            // favourite station.
            case 1: {
                int i2 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                RadioStation analyticsInfo = PlaybackState.currentStation;
                if (analyticsInfo != null) {
                    String key = analyticsInfo.key;
                    // The prefix test is case-sensitive because ignoreCase is false, so
                    // "Podcast_x" is handled as a station.
                    boolean isPodcast = StringsKt.startsWith(key, "podcast_", false);
                    if (isPodcast) {
                        String episodeId = PlaybackState.currentEpisodeId;
                        // A null or empty episode id means no single episode is known, so the else
                        // branch favourites the whole podcast instead.
                        if (episodeId != null && episodeId.length() != 0) {
                            CurrentShow currentShow = PlaybackState.currentShow;
                            // Missing metadata is replaced so the Episode always has strings: the
                            // title falls back to "Saved episode", and description, artwork and
                            // image fall back to empty.
                            String str = currentShow.episodeTitle;
                            if (str == null) {
                                str = "Saved episode";
                            }
                            String str2 = currentShow.description;
                            if (str2 == null) {
                                str2 = "";
                            }
                            String str3 = PlaybackState.artworkUrl;
                            if (str3 == null) {
                                str3 = "";
                            }
                            String str4 = currentShow.imageUrl;
                            String str5 = str4 != null ? str4 : "";
                            CurrentShow currentShow2 = PlaybackState.currentShow;
                            Long durationMs = currentShow2.segmentDurationMs;
                            // The duration is turned into whole minutes by truncating division,
                            // and a null duration gives 0. For example, 3,599,999 ms / 60000 gives
                            // 59. The last argument is the key passed to stripPrefix with
                            // "podcast_".
                            Episode episode = new Episode(episodeId, str, str2, str3, str5, "", (int) ((durationMs != null ? durationMs.longValue() : 0L) / 60000), StringFormat.stripPrefix(key, "podcast_"));
                            // The current station is read again here for its label, and a missing
                            // station or label gives an empty string.
                            RadioStation currentInfo = PlaybackState.currentStation;
                            String label;
                            if (currentInfo == null || (label = currentInfo.label) == null) {
                                label = "";
                            }
                            // The returned flag selects the snackbar wording: true gives "Saved
                            // episode: <title>" and false gives "Removed saved episode: <title>".
                            boolean toggleSavedEpisode = DownloadRecorder.toggleSavedEpisode(activity, episode, label);
                            // The favourites screen is rebuilt only while it is the visible
                            // section, so the toggled episode appears or disappears there at once.
                            if (Intrinsics.areEqual(activity.currentSection, "favorites")) {
                                activity.showFavorites();
                            }
                            activity.updateMiniPlayer();
                            String str6 = (toggleSavedEpisode ? "Saved episode: " : "Removed saved episode: ") + str;
                            // -1 is Snackbar.LENGTH_SHORT. The snackbar is attached to the
                            // activity's content root.
                            Snackbar make = Snackbar.make(activity.findViewById(android.R.id.content), str6, -1);
                            LinearLayout linearLayout = activity.miniPlayer;
                            // miniPlayer is a late-initialised property: a click before it is
                            // assigned throws UninitializedPropertyAccessException instead of
                            // anchoring to null.
                            if (linearLayout == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("miniPlayer");
                                throw null;
                            }
                            // Anchoring to the mini player places the snackbar above it instead of
                            // over it.
                            make.setAnchorView(linearLayout);
                            make.show();
                        } else {
                            DownloadRecorder.toggleFavouritePodcast(activity, StringFormat.stripPrefix(key, "podcast_"));
                            if (Intrinsics.areEqual(activity.currentSection, "favorites")) {
                                activity.showFavorites();
                            }
                        }
                    } else {
                        // Station favourites show on both the station list and the favourites
                        // screen, so whichever of the two is current is rebuilt.
                        DownloadRecorder.toggleFavouriteStation(activity, key);
                        String str7 = activity.currentSection;
                        if (Intrinsics.areEqual(str7, "list")) {
                            activity.showStationList();
                        } else if (Intrinsics.areEqual(str7, "favorites")) {
                            activity.showFavorites();
                        }
                    }
                    // Runs after each of the three toggle branches, so the mini player's favourite
                    // state is redrawn whatever was toggled.
                    activity.updateMiniPlayer();
                    return;
                }
                return;
            }
            // Codes 2 and 3 behave the same and both call handleNavigationClick.
            case 2: {
                int i3 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.handleNavigationClick();
                return;
            }
            case 3: {
                int i4 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.handleNavigationClick();
                return;
            }
            case 4: {
                int i5 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The flag is set before refreshContent is called, so it is already true while
                // that refresh runs.
                activity.manualRefresh = true;
                activity.refreshContent();
                return;
            }
            case 5: {
                int i6 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent2 = new Intent(activity, RadioService.class);
                intent2.setAction("com.sampledev.bbcradioplayer.ACTION_SKIP_TO_PREVIOUS");
                activity.startService(intent2);
                return;
            }
            case 6: {
                int i7 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Play/pause flips the shared PlaybackState.isPlaying flag before the service
                // receives anything, and the new value picks the action. For example, true becomes
                // false and sends ACTION_PAUSE.
                boolean z = !PlaybackState.isPlaying;
                PlaybackState.isPlaying = z;
                Intent intent3 = new Intent(activity, RadioService.class);
                intent3.setAction(z ? "com.sampledev.bbcradioplayer.ACTION_PLAY" : "com.sampledev.bbcradioplayer.ACTION_PAUSE");
                activity.startService(intent3);
                activity.updateMiniPlayer();
                return;
            }
            case 7: {
                int i8 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Codes 7–15 each open SettingsDetailActivity on one section: theme, playback,
                // android_auto, subscriptions, indexing, alarm, backup, privacy, about, in that
                // order.
                Intent intent4 = new Intent(activity, SettingsDetailActivity.class);
                intent4.putExtra("section", "theme");
                activity.startActivity(intent4);
                return;
            }
            case 8: {
                int i9 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent5 = new Intent(activity, SettingsDetailActivity.class);
                intent5.putExtra("section", "playback");
                activity.startActivity(intent5);
                return;
            }
            case 9: {
                int i10 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent6 = new Intent(activity, SettingsDetailActivity.class);
                intent6.putExtra("section", "android_auto");
                activity.startActivity(intent6);
                return;
            }
            case 10: {
                int i11 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent7 = new Intent(activity, SettingsDetailActivity.class);
                intent7.putExtra("section", "subscriptions");
                activity.startActivity(intent7);
                return;
            }
            case 11: {
                int i12 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent8 = new Intent(activity, SettingsDetailActivity.class);
                intent8.putExtra("section", "indexing");
                activity.startActivity(intent8);
                return;
            }
            case 12: {
                int i13 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent9 = new Intent(activity, SettingsDetailActivity.class);
                intent9.putExtra("section", "alarm");
                activity.startActivity(intent9);
                return;
            }
            case 13: {
                int i14 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent10 = new Intent(activity, SettingsDetailActivity.class);
                intent10.putExtra("section", "backup");
                activity.startActivity(intent10);
                return;
            }
            case 14: {
                int i15 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent11 = new Intent(activity, SettingsDetailActivity.class);
                intent11.putExtra("section", "privacy");
                activity.startActivity(intent11);
                return;
            }
            case 15: {
                int i16 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent12 = new Intent(activity, SettingsDetailActivity.class);
                intent12.putExtra("section", "about");
                activity.startActivity(intent12);
                return;
            }
            case 16: {
                int i17 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Code 16 shows a fixed help text on search syntax; the OK button is given no
                // listener.
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
                DialogParams alertParams = (DialogParams) alertDialogBuilder.params;
                alertParams.title = "Search operators";
                alertParams.message = "Operators:\n- AND: both terms must appear\n- OR: either term can appear\n- Minus (-): exclude a term\n- NEAR/x: terms within x words (e.g. NEAR/10)\n- \"phrase\": exact phrase match\n- *: prefix wildcard (e.g. child*)\n\nExamples:\nclimate AND politics\nsports OR news\nclimate -politics\nclimate NEAR/5 change\n\"bbc news\"\nchild*";
                alertDialogBuilder.setPositiveButton("OK", null);
                alertDialogBuilder.show();
                return;
            }
            case 17: {
                int i18 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Code 17 leaves multi-selection mode.
                activity.exitSelectionMode();
                return;
            }
            // Reached for every code not listed above, and it sends ACTION_SKIP_TO_NEXT;
            // skip-to-previous is code 5.
            default: {
                int i19 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intent intent13 = new Intent(activity, RadioService.class);
                intent13.setAction("com.sampledev.bbcradioplayer.ACTION_SKIP_TO_NEXT");
                activity.startService(intent13);
                return;
            }
        }
    }
}
