/*
 * Shared SuccessState and InProgressState instances, so callers reuse one object for each state.
 */
package app.work;

public interface WorkStates {
    public static final SuccessState successState = new SuccessState();
    public static final InProgressState inProgressState = new InProgressState();
}
