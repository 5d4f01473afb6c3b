/*
 * Holds an index's generation time string plus its podcast and episode lists. equals, hashCode and
 * toString cover all three fields.
 */
package app.podcast;

import java.util.ArrayList;

public final class RemoteIndex {
    public final String generatedAt;
    public final ArrayList podcasts;
    public final ArrayList episodes;

    public RemoteIndex(String generatedAt, ArrayList podcasts, ArrayList episodes) {
        this.generatedAt = generatedAt;
        this.podcasts = podcasts;
        this.episodes = episodes;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteIndex)) {
            return false;
        }
        RemoteIndex remoteIndex = (RemoteIndex) obj;
        // Fields are dereferenced directly, so a null field throws NullPointerException here and
        // in hashCode. ArrayList equality is order-sensitive, so the same items in a different
        // order compare unequal.
        if (!this.generatedAt.equals(remoteIndex.generatedAt) || !this.podcasts.equals(remoteIndex.podcasts) || !this.episodes.equals(remoteIndex.episodes)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.episodes.hashCode() + ((this.podcasts.hashCode() + (this.generatedAt.hashCode() * 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "RemoteIndex(generatedAt=" + this.generatedAt + ", podcasts=" + this.podcasts + ", episodes=" + this.episodes + ")";
    }
}
