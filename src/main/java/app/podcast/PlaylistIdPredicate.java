/*
 * Matches a PlaylistData whose id equals the stored id exactly and case-sensitively.
 */
package app.podcast;


/* The predicate that removePlaylist hands to removeAll (kind 2): the playlist with this id. */
public final class PlaylistIdPredicate implements E4.l_2 {
    public final String id;
    public final int kind;

    public PlaylistIdPredicate(String id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public Object b(Object value) {
        // An element that is not PlaylistData throws ClassCastException.
        return Boolean.valueOf(((PlaylistData) value).id.equals(id));
    }
}
