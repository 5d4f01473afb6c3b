/*
 * Closes the resource, and when cause is non-null adds any exception from close to it as
 * suppressed rather than throwing.
 */
package streams;

import java.io.Closeable;

/* Kotlin's closeFinally (the end of use { }) under a readable name. */
public final class Closeables {
    public static void closeFinally(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
