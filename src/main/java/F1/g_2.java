/*
 * Wraps a WorkManager Data built once from the given map. b serializes a wrapper's data with
 * Data's internal byte encoding.
 */
package F1;

import androidx.work.Data;

import java.util.Map;

/** WorkManager Data built from a map; b(data) serializes it, failing when it is too large. */
public final class g_2 {
    public final Data a;

    public g_2(Map<String, ?> values) {
        this.a = new Data(values);
    }

    public static byte[] b(g_2 data) {
        return Data.toByteArrayInternal(data.a);
    }
}
