/*
 * Successful WorkResult carrying the OutputData passed in. Equality matches only exact
 * SuccessResult instances with equal data, hashing combines the class name hash times 31 with the
 * data's hash, and toString embeds the data.
 */
package app.work;

public final class SuccessResult extends WorkResult {
    public final OutputData outputData;

    public SuccessResult(OutputData outputData) {
        this.outputData = outputData;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && SuccessResult.class == obj.getClass()) {
            return this.outputData.equals(((SuccessResult) obj).outputData);
        }
        return false;
    }

    public final int hashCode() {
        return this.outputData.hashCode() + (SuccessResult.class.getName().hashCode() * 31);
    }

    public final String toString() {
        return "Success {mOutputData=" + this.outputData + "}";
    }
}
