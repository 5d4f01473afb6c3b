package app.podcast;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import com.ralbelix.bbcradioplayer.R;

/**
 * Click listener acting on a captured view: mode 0 scrolls its scroll view back to the top,
 * any other mode toggles the view's visibility.
 */
public final class ViewActionClickListener implements View.OnClickListener {

    /**
     * Mode 0 expects the view to contain the scroll view; any other mode toggles between visible
     * and gone.
     */
    public final View view;
    public final int mode;

    public ViewActionClickListener(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        View view = this.view;
        switch (mode) {
            case 0:
                NestedScrollView nestedScrollView = (NestedScrollView) view.findViewById(R.id.podcast_detail_scroll);
                // Scrolls by the negative of the current offsets, so it lands at the origin rather
                // than moving by a fixed amount.
                nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), -nestedScrollView.getScrollY());
                return;
            default:
                // 0 is VISIBLE and 8 is GONE, so an INVISIBLE view becomes visible.
                view.setVisibility(view.getVisibility() == 0 ? 8 : 0);
                return;
        }
    }
}
