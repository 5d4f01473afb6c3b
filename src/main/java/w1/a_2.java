/*
 * Reads name and callback from the configuration once, in the constructor, and keeps nothing else
 * of it.
 */
package w1;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** An open helper's configuration: d the database name, e the callback. */
public final class a_2 {
    public final String d;
    public final Object e;

    public a_2(SupportSQLiteOpenHelper.Configuration configuration) {
        this.d = configuration.name;
        this.e = configuration.callback;
    }
}
