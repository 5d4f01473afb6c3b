/*
 * Rebuilds Parcelable objects from a Parcel, with the class chosen by the int given to the
 * constructor, and writes one of them, GmsServiceRequest, back out in a tagged layout.
 * createFromParcel and newArray switch on the same type value, so one instance serves one class
 * for both single objects and arrays. Values 0 through 28 each name a class, and anything else
 * falls back to ParcelableDefault. Most tagged cases share one loop: validateObjectHeader gives an
 * end position, header ints are read until that end, the low 16 bits of each header pick a field,
 * unknown ids go to skipUnknownField, and ensureAtEnd runs before the constructor.
 * writeGmsServiceRequest writes the layout that case 16 reads, so their field ids must stay in
 * step.
 */
package app.parcelable;

import entries.ParcelableEntry;

import gmscommon.ConnectionResult;
import gmscommon.Feature;

import gmsinternal.AccountAccessRequest;
import gmsinternal.AuthCallbackResponse;
import gmsinternal.ConnectionInfo;
import gmsinternal.DialogClickListener;
import gmsinternal.GmsServiceRequest;
import gmsinternal.PermissionRequest;
import gmsinternal.ServerFlags;
import gmsinternal.ServiceResponse;

import items.ParcelableItem;
import items.ParcelableTag;

import records.ParcelableRecord;

import safeparcel.ParcelReader;
import safeparcel.ParcelWriter;

import states.ParcelableBlob;
import states.ParcelableBundle;
import states.ParcelableChunk;
import states.ParcelableDefault;
import states.ParcelableMark;
import states.ParcelableSlot;

import tokens.ParcelableSpec;
import tokens.ParcelableToken;

import values.ParcelableValue;

import versioning.NamedVersion;

import widget.FloatListParcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.database.CursorWindow;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import java.util.ArrayList;

/**
 * The raw Parcelable.Creator type is implemented, so both methods return Object and callers must
 * cast the result to the class their type value selects.
 */
public final class ParcelCreator implements Parcelable.Creator {
    // Selects which parcelable class this creator builds.
    public final int type;

    /**
     * The selector is stored with no range check, so any int is accepted; a value outside 0
     * through 28 makes both methods build ParcelableDefault objects instead of failing.
     */
    public ParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Writes a request as one tagged object so that case 16 of createFromParcel can read it back
     * field by field. Field ids 1 through 8 and 10 through 15 are written, and neither side uses
     * id 9. A field id changed here has to be changed in the reader's switch too.
     */
    public static void writeGmsServiceRequest(GmsServiceRequest request, Parcel parcel, int flags) {
        // The start position returned here must be kept and passed to finishObjectHeader after the
        // last field is written.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        int version = request.version;
        // For each int field, the size argument 4 equals the four bytes written by the writeInt
        // that follows. Turning a field into a long would need both the size and the write call
        // changed together.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        int serviceId = request.serviceId;
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(serviceId);
        int clientVersion = request.clientVersion;
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(clientVersion);
        // Strings, the binder, arrays, the bundle and the account go through ParcelWriter helpers
        // that take the field id and write their own headers, unlike the int fields above.
        ParcelWriter.writeString(parcel, 4, request.callingPackage);
        ParcelWriter.writeIBinder(parcel, 5, request.binder);
        // The caller's flags are handed to the helpers that write nested parcelables and typed
        // arrays, namely scopes, account and both feature arrays.
        ParcelWriter.writeTypedArray(parcel, 6, request.scopes, flags);
        ParcelWriter.writeBundle(parcel, 7, request.extras);
        ParcelWriter.writeParcelable(parcel, 8, request.account, flags);
        // Ids jump from 8 to 10 here. On the reading side an incoming id 9 would reach
        // skipUnknownField.
        ParcelWriter.writeTypedArray(parcel, 10, request.defaultFeatures, flags);
        ParcelWriter.writeTypedArray(parcel, 11, request.apiFeatures, flags);
        boolean requestsTelemetry = request.requestsTelemetry;
        ParcelWriter.writeHeader(parcel, 12, 4);
        // Booleans are sent as the int 1 or 0 under a 4-byte header, the form that case 16 reads
        // back with ParcelReader.readBoolean for ids 12 and 14.
        parcel.writeInt(requestsTelemetry ? 1 : 0);
        int requestType = request.requestType;
        ParcelWriter.writeHeader(parcel, 13, 4);
        parcel.writeInt(requestType);
        boolean restricted = request.restricted;
        ParcelWriter.writeHeader(parcel, 14, 4);
        parcel.writeInt(restricted ? 1 : 0);
        ParcelWriter.writeString(parcel, 15, request.tag);
        // Pairs with beginObjectHeader on the first line and must come after every field has been
        // written.
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Reads one object of the class chosen by type from the current position of in. In the tagged
     * cases fields may arrive in any order. An absent field keeps the initial value of its local.
     * A repeated id simply overwrites the earlier value, because each match reassigns the local.
     */
    @Override
    public final Object createFromParcel(Parcel in) {
        switch (this.type) {
            case 0:
                // Case 0 has no field tags: an int and then a nested parcelable are read one after
                // the other, so the sender must have written exactly that order. DateSortKey's
                // class loader is used to resolve the nested parcelable's class.
                DateSortKey dateSortKey = new DateSortKey();
                dateSortKey.type = in.readInt();
                dateSortKey.value = (ParcelableValue) in.readParcelable(DateSortKey.class.getClassLoader());
                return dateSortKey;
            case 1:
                // The whole read is handed to ParcelImpl's own creator; nothing is read here.
                return ParcelImpl.CREATOR.createFromParcel(in);
            case 2:
                // The returned end position bounds the field loop below, and the same value is
                // later passed to ensureAtEnd.
                int accountEnd = ParcelReader.validateObjectHeader(in);
                int accountVersion = 0;
                String accountId = null;
                String idToken = null;
                String email = null;
                String displayName = null;
                Uri uri = null;
                String serverAuthCode = null;
                String obfuscatedId = null;
                ArrayList scopeList = null;
                String givenName = null;
                String familyName = null;
                long expirationTime = 0;
                // Keeps going while the data position is inside this object; each pass reads one
                // header and consumes one field through the reader call that the id selects.
                while (in.dataPosition() < accountEnd) {
                    int accountHeader = in.readInt();
                    // Casting the header to char keeps its low 16 bits as the field id, e.g. a
                    // header of 0x00040003 gives id 3. The escape literals below are those ids
                    // written as chars: '\b' is 8, '\t' is 9, '\n' is 10 and '\f' is 12.
                    switch ((char) accountHeader) {
                        case 1:
                            accountVersion = ParcelReader.readInt(in, accountHeader);
                            break;
                        case 2:
                            accountId = ParcelReader.createString(in, accountHeader);
                            break;
                        case 3:
                            idToken = ParcelReader.createString(in, accountHeader);
                            break;
                        case 4:
                            email = ParcelReader.createString(in, accountHeader);
                            break;
                        case 5:
                            displayName = ParcelReader.createString(in, accountHeader);
                            break;
                        case 6:
                            uri = (Uri) ParcelReader.createParcelable(in, accountHeader, Uri.CREATOR);
                            break;
                        case 7:
                            serverAuthCode = ParcelReader.createString(in, accountHeader);
                            break;
                        case '\b':
                            // Id 8 is the only long field in this object; every other id here is
                            // read as an int, a string, a Uri or a list.
                            expirationTime = ParcelReader.readLong(in, accountHeader);
                            break;
                        case '\t':
                            obfuscatedId = ParcelReader.createString(in, accountHeader);
                            break;
                        case '\n':
                            // A typed list built with Scope.CREATOR; if id 10 never appears, the
                            // list stays null rather than empty.
                            scopeList = ParcelReader.createTypedList(in, accountHeader, Scope.CREATOR);
                            break;
                        case 11:
                            givenName = ParcelReader.createString(in, accountHeader);
                            break;
                        case '\f':
                            familyName = ParcelReader.createString(in, accountHeader);
                            break;
                        default:
                            // Any id not listed, such as 13 or higher, is passed to
                            // skipUnknownField, so extra fields do not stop the loop.
                            ParcelReader.skipUnknownField(in, accountHeader);
                            break;
                    }
                }
                // Runs once the loop has left the object, with the same end value, before any
                // object is built.
                ParcelReader.ensureAtEnd(in, accountEnd);
                // Arguments are passed in field id order 1 through 12. A field that never appeared
                // stays null, or 0 for the version and the expiration time.
                return new GoogleSignInAccount(accountVersion, accountId, idToken, email, displayName, uri, serverAuthCode, expirationTime, obfuscatedId, scopeList, givenName, familyName);
            case 3:
                int resultEnd = ParcelReader.validateObjectHeader(in);
                PendingIntent pendingIntent = null;
                String resultMessage = null;
                int resultCode = 0;
                int resultVersion = 0;
                while (in.dataPosition() < resultEnd) {
                    int resultHeader = in.readInt();
                    char resultField = (char) resultHeader;
                    // The id checks run in sequence, and the final else is reached only for id 4.
                    // Every other unmatched id was already caught by the != 4 test and skipped.
                    if (resultField == 1) {
                        resultVersion = ParcelReader.readInt(in, resultHeader);
                    } else if (resultField == 2) {
                        resultCode = ParcelReader.readInt(in, resultHeader);
                    } else if (resultField == 3) {
                        pendingIntent = (PendingIntent) ParcelReader.createParcelable(in, resultHeader, PendingIntent.CREATOR);
                    } else if (resultField != 4) {
                        ParcelReader.skipUnknownField(in, resultHeader);
                    } else {
                        resultMessage = ParcelReader.createString(in, resultHeader);
                    }
                }
                ParcelReader.ensureAtEnd(in, resultEnd);
                // The constructor takes version, code, intent and message, which is id order 1 to
                // 4.
                return new ConnectionResult(resultVersion, resultCode, pendingIntent, resultMessage);
            case 4:
                int featureEnd = ParcelReader.validateObjectHeader(in);
                // Defaults to -1 when id 3 is absent, while the name and code default to null and
                // 0.
                long featureVersion = -1;
                int featureCode = 0;
                String featureName = null;
                while (in.dataPosition() < featureEnd) {
                    int featureHeader = in.readInt();
                    char featureField = (char) featureHeader;
                    if (featureField == 1) {
                        featureName = ParcelReader.createString(in, featureHeader);
                    } else if (featureField == 2) {
                        featureCode = ParcelReader.readInt(in, featureHeader);
                    } else if (featureField != 3) {
                        ParcelReader.skipUnknownField(in, featureHeader);
                    } else {
                        featureVersion = ParcelReader.readLong(in, featureHeader);
                    }
                }
                ParcelReader.ensureAtEnd(in, featureEnd);
                // Constructor order is name, code, version, matching ids 1, 2 and 3.
                return new Feature(featureName, featureCode, featureVersion);
            case 5:
                // Only two fields are read, id 1 as the version and id 2 as the URI string. The
                // constructor takes them in reverse, URI first.
                int scopeEnd = ParcelReader.validateObjectHeader(in);
                int scopeVersion = 0;
                String scopeUri = null;
                while (in.dataPosition() < scopeEnd) {
                    int scopeHeader = in.readInt();
                    char scopeField = (char) scopeHeader;
                    if (scopeField == 1) {
                        scopeVersion = ParcelReader.readInt(in, scopeHeader);
                    } else if (scopeField != 2) {
                        ParcelReader.skipUnknownField(in, scopeHeader);
                    } else {
                        scopeUri = ParcelReader.createString(in, scopeHeader);
                    }
                }
                ParcelReader.ensureAtEnd(in, scopeEnd);
                return new Scope(scopeUri, scopeVersion);
            case 6:
                // Id 1 is the code, 2 the message, 3 a PendingIntent and 4 a nested
                // ConnectionResult. The constructor receives code, message, intent and result in
                // that id order.
                int statusEnd = ParcelReader.validateObjectHeader(in);
                String statusMessage = null;
                int statusCode = 0;
                ConnectionResult statusResult = null;
                PendingIntent statusIntent = null;
                while (in.dataPosition() < statusEnd) {
                    int statusHeader = in.readInt();
                    char statusField = (char) statusHeader;
                    if (statusField == 1) {
                        statusCode = ParcelReader.readInt(in, statusHeader);
                    } else if (statusField == 2) {
                        statusMessage = ParcelReader.createString(in, statusHeader);
                    } else if (statusField == 3) {
                        statusIntent = (PendingIntent) ParcelReader.createParcelable(in, statusHeader, PendingIntent.CREATOR);
                    } else if (statusField != 4) {
                        ParcelReader.skipUnknownField(in, statusHeader);
                    } else {
                        // The nested result is parsed with ConnectionResult.CREATOR, so its layout
                        // is whatever that creator reads.
                        statusResult = (ConnectionResult) ParcelReader.createParcelable(in, statusHeader, ConnectionResult.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(in, statusEnd);
                return new Status(statusCode, statusMessage, statusIntent, statusResult);
            case 7:
                // FloatListParcel's own constructor reads from in first. Only after it returns are
                // the remaining values read, in the fixed order from, to, list, step size, boolean
                // array, so the writer must emit them in that sequence.
                FloatListParcel floatListParcel = new FloatListParcel(in);
                floatListParcel.valueFrom = in.readFloat();
                floatListParcel.valueTo = in.readFloat();
                ArrayList floatValues = new ArrayList();
                floatListParcel.values = floatValues;
                // The list is attached to the object before it is filled, so the Float elements
                // read here end up in floatListParcel.values; Float's class loader resolves them.
                in.readList(floatValues, Float.class.getClassLoader());
                floatListParcel.stepSize = in.readFloat();
                // Only the first element of the boolean array is kept. An empty array would throw
                // ArrayIndexOutOfBoundsException at this index.
                floatListParcel.hasFocus = in.createBooleanArray()[0];
                return floatListParcel;
            case 8:
                int holderEnd = ParcelReader.validateObjectHeader(in);
                int holderVersion = 0;
                CursorWindow[] windows = null;
                Bundle metadata = null;
                String[] columns = null;
                int holderStatus = 0;
                while (in.dataPosition() < holderEnd) {
                    int holderHeader = in.readInt();
                    char holderField = (char) holderHeader;
                    if (holderField == 1) {
                        // Column names are read by hand. readSize gives the field's size and the
                        // current position marks its start. A size of 0 leaves columns null.
                        // Otherwise createStringArray reads the names, and setDataPosition jumps
                        // to start plus size, so the next header is read at the field's exact end
                        // whatever the array consumed.
                        int columnsSize = ParcelReader.readSize(in, holderHeader);
                        int columnsPosition = in.dataPosition();
                        if (columnsSize != 0) {
                            columns = in.createStringArray();
                            in.setDataPosition(columnsPosition + columnsSize);
                        } else {
                            columns = null;
                        }
                    } else if (holderField == 2) {
                        windows = (CursorWindow[]) ParcelReader.createTypedArray(in, holderHeader, CursorWindow.CREATOR);
                    } else if (holderField == 3) {
                        holderStatus = ParcelReader.readInt(in, holderHeader);
                    } else if (holderField == 4) {
                        metadata = ParcelReader.createBundle(in, holderHeader);
                    } else if (holderField != 1000) {
                        ParcelReader.skipUnknownField(in, holderHeader);
                    } else {
                        holderVersion = ParcelReader.readInt(in, holderHeader);
                    }
                }
                ParcelReader.ensureAtEnd(in, holderEnd);
                // Built from version, column names, windows, status and metadata; the lookup data
                // below is filled in afterwards on this same object.
                DataHolder dataHolder = new DataHolder(holderVersion, columns, windows, holderStatus, metadata);
                // Index the column names, then record each window's starting row offset.
                dataHolder.q = new Bundle();
                int column = 0;
                // Loops until every name in dataHolder.p has been put into q under its own index,
                // e.g. names {"a","b"} map a to 0 and b to 1. A repeated name keeps its later
                // index. The exit branch then fills the window offsets and returns.
                while (true) {
                    String[] columnNames = dataHolder.p;
                    if (column >= columnNames.length) {
                        CursorWindow[] holderWindows = dataHolder.r;
                        // One offset slot is made for each window in dataHolder.r; with no windows
                        // the array is empty and the total stays 0.
                        dataHolder.u = new int[holderWindows.length];
                        int rowOffset = 0;
                        for (int windowIndex = 0; windowIndex < holderWindows.length; windowIndex++) {
                            int[] offsets = dataHolder.u;
                            offsets[windowIndex] = rowOffset;
                            // rowOffset minus the window's start position counts rows already
                            // covered by earlier windows, so only new rows are added. Example:
                            // window 0 starts at 0 with 10 rows, giving offset 0 and a total of
                            // 10. Window 1 starts at 8 with 5 rows, so it gets offset 10 and adds
                            // 5 - (10 - 8) = 3, for a total of 13. Starting at 10, it would add
                            // all 5.
                            rowOffset += holderWindows[windowIndex].getNumRows() - (rowOffset - holderWindows[windowIndex].getStartPosition());
                        }
                        // The final running total is stored in v before the object is returned.
                        dataHolder.v = rowOffset;
                        return dataHolder;
                    }
                    dataHolder.q.putInt(columnNames[column], column);
                    column++;
                }
            case 9:
                // Id 1 is the version and id 2 a typed list built with ConnectionInfo.CREATOR.
                // Without id 2 the list passed to ServiceResponse is null, not empty.
                int responseEnd = ParcelReader.validateObjectHeader(in);
                int responseVersion = 0;
                ArrayList infoList = null;
                while (in.dataPosition() < responseEnd) {
                    int responseHeader = in.readInt();
                    char responseField = (char) responseHeader;
                    if (responseField == 1) {
                        responseVersion = ParcelReader.readInt(in, responseHeader);
                    } else if (responseField != 2) {
                        ParcelReader.skipUnknownField(in, responseHeader);
                    } else {
                        infoList = ParcelReader.createTypedList(in, responseHeader, ConnectionInfo.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(in, responseEnd);
                return new ServiceResponse(responseVersion, infoList);
            case 10:
                // Nine fields with ids 1 to 9, passed to the constructor in that id order. All
                // default to 0 or null except infoLatency, which stays -1 when id 9 is missing.
                int infoEnd = ParcelReader.validateObjectHeader(in);
                String infoModule = null;
                String infoEntryPoint = null;
                long infoStartTime = 0;
                long infoEndTime = 0;
                int infoKey = 0;
                int infoStatus = 0;
                int infoResultCode = 0;
                int infoServiceId = 0;
                int infoLatency = -1;
                while (in.dataPosition() < infoEnd) {
                    int infoHeader = in.readInt();
                    switch ((char) infoHeader) {
                        case 1:
                            infoKey = ParcelReader.readInt(in, infoHeader);
                            break;
                        case 2:
                            infoStatus = ParcelReader.readInt(in, infoHeader);
                            break;
                        case 3:
                            infoResultCode = ParcelReader.readInt(in, infoHeader);
                            break;
                        case 4:
                            infoStartTime = ParcelReader.readLong(in, infoHeader);
                            break;
                        case 5:
                            infoEndTime = ParcelReader.readLong(in, infoHeader);
                            break;
                        case 6:
                            infoModule = ParcelReader.createString(in, infoHeader);
                            break;
                        case 7:
                            infoEntryPoint = ParcelReader.createString(in, infoHeader);
                            break;
                        case '\b':
                            infoServiceId = ParcelReader.readInt(in, infoHeader);
                            break;
                        case '\t':
                            infoLatency = ParcelReader.readInt(in, infoHeader);
                            break;
                        default:
                            ParcelReader.skipUnknownField(in, infoHeader);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(in, infoEnd);
                return new ConnectionInfo(infoKey, infoStatus, infoResultCode, infoStartTime, infoEndTime, infoModule, infoEntryPoint, infoServiceId, infoLatency);
            case 11:
                // Id 1 is the version, 2 an Account, 3 the session id, and 4 a GoogleSignInAccount
                // parsed through GoogleSignInAccount.CREATOR. The constructor takes them in id
                // order.
                int requestEnd = ParcelReader.validateObjectHeader(in);
                Account account = null;
                GoogleSignInAccount googleSignInAccount = null;
                int requestVersion = 0;
                int sessionId = 0;
                while (in.dataPosition() < requestEnd) {
                    int requestHeader = in.readInt();
                    char requestField = (char) requestHeader;
                    if (requestField == 1) {
                        requestVersion = ParcelReader.readInt(in, requestHeader);
                    } else if (requestField == 2) {
                        account = (Account) ParcelReader.createParcelable(in, requestHeader, Account.CREATOR);
                    } else if (requestField == 3) {
                        sessionId = ParcelReader.readInt(in, requestHeader);
                    } else if (requestField != 4) {
                        ParcelReader.skipUnknownField(in, requestHeader);
                    } else {
                        googleSignInAccount = (GoogleSignInAccount) ParcelReader.createParcelable(in, requestHeader, GoogleSignInAccount.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(in, requestEnd);
                return new AccountAccessRequest(requestVersion, account, sessionId, googleSignInAccount);
            case 12:
                // Id 2 is read as a raw IBinder, and ids 4 and 5 as booleans that stay false when
                // absent. The constructor gets all five in id order.
                int callbackEnd = ParcelReader.validateObjectHeader(in);
                int callbackVersion = 0;
                IBinder accountAccessor = null;
                ConnectionResult callbackResult = null;
                boolean saveDefault = false;
                boolean crossClient = false;
                while (in.dataPosition() < callbackEnd) {
                    int callbackHeader = in.readInt();
                    char callbackField = (char) callbackHeader;
                    if (callbackField == 1) {
                        callbackVersion = ParcelReader.readInt(in, callbackHeader);
                    } else if (callbackField == 2) {
                        accountAccessor = ParcelReader.readIBinder(in, callbackHeader);
                    } else if (callbackField == 3) {
                        callbackResult = (ConnectionResult) ParcelReader.createParcelable(in, callbackHeader, ConnectionResult.CREATOR);
                    } else if (callbackField == 4) {
                        saveDefault = ParcelReader.readBoolean(in, callbackHeader);
                    } else if (callbackField != 5) {
                        ParcelReader.skipUnknownField(in, callbackHeader);
                    } else {
                        crossClient = ParcelReader.readBoolean(in, callbackHeader);
                    }
                }
                ParcelReader.ensureAtEnd(in, callbackEnd);
                return new AuthCallbackResponse(callbackVersion, accountAccessor, callbackResult, saveDefault, crossClient);
            case 13:
                // Ids 2 and 3 are booleans and ids 4 and 5 ints. The constructor takes version,
                // primary, secondary, batch period and max calls, which is id order, although the
                // locals are declared differently.
                int flagsEnd = ParcelReader.validateObjectHeader(in);
                int flagsVersion = 0;
                int batchPeriod = 0;
                int maxCalls = 0;
                boolean primaryEnabled = false;
                boolean secondaryEnabled = false;
                while (in.dataPosition() < flagsEnd) {
                    int flagsHeader = in.readInt();
                    char flagsField = (char) flagsHeader;
                    if (flagsField == 1) {
                        flagsVersion = ParcelReader.readInt(in, flagsHeader);
                    } else if (flagsField == 2) {
                        primaryEnabled = ParcelReader.readBoolean(in, flagsHeader);
                    } else if (flagsField == 3) {
                        secondaryEnabled = ParcelReader.readBoolean(in, flagsHeader);
                    } else if (flagsField == 4) {
                        batchPeriod = ParcelReader.readInt(in, flagsHeader);
                    } else if (flagsField != 5) {
                        ParcelReader.skipUnknownField(in, flagsHeader);
                    } else {
                        maxCalls = ParcelReader.readInt(in, flagsHeader);
                    }
                }
                ParcelReader.ensureAtEnd(in, flagsEnd);
                return new ServerFlags(flagsVersion, primaryEnabled, secondaryEnabled, batchPeriod, maxCalls);
            case 14:
                // Reads the same kind of loop, but the result is built afterwards with a
                // no-argument constructor and field assignments.
                int listenerEnd = ParcelReader.validateObjectHeader(in);
                Bundle listenerExtras = null;
                Feature[] listenerFeatures = null;
                PermissionRequest permissionRequest = null;
                int listenerCode = 0;
                while (in.dataPosition() < listenerEnd) {
                    int listenerHeader = in.readInt();
                    char listenerField = (char) listenerHeader;
                    if (listenerField == 1) {
                        listenerExtras = ParcelReader.createBundle(in, listenerHeader);
                    } else if (listenerField == 2) {
                        listenerFeatures = (Feature[]) ParcelReader.createTypedArray(in, listenerHeader, Feature.CREATOR);
                    } else if (listenerField == 3) {
                        listenerCode = ParcelReader.readInt(in, listenerHeader);
                    } else if (listenerField != 4) {
                        ParcelReader.skipUnknownField(in, listenerHeader);
                    } else {
                        permissionRequest = (PermissionRequest) ParcelReader.createParcelable(in, listenerHeader, PermissionRequest.CREATOR);
                    }
                }
                ParcelReader.ensureAtEnd(in, listenerEnd);
                // The four assignments below overwrite whatever the no-argument constructor sets.
                // Any field the parcel lacked therefore ends up null or 0 from the locals above.
                DialogClickListener dialogClickListener = new DialogClickListener();
                dialogClickListener.extras = listenerExtras;
                dialogClickListener.features = listenerFeatures;
                dialogClickListener.code = listenerCode;
                dialogClickListener.permissionRequest = permissionRequest;
                return dialogClickListener;
            case 15:
                // Ids 4 and 6 are int arrays read with the same size-and-jump pattern as the
                // DataHolder column names: a size of 0 gives null, otherwise the array is read and
                // the position is set to the field's end.
                int permissionEnd = ParcelReader.validateObjectHeader(in);
                ServerFlags serverFlags = null;
                int[] includedMethods = null;
                int[] excludedMethods = null;
                int maxCallCount = 0;
                boolean permissionGranted = false;
                boolean permissionRequired = false;
                while (in.dataPosition() < permissionEnd) {
                    int permissionHeader = in.readInt();
                    switch ((char) permissionHeader) {
                        case 1:
                            serverFlags = (ServerFlags) ParcelReader.createParcelable(in, permissionHeader, ServerFlags.CREATOR);
                            break;
                        case 2:
                            permissionGranted = ParcelReader.readBoolean(in, permissionHeader);
                            break;
                        case 3:
                            permissionRequired = ParcelReader.readBoolean(in, permissionHeader);
                            break;
                        case 4:
                            int includedSize = ParcelReader.readSize(in, permissionHeader);
                            int includedPosition = in.dataPosition();
                            if (includedSize != 0) {
                                includedMethods = in.createIntArray();
                                in.setDataPosition(includedPosition + includedSize);
                            } else {
                                includedMethods = null;
                            }
                            break;
                        case 5:
                            maxCallCount = ParcelReader.readInt(in, permissionHeader);
                            break;
                        case 6:
                            int excludedSize = ParcelReader.readSize(in, permissionHeader);
                            int excludedPosition = in.dataPosition();
                            if (excludedSize != 0) {
                                excludedMethods = in.createIntArray();
                                in.setDataPosition(excludedPosition + excludedSize);
                            } else {
                                excludedMethods = null;
                            }
                            break;
                        default:
                            ParcelReader.skipUnknownField(in, permissionHeader);
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(in, permissionEnd);
                // Constructor order is flags, granted, required, included methods, max call count,
                // excluded methods, which follows ids 1 through 6.
                return new PermissionRequest(serverFlags, permissionGranted, permissionRequired, includedMethods, maxCallCount, excludedMethods);
            case 16:
                int serviceEnd = ParcelReader.validateObjectHeader(in);
                // Case 16 starts from the shared DEFAULT_SCOPES and DEFAULT_FEATURES arrays and a
                // fresh Bundle instead of null, so these are what the constructor gets when ids 6,
                // 7, 10 or 11 are missing. apiFeatures begins as the same array reference as
                // defaultFeatures.
                Scope[] scopes = GmsServiceRequest.DEFAULT_SCOPES;
                Bundle extras = new Bundle();
                Feature[] defaultFeatures = GmsServiceRequest.DEFAULT_FEATURES;
                Feature[] apiFeatures = defaultFeatures;
                String callingPackage = null;
                IBinder binder = null;
                Account serviceAccount = null;
                String tag = null;
                int serviceVersion = 0;
                int serviceId = 0;
                int clientVersion = 0;
                boolean requestsTelemetry = false;
                int requestType = 0;
                boolean restricted = false;
                while (in.dataPosition() < serviceEnd) {
                    int serviceHeader = in.readInt();
                    // Ids 1 through 8 are handled by this outer switch and all others by the
                    // nested one in its default branch. The split does not change behaviour, so a
                    // new id can go in either switch as long as it appears only once.
                    switch ((char) serviceHeader) {
                        case 1:
                            serviceVersion = ParcelReader.readInt(in, serviceHeader);
                            break;
                        case 2:
                            serviceId = ParcelReader.readInt(in, serviceHeader);
                            break;
                        case 3:
                            clientVersion = ParcelReader.readInt(in, serviceHeader);
                            break;
                        case 4:
                            callingPackage = ParcelReader.createString(in, serviceHeader);
                            break;
                        case 5:
                            binder = ParcelReader.readIBinder(in, serviceHeader);
                            break;
                        case 6:
                            scopes = (Scope[]) ParcelReader.createTypedArray(in, serviceHeader, Scope.CREATOR);
                            break;
                        case 7:
                            extras = ParcelReader.createBundle(in, serviceHeader);
                            break;
                        case '\b':
                            serviceAccount = (Account) ParcelReader.createParcelable(in, serviceHeader, Account.CREATOR);
                            break;
                        default:
                            // Here '\n' is 10, '\f' is 12 and '\r' is 13; ids that neither switch
                            // lists are skipped.
                            switch ((char) serviceHeader) {
                                case '\n':
                                    defaultFeatures = (Feature[]) ParcelReader.createTypedArray(in, serviceHeader, Feature.CREATOR);
                                    break;
                                case 11:
                                    apiFeatures = (Feature[]) ParcelReader.createTypedArray(in, serviceHeader, Feature.CREATOR);
                                    break;
                                case '\f':
                                    requestsTelemetry = ParcelReader.readBoolean(in, serviceHeader);
                                    break;
                                case '\r':
                                    requestType = ParcelReader.readInt(in, serviceHeader);
                                    break;
                                case 14:
                                    restricted = ParcelReader.readBoolean(in, serviceHeader);
                                    break;
                                case 15:
                                    tag = ParcelReader.createString(in, serviceHeader);
                                    break;
                                default:
                                    ParcelReader.skipUnknownField(in, serviceHeader);
                                    break;
                            }
                            break;
                    }
                }
                ParcelReader.ensureAtEnd(in, serviceEnd);
                // Arguments follow ids 1 to 8 and then 10 to 15, the same order in which
                // writeGmsServiceRequest writes the fields.
                return new GmsServiceRequest(serviceVersion, serviceId, clientVersion, callingPackage, binder, scopes, extras, serviceAccount, defaultFeatures, apiFeatures, requestsTelemetry, requestType, restricted, tag);
            case 17:
                String name = in.readString();
                // Calling getClass() throws NullPointerException when readString returned null, so
                // a missing name fails here and not inside NamedVersion. The int is read only
                // after this check.
                name.getClass();
                return new NamedVersion(name, in.readInt());
            case 18:
                // Cases 18 through 28, apart from 19, pass the whole read to each class's own
                // Parcel constructor, so the byte layout is defined there.
                return new ParcelableEntry(in);
            case 19:
                // ParcelableRecord's constructor reads first, and the trailing state int must come
                // right after whatever that constructor consumes.
                ParcelableRecord parcelableRecord = new ParcelableRecord(in);
                parcelableRecord.state = in.readInt();
                return parcelableRecord;
            case 20:
                return new ParcelableItem(in);
            case 21:
                return new ParcelableTag(in);
            case 22:
                return new ParcelableToken(in);
            case 23:
                return new ParcelableSpec(in);
            case 24:
                return new ParcelableBlob(in);
            case 25:
                return new ParcelableChunk(in);
            case 26:
                return new ParcelableSlot(in);
            case 27:
                return new ParcelableMark(in);
            case 28:
                return new ParcelableBundle(in);
            // Any type value not listed, negatives included, lands here, so a wrong selector
            // produces a ParcelableDefault rather than an exception.
            default:
                return new ParcelableDefault(in);
        }
    }

    /**
     * Mirrors createFromParcel case by case, so an array always has the class of the single
     * objects for the same type. Adding or renumbering a type needs both switches changed
     * together. The array elements start as null.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.type) {
            case 0:
                return new DateSortKey[size];
            case 1:
                return new ParcelImpl[size];
            case 2:
                return new GoogleSignInAccount[size];
            case 3:
                return new ConnectionResult[size];
            case 4:
                return new Feature[size];
            case 5:
                return new Scope[size];
            case 6:
                return new Status[size];
            case 7:
                return new FloatListParcel[size];
            case 8:
                return new DataHolder[size];
            case 9:
                return new ServiceResponse[size];
            case 10:
                return new ConnectionInfo[size];
            case 11:
                return new AccountAccessRequest[size];
            case 12:
                return new AuthCallbackResponse[size];
            case 13:
                return new ServerFlags[size];
            case 14:
                return new DialogClickListener[size];
            case 15:
                return new PermissionRequest[size];
            case 16:
                return new GmsServiceRequest[size];
            case 17:
                return new NamedVersion[size];
            case 18:
                return new ParcelableEntry[size];
            case 19:
                return new ParcelableRecord[size];
            case 20:
                return new ParcelableItem[size];
            case 21:
                return new ParcelableTag[size];
            case 22:
                return new ParcelableToken[size];
            case 23:
                return new ParcelableSpec[size];
            case 24:
                return new ParcelableBlob[size];
            case 25:
                return new ParcelableChunk[size];
            case 26:
                return new ParcelableSlot[size];
            case 27:
                return new ParcelableMark[size];
            case 28:
                return new ParcelableBundle[size];
            // Same fallback as createFromParcel for any unlisted selector.
            default:
                return new ParcelableDefault[size];
        }
    }
}
