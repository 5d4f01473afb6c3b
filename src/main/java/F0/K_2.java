package F0;

import androidx.media3.common.util.ConditionVariable;

/** Media3 condition variable: b opens it. */
public final class K_2 extends ConditionVariable {
    public boolean b() {
        return open();
    }
}
