/*
 * A plain holder whose fields stay null, except cancelable, which starts true, until set.
 * AlertDialogBuilder.create skips every field that is still null.
 */
package dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

/** The parameters an alert dialog is built from, under readable names. */
public class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public View view;
    public boolean cancelable = true;
    public CharSequence[] items;
    public ListAdapter adapter;
    public DialogInterface.OnClickListener itemClickListener;
}
