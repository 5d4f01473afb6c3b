/*
 * Marks a cancelled MutableFuture; interrupted keeps the flag that was passed to cancel.
 */
package app.futures;

/**
 * The value a MutableFuture holds once cancelled.
 */
public final class CancelledState {
    public final boolean interrupted;

    public CancelledState(boolean interrupted) {
        this.interrupted = interrupted;
    }
}
