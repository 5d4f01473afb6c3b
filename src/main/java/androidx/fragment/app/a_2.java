/*
 * Begins a transaction on the manager when constructed and forwards each step to it. Nothing takes
 * effect until e commits, and a transaction can be committed only once, so one a_2 serves exactly
 * one commit. p is read only inside e, so it can be set at any point before then.
 */
package androidx.fragment.app;

/**
 * A fragment transaction on a manager: f() adds with an op, h() hides, j() puts a fragment in the
 * activity's fragment container (a dialog fragment is added on its own), c() adds to the back
 * stack, e() commits; p allows reordering.
 */
public final class a_2 {
    private final FragmentTransaction transaction;
    public boolean p;

    public a_2(FragmentManager manager) {
        this.transaction = manager.beginTransaction();
    }

    public final void f(int containerViewId, Fragment fragment, String tag, int op) {
        // Only op 2 replaces what is in the container; any other value, for example 1, adds on top
        // of the existing fragments.
        if (op == 2) {
            transaction.replace(containerViewId, fragment, tag);
        } else {
            transaction.add(containerViewId, fragment, tag);
        }
    }

    public final void h(Fragment fragment) {
        transaction.hide(fragment);
    }

    public final void j(Fragment fragment, String tag) {
        // A dialog fragment is added with no container because it shows in its own window; any
        // other fragment replaces the container's current contents.
        if (fragment instanceof DialogFragment) {
            transaction.add(fragment, tag);
        } else {
            transaction.replace(com.ralbelix.bbcradioplayer.R.id.fragment_container, fragment, tag);
        }
    }

    public final void c(String name) {
        transaction.addToBackStack(name);
    }

    public final int e(boolean allowStateLoss) {
        // Applied right before committing, so a change to p made after the steps were queued still
        // counts.
        transaction.setReorderingAllowed(p);
        // Returns the back stack entry id, which is negative unless c was called. commit throws
        // once the activity's state is saved, while commitAllowingStateLoss goes ahead and risks
        // losing the change on restore.
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
