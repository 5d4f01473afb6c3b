/*
 * Adds two public listener fields to the Material chip; both start null, since the constructor
 * sets neither.
 */
package checkable;

import android.content.Context;
import android.widget.CompoundButton;

/** A Material chip that belongs to a single-selection group (its group listener, then its own). */
public class Chip extends com.google.android.material.chip.Chip {
    public ChipGroupListener onCheckedStateChangeListener;
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListenerInternal;

    public Chip(Context context) {
        super(context);
    }
}
