/*
 * Plain holder of open-helper settings; every field is fixed at construction except u, which
 * starts false and may be changed later.
 */
package x1;

import android.content.Context;

/**
 * Settings of a framework SQLite open helper: o context, p database name, q callback, r use the
 * no-backup directory, s allow data loss on recovery, u write-ahead logging.
 */
public final class g_2 implements w1.c_2 {
    public final Context o;
    public final String p;
    public final Object q;
    public final boolean r;
    public final boolean s;
    /**
     * The only non-final field; Java's default leaves it false until it is set.
     */
    public boolean u;

    public g_2(Context context, String name, Object callback, boolean useNoBackupDirectory, boolean allowDataLossOnRecovery) {
        this.o = context;
        this.p = name;
        this.q = callback;
        this.r = useNoBackupDirectory;
        this.s = allowDataLossOnRecovery;
    }
}
