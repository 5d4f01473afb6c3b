// Stand-in for ML Kit's event types (not served): the one the language identifier logs.
package X2;

public enum J2_2 {
    ON_DEVICE_LANGUAGE_IDENTIFICATION_CREATE
}
