/*
 * Casts the call result to SendResult and returns its resultCode boxed; any other result type
 * throws ClassCastException.
 */
package app.wear.node;

import api.CallResult;

/**
 * Maps a message call's result to the request id the send task completes with.
 */
public final class MessageResultMapper {
    public static final MessageResultMapper INSTANCE = new MessageResultMapper();

    public Integer map(CallResult result) {
        return ((SendResult) result).resultCode;
    }
}
