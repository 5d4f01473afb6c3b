/*
 * Coroutine body that reads the subscribed podcast ids from the podcast_subscriptions preferences.
 * For each id it builds a new AutoDownloadCoroutine for that context and id and hands it to
 * N4.x_2.q together with a value built from Dispatchers.IO. Any Exception is swallowed and the
 * body returns Unit.
 */
package app.podcast;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;
import kotlin.ResultKt;
import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

/* Launches a background job for every subscribed podcast. */
public final class SubscribePodcastsCoroutine extends x4.i_2 implements E4.p_2 {
  public final Context context;

  public SubscribePodcastsCoroutine(Context context, v4.d_2 continuation) {
    super(continuation);
    this.context = context;
  }

  @Override
  public final v4.d_2 a(Object obj, v4.d_2 continuation) {
    return new SubscribePodcastsCoroutine(this.context, continuation);
  }

  @Override
  public final Object i(Object obj, Object obj2) {
    SubscribePodcastsCoroutine coroutine = (SubscribePodcastsCoroutine) a((N4.v_2) obj, (v4.d_2) obj2);
    Unit result = Unit.INSTANCE;
    coroutine.d(result);
    return result;
  }

  @Override
  public final Object d(Object obj) {
    Unit result = Unit.INSTANCE;
    Context context = this.context;
    ResultKt.throwOnFailure(obj);
    try {
      Intrinsics.checkNotNullParameter(context, "context");
      // Mode 0 is Context.MODE_PRIVATE; with no stored key the empty default comes back, and the
      // null check below falls back to the same empty set.
      SharedPreferences sharedPreferences = context.getSharedPreferences("podcast_subscriptions", 0);
      Set set = EmptySet.INSTANCE;
      Set<String> stringSet = sharedPreferences.getStringSet("subscribed_ids", set);
      if (stringSet != null) {
        set = stringSet;
      }
      // An empty set builds no jobs; because the catch sits outside the loop, one exception ends
      // it and ids after the failing one get no job.
      if (!set.isEmpty()) {
        for (String podcastId : (Set<String>) set) {
          Intrinsics.checkNotNullParameter(podcastId, "podcastId");
          N4.x_2.q(N4.x_2.a(Dispatchers.getIO()), null, new AutoDownloadCoroutine(context, podcastId, null), 3);
        }
      }
    } catch (Exception ignored) {
    }
    return result;
  }
}
