package app.core;

/**
 * The state of an enqueued work operation: SUCCESS, IN_PROGRESS or FAILURE.
 */
public abstract class State {
}
