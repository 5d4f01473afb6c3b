package s4;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Set;

/* Kotlin's EmptyMap under its short name: the one empty read-only map o. */
public final class s_2 extends AbstractMap implements Serializable {
    public static final s_2 o = new s_2();

    private s_2() {
    }

    @Override
    public Set entrySet() {
        return kotlin.collections.SetsKt.emptySet();
    }
}
