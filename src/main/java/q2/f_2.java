package q2;

import com.bumptech.glide.util.Preconditions;

/** Glide util helpers: b runs tasks on the calling thread, c checks a value is set. */
public final class f_2 {
    public static final P1.q_2 b = new P1.q_2();

    private f_2() {
    }

    public static <T> T c(T value, String message) {
        return Preconditions.checkNotNull(value, message);
    }
}
