/*
 * Declares no fields of its own. CREATOR passes UnreadPayloadCreator the no-argument constructor
 * and an array constructor reference.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class EpisodeDescriptionDialog {
    public static final Parcelable.Creator<EpisodeDescriptionDialog> CREATOR = new UnreadPayloadCreator<>(EpisodeDescriptionDialog::new, EpisodeDescriptionDialog[]::new);
}
