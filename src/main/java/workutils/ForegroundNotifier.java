/*
 * Adapts a plain Executor to the one-method TaskExecutor interface; executeTask forwards straight
 * to the executor and adds no queue or thread of its own.
 */
package workutils;

import java.util.concurrent.Executor;

/**
 * Shows a worker's foreground notification; its updates run on taskExecutor.
 */
public final class ForegroundNotifier {
    public final TaskExecutor taskExecutor;

    public ForegroundNotifier(Executor executor) {
        this.taskExecutor = executor::execute;
    }

    public interface TaskExecutor {
        void executeTask(Runnable task);
    }
}
