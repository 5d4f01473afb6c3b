/*
 * Pairs a call Status with an integer result code as the outcome of a wearable API call.
 */
package app.wear.node;

import api.CallResult;

import com.google.android.gms.common.api.Status;

public final class SendResult implements CallResult {
	public final Status status;
	/**
	 * SendStatePayloadOp sets this to -1 when it builds a failed result.
	 */
	public final int resultCode;

	public SendResult(final Status status, final int resultCode) {
		this.status = status;
		this.resultCode = resultCode;
	}

	@Override
	public final Status getStatus() {
		return this.status;
	}
}
