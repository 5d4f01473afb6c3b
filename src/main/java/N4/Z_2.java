/*
 * Creates a job with no parent. childCancelled returns false, so a failing child cancels neither
 * this job nor its other children.
 */
package N4;

/* kotlinx.coroutines' SupervisorJob: a failing child does not cancel the others. */
public final class Z_2 extends kotlinx.coroutines.JobImpl implements W_2 {
    public Z_2() {
        super(null);
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return false;
    }
}
