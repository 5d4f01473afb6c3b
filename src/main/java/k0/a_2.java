package k0;

import androidx.media3.common.util.Assertions;

/** Media3 assertions: h checks a state. */
public final class a_2 {
    private a_2() {
    }

    public static void h(boolean expression) {
        Assertions.checkState(expression);
    }
}
