/*
 * Holds static state shared by all users; the class cannot be instantiated, and o0 starts at zero.
 */
package q0;

import java.util.concurrent.ExecutorService;

/** Shared audio-track release state: m0 guards n0, the release executor, and o0, the pending releases. */
public final class F_2 {
    public static final Object m0 = new Object();
    public static ExecutorService n0;
    public static int o0;

    private F_2() {
    }
}
