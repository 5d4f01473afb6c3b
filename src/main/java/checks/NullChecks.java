/*
 * Static forwarders to Kotlin Intrinsics: areEqual treats two nulls as equal, and the three checks
 * throw when the value is null, the last two naming the parameter or expression in the message.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/* Kotlin's null checks and equality (Intrinsics) under readable names. */
public final class NullChecks {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
