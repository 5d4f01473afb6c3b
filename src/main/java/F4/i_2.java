package F4;

/* Base of the app's lambda classes: Kotlin's Lambda with its arity. */
public abstract class i_2 extends kotlin.jvm.internal.Lambda {
    public i_2(int arity) {
        super(arity);
    }
}
