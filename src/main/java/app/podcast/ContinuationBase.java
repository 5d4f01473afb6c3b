/*
 * Abstract base that passes arity 0 to Kotlin's Lambda and adds no members.
 */
package app.podcast;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public abstract class ContinuationBase extends Lambda implements Function2 {
    protected ContinuationBase() {
        super(0);
    }
}
