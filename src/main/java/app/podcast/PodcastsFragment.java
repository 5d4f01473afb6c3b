package app.podcast;

/** The podcast catalogue and search. */
public final class PodcastsFragment extends androidx.fragment.app.q_2 {
}
