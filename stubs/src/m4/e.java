// Stand-in for ML Kit language-id's model holder (language-id, not served): b counts the identifiers using it.
package m4;

import java.util.concurrent.atomic.AtomicInteger;

public final class e {
    public final AtomicInteger b = new AtomicInteger();
}
