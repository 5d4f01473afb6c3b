package continuations;

/* Kotlin's Continuation under a readable name. */
public interface SuspendContinuation extends kotlin.coroutines.Continuation<Object> {
}
