/*
 * Level-filtered wrapper over android.util.Log with one lazily created shared instance. Each call
 * logs only when its priority is at least level, using Log's DEBUG 3, INFO 4, WARN 5 and ERROR 6.
 */
package app.work;

import android.util.Log;

public final class WorkLogger {
    /**
     * Written only under lock in getInstance; volatile makes the new reference visible to other
     * threads.
     */
    public static volatile WorkLogger instance;
    public static final Object lock = new Object();
    public final int level;

    public WorkLogger(int level) {
        this.level = level;
    }

    /**
     * The first call creates the instance with level 3, so d, i, w and e all log; later calls
     * return that same object.
     */
    public static WorkLogger getInstance() {
        WorkLogger workLogger;
        synchronized (lock) {
            if (instance == null) {
                instance = new WorkLogger(3);
            }
            workLogger = instance;
        }
        return workLogger;
    }

    // Prefixes the tag with "WM-", keeping at most its first 20 characters
    public static String prefixedTag(String tag) {
        int length = tag.length();
        StringBuilder builder = new StringBuilder(23);
        builder.append("WM-");
        // E.g. a 25-character tag keeps 20 characters, giving a 23-character result that fits the
        // builder's initial capacity, while a 7-character tag gives a 10-character result.
        if (length >= 20) {
            builder.append(tag.substring(0, 20));
        } else {
            builder.append(tag);
        }
        return builder.toString();
    }

    public final void d(String str, String str2) {
        // Level 3 lets debug output through; a level of 4 or higher suppresses it.
        if (this.level <= 3) {
            Log.d(str, str2);
        }
    }

    public final void e(String str, String str2) {
        if (this.level <= 6) {
            Log.e(str, str2);
        }
    }

    public final void e(String str, String str2, Throwable th) {
        if (this.level <= 6) {
            Log.e(str, str2, th);
        }
    }

    public final void i(String str, String str2) {
        if (this.level <= 4) {
            Log.i(str, str2);
        }
    }

    public final void w(String str, String str2) {
        if (this.level <= 5) {
            Log.w(str, str2);
        }
    }
}
