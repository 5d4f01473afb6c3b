/*
 * Exposes Kotlin's shared empty list as one static constant.
 */
package emptycollections;

import java.util.List;

/* Kotlin's EmptyList under a readable name. */
public final class EmptyItems {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
