/*
 * Holds a version and the raw list of connection infos a service reports; the list is kept as it
 * was given.
 */
package gmsinternal;

/**
 * The connection infos a service reports back.
 */
public final class ServiceResponse {
    public final int version;
    public final java.util.ArrayList infoList;

    public ServiceResponse(int version, java.util.ArrayList infoList) {
        this.version = version;
        this.infoList = infoList;
    }
}
