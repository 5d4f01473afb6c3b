// Stand-in for ML Kit's language-id options record (not served): a the confidence threshold.
package X2;

public final class h3_2 {
    public final Object a;

    public h3_2(android.support.v4.media.session.r_2 builder) {
        this.a = builder.r;
    }

    @Override
    public String toString() {
        return "confidenceThreshold=" + a;
    }
}
