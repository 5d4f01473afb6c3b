/*
 * Holds an item view and its first_text_view TextView, looked up once at construction so binding
 * code can reuse it.
 */
package app.podcast;

import android.view.View;
import android.widget.TextView;

import com.ralbelix.bbcradioplayer.R;

public final class TextViewHolder extends r1.c0_2 {

    public final TextView textView;

    public TextViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.first_text_view);
        this.textView = (TextView) findViewById;
    }
}
