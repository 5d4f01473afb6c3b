/*
 * Handles two popup menus, chosen by kind. Kind 0 acts on the playlist whose id the activity
 * holds: items 2 to 5 pick and save a sort order, 6 toggles hiding played episodes, 7 downloads
 * episodes not yet downloaded and 8 deletes the playlist's downloads. Any other kind maps items 1
 * to 5 to a sort order for subscribed podcasts, then saves and applies it. Settings live in the
 * playlist_sort_prefs, playback_prefs and subscribed_podcast_sort_prefs SharedPreferences files.
 * Unhandled items, or a missing playlist id, return false.
 */
package app.podcast;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.ralbelix.bbcradioplayer.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import g.AlertParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

import org.json.JSONArray;

public final class PlaylistMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final MainActivity activity;

    public PlaylistMenuListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        String order;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                int i = MainActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                int itemId = menuItem.getItemId();
                // This is only a starting value; the chain below always replaces it for items 2 to
                // 5.
                String sortOrder = "newest_first";
                if (itemId == 2 || itemId == 3 || itemId == 4 || itemId == 5) {
                    String playlistId = mainActivity.playlistId;
                    // Without a current playlist id no preference key can be built, so the click
                    // is left unhandled.
                    if (playlistId == null) {
                        return false;
                    }
                    int selectedId = menuItem.getItemId();
                    if (selectedId == 2) {
                        sortOrder = "newest_first";
                    } else if (selectedId == 3) {
                        sortOrder = "oldest_first";
                    } else if (selectedId == 4) {
                        sortOrder = "title";
                    } else if (selectedId == 5) {
                        sortOrder = "manual";
                    }
                    // Switching to manual seeds the stored order from the episodes as currently
                    // listed, but only when no manual order exists yet, so an earlier custom
                    // arrangement survives switching away and back.
                    if (sortOrder.equals("manual")) {
                        Iterable episodes = DownloadRecorder.getPlaylistEpisodes(mainActivity, playlistId);
                        List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(episodes, 10));
                        Iterator it = episodes.iterator();
                        while (it.hasNext()) {
                            arrayList.add(((EpisodeEntry) it.next()).id);
                        }
                        if (DownloadRecorder.getManualOrder(mainActivity, playlistId).isEmpty()) {
                            mainActivity.getSharedPreferences("playlist_sort_prefs", 0).edit().putString("manual_" + playlistId, new JSONArray(arrayList).toString()).apply();
                        }
                        // When hiding played episodes is on, the toast asks to turn it off before
                        // reordering; otherwise it explains the long-press drag.
                        if (mainActivity.getSharedPreferences("playback_prefs", 0).getBoolean("hide_played_playlists", false)) {
                            Toast.makeText(mainActivity, "Disable 'Hide played episodes in playlists' to reorder manually", 0).show();
                        } else {
                            Toast.makeText(mainActivity, "Long press and drag episodes to reorder", 0).show();
                        }
                    }
                    // Checks the choice against the four known orders. Each hash branch confirms
                    // the match with equals, and any string that fails falls back to newest_first,
                    // which newest_first itself also reaches.
                    int hashCode = sortOrder.hashCode();
                    if (hashCode == -1081415738) {
                        if (sortOrder.equals("manual")) {
                            order = sortOrder;
                        } else {
                            order = "newest_first";
                        }
                    } else if (hashCode != 110371416) {
                        if (hashCode == 1553420400 && sortOrder.equals("oldest_first")) {
                            order = sortOrder;
                        } else {
                            order = "newest_first";
                        }
                    } else {
                        if (sortOrder.equals("title")) {
                            order = sortOrder;
                        } else {
                            order = "newest_first";
                        }
                    }
                    // The order is stored per playlist under sort_ plus the id, e.g. sort_abc for
                    // playlist abc, and the playlist is then redrawn.
                    mainActivity.getSharedPreferences("playlist_sort_prefs", 0).edit().putString("sort_" + playlistId, order).apply();
                    mainActivity.refreshPlaylist();
                    return true;
                } else if (itemId == 6) {
                    // Flips the stored flag, which defaults to false, and mirrors the new value on
                    // the menu item's check mark.
                    boolean hidePlayed = !mainActivity.getSharedPreferences("playback_prefs", 0).getBoolean("hide_played_playlists", false);
                    mainActivity.getSharedPreferences("playback_prefs", 0).edit().putBoolean("hide_played_playlists", hidePlayed).apply();
                    menuItem.setChecked(hidePlayed);
                    mainActivity.refreshPlaylist();
                    return true;
                } else if (itemId == 7) {
                    String playlistId = mainActivity.playlistId;
                    if (playlistId == null) {
                        return false;
                    }
                    List episodes = DownloadRecorder.getPlaylistEpisodes(mainActivity, playlistId);
                    // An empty playlist is still reported as handled, with no message.
                    if (!episodes.isEmpty()) {
                        ArrayList notDownloaded = new ArrayList();
                        Iterator it = episodes.iterator();
                        while (it.hasNext()) {
                            Object entry = it.next();
                            // Each entry is converted to an episode before the download check, and
                            // only entries not yet downloaded are kept.
                            if (!DownloadRecorder.isDownloaded(mainActivity, MainActivity.toEpisode((EpisodeEntry) entry))) {
                                notDownloaded.add(entry);
                            }
                        }
                        if (notDownloaded.isEmpty()) {
                            Toast.makeText(mainActivity, "All episodes are already downloaded", 0).show();
                            return true;
                        }
                        EpisodeBatchAction downloadAction = new EpisodeBatchAction(mainActivity, notDownloaded, 0);
                        // More than ten missing episodes need confirmation through a dialog whose
                        // Download button runs the same action; ten or fewer start right away.
                        if (notDownloaded.size() > 10) {
                            C0.k_2 builder = new C0.k_2(mainActivity);
                            AlertParams params = (AlertParams) builder.p;
                            params.d = "Download all episodes?";
                            params.f = app.work.Logger.k(notDownloaded.size(), "This will download ", " episodes and may use significant storage/data.");
                            builder.k("Cancel", null);
                            builder.m("Download", new ActionDialogListener(1, downloadAction));
                            builder.n();
                            return true;
                        }
                        downloadAction.c();
                        return true;
                    }
                    return true;
                } else if (itemId != 8) {
                    return false;
                } else {
                    String playlistId = mainActivity.playlistId;
                    if (playlistId == null) {
                        return false;
                    }
                    List episodes = DownloadRecorder.getPlaylistEpisodes(mainActivity, playlistId);
                    if (!episodes.isEmpty()) {
                        Iterator it = episodes.iterator();
                        int deleted = 0;
                        while (it.hasNext()) {
                            // The count includes only entries for which deleteDownload returns
                            // true, e.g. three true results out of five entries give Deleted 3
                            // download(s).
                            if (DownloadRecorder.deleteDownload(mainActivity, ((EpisodeEntry) it.next()).id, false)) {
                                deleted++;
                            }
                        }
                        Toast.makeText(mainActivity, "Deleted " + deleted + " download(s)", 0).show();
                    }
                    // The playlist is refreshed even when it had no episodes.
                    mainActivity.refreshPlaylist();
                    return true;
                }
            default:
                int i3 = MainActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Ids 1 to 5 map to fixed order names; any other id returns false before anything
                // is saved.
                switch (menuItem.getItemId()) {
                    case 1:
                        order = "most_recently_updated";
                        break;
                    case 2:
                        order = "least_recently_updated";
                        break;
                    case 3:
                        order = "alphabetical";
                        break;
                    case 4:
                        order = "manual";
                        break;
                    case 5:
                        order = "tags";
                        break;
                    default:
                        return false;
                }
                // Saved under sort_order, the same key SwipeActionCallback reads to decide whether
                // dragging is allowed, then applied to the list.
                mainActivity.getSharedPreferences("subscribed_podcast_sort_prefs", 0).edit().putString("sort_order", order).apply();
                mainActivity.applySortOrder(order);
                return true;
        }
    }
}
