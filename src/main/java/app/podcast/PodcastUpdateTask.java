/*
 * Runs one of five jobs chosen by caseId. Case 0 runs off the UI thread and loads subscriptions.
 * It first posts case 1 with the cached list so something shows at once. It then blocks on network
 * fetches and posts case 2 with the fresh list. Both UI cases push the list and its "new episode"
 * ids into the adapter and MainActivity, then adjust visibility for the current tab. Case 3 fills
 * index statistics into TextViews. The default case builds share text for a podcast, hands it back
 * through a Handler, and dismisses the progress dialog on failure.
 */
package app.podcast;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.R;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.text.StringsKt;

public final class PodcastUpdateTask implements Runnable {
    public final int caseId;
    public final Object activity;
    public final Object adapter;
    public final Object data;
    public final Object set;
    public final Object view;
    public final Object view1;

    /**
     * Typed constructor used by case 0 to post cases 1 and 2. The fields go in parameter order.
     */
    public PodcastUpdateTask(MainActivity activity, PodcastAdapter2 podcastAdapter, Object obj, Set set, RecyclerView recyclerView, View view, int i) {
        this.caseId = i;
        this.activity = activity;
        this.adapter = podcastAdapter;
        this.data = obj;
        this.set = set;
        this.view = recyclerView;
        this.view1 = view;
    }

    /**
     * Generic constructor with a different order: obj becomes data, obj2 activity, obj3 set, obj4
     * adapter, obj5 view and obj6 view1. Callers must follow this mapping for each case's casts to
     * hold.
     */
    public PodcastUpdateTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.caseId = i;
        this.activity = obj2;
        this.data = obj;
        this.set = obj3;
        this.adapter = obj4;
        this.view = obj5;
        this.view1 = obj6;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Map map;
        Iterable iterableEmptyList;
        int i = this.caseId;
        // Fallback sort order, used when the stored preference reads as null.
        String str = "most_recently_updated";
        // Starts as 1, so case 0 posts case 1 and the default case passes 1 to
        // DismissProgressRunnable. Case 2 reuses it as a flag for being on the subscribed tab.
        int i2 = 1;
        switch (i) {
            case 0:
                PodcastRepository podcastRepository = (PodcastRepository) this.data;
                MainActivity mainActivity = (MainActivity) this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Set set = (Set) this.set;
                PodcastAdapter2 podcastAdapter = (PodcastAdapter2) this.adapter;
                // Only podcasts whose id is in the subscription set are kept, so the display never
                // includes unsubscribed entries from the cache.
                Iterable listU = podcastRepository.getCachedPodcasts();
                ArrayList arrayList = new ArrayList();
                for (Object obj : listU) {
                    if (set.contains(((Podcast) obj).id)) {
                        arrayList.add(obj);
                    }
                }
                LinkedHashMap mapV = podcastRepository.getCachedUpdateTimes(arrayList);
                RecyclerView recyclerView = (RecyclerView) this.view;
                View view = (View) this.view1;
                if (!arrayList.isEmpty()) {
                    // Show the cached subscriptions right away, before the fresh data arrives
                    Iterable iterableSortByUpdate = DownloadRecorder.sortByUpdate(mainActivity, arrayList, mapV);
                    ArrayList arrayList2 = new ArrayList();
                    for (Object obj1 : iterableSortByUpdate) {
                        Podcast podcast = (Podcast) obj1;
                        Long l = (Long) mapV.get(podcast.id);
                        // A podcast with no known update time counts as 0. With the default
                        // last-played value of 0 it is therefore never marked new.
                        long jLongValue = l != null ? l.longValue() : 0L;
                        String str2 = podcast.id;
                        Intrinsics.checkNotNullParameter(str2, "podcastId");
                        // "New" means strictly newer than the last-played time stored under
                        // last_played_epoch_ plus the id. Example: update 500 against last played
                        // 400 is new; 400 against 400 is not.
                        if (jLongValue > mainActivity.getSharedPreferences("played_episodes_prefs", 0).getLong("last_played_epoch_".concat(str2), 0L)) {
                            arrayList2.add(podcast);
                        }
                    }
                    ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                    Iterable iterable = arrayList2;
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        arrayList3.add(((Podcast) it.next()).id);
                    }
                    // Only ids are passed on, so the adapter marks new entries by id rather than
                    // by Podcast instance.
                    Set setSet = CollectionsKt.toSet(arrayList3);
                    mainActivity.runOnUiThread(new PodcastUpdateTask(mainActivity, podcastAdapter, iterableSortByUpdate, setSet, recyclerView, view, i2));
                }
                try {
                    // A failed fetch keeps the cached subscriptions already shown; with none
                    // cached it yields an empty list.
                    iterableEmptyList = (List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FetchPodcastsBlock(podcastRepository, null));
                } catch (Exception e) {
                    Log.w("PodcastUpdateTask", "Failed to fetch subscriptions: " + e.getMessage());
                    // When the fetch fails and there is no cache, processing continues with an
                    // empty list so that case 2 still runs.
                    if (!arrayList.isEmpty()) {
                        return;
                    }
                    iterableEmptyList = EmptyList.INSTANCE;
                }
                // Holds the fresh list so that FetchUpdateTimesBlock and the posted case 2 can
                // both reach it. FetchUpdateTimesBlock receives it while it still holds the
                // filtered, unsorted list.
                Ref.ObjectRef objectRef = new Ref.ObjectRef();
                ArrayList arrayList4 = new ArrayList();
                for (Object obj2 : iterableEmptyList) {
                    if (set.contains(((Podcast) obj2).id)) {
                        arrayList4.add(obj2);
                    }
                }
                objectRef.element = arrayList4;
                try {
                    map = (Map) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new FetchUpdateTimesBlock(podcastRepository, objectRef, null));
                } catch (Exception unused2) {
                    // When the update times cannot be fetched, the empty map gives every podcast
                    // time 0, so none is marked new and the sort gets no times.
                    map = MapsKt.emptyMap();
                }
                Iterable iterableSortByUpdate2 = DownloadRecorder.sortByUpdate(mainActivity, (List) objectRef.element, map);
                // The sorted list replaces the filtered one before case 2 is posted, so the UI
                // receives the sorted order.
                objectRef.element = iterableSortByUpdate2;
                ArrayList arrayList5 = new ArrayList();
                for (Object obj3 : iterableSortByUpdate2) {
                    Podcast podcast2 = (Podcast) obj3;
                    Long l2 = (Long) map.get(podcast2.id);
                    long jLongValue2 = l2 != null ? l2.longValue() : 0L;
                    String str3 = podcast2.id;
                    Intrinsics.checkNotNullParameter(str3, "podcastId");
                    if (jLongValue2 > mainActivity.getSharedPreferences("played_episodes_prefs", 0).getLong("last_played_epoch_".concat(str3), 0L)) {
                        arrayList5.add(podcast2);
                    }
                }
                ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList5, 10));
                Iterable iterable2 = arrayList5;
                Iterator it2 = iterable2.iterator();
                while (it2.hasNext()) {
                    arrayList6.add(((Podcast) it2.next()).id);
                }
                Set setSet2 = CollectionsKt.toSet(arrayList6);
                // Posted even when the fresh list is empty, so the loading state is
                // cleared on both paths.
                mainActivity.runOnUiThread(new PodcastUpdateTask(mainActivity, podcastAdapter, objectRef, setSet2, recyclerView, view, 2));
                return;
            case 1:
                MainActivity mainActivity2 = (MainActivity) this.activity;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                PodcastAdapter2 podcastAdapter2 = (PodcastAdapter2) this.adapter;
                Intrinsics.checkNotNullParameter(podcastAdapter2, "$favPodcastAdapter");
                List list = (List) this.data;
                Intrinsics.checkNotNullParameter(list, "$fastSorted");
                Set set2 = (Set) this.set;
                Intrinsics.checkNotNullParameter(set2, "$fastNewSet");
                // This is the fast path from the cache. The loading state is cleared, and the list
                // becomes MainActivity's current subscriptions until case 2 replaces them.
                mainActivity2.showLoading(false);
                podcastAdapter2.updatePodcasts(list);
                podcastAdapter2.updateFavourites(set2);
                mainActivity2.subscribedPodcasts = list;
                mainActivity2.newEpisodeIds = set2;
                boolean z = Intrinsics.areEqual(mainActivity2.currentTab, "favorites") && mainActivity2.isNavItemSelected(R.id.nav_subscribed);
                SharedPreferences sharedPreferences = mainActivity2.getSharedPreferences("subscribed_podcast_sort_prefs", 0);
                String string = sharedPreferences.getString("sort_order", "most_recently_updated");
                if (string != null) {
                    str = string;
                }
                // Views are shown only on the favorites tab with nav_subscribed selected and a
                // sort order other than "tags". In every other case, including "tags", this path
                // leaves visibility untouched.
                if (z && !str.equals("tags")) {
                    ((RecyclerView) this.view).setVisibility(0);
                    ((View) this.view1).setVisibility(0);
                    return;
                }
                return;
            case 2:
                MainActivity mainActivity3 = (MainActivity) this.activity;
                Intrinsics.checkNotNullParameter(mainActivity3, "this$0");
                PodcastAdapter2 podcastAdapter3 = (PodcastAdapter2) this.adapter;
                Intrinsics.checkNotNullParameter(podcastAdapter3, "$favPodcastAdapter");
                Ref.ObjectRef objectRef2 = (Ref.ObjectRef) this.data;
                Intrinsics.checkNotNullParameter(objectRef2, "$subs");
                Set set3 = (Set) this.set;
                Intrinsics.checkNotNullParameter(set3, "$newSet");
                mainActivity3.showLoading(false);
                podcastAdapter3.updatePodcasts((List) objectRef2.element);
                podcastAdapter3.updateFavourites(set3);
                mainActivity3.subscribedPodcasts = (List) objectRef2.element;
                mainActivity3.newEpisodeIds = set3;
                // i2 now means "on the subscribed tab": 1 only when currentTab is "favorites" and
                // nav_subscribed is selected.
                if (!Intrinsics.areEqual(mainActivity3.currentTab, "favorites") || !mainActivity3.isNavItemSelected(R.id.nav_subscribed)) {
                    i2 = 0;
                }
                String string2 = mainActivity3.getSharedPreferences("subscribed_podcast_sort_prefs", 0).getString("sort_order", "most_recently_updated");
                if (string2 != null) {
                    str = string2;
                }
                View recyclerView3 = (RecyclerView) this.view;
                // 0 is View.VISIBLE. Both views are shown only on the subscribed tab when the sort
                // order is not "tags".
                if (i2 != 0 && !str.equals("tags")) {
                    recyclerView3.setVisibility(0);
                    ((View) this.view1).setVisibility(0);
                    return;
                } else {
                    if (i2 == 0) {
                        // 8 is View.GONE. Off the subscribed tab, only the list is hidden. On the
                        // tab with the "tags" order, nothing changes.
                        recyclerView3.setVisibility(8);
                        return;
                    }
                    return;
                }
            case 3:
                RemoteIndexMeta remoteIndexMeta = (RemoteIndexMeta) this.data;
                // data may be null. The "last updated" line is written only for a non-blank
                // generatedAt, so a missing value keeps the previous text.
                String str4 = remoteIndexMeta != null ? remoteIndexMeta.generatedAt : null;
                if (str4 != null && !StringsKt.isBlank(str4)) {
                    String binding = SettingsDetailActivity.formatValue("Index last updated", remoteIndexMeta != null ? remoteIndexMeta.generatedAt : null);
                    ((TextView) this.activity).setText(binding);
                }
                // Both counts are written only when podcastCount is positive. With a zero count,
                // the episode text is not written even if episodeCount is above zero.
                if ((remoteIndexMeta != null ? remoteIndexMeta.podcastCount : 0) > 0) {
                    Intrinsics.checkNotNull(remoteIndexMeta);
                    ((TextView) this.set).setText(remoteIndexMeta.podcastCount + " podcasts indexed");
                    ((TextView) this.adapter).setText(remoteIndexMeta.episodeCount + " episodes indexed");
                }
                // Unlike the lines above, the popularity line is always written, even when the
                // ranking or its timestamp is null.
                PopularPodcastRanking popularityRanks = (PopularPodcastRanking) this.view1;
                String binding2 = SettingsDetailActivity.formatValue("Most popular updated", popularityRanks != null ? popularityRanks.snapshotGeneratedAt : null);
                ((TextView) this.view).setText(binding2);
                return;
            default:
                String str5 = (String) this.data;
                Intrinsics.checkNotNullParameter(str5, "$cleanDesc");
                Podcast podcast3 = (Podcast) this.activity;
                String str6 = podcast3.title;
                Handler handler = (Handler) this.set;
                ProgressDialog progressDialog = (ProgressDialog) this.adapter;
                Context context = (Context) this.view;
                String str7 = (String) this.view1;
                Intrinsics.checkNotNullParameter(str7, "$shareTitle");
                try {
                    // HTML is stripped once, and the same plain text goes both into the link's
                    // desc parameter and into the message body.
                    String strStripHtml = DownloadRecorder.stripHtml(str5);
                    String strEncode = Uri.encode(str6);
                    String strEncode2 = Uri.encode(strStripHtml);
                    String strEncode3 = Uri.encode(podcast3.imageUrl);
                    String strEncode4 = Uri.encode(podcast3.rssUrl);
                    // Title, description, image and RSS values are URI-encoded before being joined
                    // into the query string, then the whole link goes to shortenLink.
                    String strShortenLink = DownloadRecorder.shortenLink("https://radioplayer.example/#/p/" + podcast3.id + "?title=" + strEncode + "&desc=" + strEncode2 + "&img=" + strEncode3 + "&rss=" + strEncode4);
                    StringBuilder sb = new StringBuilder();
                    sb.append("Check out \"" + str6 + "\"");
                    // The " - description" part is appended only when the stripped description is
                    // non-empty, so an empty one leaves just the quoted title.
                    if (strStripHtml.length() > 0) {
                        sb.append(" - ".concat(strStripHtml));
                    }
                    sb.append("\n\n");
                    sb.append(strShortenLink);
                    sb.append("\n\nIf you have the British Radio Player app installed, you can open it directly.");
                    String string3 = sb.toString();
                    Intrinsics.checkNotNullExpressionValue(string3, "toString(...)");
                    // The dialog is shown through the handler rather than directly, which puts UI
                    // work on the handler's thread.
                    handler.post(new ShareDialogRunnable(progressDialog, context, str7, string3, 3));
                    return;
                } catch (Exception e2) {
                    Log.w("ShareUtil", "Failed to share podcast: " + e2.getMessage());
                    // Any failure, whether stripping, encoding or shortening, still dismisses the
                    // progress dialog, so it never stays on screen.
                    handler.post(new DismissProgressRunnable(progressDialog, i2));
                    return;
                }
        }
    }
}
