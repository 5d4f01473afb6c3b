/*
 * Lets code implement only b; Media3's invoke, called for each listener, forwards straight to it.
 */
package k0;

import androidx.media3.common.util.ListenerSet;

/** Media3 ListenerSet.Event: b(listener) tells one listener. */
public interface d_2 extends ListenerSet.Event<Object> {
    void b(Object listener);

    @Override
    default void invoke(Object listener) {
        b(listener);
    }
}
