/*
 * Runs one of two two-argument callbacks, chosen by which constructor was used: the ObjectRef
 * constructor sets kind 0 and the String and PodcastAdapter2 constructor sets kind 1. Kind 0
 * removes a station at a given index from the StationListAdapter held in the ObjectRef, tells the
 * activity that favourites changed, and shows a Snackbar with Undo and an ItemSelectionCallback
 * built with the stored list. Kind 1 removes a tag from a podcast, filters the activity's
 * subscribed podcasts by the stored tag string and hands the result to the adapter. Both kinds
 * return Unit.
 */
package app.podcast;

import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.R;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import J3.Snackbar;
import kotlin.Unit;

import java.io.Serializable;
import java.util.ArrayList;

public final class FavouriteOrTagCallback extends Lambda implements Function2 {
    public final int kind;
    public final Serializable argument;
    public final MainActivity activity;
    public final Object target;

    public FavouriteOrTagCallback(MainActivity mainActivity, String str, PodcastAdapter2 podcastAdapter2) {
        // Arity 2 matches the two arguments that invoke receives.
        super(2);
        this.kind = 1;
        this.activity = mainActivity;
        this.argument = str;
        this.target = podcastAdapter2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        Object obj3 = this.target;
        Serializable serializable = this.argument;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                MediaItem station = (MediaItem) obj;
                int intValue = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(station, "station");
                // The adapter is read from the shared ObjectRef at call time, so it may be set
                // after this callback is built; an unset holder throws an uninitialized-property
                // error.
                ObjectRef objectRef = (ObjectRef) serializable;
                Object adapter = objectRef.element;
                if (adapter != null) {
                    StationListAdapter stationListAdapter = (StationListAdapter) adapter;
                    stationListAdapter.items.remove(intValue);
                    stationListAdapter.a.f(intValue, 1);
                    int i = MainActivity.INIT_MARKER;
                    mainActivity.onFavouritesChanged();
                    Snackbar snackbar = Snackbar.h(mainActivity.findViewById(android.R.id.content), "Removed from favourites", 0);
                    // The Undo listener carries the same holder, the removed station and its
                    // former index.
                    snackbar.i("Undo", new ItemAddClickListener(objectRef, station, intValue, mainActivity));
                    ItemSelectionCallback callback = new ItemSelectionCallback(mainActivity, station, (ArrayList) obj3);
                    // The callback list starts out null, so it is created before the first add.
                    if (snackbar.u == null) {
                        snackbar.u = new ArrayList();
                    }
                    snackbar.u.add(callback);
                    snackbar.e(mainActivity.findViewById(R.id.player_bar_container));
                    snackbar.j();
                    unit = Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                return unit;
            default:
                Podcast podcast = (Podcast) obj;
                String removedTag = (String) obj2;
                Intrinsics.checkNotNullParameter(podcast, "podcast");
                Intrinsics.checkNotNullParameter(removedTag, "removedTag");
                DownloadRecorder.removeTag(mainActivity, podcast, removedTag);
                // Refiltering uses the tag string this callback was built with, not the removed
                // tag, and the adapter receives the newly filtered list.
                ArrayList filtered = DownloadRecorder.filterByTag(mainActivity, (String) serializable, mainActivity.subscribedPodcasts);
                ((PodcastAdapter2) obj3).updatePodcasts(filtered);
                return Unit.INSTANCE;
        }
    }

    public FavouriteOrTagCallback(ObjectRef objectRef, MainActivity mainActivity, ArrayList arrayList) {
        super(2);
        this.kind = 0;
        this.argument = objectRef;
        this.activity = mainActivity;
        this.target = arrayList;
    }
}
