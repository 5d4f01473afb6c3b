/*
 * Switches the favourites screen to one of five sections, chosen once by the int mode given at
 * construction. Each click first writes the tab's id under last_fav_tab_id, then marks that tab
 * selected and asks MainActivity to show the section by its string key.
 */
package app.podcast;

import android.content.SharedPreferences;
import android.view.View;

import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.R;

/**
 * Click listener for the favourites tabs: each mode stores its tab id as the
 * last one used and shows that section.
 */
public final class FavTabClickListener implements View.OnClickListener {

    public final android.content.SharedPreferences preferences;
    public final MainActivity activity;
    /**
     * Mode 0 is stations, 1 subscribed, 2 saved and 3 searches; any other value falls to the
     * history tab.
     */
    public final int mode;

    public FavTabClickListener(android.content.SharedPreferences sharedPreferences, MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.preferences = sharedPreferences;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        android.content.SharedPreferences sharedPreferences = this.preferences;
        MainActivity mainActivity = this.activity;
        switch (mode) {
            case 0:
                // A failure to store the last tab is swallowed so the tab switch still happens,
                // and the stored value then stays the previous one.
                try {
                    // apply writes asynchronously, so the click does not wait for the disk write.
                    sharedPreferences.edit().putInt("last_fav_tab_id", R.id.fav_tab_stations).apply();
                } catch (Exception ignored) {}
                mainActivity.selectFavTab(R.id.fav_tab_stations);
                mainActivity.showFavorites("stations");
                return;
            case 1:
                try {
                    sharedPreferences.edit().putInt("last_fav_tab_id", R.id.fav_tab_subscribed).apply();
                } catch (Exception ignored) {}
                mainActivity.selectFavTab(R.id.fav_tab_subscribed);
                mainActivity.showFavorites("subscribed");
                return;
            case 2:
                try {
                    sharedPreferences.edit().putInt("last_fav_tab_id", R.id.fav_tab_saved).apply();
                } catch (Exception ignored) {}
                // Only this branch clears savedTabSelection, so leaving the saved tab keeps it and
                // it is reset only when the saved tab is opened again.
                mainActivity.savedTabSelection = null;
                mainActivity.selectFavTab(R.id.fav_tab_saved);
                mainActivity.showFavorites("saved");
                return;
            case 3:
                try {
                    sharedPreferences.edit().putInt("last_fav_tab_id", R.id.fav_tab_searches).apply();
                } catch (Exception ignored) {}
                // The tab lists the saved searches again, not the matches of the one last opened.
                mainActivity.openedSearch = null;
                mainActivity.selectFavTab(R.id.fav_tab_searches);
                mainActivity.showFavorites("searches");
                return;
            // Any mode not listed above lands here, including negative values.
            default:
                try {
                    sharedPreferences.edit().putInt("last_fav_tab_id", R.id.fav_tab_history).apply();
                } catch (Exception ignored) {}
                mainActivity.selectFavTab(R.id.fav_tab_history);
                mainActivity.showFavorites("history");
                return;
        }
    }
}
