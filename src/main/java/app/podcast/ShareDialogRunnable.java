/*
 * Runs one of five tasks chosen by caseId, using up to four captured objects. Case 0 opens the
 * now-playing screen to preview an episode, and case 1 looks up a fresh copy of an episode and
 * hands it to the UI thread. Cases 2 and 3 close a progress dialog and open a share chooser for an
 * episode or a podcast. Any other caseId forwards its objects to a call on second. Each case casts
 * the fields to the types it expects, so the objects must match the chosen caseId.
 */
package app.podcast;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.NowPlayingActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

// Shared runnable; caseId selects which task runs with the captured objects.
public final class ShareDialogRunnable implements Runnable {
    public final int caseId;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Generic form with caseId last; callers must place objects where the chosen case reads them.
     */
    public ShareDialogRunnable(
            final Object instance,
            final Object instance2,
            final Object shareTitleString,
            final Object shareMessageString,
            final int switchParameter) {
        this.caseId = switchParameter;
        this.first = instance;
        this.second = instance2;
        this.third = shareTitleString;
        this.fourth = shareMessageString;
    }

    /**
     * The activity goes to first and the episode to second, the reverse of the parameter order;
     * case 1 reads them that way.
     */
    public ShareDialogRunnable(Episode episode, NowPlayingActivity activity, String episodeId, String podcastTitle) {
        this.caseId = 1;
        this.second = episode;
        this.first = activity;
        this.third = episodeId;
        this.fourth = podcastTitle;
    }

    @Override
    public void run() {
        switch (this.caseId) {
            case 0: {
                // Opens the now-playing screen in preview mode. The title and image are the refs'
                // current element values, which may be null.
                final MainActivity activity = (MainActivity) this.first;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                final Episode episode3 = (Episode) this.second;
                Intrinsics.checkNotNullParameter(episode3, "$episode");
                final Ref.ObjectRef objectRef3 = (Ref.ObjectRef) this.third;
                Intrinsics.checkNotNullParameter(objectRef3, "$resolvedPodcastTitle");
                final Ref.ObjectRef objectRef4 = (Ref.ObjectRef) this.fourth;
                Intrinsics.checkNotNullParameter(objectRef4, "$resolvedPodcastImage");
                final Intent intent = new Intent(activity, NowPlayingActivity.class);
                intent.putExtra("preview_episode", episode3);
                intent.putExtra("preview_use_play_ui", true);
                intent.putExtra("preview_podcast_title", (String) objectRef3.element);
                intent.putExtra("preview_podcast_image", (String) objectRef4.element);
                activity.startActivity(intent);
                return;
            }
            case 1: {
                final String episodeId = (String) this.third;
                final Episode episode = (Episode) this.second;
                final NowPlayingActivity nowPlayingActivity = (NowPlayingActivity) this.first;
                Intrinsics.checkNotNullParameter(nowPlayingActivity, "this$0");
                final String podcastTitle = (String) this.fourth;
                Intrinsics.checkNotNullParameter(podcastTitle, "$podcastTitle");
                // The ref starts as the passed episode, so any failed or empty lookup still hands
                // the original to the UI.
                final Ref.ObjectRef objectRef = new Ref.ObjectRef();
                objectRef.element = episode;
                // Any exception in the lookup is swallowed by the catch below, and the ref keeps
                // whatever it held at that point, so the UI step still runs.
                try {
                    final String podcastId = episode.podcastId;
                    // A blank podcast id skips the lookup and the original episode is kept.
                    if (!StringsKt.isBlank(podcastId)) {
                        final PodcastRepository repository = new PodcastRepository(nowPlayingActivity);
                        Object episodeByTitle = null;
                        Podcast podcast = null;
                        // runBlocking holds this thread until RepositoryRefreshJob returns its
                        // podcast list; the first podcast whose id matches is used.
                        for (Object candidate : (Iterable) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new RepositoryRefreshJob(repository, null))) {
                            if (Intrinsics.areEqual(((Podcast) candidate).id, podcastId)) {
                                podcast = (Podcast) candidate;
                                break;
                            }
                        }
                        if (podcast != null) {
                            final Iterable values = DownloadRecorder.loadEpisodes(podcast.rssUrl, podcast.id);
                            Episode episodeById = null;
                            for (Object candidate : values) {
                                // Matching by episode id is tried first; the title match below
                                // runs only when no id matches.
                                if (Intrinsics.areEqual(((Episode) candidate).id, episodeId)) {
                                    episodeById = (Episode) candidate;
                                    break;
                                }
                            }
                            if (episodeById != null) {
                                objectRef.element = episodeById;
                            } else {
                                // Fall back to matching the trimmed episode title
                                final String string = StringsKt.trim(episode.title).toString();
                                if (!StringsKt.isBlank(string)) {
                                    for (Object candidate : values) {
                                        // The comparison ignores case, so "Episode One" matches a
                                        // trimmed "episode one"; the first such episode wins.
                                        if (StringsKt.equals(((Episode) candidate).title, string, true)) {
                                            episodeByTitle = candidate;
                                            break;
                                        }
                                    }
                                    final Episode titleMatch = (Episode) episodeByTitle;
                                    if (titleMatch != null) {
                                        objectRef.element = titleMatch;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception ex) {}

                // Posted to the UI thread as SmallTaskRunnable case 5, with the activity, the
                // resolved ref and the podcast title.
                nowPlayingActivity.runOnUiThread(new SmallTaskRunnable(nowPlayingActivity, objectRef, podcastTitle, 5));
                return;
            }
            case 2: {
                final Dialog dialog = (ProgressDialog) this.first;
                final NowPlayingActivity context = (NowPlayingActivity) this.second;
                final String shareTitle = (String) this.third;
                Intrinsics.checkNotNullParameter(shareTitle, "$shareTitle");
                final String shareMessage = (String) this.fourth;
                // The progress dialog is dismissed before the chooser opens, so it does not stay
                // on screen behind the share sheet.
                dialog.dismiss();
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.SUBJECT", shareTitle);
                intent.putExtra("android.intent.extra.TEXT", shareMessage);
                // Plain-text ACTION_SEND with the title as subject and the message as body; the
                // chooser title is the only difference from case 3.
                intent.setType("text/plain");
                context.startActivity(Intent.createChooser(intent, "Share episode"));
                return;
            }
            case 3: {
                final Dialog dialog = (ProgressDialog) this.first;
                // Unlike case 2, every captured object here is null-checked before the dialog is
                // dismissed.
                Intrinsics.checkNotNullParameter(dialog, "$progressDialog");
                final Context context = (Context) this.second;
                Intrinsics.checkNotNullParameter(context, "$context");
                final String shareTitle = (String) this.third;
                Intrinsics.checkNotNullParameter(shareTitle, "$shareTitle");
                final String shareMessage = (String) this.fourth;
                Intrinsics.checkNotNullParameter(shareMessage, "$shareMessage");
                dialog.dismiss();
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.SUBJECT", shareTitle);
                intent.putExtra("android.intent.extra.TEXT", shareMessage);
                intent.setType("text/plain");
                context.startActivity(Intent.createChooser(intent, "Share podcast"));
                return;
            }
            default: {
                // Reads field a of first as an index and passes it with third and fourth to d on
                // second.
                final int index = ((r0.e) this.first).a;
                final y0.v_2 data = (y0.v_2) this.fourth;
                ((y0.D_2) this.second).d(index, (y0.z_2) this.third, data);
                return;
            }
        }
    }
}
