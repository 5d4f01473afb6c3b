package s4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/* Kotlin's collection extensions (CollectionsKt) under their short names. */
public class j_2 {
    public static List A(Iterable items, int count) {
        return CollectionsKt.take(items, count);
    }

    public static List C(Iterable items) {
        return CollectionsKt.toList(items);
    }

    public static ArrayList D(Collection items) {
        return new ArrayList(items);
    }

    public static Set F(Iterable items) {
        return CollectionsKt.toMutableSet(items);
    }

    public static Set G(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    public static List o(Iterable items) {
        return CollectionsKt.distinct(items);
    }

    public static Object t(int index, List items) {
        return CollectionsKt.getOrNull(items, index);
    }

    public static String v(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        return CollectionsKt.joinToString(items, separator, prefix != null ? prefix : "", postfix != null ? postfix : "", -1, "...", transform);
    }

    public static ArrayList w(Collection items, Object element) {
        ArrayList result = new ArrayList(items.size() + 1);
        result.addAll(items);
        result.add(element);
        return result;
    }
}
