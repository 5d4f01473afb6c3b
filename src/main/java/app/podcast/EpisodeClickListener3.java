/*
 * Click listener for an episode row that asks the suppressClick lambda first and acts only when it
 * returns false. Mode 0 sends the episode, the entry's podcast title and its image URL to the
 * adapter's primaryAction. Any other mode sends the same three values to secondaryAction.
 */
package app.podcast;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeClickListener3 implements View.OnClickListener {
  public final ActionLambda suppressClick;
  public final EntryAdapter adapter;
  public final Episode episode;
  public final EpisodeEntry entry;
  public final int mode;

  public EpisodeClickListener3(ActionLambda suppressClick, EntryAdapter entryAdapter, Episode episode, EpisodeEntry listEntry, int i) {
    this.mode = i;
    this.suppressClick = suppressClick;
    this.adapter = entryAdapter;
    this.episode = episode;
    this.entry = listEntry;
  }

  public final void onClick(View view) {
    switch (this.mode) {
      case 0: {
        ActionLambda suppress = this.suppressClick;
        EntryAdapter entryAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(entryAdapter, "this$0");
        Episode clickedEpisode = this.episode;
        EpisodeEntry listEntry = this.entry;
        Intrinsics.checkNotNullParameter(listEntry, "$e");
        // The invoke result is cast to Boolean and unboxed, so a lambda returning null or a
        // non-Boolean throws here; a result of true swallows the click.
        if (!((Boolean) suppress.invoke()).booleanValue()) {
          entryAdapter.primaryAction.invoke(clickedEpisode, listEntry.podcastTitle, listEntry.imageUrl);
          return;
        }
        return;
      }
      default: {
        ActionLambda suppress = this.suppressClick;
        EntryAdapter entryAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(entryAdapter, "this$0");
        Episode clickedEpisode = this.episode;
        EpisodeEntry listEntry = this.entry;
        Intrinsics.checkNotNullParameter(listEntry, "$e");
        if (!((Boolean) suppress.invoke()).booleanValue()) {
          entryAdapter.secondaryAction.invoke(clickedEpisode, listEntry.podcastTitle, listEntry.imageUrl);
          return;
        }
        return;
      }
    }
  }
}
