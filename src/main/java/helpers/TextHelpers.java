/*
 * Static string and hash helpers.
 */
package helpers;

/* The string and hash steps of Kotlin data classes and templates, under readable names. */
public final class TextHelpers {
    public static String appendAndToString(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * One step of a combined hash that adds value's hash and then multiplies, e.g. hash 1,
     * multiplier 31 and a value hash of 5 give 186; value must not be null.
     */
    public static int hashStep(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
