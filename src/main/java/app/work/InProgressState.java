/*
 * Data-free State marking ongoing work, printed as IN_PROGRESS.
 */
package app.work;

import app.core.State;

public final class InProgressState extends State {
    public final String toString() {
        return "IN_PROGRESS";
    }
}
