package m2;

import com.bumptech.glide.request.RequestFutureTarget;

/** Glide future target of the given size: get() blocks until the load ends. */
public final class e extends RequestFutureTarget<Object> {
    public e(int width, int height) {
        super(width, height);
    }
}
