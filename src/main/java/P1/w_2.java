package P1;

import java.util.UUID;

/** Kind 0: stores a worker's progress data; the future completes once WorkManager has it. */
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

    @Override
    public void run() {
        future.a.setFuture(updater.worker.setProgressAsync(data.a));
    }
}
