/*
 * Wraps a TabLayout tab and reads its position once, at construction, into e.
 */
package L3;

import com.google.android.material.tabs.TabLayout;

/** A tab as its listeners see it: e is its position. */
public final class Tab {
    public final TabLayout.Tab tab;
    public final int e;

    public Tab(TabLayout.Tab tab) {
        this.tab = tab;
        this.e = tab.getPosition();
    }
}
