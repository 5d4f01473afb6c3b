/*
 * Holds an integer value and an on/off flag as a parcelable record, written as field 1 (value) and
 * field 2 (flag) and read back by the shared ParcelCreator.
 */
package app.wear.node;

import safeparcel.ParcelWriter;
import parcelable.BaseParcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagPayload extends BaseParcelable {
	public final boolean enabled;
	public final int value;
	public static final Parcelable.Creator<FlagPayload> CREATOR;

	public FlagPayload(final int value, final boolean enabled) {
		this.value = value;
		this.enabled = enabled;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		final int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
		ParcelWriter.writeFieldHeader(parcel, 1, 4);
		parcel.writeInt(this.value);
		ParcelWriter.writeFieldHeader(parcel, 2, 4);
		// The flag goes out as an int, 1 or 0, which the matching creator reads back as a boolean
		// field.
		parcel.writeInt(this.enabled ? 1 : 0);
		ParcelWriter.finishHeader(parcel, beginHeader);
	}

	static {
		// Kind 3 selects the FlagPayload branch of ParcelCreator, so field ids written here must
		// match that branch.
		CREATOR = (Parcelable.Creator)new ParcelCreator(3);
	}
}
