/*
 * Packs several unrelated one-argument callbacks into one Function1. The index given to the
 * constructor picks a branch in invoke, and receiver is the object that branch captured, cast to
 * the type that branch needs. The branches complete a WorkFuture from a failure callback, handle
 * UI actions, resume playback, write a log line, and act as predicates or selectors over history
 * entries, episode entries and map entries. Action branches return Unit, predicates return a
 * Boolean and the selector returns the looked-up value. A receiver of the wrong type for its index
 * fails with a ClassCastException at that branch's cast.
 */
package app.work;

import D0.BackupRestoreTask;

import app.ui.AnimationEnd;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import app.core.ActionBarHost;

import app.compat.CompatActivity;

import app.futures.MutableFuture;

import app.coroutines.PlayingState;
import app.coroutines.PlaybackState;

import kotlin.Unit;

import kotlin.collections.AbstractCollection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.podcast.CurrentShow;
import app.podcast.Episode;
import app.podcast.EpisodeEntry;
import app.podcast.EpisodeListFragment;
import app.podcast.GenreEpisodesFragment;
import app.podcast.HistoryEntry;
import app.podcast.Podcast;
import app.podcast.PodcastDetailFragment;
import app.podcast.RemoteSearchApi;
import app.podcast.WidgetUpdateHelper;

import com.ralbelix.bbcradioplayer.NowPlayingActivity;
import com.ralbelix.bbcradioplayer.WidgetConfigActivity;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import com.ralbelix.bbcradioplayer.R;

public final class AdapterClickListener extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 0 to 11 each pick a case, and any other value falls to the
     * collection-element rendering in default.
     */
    public final int index;
    /**
     * Captured object for the chosen branch; its runtime type must match that branch's cast, such
     * as WorkFuture for 0, a byte array for 4 and a Map for 7.
     */
    public final Object receiver;

    public AdapterClickListener(int index, Object receiver) {
        // Arity 1, matching the single argument invoke takes.
        super(1);
        this.index = index;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        // Result shared by case 7 and the default branch, which break out of the switch instead of
        // returning directly.
        Object obj2;
        switch (this.index) {
            case 0:
                // Completion handler for a WorkFuture: a null failure means normal completion, and
                // then the future must already be done, else IllegalArgumentException is thrown.
                Throwable failure = (Throwable) obj;
                WorkFuture workFuture = (WorkFuture) this.receiver;
                if (failure == null) {
                    if (!workFuture.future.isDone()) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                } else if (failure instanceof CancellationException) {
                    // Cancellation of the source cancels the wrapped future with interruption
                    // allowed.
                    workFuture.future.cancel(true);
                } else {
                    MutableFuture future = workFuture.future;
                    // Stores the failure's cause rather than the wrapper; e.g. a failure wrapping
                    // an IOException completes the future with that IOException, and a failure
                    // with no cause is stored itself.
                    Throwable cause = failure.getCause();
                    if (cause == null) {
                        cause = failure;
                    }
                    future.setException(cause);
                }
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                final EpisodeListFragment episodeListFragment = (EpisodeListFragment) this.receiver;
                // Pulses the play button to 92% scale over 80 ms; the animation starts even if
                // currentEpisode turns out to be unset below.
                episodeListFragment.playButton.animate().scaleX(0.92f).scaleY(0.92f).setDuration(80L).withEndAction(new AnimationEnd(14, episodeListFragment)).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                Episode episode2 = episodeListFragment.currentEpisode;
                // currentEpisode is a late-initialised property: when unset it throws
                // UninitializedPropertyAccessException and playClick is never called.
                if (episode2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentEpisode");
                    throw null;
                }
                episodeListFragment.playClick.invoke(episode2);
                return Unit.INSTANCE;
            case 2:
                String text = (String) obj;
                PlaybackState playbackState = (PlaybackState) this.receiver;
                // The text reaches resume only while the state read through stateUpdater is a
                // PlayingState; in any other state it is dropped.
                if (PlaybackState.stateUpdater.get(playbackState) instanceof PlayingState) {
                    playbackState.resume(text);
                }
                return Unit.INSTANCE;
            case 3:
                CurrentShow it = (CurrentShow) obj;
                Intrinsics.checkNotNullParameter(it, "show");
                NowPlayingActivity nowPlayingActivity = (NowPlayingActivity) this.receiver;
                // Hands the show to the activity's UI thread, so the follow-up work runs there
                // whatever thread delivered it.
                nowPlayingActivity.runOnUiThread(new BackupRestoreTask(17, nowPlayingActivity, it));
                return Unit.INSTANCE;
            case 4:
                obj = (Integer) obj;
                // The Integer argument is only cast; the log line records the length of the
                // captured byte array.
                Logger.logWithValue(((byte[]) this.receiver).length, "Sent direct state payload bytes=", "PhoneWearSync");
                return Unit.INSTANCE;
            case 5:
                HistoryEntry historyEntry = (HistoryEntry) obj;
                Intrinsics.checkNotNullParameter(historyEntry, "it");
                // Predicate: true when the entry's id equals the captured episode's id, with two
                // null ids counting as equal.
                return Boolean.valueOf(Intrinsics.areEqual(historyEntry.id, ((Episode) this.receiver).id));
            case 6:
                HistoryEntry historyEntry2 = (HistoryEntry) obj;
                Intrinsics.checkNotNullParameter(historyEntry2, "it");
                // Same id match, against a captured HistoryEntry instead of an episode.
                return Boolean.valueOf(Intrinsics.areEqual(historyEntry2.id, ((HistoryEntry) this.receiver).id));
            case 7:
                EpisodeEntry entry = (EpisodeEntry) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                // Selector: looks up the entry's id in the captured map; a missing key or a null
                // value yields Integer.MAX_VALUE instead of null.
                obj2 = ((Map) this.receiver).get(entry.id);
                if (obj2 == null) {
                    return Integer.valueOf(Integer.MAX_VALUE);
                }
                break;
            case 8:
                Podcast podcast = (Podcast) obj;
                Intrinsics.checkNotNullParameter(podcast, "podcast");
                GenreEpisodesFragment genreEpisodesFragment = (GenreEpisodesFragment) this.receiver;
                Activity activity = genreEpisodesFragment.getActivity();
                // The action bar is shown only when the host activity is a CompatActivity with a
                // non-null ActionBarHost; otherwise this step is skipped.
                CompatActivity compatActivity = activity instanceof CompatActivity ? (CompatActivity) activity : null;
                if (compatActivity != null) {
                    ActionBarHost actionBarHost = compatActivity.getActionBarHost();
                    if (actionBarHost != null) {
                        actionBarHost.show();
                    }
                }
                Fragment podcastDetailFragment = new PodcastDetailFragment();
                Bundle bundle = new Bundle();
                // The podcast travels in the new fragment's arguments under the key podcast.
                bundle.putParcelable("podcast", podcast);
                podcastDetailFragment.setArguments(bundle);
                FragmentManager fragmentManager = genreEpisodesFragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Reordering lets the FragmentManager optimise the operations inside this single
                // transaction.
                transaction.setReorderingAllowed(true);
                // Adds the detail fragment, hides this one and keeps the change on the back stack
                transaction.add(R.id.fragment_container, podcastDetailFragment, "podcast_detail");
                // Hiding instead of removing keeps this fragment added, so popping the back stack
                // shows it again.
                transaction.hide(genreEpisodesFragment);
                transaction.addToBackStack("podcast_detail");
                transaction.commit();
                return Unit.INSTANCE;
            case 9:
                Map.Entry entry2 = (Map.Entry) obj;
                // Predicate over map entries: true only for keys in the captured set with a
                // positive value; e.g. with set {a}, (a, 3) passes while (a, 0) and (b, 3) fail.
                Intrinsics.checkNotNullParameter(entry2, "<name for destructuring parameter 0>");
                String str2 = (String) entry2.getKey();
                long longValue = ((Number) entry2.getValue()).longValue();
                return Boolean.valueOf(((Set) this.receiver).contains(str2) && longValue > 0);
            case 10:
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                ((RemoteSearchApi) this.receiver).getClass();
                // isValid is static, so the receiver's getClass call above serves only as a null
                // check on it.
                return RemoteSearchApi.isValid(it2);
            case 11:
                String stationId = (String) obj;
                Intrinsics.checkNotNullParameter(stationId, "stationId");
                WidgetConfigActivity widgetConfigActivity = (WidgetConfigActivity) this.receiver;
                int widgetId = widgetConfigActivity.appWidgetId;
                // Saves the station under a per-widget key, e.g. widget 42 writes
                // widget_station_42; apply commits the edit asynchronously.
                widgetConfigActivity.getSharedPreferences("widget_prefs", 0).edit().putString("widget_station_" + widgetId, stationId).apply();
                WidgetUpdateHelper.updateAllWidgets(widgetConfigActivity);
                Intent intent = new Intent();
                intent.putExtra("appWidgetId", widgetConfigActivity.appWidgetId);
                // -1 is Activity.RESULT_OK; returning it with the appWidgetId extra tells the
                // widget host that configuration succeeded, and then the activity closes.
                widgetConfigActivity.setResult(-1, intent);
                widgetConfigActivity.finish();
                return Unit.INSTANCE;
            default:
                // Renders one element of the captured collection; the collection itself prints as
                // (this Collection), which keeps a self-containing collection from recursing
                // forever.
                if (obj == (AbstractCollection) this.receiver) {
                    obj2 = "(this Collection)";
                    break;
                } else {
                    obj2 = String.valueOf(obj);
                    break;
                }
        }
        return obj2;
    }
}
