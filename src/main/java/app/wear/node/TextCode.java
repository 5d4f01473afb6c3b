/*
 * Pairs a text string with an integer code as a parcelable record, written as field 2 (code) and
 * field 3 (text). ParcelCreator kind 1 reads these ids back and rebuilds it.
 */
package app.wear.node;

import safeparcel.ParcelWriter;
import parcelable.BaseParcelable;

import android.os.Parcel;
import android.os.Parcelable;

public final class TextCode extends BaseParcelable {
	public final int code;
	public final String text;
	public static final Parcelable.Creator<TextCode> CREATOR;

	/**
	 * The arguments come text first, unlike the write order, and kind 1 calls the constructor with
	 * them in this order.
	 */
	public TextCode(final String text, final int code) {
		this.code = code;
		this.text = text;
	}

	@Override
	public final void writeToParcel(final Parcel parcel, final int flags) {
		final int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
		ParcelWriter.writeFieldHeader(parcel, 2, 4);
		parcel.writeInt(this.code);
		ParcelWriter.writeString(parcel, 3, this.text);
		ParcelWriter.finishHeader(parcel, beginHeader);
	}

	static {
		CREATOR = (Parcelable.Creator)new ParcelCreator(1);
	}
}
