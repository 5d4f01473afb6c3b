package N4;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.JobKt;

/* kotlinx.coroutines' runBlocking and isActive as Java callers use them. */
public final class BuildersKt {
    public static boolean isActive(CoroutineContext context) {
        return JobKt.isActive(context);
    }

    /* runBlocking(block); an interrupt reaches the caller as in Kotlin, unchecked. */
    public static Object runBlocking(Function2 block) {
        try {
            return kotlinx.coroutines.BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            return BuildersKt.<RuntimeException>rethrow(e);
        }
    }

    private static <T extends Throwable> Object rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
