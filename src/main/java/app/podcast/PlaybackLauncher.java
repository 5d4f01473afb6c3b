/*
 * Three-argument callback for a playlist screen in MainActivity; mode selects which of three
 * actions it runs. Mode 0 starts RadioService playing an episode, and mode 1 opens
 * NowPlayingActivity as a preview; both tag the request with the playlist id held in payload. The
 * default branch, used by the ItemTouchHelper constructor's mode 2, starts a drag of the given row
 * and then feeds the station list a touch-down at the given point.
 */
package app.podcast;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.NowPlayingActivity;
import com.ralbelix.bbcradioplayer.RadioService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaybackLauncher extends Lambda implements E4.q_2 {
    public final int mode;
    public final MainActivity activity;
    /**
     * A playlist id String in modes 0 and 1, an ItemTouchHelper in the default branch; each branch
     * casts it to the type it expects.
     */
    public final Object payload;

    public PlaybackLauncher(MainActivity mainActivity, String str, int i) {
        super(3);
        this.mode = i;
        this.activity = mainActivity;
        this.payload = str;
    }

    public PlaybackLauncher(ItemTouchHelper touchHelper, MainActivity mainActivity) {
        super(3);
        this.mode = 2;
        this.payload = touchHelper;
        this.activity = mainActivity;
    }

    @Override
    public final void a(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                Episode episode = (Episode) obj;
                String str = (String) obj2;
                String str2 = (String) obj3;
                Intrinsics.checkNotNullParameter(episode, "episode");
                Intrinsics.checkNotNullParameter(str, "podcastTitle");
                Intrinsics.checkNotNullParameter(str2, "podcastImage");
                Context context = this.activity;
                Intent intent = new Intent(context, RadioService.class);
                intent.setAction("com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE");
                intent.putExtra("com.example.bbcradioplayer.EXTRA_EPISODE", episode);
                intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_ID", episode.podcastId);
                intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_TITLE", str);
                String str3 = episode.imageUrl;
                // Episode artwork wins when it is non-empty. An empty imageUrl falls back to the
                // podcast image; for example, imageUrl "" sends podcastImage instead.
                if (str3.length() <= 0) {
                    str3 = null;
                }
                intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_IMAGE", str3 == null ? str2 : str3);
                intent.putExtra("com.example.bbcradioplayer.EXTRA_PLAYLIST_ID", (String) this.payload);
                // Playback runs in the service, so this branch only sends the intent and returns.
                context.startService(intent);
                return;
            case 1:
                Episode episode2 = (Episode) obj;
                String str4 = (String) obj2;
                String str5 = (String) obj3;
                Intrinsics.checkNotNullParameter(episode2, "episode");
                Intrinsics.checkNotNullParameter(str4, "podcastTitle");
                Intrinsics.checkNotNullParameter(str5, "podcastImage");
                Context context2 = this.activity;
                Intent intent2 = new Intent(context2, NowPlayingActivity.class);
                intent2.putExtra("preview_episode", episode2);
                // Nothing is played here. The extras describe the episode for the preview, and the
                // back_ extras carry the playlists source and the playlist id.
                intent2.putExtra("preview_use_play_ui", true);
                intent2.putExtra("preview_podcast_title", str4);
                String str6 = episode2.imageUrl;
                if (str6.length() <= 0) {
                    str6 = null;
                }
                intent2.putExtra("preview_podcast_image", str6 == null ? str5 : str6);
                intent2.putExtra("back_source", "playlists");
                intent2.putExtra("back_playlist_id", (String) this.payload);
                context2.startActivity(intent2);
                return;
            default:
                r1.c0_2 viewHolder = (r1.c0_2) obj;
                // obj2 and obj3 are an x and a y in screen coordinates; below they are turned into
                // coordinates relative to the list.
                int intValue = ((Number) obj2).intValue();
                int intValue2 = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(viewHolder, "vh");
                ((ItemTouchHelper) this.payload).startDrag(viewHolder);
                try {
                    // The lookup and the dispatch sit inside a try, so any failure here just
                    // returns and leaves in place the drag already started.
                    View stationsList = this.activity.stationsList;
                    if (stationsList == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stationsList");
                        throw null;
                    }
                    // Feed a synthetic ACTION_DOWN to the list at the touch point
                    int[] iArr = new int[2];
                    stationsList.getLocationOnScreen(iArr);
                    float f = (float) intValue;
                    float f2 = (float) iArr[0];
                    float f3 = (float) intValue2;
                    float f4 = (float) iArr[1];
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // Subtracting the list's screen origin converts the point: a touch at (300,
                    // 800) with the list at (0, 200) becomes (300, 600). Down time and event time
                    // are both set to now, and meta state is 0.
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 0, f - f2, f3 - f4, 0);
                    stationsList.dispatchTouchEvent(obtain);
                    // recycle returns the event to its pool after dispatch, so it must not be used
                    // afterwards.
                    obtain.recycle();
                    return;
                } catch (Exception unused) {
                    return;
                }
        }
    }
}
