package N4;

import kotlin.coroutines.CoroutineContext;

/* kotlinx.coroutines' Job.Key under its short name p. */
public final class u_2 {
    public static final CoroutineContext.Key p = kotlinx.coroutines.Job.Key;
}
