/*
 * Wraps a connection attempt's error code, printed in the form ConnectionStatus{errorCode=0}.
 */
package gmscommon;

/**
 * The error code of a connection attempt; 0 is success.
 */
public final class ConnectionStatus {
    public final int errorCode;

    public ConnectionStatus(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionStatus{errorCode=" + this.errorCode + "}";
    }
}
