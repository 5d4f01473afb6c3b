package app.podcast;

/** One row of a sectioned episode list: an episode, the played header or the load-more row. */
public abstract class ListRow {
}
