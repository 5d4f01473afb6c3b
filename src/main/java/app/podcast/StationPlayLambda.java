/*
 * Zero-argument Kotlin lambda, arity set by super(0), bound to a StationListAdapter and a
 * MediaItem; calling c() passes the item's id to the adapter's dataSource function and returns
 * Unit, and every kind takes the same path.
 */
package app.podcast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StationPlayLambda extends Lambda implements E4.a_2 {
    public final int kind;
    public final StationListAdapter owner;
    public final MediaItem station;

    public StationPlayLambda(StationListAdapter stationListAdapter, MediaItem mediaItem, int i) {
        super(0);
        this.kind = i;
        this.owner = stationListAdapter;
        this.station = mediaItem;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                this.owner.dataSource.invoke(this.station.id);
                return Unit.INSTANCE;
            case 1:
                this.owner.dataSource.invoke(this.station.id);
                return Unit.INSTANCE;
            default:
                this.owner.dataSource.invoke(this.station.id);
                return Unit.INSTANCE;
        }
    }
}
