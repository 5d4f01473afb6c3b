/*
 * One-argument callback for a MainActivity list, where mode chooses the action taken for listId.
 * Mode 0 takes a station id, records it against the list, clears its favourite flag and refreshes.
 * Mode 1 opens an entry, and any other mode opens the entry only while pendingEntries is
 * non-empty.
 */
package app.podcast;

import com.ralbelix.bbcradioplayer.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StationEventHandler extends Lambda implements Function1 {
    public final int mode;
    public final MainActivity activity;
    public final String listId;

    public StationEventHandler(MainActivity mainActivity, String str, int i) {
        super(1);
        this.mode = i;
        this.activity = mainActivity;
        this.listId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter((String) obj, "id");
                DownloadRecorder.recordStation(this.activity, this.listId, (String) obj);
                DownloadRecorder.setFavorite(this.activity, (String) obj, false);
                int i = MainActivity.requestCode;
                this.activity.refresh();
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((EpisodeEntry) obj, "entry");
                int i2 = MainActivity.requestCode;
                this.activity.openEntry(this.listId, (EpisodeEntry) obj);
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((EpisodeEntry) obj, "entry");
                if (!this.activity.pendingEntries.isEmpty()) {
                    this.activity.openEntry(this.listId, (EpisodeEntry) obj);
                    // Only this mode returns a Boolean, telling the caller whether the entry was
                    // opened; modes 0 and 1 return Unit.
                    return true;
                }
                return false;
        }
    }
}
