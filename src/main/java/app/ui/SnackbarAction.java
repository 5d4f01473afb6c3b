/*
 * Dispatches a click on kind. owner is stored but not read.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Click listener picked by kind: 3 hands the clicked view to the given action. */
public final class SnackbarAction implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object action;

    public SnackbarAction(int kind, Object owner, Object action) {
        this.kind = kind;
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // action is cast to Function1 only when a kind-3 click arrives, so a wrong type fails at
        // click time. The function's return value is dropped.
        switch (kind) {
            case 3:
                ((Function1) action).invoke(view);
                return;
            default:
                return;
        }
    }
}
