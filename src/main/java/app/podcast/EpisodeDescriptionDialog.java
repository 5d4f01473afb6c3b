/*
 * Shows an episode's description, with an optional header image, inside a scrollable alert dialog.
 * U() reads "description", "title" and "image_url" from the bundle in t, builds the views, stores
 * the ScrollView in a field and returns the dialog. H() then widens the window to the screen width
 * minus side margins, centres it, turns off its animation and posts a DialogSizer to cap the
 * scroll area at 85% of the screen height. The cap is only applied once U() has stored the
 * ScrollView.
 */
package app.podcast;

import android.app.Dialog;
import android.content.Context;
import android.os.BaseBundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

import dialog.DialogParams;
import dialog.AlertDialogBuilder;
import X2.c2_2;
import theme.ThemeColors;

/**
 * Dialog to display full episode description with proper spacing and no truncation.
 * Handles HTML links using Android's built-in TextView rendering.
 */
public final class EpisodeDescriptionDialog extends androidx.fragment.app.r_2 {
    /**
     * Stays null until U() has run; H() skips the height cap while it is null.
     */
    public ScrollView scrollView;

    @Override
    public final void H() {
        super.H();
        Dialog dialog = this.t0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // On a 2000px-tall screen this gives a cap of 1700px.
                DisplayMetrics metrics = l().getDisplayMetrics();
                // Leave a portion of the screen above/below the dialog
                int maxHeight = (int) (metrics.heightPixels * 0.85);
                try {
                    // 12dp margin on each side
                    int horizontalMarginPx = (int) (12 * l().getDisplayMetrics().density + 0.5f);
                    int dialogWidth = metrics.widthPixels - (horizontalMarginPx * 2);
                    // Set width to reduced horizontal margins; keep wrap_content height
                    window.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                    window.setGravity(Gravity.CENTER);
                    // Remove default dialog animation
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    attrs.windowAnimations = 0;
                    window.setAttributes(attrs);
                } catch (Exception ignored) {}
                // Constrain the ScrollView to the maximum height after layout
                final View sv = scrollView;
                if (sv != null) {
                    // Posting defers the sizing until the views have gone through layout, when the
                    // content's measured height is known.
                    sv.post(new DialogSizer(this, maxHeight, metrics, window));
                }
            }
        }
    }

    @Override
    public final Dialog U() {
        BaseBundle args = t;
        // A missing bundle or key gives an empty description rather than null, and a missing title
        // falls back to "Episode Description".
        String desc = args != null ? args.getString("description") : null;
        if (desc == null) desc = "";
        
        String title = null;
        if (t != null) {
            title = t.getString("title");
        }
        if (title == null) title = "Episode Description";
        String imageUrl = null;
        if (t != null) {
            imageUrl = t.getString("image_url");
        }
        
        // Convert HTML to spannable with clickable links
        CharSequence spannable = c2_2.a(desc);
        
        // Create TextView with proper spacing and no truncation
        TextView textView = new TextView(N());
        textView.setText(spannable);
        textView.setTextSize(16);
        int colorOnSurface = ThemeColors.textColor(textView.getResources(), N().getTheme());
        textView.setTextColor(colorOnSurface);
        textView.setLineSpacing(1.4f, 1.1f); // 1.4px extra spacing, 1.1x multiplier
        // LinkMovementMethod makes links in the converted text respond to taps; the text can also
        // be selected.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setTextIsSelectable(true);
        textView.setMaxLines(Integer.MAX_VALUE); // No line limit
        
        int paddingDp = 16;
        int paddingPx = (int) (paddingDp * l().getDisplayMetrics().density + 0.5f);
        
        LinearLayout containerLayout = new LinearLayout(N());
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        containerLayout.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

        // The image is added only for a non-empty URL; it is 200dp tall, fills the width and has a
        // 16dp gap below it.
        if (imageUrl != null && imageUrl.length() != 0) {
            ImageView image = new ImageView(N());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setAdjustViewBounds(true);
            image.setContentDescription(title);

            int imageHeightPx = (int) (200 * l().getDisplayMetrics().density + 0.5f);
            int imageBottomMarginPx = (int) (16 * l().getDisplayMetrics().density + 0.5f);
            ViewGroup.MarginLayoutParams imageParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    imageHeightPx
            );
            imageParams.setMargins(0, 0, 0, imageBottomMarginPx);
            containerLayout.addView(image, imageParams);

            Context context = N();
            // Glide loads the server-resolved URL asynchronously into the ImageView already placed
            // in the layout.
            Glide.get(context).getRequestManagerRetriever()
                    .get(context)
                    .load(ServerUrls.serverUrl(imageUrl))
                    .into(image);
        }
        containerLayout.addView(
            textView,
            new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        );
        
        // Wrap in ScrollView
        ScrollView scrollView = new ScrollView(N());
        // With fillViewport off, short content keeps its natural height instead of being stretched
        // to fill the scroll area.
        scrollView.setFillViewport(false);
        scrollView.addView(
            containerLayout,
            new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        );

            // keep a reference so we can enforce maximum height after layout
            this.scrollView = scrollView;
        
        // Build dialog
        AlertDialogBuilder builder = new AlertDialogBuilder(N());
        ((DialogParams) builder.params).title = title;
        ((DialogParams) builder.params).view = scrollView;
        builder.setButton("Close", new DialogCloseListener(0, this));
        
        return builder.create();
    }
}
