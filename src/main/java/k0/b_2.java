/*
 * Static string-joining helpers with no state.
 */
package k0;

/**
 * String joins used by toString and message code.
 */
public final class b_2 {
    private b_2() {
    }

    public static String q(String prefix, String value) {
        return prefix + value;
    }

    /**
     * Mutates sb; with sb holding "n=", k(sb, 3, ")") returns "n=3)".
     */
    public static String k(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
