/*
 * Declares no fields of its own. CREATOR hands UnreadPayloadCreator this class's empty constructor
 * and an array factory.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable callback payload whose fields nothing reads; its framed object is skipped.
 */
public class EpisodeAdapter2 {
    public static final Parcelable.Creator<EpisodeAdapter2> CREATOR = new UnreadPayloadCreator<>(EpisodeAdapter2::new, EpisodeAdapter2[]::new);
}
