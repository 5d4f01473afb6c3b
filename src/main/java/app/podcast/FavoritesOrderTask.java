/*
 * No-argument task over a list of stations, where mode picks the work. Mode 0 hands the list to
 * the activity's applyFavoritesOrder. Any other mode stores the stations' ids in favorites_prefs
 * as a single comma-joined string. Both paths return Unit.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import E4.Function0;

import com.ralbelix.bbcradioplayer.MainActivity;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;

public final class FavoritesOrderTask extends Lambda implements Function0 {
    public final int mode;
    public final MainActivity activity;
    public final ArrayList favoriteStations;

    public FavoritesOrderTask(MainActivity mainActivity, ArrayList arrayList, int i) {
        super(0);
        this.mode = i;
        this.activity = mainActivity;
        this.favoriteStations = arrayList;
    }

    @Override
    public final Object c() {
        Unit unit = Unit.INSTANCE;
        MainActivity activity = this.activity;
        ArrayList favoriteStations = this.favoriteStations;
        switch (mode) {
            case 0:
                int i = MainActivity.stateFlags;
                activity.applyFavoritesOrder(favoriteStations);
                break;
            default:
                // Every element must be a MediaItem, or the cast throws.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(favoriteStations, 10));
                Iterator it = favoriteStations.iterator();
                while (it.hasNext()) {
                    arrayList.add(((MediaItem) it.next()).id);
                }
                Intrinsics.checkNotNullParameter(activity, "context");
                SharedPreferences sharedPreferences = activity.getSharedPreferences("favorites_prefs", 0);
                // A limit of −1 means no truncation, so "..." is never appended. Ids a, b, c are
                // stored as "a,b,c", and an empty list is stored as "".
                String str = CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null);
                sharedPreferences.edit().putString("favorite_stations_order_string", str).apply();
                break;
        }
        return unit;
    }
}
