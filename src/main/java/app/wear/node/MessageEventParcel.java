/*
 * Carries one message event (a source id, a path, a type string and an optional byte payload) as a
 * parcelable record. writeToParcel emits fields 2 to 5, and ParcelCreator kind 5 reads them back
 * into the same constructor. toString reports the payload length rather than its bytes.
 */
package app.wear.node;

import safeparcel.ParcelWriter;
import parcelable.BaseParcelable;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class MessageEventParcel extends BaseParcelable {
	public final byte[] data;
	public final String path;
	public final int sourceId;
	public final String type;
	public static final Parcelable.Creator<MessageEventParcel> CREATOR;

	public MessageEventParcel(final int sourceId, final String path, final String type, final byte[] data) {
		this.sourceId = sourceId;
		this.path = path;
		this.data = data;
		this.type = type;
	}

	@Override
	public final String toString() {
		final byte[] data = this.data;
		Serializable value;
		// A missing payload prints as "null" instead of a size, so toString never dereferences a
		// null array.
		if (data == null) {
			value = "null";
		}
		else {
			value = data.length;
		}
		return "MessageEventParcelable[" + this.sourceId + "," + this.path + ", size=" + value.toString() + "]";
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		final int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
		// Field numbering starts at 2 here; creator kind 5 skips any id it does not know.
		ParcelWriter.writeFieldHeader(parcel, 2, 4);
		parcel.writeInt(this.sourceId);
		ParcelWriter.writeString(parcel, 3, this.path);
		ParcelWriter.writeByteArray(parcel, 4, this.data);
		ParcelWriter.writeString(parcel, 5, this.type);
		ParcelWriter.finishHeader(parcel, beginHeader);
	}

	static {
		// Kind 5 routes parcel reading to the MessageEventParcel branch.
		CREATOR = (Parcelable.Creator)new ParcelCreator(5);
	}
}
