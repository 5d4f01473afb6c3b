package P1;

import java.util.UUID;

/**
 * Kind 0: stores a worker's progress data; the future completes once WorkManager has it.
 * Kind 1: hands an ML Kit event to its logger.
 */
public final class w_2 implements Runnable {
    public final x_2 updater;
    public final UUID id;
    public final F1.g_2 data;
    public final Q1.k_2 future;
    public final int kind;

    public w_2(x_2 updater, UUID id, F1.g_2 data, Q1.k_2 future, int kind) {
        this.updater = updater;
        this.id = id;
        this.data = data;
        this.future = future;
        this.kind = kind;
    }

    public X2.Z3_2 logger;
    public A2.j_2 event;
    public X2.J2_2 eventType;
    public String version;

    public w_2(X2.Z3_2 logger, A2.j_2 event, X2.J2_2 eventType, String version, int kind, boolean exact) {
        this(null, null, null, null, kind);
        this.logger = logger;
        this.event = event;
        this.eventType = eventType;
        this.version = version;
    }

    @Override
    public void run() {
        if (kind == 1) {
            logger.a(event, eventType, version);
            return;
        }
        future.a.setFuture(updater.worker.setProgressAsync(data.a));
    }
}
