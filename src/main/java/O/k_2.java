/*
 * Reacts to lifecycle events: on ON_CREATE it runs host.invalidate, on ON_DESTROY it passes
 * provider to host.c, and it ignores every other event.
 */
package O;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** Observer of a menu provider's lifecycle: the menu is redrawn once it is created, and the provider removed when it is destroyed. */
public final class k_2 implements LifecycleEventObserver {
    public final int kind;
    public final android.support.v4.media.session.r_2 host;
    public final androidx.fragment.app.B_2 provider;

    public k_2(int kind, android.support.v4.media.session.r_2 host, androidx.fragment.app.B_2 provider) {
        this.kind = kind;
        this.host = host;
        this.provider = provider;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            host.c(provider);
        } else if (event == Lifecycle.Event.ON_CREATE) {
            host.invalidate.run();
        }
    }
}
