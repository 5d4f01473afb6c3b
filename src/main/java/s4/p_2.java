package s4;

import java.util.List;

import kotlin.jvm.functions.Function1;

/* Kotlin's MutableList.removeAll(predicate) under its short name. */
public final class p_2 {
    public static boolean l(List items, Function1 predicate) {
        return kotlin.collections.CollectionsKt.removeAll(items, predicate);
    }
}
