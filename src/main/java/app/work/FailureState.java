/*
 * State carrying a failure's Throwable, rendered as FAILURE with its message in parentheses.
 */
package app.work;

import app.core.State;

public final class FailureState extends State {
    public final Throwable throwable;

    public FailureState(Throwable th) {
        this.throwable = th;
    }

    public final String toString() {
        return "FAILURE (" + this.throwable.getMessage() + ")";
    }
}
