/*
 * A click listener whose variant picks one of two actions for the search dialog fragment. Variant
 * 0 sends a back press to the OnBackPressedDispatcher obtained through M(). Any other variant
 * builds and shows a dialog holding a fixed list of search operators with examples.
 */
package app.podcast;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentClickListener implements View.OnClickListener {
    public final int variant;
    public final SearchDialogFragment fragment;

    public FragmentClickListener(SearchDialogFragment searchDialogFragment, int i) {
        this.variant = i;
        this.fragment = searchDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                androidx.fragment.app.q_2 this$0 = this.fragment;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.M().getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                androidx.fragment.app.q_2 this$02 = this.fragment;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                C0.k_2 dialogBuilder = new C0.k_2(this$02.N());
                // Both strings are written straight into fields of the builder's p object. The
                // operator text is a hard-coded English string, not a string resource.
                g.d_2 alertParams = (g.d_2) dialogBuilder.p;
                alertParams.d = "Search operators";
                alertParams.f = "Operators:\n- AND: both terms must appear\n- OR: either term can appear\n- Minus (-): exclude a term\n- NEAR/x: terms within x words (e.g. NEAR/10)\n- \"phrase\": exact phrase match\n- *: prefix wildcard (e.g. child*)\n\nExamples:\nclimate AND politics\nsports OR news\nclimate -politics\nclimate NEAR/5 change\n\"bbc news\"\nchild*";
                dialogBuilder.m("OK", null);
                dialogBuilder.n();
                return;
        }
    }
}
