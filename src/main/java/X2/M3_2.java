/*
 * Forwards each short-named call to the ActionBar held in a, one call per method, with no null
 * check, so a must be non-null before any method is used; q only ever turns the title on, never
 * off.
 */
package X2;

import androidx.appcompat.app.ActionBar;

/** The activity's support action bar under the short names its callers use. */
public final class M3_2 {
    public final ActionBar a;

    public M3_2(ActionBar actionBar) {
        this.a = actionBar;
    }

    public final CharSequence f() {
        return a.getTitle();
    }

    public final void g() {
        a.hide();
    }

    public final void o(boolean showHomeAsUp) {
        a.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public final void p(boolean enabled) {
        a.setHomeButtonEnabled(enabled);
    }

    public final void q() {
        a.setDisplayShowTitleEnabled(true);
    }

    public final void s(CharSequence title) {
        a.setTitle(title);
    }

    public final void u() {
        a.show();
    }
}
