/*
 * Drives MainActivity under Robolectric through its station tabs, row taps, favourites with drag
 * reordering and undo, stored theme, update offer, menu refresh and podcast deep link, then checks
 * views, started services, preferences and dialogs. Each test builds a fresh activity with
 * setup(). laidOut flushes the main looper and forces the list to a fixed 1080×4000 layout,
 * because findViewHolderForAdapterPosition only returns holders for rows that have been laid out.
 * title reads a row's MediaItem straight from whichever adapter the list holds. Tests that wait on
 * background work poll with short real sleeps between looper idles.
 */
package com.ralbelix.bbcradioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.podcast.MediaItem;
import app.podcast.StationAdapter;
import app.podcast.StationListAdapter;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Declines the stand-in's release (newer than the installed version), so MainActivity's launch
     * offer doesn't come over the dialogs a test looks at.
     */
    public static void declineTheLaunchUpdateOffer() {
        // Mode 0 is MODE_PRIVATE. apply() writes to disk later, but the in-memory preferences
        // change at once, so an activity built right afterwards already sees 9.9.0 as declined.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("update_prefs", 0).edit().putString("last_declined_version", "9.9.0").apply();
    }

    private static String title(RecyclerView list, int position) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // The list can hold either adapter type, and both expose their rows as a public items
        // list. Any other adapter fails this cast with a ClassCastException.
        List<?> items = adapter instanceof StationAdapter ? ((StationAdapter) adapter).items : ((StationListAdapter) adapter).items;
        return ((MediaItem) items.get(position)).title;
    }

    static RecyclerView laidOut(MainActivity activity, int id) {
        // Pending posts such as adapter updates and fragment transactions run first, so the list
        // is measured with its current rows rather than stale ones.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(id);
        // EXACTLY specs fix the size whatever the parent allows, and 4000 px is tall enough for
        // every row position the tests reach to get a bound view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void launcherShowsTheStationsByTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView list = laidOut(activity, R.id.stations_list);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Radio 1", title(list, 0));
        TabLayout tabs = activity.findViewById(R.id.station_tabs);
        // Index 2 is the third tab. Its list holds 8 stations, against the first tab's 10.
        tabs.getTabAt(2).select();
        // The list slides in; once it has, it animates its rows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(8, laidOut(activity, R.id.stations_list).getAdapter().getItemCount());
        assertNotNull(list.getItemAnimator());
    }

    @Test
    public void tapSendsThePlayIntentAndTheMiniPlayerShowsTheStation() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Position 2 is Radio 2. Clicking the row starts RadioService with a play intent, which
        // Robolectric records rather than runs, so getNextStartedService returns it.
        laidOut(activity, R.id.stations_list).findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent sent = shadowOf(activity).getNextStartedService();
        assertEquals(RadioService.class.getName(), sent.getComponent().getClassName());
        assertEquals("com.example.bbcradioplayer.ACTION_PLAY_STATION", sent.getAction());
        assertEquals("radio2", sent.getStringExtra("com.example.bbcradioplayer.EXTRA_STATION_ID"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mini_player).getVisibility());
        assertEquals("Radio 2", ((TextView) activity.findViewById(R.id.mini_player_title)).getText().toString());
    }

    @Test
    public void starredStationsStayInTheFavouritesTabInTheirDraggedOrderAfterRecreation() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView list = laidOut(activity, R.id.stations_list);
        // This stars Radio 1. The list is laid out again before starring position 3, Radio 3,
        // because the first star may rebind rows, leaving the old holder references stale.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.leading_indicator).performClick();
        laidOut(activity, R.id.stations_list).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.leading_indicator).performClick();
        activity.findViewById(R.id.fav_tab_stations).performClick();
        RecyclerView favorites = laidOut(activity, R.id.stations_list);
        // Favourites keep starring order here: Radio 1 at 0 and Radio 3 at 1, before the drag
        // swaps them.
        assertEquals("Radio 3", title(favorites, 1));
        // The rows' now-on-air lines come first: a row that changes under the finger ends the drag.
        for (int i = 0; i < 200 && !((StationListAdapter) favorites.getAdapter()).pendingLoads.isEmpty(); i++) {
            Thread.sleep(100);
            favorites = laidOut(activity, R.id.stations_list);
        }
        // Radio 1's handle is dragged below Radio 3.
        View row = favorites.findViewHolderForAdapterPosition(0).itemView;
        // x and y are the centre of the first row. below is 1.25 row heights further down, past
        // the middle of the second row, so releasing there moves Radio 1 one place down. For 200
        // px rows: y = 100 and below = 350.
        float x = row.getWidth() / 2f, y = row.getHeight() / 2f, below = y + row.getHeight() * 1.25f;
        int[] onScreen = new int[2];
        favorites.getLocationOnScreen(onScreen);
        // DOWN goes to the row's handle in screen coordinates, offset by the list's on-screen
        // position. MOVE and UP go to the list itself in its own coordinates. The event times 0,
        // 50 and 100 ms keep the gesture in order.
        row.findViewById(R.id.episode_detail_button).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + onScreen[0], y + onScreen[1], 0));
        laidOut(activity, R.id.stations_list).dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x, below, 0));
        laidOut(activity, R.id.stations_list).dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, below, 0));
        favorites = laidOut(activity, R.id.stations_list);
        assertEquals("Radio 3", title(favorites, 0));

        // recreate() destroys the activity and builds a new one, so the order asserted below must
        // come from storage, not from the old adapter.
        activity = controller.recreate().get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_favorites);
        favorites = laidOut(activity, R.id.stations_list);
        assertEquals(2, favorites.getAdapter().getItemCount());
        assertEquals("Radio 3", title(favorites, 0));
        assertEquals("Radio 1", title(favorites, 1));
        assertTrue(activity.isFavorite("radio1"));
    }

    @Test
    public void aFavouriteRemovedByItsStarComesBackWithUndo() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        laidOut(activity, R.id.stations_list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.leading_indicator).performClick();
        activity.findViewById(R.id.fav_tab_stations).performClick();
        // In the favourites tab this row button takes the station out, as the count of 0 just
        // below shows.
        laidOut(activity, R.id.stations_list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.station_row_more).performClick();
        assertEquals(0, laidOut(activity, R.id.stations_list).getAdapter().getItemCount());
        // TestApp.snackbar finds the snackbar's view by id. Clicking its action button performs
        // the undo, which puts Radio 1 back.
        TestApp.snackbar(activity, com.google.android.material.R.id.snackbar_action).performClick();
        RecyclerView favorites = laidOut(activity, R.id.stations_list);
        assertEquals(1, favorites.getAdapter().getItemCount());
        assertEquals("Radio 1", title(favorites, 0));
    }

    @Test
    public void aRelaunchTakesTheStoredTheme() {
        // Dark was chosen before.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("theme_prefs", 0).edit().putString("selected_theme", "dark").apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Masking uiMode keeps only the night bits, so the other mode bits don't affect the
        // comparison with UI_MODE_NIGHT_YES.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void launchOffersANewerReleaseAndUpdateDownloadsIt() throws Exception {
        // The installed version is the manifest's.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        androidx.appcompat.app.AlertDialog offer = null;
        // Polls for up to 100 × 50 ms = 5 s for a latest dialog whose message starts with "Version
        // 9.9.0". If none appears, offer stays null and the click below throws, failing the test.
        for (int i = 0; i < 100 && offer == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            android.app.Dialog latest = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            TextView message = latest != null ? latest.findViewById(android.R.id.message) : null;
            if (message != null && message.getText().toString().startsWith("Version 9.9.0")) offer = (androidx.appcompat.app.AlertDialog) latest;
        }
        offer.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.DownloadManager downloads = (android.app.DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // The expected address is the radioplayer.server system property followed by the release
        // asset's path. updateDownloadId is the id DownloadManager gave the enqueued request, and
        // the shadow looks the request up by that id.
        assertEquals(System.getProperty("radioplayer.server") + "/github.com/example-dev/British-Radio-Player/releases/download/v9.9.0-stub/british-radio-player.apk",
                shadowOf(shadowOf(downloads).getRequest(activity.updateDownloadId)).getUri().toString());
    }

    @Test
    public void refreshInTheMenuMakesTheStationRowsAfresh() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView.Adapter<?> before = laidOut(activity, R.id.stations_list).getAdapter();
        // clickMenuItem hands the item straight to the activity's options-item handling, with no
        // menu shown.
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        // A new adapter, so the rows' now-on-air lines are fetched again.
        assertNotSame(before, laidOut(activity, R.id.stations_list).getAdapter());
    }

    @Test
    public void aPodcastLinkToAnUnknownPodcastSaysSo() throws InterruptedException {
        // open_podcast_id names a podcast the catalogue doesn't contain.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("open_podcast_id", "no-such-podcast")).setup();
        // Polls for up to 5 s. The sleeps let any background lookup finish and post its toast back
        // to the main looper, which the idle then runs.
        for (int i = 0; i < 100 && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Podcast not found", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
