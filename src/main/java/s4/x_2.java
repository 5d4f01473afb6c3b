package s4;

import java.util.Set;

import kotlin.collections.SetsKt;

/* Kotlin's Set minus and plus under their short names. */
public final class x_2 {
    public static Set c(Set set, Iterable elements) {
        return SetsKt.minus(set, elements);
    }

    public static Set d(Set set, Iterable elements) {
        return SetsKt.plus(set, elements);
    }
}
