/*
 * Gives subclasses an ActionBarHost for the support action bar, built fresh on each call, or null
 * when the activity has no action bar, so callers must check for null.
 */
package app.compat;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.core.ActionBarHost;

/**
 * An AppCompat activity whose action bar is reached through getActionBarHost().
 */
public class CompatActivity extends AppCompatActivity {
    public ActionBarHost getActionBarHost() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar == null ? null : new ActionBarHost(actionBar);
    }
}
