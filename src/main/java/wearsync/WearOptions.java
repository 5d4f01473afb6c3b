/*
 * Stateless; DEFAULT is the only instance created here.
 */
package wearsync;

/**
 * Options of the Wearable API clients.
 */
public final class WearOptions {
    public static final WearOptions DEFAULT = new WearOptions();
}
