package app.podcast;

import android.view.MotionEvent;
import android.view.View;

/** Kind 0: a touch on a station row's handle starts dragging the row at the finger. */
public final class MenuTouchListener implements View.OnTouchListener {
    public final int kind;
    public final EpisodeViewHolder2 holder;
    public final StationListAdapter adapter;

    public MenuTouchListener(int kind, EpisodeViewHolder2 holder, StationListAdapter adapter) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || adapter.playLauncher == null) {
            return false;
        }
        adapter.playLauncher.a(holder, (int) event.getRawX(), (int) event.getRawY());
        return true;
    }
}
