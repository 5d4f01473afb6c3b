/*
 * Holds listeners by ApiKey in a concurrent map, so threads can add and read entries without
 * locking.
 */
package gmsapi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The API clients in use, by key.
 */
public final class ApiManager {
    public final Map<ApiKey, ApiClientListener> clientsByKey = new ConcurrentHashMap<>();
}
