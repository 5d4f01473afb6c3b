/*
 * ItemTouchHelper callback that runs in one of two modes fixed at construction. Mode 0 serves a
 * history list: swiping a row deletes that entry from the stored history and offers an undo
 * snackbar, and drag is never allowed. Mode 1 serves a playlist: rows can be dragged to reorder
 * and swiped to leave the playlist, but only while that playlist's sort preference is manual and
 * played items are not hidden, and each reorder is saved as an id list. Both modes paint a
 * background and delete icon behind the moving row and mark the row's view tag once feedback
 * fires, which clearView resets.
 */
package app.podcast;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.IdPredicate;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeCallback extends ItemTouchHelper.Callback {
    /**
     * 0 for history mode, 1 for playlist mode; methods switch on it, some with case 1 and a
     * default, others with case 0 and a default, so any value other than 0 or 1 falls into
     * whichever branch is the default there.
     */
    public int kind;
    public MainActivity activity;
    public RecyclerView recycler;
    /**
     * Drag direction flags handed to makeMovementFlags: 3 is ItemTouchHelper.UP|DOWN for
     * playlists, 0 disables drag for history.
     */
    public final int dirs;

    /**
     * Playlist mode; chains to the int constructor first because dirs is final and can only be set
     * there.
     */
    public SwipeCallback(MainActivity mainActivity, RecyclerView recyclerView) {
        this(3);
        this.kind = 1;
        this.activity = mainActivity;
        this.recycler = recyclerView;
    }

    /**
     * History mode with no drag directions; the parameter order is the reverse of the playlist
     * constructor, and that order is what selects the mode.
     */
    public SwipeCallback(RecyclerView recyclerView, MainActivity mainActivity) {
        this(0);
        this.kind = 0;
        this.recycler = recyclerView;
        this.activity = mainActivity;
    }

    /**
     * Called when a gesture ends; both modes redraw the row and reset the swiped tag to false so
     * the next swipe on this view, including after it is recycled, can trigger feedback again. A
     * failing setTag is ignored because clearing is already done.
     */
    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.invalidate();
                try {
                    viewHolder.itemView.setTag(R.id.swipe_state_swiped, Boolean.FALSE);
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.invalidate();
                try {
                    viewHolder.itemView.setTag(R.id.swipe_state_swiped, Boolean.FALSE);
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }

    /**
     * Sets only dirs; kind, activity and recycler keep their defaults until a mode constructor
     * assigns them.
     */
    public SwipeCallback(int i) {
        this.dirs = i;
    }

    /**
     * Swipe directions are always 12 (LEFT|RIGHT); only the drag part varies. History mode returns
     * dirs, which is 0. Playlist mode returns dirs only when a playlist is open, its stored order
     * under sort_<id> is manual and hide_played_playlists is false; for example sort_p1 = manual
     * with hiding off gives makeMovementFlags(3, 12), while any other order gives
     * makeMovementFlags(0, 12).
     */
    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int i;
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                MainActivity mainActivity = this.activity;
                String str = mainActivity.playlistId;
                if (str != null) {
                    // A missing key yields the newest_first default; the null guard below keeps
                    // equals from ever being called on a null result.
                    String string = mainActivity.getSharedPreferences("playlist_sort_prefs", 0).getString("sort_".concat(str), "newest_first");
                    if (string == null) {
                        string = "newest_first";
                    }
                    boolean manual = string.equals("manual");
                    // Hiding played items disables manual reordering even when the order is
                    // manual.
                    boolean hidePlayed = mainActivity.getSharedPreferences("playback_prefs", 0).getBoolean("hide_played_playlists", false);
                    i = (manual && !hidePlayed) ? this.dirs : 0;
                    break;
                } else {
                    i = 0;
                    break;
                }
            default:
                i = this.dirs;
                break;
        }
        return ItemTouchHelper.Callback.makeMovementFlags(i, 12);
    }

    /**
     * Playlist mode turns long-press on for any open playlist, but a drag only starts when
     * getMovementFlags also grants drag directions, so outside manual order the long-press has no
     * effect.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        switch (this.kind) {
            case 1:
                return this.activity.playlistId != null;
            default:
                return super.isLongPressDragEnabled();
        }
    }

    /**
     * Repeats the preference check of getMovementFlags, so both must be changed together; with a
     * non-manual order or hidden played items, swipe-to-remove is off for the playlist even though
     * the swipe flags stay set.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        boolean z;
        switch (this.kind) {
            case 1:
                MainActivity mainActivity = this.activity;
                String str = mainActivity.playlistId;
                z = false;
                if (str != null) {
                    Intrinsics.checkNotNullParameter(mainActivity, "context");
                    String string = mainActivity.getSharedPreferences("playlist_sort_prefs", 0).getString("sort_".concat(str), "newest_first");
                    if (string == null) {
                        string = "newest_first";
                    }
                    boolean manual = string.equals("manual");
                    Intrinsics.checkNotNullParameter(mainActivity, "context");
                    boolean hidePlayed = mainActivity.getSharedPreferences("playback_prefs", 0).getBoolean("hide_played_playlists", false);
                    if (manual && !hidePlayed) {
                        z = true;
                    }
                }
                return z;
            default:
                return super.isItemViewSwipeEnabled();
        }
    }

    /**
     * Paints behind the row while it moves. When the row is at rest, meaning |dX| under half a
     * pixel and not being touched, nothing is painted and only the default translation runs.
     * Otherwise a filled rectangle spans |dX| pixels in from the edge the row is moving away from,
     * the delete icon is vertically centred with a side margin equal to its vertical gap, and
     * super then draws the translated row on top.
     */
    @Override
    public final void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(canvas, "c");
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                if (Math.abs(dX) < 0.5f && !isCurrentlyActive) {
                    super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                } else {
                    View itemView = viewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                    // The feedback threshold is a quarter of the row width: a 400 px row must move
                    // past 100 px in either direction.
                    float threshold = itemView.getWidth() * 0.25f;
                    Object tag = itemView.getTag(R.id.swipe_state_swiped);
                    // A tag that is missing or not a Boolean counts as not yet swiped.
                    Boolean swiped = tag instanceof Boolean ? (Boolean) tag : null;
                    // Give feedback once, when the swipe first passes a quarter of the row width
                    if ((swiped != null ? !swiped.booleanValue() : true) && Math.abs(dX) > threshold && isCurrentlyActive) {
                        try {
                            itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                            itemView.setTag(R.id.swipe_state_swiped, Boolean.TRUE);
                        } catch (Exception unused) {
                        }
                    }
                    Paint paint = new Paint();
                    // The icon may be null, in which case only the rectangle is drawn.
                    Drawable drawable = this.activity.getDrawable(android.R.drawable.ic_menu_delete);
                    paint.setColor(Color.parseColor("#f44336"));
                    // Positive dX means a right swipe, so the background grows from the left edge;
                    // dX of exactly 0 while touched takes the else branch, giving a zero-width
                    // rectangle at the right edge.
                    if (dX > 0.0f) {
                        canvas.drawRect(new RectF(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + dX, itemView.getBottom()), paint);
                        if (drawable != null) {
                            // With a 72 px row and a 24 px icon the gap is (72-24)/2 = 24, so the
                            // icon's top is the row top plus 24 and its left edge is the row's
                            // left plus 24.
                            int top = itemView.getTop() + (itemView.getHeight() - drawable.getIntrinsicHeight()) / 2;
                            int margin = (itemView.getHeight() - drawable.getIntrinsicHeight()) / 2;
                            int left = itemView.getLeft() + margin;
                            drawable.setBounds(left, top, drawable.getIntrinsicWidth() + left, drawable.getIntrinsicHeight() + top);
                            drawable.draw(canvas);
                        }
                    } else {
                        // dX is negative here, so getRight() + dX lies left of the right edge and
                        // the rectangle covers the strip the row has uncovered.
                        canvas.drawRect(new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom()), paint);
                        if (drawable != null) {
                            int top = itemView.getTop() + (itemView.getHeight() - drawable.getIntrinsicHeight()) / 2;
                            int margin = (itemView.getHeight() - drawable.getIntrinsicHeight()) / 2;
                            int right = itemView.getRight() - margin;
                            // The icon is right-aligned at the margin, its left edge found by
                            // subtracting its intrinsic width.
                            drawable.setBounds(right - drawable.getIntrinsicWidth(), top, right, drawable.getIntrinsicHeight() + top);
                            drawable.draw(canvas);
                        }
                    }
                    // Called last so the row, translated by dX, is drawn over the background.
                    super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(canvas, "c");
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                // Playlist mode paints the same background and icon as history mode; only the
                // feedback differs.
                if (Math.abs(dX) < 0.5f && !isCurrentlyActive) {
                    super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                } else {
                    View itemView = viewHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                    Paint paint = new Paint();
                    Drawable drawable = this.activity.getDrawable(android.R.drawable.ic_menu_delete);
                    paint.setColor(Color.parseColor("#f44336"));
                    float threshold = itemView.getWidth() * 0.25f;
                    Object tag = itemView.getTag(R.id.swipe_state_swiped);
                    // Stays null if no vibrator service is found, in which case no fallback
                    // vibration happens.
                    Vibrator vibrator = null;
                    Boolean swiped = tag instanceof Boolean ? (Boolean) tag : null;
                    // Give feedback once, when the swipe first passes a quarter of the row width
                    if ((swiped != null ? !swiped.booleanValue() : true) && Math.abs(dX) > threshold && isCurrentlyActive) {
                        try {
                            // performHapticFeedback returns false when the view has haptics
                            // disabled, so they are enabled first; the call can still return false
                            // for other reasons, which leads to the vibrator fallback.
                            itemView.setHapticFeedbackEnabled(true);
                            if (!itemView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)) {
                                // Haptic feedback was refused, so fall back to a short vibration
                                try {
                                    // The vibrator lookup follows the API level: VibratorManager
                                    // from API 31, the class-based getSystemService from 23, and
                                    // the string service name before that.
                                    int sdk = Build.VERSION.SDK_INT;
                                    if (sdk >= 31) {
                                        VibratorManager vibratorManager = itemView.getContext().getSystemService(VibratorManager.class);
                                        if (vibratorManager != null) {
                                            vibrator = vibratorManager.getDefaultVibrator();
                                        }
                                    } else if (sdk >= 23) {
                                        vibrator = itemView.getContext().getSystemService(Vibrator.class);
                                    } else {
                                        Object service = itemView.getContext().getSystemService("vibrator");
                                        if (service instanceof Vibrator) {
                                            vibrator = (Vibrator) service;
                                        }
                                    }
                                    if (vibrator != null) {
                                        // API 26 and up use a 20 ms one-shot effect at the default
                                        // amplitude; older levels use the plain 20 ms vibrate
                                        // call.
                                        if (sdk >= 26) {
                                            vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE));
                                        } else {
                                            vibrator.vibrate(20L);
                                        }
                                    }
                                } catch (Exception unused) {
                                }
                            }
                            // Set after the inner catch, so a vibration failure still marks the
                            // row and feedback is tried at most once until clearView resets it.
                            itemView.setTag(R.id.swipe_state_swiped, Boolean.TRUE);
                        } catch (Exception unused2) {
                        }
                    }
                    // Same geometry as history mode: background from the left edge for a right
                    // swipe, from the right edge otherwise.
                    if (dX > 0.0f) {
                        canvas.drawRect(new RectF(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + dX, itemView.getBottom()), paint);
                        if (drawable != null) {
                            int top = itemView.getTop() + (itemView.getHeight() - drawable.getIntrinsicHeight()) / 2;
                            int margin = (itemView.getHeight() - drawable.getIntrinsicHeight()) / 2;
                            int left = itemView.getLeft() + margin;
                            drawable.setBounds(left, top, drawable.getIntrinsicWidth() + left, drawable.getIntrinsicHeight() + top);
                            drawable.draw(canvas);
                        }
                    } else {
                        canvas.drawRect(new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom()), paint);
                        if (drawable != null) {
                            int top = itemView.getTop() + (itemView.getHeight() - drawable.getIntrinsicHeight()) / 2;
                            int margin = (itemView.getHeight() - drawable.getIntrinsicHeight()) / 2;
                            int right = itemView.getRight() - margin;
                            drawable.setBounds(right - drawable.getIntrinsicWidth(), top, right, drawable.getIntrinsicHeight() + top);
                            drawable.draw(canvas);
                        }
                    }
                    super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
                return;
            }
        }
    }

    /**
     * History mode never reorders. Playlist mode moves an entry only when the adapter is an
     * EntryAdapter that is not locked and both positions differ and lie inside items; otherwise it
     * returns false and nothing is saved. A true result tells ItemTouchHelper the move took place.
     */
    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                return false;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                EntryAdapter entryAdapter = null;
                if (adapter instanceof EntryAdapter) {
                    entryAdapter = (EntryAdapter) adapter;
                }
                boolean z = false;
                if (entryAdapter != null) {
                    ArrayList list = entryAdapter.items;
                    int adapterPosition = viewHolder.getAdapterPosition();
                    int adapterPosition2 = viewHolder2.getAdapterPosition();
                    if (!(adapterPosition == adapterPosition2 || entryAdapter.locked || adapterPosition < 0 || adapterPosition >= list.size() || adapterPosition2 < 0 || adapterPosition2 >= list.size())) {
                        // Works on a copy and swaps it in as a new list; removing then inserting
                        // shifts elements, so [A, B, C] moving 0 to 2 becomes [B, C] and then [B,
                        // C, A].
                        ArrayList arrayList = new ArrayList(list);
                        arrayList.add(adapterPosition2, (EpisodeEntry) arrayList.remove(adapterPosition));
                        entryAdapter.items = arrayList;
                        entryAdapter.refresh();
                        z = true;
                    }
                    if (z) {
                        MainActivity mainActivity = this.activity;
                        String str = mainActivity.playlistId;
                        // With no playlist open the move still counts but nothing is persisted.
                        if (str == null) {
                            return true;
                        }
                        // Persist the new manual order as a list of episode ids
                        ArrayList<EpisodeEntry> arrayList2 = entryAdapter.items;
                        // Copies the entries, then maps each to its id, keeping list order; the
                        // JSON array of ids is stored under manual_<playlistId> with apply, which
                        // writes asynchronously.
                        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                        for (EpisodeEntry entry : arrayList2) {
                            arrayList3.add(entry);
                        }
                        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
                        Iterator it = arrayList3.iterator();
                        while (it.hasNext()) {
                            arrayList4.add(((EpisodeEntry) it.next()).id);
                        }
                        mainActivity.getSharedPreferences("playlist_sort_prefs", 0).edit().putString("manual_".concat(str), new JSONArray(arrayList4).toString()).apply();
                    }
                }
                return z;
        }
    }

    /**
     * Removes the swiped row's item. NO_POSITION (-1) means the holder has no adapter position, so
     * the swipe is ignored. If no item can be resolved at that position, the adapter is only told
     * the row was removed, so RecyclerView stops showing a swiped-out view; any exception there is
     * dropped.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        EpisodeEntry episode = null;
        RecyclerView recyclerView = this.recycler;
        MainActivity mainActivity = this.activity;
        int i = this.kind;
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        switch (i) {
            case 0:
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition != -1) {
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (!(adapter instanceof HistoryAdapter)) {
                        adapter = null;
                    }
                    HistoryAdapter historyAdapter = (HistoryAdapter) adapter;
                    // getOrNull returns null for a position outside items, and a non-history
                    // adapter also yields null here.
                    HistoryEntry historyEntry = historyAdapter != null ? (HistoryEntry) CollectionsKt.getOrNull(historyAdapter.items, adapterPosition) : null;
                    if (historyEntry == null) {
                        try {
                            RecyclerView.Adapter adapter2 = recyclerView.getAdapter();
                            if (adapter2 != null) {
                                adapter2.notifyItemRemoved(adapterPosition);
                                return;
                            }
                            return;
                        } catch (Exception unused) {
                            return;
                        }
                    } else {
                        LinkedHashMap linkedHashMap = IndexedPodcastStore.playedTimestamps;
                        Intrinsics.checkNotNullParameter(mainActivity, "context");
                        String episodeId = historyEntry.id;
                        Intrinsics.checkNotNullParameter(episodeId, "episodeId");
                        // Drop the entry from the stored history and tell listeners it changed
                        try {
                            // Works on a copy of the loaded history; the scan first confirms the
                            // id is present, so nothing is rewritten or broadcast when it is
                            // absent.
                            ArrayList history = new ArrayList(IndexedPodcastStore.loadHistory(mainActivity));
                            if (!history.isEmpty()) {
                                boolean found = false;
                                Iterator iterator = history.iterator();
                                while (iterator.hasNext()) {
                                    if (Intrinsics.areEqual(((HistoryEntry) iterator.next()).id, episodeId)) {
                                        found = true;
                                        break;
                                    }
                                }
                                if (found) {
                                    CollectionsKt.removeAll(history, new IdPredicate(episodeId, 1));
                                    // Every remaining entry is re-serialized with all ten fields,
                                    // so a field added to HistoryEntry is lost on this rewrite
                                    // unless a matching put is added here.
                                    JSONArray array = new JSONArray();
                                    for (Object item : history) {
                                        HistoryEntry entry = (HistoryEntry) item;
                                        JSONObject object = new JSONObject();
                                        object.put("id", entry.id);
                                        object.put("title", entry.title);
                                        object.put("description", entry.description);
                                        object.put("imageUrl", entry.imageUrl);
                                        object.put("audioUrl", entry.audioUrl);
                                        object.put("pubDate", entry.pubDate);
                                        object.put("durationMins", entry.durationMins);
                                        object.put("podcastId", entry.podcastId);
                                        object.put("podcastTitle", entry.podcastTitle);
                                        object.put("playedAtMs", entry.playedAtMs);
                                        array.put(object);
                                    }
                                    // commit writes synchronously, so the stored JSON is in place
                                    // before the list is reloaded below.
                                    mainActivity.getSharedPreferences("played_history_prefs", 0).edit().putString("history_json", array.toString()).commit();
                                    try {
                                        // Records the current time for this id in the shared
                                        // playedTimestamps map; a failure here does not stop the
                                        // broadcast.
                                        IndexedPodcastStore.playedTimestamps.put(episodeId, System.currentTimeMillis());
                                    } catch (Exception unused) {
                                    }
                                    // Sent only after the rewritten history is stored, once per
                                    // successful removal.
                                    mainActivity.sendBroadcast(new Intent("com.example.bbcradioplayer.action.HISTORY_CHANGED"));
                                }
                            }
                        } catch (Exception unused2) {
                        }
                        // Reloads from storage even when the removal block threw, so the list
                        // shows whatever was actually saved.
                        List loadHistory = IndexedPodcastStore.loadHistory(mainActivity);
                        RecyclerView.Adapter adapter3 = recyclerView.getAdapter();
                        if (adapter3 != null) {
                            HistoryAdapter historyAdapter2 = (HistoryAdapter) (!(adapter3 instanceof HistoryAdapter) ? null : adapter3);
                            if (historyAdapter2 != null) {
                                historyAdapter2.items = loadHistory;
                                historyAdapter2.notifyDataSetChanged();
                            }
                        }
                        // Duration 0 is Snackbar.LENGTH_LONG; the undo listener, kind 3, captures
                        // the removed entry and the list, and anchoring to play_bar places the bar
                        // above it.
                        Snackbar make = Snackbar.make(mainActivity.findViewById(android.R.id.content), "History entry removed", 0);
                        make.setAction("Undo", new MultiClickListener(mainActivity, historyEntry, recyclerView, 3));
                        make.setAnchorView(mainActivity.findViewById(R.id.play_bar));
                        make.show();
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Outside an open playlist the removal targets the playlist id saved.
                String str = mainActivity.playlistId;
                if (str == null) {
                    str = "saved";
                }
                int adapterPosition2 = viewHolder.getAdapterPosition();
                if (adapterPosition2 != -1) {
                    RecyclerView.Adapter adapter4 = recyclerView.getAdapter();
                    if (!(adapter4 instanceof EntryAdapter)) {
                        adapter4 = null;
                    }
                    EntryAdapter entryAdapter = (EntryAdapter) adapter4;
                    if (entryAdapter != null) {
                        // Positions index displayItems, not items; only EntryItem rows carry an
                        // entry, so any other row type resolves to null and takes the notify-only
                        // path.
                        Object elementAt = CollectionsKt.getOrNull(entryAdapter.displayItems, adapterPosition2);
                        if (!(elementAt instanceof EntryItem)) {
                            elementAt = null;
                        }
                        EntryItem entryItem = (EntryItem) elementAt;
                        EpisodeEntry listEntry = entryItem != null ? entryItem.entry : null;
                        if (listEntry != null) {
                            episode = listEntry;
                        }
                    }
                    if (episode == null) {
                        try {
                            RecyclerView.Adapter adapter5 = recyclerView.getAdapter();
                            if (adapter5 != null) {
                                adapter5.notifyItemRemoved(adapterPosition2);
                                return;
                            }
                            return;
                        } catch (Exception unused3) {
                            return;
                        }
                    } else {
                        String str2 = episode.id;
                        // Removes the episode from the playlist, calls setEpisodeFlag with false,
                        // drops it from hiddenEpisodeIds, then refreshUi redraws from the updated
                        // state; the undo listener, kind 4, keeps the playlist id and entry, and
                        // the bar is anchored to fab_play_all.
                        DownloadRecorder.removeFromPlaylist(mainActivity, str, str2);
                        DownloadRecorder.setEpisodeFlag(mainActivity, str2, false);
                        mainActivity.hiddenEpisodeIds.remove(str2);
                        mainActivity.refreshUi();
                        Snackbar make2 = Snackbar.make(mainActivity.findViewById(android.R.id.content), "Episode removed from playlist", 0);
                        make2.setAction("Undo", new MultiClickListener(mainActivity, str, episode, 4));
                        make2.setAnchorView(mainActivity.findViewById(R.id.fab_play_all));
                        make2.show();
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
