/*
 * Adapts one fragment to the calls the menu host makes on a provider: a builds and then prepares
 * the fragment's options menu, and b returns whether the fragment handled the item.
 */
package androidx.fragment.app;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/** Menu provider of a fragment (kind 1: the podcast detail screen): hands on to the fragment's own options-menu methods. */
public final class B_2 {
    public final int kind;
    public final Fragment fragment;

    public B_2(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public void a(Menu menu, MenuInflater inflater) {
        fragment.onCreateOptionsMenu(menu, inflater);
        // Runs after onCreateOptionsMenu so the prepare step sees the items that were just
        // inflated.
        fragment.onPrepareOptionsMenu(menu);
    }

    public boolean b(MenuItem item) {
        return fragment.onOptionsItemSelected(item);
    }
}
