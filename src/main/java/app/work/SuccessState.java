/*
 * Data-free State marking finished work, printed as SUCCESS.
 */
package app.work;

import app.core.State;

public final class SuccessState extends State {
    public final String toString() {
        return "SUCCESS";
    }
}
