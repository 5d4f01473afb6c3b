/*
 * A no-argument task whose kind picks one of four jobs, and each job reads the three captured
 * objects as different types. Kind 0 reruns a search in MainActivity and passes the results to an
 * adapter. Kind 1 shows an EpisodeDescriptionDialog for a podcast. Kind 2 hands a
 * DownloadEpisodeLookupCoroutine for the podcast to N4.x_2 on the IO dispatcher and reports the
 * count. Any other kind enables a view and a slider according to a checkbox. Because receiver,
 * value and extra are plain Objects, the caller must supply the types the chosen kind casts to, or
 * c throws ClassCastException.
 */
package app.podcast;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.slider.Slider;
import com.google.android.material.snackbar.Snackbar;
import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.R;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastTaskLambda extends Lambda implements E4.a_2 {
    public final int kind;
    public final Object receiver;
    public final Object value;
    public final Object extra;

    /**
     * What each argument holds depends on kind; the casts in c show the expected type for each
     * case.
     */
    public PodcastTaskLambda(Object receiver, Object value, Object extra, int kind) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.value = value;
        this.extra = extra;
    }

    /**
     * Shortcut for kind 1. The argument order differs from the fields: description is stored as
     * value and podcast as receiver.
     */
    public PodcastTaskLambda(String description, Podcast podcast, app.podcast.PodcastDetailFragment fragment) {
        super(0);
        this.kind = 1;
        this.value = description;
        this.receiver = podcast;
        this.extra = fragment;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0: {
                MainActivity this$0 = (MainActivity) this.receiver;
                List searchIndex = this$0.searchIndex;
                // Uses searchIndex as it stands when the task runs, not as it was when the task
                // was built.
                ArrayList results = app.podcast.DownloadRecorder.search(this$0, (String) value, searchIndex);
                ((PodcastAdapter2) this.extra).n(results);
                return Unit.INSTANCE;
            }
            case 1: {
                Podcast podcast = (Podcast) this.receiver;
                String description = (String) value;
                // The description and the podcast title must both be non-null; the image URL is
                // passed on unchecked.
                Intrinsics.checkNotNullParameter(description, "description");
                String title = podcast.title;
                Intrinsics.checkNotNullParameter(title, "title");
                app.podcast.EpisodeDescriptionDialog dialog = new app.podcast.EpisodeDescriptionDialog();
                Bundle args = new Bundle();
                args.putString("description", description);
                args.putString("title", title);
                args.putString("image_url", podcast.imageUrl);
                dialog.R(args);
                dialog.V(((app.podcast.PodcastDetailFragment) this.extra).k(), "episode_description");
                return Unit.INSTANCE;
            }
            case 2: {
                app.podcast.PodcastDetailFragment this$0 = (app.podcast.PodcastDetailFragment) this.receiver;
                Context context = this$0.N();
                String podcastId = ((Podcast) value).id;
                Intrinsics.checkNotNullParameter(podcastId, "podcastId");
                // Only the podcast id reaches the coroutine; the list in extra is used only for
                // the count shown in the message.
                N4.x_2.q(N4.x_2.a(Dispatchers.getIO()), null, new app.podcast.DownloadEpisodeLookupCoroutine(context, podcastId, null), 3);
                // A duration of -1 is Snackbar.LENGTH_SHORT. For example, three selected episodes
                // give "Downloading 3 episode(s)".
                Snackbar snackbar = Snackbar.make(this$0.O(), "Downloading " + ((ArrayList) this.extra).size() + " episode(s)", -1);
                snackbar.setAnchorView(this$0.M().findViewById(R.id.bottom_navigation));
                snackbar.show();
                this$0.clearSelection();
                return Unit.INSTANCE;
            }
            default: {
                CheckBox checkbox = (CheckBox) this.receiver;
                boolean checked = checkbox.isChecked();
                // A checked box disables both controls and dims the slider to half opacity; an
                // unchecked box turns them back on at full opacity.
                boolean enabled = !checked;
                ((View) this.value).setEnabled(enabled);
                Slider slider = (Slider) this.extra;
                slider.setEnabled(enabled);
                slider.setAlpha(checked ? 0.5f : 1.0f);
                return Unit.INSTANCE;
            }
        }
    }
}
