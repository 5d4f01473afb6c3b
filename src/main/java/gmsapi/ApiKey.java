/*
 * Key that carries a client name; it keeps identity equality, so only the same instance matches in
 * a map.
 */
package gmsapi;

/**
 * Identifies one API client among those an ApiManager keeps.
 */
public final class ApiKey {
    public final String name;

    public ApiKey(String name) {
        this.name = name;
    }
}
