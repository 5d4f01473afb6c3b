/*
 * Runs the search dialog's query when the keyboard action is Search or Done, or when Enter is
 * pressed, sending the trimmed input text to performSearch.
 */
package app.podcast;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final TextInputEditText input;
    public final SearchDialogFragment owner;

    public SearchEditorActionListener(TextInputEditText textInputEditText, SearchDialogFragment searchDialogFragment) {
        this.input = textInputEditText;
        this.owner = searchDialogFragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SearchDialogFragment searchDialogFragment = this.owner;
        Intrinsics.checkNotNullParameter(searchDialogFragment, "this$0");
        // 3 is EditorInfo.IME_ACTION_SEARCH, 6 is IME_ACTION_DONE, 66 is KeyEvent.KEYCODE_ENTER
        // and 0 is ACTION_DOWN. Enter triggers only on key-down, so a press and release search
        // once.
        if (i != 3 && i != 6 && (keyEvent == null || keyEvent.getKeyCode() != 66 || keyEvent.getAction() != 0)) {
            return false;
        }
        Editable text = this.input.getText();
        String str = text != null ? text.toString() : null;
        // Null text becomes "", so performSearch always gets a trimmed string. Returning true
        // tells the view the action was consumed.
        searchDialogFragment.performSearch(StringsKt.trim(str == null ? "" : str).toString());
        return true;
    }
}
