/*
 * Refills an ArrayAdapter with the items of a PlaylistLoader when run. i makes a fresh instance
 * bound to the given continuation through a and runs its d body straight away with Unit.
 */
package app.podcast;

import android.widget.ArrayAdapter;
import kotlin.ResultKt;

import loader.PlaylistLoader;
import kotlin.Unit;

public final class LoadStationsContinuation extends x4.i_2 implements E4.p_2 {

    public final ArrayAdapter adapter;
    public final PlaylistLoader loader;

    public LoadStationsContinuation(ArrayAdapter arrayAdapter, PlaylistLoader playlistLoader, v4.d_2 continuation) {
        super(continuation);
        this.adapter = arrayAdapter;
        this.loader = playlistLoader;
    }

    @Override
    public final v4.d_2 a(Object obj, v4.d_2 continuation) {
        return new LoadStationsContinuation(this.adapter, this.loader, continuation);
    }

    @Override
    public final Object d(Object obj) {
        // A failed incoming result is rethrown before the adapter is touched, so the old items
        // stay on failure.
        ResultKt.throwOnFailure(obj);
        this.adapter.clear();
        this.adapter.addAll(PlaylistLoader.itemsOf(this.loader));
        return Unit.INSTANCE;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((LoadStationsContinuation) a((N4.v_2) obj, (v4.d_2) obj2)).d(Unit.INSTANCE);
    }
}
