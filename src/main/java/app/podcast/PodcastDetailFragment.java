/*
 * Shows one podcast taken from the "podcast" argument: its artwork, a collapsible description, its
 * rating, subscribe and notification controls, and a paged list of its episodes with multi-select
 * bulk actions. J builds all of this, reads the subscription and hide-played state from
 * SharedPreferences, registers two broadcast receivers and asks loadEpisodes for the first page.
 * After a page is in, updateList calls loadMoreIfNeeded, which requests the next page while the
 * content left below the viewport is short; loading and endReached gate every request. Rating,
 * page, subscription and menu work runs asynchronously on scope, whose job z cancels. A
 * unregisters the receivers, drops the view references and clears the selection, so methods that
 * touch views check them for null first.
 */
package app.podcast;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.util.Preconditions;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import kotlinx.coroutines.Job;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.ranges.RangesKt;
import com.ralbelix.bbcradioplayer.R;

/**
 * Shows a podcast's details and its episodes.
 */
public final class PodcastDetailFragment extends androidx.fragment.app.q_2 {

    /**
     * Null when the fragment arguments are missing or hold no podcast; J() then skips all view
     * setup and only registers the menu.
     */
    public Podcast podcast;
    public RecyclerView recyclerView;
    public CircularProgressIndicator progressIndicator;
    public TextView emptyState;
    /**
     * Cleared at once by updateSubscriptionState when no subscription is stored.
     */
    public boolean subscribed = false;
    /**
     * Read per podcast in J, then handed to the adapter before it is attached and again on every
     * reset in loadEpisodes.
     */
    public boolean hidePlayed = false;
    public View selectionBar;
    public Chip markPlayedChip;
    public Chip downloadChip;
    public HorizontalScrollView chipScroll;
    /**
     * Cancelled and dropped in A so that no animation outlives the views.
     */
    public AnimatorSet selectionAnimator;
    public FloatingActionButton fab;
    /**
     * Keyed by episodeId, so one id appears at most once; insertion order is kept, so values()
     * walks episodes in the order they were picked.
     */
    public final LinkedHashMap<String, Episode> selectedEpisodes = new LinkedHashMap<>();

    public PodcastRepository repository;

    /**
     * Paging state: pageNumber counts loaded pages of pageSize episodes, loading blocks
     * overlapping requests and endReached stops further requests.
     */
    public int pageNumber = 0;
    public final int pageSize = 20;
    public boolean loading = false;
    public boolean endReached = false;
    public EpisodeAdapter2 episodeAdapter;

    /**
     * Every asynchronous load in this class is started on this scope; because the field is final,
     * the job that z cancels is never replaced.
     */
    public final P4.c_2 scope = N4.x_2.a(H3.a_2.f(P4.m_2.a, N4.x_2.b()));

    /**
     * Both receivers are created once with the fragment and reused by each view. J registers them
     * only when a podcast is present, so A may find them unregistered.
     */
    public final MainReceiver playedStatusReceiver = new MainReceiver(this, 1);

    public final MainReceiver downloadCompleteReceiver = new MainReceiver(this, 0);

    public static void setRatingText(TextView ratingTextView, PodcastRating rating) {
        // A missing rating, a zero count or a non-positive average all show the placeholder text.
        boolean hasRatings = rating != null && rating.ratingCount > 0 && !(rating.averageRating <= 0f);
        // Example: no rating, a count of 0 or an average of 0 all show "No ratings yet".
        if (hasRatings) {
            // Locale.UK keeps a dot as the decimal separator on every device; an average of 3.96
            // with 12 ratings shows "4.0/5 (12)".
            ratingTextView.setText(String.format(Locale.UK, "%.1f", rating.averageRating) + "/5 (" + rating.ratingCount + ")");
        } else {
            ratingTextView.setText("No ratings yet");
        }
    }

    public static void setRatingBar(RatingBar ratingBar, PodcastRating rating) {
        // The user's own rating wins when it is positive; otherwise the average is shown, and a
        // null rating shows 0.
        float userRating = rating != null && rating.userRating != null ? rating.userRating : 0f;
        float avgRating = rating != null ? rating.averageRating : 0f;
        // Both values are clamped to 0..5. Example: a user rating of 0 with an average of 6.2
        // shows 5, a user rating of 3.5 shows 3.5 whatever the average, and a negative average
        // shows 0.
        ratingBar.setRating(userRating > 0 ? RangesKt.coerceIn(userRating, 0f, 5f) : RangesKt.coerceIn(avgRating, 0f, 5f));
    }

    public static void updateSubscribeButton(Button subscribeButton, PodcastDetailFragment fragment, ImageView expandIcon, Podcast podcast, boolean isSubscribed) {
        subscribeButton.setText(isSubscribed ? "Subscribed" : "Subscribe");
        // Each call sets the text, background tint and text colour together, so the button never
        // mixes the two states.
        int bgColor = isSubscribed ? ContextCompat.getColor(fragment.N(), R.color.subscribed_background) : ContextCompat.getColor(fragment.N(), R.color.subscribe_background);
        int textColor = isSubscribed ? ContextCompat.getColor(fragment.N(), R.color.subscribed_text) : ContextCompat.getColor(fragment.N(), R.color.subscribe_text);
        subscribeButton.setBackgroundTintList(ColorStateList.valueOf(bgColor));
        subscribeButton.setTextColor(textColor);
        // The bell sits with its word "Notify"; both show only for a subscribed podcast.
        ((View) expandIcon.getParent()).setVisibility(isSubscribed ? View.VISIBLE : View.GONE);
        if (isSubscribed) {
            // Notifications are stored per podcast id, so the icon must be refreshed whenever the
            // subscription changes.
            boolean notificationsOn = DownloadRecorder.isNotificationsEnabled(fragment.N(), podcast.podcastId);
            expandIcon.setImageResource(notificationsOn ? R.drawable.ic_notifications_on : R.drawable.ic_notifications_off);
        }
    }

    @Override
    public void J(View view) {
        // A fresh repository is made every time J runs.
        repository = new PodcastRepository(N());
        Bundle args = t;
        // Below API 33 the parcelable is read under the "podcast" key.
        podcast = args != null ? (Podcast) (Build.VERSION.SDK_INT >= 33 ? args.getParcelable("podcast", Parcelable.class) : args.getParcelable("podcast")) : null;
        if (podcast != null) {
            // The hide-played choice is stored per podcast id and defaults to showing played
            // episodes.
            hidePlayed = N().getSharedPreferences("playback_prefs", Context.MODE_PRIVATE).getBoolean("hide_played_podcast_detail_" + podcast.podcastId, false);

            ImageView artworkView = view.findViewById(R.id.podcast_detail_artwork);
            TextView titleView = view.findViewById(R.id.podcast_detail_title);
            TextView descView = view.findViewById(R.id.podcast_detail_description);
            TextView collapseView = view.findViewById(R.id.podcast_detail_collapse);
            Button subscribeButton = view.findViewById(R.id.subscribe_button);
            View expandListHeader = view.findViewById(R.id.episodes_header);
            ImageView expandIcon = view.findViewById(R.id.notification_bell);
            View ratingBar = view.findViewById(R.id.rating_row);
            RatingBar ratingBarView = view.findViewById(R.id.rating_bar);
            TextView ratingTextView = view.findViewById(R.id.rating_text);
            recyclerView = view.findViewById(R.id.episodes_list);
            progressIndicator = view.findViewById(R.id.episodes_progress);
            emptyState = view.findViewById(R.id.episodes_empty);

            // The action bar is set up only when the host is a g.j_2 that has a bar; otherwise the
            // rest of the screen is still built.
            Object activityRef = g();
            g.j_2 activity = activityRef instanceof g.j_2 ? (g.j_2) activityRef : null;
            if (activity != null) {
                X2.M3_2 supportActionBar = activity.l();
                if (supportActionBar != null) {
                    supportActionBar.u();
                    supportActionBar.s(podcast.podcastTitle);
                    supportActionBar.o(true);
                    supportActionBar.p(true);
                    supportActionBar.q();
                }
            }
            M().setTitle(podcast.podcastTitle);

            String podcastId = podcast.podcastId;
            String fullDesc = podcast.podcastDescription;
            descView.setText(X2.c2_2.a(fullDesc));
            titleView.setVisibility(View.GONE);
            descView.setGravity(android.view.Gravity.TOP);

            // The same toggle instance is given to both click listeners and to the posted
            // runnable, so all three act on one shared object.
            PodcastTaskLambda toggle = new PodcastTaskLambda(fullDesc, podcast, this);
            // fullDesc and imageUrl must be non-null here; an empty description gets no click
            // handlers and no collapse control.
            if (fullDesc.length() > 0) {
                descView.setOnClickListener(new ActionClickListener(toggle, 2));
                artworkView.setOnClickListener(new ActionClickListener(toggle, 1));

                collapseView.setVisibility(View.GONE);
                // Posted so it runs after descView has been laid out.
                descView.post(new SmallTaskRunnable(descView, collapseView, toggle, 6));
            } else {
                collapseView.setVisibility(View.GONE);
                descView.setOnClickListener(null);
                artworkView.setOnClickListener(null);
            }

            // An empty imageUrl leaves the artwork view as inflated; a non-empty one is loaded
            // after passing through ServerUrls.serverUrl.
            if (podcast.imageUrl.length() > 0) {
                com.bumptech.glide.manager.m_2 requestManager = com.bumptech.glide.b_2.b(i());
                Preconditions.checkNotNull(i(), "You cannot start a load on a fragment before it is attached or after it is destroyed");
                com.bumptech.glide.n_2 glideRequest;
                // Off the main thread the image request is bound to the application context
                // instead of this fragment.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    glideRequest = requestManager.b(i().getApplicationContext());
                } else {
                    androidx.fragment.app.FragmentManager childManager = h();
                    Context glideContext = i();
                    com.bumptech.glide.b_2 glide = com.bumptech.glide.b_2.a(glideContext.getApplicationContext());
                    // Only treat the fragment as visible when its view is attached and shown
                    boolean visible = r() && !s() && S != null && S.getWindowToken() != null && S.getVisibility() == 0;
                    glideRequest = requestManager.u.a(glideContext, glide, b0, childManager, visible);
                }
                glideRequest.g(ServerUrls.serverUrl(podcast.imageUrl)).x(artworkView);
            }

            // Uses the same preferences file and key as updateSubscriptionState, so the button and
            // the menu state agree on which ids are subscribed.
            SharedPreferences prefs = N().getSharedPreferences("podcast_subscriptions", Context.MODE_PRIVATE);
            // A missing or null stored set counts as not subscribed.
            Set<String> virtualUrls = prefs.getStringSet("subscribed_ids", EmptySet.INSTANCE);
            if (virtualUrls == null) virtualUrls = EmptySet.INSTANCE;
            boolean isSubscribed = virtualUrls.contains(podcastId);
            updateSubscribeButton(subscribeButton, this, expandIcon, podcast, isSubscribed);

            // Ratings load asynchronously on scope; the views may be filled after J() returns.
            N4.x_2.q(scope, null, new RatingBinder(this, podcast, ratingTextView, ratingBarView, null), 3);
            // The rating row's listener gets both rating views so that it can redraw them itself.
            ratingBar.setOnClickListener(new PodcastActionClickListener(this, podcast, ratingTextView, ratingBarView, 0));

            subscribeButton.setOnClickListener(new PodcastActionClickListener(this, podcast, subscribeButton, expandIcon, 1));
            expandIcon.setOnClickListener(new MultiClickListener(this, podcast, expandIcon, 5));
            expandListHeader.setOnClickListener(new MultiRowClickListener(6, this, podcast));
            // Orientation 1 is LinearLayoutManager.VERTICAL and false means not reversed, so
            // episodes run top to bottom.
            recyclerView.setLayoutManager(new LinearLayoutManager(N(), 1, false));

            // Each of the four row callbacks holds this fragment and a distinct kind, 0 to 3.
            episodeAdapter = new EpisodeAdapter2(N(),
                    new EpisodeActionLambda(this, 0),
                    new EpisodeActionLambda(this, 1),
                    new EpisodeActionLambda(this, 2),
                    new EpisodeActionLambda(this, 3));
            // Set before the adapter is attached, so the first bind already honours the stored
            // choice.
            episodeAdapter.setHidePlayed(hidePlayed);
            recyclerView.setAdapter(episodeAdapter);

            selectionBar = view.findViewById(R.id.selection_bar);
            chipScroll = view.findViewById(R.id.episode_chip_scroll);

            // Chips
            markPlayedChip = view.findViewById(R.id.chip_mark_played);
            downloadChip = view.findViewById(R.id.chip_download);

            // selection_close is used without a null check, so the layout must contain it; the
            // three chips may be absent and are skipped.
            view.findViewById(R.id.selection_close).setOnClickListener(new BulkActionClickListener(this, 0));
            if (markPlayedChip != null) markPlayedChip.setOnClickListener(new BulkActionClickListener(this, 1));
            if (downloadChip != null) downloadChip.setOnClickListener(new BulkActionClickListener(this, 2));
            View chipAddToPlaylist = view.findViewById(R.id.chip_add_to_playlist);
            if (chipAddToPlaylist != null) {
                chipAddToPlaylist.setOnClickListener(new BulkActionClickListener(this, 3));
            }

            // Both receivers are unregistered in A(); registering here ties them to the view's
            // lifetime.
            g.v_2.h(N(), playedStatusReceiver, new IntentFilter("com.example.bbcradioplayer.action.PLAYED_STATUS_CHANGED"));
            g.v_2.h(N(), downloadCompleteReceiver, new IntentFilter("com.example.bbcradioplayer.DOWNLOAD_COMPLETE"));
            // The list sits inside the NestedScrollView set up below, which drives paging through
            // loadMoreIfNeeded().
            recyclerView.setNestedScrollingEnabled(false);

            fab = view.findViewById(R.id.detail_fab);
            // 48 dp in pixels: at density 2.0 this is 96 px.
            int snackbarAnchorDp = (int) (48 * l().getDisplayMetrics().density);
            fab.setOnClickListener(new ViewActionClickListener(view, 0));

            // Runs only after the adapter is attached, so the first page has somewhere to go.
            loadEpisodes(true);

            NestedScrollView scrollView = view.findViewById(R.id.podcast_detail_scroll);
            // The anchor offset computed above is passed to the scroll listener together with the
            // FAB.
            scrollView.setOnScrollChangeListener(new ScrollFabListener(scrollView, this, snackbarAnchorDp, fab));
        }

        // Register the menu provider for the lifetime of the view, replacing any earlier registration
        androidx.activity.l_2 dispatcher = M();
        androidx.fragment.app.B_2 callback = new androidx.fragment.app.B_2(1, this);
        androidx.fragment.app.Q_2 viewOwner = o();
        android.support.v4.media.session.r_2 menuHost = dispatcher.q;
        androidx.lifecycle.v_2 lifecycle = viewOwner.e();
        HashMap containers = (HashMap) menuHost.p;
        O.l_2 previous = (O.l_2) containers.remove(callback);
        if (previous != null) {
            previous.a.f(previous.b);
            previous.b = null;
        }
        containers.put(callback, new O.l_2(lifecycle, new O.k_2(0, menuHost, callback)));

        // Also runs when podcast is null; it then returns early.
        updateSubscriptionState();
    }

    /**
     * Only successful adds are counted. The selection is cleared even when none succeed, and 0
     * reads "0 episodes added to ...".
     */
    public void addEpisodesToPlaylist(String playlistId, String playlistName, List<Episode> selected) {
        // With no podcast the title passed on is null; each episode is then added separately, so
        // one failed add does not stop the rest.
        String podcastTitle = podcast != null ? podcast.podcastTitle : null;
        int added = 0;
        for (Episode e : selected) {
            if (DownloadRecorder.addToPlaylist(N(), playlistId, e, podcastTitle)) added++;
        }
        // Only exactly one added episode gets the singular wording. Example: 3 successes out of 4
        // read "3 episodes added to" followed by the playlist name.
        String msg = added == 1
            ? k0.b_2.q("1 episode added to ", playlistName)
            : added + " episodes added to " + playlistName;
        Toast.makeText(N(), msg, Toast.LENGTH_SHORT).show();
        clearSelection();
    }

    public void clearSelection() {
        selectedEpisodes.clear();
        if (episodeAdapter != null) {
            // An empty set rather than null, so the adapter drops every highlight.
            episodeAdapter.setSelectedIds(EmptySet.INSTANCE);
        }
        // Runs after the map is empty, so the bar hides and the FAB returns to its base margin.
        updateSelectionBar();
    }

    /**
     * Returns quietly unless the podcast and all three views exist, which covers calls before J()
     * or after A() clears them.
     */
    public void loadEpisodes(boolean reset) {
        Podcast podcast = this.podcast;
        if (podcast == null) return;
        RecyclerView recycler = this.recyclerView;
        if (recycler == null) return;
        CircularProgressIndicator progressBar = this.progressIndicator;
        if (progressBar == null) return;
        TextView emptyText = this.emptyState;
        if (emptyText == null) return;

        // A reset drops every loaded page and scrolls to the top. loading is cleared so a new
        // first page can start even while an earlier request is pending.
        if (reset) {
            pageNumber = 0;
            endReached = false;
            loading = false;
            if (episodeAdapter != null) {
                episodeAdapter.setEpisodes(EmptyList.INSTANCE);
            }
            // Removes the load-more footer state so the reset list does not show it.
            if (episodeAdapter != null && episodeAdapter.loadingMore) {
                episodeAdapter.loadingMore = false;
                // The adapter is redrawn here only when its notifyOnChange flag is set.
                if (episodeAdapter.notifyOnChange) {
                    episodeAdapter.l();
                }
            }
            if (episodeAdapter != null) {
                episodeAdapter.setHidePlayed(hidePlayed);
            }
            // After a reset the list scrolls to its top, so the first page of the new list is what
            // shows.
            recycler.scrollToPosition(0);
        }

        // Prevents overlapping page requests and requests past the last page.
        if (loading || endReached) return;
        // Set before the request starts, so a second call that arrives before the first one
        // finishes returns at the check above.
        loading = true;
        // 0 is View.VISIBLE.
        progressBar.setVisibility(0);

        // The request gets the podcast and views already checked above, not the fields, so it
        // holds these references even if A later nulls the fields.
        N4.x_2.q(scope, null,
                new PodcastListUpdateCoroutine(this, podcast, progressBar, emptyText, recycler, null), 3);
    }

    public void loadMoreIfNeeded() {
        View root = S;
        if (root == null) return;
        // The scroll view is looked up by id on every call and is used without a null check once a
        // root view exists.
        NestedScrollView scrollView = root.findViewById(R.id.podcast_detail_scroll);
        View child = scrollView.getChildAt(0);
        if (child == null) return;
        // Pixels of content left below the viewport: 3000 px of content, an 1800 px view and a 700
        // px scroll leave 500, which is within 600 and loads the next page.
        int diff = child.getMeasuredHeight() - (scrollView.getHeight() + scrollView.getScrollY());
        // Checked here as well as in loadEpisodes, so a call with loading set or the end reached
        // does nothing.
        if (diff <= 600 && !loading && !endReached) {
            loadEpisodes(false);
        }
    }

    public void updateSubscriptionState() {
        Podcast podcast = this.podcast;
        if (podcast == null) return;
        Context ctx = i();
        if (ctx == null) return;

        SharedPreferences prefs = N().getSharedPreferences("podcast_subscriptions", Context.MODE_PRIVATE);
        Set<String> virtualUrls = prefs.getStringSet("subscribed_ids", EmptySet.INSTANCE);
        if (virtualUrls == null) virtualUrls = EmptySet.INSTANCE;
        // The same stored id set read in J decides which branch runs.
        boolean subscribedNow = virtualUrls.contains(podcast.podcastId);

        // A stored subscription is confirmed asynchronously. Otherwise the flag is cleared at once
        // and the menu redrawn to match.
        if (subscribedNow) {
            N4.x_2.q(scope, null, new SubscriptionStatusCoroutine(this, podcast, ctx, null), 3);
        } else {
            subscribed = false;
            M().invalidateOptionsMenu();
        }
    }

    @Override
    public View y(LayoutInflater inflater, ViewGroup container) {
        // false leaves attaching the view to the container to the fragment machinery.
        return inflater.inflate(R.layout.fragment_podcast_detail, container, false);
    }

    public void toggleSelection(Episode episode) {
        // Selecting the same episode again deselects it.
        if (selectedEpisodes.containsKey(episode.episodeId)) {
            selectedEpisodes.remove(episode.episodeId);
        } else {
            selectedEpisodes.put(episode.episodeId, episode);
        }
        if (episodeAdapter != null) {
            // keySet is a live view of the map, so a copy is handed over; later toggles do not
            // change the set the adapter holds.
            Set<String> updatedIds = selectedEpisodes.keySet();
            episodeAdapter.setSelectedIds(CollectionsKt.toSet(updatedIds));
        }
        updateSelectionBar();
    }

    public void updateSelectionBar() {
        // Returns before J has found the bar, and after A has dropped it.
        if (selectionBar == null) return;
        View fabRef = fab;
        // 16 dp base margin and 56 dp extra while the bar is shown: at density 3.0 the FAB sits 48
        // px up, or 216 px with the bar.
        int baseMargin = (int) (16 * l().getDisplayMetrics().density);
        int fabHeight = (int) (56 * l().getDisplayMetrics().density);
        // An empty selection hides the bar and puts the FAB back at the base margin.
        boolean wasHidden = selectedEpisodes.isEmpty();

        if (wasHidden) {
            selectionBar.setVisibility(View.GONE);
            if (fabRef != null) {
                ViewGroup.LayoutParams fabParams = fabRef.getLayoutParams();
                FrameLayout.LayoutParams fabLp = fabParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) fabParams : null;
                if (fabLp != null) fabLp.bottomMargin = baseMargin;
                fabRef.requestLayout();
            }
            return;
        }

        // VISIBLE is 0, so the chip scroll is reset only when the bar goes from hidden to shown.
        boolean wasJustVisible = (selectionBar.getVisibility() != 0);
        selectionBar.setVisibility(View.VISIBLE);
        if (fabRef != null) {
            ViewGroup.LayoutParams fabParams = fabRef.getLayoutParams();
            FrameLayout.LayoutParams fabLp = fabParams instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) fabParams : null;
            if (fabLp != null) fabLp.bottomMargin = baseMargin + fabHeight;
            fabRef.requestLayout();
        }

        if (wasJustVisible && chipScroll != null) {
            chipScroll.post(new ViewActionRunnable(this, 0));
        }

        // Example: with three selected episodes where the second is unplayed, the loop stops at
        // the second and the chip reads "Mark as played".
        Collection<Episode> selectedValues = selectedEpisodes.values();
        boolean allPlayed = true;
        for (Episode selEpisode : selectedValues) {
            String episodeId = selEpisode.episodeId;
            // The selection is non-empty here. A single unplayed episode makes the chip offer
            // "Mark as played".
            SharedPreferences playedPrefs = N().getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE);
            Set<String> playedEntries = playedPrefs.getStringSet("played_ids", EmptySet.INSTANCE);
            if (playedEntries == null) playedEntries = EmptySet.INSTANCE;
            if (!playedEntries.contains(episodeId)) { allPlayed = false; break; }
        }

        TextView playedBtn = markPlayedChip;
        if (playedBtn != null) {
            playedBtn.setText(allPlayed ? "Mark as unplayed" : "Mark as played");
        }

        // Checked separately from the played state, so the two chips can offer different actions
        // for the same selection.
        Collection<Episode> downloadValues = selectedEpisodes.values();
        boolean allDownloaded = true;
        for (Episode dlEpisode : downloadValues) {
            // A single episode without a download makes the chip offer "Download" instead of
            // "Delete downloads".
            if (!DownloadRecorder.isDownloaded(N(), dlEpisode)) { allDownloaded = false; break; }
        }

        TextView dlBtn = downloadChip;
        if (dlBtn != null) {
            dlBtn.setText(allDownloaded ? "Delete downloads" : "Download");
        }
    }

    @Override
    public void F() {
        Q = true;
        Podcast ph = podcast;
        if (ph != null) {
            Object activityRef = g();
            g.j_2 activity = activityRef instanceof g.j_2 ? (g.j_2) activityRef : null;
            if (activity != null) {
                X2.M3_2 host = activity.l();
                if (host != null) {
                    host.u();
                    host.s(ph.podcastTitle);
                    host.o(true);
                    host.p(true);
                    host.q();
                }
            }
        }
        // Reapplies the action bar title and re-checks the subscription each time F() runs.
        M().invalidateOptionsMenu();
        // Runs even when podcast is null; updateSubscriptionState then returns at once.
        updateSubscriptionState();
    }

    @Override
    public void A() {
        Q = true;
        // Unregistering a receiver that is not registered throws, for example when no podcast was
        // loaded. The exception is swallowed so teardown always finishes.
        try {
            N().unregisterReceiver(playedStatusReceiver);
        } catch (Exception ignored) {
        }
        try {
            N().unregisterReceiver(downloadCompleteReceiver);
        } catch (Exception ignored) {
        }
        // Views are dropped here; the methods above null-check them before use.
        recyclerView = null;
        progressIndicator = null;
        emptyState = null;
        selectionBar = null;
        markPlayedChip = null;
        downloadChip = null;
        // Cancelled before the reference is dropped so the animation no longer drives detached
        // views.
        if (selectionAnimator != null) {
            selectionAnimator.cancel();
        }
        selectionAnimator = null;
        chipScroll = null;
        fab = null;
        // The selection does not outlive the view, so a rebuilt view starts with none selected.
        selectedEpisodes.clear();
        // The calls that J and F make on the host with true are repeated here with false when the
        // view goes.
        Object activityRef = g();
        g.j_2 activity = activityRef instanceof g.j_2 ? (g.j_2) activityRef : null;
        if (activity != null) {
            X2.M3_2 host = activity.l();
            if (host != null) {
                host.o(false);
                host.p(false);
                host.g();
            }
        }
    }

    @Override
    public void z() {
        Q = true;
        // Only the job found under Job.Key in the scope's context is cancelled. With no job there,
        // nothing is cancelled.
        N4.W_2 job = (N4.W_2) scope.o.e(Job.Key);
        if (job != null) job.cancel(null);
    }

    // After a page is in, fills the screen and refreshes the selection bar
    public void updateList() {
        updateSelectionBar();
        loadMoreIfNeeded();
    }

    // Reloads the episodes from the first page (played or download state changed)
    public void refreshList() {
        // Paging restarts from the first page, but selectedEpisodes is kept; only clearSelection
        // or A empties it.
        loadEpisodes(true);
    }

    // Redraws the rows and the subscription state
    public void updateUi() {
        if (episodeAdapter != null) episodeAdapter.l();
        updateSubscriptionState();
    }

    // The rating coroutines check it before they touch the views
    public boolean isActive() {
        return r() && S != null;
    }

    // Set while the menu offers deleting the chosen downloads
    public boolean downloadSelectionMode = false;
    // The preview player, released when the screen goes
    public PlaybackController player;

    // The detail screen's menu (its menu provider hands on here): download all, a forced feed reload, and share
    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
        if (podcast == null) return;
        // The order values 0, 1 and 2 fix the items' positions, and with no podcast no items are
        // added at all.
        menu.add(0, com.ralbelix.bbcradioplayer.R.id.action_download_all, 0, "Download all");
        menu.add(0, com.ralbelix.bbcradioplayer.R.id.action_refresh_episodes, 1, "Refresh");
        menu.add(0, com.ralbelix.bbcradioplayer.R.id.action_share_podcast, 2, "Share");
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == com.ralbelix.bbcradioplayer.R.id.action_download_all) {
            // These items were added only while podcast was non-null. The download-all job has no
            // completion step, so the list is not reloaded after it.
            N4.x_2.q(scope, null, (s, continuation) -> new DownloadAllEpisodes(this, podcast).run((kotlin.coroutines.Continuation) continuation), 3);
            return true;
        }
        if (item.getItemId() == com.ralbelix.bbcradioplayer.R.id.action_share_podcast) {
            ((com.ralbelix.bbcradioplayer.MainActivity) g()).sharePodcast(podcast);
            return true;
        }
        if (item.getItemId() == com.ralbelix.bbcradioplayer.R.id.action_refresh_episodes) {
            // The list reloads from the first page only when the refresh finishes normally; a
            // failed or cancelled refresh leaves the shown pages as they were.
            N4.x_2.q(scope, null, (s, continuation) -> new RefreshPodcastEpisodes(this, podcast).refresh((kotlin.coroutines.Continuation) continuation), 3)
                    .invokeOnCompletion(cause -> {
                        if (cause == null) loadEpisodes(true);
                        return kotlin.Unit.INSTANCE;
                    });
            return true;
        }
        // Returning false lets other handlers process any item not matched above.
        return false;
    }
}
