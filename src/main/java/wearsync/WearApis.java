/*
 * One shared, stateless instance, reached through API.
 */
package wearsync;

/**
 * The Wearable API, as handed to its API clients.
 */
public final class WearApis {
    public static final WearApis API = new WearApis();
}
