/*
 * Adds nothing to AlertDialogBuilder; the constructor only passes the context up.
 */
package builder;

import android.content.Context;

import dialog.AlertDialogBuilder;

/** The alert dialog builder under another name. */
public class DialogBuilder extends AlertDialogBuilder {
    public DialogBuilder(Context context) {
        super(context);
    }
}
