/*
 * Coroutine body launched with a MainActivity that runs DownloadRecorder.recoverPendingDownloads
 * once. Any Exception is logged and swallowed, so a recovery failure does not propagate to whoever
 * launched the coroutine.
 */
package app.podcast;

import com.ralbelix.bbcradioplayer.MainActivity;

import kotlin.jvm.functions.Function2;
import app.work.Logger;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PendingDownloadRecovery extends ContinuationImpl implements Function2 {
    public final MainActivity this$0;

    public PendingDownloadRecovery(MainActivity mainActivity, Continuation continuation) {
        super(continuation);
        this.this$0 = mainActivity;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // The scope argument is not stored, because the body never uses it.
        return new PendingDownloadRecovery(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PendingDownloadRecovery) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume value before doing any work; with no suspension points, the
        // recovery runs in one go on whatever dispatcher launched the coroutine.
        ResultKt.throwOnFailure(result);
        try {
            DownloadRecorder.recoverPendingDownloads(this.this$0);
        } catch (Exception e) {
            Logger.warn("Pending download recovery failed: ", e.getMessage(), "MainActivity");
        }
        return Unit.INSTANCE;
    }
}
