/*
 * Empty base type shared by PodcastItem and SectionItem, so both can sit in one list.
 */
package app.podcast;

public abstract class ListItem {
}
