package X2;

import kotlin.comparisons.ComparisonsKt;

/* Kotlin's compareValues under a readable name. */
public final class ComparisonUtils {
    public static int compare(Comparable first, Comparable second) {
        return ComparisonsKt.compareValues(first, second);
    }
}
