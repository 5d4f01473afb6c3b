/*
 * Callback told of a failed connection, with its status and the cause.
 */
package gmsapi;

/**
 * Told when a client cannot connect.
 */
public interface ApiClientListener {
    void onConnectionFailed(gmscommon.ConnectionStatus status, Exception cause);
}
