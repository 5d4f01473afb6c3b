/*
 * Applies window insets to the now-playing screen's root layout. It keeps the layout's own left
 * and right padding and replaces the top and bottom padding with inset values.
 */
package app.podcast;

import android.view.View;

import com.ralbelix.bbcradioplayer.NowPlayingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class InsetsPaddingListener2 implements O.q_2, I3.g_2 {
    public final NowPlayingActivity activity;

    public InsetsPaddingListener2(NowPlayingActivity nowPlayingActivity) {
        this.activity = nowPlayingActivity;
    }

    @Override
    public O.m0_2 j(View view, O.m0_2 insets) {
        int initMarker = NowPlayingActivity.initMarker;
        NowPlayingActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        // The b field of the insets read by f(7) becomes the top padding, and the d field becomes
        // the bottom padding.
        G.c_2 systemBars = insets.a.f(7);
        Intrinsics.checkNotNullExpressionValue(systemBars, "getInsets(...)");
        View rootLayout = activity.rootLayout;
        // If rootLayout has not been assigned yet, this throws the uninitialized-property
        // exception rather than a NullPointerException.
        if (rootLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootLayout");
            throw null;
        }
        rootLayout.setPadding(rootLayout.getPaddingLeft(), systemBars.b, rootLayout.getPaddingRight(), systemBars.d);
        // Returns the same insets object it received.
        return insets;
    }
}
