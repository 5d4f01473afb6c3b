/*
 * Immutable pair of thread options handed to an image-loading executor when it is built.
 */
package glide;

/**
 * How an image-loading executor's threads run: whether network use is forbidden on them, and what
 * to do with an uncaught error.
 */
public final class ExecutorThreadSettings {
    public final boolean preventNetworkOperations;
    /**
     * Typed as Object, so readers must cast it to the strategy type they expect.
     */
    public final Object errorStrategy;

    public ExecutorThreadSettings(boolean preventNetworkOperations, Object errorStrategy) {
        this.preventNetworkOperations = preventNetworkOperations;
        this.errorStrategy = errorStrategy;
    }
}
