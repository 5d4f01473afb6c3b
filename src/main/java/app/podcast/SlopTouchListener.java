/*
 * The three Ref holders are shared with whoever built the listener, so the recorded point and the
 * flag are visible outside it. Both $tmp0_rcvr branches run the same logic.
 */
package app.podcast;

import android.view.MotionEvent;
import android.view.View;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

// Records the touch-down point and flags when the finger has moved beyond the touch slop
public final class SlopTouchListener implements View.OnTouchListener {
    public final int $tmp0_rcvr;
    public final Ref.FloatRef $downX;
    public final Ref.FloatRef $downY;
    public final Ref.BooleanRef $movedBeyondSlop;
    public final int $touchSlop;

    public SlopTouchListener(Ref.FloatRef downX, Ref.FloatRef downY, Ref.BooleanRef movedBeyondSlop, int touchSlop, int variant) {
        $tmp0_rcvr = variant;
        this.$downX = downX;
        this.$downY = downY;
        this.$movedBeyondSlop = movedBeyondSlop;
        this.$touchSlop = touchSlop;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch ($tmp0_rcvr) {
            case 0:
                Ref.FloatRef $downX = this.$downX;
                Intrinsics.checkNotNullParameter($downX, "$downX");
                Ref.FloatRef $downY = this.$downY;
                Intrinsics.checkNotNullParameter($downY, "$downY");
                Ref.BooleanRef $movedBeyondSlop = this.$movedBeyondSlop;
                Intrinsics.checkNotNullParameter($movedBeyondSlop, "$movedBeyondSlop");
                // Action 0 is ACTION_DOWN and 2 is ACTION_MOVE. Up, cancel and every other action
                // leave the state unchanged.
                switch (event.getActionMasked()) {
                    case 0:
                        $downX.element = event.getX();
                        $downY.element = event.getY();
                        // Each new down clears the flag. Once a move sets it, it stays true until
                        // the next down, even if the finger returns to the start point.
                        $movedBeyondSlop.element = false;
                        break;
                    case 2:
                        float dx = Math.abs(event.getX() - $downX.element);
                        float dy = Math.abs(event.getY() - $downY.element);
                        float slop = (float) this.$touchSlop;
                        // Each axis is compared separately with a strict greater-than. With slop
                        // 8, dx 6 and dy 6 do not count even though the straight-line distance is
                        // about 8.5, while dx 9 does.
                        if (dx > slop || dy > slop) {
                            $movedBeyondSlop.element = true;
                            break;
                        }
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling,
                // such as clicks, still runs.
                return false;
            default:
                Ref.FloatRef $downX2 = this.$downX;
                Intrinsics.checkNotNullParameter($downX2, "$downX");
                Ref.FloatRef $downY2 = this.$downY;
                Intrinsics.checkNotNullParameter($downY2, "$downY");
                Ref.BooleanRef $movedBeyondSlop2 = this.$movedBeyondSlop;
                Intrinsics.checkNotNullParameter($movedBeyondSlop2, "$movedBeyondSlop");
                // Same steps as case 0; change both branches together.
                switch (event.getActionMasked()) {
                    case 0:
                        $downX2.element = event.getX();
                        $downY2.element = event.getY();
                        $movedBeyondSlop2.element = false;
                        break;
                    case 2:
                        float dx1 = Math.abs(event.getX() - $downX2.element);
                        float dy1 = Math.abs(event.getY() - $downY2.element);
                        float slop1 = (float) this.$touchSlop;
                        if (dx1 > slop1 || dy1 > slop1) {
                            $movedBeyondSlop2.element = true;
                            break;
                        }
                }
                return false;
        }
    }
}
