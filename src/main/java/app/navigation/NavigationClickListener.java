/*
 * Click listener whose behaviour is chosen by kind in onClick; target is cast to the type that
 * kind needs, so a mismatched target throws ClassCastException on the first click.
 */
package app.navigation;

import android.view.View;

/**
 * Click listener picked by kind: 4 and 5 run the row's task (the played-section toggle or "load
 * more"), 6 goes back from the genre episodes screen.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public NavigationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 4:
            case 5:
                ((E4.a_2) target).c();
                return;
            case 6:
                ((androidx.fragment.app.q_2) target).k().popBackStack();
                return;
            // Any other kind ignores the click.
            default:
                return;
        }
    }
}
