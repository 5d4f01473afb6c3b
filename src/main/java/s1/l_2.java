/*
 * Subclasses supply only createQuery; b() hands that query to the RoomDatabase given at
 * construction, so each call yields a separate compiled statement owned by the caller.
 */
package s1;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/** A Room shared statement: b() compiles a new statement from its query. */
public abstract class l_2 extends SharedSQLiteStatement {
    private final RoomDatabase database;

    public l_2(RoomDatabase database) {
        super(database);
        this.database = database;
    }

    public SupportSQLiteStatement b() {
        return database.compileStatement(createQuery());
    }
}
