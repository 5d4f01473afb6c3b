/*
 * Click listener for an adapter row whose behaviour is fixed by the mode given at construction:
 * mode 0 only checks that the adapter and entry are non-null and returns, while any other mode
 * passes the entry to the adapter's entryListener.
 */
package app.podcast;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
  public final int mode;
  public final EntryAdapter adapter;
  public final EpisodeEntry entry;

  public ClickHandler(EntryAdapter entryAdapter, EpisodeEntry listEntry, int i) {
    this.mode = i;
    this.adapter = entryAdapter;
    this.entry = listEntry;
  }

  public final void onClick(View view) {
    switch (this.mode) {
      case 0: {
        EntryAdapter entryAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(entryAdapter, "this$0");
        Intrinsics.checkNotNullParameter(this.entry, "$e");
        return;
      }
      default: {
        EntryAdapter entryAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(entryAdapter, "this$0");
        EpisodeEntry listEntry = this.entry;
        Intrinsics.checkNotNullParameter(listEntry, "$e");
        // When no listener is set the click is dropped without error.
        EntryForwarder listener = entryAdapter.entryListener;
        if (listener != null) {
            listener.invoke(listEntry);
        }
        return;
      }
    }
  }
}
