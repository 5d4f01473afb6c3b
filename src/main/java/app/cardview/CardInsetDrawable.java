/*
 * Draws the wrapped drawable shrunk by four pixel insets, so a card's background leaves room for
 * its compat padding.
 */
package app.cardview;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/**
 * A card's drawable inset by the card's compat padding.
 */
public final class CardInsetDrawable extends InsetDrawable {
    public CardInsetDrawable(Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
        super(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }
}
