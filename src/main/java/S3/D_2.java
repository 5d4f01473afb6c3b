/*
 * Adds elements in order to a Guava ImmutableList.Builder and wraps the built list in Z_2; a null
 * element makes add throw.
 */
package S3;

import com.google.common.collect.ImmutableList;

/** Guava ImmutableList builder: a adds, g builds. */
public final class D_2 {
    private final ImmutableList.Builder<Object> builder = ImmutableList.builder();

    public D_2 a(Object element) {
        builder.add(element);
        return this;
    }

    public Z_2 g() {
        return new Z_2(builder.build());
    }
}
