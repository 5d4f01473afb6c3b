// Stand-in for the Wearable Data Layer's DataEventBuffer (Play Services, not served): the events
// of one delivery, held as rows (type, path, data map bytes) of a DataHolder.
package com.google.android.gms.wearable;

import android.database.CursorWindow;
import android.os.Parcel;

import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataEventBuffer implements Iterable<DataEvent> {
    private static final String[] COLUMNS = {"event_type", "path", "data"};
    private final DataHolder holder;

    DataEventBuffer(List<DataEvent> events) {
        CursorWindow window = new CursorWindow("data_events");
        window.setNumColumns(COLUMNS.length);
        for (DataEvent event : events) {
            Parcel parcel = Parcel.obtain();
            parcel.writeBundle(event.getDataItem().dataMap.toBundle());
            int row = window.getNumRows();
            window.allocRow();
            window.putLong(event.getType(), row, 0);
            window.putString(event.getDataItem().getUri().getPath(), row, 1);
            window.putBlob(parcel.marshall(), row, 2);
            parcel.recycle();
        }
        holder = new DataHolder(1, COLUMNS, new CursorWindow[] {window}, 0, null);
    }

    public DataEventBuffer(DataHolder dataHolder) { holder = dataHolder; }

    public DataHolder getDataHolder() { return holder; }

    public int getCount() {
        int count = 0;
        for (CursorWindow window : holder.r) count += window.getNumRows();
        return count;
    }

    public DataEvent get(int i) {
        for (CursorWindow window : holder.r) {
            if (i < window.getNumRows()) {
                byte[] bytes = window.getBlob(i, 2);
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                DataMap map = DataMap.fromBundle(parcel.readBundle(DataMap.class.getClassLoader()));
                parcel.recycle();
                // Built from copied row data, so it stays usable after release(), unlike the
                // library's events, which must be frozen to keep.
                return new DataEvent((int) window.getLong(i, 0), new DataItem(window.getString(i, 1), map));
            }
            i -= window.getNumRows();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public Iterator<DataEvent> iterator() {
        // Every event is decoded up front into a list, where the library's iterator reads rows
        // from the holder as it goes.
        List<DataEvent> events = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) events.add(get(i));
        return events.iterator();
    }

    public void release() { holder.close(); }
}
