package b3;

/** Guava's Function. */
public interface c_2 extends com.google.common.base.Function<Object, Object> {
}
