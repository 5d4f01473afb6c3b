/*
 * Exposes one shared DefaultHolder instance through the static INSTANCE field.
 */
package app.podcast;

public final class DefaultHolder extends BaseHolder {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
