/*
 * Lets implementors handle tab events through three methods. Each callback wraps the tab in a new
 * Tab, so e is the tab's position when the event fired.
 */
package L3;

import com.google.android.material.tabs.TabLayout;

/** TabLayout.OnTabSelectedListener: b selected, c unselected, a reselected. */
public interface c_2 extends TabLayout.OnTabSelectedListener {
    void a(Tab tab);

    void b(Tab tab);

    void c(Tab tab);

    @Override
    default void onTabSelected(TabLayout.Tab tab) {
        b(new Tab(tab));
    }

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
        c(new Tab(tab));
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
        a(new Tab(tab));
    }
}
