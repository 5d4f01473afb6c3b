package V2;

import java.io.Closeable;

/* Kotlin's closeFinally (the end of use { }) under its short name. */
public final class s_2 {
    public static void a(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
