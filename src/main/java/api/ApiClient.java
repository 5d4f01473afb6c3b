package api;

/**
 * A connected client of a remote service API.
 */
public interface ApiClient {
}
