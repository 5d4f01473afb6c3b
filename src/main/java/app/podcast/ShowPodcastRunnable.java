/*
 * Switches MainActivity into podcasts mode and opens a PodcastDetailFragment for one podcast. It
 * shows the fragment container and hides the static content, sets the mode and the bottom
 * navigation, and refreshes the navigation and header UI. It then builds the fragment's arguments
 * from the podcast and an optional back context, and hands the fragment to a transaction record
 * created on the support fragment manager.
 */
package app.podcast;

import android.os.Bundle;
import android.view.View;

import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.R;
import kotlin.jvm.internal.Intrinsics;

public final class ShowPodcastRunnable implements Runnable {
    public final MainActivity activity;
    public final Podcast podcast;
    public final boolean fromSchedule;
    public final String stationId;
    public final String stationTitle;
    public final boolean fromFavorites;

    public ShowPodcastRunnable(MainActivity activity, Podcast podcast, boolean fromSchedule, String stationId,
                                String stationTitle, boolean fromFavorites) {
        this.activity = activity;
        this.podcast = podcast;
        this.fromSchedule = fromSchedule;
        this.stationId = stationId;
        this.stationTitle = stationTitle;
        this.fromFavorites = fromFavorites;
    }

    @Override
    public final void run() {
        MainActivity this$0 = activity;
        int i = MainActivity.initMarker;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        X2.M3_2 actionBar = this$0.l();
        // The action bar may be missing, and the call is skipped in that case.
        if (actionBar != null) actionBar.u();
        View view = this$0.fragmentContainer;
        // These views are late-initialized properties; reading one before the activity has
        // assigned it throws instead of returning null.
        if (view == null) Intrinsics.throwUninitializedPropertyAccessException("fragmentContainer");
        view.setVisibility(View.VISIBLE);
        View view2 = this$0.staticContentContainer;
        if (view2 == null) Intrinsics.throwUninitializedPropertyAccessException("staticContentContainer");
        view2.setVisibility(View.GONE);
        this$0.currentMode = "podcasts";
        this$0.applyCurrentMode();
        // The flag is true only while setSelectedItemId runs. Any exception from it is caught, so
        // the flag is always reset below.
        this$0.isProgrammaticNavChange = true;
        try {
            com.google.android.material.navigation.NavigationBarView bottomNavigationView = this$0.bottomNavigation;
            if (bottomNavigationView == null) Intrinsics.throwUninitializedPropertyAccessException("bottomNavigation");
            bottomNavigationView.setSelectedItemId(R.id.nav_podcasts);
        } catch (Exception e) {
            // ignore
        }
        this$0.isProgrammaticNavChange = false;
        this$0.updateNavigationUi();
        this$0.updateHeaderUi();
        app.podcast.PodcastDetailFragment fragment = new app.podcast.PodcastDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("podcast", podcast);
        // Schedule takes precedence, so when both flags are set only the station context is
        // stored. Null station values become empty strings, which matches the default
        // EpisodeActionLambda uses when it reads them back.
        if (fromSchedule) {
            args.putString("back_context", "schedule");
            String stationId = this.stationId;
            args.putString("back_context_station_id", stationId != null ? stationId : "");
            String stationTitle = this.stationTitle;
            args.putString("back_context_station_title", stationTitle != null ? stationTitle : "");
        } else if (fromFavorites) {
            args.putString("back_context", "favorites");
        }
        fragment.R(args);
        androidx.fragment.app.FragmentManager transaction = this$0.getSupportFragmentManager();
        androidx.fragment.app.a_2 backStackRecord = new androidx.fragment.app.a_2(transaction);
        backStackRecord.j(fragment, null);
        backStackRecord.c(null);
        backStackRecord.e(false);
    }
}
