// Stand-in for the Wearable Data Layer's DataMap (Play Services, not served): a typed key-value
// map carried by a data item.
package com.google.android.gms.wearable;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataMap {
    /**
     * Only four value types are kept here; the real DataMap also holds ints, floats, doubles, byte
     * arrays, assets and nested maps.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putString(String key, String value) { values.put(key, value); }

    public void putBoolean(String key, boolean value) { values.put(key, value); }

    public void putLong(String key, long value) { values.put(key, value); }

    public void putStringArrayList(String key, ArrayList<String> value) { values.put(key, new ArrayList<>(value)); }

    public String getString(String key) {
        Object v = values.get(key);
        return v instanceof String ? (String) v : null;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object v = values.get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public long getLong(String key) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : 0L;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<String> getStringArrayList(String key) {
        Object v = values.get(key);
        return v instanceof ArrayList ? new ArrayList<>((ArrayList<String>) v) : null;
    }

    public boolean containsKey(String key) { return values.containsKey(key); }

    void putAll(DataMap other) { values.putAll(other.values); }

    @SuppressWarnings("unchecked")
    Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            Object v = e.getValue();
            if (v instanceof String) bundle.putString(e.getKey(), (String) v);
            else if (v instanceof Boolean) bundle.putBoolean(e.getKey(), (Boolean) v);
            else if (v instanceof Long) bundle.putLong(e.getKey(), (Long) v);
            else bundle.putStringArrayList(e.getKey(), (ArrayList<String>) v);
        }
        return bundle;
    }

    static DataMap fromBundle(Bundle bundle) {
        DataMap map = new DataMap();
        for (String key : bundle.keySet()) map.values.put(key, bundle.get(key));
        return map;
    }

    @Override
    public String toString() { return values.toString(); }
}
