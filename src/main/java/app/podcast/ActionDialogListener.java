/*
 * Dialog click listener that ignores which button was pressed.
 */
package app.podcast;

import android.content.DialogInterface;

/** A dialog button that runs an action (kind 1: the action is a Function0, run on click). */
public final class ActionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object action;

    public ActionDialogListener(int kind, Object action) {
        this.kind = kind;
        this.action = action;
    }

    /**
     * Every click casts action and calls its c, so any other action type throws ClassCastException
     * at that point.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ((E4.a_2) this.action).c();
    }
}
