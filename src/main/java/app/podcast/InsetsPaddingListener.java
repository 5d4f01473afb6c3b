/*
 * Holds three values used in one of two roles, chosen by the constructor. As a window-insets
 * listener, it pads a top view and a RecyclerView to fit the insets. As a Consumer, it delivers a
 * position-discontinuity event to a PlaybackListener. Both roles share the same three fields, so
 * an instance must only be used in the role its constructor set up.
 */
package app.podcast;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import h0.PlaybackListener;
import h0.PlaybackPosition;
import k0.Consumer;

// Also used as a listener event: the fields then hold the reason and the old and new positions
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener, Consumer {
    public final int $bottomInset;
    public final Object $recyclerView;
    public final Object $view;

    /**
     * Event form: the reason goes in $bottomInset and the old and new positions in $view and
     * $recyclerView, which accept reads back.
     */
    public InsetsPaddingListener(int reason, PlaybackPosition oldPosition, PlaybackPosition newPosition) {
        this.$bottomInset = reason;
        this.$view = oldPosition;
        this.$recyclerView = newPosition;
    }

    /**
     * Insets form: bottomInset is extra bottom padding added on top of the inset.
     */
    public InsetsPaddingListener(View view, RecyclerView recyclerView, int bottomInset) {
        this.$view = view;
        this.$recyclerView = recyclerView;
        this.$bottomInset = bottomInset;
    }

    /**
     * Only valid on an event-form instance, because the casts to PlaybackPosition fail otherwise.
     */
    @Override
    public void accept(Object listener) {
        ((PlaybackListener) listener).onPositionDiscontinuity(this.$bottomInset, (PlaybackPosition) this.$view, (PlaybackPosition) this.$recyclerView);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        // Requests insets for type mask 7. The top value replaces the top view's top padding
        // rather than adding to it, and the other three paddings are kept.
        Insets insets = windowInsetsCompat.getInsets(7);
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        View topView = (View) this.$view;
        Intrinsics.checkNotNull(topView);
        topView.setPadding(topView.getPaddingLeft(), insets.top, topView.getPaddingRight(), topView.getPaddingBottom());
        RecyclerView recyclerView = (RecyclerView) this.$recyclerView;
        // Bottom padding is the fixed extra plus the inset, e.g. 16 + 48 = 64; it is recomputed
        // from the constant on each call, so repeated dispatches do not accumulate.
        int bottom = this.$bottomInset + insets.bottom;
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), bottom);
        // Returns the insets unchanged rather than consumed.
        return windowInsetsCompat;
    }
}
