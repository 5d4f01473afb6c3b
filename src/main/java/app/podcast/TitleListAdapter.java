package app.podcast;

/** The adapter of a list of title rows; each TitleViewHolder keeps the one that made it. */
public abstract class TitleListAdapter extends r1.D_2 {
}
