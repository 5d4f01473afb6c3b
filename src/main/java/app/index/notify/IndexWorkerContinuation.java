/*
 * Carries resume state for the worker's runIndexing: the delivered result and a label. Each resume
 * re-enters runIndexing with this object.
 */
package app.index.notify;

import com.ralbelix.bbcradioplayer.workers.BackgroundIndexWorker;

import x4.c_2;

public final class IndexWorkerContinuation extends c_2 {
    public Object result;
    public int label;
    public final BackgroundIndexWorker worker;

    public IndexWorkerContinuation(BackgroundIndexWorker backgroundIndexWorker, c_2 continuation) {
        super(continuation);
        this.worker = backgroundIndexWorker;
    }

    @Override
    public final Object d(Object obj) {
        this.result = obj;
        // Sets the sign bit on label before re-entering, recording that this is a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.worker.runIndexing(this);
    }
}
