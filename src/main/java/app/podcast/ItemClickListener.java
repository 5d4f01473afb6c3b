/*
 * Click handler that forwards the clicked row's podcast and tag to the listener stored on
 * PodcastAdapter2, invoking it as a two-argument function. Nothing happens when no listener is
 * set.
 */
package app.podcast;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;

    public final PodcastAdapter2 adapter;

    public final Podcast podcast;

    public final String tag;

    public ItemClickListener(PodcastAdapter2 adapter, Podcast podcast, String tag, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.podcast = podcast;
        this.tag = tag;
    }

    @Override
    public final void onClick(View view) {
        // Both kind values take the same path, so kind does not change the callback or its
        // arguments.
        switch (kind) {
            case 0: {
                // The listener is read at click time, so one set after this handler was created is
                // still used.
                Lambda listener = adapter.listener;
                if (listener != null) {
                    ((Function2) listener).invoke(podcast, tag);
                }
                return;
            }
            default: {
                Lambda listener = adapter.listener;
                if (listener != null) {
                    ((Function2) listener).invoke(podcast, tag);
                }
                return;
            }
        }
    }
}
