package X2;

import java.util.Collections;
import java.util.List;

/** A one-element list. */
public final class s_2 {
    private s_2() {
    }

    public static List b(Object element) {
        return Collections.singletonList(element);
    }
}
