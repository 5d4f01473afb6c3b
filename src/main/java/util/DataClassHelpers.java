/*
 * Small steps for building toString text and accumulating hash codes.
 */
package util;

/* The toString and hash steps of Kotlin data classes, under readable names. */
public final class DataClassHelpers {
    public static String appendAndBuild(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static int hashStep(int hash, int multiplier, Object value) {
        // E.g. hash 0, multiplier 31 and a value whose hashCode is 5 give 155; value must not be
        // null.
        return (hash + value.hashCode()) * multiplier;
    }
}
