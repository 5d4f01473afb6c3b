package P1;

import com.bumptech.glide.util.Executors;

import java.util.concurrent.Executor;

/** Executor that runs each task on the calling thread. */
public final class q_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        Executors.directExecutor().execute(command);
    }
}
