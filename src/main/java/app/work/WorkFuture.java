/*
 * Exposes a ResultSource as a ListenableFuture. The constructor creates a MutableFuture and
 * registers AdapterClickListener branch 0 with the source, which cancels or fails that future from
 * the reported throwable. Every ListenableFuture method delegates to the same future.
 */
package app.work;

import app.coroutines.ResultSource;

import app.futures.MutableFuture;
import app.futures.CancelledState;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class WorkFuture implements ListenableFuture {
    public final MutableFuture future;

    public WorkFuture(ResultSource resultSource) {
        MutableFuture mutableFuture = new MutableFuture();
        this.future = mutableFuture;
        // Registered after the future field is set, so the handler finds it even if the source
        // calls back during addCallback.
        resultSource.addCallback(false, true, new AdapterClickListener(0, this));
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.future.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterrupt) {
        return this.future.cancel(mayInterrupt);
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.future.get();
    }

    @Override
    public final boolean isCancelled() {
        // Reads the future's state directly: the future counts as cancelled only when it holds a
        // CancelledState.
        return this.future.state instanceof CancelledState;
    }

    @Override
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, TimeoutException {
        return this.future.get(timeout, timeUnit);
    }
}
