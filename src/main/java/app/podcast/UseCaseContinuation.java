/*
 * Stores the value it is resumed with and sets the sign bit of state, then calls
 * owner.detectWithMlKit again with null and itself as the continuation.
 */
package app.podcast;

public final class UseCaseContinuation extends x4.c_2 {
    public Object result;
    public int state;
    public final LanguageDetector owner;

    public UseCaseContinuation(LanguageDetector languageDetector, x4.c_2 continuation) {
        super(continuation);
        this.owner = languageDetector;
    }

    @Override
    public final Object d(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.owner.detectWithMlKit(null, this);
    }
}
