package X2;

import java.io.Reader;

/* Kotlin's Result.throwOnFailure and Reader.readText under their short names. */
public final class o_2 {
    public static String b(Reader reader) {
        return kotlin.io.TextStreamsKt.readText(reader);
    }

    public static void c(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
