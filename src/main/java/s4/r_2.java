package s4;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/* Kotlin's EmptyList under its short name: the one empty read-only list o. */
public final class r_2 extends AbstractList implements RandomAccess, Serializable {
    public static final r_2 o = new r_2();

    private r_2() {
    }

    @Override
    public Object get(int index) {
        return kotlin.collections.CollectionsKt.emptyList().get(index);
    }

    @Override
    public int size() {
        return 0;
    }
}
