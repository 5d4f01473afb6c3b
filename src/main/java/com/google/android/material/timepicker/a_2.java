/*
 * Returns the key's current non-null value unchanged; otherwise stores the value and returns what
 * put gives back, null for an absent key.
 */
package com.google.android.material.timepicker;

import java.util.Map;

/* An R8-merged helper under a library's package: Map.putIfAbsent as built for devices below API 24. */
public final class a_2 {
    private a_2() {
    }

    public static Object x(Map map, Object key, Object value) {
        Object current = map.get(key);
        return current != null ? current : map.put(key, value);
    }
}
