/*
 * Shows the episodes of one genre in a list under a toolbar titled with that genre. y() inflates
 * the fragment_genre_episodes layout, and J() then finds the toolbar, list and empty-state text,
 * sets up the adapter and launches EpisodeListUpdateJob with the list, empty view and genre so it
 * can fill them.
 */
package app.podcast;

import android.content.Context;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import checks.NullChecks;
import coroutines.TaskLauncher;
import app.navigation.NavigationClickListener;
import app.work.AdapterClickListener;
import com.ralbelix.bbcradioplayer.R;

/** Fragment displaying episodes for a genre. */
public final class GenreEpisodesFragment extends androidx.fragment.app.q_2 {

    public PodcastAdapter2 adapter;
    public PodcastRepository storage;

    @Override
    public final void J(View view) {
        NullChecks.checkParameterNotNull(view, "view");
        Context context = this.N();
        storage = new PodcastRepository(context);
        BaseBundle args = t;
        // A missing bundle is an error and throws; a bundle without "genre" only gives an empty
        // title and query.
        if (args == null) {
            String message = "Fragment " + this + " does not have any arguments.";
            throw new IllegalStateException(message);
        }

        String genre = args.getString("genre");
        if (genre == null) {
            genre = "";
        }
        String genreTitle = genre;
        View toolbarView = view.findViewById(R.id.genre_toolbar);
        Toolbar toolbar = (MaterialToolbar) toolbarView;
        toolbarView = view.findViewById(R.id.genre_list);
        RecyclerView recyclerView = (RecyclerView) toolbarView;
        toolbarView = view.findViewById(R.id.genre_empty);
        TextView emptyView = (TextView) toolbarView;

        toolbar.setTitle((CharSequence) genreTitle);
        toolbar.setNavigationOnClickListener(
                new NavigationClickListener(6, GenreEpisodesFragment.this)
        );

        this.N();
        // A vertical, non-reversed linear layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(N(), 1, false));
        Context context2 = this.N();
        AdapterClickListener episodeSelectionCallback = new AdapterClickListener(
                8, GenreEpisodesFragment.this
        );
        adapter = new PodcastAdapter2(context2, episodeSelectionCallback, false, 122);
        recyclerView.setAdapter(adapter);
        // The job gets the list, the empty view and the genre, so it can fill the adapter or show
        // the empty text.
        TaskLauncher.launch(androidx.lifecycle.N_2.f(GenreEpisodesFragment.this.o()), null, new EpisodeListUpdateJob(GenreEpisodesFragment.this, recyclerView, emptyView, genreTitle, null), 3);
    }

    @Override
    public final View y(LayoutInflater inflater, ViewGroup container) {
        NullChecks.checkParameterNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_genre_episodes, container, false);
        // Fails at once if inflation returned null instead of handing the layout to the caller.
        NullChecks.checkValueNotNull(view, "inflate(...)");
        return view;
    }
}
