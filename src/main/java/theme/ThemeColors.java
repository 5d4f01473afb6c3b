/*
 * Resolves a text colour from the theme in up to three steps, ending at black.
 */
package theme;

import android.content.res.Resources;
import android.util.TypedValue;

/** Colours read from the current theme. */
public final class ThemeColors {
    private ThemeColors() {
    }

    /** The theme's text colour on surfaces (colorOnSurface, else the primary text colour). */
    public static int textColor(Resources resources, Resources.Theme theme) {
        TypedValue value = new TypedValue();
        // Passing true follows attribute references, so value ends holding either a colour
        // resource id or a literal colour in data.
        if (!theme.resolveAttribute(com.google.android.material.R.attr.colorOnSurface, value, true)
                && !theme.resolveAttribute(android.R.attr.textColorPrimary, value, true)) {
            return resources.getColor(android.R.color.black, theme);
        }
        if (value.resourceId != 0) {
            // A resource id may name a colour state list; its default colour is used, ignoring
            // state-specific colours.
            return resources.getColorStateList(value.resourceId, theme).getDefaultColor();
        }
        return value.data;
    }
}
