package client;

/**
 * A connection to the services API calls are run against.
 */
public interface ApiConnection {
}
