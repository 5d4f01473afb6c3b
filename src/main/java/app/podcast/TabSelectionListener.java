/*
 * Handles tab events for one of two screens, picked by kind. For kind 0, a selection records the
 * new position on MainActivity, shows the non-station view for position 3, and otherwise loads the
 * matching station category: at once if the content has no width yet, else with a 200 ms slide.
 * The slide either moves the content itself out and back, or covers it with a snapshot overlay
 * that slides away while the list is updated underneath; the overlay is kept on the activity so
 * the next switch can remove it. Other kinds forward selections to ScheduleActivity, and the other
 * two events only check the tab.
 */
package app.podcast;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.ScheduleActivity;

import kotlin.jvm.internal.Intrinsics;
import L3.Tab;

public final class TabSelectionListener implements L3.c_2 {
    public final int kind;
    public final g.j_2 activity;

    /**
     * kind must match the activity: 0 needs a MainActivity and any other value a ScheduleActivity,
     * or the cast in b throws on the first selection.
     */
    public TabSelectionListener(g.j_2 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void a(Tab tab) {
        // Both branches only reject a null tab and do nothing else.
        switch (kind) {
            case 1:
                Intrinsics.checkNotNullParameter(tab, "tab");
                return;
            default:
                Intrinsics.checkNotNullParameter(tab, "tab");
                return;
        }
    }

    @Override
    public final void b(Tab tab) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(tab, "tab");
                int position2 = tab.e;
                MainActivity activity2 = (MainActivity) this.activity;
                int previousPosition = activity2.currentTabPosition;
                // Moving to a higher position gives 1 and anything else gives -1, equal positions
                // included: 0→2 gives 1, 2→1 gives -1.
                int direction = position2 > previousPosition ? 1 : -1;
                Log.d("MainActivity", "Tab selected: " + position2 + " (current=" + previousPosition + "), direction=" + direction);
                // Stored before branching, so the next selection compares against this tab even
                // when it is tab 3.
                activity2.currentTabPosition = position2;
                if (position2 == 3) {
                    MainActivity.showNonStationTab(activity2);
                } else {
                    // Positions 0 to 2 map to national, regions and local; any other position
                    // besides 3 keeps the national default.
                    StationCategory type = StationCategory.NATIONAL;
                    if (position2 == 0) {
                        StationCategory selectedType = StationCategory.NATIONAL;
                        type = selectedType;
                    } else if (position2 == 1) {
                        type = StationCategory.REGIONS;
                    } else if (position2 == 2) {
                        type = StationCategory.LOCAL;
                    }
                    View occupantView = activity2.stationsContent;
                    if (occupantView == null) {
                        // Reading stationsContent before the activity has set it throws
                        // UninitializedPropertyAccessException naming the property.
                        Intrinsics.throwUninitializedPropertyAccessException("stationsContent");
                        throw null;
                    }
                    // A zero width means the content has not been measured, so there is nothing to
                    // animate and the list is replaced at once.
                    if (occupantView.getWidth() <= 0) {
                        Log.d("MainActivity", "stationsContent not laid out yet; updating immediately");
                        activity2.updateStations(type);
                    } else {
                        // The station update is wrapped so it can run either from the slide-out's
                        // end action or right after the overlay starts moving.
                        ActionLambda deferredUpdate = new ActionLambda(0, activity2, type);
                        View occupantView2 = activity2.stationsContent;
                        if (occupantView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("stationsContent");
                            throw null;
                        }
                        Float widthFromOccupant = occupantView2.getWidth() > 0 ? Float.valueOf(occupantView2.getWidth()) : null;
                        // Given the width check above, the distance is the content's width; at
                        // 1080 px, moving right exits to -1080 and enters from 162 (0.15 × 1080),
                        // while moving left exits to 1080 and enters from -162.
                        float slideDistance = widthFromOccupant != null ? widthFromOccupant.floatValue() : activity2.stationsList.getWidth();
                        float exitTranslation = direction > 0 ? -slideDistance : slideDistance;
                        float entryOffset = direction > 0 ? slideDistance * 0.15f : -slideDistance * 0.15f;
                        // With the width already positive, only a zero height reaches this branch,
                        // and a bitmap of zero height cannot be created.
                        if (activity2.stationsContent.getWidth() <= 0 || activity2.stationsContent.getHeight() <= 0) {
                            // nothing to snapshot; slide the content itself out and fade it
                            activity2.stationsContent.setLayerType(2, null);
                            // The list is hidden with nested scrolling and item animations off
                            // while its content changes; the old item animator is kept in
                            // savedItemAnimator, and a failure to swap it is ignored.
                            activity2.stationsList.setNestedScrollingEnabled(false);
                            activity2.stationsList.setVisibility(4);
                            try {
                                activity2.savedItemAnimator = activity2.stationsList.getItemAnimator();
                                activity2.stationsList.setItemAnimator(null);
                            } catch (Exception e) {
                            }
                            // Over 200 ms the content slides to the exit position and fades out;
                            // StationsSlideInRunnable, given the update and the entry offset, runs
                            // at the end.
                            activity2.stationsContent.animate().translationX(exitTranslation).alpha(0f).setDuration(200).withEndAction(new StationsSlideInRunnable(deferredUpdate, activity2, entryOffset)).start();
                        } else {
                            // cancel any previous transient overlay
                            View prevOverlay = activity2.transitionOverlay;
                            // An overlay from an earlier switch is stopped, detached and, if it
                            // shows a bitmap, cleared before that bitmap is recycled, so quick
                            // successive switches do not stack overlays or keep old snapshots in
                            // memory.
                            if (prevOverlay != null) {
                                prevOverlay.animate().cancel();
                                try {
                                    android.view.ViewParent vp = prevOverlay.getParent();
                                    if (vp instanceof android.view.ViewGroup) ((android.view.ViewGroup)vp).removeView(prevOverlay);
                                } catch (Exception ignored) {
                                }
                                if (prevOverlay instanceof android.widget.ImageView) {
                                    android.widget.ImageView iv = (android.widget.ImageView) prevOverlay;
                                    android.graphics.drawable.Drawable d = iv.getDrawable();
                                    android.graphics.Bitmap b = (d instanceof android.graphics.drawable.BitmapDrawable) ? ((android.graphics.drawable.BitmapDrawable) d).getBitmap() : null;
                                    // The drawable is cleared first so the view never tries to
                                    // draw a recycled bitmap.
                                    iv.setImageDrawable(null);
                                    try {
                                        if (b != null) b.recycle();
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            activity2.transitionOverlay = null;

                            View overlay = null;
                            // Only a ViewGroup container can host the overlay; otherwise parent is
                            // null, and the overlay is built and animated but never added.
                            ViewGroup parent = (activity2.staticContentContainer instanceof ViewGroup) ? (ViewGroup) activity2.staticContentContainer : null;
                            // try to take a bitmap snapshot of current occupant view for transient overlay
                            android.graphics.Bitmap snap = null;
                            try {
                                // A full-size ARGB_8888 snapshot takes 4 bytes per pixel, so a
                                // 1080 × 1500 content area costs 6,480,000 bytes on each switch;
                                // an exception leaves snap null and the background fallback is
                                // used.
                                android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(activity2.stationsContent.getWidth(), activity2.stationsContent.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
                                android.graphics.Canvas c = new android.graphics.Canvas(bmp);
                                activity2.stationsContent.draw(c);
                                snap = bmp;
                            } catch (Exception ignored) {
                                snap = null; // fallback will be used
                            }

                            if (snap != null) {
                                android.widget.ImageView iv = new android.widget.ImageView(activity2);
                                iv.setImageBitmap(snap);
                                iv.setTranslationX(activity2.stationsContent.getX());
                                iv.setTranslationY(activity2.stationsContent.getY());
                                iv.setAlpha(1f);
                                iv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                                iv.setLayoutParams(new ViewGroup.LayoutParams(activity2.stationsContent.getWidth(), activity2.stationsContent.getHeight()));
                                overlay = iv;
                            } else {
                                // fallback: use a plain view that reflects the occupant background
                                View fallback = new View(activity2);
                                android.graphics.drawable.Drawable bg = activity2.stationsContent.getBackground();
                                // Content with no background gets a white block instead.
                                if (bg == null) bg = new android.graphics.drawable.ColorDrawable(Color.WHITE);
                                fallback.setBackground(bg);
                                fallback.setTranslationX(activity2.stationsContent.getX());
                                fallback.setTranslationY(activity2.stationsContent.getY());
                                fallback.setAlpha(1f);
                                fallback.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                                fallback.setLayoutParams(new ViewGroup.LayoutParams(activity2.stationsContent.getWidth(), activity2.stationsContent.getHeight()));
                                overlay = fallback;
                            }

                            try {
                                // Inserted just after stationsContent so it draws above it; if
                                // stationsContent is not a child, indexOfChild gives -1, the index
                                // becomes 0 and the overlay draws below the other children.
                                // Failures to add are ignored.
                                int insertIndex = (parent != null) ? (parent.indexOfChild(activity2.stationsContent) + 1) : -1;
                                if (insertIndex >= 0) {
                                    if (parent != null) parent.addView(overlay, insertIndex);
                                } else {
                                    if (parent != null) parent.addView(overlay);
                                }
                            } catch (Exception ignored) {
                            }

                            // Recorded so the next switch can cancel and remove it through the
                            // code above.
                            activity2.transitionOverlay = overlay;

                            // prepare occupant for incoming animation
                            activity2.stationsContent.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                            activity2.stationsList.setNestedScrollingEnabled(false);
                            activity2.stationsList.setVisibility(View.INVISIBLE);
                            try {
                                activity2.savedItemAnimator = activity2.stationsList.getItemAnimator();
                                activity2.stationsList.setItemAnimator(null);
                            } catch (Exception ignored) {
                            }

                            // outgoing overlay slides out; occupant is offset and hidden for its entry
                            overlay.setAlpha(1f);
                            // Only the overlay moves here, sliding for 200 ms without fading.
                            overlay.animate().translationX(exitTranslation).setDuration(200).start();
                            try {
                                // The list is updated while the overlay still shows the old
                                // content; a failing update is ignored so the remaining transition
                                // steps still run.
                                deferredUpdate.invoke();
                            } catch (Exception ignored) {
                            }
                            activity2.stationsList.setVisibility(View.VISIBLE);
                            activity2.stationsContent.setTranslationX(entryOffset);
                            // The content now waits, offset and fully transparent, for the posted
                            // runnable, which receives the 200 ms duration, the overlay and its
                            // parent.
                            activity2.stationsContent.setAlpha(0f);
                            // finish the transition from the list's message queue
                            activity2.stationsList.post(new OverlayAnimationRunnable(activity2, 200, overlay, parent));
                        }
                    }
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(tab, "tab");
                int position = tab.e;
                ScheduleActivity activity = (ScheduleActivity) this.activity;
                // Any kind other than 0 forwards the selected position to
                // ScheduleActivity.showTab.
                ScheduleActivity.showTab(activity, position);
                return;
        }
    }

    @Override
    public final void c(Tab tab) {
        // Like a, both branches only reject a null tab.
        switch (kind) {
            case 1:
                Intrinsics.checkNotNullParameter(tab, "tab");
                return;
            default:
                Intrinsics.checkNotNullParameter(tab, "tab");
                return;
        }
    }

}
