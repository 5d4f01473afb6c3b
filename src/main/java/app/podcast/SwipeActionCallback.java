/*
 * Lets the user swipe a subscribed podcast away and, in manual sort mode, drag podcasts into a new
 * order. d reads sort_order from subscribed_podcast_sort_prefs and allows dragging only when it is
 * manual. j moves the item in the PodcastAdapter2 list as it is dragged, and a saves the resulting
 * order of podcast ids. i paints a red delete background behind a swiping row and vibrates once
 * per swipe, using a view tag that a resets to false. l removes the swiped podcast, unsubscribes
 * it and offers Undo.
 */
package app.podcast;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

import org.json.JSONArray;

public final class SwipeActionCallback extends r1.q_2 {
    public final MainActivity activity;
    public final RecyclerView recyclerView;

    public SwipeActionCallback(MainActivity mainActivity, RecyclerView recyclerView) {
        super();
        this.activity = mainActivity;
        this.recyclerView = recyclerView;
    }

    @Override // r1.q_2
    public final void a(RecyclerView recyclerView, r1.c0_2 viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        super.a(recyclerView, viewHolder);
        View view = viewHolder.itemView;
        // Redraws the row and clears the vibration tag so the next swipe can vibrate again; a
        // failure to set the tag is ignored.
        view.invalidate();
        try {
            view.setTag(R.id.swipe_gesture_vibrated, Boolean.FALSE);
        } catch (Exception unused) {
        }
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "context");
        // A stored null falls back to the same default as a missing key.
        String string = mainActivity.getSharedPreferences("subscribed_podcast_sort_prefs", 0).getString("sort_order", "most_recently_updated");
        if (string == null) {
            string = "most_recently_updated";
        }
        // Only manual mode keeps the dragged order, stored under manual_order.
        if (string.equals("manual")) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            PodcastAdapter2 podcastAdapter2 = adapter instanceof PodcastAdapter2 ? (PodcastAdapter2) adapter : null;
            if (podcastAdapter2 != null) {
                // The adapter's current order is copied and mapped to podcast ids, e.g. podcasts
                // with ids x, y and z are stored as the JSON text ["x","y","z"].
                Iterable podcasts = CollectionsKt.toList(podcastAdapter2.items);
                List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(podcasts, 10));
                Iterator it = podcasts.iterator();
                while (it.hasNext()) {
                    arrayList.add(((Podcast) it.next()).id);
                }
                String jSONArray = new JSONArray(arrayList).toString();
                Intrinsics.checkNotNullExpressionValue(jSONArray, "toString(...)");
                mainActivity.getSharedPreferences("subscribed_podcast_sort_prefs", 0).edit().putString("manual_order", jSONArray).apply();
            }
        }
    }

    @Override // r1.q_2
    public final int d(RecyclerView recyclerView, r1.c0_2 viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "context");
        String string = mainActivity.getSharedPreferences("subscribed_podcast_sort_prefs", 0).getString("sort_order", "most_recently_updated");
        if (string == null) {
            string = "most_recently_updated";
        }
        if (string.equals("manual")) {
            // Drag flags are 3, meaning up and down, only in manual mode; swipe flags are 12, meaning
            // left and right, in every mode.
            return makeMovementFlags(3, 12);
        }
        return makeMovementFlags(0, 12);
    }

    @Override // r1.q_2
    public final void i(Canvas canvas, RecyclerView recyclerView, r1.c0_2 viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Action states other than 1 use the base drawing alone, with no red background or
        // vibration.
        if (actionState != 1) {
            super.i(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        // A row that is almost back in place and no longer held draws no background, so no red
        // sliver is left showing.
        if (Math.abs(dX) < 0.5f && !isCurrentlyActive) {
            super.i(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }
        View view = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        // The threshold is a quarter of the row width, e.g. 100 px for a 400 px row.
        float width = ((float) view.getWidth()) * 0.25f;
        Object tag = view.getTag(R.id.swipe_gesture_vibrated);
        Boolean bool = tag instanceof Boolean ? (Boolean) tag : null;
        // Give haptic feedback once per swipe when the item passes a quarter of its width
        if ((bool != null ? !bool.booleanValue() : true) && Math.abs(dX) > width && isCurrentlyActive) {
            try {
                view.setHapticFeedbackEnabled(true);
                // When the view's own haptic feedback reports failure, a 20 ms vibration is tried
                // instead, and any error is swallowed.
                if (!view.performHapticFeedback(3)) {
                    try {
                        Vibrator vibrator = null;
                        // The vibrator comes from VibratorManager on API 31 and up, from
                        // PlatformAudioHelper on 23 to 30, and from the vibrator system service
                        // below that.
                        if (Build.VERSION.SDK_INT >= 31) {
                            VibratorManager vibratorManager = view.getContext().getSystemService(VibratorManager.class);
                            if (vibratorManager != null) {
                                vibrator = vibratorManager.getDefaultVibrator();
                            }
                        } else if (Build.VERSION.SDK_INT >= 23) {
                            vibrator = (Vibrator) PlatformAudioHelper.getVibrator(view.getContext());
                        } else {
                            Object systemService2 = view.getContext().getSystemService("vibrator");
                            Vibrator vibrator2 = systemService2 instanceof Vibrator ? (Vibrator) systemService2 : null;
                            if (vibrator2 != null) {
                                vibrator = vibrator2;
                            }
                        }
                        if (vibrator != null) {
                            // VibrationEffect exists from API 26; older versions use the plain
                            // duration overload.
                            if (Build.VERSION.SDK_INT >= 26) {
                                vibrator.vibrate(VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE));
                            } else {
                                vibrator.vibrate(20);
                            }
                        }
                    } catch (Exception unused) {
                    }
                }
                // The tag is set after one attempt even if no vibration happened, so a swipe never
                // retries.
                view.setTag(R.id.swipe_gesture_vibrated, Boolean.TRUE);
            } catch (Exception unused) {
            }
        }
        Paint paint = new Paint();
        MainActivity mainActivity = this.activity;
        // The icon may be missing, in which case only the red rectangle is drawn.
        Drawable drawable = mainActivity.getDrawable(android.R.drawable.ic_menu_delete);
        paint.setColor(Color.parseColor("#f44336"));
        // A right swipe fills from the left edge across dX pixels. The icon is inset from the left
        // by the same gap that centres it vertically, e.g. a 120 px row and a 48 px icon give a 36
        // px inset from the left and from the top.
        if (dX > 0.0f) {
            canvas.drawRect(new RectF((float) view.getLeft(), (float) view.getTop(), ((float) view.getLeft()) + dX, (float) view.getBottom()), paint);
            if (drawable != null) {
                int top = view.getTop() + ((view.getHeight() - drawable.getIntrinsicHeight()) / 2);
                int height = (view.getHeight() - drawable.getIntrinsicHeight()) / 2;
                int left = view.getLeft() + height;
                drawable.setBounds(left, top, drawable.getIntrinsicWidth() + left, drawable.getIntrinsicHeight() + top);
                drawable.draw(canvas);
            }
        } else {
            // A left swipe, where dX is zero or negative, fills from right plus dX to the right
            // edge and insets the icon from the right in the same way.
            canvas.drawRect(new RectF(((float) view.getRight()) + dX, (float) view.getTop(), (float) view.getRight(), (float) view.getBottom()), paint);
            if (drawable != null) {
                int top2 = view.getTop() + ((view.getHeight() - drawable.getIntrinsicHeight()) / 2);
                int height2 = (view.getHeight() - drawable.getIntrinsicHeight()) / 2;
                int right = view.getRight() - height2;
                drawable.setBounds(right - drawable.getIntrinsicWidth(), top2, right, drawable.getIntrinsicHeight() + top2);
                drawable.draw(canvas);
            }
        }
        // The base call runs after the background is painted, for every state that reaches here.
        super.i(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override // r1.q_2
    public final boolean j(RecyclerView recyclerView, r1.c0_2 viewHolder, r1.c0_2 target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int from = viewHolder.getAbsoluteAdapterPosition();
        int to = target.getAbsoluteAdapterPosition();
        // If either holder has no adapter position, the move is refused.
        if (from == -1 || to == -1) {
            return false;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        PodcastAdapter2 podcastAdapter2 = adapter instanceof PodcastAdapter2 ? (PodcastAdapter2) adapter : null;
        if (podcastAdapter2 != null && from >= 0) {
            List list = podcastAdapter2.items;
            if (from < list.size() && to >= 0 && to < list.size()) {
                // Removing and then inserting shifts the items in between, e.g. moving from 0 to 2
                // in A, B, C gives B, C, A.
                list.add(to, list.remove(from));
                podcastAdapter2.a.c(from, to);
            }
        }
        // Out-of-range positions or a different adapter still return true, but the list is not
        // changed.
        return true;
    }

    @Override // r1.q_2
    public final void l(r1.c0_2 viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int position = viewHolder.getAbsoluteAdapterPosition();
        // A holder with no adapter position is ignored entirely.
        if (position != -1) {
            RecyclerView recyclerView = this.recyclerView;
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            PodcastAdapter2 podcastAdapter2 = adapter instanceof PodcastAdapter2 ? (PodcastAdapter2) adapter : null;
            Podcast podcast = null;
            // The podcast is captured before removal so it can be unsubscribed and handed to Undo.
            if (podcastAdapter2 != null && position >= 0) {
                List list = podcastAdapter2.items;
                if (position < list.size()) {
                    Podcast removed = (Podcast) list.get(position);
                    list.remove(position);
                    podcastAdapter2.a.f(position, 1);
                    podcast = removed;
                }
            }
            MainActivity mainActivity = this.activity;
            // Unsubscribing happens only when the podcast was found; otherwise the Snackbar still
            // appears, with Undo holding a null podcast.
            if (podcast != null) {
                DownloadRecorder.unsubscribe(mainActivity, podcast.id);
            }
            Snackbar snackbar = Snackbar.make(mainActivity.findViewById(android.R.id.content), "Unsubscribed", 0);
            // Undo receives the podcast, the activity, the list view and the former position.
            snackbar.setAction("Undo", new ItemAddClickListener(podcast, mainActivity, recyclerView, position));
            snackbar.setAnchorView(mainActivity.findViewById(R.id.main_drawer_layout));
            snackbar.show();
        }
    }
}
