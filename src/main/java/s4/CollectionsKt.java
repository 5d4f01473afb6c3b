package s4;

/* Kotlin's CollectionsKt under its readable name: the same members as j_2. */
public final class CollectionsKt extends j_2 {
}
