/*
 * Immutable outcome of a direct download: a success flag, an optional HTTP status code and an
 * optional error message, with value-based equality, hashing and a readable string form.
 */
package app.podcast;

import app.work.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class DirectDownloadResult {

    public final String errorMessage;

    public final Integer httpCode;

    public final boolean success;

    /**
     * Neither httpCode nor errorMessage is checked for null, so either may be absent whether or
     * not success is true.
     */
    public DirectDownloadResult(boolean success, Integer httpCode, String errorMessage) {
        this.success = success;
        this.httpCode = httpCode;
        this.errorMessage = errorMessage;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DirectDownloadResult)) {
            return false;
        }
        DirectDownloadResult directDownloadResult = (DirectDownloadResult) other;
        // Intrinsics.areEqual compares null-safely, so two results whose httpCode or errorMessage
        // are both null count as equal on that field.
        if (this.success != directDownloadResult.success || !Intrinsics.areEqual(this.httpCode, directDownloadResult.httpCode) || !Intrinsics.areEqual(this.errorMessage, directDownloadResult.errorMessage)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // 1231 and 1237 are the hash codes Java's Boolean gives true and false; each later field
        // is added after multiplying by 31, and a null field adds 0.
        int hash = (this.success ? 1231 : 1237) * 31;
        Integer code = this.httpCode;
        int combined = (hash + (code == null ? 0 : code.hashCode())) * 31;
        String message = this.errorMessage;
        return combined + (message != null ? message.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("DirectDownloadResult(success=");
        sb.append(this.success);
        sb.append(", httpCode=");
        sb.append(this.httpCode);
        sb.append(", errorMessage=");
        return Logger.appendAndBuild(sb, this.errorMessage, ")");
    }
}
