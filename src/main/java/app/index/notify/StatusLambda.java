/*
 * Adapts a three-argument call taking a status string, a number and a flag into a call on a
 * PlaybackLambda callback.
 */
package app.index.notify;

import E4.q_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.podcast.PlaybackLambda;

public final class StatusLambda extends Lambda implements q_2 {
    public final int arity;
    public final PlaybackLambda callback;

    public StatusLambda(PlaybackLambda callback, int arity) {
        // Declares three parameters to the Lambda base, whatever value the arity field holds.
        super(3);
        this.arity = arity;
        this.callback = callback;
    }

    public final void a(Object obj, Object obj2, Object obj3) {
        // Both branches unpack the same way: the first argument is cast to String and must be
        // non-null, the second is narrowed from Number to int, and the third is unboxed. A null
        // status fails the check before the callback is invoked.
        switch (this.arity) {
            case 0: {
                String status = (String) obj;
                int number = ((Number) obj2).intValue();
                boolean flag = ((Boolean) obj3).booleanValue();
                Intrinsics.checkNotNullParameter(status, "status");
                this.callback.invoke(status, Integer.valueOf(number), flag);
                break;
            }
            default: {
                String status = (String) obj;
                int number = ((Number) obj2).intValue();
                boolean flag = ((Boolean) obj3).booleanValue();
                Intrinsics.checkNotNullParameter(status, "status");
                this.callback.invoke(status, Integer.valueOf(number), flag);
                break;
            }
        }
    }
}
