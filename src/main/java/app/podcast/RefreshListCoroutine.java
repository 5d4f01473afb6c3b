/*
 * Coroutine body that calls PodcastsFragment.refreshPodcastList with the stored status text and
 * RecyclerView, but only when the fragment's r() returns true; a returns a fresh copy bound to a
 * new continuation, and i runs that copy's d straight away with Unit.
 */
package app.podcast;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;
import kotlin.ResultKt;

/* Refreshes the podcast list if the fragment is still attached. */
public final class RefreshListCoroutine extends x4.i_2 implements E4.p_2 {
  public final PodcastsFragment fragment;
  public final TextView statusText;
  public final RecyclerView recyclerView;

  public RefreshListCoroutine(PodcastsFragment podcastsFragment, TextView textView, RecyclerView recyclerView, v4.d_2 continuation) {
    super(continuation);
    this.fragment = podcastsFragment;
    this.statusText = textView;
    this.recyclerView = recyclerView;
  }

  @Override
  public final v4.d_2 a(Object obj, v4.d_2 continuation) {
    return new RefreshListCoroutine(this.fragment, this.statusText, this.recyclerView, continuation);
  }

  @Override
  public final Object i(Object obj, Object obj2) {
    RefreshListCoroutine coroutine = (RefreshListCoroutine) a((N4.v_2) obj, (v4.d_2) obj2);
    Unit result = Unit.INSTANCE;
    coroutine.d(result);
    return result;
  }

  @Override
  public final Object d(Object obj) {
    // A failure result is rethrown here, so no refresh happens for it.
    ResultKt.throwOnFailure(obj);
    PodcastsFragment podcastsFragment = this.fragment;
    if (podcastsFragment.r()) {
      podcastsFragment.refreshPodcastList(this.statusText, this.recyclerView);
    }
    return Unit.INSTANCE;
  }
}
