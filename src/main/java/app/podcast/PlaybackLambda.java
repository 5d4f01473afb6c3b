/*
 * Three-argument callback whose action is chosen by classId and works on the single captured
 * object. Codes 0 and 1 take an episode, a podcast title and an image and use a captured
 * MainActivity to start the player service or the preview screen. Any other code takes a status
 * string and a percentage and publishes them as progress of a captured BackgroundIndexWorker. The
 * captured object must match the code, or the cast in the matching branch fails.
 */
package app.podcast;

import android.content.Context;
import android.content.Intent;

import androidx.work.WorkerParameters;

import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.NowPlayingActivity;
import com.ralbelix.bbcradioplayer.RadioService;
import com.ralbelix.bbcradioplayer.workers.BackgroundIndexWorker;

import E4.q_2;
import F1.g_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import P1.w_2;
import P1.x_2;
import Q1.k_2;
import h4.c_2;
import kotlin.Pair;

public final class PlaybackLambda extends Lambda implements q_2 {
    public final int classId;
    public final Object captured;

    public PlaybackLambda(int classId, Object captured) {
        // The 3 is the arity passed to Lambda, matching the three arguments of a.
        super(3);
        this.classId = classId;
        this.captured = captured;
    }

    // 0 plays a podcast episode, 1 opens the episode preview, otherwise reports indexing progress
    public final void a(Object o, Object o1, Object o2) {
        Object captured = this.captured;
        switch (this.classId) {
            case 0: {
                Episode episode = (Episode) o;
                String podcastTitle = (String) o1;
                String podcastImage = (String) o2;
                Intrinsics.checkNotNullParameter(episode, "episode");
                Intrinsics.checkNotNullParameter(podcastTitle, "podcastTitle");
                Intrinsics.checkNotNullParameter(podcastImage, "podcastImage");
                Context context = (MainActivity) captured;
                // The service receives the play action plus the episode and its podcast details;
                // the podcast id comes from the episode itself, not from the arguments.
                Intent intent = new Intent(context, RadioService.class);
                intent.setAction("com.example.bbcradioplayer.ACTION_PLAY_PODCAST_EPISODE");
                intent.putExtra("com.example.bbcradioplayer.EXTRA_EPISODE", episode);
                intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_ID", episode.podcastId);
                intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_TITLE", podcastTitle);
                intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_IMAGE", podcastImage);
                context.startService(intent);
                return;
            }
            case 1: {
                Episode episode = (Episode) o;
                String podcastTitle = (String) o1;
                String podcastImage = (String) o2;
                Intrinsics.checkNotNullParameter(episode, "episode");
                Intrinsics.checkNotNullParameter(podcastTitle, "podcastTitle");
                Intrinsics.checkNotNullParameter(podcastImage, "podcastImage");
                Context context = (MainActivity) captured;
                // Opens the now-playing screen in preview mode with play controls and marks
                // history as the screen to go back to; this branch starts no playback itself.
                Intent intent = new Intent(context, NowPlayingActivity.class);
                intent.putExtra("preview_episode", episode);
                intent.putExtra("preview_use_play_ui", true);
                intent.putExtra("preview_podcast_title", podcastTitle);
                intent.putExtra("preview_podcast_image", podcastImage);
                intent.putExtra("back_source", "history");
                context.startActivity(intent);
                return;
            }
            default: {
                String status = (String) o;
                // Any Number is accepted and truncated to int by intValue, so 42.9 becomes 42.
                int percent = ((Number) o1).intValue();
                Intrinsics.checkNotNullParameter(status, "status");
                Pair statusPair = new Pair("status", status);
                Integer percentValue = percent;
                // The keys are status and percent; the loop feeds both pairs into the builder,
                // value first and then key, before the collected data is wrapped.
                Pair[] pairs = {statusPair, new Pair("percent", percentValue)};
                c_2 builder = new c_2(1);
                for (int i = 0; i < 2; i++) {
                    Pair pair = pairs[i];
                    String key = (String) pair.getFirst();
                    builder.a(pair.getSecond(), key);
                }
                g_2 data = new g_2(builder.a);
                g_2.b(data);
                BackgroundIndexWorker params = (BackgroundIndexWorker) captured;
                x_2 progressUpdater = new x_2(params);
                k_2 future = new k_2();
                // The task carries the worker id, the data and a fresh future and is handed to the
                // updater to run; this method returns without waiting on the future.
                w_2 task = new w_2(progressUpdater, params.getId(), data, future, 0);
                progressUpdater.b.v(task);
                return;
            }
        }
    }
}
