/*
 * Row holder for a list shown by TitleListAdapter that keeps the row's title TextView, looked up
 * once by resource id, plus the owning adapter; construction fails if the row view has no such
 * child.
 */
package app.podcast;

import android.view.View;
import android.widget.TextView;

import checks.NullChecks;
import recycler.ItemViewHolder;

public final class TitleViewHolder extends ItemViewHolder {
   public final TextView titleView;
   public final TitleListAdapter adapter;

   public TitleViewHolder(TitleListAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
      View titleCandidate = itemView.findViewById(2131296967);
      NullChecks.checkValueNotNull(titleCandidate, "findViewById(...)");
      this.titleView = (TextView)titleCandidate;
   }
}
