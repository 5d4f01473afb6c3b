/*
 * Runs one of three jobs chosen by kind. Kind 4 handles a long-press on a station row, kind 1
 * passes an event to its logger, and any other kind stores a worker's progress. The first
 * constructor fills the progress fields; the second fills first to fourth and flag.
 */
package P1;

import java.util.UUID;
import kotlin.jvm.internal.Ref;

/**
 * Kind 0: stores a worker's progress data; the future completes once WorkManager has it.
 * Kind 1: hands an ML Kit event (second, of type third, library version fourth) to its logger (first).
 * Kind 4: a station row's title held for the long-press timeout.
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

    // The merged runnable's other kinds take four values and a flag.
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public boolean flag;

    public w_2(Object first, Object second, Object third, Object fourth, int kind, boolean flag) {
        // Chaining to the first constructor leaves the progress fields null; only the default
        // branch of run reads them.
        this(null, null, null, null, kind);
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 4) { longPress(); return; }
        if (kind == 1) {
            ((X2.Z3_2) first).a((A2.j_2) second, (X2.J2_2) third, (String) fourth);
            return;
        }
        // setFuture makes future finish with the same outcome as the progress update, including
        // failure or cancellation.
        future.a.setFuture(updater.worker.setProgressAsync(data.a));
    }

    // Kind 4 is a station row's title held for the long-press
    // timeout; the row's station goes to the adapter's remove handler with its position.

    private void longPress() {
        Ref.BooleanRef longPressed = (Ref.BooleanRef) first;
        Ref.BooleanRef dragged = (Ref.BooleanRef) second;
        app.podcast.EpisodeViewHolder2 holder = (app.podcast.EpisodeViewHolder2) third;
        app.podcast.StationListAdapter adapter = (app.podcast.StationListAdapter) fourth;
        // -1 is RecyclerView.NO_POSITION, which the holder reports when it is no longer bound to
        // an adapter position.
        int position = holder.getAbsoluteAdapterPosition();
        // Once dragged is set, this press has already been handled, so the handler fires at most
        // once per press.
        if (dragged.element || position == -1 || adapter.removeHandler == null) {
            return;
        }
        // Both flags are set before the handler runs, so the caller's refs read true from then on.
        longPressed.element = true;
        dragged.element = true;
        adapter.removeHandler.invoke(adapter.items.get(position), position);
    }
}
