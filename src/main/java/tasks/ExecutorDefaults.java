/*
 * Posts each runnable to a main-looper handler, so listeners run later on the main thread, never
 * inline on the completing thread.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * The executor task listeners run on by default: the main thread.
 */
public final class ExecutorDefaults {
    public static final Executor DEFAULT = new Handler(Looper.getMainLooper())::post;

    private ExecutorDefaults() {
    }
}
