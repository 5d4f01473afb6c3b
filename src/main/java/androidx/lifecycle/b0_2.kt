package androidx.lifecycle

/** Lifecycle, under the short name that the merged lambda O_2 casts to. */
typealias b0_2 = Lifecycle
