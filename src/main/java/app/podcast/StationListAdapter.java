/*
 * RecyclerView adapter that shows MediaItem stations for MainActivity. Each row has a title, a
 * letter badge, a favourite star and a label loaded in the background. Labels are cached per
 * station id together with the time they were stored. A fresh label is shown directly; a missing
 * or stale one starts a single StationResolveJob in the adapter's coroutine scope, tracked in
 * pendingLoads. Binding also reads favourites from shared preferences and wires touch and click
 * listeners that share per-row drag and long-press flags. Detaching cancels the scope and creates
 * a new one.
 */
package app.podcast;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelix.bbcradioplayer.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.EmptySet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.internal.Ref;
import com.ralbelix.bbcradioplayer.R;

public final class StationListAdapter extends r1.D_2 {
    public PlaybackLauncher playLauncher;
    public final MainActivity activity;
    /**
     * Backing list. a() reports its size and g() reads it by position, so it must stay in step
     * with what the RecyclerView was last told.
     */
    public final ArrayList items;
    public final MainActivityAction dataSource;
    public final E4.l_2 dispatcher;
    public final E4.a_2 onStationClick;
    public final Function2 removeHandler;
    public final Function1 onItemMoved;
    public P4.c_2 scope;
    /**
     * Maps a station id to a Pair of its label and the System.currentTimeMillis() value at which
     * it was stored.
     */
    public final LinkedHashMap cache;
    /**
     * Ids whose label load is under way. It is checked before launching, so rebinding a row never
     * starts a second load for the same id.
     */
    public final LinkedHashSet pendingLoads;
    public final long staleAfterMillis;

    public StationListAdapter(MainActivity activity, ArrayList items, MainActivityAction dataSource, MainActivityAction onSelect, FavoritesOrderTask onStationClick, FavouriteOrTagCallback onLongClick) {
        this.activity = activity;
        this.items = items;
        this.dataSource = dataSource;
        this.dispatcher = onSelect;
        this.onStationClick = onStationClick;
        this.removeHandler = onLongClick;
        this.onItemMoved = null;
        // Scope for the label loads, cancelled together with the list
        R4.d_2 defaultDispatcher = N4.F_2.a;
        O4.e mainDispatcher = P4.m_2.a;
        N4.Z_2 job = N4.x_2.b();
        this.scope = N4.x_2.a(H3.a_2.f(mainDispatcher, job));
        this.cache = new LinkedHashMap();
        this.pendingLoads = new LinkedHashSet();
        // Cached labels younger than this are shown without reloading
        this.staleAfterMillis = 120000L;
    }

    /**
     * Gives targetView a SlopTouchListener and a MultiClickListener that share a fresh move flag,
     * so a touch that travels past touchSlop can be told apart from a tap. didLongPress and action
     * go to the click listener.
     */
    public static final void setupTouchAndClick(int touchSlop, Ref.BooleanRef didLongPress, View targetView, E4.a_2 action) {
        Ref.FloatRef startX = new Ref.FloatRef();
        Ref.FloatRef startY = new Ref.FloatRef();
        Ref.BooleanRef move = new Ref.BooleanRef();
        Ref.BooleanRef tmp = move;
        targetView.setOnTouchListener(new SlopTouchListener(startX, startY, tmp, touchSlop, 1));
        targetView.setOnClickListener(new MultiClickListener(move, didLongPress, action));
    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final void g(r1.c0_2 holder, int position) {
        EpisodeViewHolder2 vh = (EpisodeViewHolder2) holder;
        Context ctx = this.activity;
        MediaItem item = (MediaItem) this.items.get(position);
        String sid = item.id;
        vh.titleText.setText(item.title);
        vh.menuButton.setVisibility(View.VISIBLE);
        Pair entry = (Pair) this.cache.get(sid);
        // Freshness test on the cached label's age. Example: stored at 1,000,000 and now 1,100,000
        // gives an age of 100,000, under 120,000, so it is shown without reloading; at 1,130,000
        // the age is 130,000, so it is shown and reloaded.
        if (!(entry != null && System.currentTimeMillis() - ((Number) entry.getSecond()).longValue() < this.staleAfterMillis)) {
            // A stale label stays visible while it reloads; with no label cached, the date line is
            // hidden.
            if (entry != null) {
                vh.dateText.setText((CharSequence) entry.getFirst());
                vh.dateText.setVisibility(View.VISIBLE);
            } else {
                vh.dateText.setVisibility(View.GONE);
            }
            // A load is launched only when none is already pending for this id.
            if (!this.pendingLoads.contains(sid)) {
                this.pendingLoads.add(sid);
                N4.x_2.q(this.scope, null, new StationResolveJob(item, this, vh, null), 3);
            }
        } else {
            vh.dateText.setText((CharSequence) entry.getFirst());
            vh.dateText.setVisibility(View.VISIBLE);
        }

        ArtworkUtil artwork = ArtworkUtil.INSTANCE;
        // A badge built from the id is set as the thumbnail on every bind, replacing whatever a
        // recycled row showed before.
        LetterBadgeDrawable defaultDrawable = ArtworkUtil.createBadge(sid);
        vh.thumbnail.setImageDrawable(defaultDrawable);

        Intrinsics.checkNotNullParameter(ctx, "context");
        SharedPreferences prefs = ctx.getSharedPreferences("favorites_prefs", 0);
        Set favs = prefs.getStringSet("favorite_stations", EmptySet.INSTANCE);
        // A null set from preferences is treated as no favourites.
        if (favs == null) favs = EmptySet.INSTANCE;
        if (favs.contains(sid)) {
            vh.playIcon.setImageResource(R.drawable.ic_favorite_filled);
            vh.playIcon.setColorFilter(ContextCompat.getColor(ctx, R.color.favorite_star_selected));
        } else {
            vh.playIcon.setImageResource(R.drawable.ic_favorite_outline);
            vh.playIcon.clearColorFilter();
        }

        vh.playIcon.setOnClickListener(new MultiClickListener(vh, this, item));
        vh.downloadIcon.setOnClickListener(new MultiRowClickListener(4, this, item));

        // 12 dp converted to pixels for the movement threshold. At density 2.0 this gives 24 px,
        // truncated to an int.
        int slop = (int)(12 * ctx.getResources().getDisplayMetrics().density);
        // Per-row flags shared by the listeners below. They are created fresh on each bind, so one
        // row's gestures cannot carry over into another row.
        Ref.BooleanRef didDownloadFromLongPress = new Ref.BooleanRef();
        Ref.BooleanRef didDrag = new Ref.BooleanRef();
        Ref.FloatRef touchDownX = new Ref.FloatRef();
        Ref.FloatRef touchDownY = new Ref.FloatRef();

        // Long-press action, handed to the title's touch listener together with the shared flags.
        P1.w_2 onLongClick = new P1.w_2(didDownloadFromLongPress, didDrag, vh, this, 4, false);
        long timeout = (long) ViewConfiguration.getLongPressTimeout();
        View itemView = vh.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");

        // The row, the thumbnail and the title each get the same slop and click wiring; the last
        // constructor argument picks the StationPlayLambda variant.
        setupTouchAndClick(slop, didDrag, itemView, new StationPlayLambda(this, item, 0));

        setupTouchAndClick(slop, didDrag, vh.thumbnail, new StationPlayLambda(this, item, 1));

        setupTouchAndClick(slop, didDrag, vh.titleText, new StationPlayLambda(this, item, 2));

        // Replaces the touch listener that setupTouchAndClick just set on the title. The title
        // then uses the timed long-press listener but keeps the click listener from that call.
        vh.titleText.setOnTouchListener(new TitleTouchListener(touchDownX, touchDownY, didDownloadFromLongPress, vh, onLongClick, timeout, didDrag));

        vh.menuButton.setOnTouchListener(new MenuTouchListener(0, vh, this));
    }

    @Override
    public final r1.c0_2 i(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_station_list_row, parent, false);
        Intrinsics.checkNotNull(view);
        return new EpisodeViewHolder2(view);
    }

    @Override
    public final void j(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Cancels label loads still running once the adapter is detached from its list, and
        // prepares a fresh scope so loads run again if it is attached later.
        CoroutineScopeKt.cancel(this.scope, null);
        // The cancelled loads' ids are cleared so that their rows can start a new load when they
        // are bound again.
        this.pendingLoads.clear();
        this.scope = N4.x_2.a(H3.a_2.f(P4.m_2.a, N4.x_2.b()));
    }
}
