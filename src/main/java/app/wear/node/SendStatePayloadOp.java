/*
 * Sends a byte payload to one node through the wearable service's binder. execute casts the client
 * to WearableClient to reach its ServiceStubClient, then builds a request parcel and submits it as
 * transaction 12. Progress is reported back through a StatusCallback tied to this call, and
 * createFailedResult supplies the result used on failure.
 */
package app.wear.node;

import api.ApiClient;
import api.CallResult;
import client.ApiConnection;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class SendStatePayloadOp extends WearableApiCall {
	public final byte[] payload;
	public final String nodeId;

	public SendStatePayloadOp(final ApiConnection connection, final String nodeId, final byte[] payload) {
		super(connection);
		this.nodeId = nodeId;
		this.payload = payload;
	}

	@Override
	public final CallResult createFailedResult(final Status status) {
		// A failure carries only the status, with -1 as the result code.
		return new SendResult(status, -1);
	}

	@Override
	public final Parcel execute(final ApiClient apiClient) throws RemoteException {
		final ServiceStubClient serviceStubClient = (ServiceStubClient)((WearableClient)apiClient).getService();
		final StatusCallback callback = new StatusCallback(this);
		final Parcel parcel = Parcel.obtain();
		// The interface token goes first, then callback, node id, path and payload, in the order
		// the service unmarshals them.
		parcel.writeInterfaceToken(serviceStubClient.descriptor);
		// the value itself is not used
		final int ignored = com.google.android.gms.internal.wearable.r_2.a;
		parcel.writeStrongBinder(callback);
		parcel.writeString(this.nodeId);
		// The path is fixed, so every call of this class targets the same path.
		parcel.writeString("/bbcradioplayer/state_payload");
		parcel.writeByteArray(this.payload);
		return serviceStubClient.transact(parcel, 12);
	}
}
