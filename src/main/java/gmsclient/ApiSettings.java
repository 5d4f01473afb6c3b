/*
 * Shared default settings instance; the class holds no fields.
 */
package gmsclient;

/**
 * Settings of an API entry point.
 */
public final class ApiSettings {
    public static final ApiSettings DEFAULTS = new ApiSettings();
}
