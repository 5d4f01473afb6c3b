/*
 * Static helper that passes the text straight to View.setTooltipText, which needs API 26.
 */
package app.widget;

import android.view.View;

/**
 * The platform tooltip, API 26 and up.
 */
public final class TooltipSetter {
    private TooltipSetter() {
    }

    public static void setTooltipText(View view, CharSequence text) {
        view.setTooltipText(text);
    }
}
