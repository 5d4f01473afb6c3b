/*
 * Finishes a string build by appending an int and a closing suffix, e.g. a builder holding
 * "Item(id=" with 5 and ")" gives "Item(id=5)".
 */
package format;

/* The last toString step of a Kotlin data class: append, close and build. */
public final class Messages {
    public static String appendAndClose(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
