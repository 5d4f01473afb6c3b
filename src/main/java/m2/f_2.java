/*
 * Adapts Glide's RequestListener so implementers write only a and g; the model, target, data
 * source and first-resource flag are dropped.
 */
package m2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** Glide request listener under short names: a on success, g on failure; true consumes the event. */
@SuppressWarnings("rawtypes")
public interface f_2 extends RequestListener {
    boolean a(Object resource);

    boolean g(X1.w_2 exception);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // The Glide exception is wrapped in an X1.w_2 before g sees it, and g's answer is returned
        // to Glide.
        return g(new X1.w_2(e));
    }

    @Override
    default boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return a(resource);
    }
}
