/*
 * Receives incoming binder transactions for the wearable callbacks interface and turns some of
 * them into calls on WearableListener. dispatchTransaction switches on the transaction code, and
 * each listed code first reads one typed payload from the request parcel with r_2.a and that
 * type's CREATOR. Codes 3, 7 and 11 then call onNodeChanged, onChannelEvent or onDisconnected and
 * mark success in the reply; every other listed code throws the exception built by
 * Logger.newException, and unlisted codes return false. The three listener methods throw
 * UnsupportedOperationException here, so a subclass must override each one whose code it expects.
 */
package app.wear.node;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.internal.wearable.r_2;

import app.work.Logger;
import binder.BinderStub;

public abstract class WearableCallbacksStub extends BinderStub implements WearableListener {

    /**
     * Default for code 7: until a subclass overrides it, a channel event transaction fails with
     * this exception instead of writing a reply.
     */
    @Override
    public void onChannelEvent(ChannelEvent channelEvent) {
        throw new UnsupportedOperationException();
    }

    /**
     * Default for code 11; the Status read for that transaction is not passed in, so an override
     * gets no disconnect reason.
     */
    @Override
    public void onDisconnected() {
        throw new UnsupportedOperationException();
    }

    /**
     * Default for code 3, reached only after the NodeChange payload has been read.
     */
    @Override
    public void onNodeChanged(NodeChange nodeChangedEvent) {
        throw new UnsupportedOperationException();
    }

    /**
     * Passes the interface descriptor string and the value 2 to BinderStub; this class keeps no
     * state of its own, so construction needs nothing else.
     */
    public WearableCallbacksStub() {
        super("com.google.android.gms.wearable.internal.IWearableCallbacks", 2);
    }

    /**
     * Takes the transaction code i, the request parcel and the reply parcel; returns true only
     * after a listener call has finished and writeNoException has gone into parcel2, and false for
     * any code not listed, leaving parcel2 untouched.
     */
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) {
        {
            switch (i) {
                case 2: {
                    // The payload is read before the throw, so the request parcel has been
                    // consumed past it when the exception leaves; the same read-then-throw shape
                    // repeats for every code except 3, 7 and 11.
                    ConnectionInfo connectionInfo = (ConnectionInfo) r_2.a(parcel, ConnectionInfo.CREATOR);
                    // Logger.newException receives the request parcel, not the decoded
                    // ConnectionInfo, so the payload value plays no part in what is thrown.
                    throw Logger.newException(parcel);
                }
                case 3: {
                    NodeChange nodeChangedEvent = (NodeChange) r_2.a(parcel, NodeChange.CREATOR);
                    // In each case that reaches a listener, r_2.b is called between reading the
                    // payload and the listener call, so it always runs before any listener code.
                    r_2.b(parcel);
                    // If onNodeChanged is not overridden, its UnsupportedOperationException
                    // propagates out of dispatchTransaction and no reply is written.
                    onNodeChanged(nodeChangedEvent);
                    break;
                }
                case 4: {
                    ReorderAdapter reorderAdapter = (ReorderAdapter) r_2.a(parcel, ReorderAdapter.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 5: {
                    DataHolder dataHolder = (DataHolder) r_2.a(parcel, DataHolder.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 6: {
                    ChannelInfo channelInfo = (ChannelInfo) r_2.a(parcel, ChannelInfo.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 7: {
                    ChannelEvent channelEvent = (ChannelEvent) r_2.a(parcel, ChannelEvent.CREATOR);
                    r_2.b(parcel);
                    // Same order as code 3: payload read, then r_2.b, then the listener.
                    onChannelEvent(channelEvent);
                    break;
                }
                case 8: {
                    PendingUpdate pendingUpdate = (PendingUpdate) r_2.a(parcel, PendingUpdate.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 9: {
                    ServiceEvent serviceEvent = (ServiceEvent) r_2.a(parcel, ServiceEvent.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 10: {
                    ProgressInfo progressInfo = (ProgressInfo) r_2.a(parcel, ProgressInfo.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 11: {
                    // The Status is read but not used afterwards, because onDisconnected takes no
                    // argument.
                    Status status = (Status) r_2.a(parcel, Status.CREATOR);
                    r_2.b(parcel);
                    onDisconnected();
                    break;
                }
                case 12:
                    // Unlike its neighbours this case has no braces, so messageEvent is in scope
                    // for the rest of the switch and a later case declaring that name would not
                    // compile.
                    MessageEventParcel messageEvent = (MessageEventParcel) r_2.a(parcel, MessageEventParcel.CREATOR);
                    throw Logger.newException(parcel);
                case 13: {
                    ItemInfo itemInfo = (ItemInfo) r_2.a(parcel, ItemInfo.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 14: {
                    ResponseInfo responseInfo = (ResponseInfo) r_2.a(parcel, ResponseInfo.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 15: {
                    DownloadItem downloadItem = (DownloadItem) r_2.a(parcel, DownloadItem.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 16: {
                    // Codes 15 and 16 both read a DownloadItem; only the transaction code tells
                    // them apart.
                    DownloadItem downloadItem = (DownloadItem) r_2.a(parcel, DownloadItem.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 17: {
                    EpisodeDescriptionDialog episodeDescriptionDialog = (EpisodeDescriptionDialog) r_2.a(parcel, EpisodeDescriptionDialog.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 18: {
                    DialogInfo dialogInfo = (DialogInfo) r_2.a(parcel, DialogInfo.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 19: {
                    ExtraInfo extraInfo = (ExtraInfo) r_2.a(parcel, ExtraInfo.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 20: {
                    EpisodeMetadata episodeMetadata = (EpisodeMetadata) r_2.a(parcel, EpisodeMetadata.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 22: {
                    AudioInfo audioInfo = (AudioInfo) r_2.a(parcel, AudioInfo.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 23: {
                    EpisodeAdapter2 episodeAdapter2 = (EpisodeAdapter2) r_2.a(parcel, EpisodeAdapter2.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 26: {
                    IntPayload intPayload = (IntPayload) r_2.a(parcel, IntPayload.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 27: {
                    StatusInfo statusInfo = (StatusInfo) r_2.a(parcel, StatusInfo.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 28: {
                    ErrorInfo errorInfo = (ErrorInfo) r_2.a(parcel, ErrorInfo.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 29: {
                    ReportInfo reportInfo = (ReportInfo) r_2.a(parcel, ReportInfo.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 30: {
                    AppPreferences appPreferences = (AppPreferences) r_2.a(parcel, AppPreferences.CREATOR);
                    throw Logger.newException(parcel);
                }
                // The listed codes are not contiguous: after 30 the next one is 34, and after 43
                // it is 46.
                case 34: {
                    RemoteEvent remoteEvent = (RemoteEvent) r_2.a(parcel, RemoteEvent.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 35: {
                    MetaInfo metaInfo = (MetaInfo) r_2.a(parcel, MetaInfo.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 36: {
                    ReadyEvent readyEvent = (ReadyEvent) r_2.a(parcel, ReadyEvent.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 37: {
                    HeaderInfo headerInfo = (HeaderInfo) r_2.a(parcel, HeaderInfo.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 38: {
                    AppPrefs appPrefs = (AppPrefs) r_2.a(parcel, AppPrefs.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 39: {
                    TextCode textCode = (TextCode) r_2.a(parcel, TextCode.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 40: {
                    TimeInfo timeInfo = (TimeInfo) r_2.a(parcel, TimeInfo.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 41: {
                    SortKeys sortKeys = (SortKeys) r_2.a(parcel, SortKeys.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 42: {
                    DialogClickListener dialogClickListener = (DialogClickListener) r_2.a(parcel, DialogClickListener.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 43: {
                    FlagPayload flagPayload = (FlagPayload) r_2.a(parcel, FlagPayload.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 46: {
                    BlobInfo blobInfo = (BlobInfo) r_2.a(parcel, BlobInfo.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 47: {
                    SequencedData sequencedData = (SequencedData) r_2.a(parcel, SequencedData.CREATOR);
                    throw Logger.newException(parcel);
                }
                case 48: {
                    NoteInfo noteInfo = (NoteInfo) r_2.a(parcel, NoteInfo.CREATOR);
                    throw Logger.newException(parcel);
                }
                // Codes with no case, such as 1, 21, 24, 25, 31 to 33, 44, 45 or anything above
                // 48, return false without reading the request or writing a reply.
                default:
                    return false;
            }
            // Reached only by break from codes 3, 7 and 11, since every other listed code has
            // already thrown.
            parcel2.writeNoException();
            return true;
        }
    }

}
