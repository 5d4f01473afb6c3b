package coroutines;

/* kotlinx.coroutines' Job under a readable name. */
public interface CoroutineJob extends kotlinx.coroutines.Job {
}
