/*
 * Schedules the following attempt for target through the owner's RetryScheduler without force, so
 * a pending job at that attempt number or higher blocks it; built with attempt 2, for example, it
 * asks for attempt 3.
 */
package app.dispatch;

/**
 * Schedules the next upload attempt for a target while no network is connected.
 */
public final class RescheduleAction implements Runnable {
    public final int attempt;
    public final int kind;
    public final DateSortKey owner;
    public final transport.TransportTarget target;

    public RescheduleAction(int attempt, int kind, DateSortKey owner, transport.TransportTarget target) {
        this.attempt = attempt;
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void run() {
        this.owner.retryScheduler.schedule(this.target, this.attempt + 1, false);
    }
}
