// Stand-in for ML Kit language-id's identifier options (language-id, not served): the confidence threshold.
package k4;

public final class a_2 {
    public final Float a;

    public a_2(Float confidenceThreshold) {
        this.a = confidenceThreshold;
    }
}
