package app.podcast;

import android.view.View;
import android.widget.TextView;

import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.R;

/** Kind 16: the clear button of the "Edit Saved Search" dialog empties the dialog's query field. */
public final class ActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ActivityClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        TextView query = view.getRootView().findViewById(R.id.saved_search_query_input);
        if (query != null) {
            query.setText("");
        }
    }
}
