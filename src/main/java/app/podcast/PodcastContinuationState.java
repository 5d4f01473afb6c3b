/*
 * Saves the locals of LanguageDetector.detectPodcastEnglish across suspensions; on resumption d
 * records the resumed value, flags label and calls detectPodcastEnglish again with this object.
 */
package app.podcast;

import android.content.Context;

import java.util.Iterator;
import java.util.List;

public final class PodcastContinuationState extends x4.c_2 {
    public Object suspendResult;
    public LanguageDetector repository;
    public String query;
    public List resultPodcasts;
    public List pendingPodcasts;
    public String sortKey;
    public Iterator pendingIterator;
    public Context context;
    public int label;
    public Object result;
    // the instance whose suspend function this continuation resumes
    public final LanguageDetector owner;

    public PodcastContinuationState(LanguageDetector owner, x4.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object d(Object obj) {
        this.suspendResult = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null because the resumed call takes its state from this object's
        // fields, such as query and the pending iterator.
        return owner.detectPodcastEnglish(null, null, this);
    }
}
