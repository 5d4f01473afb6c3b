/*
 * Value wrapper around WorkManager Data: equality, hash and text all delegate to the wrapped Data,
 * and EMPTY wraps Data.EMPTY.
 */
package app.work;

import androidx.work.Data;

/**
 * The key/value output a worker result carries, held as WorkManager's Data.
 */
public final class OutputData {
    public static final OutputData EMPTY = new OutputData(Data.EMPTY);
    public final Data data;

    public OutputData(Data data) {
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        // Any null or non-OutputData argument compares unequal.
        return obj instanceof OutputData && this.data.equals(((OutputData) obj).data);
    }

    @Override
    public int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        return this.data.toString();
    }
}
