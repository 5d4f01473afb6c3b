/*
 * Immutable request to bind a service, naming the caller and its binder, the scopes, extras,
 * account, features and telemetry flag. The constructor stores the arrays as given, so callers
 * must not change them afterwards.
 */
package gmsinternal;

import com.google.android.gms.common.api.Scope;
import gmscommon.Feature;

/**
 * A request to bind a service: who asks, for which scopes, account and features.
 */
public final class GmsServiceRequest {
    public final int version;
    public final int serviceId;
    public final int clientVersion;
    public final String callingPackage;
    public final android.os.IBinder binder;
    public final Scope[] scopes;
    public final android.os.Bundle extras;
    public final android.accounts.Account account;
    public final Feature[] defaultFeatures;
    public final Feature[] apiFeatures;
    public final boolean requestsTelemetry;
    public final int requestType;
    public final boolean restricted;
    public final String tag;
    /**
     * Shared zero-length arrays that callers can pass instead of allocating an empty array for
     * each request; being empty, they cannot be altered.
     */
    public static final Scope[] DEFAULT_SCOPES = new Scope[0];
    public static final Feature[] DEFAULT_FEATURES = new Feature[0];

    /**
     * Fourteen positional arguments with several adjacent ints and booleans, so swapping serviceId
     * and clientVersion, or requestsTelemetry and restricted, still compiles; call sites must keep
     * this order.
     */
    public GmsServiceRequest(int version, int serviceId, int clientVersion, String callingPackage, android.os.IBinder binder, Scope[] scopes, android.os.Bundle extras, android.accounts.Account account, Feature[] defaultFeatures, Feature[] apiFeatures, boolean requestsTelemetry, int requestType, boolean restricted, String tag) {
        this.version = version;
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        this.callingPackage = callingPackage;
        this.binder = binder;
        this.scopes = scopes;
        this.extras = extras;
        this.account = account;
        this.defaultFeatures = defaultFeatures;
        this.apiFeatures = apiFeatures;
        this.requestsTelemetry = requestsTelemetry;
        this.requestType = requestType;
        this.restricted = restricted;
        this.tag = tag;
    }
}
