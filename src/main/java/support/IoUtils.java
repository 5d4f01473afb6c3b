/*
 * Throws the exception held by a failed Result; a successful one returns normally.
 */
package support;

/* Kotlin's Result.throwOnFailure under a readable name. */
public final class IoUtils {
    public static void rethrowFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
