/*
 * Forwards app broadcasts to a PodcastsFragment, with the type set at construction deciding which
 * action is handled. Type 0 listens for a podcast rating change and refreshes only the podcast
 * named by extra_podcast_id. Any other type reacts to a subscription change by calling
 * onSubscriptionsChanged. A null intent or any other action is ignored.
 */
package app.podcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastBroadcastReceiver extends BroadcastReceiver {
    private final int type;
    private final PodcastsFragment fragment;

    public PodcastBroadcastReceiver(PodcastsFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        PodcastsFragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                // A null intent yields a null action instead of a call on null, and areEqual
                // compares that null without throwing.
                if (Intrinsics.areEqual(intent != null ? intent.getAction() : null,
                        "com.example.bbcradioplayer.ACTION_PODCAST_RATING_CHANGED")) {
                    String podcastId = intent.getStringExtra("extra_podcast_id");
                    if (podcastId == null) {
                        podcastId = "";
                    }
                    // A missing or blank id is dropped without a refresh. A valid id is wrapped in
                    // a one-element list, so p1 becomes [p1], and the true flag is passed along
                    // with it.
                    if (!StringsKt.isBlank(podcastId)) {
                        List podcastIds = CollectionsKt.listOf(podcastId);
                        fragment.refreshPodcastItems(podcastIds, true);
                    }
                }
                return;
            default:
                if (Intrinsics.areEqual(intent != null ? intent.getAction() : null,
                        "com.example.bbcradioplayer.ACTION_SUBSCRIPTION_CHANGED")) {
                    fragment.onSubscriptionsChanged();
                }
                return;
        }
    }
}
