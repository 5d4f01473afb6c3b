package app.podcast;

import android.view.MotionEvent;
import android.view.View;

// Records the touch-down point and flags when the finger has moved beyond the touch slop
public final class SlopTouchListener implements View.OnTouchListener {
    public final int $tmp0_rcvr;
    public final F4.l_2 $downX;
    public final F4.l_2 $downY;
    public final F4.k_2 $movedBeyondSlop;
    public final int $touchSlop;

    public SlopTouchListener(F4.l_2 downX, F4.l_2 downY, F4.k_2 movedBeyondSlop, int touchSlop, int variant) {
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
                F4.l_2 $downX = this.$downX;
                F4.h.e($downX, "$downX");
                F4.l_2 $downY = this.$downY;
                F4.h.e($downY, "$downY");
                F4.k_2 $movedBeyondSlop = this.$movedBeyondSlop;
                F4.h.e($movedBeyondSlop, "$movedBeyondSlop");
                // 0 is ACTION_DOWN and 2 is ACTION_MOVE. Each new touch clears the flag, and once
                // set it stays set until the next down.
                switch (event.getActionMasked()) {
                    case 0:
                        $downX.o = event.getX();
                        $downY.o = event.getY();
                        $movedBeyondSlop.o = false;
                        break;
                    case 2:
                        float dx = Math.abs(event.getX() - $downX.o);
                        float dy = Math.abs(event.getY() - $downY.o);
                        float slop = (float) this.$touchSlop;
                        // The test is strict: moving exactly the slop distance does not count.
                        if (dx > slop || dy > slop) {
                            $movedBeyondSlop.o = true;
                            break;
                        }
                }
                // Returning false leaves the event unconsumed, so the view still handles taps and
                // scrolling itself.
                return false;
            default:
                F4.l_2 $downX2 = this.$downX;
                F4.h.e($downX2, "$downX");
                F4.l_2 $downY2 = this.$downY;
                F4.h.e($downY2, "$downY");
                F4.k_2 $movedBeyondSlop2 = this.$movedBeyondSlop;
                F4.h.e($movedBeyondSlop2, "$movedBeyondSlop");
                // Same logic as variant 0, kept in step with it.
                switch (event.getActionMasked()) {
                    case 0:
                        $downX2.o = event.getX();
                        $downY2.o = event.getY();
                        $movedBeyondSlop2.o = false;
                        break;
                    case 2:
                        float dx1 = Math.abs(event.getX() - $downX2.o);
                        float dy1 = Math.abs(event.getY() - $downY2.o);
                        float slop1 = (float) this.$touchSlop;
                        if (dx1 > slop1 || dy1 > slop1) {
                            $movedBeyondSlop2.o = true;
                            break;
                        }
                }
                return false;
        }
    }
}
