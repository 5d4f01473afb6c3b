/*
 * Fans the options-menu callbacks out to every registered provider. a lets each provider add its
 * items, and b offers a selected item to the providers until one consumes it. c unregisters a
 * provider, detaches what its container holds, and then runs the invalidate callback. All three
 * walk p, whose keys are the providers.
 */
package android.support.v4.media.session;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

/** Menu host: p maps each menu provider to its lifecycle container; the menu is redrawn on a change. */
public final class r_2 {
    public final HashMap<androidx.fragment.app.B_2, O.l_2> p = new HashMap<>();
    public final Runnable invalidate;

    public r_2(Runnable invalidate) {
        this.invalidate = invalidate;
    }

    // for the language identifier: the builder of its options record, r the confidence threshold
    public Object r;

    public r_2(int kind) {
        this((Runnable) null);
    }

    public void a(Menu menu, MenuInflater inflater) {
        // Iterates a copy of the keys, so a provider that registers or removes providers while
        // filling the menu cannot break the loop with a ConcurrentModificationException. HashMap
        // order means providers run in no fixed order.
        for (androidx.fragment.app.B_2 provider : new ArrayList<>(p.keySet())) provider.a(menu, inflater);
    }

    public boolean b(MenuItem item) {
        for (androidx.fragment.app.B_2 provider : new ArrayList<>(p.keySet())) {
            // The first provider to return true wins and later ones never see the item; with no
            // providers the result is false.
            if (provider.b(item)) return true;
        }
        return false;
    }

    /** Drops the provider and its lifecycle observer. */
    public void c(androidx.fragment.app.B_2 provider) {
        O.l_2 container = p.remove(provider);
        if (container != null) {
            container.a.f(container.b);
            container.b = null;
        }
        // Runs even when the provider was not registered, so the menu is rebuilt on every call.
        invalidate.run();
    }
}
