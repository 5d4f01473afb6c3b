package X2;

import kotlin.comparisons.ComparisonsKt;

/* Kotlin's compareValues under its short name. */
public final class B_2 {
    public static int a(Object first, Object second) {
        return ComparisonsKt.compareValues((Comparable) first, (Comparable) second);
    }
}
