/*
 * A predicate that compares a history entry's id to a fixed id.
 */
package app.util;

import app.podcast.HistoryEntry;

import kotlin.jvm.functions.Function1;

/** Kind 1: true for the history entry whose id is the given one. */
public final class IdPredicate implements Function1<Object, Boolean> {
    public final String id;
    public final int kind;

    public IdPredicate(String id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Object item) {
        // Anything that isn't a HistoryEntry throws ClassCastException here.
        HistoryEntry entry = (HistoryEntry) item;
        // A null entry id matches only a null id; otherwise equals decides.
        return entry.id == null ? id == null : entry.id.equals(id);
    }
}
