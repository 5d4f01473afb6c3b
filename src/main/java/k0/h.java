/*
 * Lets code implement only a; Media3's accept forwards each value to it.
 */
package k0;

/** Media3's Consumer: a(value) takes a value. */
public interface h extends androidx.media3.common.util.Consumer<Object> {
    void a(Object value);

    @Override
    default void accept(Object value) {
        a(value);
    }
}
