/*
 * Forwards every result, unchanged, to the stored Function1 and discards whatever the function
 * returns; kind is fixed at construction.
 */
package callbacks;

import kotlin.jvm.functions.Function1;

import tasks.ResultListener;

/**
 * Hands a task's result to a function; kind 8 is the direct Wear state send.
 */
public final class SuccessCallback implements ResultListener {
    public final int kind;
    public final Function1 action;

    public SuccessCallback(int kind, Function1 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onResult(Object result) {
        this.action.invoke(result);
    }
}
