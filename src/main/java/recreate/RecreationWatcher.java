/*
 * Lifecycle callbacks that react only to a stop; all other events are empty. When the stopped
 * activity is the same instance passed in, stopped becomes true and stays true, since nothing
 * shown clears it.
 */
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows an activity being recreated: which activity instance is current, and whether it stopped.
 */
public final class RecreationWatcher implements Application.ActivityLifecycleCallbacks {
    public Object currentActivity;
    public boolean stopped;

    public RecreationWatcher(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Compares by identity, so a new instance of the same activity class does not count.
        if (this.currentActivity == activity) {
            this.stopped = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
