/*
 * A RecyclerView adapter listing stations, filtered at construction to drop any whose id starts
 * with "podcast_". Each bound row shows the title, a letter badge and a favorite star read from
 * favorites_prefs, plus a subtitle cached per station id. A missing or stale subtitle triggers a
 * ShowInfoFetchCoroutine launched in the adapter's scope, and loadingIds stops duplicate launches.
 * The scope is cancelled in j and rebuilt in f when its job's a() returns false. Taps on the row,
 * badge and title all reach callback.b with the station id through ActionCallback2.
 */
package app.podcast;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.R;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.EmptySet;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class StationAdapter extends r1.D_2 {
    /**
     * Holds only non-podcast stations, in input order; the positions passed to g index into this
     * list.
     */
    public final ArrayList items;
    public final MainActivity activity;
    public final MainActivityAction callback;
    public final kotlin.jvm.functions.Function1 dispatcher;
    public final E4.l_2 job;
    public P4.c_2 scope;
    /**
     * Keyed by station id; g compares each entry's age against cacheTtlMs, which is 120000 ms, or
     * two minutes.
     */
    public final LinkedHashMap subtitleCache = new LinkedHashMap();
    /**
     * Holds the ids whose fetch was launched; g launches nothing for an id while it is in this
     * set.
     */
    public final LinkedHashSet loadingIds = new LinkedHashSet();
    public final long cacheTtlMs = 120000;

    public StationAdapter(MainActivity activity, ArrayList allStationsWithPlaceholderStations, MainActivityAction onStationClick) {
        this.activity = activity;
        this.callback = onStationClick;
        this.dispatcher = MappingFunction.IGNORE_STRING;
        this.job = null;
        R4.d_2 defaultDispatcher = N4.F_2.a;
        O4.e mainDispatcher = P4.m_2.a;
        this.scope = N4.x_2.a(H3.a_2.f(mainDispatcher, N4.x_2.b()));
        ArrayList arrayList = new ArrayList();
        for (Object obj : allStationsWithPlaceholderStations) {
            String str = ((MediaItem) obj).id;
            // The prefix test is case-sensitive: "podcast_x" is dropped, but "Podcast_x" is kept.
            if (!StringsKt.startsWith(str, "podcast_", false)) {
                arrayList.add(obj);
            }
        }
        this.items = arrayList;
    }

    /**
     * The two FloatRef holders and the BooleanRef are state shared by two listeners.
     * SlopTouchListener gets all three plus i, and MultiRowClickListener gets the same BooleanRef
     * with the callback, so that flag links touch and click handling. Calling this again on a view
     * replaces both of its listeners.
     */
    public static final void setupClickListeners(int i, View view, E4.a_2 function0) {
        Ref.FloatRef intRef = new Ref.FloatRef();
        Ref.FloatRef intRef2 = new Ref.FloatRef();
        Ref.BooleanRef booleanRef = new Ref.BooleanRef();
        view.setOnTouchListener(new SlopTouchListener(intRef, intRef2, booleanRef, i, 0));
        view.setOnClickListener(new MultiRowClickListener(booleanRef, function0));
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void f(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        N4.W_2 scopeJob = (N4.W_2) this.scope.o.e(Job.Key);
        // The scope is rebuilt only when a Job exists and its a() is false; a scope with no Job
        // element is kept as it is.
        if (scopeJob != null && !scopeJob.a()) {
            R4.d_2 defaultDispatcher = N4.F_2.a;
            O4.e mainDispatcher = P4.m_2.a;
            this.scope = N4.x_2.a(H3.a_2.f(mainDispatcher, N4.x_2.b()));
        }
    }

    @Override
    public final void g(r1.c0_2 holder, int i) {
        EpisodeViewHolder7 holder2 = (EpisodeViewHolder7) holder;
        MediaItem station = (MediaItem) this.items.get(i);
        TextView titleView = holder2.title;
        titleView.setText(station.title);
        String id = station.id;
        Pair cached = (Pair) this.subtitleCache.get(id);
        TextView textView = holder2.subtitle;
        // Fetches again when nothing is cached or the entry is at least cacheTtlMs old. cached.getSecond()
        // holds the fetch time in milliseconds and cached.getFirst() holds the text.
        if (cached == null || System.currentTimeMillis() - ((Number) cached.getSecond()).longValue() >= this.cacheTtlMs) {
            // 8 is View.GONE, so a recycled row never shows another station's old subtitle while a
            // fetch may be pending.
            textView.setVisibility(8);
            // Rebinding the row before the first fetch's id leaves loadingIds launches nothing
            // new.
            if (!this.loadingIds.contains(id)) {
                this.loadingIds.add(id);
                N4.x_2.q(this.scope, null, new ShowInfoFetchCoroutine(station, this, holder2, null), 3);
            }
        } else {
            textView.setText((CharSequence) cached.getFirst());
            // 0 is View.VISIBLE.
            textView.setVisibility(0);
        }
        ArtworkUtil artworkUtil = ArtworkUtil.INSTANCE;
        LetterBadgeDrawable badge = ArtworkUtil.createBadge(id);
        ImageView imageView = holder2.artwork;
        imageView.setImageDrawable(badge);
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "context");
        SharedPreferences sharedPreferences = activity.getSharedPreferences("favorites_prefs", 0);
        Set emptySet = EmptySet.INSTANCE;
        Set<String> stringSet = sharedPreferences.getStringSet("favorite_stations", emptySet);
        // A null set is treated as empty. The favorites are reread on every bind, so a changed
        // star shows after the row is bound again.
        boolean isFavorite = (stringSet != null ? stringSet : emptySet).contains(id);
        ImageView imageView2 = holder2.leadingIcon;
        if (isFavorite) {
            imageView2.setImageResource(R.drawable.ic_star);
            imageView2.setColorFilter(ContextCompat.getColor(activity, R.color.favorite_star_selected));
        } else {
            imageView2.setImageResource(R.drawable.ic_star_border);
            imageView2.clearColorFilter();
        }
        imageView2.setOnClickListener(new MultiClickListener(this, station, holder2, 0));
        MultiRowClickListener clickListener = new MultiRowClickListener(1, this, station);
        holder2.trailingIcon.setOnClickListener(clickListener);
        // Converts 12 dp to pixels; for example, density 3.0 gives 36 px. The int cast truncates
        // any fraction.
        int i2 = (int) (12 * activity.getResources().getDisplayMetrics().density);
        View itemView = holder2.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        // The row, badge and title each get their own touch and click listeners with a different
        // ActionCallback2 variant, and every variant calls callback.b with the station id.
        setupClickListeners(i2, itemView, new ActionCallback2(this, station, 0));
        setupClickListeners(i2, imageView, new ActionCallback2(this, station, 1));
        setupClickListeners(i2, titleView, new ActionCallback2(this, station, 2));
    }

    @Override
    public final r1.c0_2 i(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false, because RecyclerView attaches the row views itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new EpisodeViewHolder7(inflate);
    }

    @Override
    public final void j(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Cancels every coroutine launched in this scope, including pending subtitle fetches.
        CoroutineScopeKt.cancel(this.scope, null);
    }
}
