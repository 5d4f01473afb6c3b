package app.wear.node;

import safeparcel.ParcelReader;
import parcelable.ParcelParseException;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
	public final int kind;

	public ParcelCreator(final int kind) {
		this.kind = kind;
	}

	@Override
	public final Object createFromParcel(final Parcel parcel) {
		switch (this.kind) {
		case 0:
		{
			int status = 0;
			NearbyNode nearbyNode = null;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
				case 2:
				{
					status = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 3:
				{
					nearbyNode = (NearbyNode)ParcelReader.readParcelable(parcel, header, NearbyNode.CREATOR);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new NodeWrapper(status, nearbyNode);
		}
		case 1:
		{
			int code = 0;
			String text = null;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
				case 2:
				{
					code = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 3:
				{
					text = ParcelReader.readString(parcel, header);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new TextCode(text, code);
		}
		case 2:
		{
			byte[] data = null;
			int sequence = 0;
			int flags = 0;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
				case 1:
				{
					sequence = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 2:
				{
					flags = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 3:
				{
					data = ParcelReader.readByteArray(parcel, header);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new SequencedData(data, sequence, flags);
		}
		case 3:
		{
			boolean enabled = false;
			int value = 0;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
				case 1:
				{
					value = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 2:
				{
					enabled = ParcelReader.readBoolean(parcel, header);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new FlagPayload(value, enabled);
		}
		case 4:
		{
			String text = null;
			int first = 0;
			int second = 0;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
				case 1:
				{
					text = ParcelReader.readString(parcel, header);
					continue;
				}
				case 2:
				{
					first = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 3:
				{
					second = ParcelReader.readIntField(parcel, header);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new ValuePayload(first, second, text);
		}
		case 5:
		{
			int sourceId = 0;
			byte[] data = null;
			String path = null;
			String type = null;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				final int header = parcel.readInt();
				switch ((char)header) {
				case 2:
				{
					sourceId = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 3:
				{
					path = ParcelReader.readString(parcel, header);
					continue;
				}
				case 4:
				{
					data = ParcelReader.readByteArray(parcel, header);
					continue;
				}
				case 5:
				{
					type = ParcelReader.readString(parcel, header);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new MessageEventParcel(sourceId, path, type, data);
		}
		case 6:
		{
			String name = null;
			DataHolder dataHolder = null;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				final int header = parcel.readInt();
				switch ((char)header) {
				case 1:
				{
					name = ParcelReader.readString(parcel, header);
					continue;
				}
				case 2:
				{
					dataHolder = (DataHolder)ParcelReader.readParcelable(parcel, header, DataHolder.CREATOR);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new DataHolderPayload(name, dataHolder);
		}
		case 7:
		{
			int count = 0;
			boolean nearby = false;
			String name = null;
			String id = null;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				final int header = parcel.readInt();
				switch ((char)header) {
				case 2:
				{
					id = ParcelReader.readString(parcel, header);
					continue;
				}
				case 3:
				{
					name = ParcelReader.readString(parcel, header);
					continue;
				}
				case 4:
				{
					count = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 5:
				{
					nearby = ParcelReader.readBoolean(parcel, header);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new NearbyNode(count, id, name, nearby);
		}
		case 8:
		{
			int status = 0;
			ItemPayload itemPayload = null;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
				case 2:
				{
					status = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 3:
				{
					itemPayload = (ItemPayload)ParcelReader.readParcelable(parcel, header, ItemPayload.CREATOR);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new ItemWrapper(status, itemPayload);
		}
		case 9:
		{
			long time = 0L;
			String second = null;
			String first = null;
			final int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				final int header = parcel.readInt();
				switch ((char)header) {
				case 2:
				{
					first = ParcelReader.readString(parcel, header);
					continue;
				}
				case 3:
				{
					second = ParcelReader.readString(parcel, header);
					continue;
				}
				case 4:
				{
					time = ParcelReader.readLong(parcel, header);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new TimedPayload(time, first, second);
		}
		case 10:
		{
			int code = 0;
			String name = null;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				final int header = parcel.readInt();
				switch ((char)header) {
				case 2:
				{
					code = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 3:
				{
					name = ParcelReader.readString(parcel, header);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new NamedPayload(name, code);
		}
		case 11:
		{
			int status = 0;
			NodeDetails nodeDetails = null;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				final int header = parcel.readInt();
				switch ((char)header) {
				case 2:
				{
					status = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 3:
				{
					nodeDetails = (NodeDetails)ParcelReader.readParcelable(parcel, header, NodeDetails.CREATOR);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new NodeChange(status, nodeDetails);
		}
		case 12:
		{
			int count = 0;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				final int header = parcel.readInt();
				if ((char)header != '\u0002') {
					ParcelReader.skipField(parcel, header);
				}
				else {
					count = ParcelReader.readIntField(parcel, header);
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new CountPayload(count);
		}
		case 13:
		{
			String text = null;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				final int header = parcel.readInt();
				if ((char)header != '\u0001') {
					ParcelReader.skipField(parcel, header);
				}
				else {
					text = ParcelReader.readString(parcel, header);
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new StringPayload(text);
		}
		case 14:
		{
			byte[] data = null;
			int first = 0;
			int second = 0;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
				case 1:
				{
					first = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 2:
				{
					second = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 3:
				{
					data = ParcelReader.readByteArray(parcel, header);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new ByteArrayPayload(data, first, second);
		}
		case 15:
		{
			int end = ParcelReader.readHeader(parcel);
			int first = 0;
			int second = 0;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
				case 2:
				{
					first = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 3:
				{
					second = ParcelReader.readIntField(parcel, header);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new ChannelEvent(first, second);
		}
		case 16:
		{
			int end = ParcelReader.readHeader(parcel);
			int value = 0;
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				if ((char)header != '\u0002') {
					ParcelReader.skipField(parcel, header);
				}
				else {
					value = ParcelReader.readIntField(parcel, header);
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new IntPayload(value);
		}
		case 17:
		{
			ArrayList list = null;
			long time = 0L;
			int status = 0;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
				case 2:
				{
					status = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 3:
				{
					time = ParcelReader.readLong(parcel, header);
					continue;
				}
				case 4:
				{
					list = ParcelReader.readTypedList(parcel, header, TimedPayload.CREATOR);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new TimedListPayload(status, time, list);
		}
		case 18:
		{
			String text = null;
			byte first = 0;
			byte second = 0;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				int header = parcel.readInt();
				switch ((char)header) {
				case 2:
				{
					first = ParcelReader.readByte(parcel, header);
					continue;
				}
				case 3:
				{
					second = ParcelReader.readByte(parcel, header);
					continue;
				}
				case 4:
				{
					text = ParcelReader.readString(parcel, header);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new DownloadReceiver(first, second, text);
		}
		case 19:
		{
			String firstText = null;
			String secondText = null;
			String thirdText = null;
			String fourthText = null;
			String fifthText = null;
			String sixthText = null;
			String lastText = null;
			int id = 0;
			byte firstByte = 0;
			byte secondByte = 0;
			byte thirdByte = 0;
			byte fourthByte = 0;
			int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				final int header = parcel.readInt();
				switch ((char)header) {
				case 2:
				{
					id = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 3:
				{
					firstText = ParcelReader.readString(parcel, header);
					continue;
				}
				case 4:
				{
					secondText = ParcelReader.readString(parcel, header);
					continue;
				}
				case 5:
				{
					thirdText = ParcelReader.readString(parcel, header);
					continue;
				}
				case 6:
				{
					fourthText = ParcelReader.readString(parcel, header);
					continue;
				}
				case 7:
				{
					fifthText = ParcelReader.readString(parcel, header);
					continue;
				}
				case 8:
				{
					sixthText = ParcelReader.readString(parcel, header);
					continue;
				}
				case 9:
				{
					firstByte = ParcelReader.readByte(parcel, header);
					continue;
				}
				case 10:
				{
					secondByte = ParcelReader.readByte(parcel, header);
					continue;
				}
				case 11:
				{
					thirdByte = ParcelReader.readByte(parcel, header);
					continue;
				}
				case 12:
				{
					fourthByte = ParcelReader.readByte(parcel, header);
					continue;
				}
				case 13:
				{
					lastText = ParcelReader.readString(parcel, header);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new ExtendedPayload(id, firstText, secondText, thirdText, fourthText, fifthText, sixthText, firstByte, secondByte, thirdByte, fourthByte, lastText);
		}
		case 20:
		{
			String first = null;
			String second = null;
			ValuePayload valuePayload = null;
			String third = null;
			String fourth = null;
			Float value = null;
			FlagListPayload flagListPayload = null;
			final int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				final int header = parcel.readInt();
				switch ((char)header) {
				case 1:
				{
					first = ParcelReader.readString(parcel, header);
					continue;
				}
				case 2:
				{
					second = ParcelReader.readString(parcel, header);
					continue;
				}
				case 3:
				{
					valuePayload = (ValuePayload)ParcelReader.readParcelable(parcel, header, ValuePayload.CREATOR);
					continue;
				}
				case 4:
				{
					third = ParcelReader.readString(parcel, header);
					continue;
				}
				case 5:
				{
					fourth = ParcelReader.readString(parcel, header);
					continue;
				}
				case 6:
				{
					final int size = ParcelReader.readSize(parcel, header);
					if (size == 0) {
						value = null;
						continue;
					}
					if (size != 4) {
						throw new ParcelParseException("Expected size 4 got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
					}
					value = parcel.readFloat();
					continue;
				}
				case 7:
				{
					flagListPayload = (FlagListPayload)ParcelReader.readParcelable(parcel, header, FlagListPayload.CREATOR);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new OptionalFloatPayload(first, second, valuePayload, third, fourth, value, flagListPayload);
		}
		case 21:
		{
			ValuePayload valuePayload = null;
			ArrayList list = null;
			int status = 0;
			final int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				final int header = parcel.readInt();
				switch ((char)header) {
				case 1:
				{
					status = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 2:
				{
					list = ParcelReader.readTypedList(parcel, header, OptionalFloatPayload.CREATOR);
					continue;
				}
				case 3:
				{
					valuePayload = (ValuePayload)ParcelReader.readParcelable(parcel, header, ValuePayload.CREATOR);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new ListPayload(status, list, valuePayload);
		}
		case 22:
		{
			ArrayList list = null;
			boolean flag = false;
			final int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				final int header = parcel.readInt();
				switch ((char)header) {
				case 1:
				{
					flag = ParcelReader.readBoolean(parcel, header);
					continue;
				}
				case 2:
				{
					list = ParcelReader.readStringList(parcel, header);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new FlagListPayload(list, flag);
		}
		default:
		{
			int value = 0;
			boolean flag = false;
			final int end = ParcelReader.readHeader(parcel);
			while (parcel.dataPosition() < end) {
				final int header = parcel.readInt();
				switch ((char)header) {
				case 1:
				{
					value = ParcelReader.readIntField(parcel, header);
					continue;
				}
				case 2:
				{
					flag = ParcelReader.readBoolean(parcel, header);
					continue;
				}
				default:
				{
					ParcelReader.skipField(parcel, header);
					continue;
				}
				}
			}
			ParcelReader.finishHeader(parcel, end);
			return new DefaultPayload(value, flag);
		}
		}
	}

	@Override
	public final Object[] newArray(final int size) {
		switch (this.kind) {
		case 0: {
			return new NodeWrapper[size];
		}
		case 1: {
			return new TextCode[size];
		}
		case 2: {
			return new SequencedData[size];
		}
		case 3: {
			return new FlagPayload[size];
		}
		case 4: {
			return new ValuePayload[size];
		}
		case 5: {
			return new MessageEventParcel[size];
		}
		case 6: {
			return new DataHolderPayload[size];
		}
		case 7: {
			return new NearbyNode[size];
		}
		case 8: {
			return new ItemWrapper[size];
		}
		case 9: {
			return new TimedPayload[size];
		}
		case 10: {
			return new NamedPayload[size];
		}
		case 11: {
			return new NodeChange[size];
		}
		case 12: {
			return new CountPayload[size];
		}
		case 13: {
			return new StringPayload[size];
		}
		case 14: {
			return new ByteArrayPayload[size];
		}
		case 15: {
			return new ChannelEvent[size];
		}
		case 16: {
			return new IntPayload[size];
		}
		case 17: {
			return new TimedListPayload[size];
		}
		case 18: {
			return new DownloadReceiver[size];
		}
		case 19: {
			return new ExtendedPayload[size];
		}
		case 20: {
			return new OptionalFloatPayload[size];
		}
		case 21: {
			return new ListPayload[size];
		}
		case 22: {
			return new FlagListPayload[size];
		}
		default: {
			return new DefaultPayload[size];
		}
		}
	}
}
