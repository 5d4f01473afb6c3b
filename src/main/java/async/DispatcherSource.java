/*
 * Reads Dispatchers.IO once, when the class loads, and keeps it in a static field.
 */
package async;

import kotlinx.coroutines.CoroutineDispatcher;

/* kotlinx.coroutines' Dispatchers.IO under a readable name. */
public final class DispatcherSource {
    public static final CoroutineDispatcher background = kotlinx.coroutines.Dispatchers.getIO();
}
