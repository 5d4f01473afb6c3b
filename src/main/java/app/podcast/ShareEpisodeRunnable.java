/*
 * Builds a share message for an episode and hands it back through a Handler. The episode, podcast
 * title and raw description are read from Ref holders. Each value is URI-encoded into the query
 * string of a link, the link passes through formatShareLink, and the text is assembled around it.
 * On success a ShareDialogRunnable carrying the progress dialog, title and message is posted. On
 * an exception a warning is logged and a DismissProgressRunnable is posted instead.
 */
package app.podcast;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.ralbelix.bbcradioplayer.NowPlayingActivity;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class ShareEpisodeRunnable implements Runnable {
    /**
     * The Ref holders are read only when run executes, so the values they hold at that moment are
     * the ones shared.
     */
    public final Ref.ObjectRef descriptionRef;
    public final Ref.ObjectRef episodeRef;
    public final Ref.ObjectRef podcastRef;
    public final Handler handler;
    public final ProgressDialog progressDialog;
    public final NowPlayingActivity activity;
    public final String shareTitle;

    public ShareEpisodeRunnable(Ref.ObjectRef descriptionRef, Ref.ObjectRef episodeRef, Ref.ObjectRef podcastRef, Handler handler, ProgressDialog progressDialog, NowPlayingActivity nowPlayingActivity, String shareTitle) {
        this.descriptionRef = descriptionRef;
        this.episodeRef = episodeRef;
        this.podcastRef = podcastRef;
        this.handler = handler;
        this.progressDialog = progressDialog;
        this.activity = nowPlayingActivity;
        this.shareTitle = shareTitle;
    }

    @Override
    public final void run() {
        Ref.ObjectRef descriptionRef = this.descriptionRef;
        Ref.ObjectRef episodeRef = this.episodeRef;
        Ref.ObjectRef podcastRef = this.podcastRef;
        Handler handler = this.handler;
        ProgressDialog progressDialog = this.progressDialog;
        NowPlayingActivity nowPlayingActivity = this.activity;
        String shareTitle = this.shareTitle;
        Intrinsics.checkNotNullParameter(shareTitle, "$shareTitle");
        try {
            // The cleaned description is used both in the link and in the message text.
            String description = DownloadRecorder.cleanText((String) descriptionRef.element);
            // Uri.encode escapes characters such as spaces and ampersands, so a title like "Q&A"
            // cannot split the query into extra parameters.
            String encodedTitle = Uri.encode(((Episode) episodeRef.element).title);
            String encodedDescription = Uri.encode(description);
            String imageUrl = Uri.encode(((Episode) episodeRef.element).imageUrl);
            String podcastTitle = Uri.encode((String) podcastRef.element);
            String podcastId = Uri.encode(((Episode) episodeRef.element).podcastId);
            String audioUrl = Uri.encode(((Episode) episodeRef.element).audioUrl);
            String pubDate = Uri.encode(((Episode) episodeRef.element).pubDate);
            String duration = Uri.encode(String.valueOf(((Episode) episodeRef.element).durationMins));
            // The episode id goes into the path, and eight values follow as the title, desc, img,
            // podcast, podcastId, audio, date and duration parameters.
            String shareUrl = DownloadRecorder.formatShareLink("https://player.example/#/e/" + ((Episode) episodeRef.element).id + "?title=" + encodedTitle + "&desc=" + encodedDescription + "&img=" + imageUrl + "&podcast=" + podcastTitle + "&podcastId=" + podcastId + "&audio=" + audioUrl + "&date=" + pubDate + "&duration=" + duration);
            StringBuilder builder = new StringBuilder();
            builder.append("Listen to \"" + ((Episode) episodeRef.element).title + "\"");
            // With title "Ep 1", podcast "News" and an empty description, the text starts Listen
            // to "Ep 1" from News. An empty podcast title drops the from part, and an empty
            // description drops the dash part.
            if (((CharSequence) podcastRef.element).length() > 0) {
                builder.append(" from " + podcastRef.element);
            }
            if (description.length() > 0) {
                builder.append(" - " + description);
            }
            builder.append("\n\n");
            // The link and the closing note are each set off by a blank line.
            builder.append(shareUrl);
            builder.append("\n\nIf you have the British Radio Player app installed, you can open it directly.");
            String message = builder.toString();
            Intrinsics.checkNotNullExpressionValue(message, "toString(...)");
            handler.post(new ShareDialogRunnable(progressDialog, nowPlayingActivity, shareTitle, message, 2));
        } catch (Exception e) {
            Log.w("ShareUtil", "Failed to share episode: " + e.getMessage());
            // A null episode or podcast title in the Refs throws inside the try and ends up here,
            // where only the progress dialog is dealt with.
            handler.post(new DismissProgressRunnable(progressDialog, 0));
        }
    }
}
