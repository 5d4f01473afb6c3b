/*
 * Carries a tag string and a DataHolder and writes them as fields 1 and 2 of one parcel header.
 */
package app.wear.node;

import safeparcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import safeparcel.AbstractSafeParcelable;

public final class DataHolderPayload extends AbstractSafeParcelable {

    public final String tag;
    public final DataHolder data;

    /**
     * Neither argument is checked here, so a null tag or null data reaches writeToParcel
     * unchanged.
     */
    public DataHolderPayload(String tag, DataHolder data) {
        this.tag = tag;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int k = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.tag);
        // flags is forwarded, so the DataHolder is written with the same parcel flags as the outer
        // call.
        ParcelWriter.writeParcelable(parcel, 2, this.data, flags);
        ParcelWriter.finishHeader(parcel, k);
    }

    public static final Parcelable.Creator<DataHolderPayload> CREATOR = new ParcelCreator(6);

}
