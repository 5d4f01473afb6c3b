/*
 * Unchecked, so code calling runCriticalSection need not declare it.
 */
package sync;

/**
 * The guard could not be taken in time.
 */
public class LockTimeoutException extends RuntimeException {
    public LockTimeoutException(String message) {
        super(message);
    }
}
