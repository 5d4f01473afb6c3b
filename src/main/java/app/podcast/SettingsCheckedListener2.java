/*
 * Handles check changes for settings switches and chips, with kind choosing the branch. Kinds 0–9
 * cast the target to SettingsDetailActivity, write the new state to one boolean key in a named
 * SharedPreferences file, and often show a toast. Kind 8 can also start a background check of
 * saved episodes. Any other kind treats the target as a Chip, updates its group handler, then
 * forwards the event to the chip's internal listener.
 */
package app.podcast;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.Toast;

import checkable.Chip;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import async.CoroutineLauncher;
import async.DispatcherSource;
import checkable.ChipGroupListener;
import groups.ChipGroupHandler;
import kotlin.jvm.internal.Intrinsics;
import notification.NotificationAccess;
import selection.ChipStateHandler;
import com.ralbelix.bbcradioplayer.R;

public final class SettingsCheckedListener2 implements CompoundButton.OnCheckedChangeListener {
    /**
     * The target's runtime type must suit the kind: 0–9 need a SettingsDetailActivity and any
     * other value needs a Chip, or the cast throws ClassCastException.
     */
    public final int kind;
    public final KeyEvent.Callback target;

    public SettingsCheckedListener2(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        KeyEvent.Callback callback = this.target;
        switch (kind) {
            case 0: {
                int i = SettingsDetailActivity.sharedState;
                Context context = (SettingsDetailActivity) callback;
                Intrinsics.checkNotNullParameter(context, "this$0");
                // Mode 0 is Context.MODE_PRIVATE. apply() updates the in-memory value at once and
                // writes to disk in the background.
                SharedPreferences.Editor edit = context.getSharedPreferences("download_prefs", 0).edit();
                edit.putBoolean("delete_on_played", z).apply();
                String str = z ? "Downloaded episodes will be deleted after completion" : "Downloaded episodes will be kept after playing";
                Toast.makeText(context, str, 0).show();
                return;
            }
            case 1: {
                int i2 = SettingsDetailActivity.sharedState;
                Context context = (SettingsDetailActivity) callback;
                Intrinsics.checkNotNullParameter(context, "this$0");
                SharedPreferences.Editor edit = context.getSharedPreferences("index_prefs", 0).edit();
                edit.putBoolean("new_podcast_notifications_enabled", z).apply();
                // Unlike the other branches, this toast text comes from string resources rather
                // than a literal.
                String string = z ? context.getString(R.string.new_podcast_notifications_on) : context.getString(R.string.new_podcast_notifications_off);
                Intrinsics.checkNotNull(string);
                Toast.makeText(context, string, 0).show();
                // When enabling while the app's notifications are blocked, a second, long toast (1
                // is LENGTH_LONG) warns about it. The preference stays saved either way.
                if (z && !new NotificationAccess(context).areNotificationsEnabled()) {
                    Toast.makeText(context, context.getString(R.string.notifications_blocked_warning), 1).show();
                    return;
                }
                return;
            }
            case 2: {
                int i3 = SettingsDetailActivity.sharedState;
                Context context = (SettingsDetailActivity) callback;
                Intrinsics.checkNotNullParameter(context, "this$0");
                SharedPreferences.Editor edit = context.getSharedPreferences("podcast_filter_prefs", 0).edit();
                edit.putBoolean("exclude_non_english", z).apply();
                String str2 = z ? "Non-English podcasts will be hidden" : "All podcasts will be shown";
                Toast.makeText(context, str2, 0).show();
                return;
            }
            // Kinds 3–7 store playback_prefs flags without any toast.
            case 3: {
                int i4 = SettingsDetailActivity.sharedState;
                Context context = (SettingsDetailActivity) callback;
                Intrinsics.checkNotNullParameter(context, "this$0");
                SharedPreferences.Editor edit = context.getSharedPreferences("playback_prefs", 0).edit();
                edit.putBoolean("live_radio_pause_buffering", z).apply();
                return;
            }
            case 4: {
                int i5 = SettingsDetailActivity.sharedState;
                Context context = (SettingsDetailActivity) callback;
                Intrinsics.checkNotNullParameter(context, "this$0");
                SharedPreferences.Editor edit = context.getSharedPreferences("playback_prefs", 0).edit();
                edit.putBoolean("shake_random_podcast", z).apply();
                return;
            }
            case 5: {
                int i6 = SettingsDetailActivity.sharedState;
                Context context = (SettingsDetailActivity) callback;
                Intrinsics.checkNotNullParameter(context, "this$0");
                SharedPreferences.Editor edit = context.getSharedPreferences("playback_prefs", 0).edit();
                edit.putBoolean("stop_on_bluetooth_disconnect", z).apply();
                return;
            }
            case 6: {
                int i7 = SettingsDetailActivity.sharedState;
                Context context = (SettingsDetailActivity) callback;
                Intrinsics.checkNotNullParameter(context, "this$0");
                SharedPreferences.Editor edit = context.getSharedPreferences("playback_prefs", 0).edit();
                edit.putBoolean("auto_resume_android_auto", z).apply();
                return;
            }
            case 7: {
                int i8 = SettingsDetailActivity.sharedState;
                Context context = (SettingsDetailActivity) callback;
                Intrinsics.checkNotNullParameter(context, "this$0");
                SharedPreferences.Editor edit = context.getSharedPreferences("playback_prefs", 0).edit();
                edit.putBoolean("hide_played_android_auto", z).apply();
                return;
            }
            case 8: {
                int i9 = SettingsDetailActivity.sharedState;
                Context context = (SettingsDetailActivity) callback;
                Intrinsics.checkNotNullParameter(context, "this$0");
                SharedPreferences.Editor edit = context.getSharedPreferences("download_prefs", 0).edit();
                edit.putBoolean("auto_download_saved", z).apply();
                // The key is read back right after it is written; since apply() has already
                // updated the in-memory value, this read returns true and the launch happens
                // whenever the switch is turned on.
                if (z) {
                    if (context.getSharedPreferences("download_prefs", 0).getBoolean("auto_download_saved", false)) {
                        DownloadedAdapter3 adapter = new DownloadedAdapter3(context, null);
                        // The saved-episode check runs in a scope built from the background
                        // dispatcher, so the switch callback returns without waiting for it.
                        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(DispatcherSource.background), null, adapter, 3);
                    }
                    Toast.makeText(context, "Auto-download enabled for saved episodes - checking saved episodes...", 0).show();
                    return;
                }
                Toast.makeText(context, "Auto-download disabled for saved episodes", 0).show();
                return;
            }
            case 9: {
                int i10 = SettingsDetailActivity.sharedState;
                Context context = (SettingsDetailActivity) callback;
                Intrinsics.checkNotNullParameter(context, "this$0");
                SharedPreferences.Editor edit = context.getSharedPreferences("download_prefs", 0).edit();
                edit.putBoolean("download_on_wifi_only", z).apply();
                String str3 = z ? "Downloads will use WiFi only" : "Downloads can use mobile data";
                Toast.makeText(context, str3, 0).show();
                return;
            }
            default: {
                Chip chip = (Chip) callback;
                ChipGroupListener chipGroupListener = chip.onCheckedStateChangeListener;
                if (chipGroupListener != null) {
                    ChipStateHandler chipStateHandler = (ChipStateHandler) ((ChipGroupHandler) chipGroupListener).handler;
                    boolean z2 = false;
                    // Checking selects the chip and unchecking deselects it against the current
                    // selectedId. The group is notified only when that call returns true.
                    if (z ? chipStateHandler.select(chip) : chipStateHandler.deselect(chip, chipStateHandler.selectedId)) {
                        z2 = true;
                    }
                    if (z2) {
                        chipStateHandler.notifyChanged();
                    }
                }
                // The chip's own internal listener is called after group handling, whether or not
                // a group listener is set.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.onCheckedChangeListenerInternal;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    return;
                }
                return;
            }
        }
    }
}
