package X2;

import kotlin.ranges.RangesKt;

/* Kotlin's coerceIn under its short names. */
public final class G_2 {
    public static float c(float value, float min, float max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static int d(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
