/*
 * Both fields hold the one set Kotlin's emptySet returns, so identity checks agree.
 */
package collections;

import java.util.Set;

/* Kotlin's EmptySet under a readable name. */
public final class EmptySets {
    public static final Set INSTANCE = kotlin.collections.SetsKt.emptySet();
    public static final Set EMPTY = INSTANCE;
}
