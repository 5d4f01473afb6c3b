// Stand-in for the Wearable Data Layer's DataEventBuffer (Play Services, not served).
package com.google.android.gms.wearable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataEventBuffer implements Iterable<DataEvent> {
    private final List<DataEvent> events;

    DataEventBuffer(List<DataEvent> events) { this.events = new ArrayList<>(events); }

    public int getCount() { return events.size(); }

    public DataEvent get(int i) { return events.get(i); }

    @Override
    public Iterator<DataEvent> iterator() { return events.iterator(); }

    public void release() { events.clear(); }
}
