/*
 * Glide request listener reduced to two one-argument methods: the default overrides drop the
 * model, target, data source and first-resource flag, then forward, wrapping a failure in
 * ImageLoadException, which also accepts a null cause.
 */
package imageload;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import imageerrors.ImageLoadException;

/** Image request listener; true from either method consumes the event. */
@SuppressWarnings("rawtypes")
public interface ImageLoadListener extends RequestListener {
    boolean onResourceReady(Object resource);

    boolean onLoadFailed(ImageLoadException exception);

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false lets Glide go on with its default handling, such as setting the error on
        // the target.
        return onLoadFailed(new ImageLoadException(e));
    }

    @Override
    default boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return onResourceReady(resource);
    }
}
