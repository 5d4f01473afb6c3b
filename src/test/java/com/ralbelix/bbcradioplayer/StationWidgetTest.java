/*
 * Robolectric tests of the small station widget, each created through the shadow AppWidgetManager.
 * One configures a widget in the configuration activity, checks that the widget shows the chosen
 * station, and presses its play button. It then runs RadioService with the recorded intent and
 * checks the widget's text at the moment playback is ready. The other starts the service for a
 * station and checks that an unconfigured widget falls back to it. Widget updates arrive from
 * other threads, so both tests poll by idling the main looper and sleeping.
 */
package com.ralbelix.bbcradioplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.podcast.PlaybackState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** A widget configured for a station shows it, and its play button starts that station in RadioService. */
@RunWith(RobolectricTestRunner.class)
public class StationWidgetTest {
    @Test
    public void configuredWidgetShowsItsStationAndPlaysIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(StationWidgetSmallProvider.class, R.layout.widget_station_small);

        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        ActivityController<WidgetConfigActivity> controller = Robolectric.buildActivity(WidgetConfigActivity.class, configure).setup();
        // The cast holds only while the configuration activity's whole content view is the station
        // list.
        ListView stations = (ListView) shadowOf(controller.get()).getContentView();
        // The third station of the catalogue: Radio 2.
        shadowOf(stations).performItemClick(2);
        // The activity must finish with RESULT_OK and echo the widget id back. The -1 default
        // makes a missing extra fail the comparison.
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals(widgetId, shadowOf(controller.get()).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

        View widget = null;
        // Polls up to 200 times at 50 ms, about ten seconds, and leaves as soon as the label reads
        // Radio 2. The assertion after the loop reports the last text seen if it never did.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            widget = widgets.getViewFor(widgetId);
            if ("Radio 2".contentEquals(((TextView) widget.findViewById(R.id.widget_station)).getText())) break;
            Thread.sleep(50);
        }
        assertEquals("Radio 2", ((TextView) widget.findViewById(R.id.widget_station)).getText().toString());

        // Clicking the play button fires its pending intent. Robolectric records the service start
        // instead of running it, so getNextStartedService returns that intent for the checks
        // below.
        widget.findViewById(R.id.widget_play).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RadioService.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.bbcradioplayer.ACTION_PLAY_STATION", started.getAction());
        assertEquals("radio2", started.getStringExtra("com.example.bbcradioplayer.EXTRA_STATION_ID"));

        // Playing, with a song on air: the widget shows the song (the stand-in always has one). Its
        // 30 s stream plays out in moments here, so the widget is read as the player becomes ready
        // (the main looper held there), once the show and song are fetched.
        RadioService service = Robolectric.buildService(RadioService.class).create().get();
        // The recorded intent is delivered by calling onStartCommand directly, with startId 1.
        service.onStartCommand(started, 0, 1);
        // Waits up to 30 s for the current show's title to become non-empty, so the schedule fetch
        // has finished before the song is read.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end && PlaybackState.currentShow.title.isEmpty();) Thread.sleep(50);
        // The widget joins the song's fields with " - " where currentSongData separates them with
        // '|', so "A|B" is expected as "A - B". A null value becomes the text "null".
        String song = String.valueOf(service.currentSongData).replace("|", " - ");
        List<String> shown = new ArrayList<>();
        service.player.player.addListener(new androidx.media3.common.Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                String text = "";
                // State 3 is Player.STATE_READY. Only in that state does the callback spin, for up
                // to 30 s, rereading the widget's show line until it equals the song, and it holds
                // its thread while it does.
                for (long end = System.currentTimeMillis() + 30_000; state == 3 && System.currentTimeMillis() < end && !text.equals(song);) {
                    text = ((TextView) widgets.getViewFor(widgetId).findViewById(R.id.widget_show)).getText().toString();
                    android.os.SystemClock.sleep(50);
                }
                // Only ready-state callbacks are recorded, so shown gets one entry per time the
                // player became ready.
                if (state == 3) shown.add(text);
            }
        });
        // Advances the main looper 20 ms of looper time per round so the player's posted work,
        // including the ready callback, can run. It gives up after 60 s of real time.
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && shown.isEmpty();) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(50);
        }
        // Requires exactly one ready transition, and its text must be the song. A second ready
        // state or a different text fails.
        assertEquals(List.of(song), shown);
        service.stopPlayback();
    }
    @Test
    public void widgetWithoutItsOwnStationShowsTheLastOnePlayed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = widgets.createWidget(StationWidgetSmallProvider.class, R.layout.widget_station_small);
        // The service is built with the play intent and given startCommand(0, 1). It is stopped at
        // once, yet radio3 is still expected as the station the widget falls back to.
        RadioService service = Robolectric.buildService(RadioService.class, new Intent(app, RadioService.class)
                .setAction("com.example.bbcradioplayer.ACTION_PLAY_STATION").putExtra("com.example.bbcradioplayer.EXTRA_STATION_ID", "radio3")).create().startCommand(0, 1).get();
        service.stopPlayback();

        TextView station = null;
        // Uses the same polling as above, up to about ten seconds.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            station = widgets.getViewFor(widgetId).findViewById(R.id.widget_station);
            if ("Radio 3".contentEquals(station.getText())) break;
            Thread.sleep(50);
        }
        assertEquals("Radio 3", station.getText().toString());
    }
}
