package X2;

/* Kotlin's Result.throwOnFailure under a readable name. */
public final class IoUtils {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
