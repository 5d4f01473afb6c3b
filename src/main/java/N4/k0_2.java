package N4;

/* kotlinx.coroutines' Job of a launched coroutine, under its short name; x_2.q returns it. */
public interface k0_2 extends f0_2, kotlinx.coroutines.Job {
}
