/*
 * Wraps a Glide load failure as a checked exception that keeps the cause's message, or a fixed
 * message when the cause is null.
 */
package X1;

import com.bumptech.glide.load.engine.GlideException;

/** A failed Glide load. */
public final class w_2 extends Exception {
    public w_2(GlideException cause) {
        super(cause == null ? "Image load failed" : cause.getMessage(), cause);
    }
}
