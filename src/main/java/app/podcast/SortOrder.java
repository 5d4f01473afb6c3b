/*
 * The two orders for episode lists: newest first or oldest first.
 */
package app.podcast;

public enum SortOrder {
    NEWEST_FIRST,
    OLDEST_FIRST;

    SortOrder() {
    }
}
