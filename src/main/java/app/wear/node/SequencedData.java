/*
 * Bundles a sequence number, an int of flags and a byte array as a parcelable record. Fields 1 to
 * 3 are written in that order, and ParcelCreator kind 2 reads them back by id.
 */
package app.wear.node;

import safeparcel.ParcelWriter;
import parcelable.BaseParcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class SequencedData extends BaseParcelable {
	public final byte[] data;
	public final int flags;
	public final int sequence;
	public static final Parcelable.Creator<SequencedData> CREATOR;

	/**
	 * The constructor takes data first while the parcel writes sequence first; kind 2 calls it in
	 * this same argument order.
	 */
	public SequencedData(final byte[] data, final int sequence, final int flags) {
		this.sequence = sequence;
		this.flags = flags;
		this.data = data;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int writeFlags) {
		final int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
		ParcelWriter.writeFieldHeader(parcel, 1, 4);
		parcel.writeInt(this.sequence);
		ParcelWriter.writeFieldHeader(parcel, 2, 4);
		parcel.writeInt(this.flags);
		ParcelWriter.writeByteArray(parcel, 3, this.data);
		ParcelWriter.finishHeader(parcel, beginHeader);
	}

	static {
		// Kind 2 selects the SequencedData branch of ParcelCreator.
		CREATOR = (Parcelable.Creator)new ParcelCreator(2);
	}
}
