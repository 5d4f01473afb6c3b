/*
 * Pairs a name with a list of capabilities, gives value equality and hashing over both, and writes
 * both as fields of one parcel header.
 */
package app.wear.node;

import safeparcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import common.Preconditions;
import safeparcel.AbstractSafeParcelable;

public final class CapabilityInfo extends AbstractSafeParcelable {

    public final String name;
    public final ArrayList capabilities;

    public CapabilityInfo(String name, ArrayList capabilities) {
        this.name = name;
        this.capabilities = capabilities;
        Preconditions.checkNotNull(name);
        Preconditions.checkNotNull(capabilities);
    }

    @Override
    public final boolean equals(Object obj) {
        ArrayList capabilities;
        if (this == obj) return true;
        if (obj == null || CapabilityInfo.class != obj.getClass()) return false;
        CapabilityInfo that = (CapabilityInfo) obj;
        String str = this.name;
        return ((str != null) ? str.equals(that.name) : (that.name == null))
                && (((capabilities = this.capabilities) != null) ? capabilities.equals(that.capabilities) : (that.capabilities == null));
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        int hashCode = (str != null ? str.hashCode() : 0);
        ArrayList arrayList = this.capabilities;
        return ((arrayList != null ? arrayList.hashCode() : 0)
                + ((hashCode + 31) * 31)
        );
    }

    @Override
    public final String toString() {
        // For name "a" and an empty list this gives CapabilityInfo{a, []}.
        return "CapabilityInfo{" + this.name + ", " + this.capabilities + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int k = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.name);
        ParcelWriter.writeList(parcel, 3, this.capabilities);
        ParcelWriter.finishHeader(parcel, k);
    }

    public static final Parcelable.Creator<CapabilityInfo> CREATOR = new TypedParcelCreator(0);

}
