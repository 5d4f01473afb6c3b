/*
 * Opens a SQLite database through the framework open helper factory. The constructor builds the
 * helper from the context, name and callback, stores it into the holder's field b, and every
 * interface method forwards to it unchanged. callback must be a SupportSQLiteOpenHelper.Callback,
 * or the cast in the constructor throws ClassCastException.
 */
package x1;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * A framework SQLite open helper for the named file; the holder's b keeps the helper.
 */
public final class f_2 implements SupportSQLiteOpenHelper {
    private final SupportSQLiteOpenHelper helper;

    public f_2(Context context, String name, c2.a_2 holder, Object callback, boolean allowDataLossOnRecovery) {
        this.helper = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name)
                .callback((SupportSQLiteOpenHelper.Callback) callback)
                .build());
        // Set before the constructor returns, so the holder sees the same helper that this wrapper
        // delegates to.
        holder.b = this.helper;
    }

    @Override
    public String getDatabaseName() {
        return helper.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return helper.getReadableDatabase();
    }

    @Override
    public void close() {
        helper.close();
    }
}
