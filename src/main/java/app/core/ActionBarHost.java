/*
 * Holds one ActionBar; show makes it visible, and the public field leaves every other ActionBar
 * call open to callers.
 */
package app.core;

import androidx.appcompat.app.ActionBar;

/**
 * An activity's action bar.
 */
public final class ActionBarHost {
    public final ActionBar actionBar;

    public ActionBarHost(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void show() {
        this.actionBar.show();
    }
}
