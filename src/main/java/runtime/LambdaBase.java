/*
 * Passes its arity, the parameter count, up to Kotlin's Lambda unchanged.
 */
package runtime;

/* Kotlin's Lambda with its arity, under a readable name. */
public abstract class LambdaBase extends kotlin.jvm.internal.Lambda {
    public LambdaBase(int arity) {
        super(arity);
    }
}
