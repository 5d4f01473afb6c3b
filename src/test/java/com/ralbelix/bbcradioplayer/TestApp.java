/*
 * The tests' Application, which tracks how far each activity got in its lifecycle and tears
 * everything down after each test. The lifecycle callbacks keep the live map current. afterTest
 * drains the main looper, then pauses, stops and destroys each remaining activity as its stage
 * requires, and resets the night mode. It then polls busy(), which scans every thread's stack for
 * frames from the program's packages; packages() builds that set once from the source tree.
 * snackbar is a helper tests call to wait for a view to appear.
 */
package com.ralbelix.bbcradioplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The tests' application (robolectric.properties): after each test it destroys the activities the
 * test left open (AppCompat's static list would otherwise recreate them in a later test), then waits
 * until no thread is busy in the program's code and the main looper has run what they posted, so
 * that no work of one test (a feed still loading, say) lands in the next one's setup.
 */
public class TestApp extends Application implements TestLifecycleApplication {
    /**
     * Filled on first use by packages() and kept for the rest of the JVM run.
     */
    private static Set<String> packages;
    /** Each activity not yet destroyed, with how far it came: 1 created, 2 started, 3 resumed. */
    private final Map<Activity, Integer> live = new LinkedHashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Each callback overwrites the stage, so a paused activity drops back to 2 and a
            // stopped one to 1. The stage says how far back teardown must take it.
            @Override public void onActivityCreated(Activity activity, Bundle state) { live.put(activity, 1); }
            @Override public void onActivityStarted(Activity activity) { live.put(activity, 2); }
            @Override public void onActivityResumed(Activity activity) { live.put(activity, 3); }
            @Override public void onActivityPaused(Activity activity) { live.put(activity, 2); }
            @Override public void onActivityStopped(Activity activity) { live.put(activity, 1); }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) { live.remove(activity); }
        });
    }

    /**
     * These lifecycle hooks are required by the interface and do nothing here.
     */
    @Override public void beforeTest(Method method) {}

    @Override public void prepareTest(Object test) {}

    @Override
    public void afterTest(Method method) {
        // What the test posted (a theme's recreate, say) runs before the activities are closed.
        shadowOf(Looper.getMainLooper()).idle();
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // Iterates over a copy because callActivityOnDestroy triggers onActivityDestroyed, which
        // removes the entry. Walking the map itself would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(live.keySet())) {
            int state = live.get(activity);
            // A resumed activity (3) gets pause, stop and destroy, a started one (2) stop and
            // destroy, and a created one (1) destroy alone.
            if (state >= 3) instrumentation.callActivityOnPause(activity);
            if (state >= 2) instrumentation.callActivityOnStop(activity);
            instrumentation.callActivityOnDestroy(activity);
        }
        // AppCompatDelegate keeps the default night mode statically, so a mode set by one test
        // would otherwise carry into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // The wait is capped at 20 s. The do-while idles the looper at least once and ends when no
        // thread is busy or the time runs out. On interrupt it returns early, skipping the final
        // idle.
        long end = System.currentTimeMillis() + 20_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        } while (busy() && System.currentTimeMillis() < end);
        // Runs whatever the last busy threads posted before they went quiet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a thread other than this one runs (or waits for a lock in) the program's own code. */
    private static boolean busy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = t.getKey().getState();
            // The current thread is skipped. Only RUNNABLE or BLOCKED threads count, so pool
            // threads sleeping or parked inside the program's code don't extend the wait.
            if (t.getKey() == Thread.currentThread() || (state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED)) continue;
            for (StackTraceElement frame : t.getValue()) {
                // The package is everything before the class name's last dot, so a nested class
                // a.b.C$D yields a.b. The dot > 0 check skips classes with no package.
                int dot = frame.getClassName().lastIndexOf('.');
                if (dot > 0 && packages().contains(frame.getClassName().substring(0, dot))) return true;
            }
        }
        return false;
    }

    /** The packages of src/main/java. */
    private static synchronized Set<String> packages() {
        if (packages == null) {
            // The path is relative, so it resolves against the working directory the tests run in.
            Path root = Paths.get("src/main/java");
            try (Stream<Path> files = Files.walk(root)) {
                packages = files.filter(Files::isRegularFile)
                        .map(f -> root.relativize(f.getParent()).toString().replace('/', '.'))
                        .collect(Collectors.toSet());
            } catch (IOException e) {
                // Wraps the IOException in an unchecked exception so busy() can call this without
                // declaring throws.
                throw new IllegalStateException(e);
            }
        }
        return packages;
    }

    /** The view with this id once a snackbar shows it: an earlier test's snackbar is dismissed first, which takes its animation's time. */
    public static <T extends View> T snackbar(Activity activity, int id) {
        // Advances looper time in 100 ms steps, at most 100 of them (ten seconds), and returns
        // null if the view never appears.
        for (int i = 0; i < 100 && activity.findViewById(id) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return activity.findViewById(id);
    }
}
