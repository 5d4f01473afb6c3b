/*
 * One-argument Kotlin predicate over map entries: invoke reads the entry's value as a Number and
 * returns true only when its long is strictly below cutoffMs, so a value equal to the cutoff gives
 * false.
 */
package app.podcast;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Matches map entries whose timestamp lies before the cutoff.
public final class CutoffFilter extends Lambda implements Function1 {
    public final long cutoffMs;

    public CutoffFilter(long j) {
        super(1);
        this.cutoffMs = j;
    }

    @Override
    public final Object invoke(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Intrinsics.checkNotNullParameter(entry, "it");
        return Boolean.valueOf(((Number) entry.getValue()).longValue() < this.cutoffMs);
    }
}
