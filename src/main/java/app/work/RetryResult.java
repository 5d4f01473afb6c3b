/*
 * Data-free WorkResult asking for a retry. Every RetryResult equals every other, and hashCode is
 * the class name's hash, so equal instances hash alike.
 */
package app.work;

public final class RetryResult extends WorkResult {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RetryResult.class != obj.getClass()) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return RetryResult.class.getName().hashCode();
    }

    public final String toString() {
        return "Retry";
    }
}
