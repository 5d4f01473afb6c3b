/*
 * Turns accelerometer readings into a shuffle of the PodcastsFragment when the device is shaken
 * hard. The shuffle itself is handed to ShakeScrollRunnable on the UI thread.
 */
package app.podcast;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class ShakeDetector implements SensorEventListener {
    public long lastShakeTime = 0L;
    public final PodcastsFragment fragment;

    public ShakeDetector(PodcastsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        if (now - lastShakeTime < 100L) return;
        lastShakeTime = now;
        float x = event.values[0]; float y = event.values[1]; float z = event.values[2];
        // Acceleration magnitude in units of standard gravity
        float gForce = (float)Math.sqrt((double)(x * x + y * y + z * z)) / 9.80665f;
        // For example, a reading of (20, 15, 10) gives about 2.75 g, which triggers. Readings are
        // handled at most every 100 ms, and shuffles happen at most once a second through the
        // fragment's shared lastShuffleTime.
        if (gForce > 2.7f && now - fragment.lastShuffleTime > 1000L) {
            fragment.lastShuffleTime = now;
            Activity activity = fragment.g();
            if (activity != null) activity.runOnUiThread(new ShakeScrollRunnable(fragment, 1));
        }
    }

    @Override public void onAccuracyChanged(Sensor s, int i) {}
}
