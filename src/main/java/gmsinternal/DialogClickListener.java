/*
 * Mutable holder of a service's connection extras, features, code and telemetry permission
 * request, whose fields start as null or zero.
 */
package gmsinternal;

/**
 * Connection extras for a service: its features, code and telemetry permission.
 */
public final class DialogClickListener {
    public android.os.Bundle extras;
    public gmscommon.Feature[] features;
    public int code;
    public PermissionRequest permissionRequest;
}
