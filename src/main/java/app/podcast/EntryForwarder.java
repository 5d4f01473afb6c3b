/*
 * Adapts a callback that works on converted entries: each saved EpisodeEntry passes through
 * DownloadRecorder.toEntry before it reaches delegate, and mode picks the return type.
 */
package app.podcast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EntryForwarder extends Lambda implements Function1 {
    public final int mode;
    public final Function1 delegate;

    public EntryForwarder(Function1 callback, int i) {
        super(1);
        this.mode = i;
        this.delegate = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        // Mode 0 returns Unit and drops the delegate's result. Any other mode returns the
        // delegate's result cast to Boolean, and that cast fails if the result is not a Boolean.
        int i = this.mode;
        if (i == 0) {
            Intrinsics.checkNotNullParameter((EpisodeEntry) obj, "saved");
            EpisodeEntry episodeEntry = DownloadRecorder.toEntry((EpisodeEntry) obj);
            this.delegate.invoke(episodeEntry);
            return Unit.INSTANCE;
        } else {
            Intrinsics.checkNotNullParameter((EpisodeEntry) obj, "saved");
            EpisodeEntry episodeEntry2 = DownloadRecorder.toEntry((EpisodeEntry) obj);
            return (Boolean) this.delegate.invoke(episodeEntry2);
        }
    }
}
