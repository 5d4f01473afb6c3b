/*
 * A zero-argument callback whose c() passes the bound station's id to the adapter's callback.b and
 * returns Unit. The variant given at construction picks a switch case, but cases 0, 1 and the
 * default all make that same call.
 */
package app.podcast;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ActionCallback2 extends Lambda implements E4.a_2 {
    public final int variant;
    public final StationAdapter adapter;
    public final MediaItem station;

    public ActionCallback2(StationAdapter stationAdapter, MediaItem mediaItem, int i) {
        super(0);
        this.variant = i;
        this.adapter = stationAdapter;
        this.station = mediaItem;
    }

    @Override
    public final Object c() {
        switch (this.variant) {
            case 0:
                this.adapter.callback.b(this.station.id);
                return Unit.INSTANCE;
            case 1:
                this.adapter.callback.b(this.station.id);
                return Unit.INSTANCE;
            default:
                this.adapter.callback.b(this.station.id);
                return Unit.INSTANCE;
        }
    }
}
