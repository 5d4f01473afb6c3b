/*
 * Immutable pair of a node id and a connected flag, compared and hashed on both fields, and
 * written as string field 1 and int field 2, which TypedParcelCreator case 3, its CREATOR, reads
 * back.
 */
package app.wear.node;

import safeparcel.ParcelWriter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class NodeStatus extends parcelable.BaseParcelable {
    public static final Parcelable.Creator<NodeStatus> CREATOR = new TypedParcelCreator(3);
    public final boolean connected;
    public final String id;

    public NodeStatus(String id, boolean connected) {
        this.id = id;
        this.connected = connected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof NodeStatus) {
            return this.id.equals(((NodeStatus) obj).id) && this.connected == ((NodeStatus) obj).connected;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Covers the same two fields that equals compares, so equal statuses hash alike; a null id
        // hashes without error here.
        return Arrays.hashCode(new Object[]{this.id, Boolean.valueOf(this.connected)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int iBeginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.id);
        ParcelWriter.writeInt(parcel, 2, 4);
        // connected is stored as an int 1 or 0 under field 2.
        parcel.writeInt(this.connected ? 1 : 0);
        ParcelWriter.endObjectHeader(parcel, iBeginObjectHeader);
    }
}
