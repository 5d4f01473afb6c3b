/*
 * Deletes a station from storage and saves the station order from the list it was given, unless
 * the snackbar closed through its action.
 */
package app.podcast;

import com.ralbelix.bbcradioplayer.MainActivity;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

/**
 * Commits a station removal once its snackbar is dismissed without the undo action.
 */
public final class ItemSelectionCallback extends J3.m_2 {
    public final ArrayList items;

    public final MainActivity activity;

    public final MediaItem item;

    public ItemSelectionCallback(MainActivity mainActivity, MediaItem mediaItem, ArrayList arrayList) {
        this.activity = mainActivity;
        this.item = mediaItem;
        this.items = arrayList;
    }

    /**
     * Event 1 is dismissal by the action button, which skips everything. Any other reason removes
     * the station by id and then saves the ids of items in list order, so whatever that list holds
     * at dismissal time becomes the stored order.
     */
    @Override
    public final void a(com.google.android.material.snackbar.BaseTransientBottomBar transientBar, int i) {
        if (i != 1) {
            String id = this.item.id;
            MainActivity activity = this.activity;
            DownloadRecorder.removeStation(activity, id);
            ArrayList items = this.items;
            ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (MediaItem mediaItem : (ArrayList<MediaItem>) items) {
                ids.add(mediaItem.id);
            }
            DownloadRecorder.saveStationOrder(activity, ids);
        }
    }
}
