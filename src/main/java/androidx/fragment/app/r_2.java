/*
 * Builds its dialog through U and keeps it in t0 from onCreateDialog until onDestroyView clears
 * it. H therefore always sees a non-null t0 when onStart calls it. t is set by R and re-read on
 * every attach, as in the plain fragment base. V shows the dialog by adding this fragment to a
 * manager.
 */
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * DialogFragment whose dialog is built by U() and set up on start by H(), with the short-named
 * members its subclasses use: t the arguments, t0 the dialog, l() the resources, N() the context,
 * R(Bundle) sets the arguments, V(manager, tag) shows it.
 */
public abstract class r_2 extends DialogFragment {
    public Bundle t;
    public Dialog t0;

    /**
     * Called on every onCreateDialog, so a recreated fragment builds a new dialog rather than
     * reusing the old one.
     */
    public abstract Dialog U();

    public void H() {
    }

    public final void R(Bundle args) {
        setArguments(args);
        this.t = args;
    }

    public final void V(FragmentManager manager, String tag) {
        // show commits a transaction that adds this fragment under tag, and it throws if the
        // manager's state is already saved.
        show(manager, tag);
    }

    public final Resources l() {
        return requireContext().getResources();
    }

    public final Context N() {
        return requireContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.t = getArguments();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        this.t0 = U();
        return this.t0;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog, so changes that H makes to the dialog's
        // window apply to a visible dialog.
        H();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing t0 stops the fragment from holding a dialog that belongs to a destroyed view.
        this.t0 = null;
    }
}
