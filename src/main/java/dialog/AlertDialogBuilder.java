/*
 * Collects dialog settings in a DialogParams and applies them to the Material builder only inside
 * create, so params must be filled before create is called.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/** A Material alert dialog builder whose title, message, view and list come from params. */
public class AlertDialogBuilder extends MaterialAlertDialogBuilder {
    public final DialogParams params = new DialogParams();

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog create() {
        DialogParams p = this.params;
        if (p.title != null) {
            setTitle(p.title);
        }
        if (p.message != null) {
            setMessage(p.message);
        }
        if (p.view != null) {
            setView(p.view);
        }
        // items takes precedence, so an adapter is ignored whenever items is also set. Both
        // options use the same itemClickListener.
        if (p.items != null) {
            setItems(p.items, p.itemClickListener);
        } else if (p.adapter != null) {
            setAdapter(p.adapter, p.itemClickListener);
        }
        // Always applied, so the dialog is cancelable unless params.cancelable was set to false.
        setCancelable(p.cancelable);
        return super.create();
    }

    /**
     * Sets only the positive button.
     */
    public final void setButton(CharSequence text, android.content.DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
    }
}
