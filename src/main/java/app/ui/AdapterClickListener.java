/*
 * A single-method interface, so a lambda can implement it.
 */
package app.ui;

/** What a list row reports when it is tapped: the id of its item. */
public interface AdapterClickListener {
    void onItemClick(String id);
}
