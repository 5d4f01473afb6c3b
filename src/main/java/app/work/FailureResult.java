/*
 * Failed WorkResult whose output data is always OutputData.EMPTY. Two failures are equal when
 * their data are equal, and hashCode adds that data's hash to the class name hash times 31.
 */
package app.work;

public final class FailureResult extends WorkResult {
    public final OutputData outputData = OutputData.EMPTY;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && FailureResult.class == obj.getClass()) {
            return this.outputData.equals(((FailureResult) obj).outputData);
        }
        return false;
    }

    public final int hashCode() {
        return this.outputData.hashCode() + (FailureResult.class.getName().hashCode() * 31);
    }

    public final String toString() {
        return "Failure {mOutputData=" + this.outputData + "}";
    }
}
