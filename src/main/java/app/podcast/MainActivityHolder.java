/*
 * Wraps one MainActivity reference, set once in the constructor and never reassigned.
 */
package app.podcast;

import com.ralbelix.bbcradioplayer.MainActivity;

public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
