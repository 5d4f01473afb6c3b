/*
 * select and deselect only update selectedId and report whether it changed; neither runs onChange,
 * so a caller must call notifyChanged after a true result for the change to be heard.
 */
package selection;

import android.view.View;

/** The selection of a single-selection chip group: which chip id is checked, and who hears of changes. */
public final class ChipStateHandler {
    public int selectedId = View.NO_ID;
    public Runnable onChange;

    public boolean select(View chip) {
        if (selectedId == chip.getId()) {
            return false;
        }
        selectedId = chip.getId();
        return true;
    }

    public boolean deselect(View chip, int selectedId) {
        if (selectedId != chip.getId()) {
            return false;
        }
        this.selectedId = View.NO_ID;
        return true;
    }

    public void notifyChanged() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
