package app.podcast;

import kotlin.jvm.functions.Function1;

/** Row tests for the search results list: its section headers and its episode rows. */
public final class ListItemFilters {
    public static final Function1<Object, Boolean> IS_SECTION_ITEM = item -> item instanceof SectionItem;
    public static final Function1<Object, Boolean> IS_EPISODE_ITEM = item -> item instanceof EpisodeItem;

    private ListItemFilters() {
    }
}
