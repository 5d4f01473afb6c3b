/*
 * Turns a Snackbar's dismissal into a call to a(bar, event). onShown keeps the superclass's
 * default, and onDismissed is final, so subclasses override only a.
 */
package J3;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/** A Snackbar callback whose dismissal goes to a(). */
public abstract class m_2 extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public abstract void a(BaseTransientBottomBar transientBar, int event);

    @Override
    public final void onDismissed(Snackbar transientBottomBar, int event) {
        a(transientBottomBar, event);
    }
}
