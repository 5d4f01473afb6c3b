/*
 * Checked exception wrapping a Glide failure, with a fixed message when the cause is null.
 */
package imageerrors;

import com.bumptech.glide.load.engine.GlideException;

/** A failed image load. */
public final class ImageLoadException extends Exception {
    public ImageLoadException(GlideException cause) {
        super(cause == null ? "Image load failed" : cause.getMessage(), cause);
    }
}
