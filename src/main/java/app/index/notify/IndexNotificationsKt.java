/*
 * Turns the results of an indexing pass into user notifications. For episodes, it checks the
 * "notifications_enabled" id set first. It then groups the new episodes and the full episode list
 * by podcast id. For each enabled, known podcast, it stores the newest episode id overall and
 * notifies about the newest new episode. For podcasts, it notifies each non-blank, not yet
 * notified id once the caller and a stored preference both allow it. One item failing is logged
 * and does not stop the others.
 */
package app.index.notify;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.podcast.DownloadRecorder;
import app.podcast.Episode;
import app.podcast.Podcast;
import app.podcast.SortKeys;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;

public final class IndexNotificationsKt {
    /**
     * Returns at once when newEpisodes is empty or no podcast has notifications enabled; otherwise
     * it notifies at most once per podcast id.
     */
    public static final void notifyNewEpisodes(Context context, ArrayList<Podcast> podcasts, ArrayList<Episode> episodes, ArrayList<Episode> newEpisodes) {
        if (!newEpisodes.isEmpty()) {
            Intrinsics.checkNotNullParameter(context, "context");
            Set enabledPodcastIds = context.getSharedPreferences("podcast_subscriptions", 0).getStringSet("notifications_enabled", EmptySet.INSTANCE);
            // Falls back to the empty set if the lookup yields null, so the later contains checks
            // need no null guard.
            if (enabledPodcastIds == null) {
                enabledPodcastIds = EmptySet.INSTANCE;
            }
            if (enabledPodcastIds.isEmpty()) {
                return;
            }
            // Sizes the id map from the podcast count, with a floor of 16; for example, 10
            // podcasts give a computed capacity of 14, which is raised to 16.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(podcasts, 10));
            LinkedHashMap podcastsById = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (Object podcast : podcasts) {
                // If two podcasts share an id, the later one replaces the earlier.
                podcastsById.put(((Podcast) podcast).id, podcast);
            }
            // Keeps first-seen order of podcast ids, so notifications go out in the order the new
            // episodes list first mentions each podcast.
            LinkedHashMap newEpisodesByPodcast = new LinkedHashMap();
            for (Object newEpisode : newEpisodes) {
                String podcastId = ((Episode) newEpisode).podcastId;
                Object group = newEpisodesByPodcast.get(podcastId);
                if (group == null) {
                    group = new ArrayList();
                    newEpisodesByPodcast.put(podcastId, group);
                }
                ((List) group).add(newEpisode);
            }
            // The full list is grouped only to find each podcast's newest episode overall for the
            // last-episode record, which may differ from the newest new episode.
            LinkedHashMap episodesByPodcast = new LinkedHashMap();
            Iterator<Episode> episodeIterator = episodes.iterator();
            while (episodeIterator.hasNext()) {
                Episode episode = episodeIterator.next();
                String podcastId = episode.podcastId;
                Object group = episodesByPodcast.get(podcastId);
                if (group == null) {
                    group = new ArrayList();
                    episodesByPodcast.put(podcastId, group);
                }
                ((List) group).add(episode);
            }
            SharedPreferences lastEpisodePrefs = context.getSharedPreferences("podcast_last_episode", 0);
            Set<Map.Entry> entries = newEpisodesByPodcast.entrySet();
            Iterator entryIterator = entries.iterator();
            while (entryIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) entryIterator.next();
                String podcastId = (String) entry.getKey();
                List podcastNewEpisodes = (List) entry.getValue();
                // Podcasts without notifications enabled, or missing from the podcasts list, are
                // skipped silently.
                if (enabledPodcastIds.contains(podcastId)) {
                    Podcast podcast = (Podcast) podcastsById.get(podcastId);
                    if (podcast != null) {
                        try {
                            Episode episode = latestEpisode(podcastNewEpisodes);
                            if (episode != null) {
                                List podcastEpisodes = (List) episodesByPodcast.get(podcastId);
                                Episode lastEpisode = podcastEpisodes != null ? latestEpisode(podcastEpisodes) : null;
                                if (lastEpisode != null) {
                                    // The last-episode id is written before the notification is
                                    // posted, so it is stored even if notifyNewEpisode then
                                    // throws.
                                    lastEpisodePrefs.edit().putString(podcastId, lastEpisode.id).apply();
                                }
                                DownloadRecorder.notifyNewEpisode(context, podcast, episode);
                                Log.d("IndexWorker", "Notified new episode for podcast=" + podcastId + " episodeId=" + episode.id);
                            }
                        } catch (Exception e) {
                            // Catching here limits a failure to this podcast; the loop continues
                            // with the next group.
                            Log.w("IndexWorker", "Failed to notify new episode for podcast=" + podcastId + ": " + e.getMessage());
                        }
                    }
                }
            }
        }
    }

    // Picks the episode with the greatest timestamp; the timestamp is only parsed when there is more than one episode.
    private static Episode latestEpisode(Iterable<Episode> episodes) {
        Iterator<Episode> iterator = episodes.iterator();
        if (!iterator.hasNext()) {
            // An empty group yields null, which the caller treats as nothing to notify.
            return null;
        }
        Episode latest = iterator.next();
        if (iterator.hasNext()) {
            long latestTime = SortKeys.parseTimestamp(latest.pubDate);
            do {
                Episode candidate = iterator.next();
                long candidateTime = SortKeys.parseTimestamp(candidate.pubDate);
                // Strict comparison keeps the earlier episode on a tie: two episodes with equal
                // timestamps return the first one in list order.
                if (latestTime < candidateTime) {
                    latest = candidate;
                    latestTime = candidateTime;
                }
            } while (iterator.hasNext());
        }
        return latest;
    }

    /**
     * Needs both shouldNotify and the stored "new_podcast_notifications_enabled" flag, which
     * defaults to false, so nothing is sent until it is set.
     */
    public static final void notifyNewPodcasts(Context context, ArrayList<Podcast> podcasts, boolean shouldNotify) {
        if (shouldNotify && !podcasts.isEmpty()) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (context.getSharedPreferences("index_prefs", 0).getBoolean("new_podcast_notifications_enabled", false)) {
                Iterator<Podcast> podcastIterator = podcasts.iterator();
                while (podcastIterator.hasNext()) {
                    Podcast podcast = podcastIterator.next();
                    try {
                        String podcastId = podcast.id;
                        // Blank ids are skipped. The id is marked only after notifyNewPodcast
                        // returns, so if that call throws, no mark is written.
                        if (!StringsKt.isBlank(podcastId) && !DownloadRecorder.isPodcastNotified(context, podcastId)) {
                            DownloadRecorder.notifyNewPodcast(context, podcastId, podcast.feedUrl);
                            DownloadRecorder.markPodcastNotified(context, podcastId);
                        }
                    } catch (Exception e) {
                        // Failures are logged per podcast, and the remaining podcasts are still
                        // processed.
                        Log.w("IndexWorker", "Failed to notify new podcast " + podcast.id + ": " + e.getMessage());
                    }
                }
            }
        }
    }
}
