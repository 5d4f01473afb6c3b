package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** A coroutine scope on the main thread that is cancelled when the owner's lifecycle is destroyed. */
val LifecycleOwner.lifecycleScope: CoroutineScope
    get() = N_2.f(this)
