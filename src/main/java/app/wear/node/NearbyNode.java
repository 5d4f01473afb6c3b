/*
 * Immutable node value holding an id, display name, hop count and nearby flag; equality and
 * hashing use the id alone, and writeToParcel stores the four fields under ids 2 to 5.
 */
package app.wear.node;

import safeparcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

public final class NearbyNode extends parcelable.BaseParcelable {
    public static final Parcelable.Creator<NearbyNode> CREATOR = new ParcelCreator(7);
    public final String displayName;
    public final int hops;
    public final String id;
    public final boolean nearby;

    public NearbyNode(int hops, String id, String displayName, boolean isNearby) {
        this.id = id;
        this.displayName = displayName;
        this.hops = hops;
        this.nearby = isNearby;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof NearbyNode) {
            // Nodes that differ only in hops, name or flag are equal; id must be non-null here and
            // in hashCode.
            return ((NearbyNode) obj).id.equals(this.id);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        return "Node{" + this.displayName + ", id=" + this.id + ", hops=" + this.hops + ", isNearby=" + this.nearby + "}";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int iBeginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.id);
        ParcelWriter.writeString(parcel, 3, this.displayName);
        // Header for field 4 sized for one int, followed by the raw value; field 5 stores the flag
        // as 1 or 0 the same way.
        ParcelWriter.writeInt(parcel, 4, 4);
        parcel.writeInt(this.hops);
        ParcelWriter.writeInt(parcel, 5, 4);
        parcel.writeInt(this.nearby ? 1 : 0);
        ParcelWriter.endObjectHeader(parcel, iBeginObjectHeader);
    }
}
