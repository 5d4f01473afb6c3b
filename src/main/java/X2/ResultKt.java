package X2;

/* Kotlin's Result.throwOnFailure under its short name c. */
public final class ResultKt {
    public static void c(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
