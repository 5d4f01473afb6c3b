/*
 * Click handler for the save-search dialog. It reads the trimmed title and description, and uses
 * defaultName for either one when it is blank. It then builds a SavedSearch that either keeps the
 * identity and history of existingSearch or starts fresh with a random UUID and the current time.
 * The record goes to DownloadRecorder.saveSearch, a toast confirms the save, and then this$0.U()
 * is called.
 */
package app.podcast;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.Toast;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SaveSearchClickListener implements DialogInterface.OnClickListener {
    public final TextInputEditText titleInput;
    public final TextInputEditText descriptionInput;
    public final SavedSearch existingSearch;
    public final SwitchMaterial recentSwitch;
    public final SearchDialogFragment fragment;
    public final String defaultName;

    public SaveSearchClickListener(TextInputEditText titleInput, TextInputEditText descriptionInput,
                                   SavedSearch existingSearch, SwitchMaterial recentSwitch,
                                   SearchDialogFragment fragment, String defaultName) {
        this.titleInput = titleInput;
        this.descriptionInput = descriptionInput;
        this.existingSearch = existingSearch;
        this.recentSwitch = recentSwitch;
        this.fragment = fragment;
        this.defaultName = defaultName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SearchDialogFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        String defaultValue = defaultName;

        Editable titleText = titleInput.getText();
        // A null Editable is treated the same as empty text.
        String typedTitle = titleText != null ? StringsKt.trim(titleText.toString()).toString() : null;
        if (typedTitle == null) typedTitle = "";

        // Blank after trimming means only whitespace was typed. For example, three spaces give
        // defaultName, while " Jazz " gives "Jazz".
        String resolvedTitle = (StringsKt.isBlank(typedTitle) ? 1 : 0) != 0 ? defaultValue : typedTitle;

        Editable descriptionText = descriptionInput.getText();
        String typedDescription = descriptionText != null ? StringsKt.trim(descriptionText.toString()).toString() : null;
        if (typedDescription == null) typedDescription = "";

        // The description also falls back to defaultName rather than to an empty string, so an
        // untouched form stores the same text in both fields.
        String resolvedDescription = (StringsKt.isBlank(typedDescription) ? 1 : 0) != 0 ? defaultValue : typedDescription;

        // Editing reuses the existing id, so the saved record keeps the same identity; a new
        // search gets a random UUID string.
        String resolvedId = existingSearch != null ? existingSearch.id : java.util.UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(resolvedId, "toString(...)");

        // The same empty list is stored as the sources, both for new searches and for edits.
        EmptyList sources = EmptyList.INSTANCE;
        boolean isrecent = recentSwitch.isChecked();

        List lastSeen = existingSearch != null ? existingSearch.lastSeenEpisodeIds : sources;
        long createdAt = existingSearch != null ? existingSearch.createdAt : System.currentTimeMillis();
        long lastMatch = existingSearch != null ? existingSearch.lastMatchEpoch : 0L;

        // Only the id, lastSeenEpisodeIds, createdAt and lastMatchEpoch are carried over from
        // existingSearch. Every other argument comes from the form or is a fixed value, so editing
        // replaces whatever the old record held there.
        SavedSearch result = new SavedSearch(
                resolvedId, resolvedTitle, resolvedDescription, sources, 0, Integer.MAX_VALUE,
                "Most recently updated", isrecent, lastSeen, createdAt, lastMatch);

        DownloadRecorder.saveSearch(this$0.N(), result);

        Toast.makeText(this$0.N(), "Search saved", 0).show();
        this$0.U();
    }
}
