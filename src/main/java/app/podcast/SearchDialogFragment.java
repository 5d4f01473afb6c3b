/*
 * Hosts the search screen. newInstance stores the starting query in the arguments, and J wires the
 * input and buttons and runs that query. performSearch puts a search-mode catalogue fragment into
 * the results container.
 */
package app.podcast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.ralbelix.bbcradioplayer.R;

/** The podcast and episode search screen: a query box, operators help, and the results below. */
public final class SearchDialogFragment extends androidx.fragment.app.q_2 {
    public TextInputEditText input;

    public static SearchDialogFragment newInstance(String query) {
        SearchDialogFragment fragment = new SearchDialogFragment();
        Bundle args = new Bundle();
        args.putString("initial_query", query);
        fragment.R(args);
        return fragment;
    }

    @Override
    public View y(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_podcast_search, container, false);
    }

    @Override
    public void J(View view) {
        input = view.findViewById(R.id.search_input);
        // Keyboard actions in the box go to SearchEditorActionListener, which holds both the field
        // and this fragment.
        input.setOnEditorActionListener(new SearchEditorActionListener(input, this));
        view.findViewById(R.id.search_back).setOnClickListener(new FragmentClickListener(this, 0));
        view.findViewById(R.id.search_help).setOnClickListener(new FragmentClickListener(this, 1));
        String query = t != null ? t.getString("initial_query") : null;
        // A null or blank query leaves the box empty; otherwise the text is shown as given but
        // searched trimmed.
        if (query != null && !query.trim().isEmpty()) {
            input.setText(query);
            performSearch(query.trim());
        }
    }

    /** Shows the results of a query in the catalogue fragment's search mode. */
    public void performSearch(String query) {
        if (query.isEmpty()) return;
        // replace swaps out earlier results, and with no back-stack entry Back does not return to
        // them.
        h().beginTransaction().replace(R.id.search_results, DownloadRecorder.newSearchFragment(query)).commit();
    }

    /** Closes the search. */
    public void U() {
        k().popBackStack();
    }
}
