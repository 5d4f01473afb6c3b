/*
 * Calls cleanUp on its event queue each time it runs; callback is a public slot that run never
 * reads or writes.
 */
package app.dispatch;

/**
 * Cleans an event queue up under its guard (ConnectivityRetryTask); TaskRunner kind 10 reads the
 * font callback it carries.
 */
public final class EpisodeMetadata implements Runnable {
    public final store.EventQueue eventQueue;
    public Object callback;

    public EpisodeMetadata(store.EventQueue eventQueue) {
        this.eventQueue = eventQueue;
    }

    @Override
    public void run() {
        this.eventQueue.cleanUp();
    }
}
