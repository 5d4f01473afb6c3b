// Stand-in for ML Kit's language-id event builder (not served): q the identifier's options, r the
// options record.
package O1;

public final class n_2 {
    public Object q;
    public X2.h3_2 r;
}
