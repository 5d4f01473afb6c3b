/*
 * Drives the schedule screen under Robolectric: a click on a station row's schedule button yields
 * an intent that builds ScheduleActivity, and its list is then checked for today and for the next
 * day. waitForSchedule polls the main looper until the progress view is hidden and the first entry
 * starts at the wanted day's local midnight, which midnight computes.
 */
package com.ralbelix.bbcradioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import app.podcast.ScheduleEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The schedule screen, opened from a station row, lists the stand-in's programmes of the selected station, for today and another day. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleActivityTest {
    @Test
    public void listsTheStationsProgrammesForTodayAndTheNextDay() throws Exception {
        // A station row's schedule button (StationAdapter, the main screen's station list).
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView stations = main.findViewById(R.id.stations_list);
        // A RecyclerView creates no view holders until it is measured and laid out; 1080 by 4000
        // exact pixels leaves room for position 2, which would otherwise come back null.
        stations.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        stations.layout(0, 0, 1080, 4000);
        stations.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.trailing_action).performClick();
        // Takes the intent the click started, so ScheduleActivity gets the same extras a real
        // launch would.
        Intent opened = shadowOf(main).getNextStartedActivity();
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class, opened).setup().get();
        assertEquals("radio2", activity.currentSelection);
        List<ScheduleEntry> today = waitForSchedule(activity, LocalDate.now());
        // The stand-in's day runs from local midnight to the next, slot after slot.
        assertEquals(midnight(LocalDate.now().plusDays(1)), today.get(today.size() - 1).endTimeMs);
        // These raw ints act as specs with mode UNSPECIFIED, since their high mode bits are zero;
        // the layout call then places child 0 so its title can be read.
        activity.recycler.measure(1080, 1920);
        activity.recycler.layout(0, 0, 1080, 1920);
        assertEquals(today.get(0).title, ((TextView) activity.recycler.getChildAt(0).findViewById(R.id.schedule_programme)).getText().toString());

        // Once the podcast names are in, the screen shows the schedule again (from its cache, or
        // loading today's once more); the day is changed after that.
        for (int i = 0; i < 600 && activity.podcastsByName.isEmpty(); i++) {
            // Up to 600 rounds of 50 ms, about 30 s; if the names never arrive the loop just ends
            // and the following wait decides.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        waitForSchedule(activity, LocalDate.now());

        // Another day comes from the dated schedule.
        activity.findViewById(R.id.schedule_next_day).performClick();
        // If today is day d, this list must start at midnight of d+1 and its last slot end at
        // midnight of d+2.
        List<ScheduleEntry> tomorrow = waitForSchedule(activity, LocalDate.now().plusDays(1));
        assertEquals(midnight(LocalDate.now().plusDays(2)), tomorrow.get(tomorrow.size() - 1).endTimeMs);
        assertFalse(tomorrow.get(0).episodeTitle.isEmpty());
    }

    /**
     * Epoch milliseconds at the first moment of the day in the JVM's default zone; atStartOfDay
     * takes the first valid time when a clock change skips midnight.
     */
    static long midnight(LocalDate day) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Waits for the day's schedule to be shown. */
    static List<ScheduleEntry> waitForSchedule(ScheduleActivity activity, LocalDate day) throws InterruptedException {
        // Each round runs posted main-looper work before checking; 600 rounds of 50 ms give about
        // 30 s before the AssertionError.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.progress.getVisibility() != View.VISIBLE && !activity.adapter.items.isEmpty()
                    && activity.adapter.items.get(0).startTimeMs == midnight(day)) {
                return activity.adapter.items;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no schedule shown");
    }
}
