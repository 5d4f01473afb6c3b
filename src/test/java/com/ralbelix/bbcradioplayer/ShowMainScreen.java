/*
 * Launches the main activity under Robolectric, gives background schedule fetches a few seconds,
 * and prints what the window shows. The test method pumps the main looper between real sleeps so
 * work posted from other threads reaches the views. It then hands the decor view to the recursive
 * printer, which writes every non-empty text and every adapter item. Each recursive call passes
 * the indent on unchanged.
 */
package com.ralbelix.bbcradioplayer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start in the host: launches MainActivity under Robolectric and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class ShowMainScreen {
    @Test
    public void show() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The rows' now-on-air lines arrive from the schedule fetches.
        for (int i = 0; i < 30; i++) {
            // Sleeping in real time lets worker threads progress, and idling then runs what they
            // posted. The thirty rounds cap the wait at about three seconds, with no check that
            // the fetches actually finished.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("== " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            // Adapter views print each item's toString instead of descending into their children,
            // so rows that were never laid out still appear.
            for (int i = 0; i < list.getCount(); i++) System.out.println(indent + "- " + list.getItemAtPosition(i));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
