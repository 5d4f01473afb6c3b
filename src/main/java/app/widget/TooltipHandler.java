/*
 * Registers itself as the anchor's long-click listener; a long click hides whichever handler the
 * shared activeHandler names, shows the text as a short toast and becomes active.
 */
package app.widget;

import android.view.View;
import android.widget.Toast;

/**
 * A tooltip below API 26: a long click on the anchor shows its text, hide() takes it away.
 */
public final class TooltipHandler implements View.OnLongClickListener {
    public static TooltipHandler pendingHandler;
    public static TooltipHandler activeHandler;
    public final View anchor;
    public final CharSequence text;
    private Toast toast;

    public TooltipHandler(View anchor, CharSequence text) {
        this.anchor = anchor;
        this.text = text;
        anchor.setOnLongClickListener(this);
    }

    public static void setPendingHandler(TooltipHandler handler) {
        pendingHandler = handler;
    }

    @Override
    public boolean onLongClick(View view) {
        if (activeHandler != null) {
            activeHandler.hide();
        }
        this.toast = Toast.makeText(this.anchor.getContext(), this.text, Toast.LENGTH_SHORT);
        this.toast.show();
        activeHandler = this;
        // Returning true consumes the long click, so the view does no further long-click handling.
        return true;
    }

    public void hide() {
        if (this.toast != null) {
            this.toast.cancel();
            this.toast = null;
        }
        // Clears the shared field only while it still points here, so hiding an older handler
        // cannot drop a newer active one.
        if (activeHandler == this) {
            activeHandler = null;
        }
    }
}
