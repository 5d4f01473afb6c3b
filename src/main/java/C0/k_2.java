/*
 * Builds alert dialogs through a parameter holder, p. Callers fill p, and create() copies p's
 * title, message, view, cancelable flag, items, adapter and item listener into the builder's
 * params before the dialog is made. k and m add the negative and positive buttons and return this
 * for chaining.
 */
package C0;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import dialog.AlertDialogBuilder;
import dialog.DialogParams;

/** The alert dialog builder under its short names; p holds the parameters. */
public class k_2 extends AlertDialogBuilder {
    public final g.d_2 p = new g.AlertParams();

    public k_2(Context context) {
        super(context);
    }

    public final k_2 k(CharSequence text, DialogInterface.OnClickListener listener) {
        setNegativeButton(text, listener);
        return this;
    }

    public final k_2 m(CharSequence text, DialogInterface.OnClickListener listener) {
        setPositiveButton(text, listener);
        return this;
    }

    public final AlertDialog g() {
        return create();
    }

    public final AlertDialog n() {
        return show();
    }

    @Override
    public AlertDialog create() {
        // The copy runs on every create() call, so the dialog gets the values p holds at that
        // moment; a later change to p needs another create().
        DialogParams to = this.params;
        to.title = p.d;
        to.message = p.f;
        to.view = p.p;
        to.cancelable = p.k;
        to.items = p.m;
        to.adapter = p.n;
        to.itemClickListener = p.o;
        return super.create();
    }
}
