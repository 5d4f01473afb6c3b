/*
 * Binds a list of played songs to rows of the item_recent_song layout, showing title, artist,
 * station name, a relative play time and artwork. The base class calls a() for the row count, i()
 * to inflate a view holder and g() to fill it for a position. The episodes field is the list that
 * g() reads; assigning a new list to it replaces what is shown. Artwork is loaded through Glide
 * when the song has a non-blank image URL, with a station letter badge as the fallback.
 */
package app.podcast;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.bbcradioplayer.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.ralbelix.bbcradioplayer.R;

public final class EpisodeAdapter extends r1.D_2 {

    public final MainActivity activity;
    /**
     * Used only for plays at least 24 hours old, giving the weekday, day of month and short month
     * name in UK style.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEE d MMM", Locale.UK);
    public List episodes;

    public final MainActivityAction listener;

    public EpisodeAdapter(MainActivity activity, List history, MainActivityAction listener) {
        Intrinsics.checkNotNullParameter(activity, "context");
        this.activity = activity;
        this.episodes = history;
        this.listener = listener;
    }

    @Override // r1.D_2
    public final int a() {
        return this.episodes.size();
    }

    @Override // r1.D_2
    public void g(r1.c0_2 holder, int position) {
        EpisodeViewHolder4 viewHolder = (EpisodeViewHolder4) holder;
        Song item = (Song) this.episodes.get(position);
        // Falls back to the artist when the track is blank, in which case the subtitle below
        // repeats the same text.
        String displayTitle = StringsKt.isBlank(item.track) ? item.artist : item.track;
        viewHolder.titleView.setText(displayTitle);
        viewHolder.subtitleView.setText(item.artist);
        // 8 and 0 are View.GONE and View.VISIBLE, so a blank artist removes the subtitle line
        // instead of leaving an empty gap.
        viewHolder.subtitleView.setVisibility(StringsKt.isBlank(item.artist) ? 8 : 0);
        viewHolder.dateView.setText(item.stationName);
        long timeDiff = System.currentTimeMillis() - item.playedAtMs;
        // Units truncate: a song played 90 minutes ago gives 5,400,000 ms, which is past one hour
        // but under 24, so toHours yields "1 hr ago"; 45 seconds gives "Just now".
        String timeAgo = timeDiff < TimeUnit.MINUTES.toMillis(1L) ? "Just now" : timeDiff < TimeUnit.HOURS.toMillis(1L) ? TimeUnit.MILLISECONDS.toMinutes(timeDiff) + " min ago" : timeDiff < TimeUnit.HOURS.toMillis(24L) ? TimeUnit.MILLISECONDS.toHours(timeDiff) + " hr ago" : dateFormat.format(new Date(item.playedAtMs));
        Intrinsics.checkNotNullExpressionValue(timeAgo, "format(...)");
        viewHolder.durationView.setText(timeAgo);
        ArtworkUtil artworkUtil = ArtworkUtil.INSTANCE;
        LetterBadgeDrawable fallbackDrawable = ArtworkUtil.createBadge(item.stationId);
        String artworkUrl = item.imageUrl;
        // Blank URLs become null so they take the badge branch rather than starting a Glide load.
        String effectiveUrl = !StringsKt.isBlank(artworkUrl) ? artworkUrl : null;
        if (effectiveUrl != null) {
            com.bumptech.glide.n_2 requestManager = com.bumptech.glide.b_2.e(this.activity);
            com.bumptech.glide.k_2 requestBuilder = (com.bumptech.glide.k_2) requestManager.g(ServerUrls.serverUrl(effectiveUrl)).k(fallbackDrawable);
            com.bumptech.glide.k_2 configuredRequest = (com.bumptech.glide.k_2) requestBuilder.f(fallbackDrawable);
            configuredRequest.z(new ImageColourCheckListener(this, viewHolder, fallbackDrawable)).x(viewHolder.imageView);
        } else {
            com.bumptech.glide.n_2 requestManager2 = com.bumptech.glide.b_2.e(this.activity);
            requestManager2.getClass();
            requestManager2.d(new com.bumptech.glide.l_2(viewHolder.imageView));
            // With no URL the badge is set on the image view directly, after the Glide call on
            // that view.
            viewHolder.imageView.setImageDrawable(fallbackDrawable);
        }
        viewHolder.itemView.setOnClickListener(new MultiRowClickListener(9, this, item));
    }

    @Override // r1.D_2
    public final r1.c0_2 i(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_recent_song, parent, false);
        Intrinsics.checkNotNull(view);
        return new EpisodeViewHolder4(view);
    }

    public List podcasts = new java.util.ArrayList();
    public Lambda onPodcastClick;
}
