package N4;

/* kotlinx.coroutines' Job of a launched coroutine, under its short name. */
public interface f0_2 extends W_2 {
}
