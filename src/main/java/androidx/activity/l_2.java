/*
 * Lets the providers in q build and answer this activity's options menu. The superclass adds its
 * items first, then q's providers add theirs. An item reaches the superclass only when no provider
 * consumes it. q's invalidate callback is invalidateOptionsMenu, so removing a provider rebuilds
 * the menu.
 */
package androidx.activity;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/** AppCompatActivity holding a menu host (q) whose providers fill and answer the options menu. */
public class l_2 extends AppCompatActivity {
    public final android.support.v4.media.session.r_2 q = new android.support.v4.media.session.r_2(this::invalidateOptionsMenu);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        q.a(menu, getMenuInflater());
        // Always true, so the menu is shown even when no provider added an item.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return q.b(item) || super.onOptionsItemSelected(item);
    }
}
