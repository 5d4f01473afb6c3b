/*
 * Runs the subclass's suspend doWork in a coroutine on Dispatchers.Default and reports the outcome
 * through the future that startWork returns to WorkManager. A returned Result completes the
 * future, any thrown Throwable fails it, and cancelling the future cancels the coroutine.
 */
package androidx.work

import android.content.Context
import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** A worker whose work is a suspend function (work-runtime-ktx's CoroutineWorker, not served here). */
abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    abstract suspend fun doWork(): Result

    final override fun startWork(): ListenableFuture<Result> {
        val future = SettableFuture.create<Result>()
        // A fresh scope with no parent job, so only the listener below can stop this coroutine
        // early.
        val job = CoroutineScope(Dispatchers.Default).launch {
            try {
                future.set(doWork())
            } catch (t: Throwable) {
                // Also catches the CancellationException raised when the listener cancels the job;
                // the future is already cancelled by then, so this setException has no effect.
                future.setException(t)
            }
        }
        // Stopping the work cancels the future, and with it the coroutine.
        future.addListener({ if (future.isCancelled) job.cancel() }, Runnable::run)
        return future
    }
}
