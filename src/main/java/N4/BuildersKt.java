package N4;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/* kotlinx.coroutines' runBlocking as Java callers use it. */
public final class BuildersKt {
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
