/*
 * Failure listener that logs a warning tagged PhoneWearSync with its kind number and the
 * exception, e.g. "Task 18 failed".
 */
package handlers;

import android.util.Log;

import tasks.FailureListener;

/**
 * Logs a failed task; kind 18 is the direct Wear state send.
 */
public final class FailureCallback implements FailureListener {
    public final int kind;

    public FailureCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception exception) {
        Log.w("PhoneWearSync", "Task " + this.kind + " failed", exception);
    }
}
