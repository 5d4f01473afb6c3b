/*
 * Finishes setting up a text-entry dialog once it appears: it focuses the text field and replaces
 * the positive button's click handler with a TagActionClickListener built from the same action,
 * field, activity, dialog and podcast. The handler is attached in onShow because AlertDialog
 * creates its buttons only when shown, so getButton would return null before that.
 */
package app.podcast;

import android.content.DialogInterface;
import android.widget.AutoCompleteTextView;

import com.ralbelix.bbcradioplayer.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AutoCompleteTextView input;
    public final androidx.appcompat.app.AlertDialog dialog;
    public final MainActivity activity;
    public final Podcast podcast;
    public final Lambda owner;

    public DialogShowListener(E4.a_2 action, AutoCompleteTextView autoCompleteTextView, MainActivity mainActivity, androidx.appcompat.app.AlertDialog dialog, Podcast podcast) {
        this.input = autoCompleteTextView;
        this.dialog = dialog;
        this.activity = mainActivity;
        this.podcast = podcast;
        // The action is kept as a Lambda and cast back to E4.a_2 when the button listener is built
        // in onShow.
        this.owner = (Lambda) action;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int i = MainActivity.INIT_MARKER;
        AutoCompleteTextView autoCompleteTextView = this.input;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Podcast podcast = this.podcast;
        Intrinsics.checkNotNullParameter(podcast, "$podcast");
        Lambda owner = this.owner;
        autoCompleteTextView.requestFocus();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).setOnClickListener(new TagActionClickListener((E4.a_2) owner, autoCompleteTextView, mainActivity, dialog, podcast));
    }
}
