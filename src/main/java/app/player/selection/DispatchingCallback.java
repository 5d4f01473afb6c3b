/*
 * Serves as one small callback object for many unrelated interfaces, carrying an id and a target
 * whose type depends on which interface method will be called. Each method casts target to the
 * type it expects, so an instance only works for the callbacks matching how it was built. b and j
 * switch on id to choose behaviour, while the other methods ignore it. The constructors taking an
 * event time discard it and keep only id and target; the load-error form fixes id 21 and the long
 * form fixes id 22.
 */
package app.player.selection;

import O.M_2;
import O.m0_2;

import S3.D_2;
import S3.G_2;
import S3.Z_2;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.google.common.base.Function;
import com.ralbelix.bbcradioplayer.R;
import com.ralbelix.bbcradioplayer.ScheduleActivity;

import h0.C_2;
import h0.I_2;
import h0.P_2;

import java.io.IOException;
import java.util.List;

import app.podcast.PodcastListViewModel;
import app.podcast.PodcastsFragment;
import app.podcast.SearchDialogFragment;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchingCallback implements SelectionFactory, w1.b_2, F0.f_2, R3.e, k0.d_2, Function<Object, Object>, Toolbar.OnMenuItemClickListener, O.q_2, k0.h, v0.y_2 {
    public final int id;
    public final Object target;

    public DispatchingCallback(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void B(Object obj) {
        ((F1.j_2) this.target).b(obj);
    }

    @Override
    public void a(Object obj) {
        // target must be a D_2 and obj a c1.a_2, or the casts throw ClassCastException.
        c1.a_2 cue = (c1.a_2) obj;
        ((D_2) this.target).a(cue);
    }

    @Override
    public Object apply(Object obj) {
        // Only narrows the type; an argument that is not a Z0.t_2 throws ClassCastException.
        return (Z0.t_2) obj;
    }

    @Override
    public void b(Object obj) {
        // Ids 12 to 17 pass target to a method of the I_2 argument, and ids 19 to 21 write into
        // fields of the p0.j_2 argument. Id 18, id 22 and every other id reach default and do
        // nothing.
        switch (this.id) {
            case 12:
                ((I_2) obj).o((h0.A_2) this.target);
                return;
            case 13:
                ((I_2) obj).r((h0.e) this.target);
                return;
            case 14:
                ((I_2) obj).g((j0.c_2) this.target);
                return;
            case 15:
                ((I_2) obj).o(((o0.x_2) this.target).a.X);
                return;
            case 16:
                ((I_2) obj).t((C_2) this.target);
                return;
            case 17:
                ((I_2) obj).s((List) this.target);
                return;
            case 19:
                ((p0.j_2) obj).n = (o0.l_2) this.target;
                return;
            case 20: {
                p0.j_2 stats = (p0.j_2) obj;
                o0.e counters = (o0.e) this.target;
                // Adds rather than assigns, so counts from repeated calls accumulate on the same
                // object.
                stats.x += counters.g;
                stats.y += counters.e;
                return;
            }
            case 21:
                ((p0.j_2) obj).v = ((y0.v_2) this.target).a;
                return;
            default:
                // Nothing to record for the remaining ids
                return;
        }
    }

    @Override
    public long c(long timeUs) {
        F0.u_2 streamInfo = (F0.u_2) this.target;
        // Multiplying before dividing keeps sub-second precision. With e = 44100 and timeUs =
        // 500000 this gives 22050, and the result is then clamped to between 0 and j - 1.
        return Util.constrainValue(timeUs * streamInfo.e / 1000000L, 0L, streamInfo.j - 1L);
    }

    @Override
    public int d(Object obj) {
        v0.l_2 codecInfo = (v0.l_2) obj;
        h0.o_2 format = (h0.o_2) this.target;
        String str = format.m;
        String str2 = codecInfo.b;
        // Returns 1 only when codecInfo.b equals either format.m or the alternative codec MIME
        // type for the format, and codecInfo.c(format, false) also holds; any other case gives 0.
        return (!str2.equals(str) && !str2.equals(MediaCodecUtil.getAlternativeCodecMimeType(format.format))) || !codecInfo.c(format, false) ? 0 : 1;
    }

    @Override
    public Z_2 createTrackSelections(int rendererIndex, P_2 trackGroup, int[] support) {
        D_2 builder = G_2.n();
        for (int i = 0; i < trackGroup.a; i++) {
            int trackSupport = support[i];
            // target must be a SelectionConfig; it is shared by every TrackCandidate built here,
            // one per index below trackGroup.a.
            SelectionConfig config = (SelectionConfig) this.target;
            builder.a(new TrackCandidate(rendererIndex, trackGroup, i, config, trackSupport));
        }
        return builder.g();
    }

    public boolean onCommitContent(A2.i_2 contentInfo, int flags, Bundle opts) {
        int sdkInt = Build.VERSION.SDK_INT;
        boolean handled = false;
        // On API 25 and above, bit 1 of flags triggers a permission request before the content is
        // used; if that request throws, nothing is committed and false is returned.
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((Q.g_2) contentInfo.o).b();
            } catch (Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
                return handled;
            }
            Parcelable parcelable = (Parcelable) ((Q.g_2) contentInfo.o).i();
            // The bundle is copied, never changed in place, so the caller's opts stays as it was
            // while the extra is added.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        Q.g_2 info = (Q.g_2) contentInfo.o;
        ClipData data = new ClipData(info.h(), new ClipData.Item(info.k()));
        O.c_2 builder;
        // Both builders receive the same ClipData and source value 2. API 31 and above use A2.i_2,
        // while older releases fill the O.d_2 fields directly.
        if (sdkInt >= 31) {
            builder = new A2.i_2(data, 2);
        } else {
            O.d_2 compatBuilder = new O.d_2();
            builder = compatBuilder;
            compatBuilder.p = data;
            compatBuilder.q = 2;
        }
        builder.h(info.g());
        builder.f(opts);
        O.f_2 payload = builder.a();
        // Reports handled only when M_2.l returns null for the payload.
        if (M_2.l((AppCompatEditText) this.target, payload) == null) {
            handled = true;
        }
        return handled;
    }

    @Override
    public m0_2 j(View view, m0_2 m0_2Var) {
        switch (this.id) {
            case 10: {
                ScheduleActivity scheduleActivity = (ScheduleActivity) this.target;
                // For id 10, c_2.b becomes the top padding of view and c_2.d plus 16 the bottom
                // padding of the activity's recycler. recycler must already be set, or the Kotlin
                // uninitialized-property exception is thrown.
                G.c_2 c_2 = m0_2Var.a.f(7);
                view.setPadding(view.getPaddingLeft(), c_2.b, view.getPaddingRight(), view.getPaddingBottom());
                View view2 = scheduleActivity.recycler;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recycler");
                    throw null;
                }
                view2.setPadding(view2.getPaddingLeft(), view2.getPaddingTop(), view2.getPaddingRight(), c_2.d + 16);
                // The same insets object is returned, not a consumed copy.
                return m0_2Var;
            }
            default: {
                // Any other id pads the target view with c_22.b at the top and c_22.d at the
                // bottom, keeping its existing side padding.
                G.c_2 c_22 = m0_2Var.a.f(7);
                View view3 = (View) this.target;
                view3.setPadding(view3.getPaddingLeft(), c_22.b, view3.getPaddingRight(), c_22.d);
                return m0_2Var;
            }
        }
    }

    @Override
    public w1.c_2 o(w1.a_2 a_2) {
        Context context = (Context) this.target;
        A2.j_2 openHelperCallback = (A2.j_2) a_2.e;
        String str = (String) a_2.d;
        // A null or empty name is rejected with IllegalArgumentException before the helper is
        // built.
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new x1.g_2(context, str, openHelperCallback, true, true);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        PodcastsFragment podcastsFragment = (PodcastsFragment) this.target;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.menu_podcast_search) {
            PodcastListViewModel podcastListViewModel = podcastsFragment.viewModel;
            if (podcastListViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Falls back to defaultQuery when the view model holds no query; checkNotNull then
            // throws if that is null too. The trimmed text seeds the dialog through the
            // initial_query argument.
            String str = (String) podcastListViewModel.searchQuery.d();
            if (str == null) {
                str = podcastsFragment.defaultQuery;
            }
            Intrinsics.checkNotNull(str);
            String obj = StringsKt.trim(str).toString();
            androidx.fragment.app.q_2 searchDialogFragment = new SearchDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("initial_query", obj);
            searchDialogFragment.R(bundle);
            androidx.fragment.app.FragmentManager fragmentManager = podcastsFragment.k();
            androidx.fragment.app.a_2 a_2Var = new androidx.fragment.app.a_2(fragmentManager);
            a_2Var.p = true;
            a_2Var.j(searchDialogFragment, "podcast_search");
            a_2Var.c("podcast_search");
            a_2Var.e(false);
            return true;
        } else if (itemId != R.id.menu_podcast_action_settings) {
            return false;
        } else {
            podcastsFragment.openSettings();
            return true;
        }
    }

    public DispatchingCallback(p0.a_2 eventTime, Object target, int id) {
        this.id = id;
        this.target = target;
    }

    /**
     * Neither eventTime nor value is stored, and since b has no case for 22, calling b on such an
     * instance has no effect.
     */
    public DispatchingCallback(p0.a_2 eventTime, Object target, long value) {
        this.id = 22;
        this.target = target;
    }

    public DispatchingCallback(p0.a_2 eventTime, y0.q_2 loadEvent, y0.v_2 mediaLoadData, IOException error, boolean wasCanceled) {
        this.id = 21;
        // Only mediaLoadData is kept, and case 21 of b later reads its field a. The load event,
        // the error and the cancel flag are dropped.
        this.target = mediaLoadData;
    }
}
