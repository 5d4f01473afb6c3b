package s4;

import java.io.Serializable;
import java.util.AbstractSet;
import java.util.Iterator;

/* Kotlin's EmptySet under its short name: the one empty read-only set o. */
public class t_2 extends AbstractSet implements Serializable {
    public static final t_2 o = new t_2();

    t_2() {
    }

    @Override
    public Iterator iterator() {
        return kotlin.collections.SetsKt.emptySet().iterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
