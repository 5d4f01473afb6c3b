/*
 * Decides between a long press and a drag on one view. ACTION_DOWN records the start point, clears
 * both flags and schedules the task. ACTION_MOVE cancels the task once the finger passes the slop.
 * ACTION_UP or ACTION_CANCEL cancels any pending run and reports whether the long press happened.
 * The Ref holders are shared by reference, so other code holding the same Refs sees these writes.
 */
package app.podcast;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import kotlin.jvm.internal.Ref;

/**
 * Touches on a station row's title: holding still for the long-press timeout runs the long-press
 * task; moving beyond the touch slop marks a drag and cancels it. A press that ran the long press
 * is consumed on release, so no click follows.
 */
public final class TitleTouchListener implements View.OnTouchListener {
    public final Ref.FloatRef downX;
    public final Ref.FloatRef downY;
    public final Ref.BooleanRef longPressed;
    public final EpisodeViewHolder2 holder;
    public final Runnable longPressTask;
    public final long timeout;
    public final Ref.BooleanRef dragged;

    public TitleTouchListener(Ref.FloatRef downX, Ref.FloatRef downY, Ref.BooleanRef longPressed, EpisodeViewHolder2 holder, Runnable longPressTask, long timeout, Ref.BooleanRef dragged) {
        this.downX = downX;
        this.downY = downY;
        this.longPressed = longPressed;
        this.holder = holder;
        this.longPressTask = longPressTask;
        this.timeout = timeout;
        this.dragged = dragged;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            // Resetting both flags here keeps state from an earlier gesture out of this one.
            case MotionEvent.ACTION_DOWN:
                downX.element = event.getX();
                downY.element = event.getY();
                longPressed.element = false;
                dragged.element = false;
                // Returning false lets the view's own touch handling see the press, so a normal
                // click still works.
                view.postDelayed(longPressTask, timeout);
                return false;
            case MotionEvent.ACTION_MOVE:
                // The slop is scaled to the screen density, so the same movement counts the same
                // on any display.
                float slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                // For example, with a slop of 16 and a press at (100, 50), a move to (110, 70)
                // differs by 20 in y, so it counts as a drag.
                if (Math.abs(event.getX() - downX.element) > slop || Math.abs(event.getY() - downY.element) > slop) {
                    dragged.element = true;
                    view.removeCallbacks(longPressTask);
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Removing the task means a release before the timeout never runs it.
                view.removeCallbacks(longPressTask);
                // Returning true consumes the release, so the view's own handler never gets it and
                // the click is suppressed. The value is false unless something set longPressed
                // after the press.
                return longPressed.element;
            default:
                return false;
        }
    }
}
