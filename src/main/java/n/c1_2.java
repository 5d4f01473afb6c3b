package n;

import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar menu item click listener.
 */
public interface c1_2 extends Toolbar.OnMenuItemClickListener {
}
