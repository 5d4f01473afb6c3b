/*
 * Key-value collector: a(value, key) puts into the map and returns this for chaining, and a later
 * value for the same key replaces the earlier one.
 */
package h4;

import java.util.HashMap;

/** Collects WorkManager Data values by key in a. */
public final class c_2 {
    public final HashMap<String, Object> a = new HashMap<>();
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }

    public c_2 a(Object value, String key) {
        a.put(key, value);
        return this;
    }
}
