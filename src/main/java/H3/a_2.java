/*
 * Wraps a CoroutineContext and forwards get, fold, plus and minusKey to it unchanged, so it
 * behaves like the wrapped context.
 */
package H3;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/* A CoroutineContext with context + other as f and get as e. */
public final class a_2 implements CoroutineContext {
    private final CoroutineContext context;

    public a_2(CoroutineContext context) {
        this.context = context;
    }

    /**
     * Combines the two with plus, where elements of other replace those of context with the same
     * key, and wraps the result.
     */
    public static a_2 f(CoroutineContext context, CoroutineContext other) {
        return new a_2(context.plus(other));
    }

    public Element e(Key key) {
        return context.get(key);
    }

    @Override
    public Element get(Key key) {
        return context.get(key);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return context.fold(initial, operation);
    }

    /**
     * plus and minusKey return the inner context's result unwrapped, so a chain of calls on them
     * leaves this type.
     */
    @Override
    public CoroutineContext plus(CoroutineContext other) {
        return context.plus(other);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return context.minusKey(key);
    }
}
