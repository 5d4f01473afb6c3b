/*
 * Keeps only the DataHolder reference and never closes or releases it itself.
 */
package wearsync;

import com.google.android.gms.common.data.DataHolder;

/**
 * The data events of one delivery, over the DataHolder that holds them.
 */
public final class DataEventList {
    public final DataHolder dataHolder;

    public DataEventList(DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }
}
