/*
 * Marker stored as a SettableResult's value on cancellation, recording whether interruption was
 * asked for.
 */
package futures;

/**
 * The value of a cancelled SettableResult.
 */
public final class Cancellation {
    public final boolean interrupted;

    public Cancellation(boolean interrupted) {
        this.interrupted = interrupted;
    }
}
