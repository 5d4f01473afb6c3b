// Stand-in for ML Kit language-id's identifier component (language-id, not served): a the event
// logger, b the model holder, c the executor that identifiers run on.
package m4;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public final class a_2 {
    public final X2.Z3_2 a = new X2.Z3_2("language-id");
    public final e b = new e();
    public final ExecutorSelector c = new ExecutorSelector();

    public static final class ExecutorSelector {
        public final Supplier<Executor> a = () -> i4.k_2.INSTANCE;
    }
}
