/*
 * Holds the DataHolder exactly as given. Nothing here reads from it or closes it.
 */
package app.wear.node;

import com.google.android.gms.common.data.DataHolder;

/**
 * The data events delivered to the listener service, held in a DataHolder.
 */
public final class DataEventPacket {
    public final DataHolder dataHolder;

    public DataEventPacket(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }
}
