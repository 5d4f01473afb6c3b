package app.podcast;

import android.content.SharedPreferences;
import android.view.View;

import com.ralbelix.bbcradioplayer.MainActivity;

/**
 * Click listener for the favourites tabs: each mode stores its tab id as the
 * last one used and shows that section.
 */
public final class FavTabClickListener implements View.OnClickListener {

    /**
     * Tab clicks persist the chosen tab id and then show its section; each mode maps to one tab.
     */
    public final android.content.SharedPreferences preferences;
    public final MainActivity activity;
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
                try {
                    // A failed preference write is ignored so that the tab still switches.
                    sharedPreferences.edit().putInt("last_fav_tab_id", 2131296507).apply();
                } catch (Exception ignored) {}
                mainActivity.selectFavTab(2131296507);
                mainActivity.showFavorites("stations");
                return;
            case 1:
                try {
                    sharedPreferences.edit().putInt("last_fav_tab_id", 2131296508).apply();
                } catch (Exception ignored) {}
                mainActivity.selectFavTab(2131296508);
                mainActivity.showFavorites("subscribed");
                return;
            case 2:
                try {
                    sharedPreferences.edit().putInt("last_fav_tab_id", 2131296505).apply();
                } catch (Exception ignored) {}
                // Clears the remembered selection inside the saved section so it opens fresh.
                mainActivity.savedTabSelection = null;
                mainActivity.selectFavTab(2131296505);
                mainActivity.showFavorites("saved");
                return;
            case 3:
                try {
                    sharedPreferences.edit().putInt("last_fav_tab_id", 2131296506).apply();
                } catch (Exception ignored) {}
                // The tab lists the saved searches again, not the matches of the one last opened.
                mainActivity.openedSearch = null;
                mainActivity.selectFavTab(2131296506);
                mainActivity.showFavorites("searches");
                return;
            default:
                try {
                    sharedPreferences.edit().putInt("last_fav_tab_id", 2131296504).apply();
                } catch (Exception ignored) {}
                mainActivity.selectFavTab(2131296504);
                mainActivity.showFavorites("history");
                return;
        }
    }
}
