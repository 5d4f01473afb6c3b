/*
 * Results of remote API calls expose their outcome as a gms Status through getStatus, which
 * callers read to tell success from failure.
 */
package api;

import com.google.android.gms.common.api.Status;

/**
 * The result of an API call, with its status.
 */
public interface CallResult {
    Status getStatus();
}
