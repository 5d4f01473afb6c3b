/*
 * Wraps one of three no-argument actions in a single Kotlin Function0, chosen by kind when it is
 * built: open a category screen on the main activity, reapply the saved subscription sort order,
 * or ask an episode adapter's handler about an entry. invoke casts target and argument according
 * to kind, so an object of the wrong type fails with ClassCastException only when the action runs.
 */
package app.podcast;

import android.content.SharedPreferences;

import com.ralbelix.bbcradioplayer.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionLambda extends Lambda implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionLambda(int kind, Object target, Object argument) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((MainActivity) this.target).openScreen((StationCategory) this.argument);
                return Unit.INSTANCE;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "context");

                SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("subscribed_podcast_sort_prefs", 0);
                // getString is declared nullable, so the null check below repeats the same
                // most_recently_updated fallback used when nothing is saved.
                String string = sharedPreferences.getString("sort_order", "most_recently_updated");
                if (string == null) {
                    string = "most_recently_updated";
                }
                if (Intrinsics.areEqual(string, "tags")) {
                    mainActivity.showSubscriptionsByTag(string);
                } else {
                    mainActivity.applySortOrder(string);
                }
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 or 1 lands here. The result is true only when a handler is
                // set and it answers true for the entry; otherwise it is false, boxed as a
                // Boolean.
                EntryForwarder entryForwarder = ((EntryAdapter) this.target).entryHandler;
                boolean z = false;
                if (entryForwarder != null && ((Boolean) entryForwarder.invoke((EpisodeEntry) this.argument)).booleanValue()) {
                    z = true;
                }
                return z;
        }
    }
}
