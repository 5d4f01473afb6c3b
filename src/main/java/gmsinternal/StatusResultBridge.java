/*
 * Connects a finished API call to a task source: onResult checks the call's status and completes
 * the source with either the mapped value or a failure, never both.
 */
package gmsinternal;

import api.CallResult;
import app.wear.node.MessageResultMapper;
import app.wear.node.WearableApiCall;

/**
 * Completes a task source from an API call's result: the mapped value on success, else a failure.
 */
public final class StatusResultBridge {
    public final WearableApiCall call;
    public final tasks.TaskSource source;
    public final MessageResultMapper mapper;

    public StatusResultBridge(WearableApiCall call, tasks.TaskSource source, MessageResultMapper mapper) {
        this.call = call;
        this.source = source;
        this.mapper = mapper;
    }

    public void onResult(CallResult result) {
        if (result.getStatus().isSuccess()) {
            this.source.setResult(this.mapper.map(result));
        } else {
            // A failed status becomes an IllegalStateException whose message is the status's
            // string form, so its code is visible only through that text; the mapper is not
            // called.
            this.source.setException(new IllegalStateException(result.getStatus().toString()));
        }
    }
}
