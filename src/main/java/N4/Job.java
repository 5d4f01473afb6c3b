package N4;

/* kotlinx.coroutines' Job under its readable name. */
public interface Job extends kotlinx.coroutines.Job {
}
