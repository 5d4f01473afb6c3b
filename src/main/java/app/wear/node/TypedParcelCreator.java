/*
 * Turns header-framed parcels into one of thirty value classes and allocates typed arrays for
 * them, with the type fixed at construction choosing the class in both createFromParcel and
 * newArray. Each createFromParcel branch follows one pattern: readHeader yields the object's end
 * position, and a loop reads one int header per field and dispatches on its low 16 bits. Matched
 * values land in locals that start as null, 0 or false, unmatched ids are skipped, and ensureAtEnd
 * runs before the locals reach the constructor. Some branches nest other creators, including
 * NodeStatus.CREATOR, which is itself an instance of this class.
 */
package app.wear.node;

import safeparcel.ParcelReader;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.wearable.AppTheme;
import com.google.android.gms.wearable.ConnectionConfiguration;
import com.google.android.gms.wearable.internal.DataItemAssetParcelable;

import java.util.ArrayList;

/* One creator for many parcelable types; the type selects which one is read or allocated. */
public final class TypedParcelCreator implements Parcelable.Creator {
    /**
     * Set once by the constructor; 0 to 28 select the listed classes, and any other value,
     * negatives included, falls to the default branches, so both methods then produce
     * PendingUpdate.
     */
    public final int type;

    /**
     * No range check is made, so an unlisted type is accepted here and only shows up as
     * PendingUpdate results; NodeStatus builds its CREATOR with 3.
     */
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Reads one object starting at the parcel's current position. The class returned for a type
     * always matches the array class newArray allocates for it, so both switches must change
     * together when a type is added or renumbered.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Each case loops until the position reaches the object's end before returning, so the
        // next read, such as another list element, starts past this object.
        switch (this.type) {
            case 0: {
                // readHeader consumes the object header and returns the position where this object
                // ends; the loop stops once dataPosition reaches it, which only happens if every
                // helper, skipUnknownField included, consumes the field it was given.
                int end = ParcelReader.readHeader(parcel);
                ArrayList nodes = null;
                String name = null;
                // Fields may arrive in any order and may be absent; the loop tests position
                // against end, not a field count.
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // The char cast keeps the low 16 bits of the header as the field id, so a
                    // header of 0x00050003 selects id 3; the whole header, not just the id, is
                    // still handed to each helper.
                    char field = (char) header;
                    if (field == 2) {
                        // A repeated id overwrites the earlier value, and a missing one leaves
                        // name null for NearbyNodeResult; every branch below behaves this way.
                        name = ParcelReader.createString(parcel, header);
                    } else if (field != 3) {
                        // Unknown ids are skipped rather than rejected, so extra fields from a
                        // writer do not stop the read.
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Elements are rebuilt through NearbyNode.CREATOR, which is defined
                        // outside this class.
                        nodes = ParcelReader.createTypedList(parcel, header, NearbyNode.CREATOR);
                    }
                }
                // Every branch calls this with the end value from its own readHeader; keep that
                // pairing when adding a type.
                ParcelReader.ensureAtEnd(parcel, end);
                return new NearbyNodeResult(name, nodes);
            }
            case 1: {
                int end = ParcelReader.readHeader(parcel);
                // The three ints default to 0 and nodeInfo to null when their ids never appear.
                int first = 0;
                NodeInfo nodeInfo = null;
                int second = 0;
                int third = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        // NodeInfo is read through its own CREATOR. Ids 3, 4 and 5 fill first,
                        // second and third, and the constructor takes nodeInfo ahead of them
                        // whatever order the fields arrive in.
                        nodeInfo = (NodeInfo) ParcelReader.createParcelable(parcel, header, NodeInfo.CREATOR);
                    } else if (field == 3) {
                        first = ParcelReader.readInt(parcel, header);
                    } else if (field == 4) {
                        second = ParcelReader.readInt(parcel, header);
                    } else if (field != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        third = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ConnectionUpdate(nodeInfo, first, second, third);
            }
            // Three strings under ids 2, 3 and 4 map positionally onto NodeInfo's constructor; any
            // that are left out arrive as null.
            case 2: {
                int end = ParcelReader.readHeader(parcel);
                String first = null;
                String second = null;
                String third = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        first = ParcelReader.createString(parcel, header);
                    } else if (field == 3) {
                        second = ParcelReader.createString(parcel, header);
                    } else if (field != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        third = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new NodeInfo(first, second, third);
            }
            // Mirrors NodeStatus.writeToParcel: id 1 carries the id string and id 2 the connected
            // flag, which that writer stores as an int 1 or 0. A parcel lacking id 2 gives
            // connected false.
            case 3: {
                int end = ParcelReader.readHeader(parcel);
                boolean connected = false;
                String id = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        id = ParcelReader.createString(parcel, header);
                    } else if (field != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        connected = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new NodeStatus(id, connected);
            }
            // Cases 4, 5 and 6 share one layout, a single int under id 2, and differ only in the
            // class built; without that field the value is 0.
            case 4: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Same low-16-bit id test as elsewhere, done inline because only one id is
                    // matched.
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        value = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new CountHolder(value);
            }
            // Identical layout to case 4; only the constructed class differs.
            case 5: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        value = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new EpisodeMetadata(value);
            }
            case 6: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        value = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new DownloadItem(value);
            }
            // Ids start at 1 here: the int is id 1 and the string id 2, yet DateSortKey takes text
            // first, the reverse of the id order.
            case 7: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new DateSortKey(text, value);
            }
            // Six fields, ids 1 to 6, dispatched by a switch instead of an if chain; constructor
            // arguments follow id order, so value comes from id 1 and flag1 to flag4 from ids 2 to
            // 5.
            case 8: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                boolean flag1 = false;
                boolean flag2 = false;
                boolean flag3 = false;
                boolean flag4 = false;
                ArrayList statuses = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Each case ends with break, so exactly one helper consumes the field before
                    // the next header is read; a missing break would hand one field to two
                    // helpers.
                    switch ((char) header) {
                        case 1:
                            value = ParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            flag1 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 3:
                            flag2 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 4:
                            flag3 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 5:
                            flag4 = ParcelReader.readBoolean(parcel, header);
                            break;
                        case 6:
                            // Elements are read by NodeStatus.CREATOR, a TypedParcelCreator with
                            // type 3, so each one is decoded by the case 3 branch of that other
                            // instance.
                            statuses = ParcelReader.createTypedList(parcel, header, NodeStatus.CREATOR);
                            break;
                        default:
                            ParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // statuses is null, not empty, when id 6 never appears.
                return new AppPrefs(value, flag1, flag2, flag3, flag4, statuses);
            }
            // The only branch whose result class, DataItemAssetParcelable, comes from the wearable
            // library rather than this package; two strings under ids 2 and 3 fill it in order.
            case 9: {
                int end = ParcelReader.readHeader(parcel);
                String first = null;
                String second = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        first = ParcelReader.createString(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        second = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new DataItemAssetParcelable(first, second);
            }
            // Ids 2, 4 and 5 are matched; an id 3 field, if present, is skipped like any unknown
            // one. The Uri goes through Uri.CREATOR, the Bundle and byte array through their own
            // helpers, and each stays null when absent.
            case 10: {
                int end = ParcelReader.readHeader(parcel);
                Uri uri = null;
                Bundle bundle = null;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        uri = (Uri) ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    } else if (field == 4) {
                        bundle = ParcelReader.createBundle(parcel, header);
                    } else if (field != 5) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bytes = ParcelReader.createByteArray(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // All three arguments may be null; AssetPayload receives them in id order 2, 4, 5.
                return new AssetPayload(uri, bundle, bytes);
            }
            // Two ints under ids 2 and 3, passed in that order; either one stays 0 when missing.
            case 11: {
                int end = ParcelReader.readHeader(parcel);
                int first = 0;
                int second = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        first = ParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        second = ParcelReader.readInt(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new VersionInfo(first, second);
            }
            // A single byte array under id 1; RawData gets null when that field is absent. Case 28
            // reads lists of this same class.
            case 12: {
                int end = ParcelReader.readHeader(parcel);
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 1) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bytes = ParcelReader.createByteArray(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new RawData(bytes);
            }
            // The int is id 2 and the list id 3, whose elements are read by
            // NearbyNodeResult.CREATOR, the class case 0 builds.
            case 13: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                ArrayList results = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        results = ParcelReader.createTypedList(parcel, header, NearbyNodeResult.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // results is null, not empty, when id 3 is absent.
                return new NearbyResult(value, results);
            }
            // Locals are declared theme first, but the int at id 2 is the first constructor
            // argument and the AppTheme at id 3 the second.
            case 14: {
                int end = ParcelReader.readHeader(parcel);
                AppTheme appTheme = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // AppTheme comes from the wearable library and is rebuilt by its own
                        // CREATOR; when it is absent, SortKeys gets null.
                        appTheme = (AppTheme) ParcelReader.createParcelable(parcel, header, AppTheme.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new SortKeys(value, appTheme);
            }
            // Uses ids 1 and 2, whereas cases 19 and 21 put the same int-and-flag shape under ids
            // 2 and 3; copying the wrong branch as a template would misplace both fields.
            case 15: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new DialogClickListener(value, flag);
            }
            case 16: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                NearbyNodeResult nearbyNodeResult = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The cast requires NearbyNodeResult.CREATOR to return that class;
                        // otherwise a ClassCastException ends the read.
                        nearbyNodeResult = (NearbyNodeResult) ParcelReader.createParcelable(parcel, header, NearbyNodeResult.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new NodeResponse(value, nearbyNodeResult);
            }
            // Cases 17, 18 and the default branch share one layout, an int under id 2 and a
            // ParcelFileDescriptor under id 3, and differ only in building FileHandle,
            // StreamHandle or PendingUpdate.
            case 17: {
                int end = ParcelReader.readHeader(parcel);
                ParcelFileDescriptor descriptor = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The descriptor is rebuilt through ParcelFileDescriptor.CREATOR; this
                        // method keeps no reference and closes nothing, handing it straight to
                        // FileHandle.
                        descriptor = (ParcelFileDescriptor) ParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new FileHandle(value, descriptor);
            }
            case 18: {
                int end = ParcelReader.readHeader(parcel);
                ParcelFileDescriptor descriptor = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Same descriptor handling as case 17; only StreamHandle receives it.
                        descriptor = (ParcelFileDescriptor) ParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new StreamHandle(value, descriptor);
            }
            // Same layout as case 21, an int at id 2 and a flag at id 3; only the result class
            // differs.
            case 19: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new FlagHolder(value, flag);
            }
            // Three fields under ids 2 to 4, an int then two flags, passed to AppPreferences in id
            // order.
            case 20: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                boolean flag1 = false;
                boolean flag2 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field == 3) {
                        flag1 = ParcelReader.readBoolean(parcel, header);
                    } else if (field != 4) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag2 = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new AppPreferences(value, flag1, flag2);
            }
            case 21: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag = ParcelReader.readBoolean(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ToggleState(value, flag);
            }
            // As in cases 7 and 27, the string goes first to the constructor although its id, 3,
            // is higher than the int's id, 2.
            case 22: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new NamedCount(text, value);
            }
            // A single ConnectionConfiguration under id 3, read through the library's CREATOR;
            // null when absent.
            case 23: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                ConnectionConfiguration configuration = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        configuration = (ConnectionConfiguration) ParcelReader.createParcelable(parcel, header, ConnectionConfiguration.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ConnectionOptions(value, configuration);
            }
            case 24: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                ConnectionConfiguration[] configurations = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // The cast to ConnectionConfiguration[] needs the helper to allocate an
                        // array of that component class from the creator passed in; a plain
                        // Object[] would throw ClassCastException here.
                        configurations = (ConnectionConfiguration[]) ParcelReader.createTypedArray(parcel, header, ConnectionConfiguration.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new ConnectionOptionsArray(value, configurations);
            }
            // The NearbyNode list sits under id 3 as in case 0, but id 2 here carries an int
            // rather than a name string.
            case 25: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                ArrayList nodes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        nodes = ParcelReader.createTypedList(parcel, header, NearbyNode.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // nodes is null, not empty, when the list field is missing.
                return new NodeListResult(value, nodes);
            }
            // Nests one AssetPayload, the class case 10 builds, read through AssetPayload.CREATOR
            // under id 3.
            case 26: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                AssetPayload assetPayload = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        assetPayload = (AssetPayload) ParcelReader.createParcelable(parcel, header, AssetPayload.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PayloadHolder(value, assetPayload);
            }
            // Same int-at-2, string-at-3 layout as case 22, with the string again passed first.
            case 27: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                String text = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        text = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new LabeledCount(text, value);
            }
            // Ids start at 1: the int is id 1 and the list id 2, and each element is read by
            // RawData.CREATOR, the class case 12 builds.
            case 28: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                ArrayList items = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 1) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 2) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        items = ParcelReader.createTypedList(parcel, header, RawData.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                // items stays null without id 2, and value stays 0 when id 1 is absent.
                return new RawDataList(value, items);
            }
            // Reached for every type outside 0 to 28; the layout matches cases 17 and 18.
            default: {
                int end = ParcelReader.readHeader(parcel);
                int value = 0;
                ParcelFileDescriptor descriptor = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char field = (char) header;
                    if (field == 2) {
                        value = ParcelReader.readInt(parcel, header);
                    } else if (field != 3) {
                        ParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Descriptor handling as in case 17, passed to PendingUpdate.
                        descriptor = (ParcelFileDescriptor) ParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new PendingUpdate(value, descriptor);
            }
        }
    }

    /**
     * Allocates a null-filled array of the class that the same type yields in createFromParcel, so
     * arrays and lists of these objects get the right component type; type 3 with size 2 gives
     * NodeStatus[2], and a negative size throws NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Mirrors the createFromParcel switch case for case; a type mapped to one class there must
        // map to the same array class here.
        switch (this.type) {
            case 0:
                return new NearbyNodeResult[size];
            case 1:
                return new ConnectionUpdate[size];
            case 2:
                return new NodeInfo[size];
            case 3:
                // Matches NodeStatus.CREATOR, so arrays of NodeStatus come from here.
                return new NodeStatus[size];
            case 4:
                return new CountHolder[size];
            case 5:
                return new EpisodeMetadata[size];
            case 6:
                return new DownloadItem[size];
            case 7:
                return new DateSortKey[size];
            case 8:
                return new AppPrefs[size];
            case 9:
                return new DataItemAssetParcelable[size];
            case 10:
                return new AssetPayload[size];
            case 11:
                return new VersionInfo[size];
            case 12:
                return new RawData[size];
            case 13:
                return new NearbyResult[size];
            case 14:
                return new SortKeys[size];
            case 15:
                return new DialogClickListener[size];
            case 16:
                return new NodeResponse[size];
            case 17:
                return new FileHandle[size];
            case 18:
                return new StreamHandle[size];
            case 19:
                return new FlagHolder[size];
            case 20:
                return new AppPreferences[size];
            case 21:
                return new ToggleState[size];
            case 22:
                return new NamedCount[size];
            case 23:
                return new ConnectionOptions[size];
            case 24:
                return new ConnectionOptionsArray[size];
            case 25:
                return new NodeListResult[size];
            case 26:
                return new PayloadHolder[size];
            case 27:
                return new LabeledCount[size];
            case 28:
                return new RawDataList[size];
            // Pairs with the default branch of createFromParcel, so any unlisted type reads and
            // allocates PendingUpdate consistently.
            default:
                return new PendingUpdate[size];
        }
    }
}
