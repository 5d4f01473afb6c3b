/*
 * Immutable record of a saved search: name, query, genre and duration filters, sort mode,
 * notification flag, the episode ids already seen and two timestamps. copy$default builds a
 * changed copy and takes its new values from a bit mask. equals, hashCode and toString cover all
 * eleven fields in declaration order.
 */
package app.podcast;

import java.util.List;

import checks.NullChecks;
import app.work.Logger;

/**
 * Represents a saved search with a user-defined name, query, filters, and notification preferences.
 */
public final class SavedSearch {

    /** Unique identifier for the saved search. */
    public final String id;
    /** User-provided name describing this saved search. */
    public final String name;
    /** The search query that defines this saved search. */
    public final String query;
    /** Genre filter applied to this saved search. */
    public final List genres;
    /** Minimum episode duration used when matching this saved search. */
    public final int minDuration;
    /** Maximum episode duration used when matching this saved search. */
    public final int maxDuration;
    /** Sort mode used when evaluating this saved search. */
    public final String sort;
    /** Whether notifications are enabled for this saved search. */
    public final boolean notificationsEnabled;
    /** Episode IDs already seen for this saved search. */
    public final List lastSeenEpisodeIds;
    /** Timestamp when the search was created. */
    public final long createdAt;
    /** Timestamp of the most recent match. */
    public final long lastMatchEpoch;

    /** Creates a saved search from its field values. */
    public SavedSearch(
            String id,
            String name,
            String query,
            List genres,
            int minDuration,
            int maxDuration,
            String sort,
            boolean notificationsEnabled,
            List lastSeenEpisodeIds,
            long createdAt,
            long lastMatchEpoch) {
        // Only sort is checked here, but hashCode also calls id, genres and lastSeenEpisodeIds
        // directly, so those must be non-null as well before hashing.
        NullChecks.checkParameterNotNull(sort, "sort");
        this.id = id;
        this.name = name;
        this.query = query;
        this.genres = genres;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
        this.sort = sort;
        this.notificationsEnabled = notificationsEnabled;
        this.lastSeenEpisodeIds = lastSeenEpisodeIds;
        this.createdAt = createdAt;
        this.lastMatchEpoch = lastMatchEpoch;
    }

         /**
          * A set bit keeps the original value: 2 name, 4 query, 128 notificationsEnabled, 256
          * lastSeenEpisodeIds, 1024 lastMatchEpoch. For example, mask 6 keeps name and query and
          * takes the new flag, ids and epoch. id, genres, both durations, sort and createdAt
          * always come from the original.
          */
         public static SavedSearch copy$default(
            SavedSearch original,
            String newName,
            String newQuery,
            boolean newNotificationsEnabled,
            List newLastSeenEpisodeIds,
            long newLastMatchEpoch,
            int mask) {
        String id = original.id;
        if ((mask & 2) != 0) {
            newName = original.name;
        }

        String query;
            if ((mask & 4) != 0) {
               query = original.query;
            } else {
 query = newQuery;
 }

         List genres = original.genres;
         int minDuration = original.minDuration;
         int maxDuration = original.maxDuration;
         String sort = original.sort;
         // When bit 128 is clear, the passed flag is used as given, so false turns notifications
         // off.
         if ((mask & 128) != 0) {
 newNotificationsEnabled = original.notificationsEnabled;
 }

         List lastSeenEpisodeIds;
            if ((mask & 256) != 0) {
               lastSeenEpisodeIds = original.lastSeenEpisodeIds;
            } else {
 lastSeenEpisodeIds = newLastSeenEpisodeIds;
 }

         long createdAt = original.createdAt;
         long lastMatchEpoch;
         if ((mask & 1024) != 0) {
            lastMatchEpoch = original.lastMatchEpoch;
         } else {
 lastMatchEpoch = newLastMatchEpoch;
 }
      // The new instance goes through the constructor, so sort is checked again there.
      return new SavedSearch(id, newName, query, genres, minDuration, maxDuration, sort, newNotificationsEnabled, lastSeenEpisodeIds, createdAt, lastMatchEpoch);
   }

   @Override
   public boolean equals(Object other) {
      if(this != other) {
         if(!(other instanceof SavedSearch)) {
            return false;
         }

         SavedSearch search = (SavedSearch)other;
         // Reference fields are compared through areEqual, while ints, the boolean and longs use
         // ==.
         if(!NullChecks.areEqual(this.id, search.id)) {
            return false;
         }

         if(!NullChecks.areEqual(this.name, search.name)) {
            return false;
         }

         if(!NullChecks.areEqual(this.query, search.query)) {
            return false;
         }

         if(!NullChecks.areEqual(this.genres, search.genres)) {
            return false;
         }

         if(this.minDuration != search.minDuration) {
            return false;
         }

         if(this.maxDuration != search.maxDuration) {
            return false;
         }

         if(!NullChecks.areEqual(this.sort, search.sort)) {
            return false;
         }

         if(this.notificationsEnabled != search.notificationsEnabled) {
            return false;
         }

         if(!NullChecks.areEqual(this.lastSeenEpisodeIds, search.lastSeenEpisodeIds)) {
            return false;
         }

         if(this.createdAt != search.createdAt) {
            return false;
         }

         if(this.lastMatchEpoch != search.lastMatchEpoch) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      int flagHash;
      if(this.notificationsEnabled) {
         // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
         flagHash = 1231;
      } else {
         flagHash = 1237;
      }

      // Fields are chained in declaration order with multiplier 31, with name and query hashed
      // through combineHash.
      int textHash = Logger.combineHash(Logger.combineHash(this.id.hashCode() * 31, 31, this.name), 31, this.query);
      int sortHash = (Logger.combineHash((((this.genres.hashCode() + textHash) * 31 + this.minDuration) * 31 + this.maxDuration) * 31, 31, this.sort) + flagHash) * 31;
      int seenHash = (this.lastSeenEpisodeIds.hashCode() + sortHash) * 31;
      // Each long is folded to an int by XOR of its high and low 32 bits, as Long.hashCode does.
      return (seenHash + (int)(this.createdAt ^ this.createdAt >>> 32)) * 31 + (int)(this.lastMatchEpoch >>> 32 ^ this.lastMatchEpoch);
   }

   @Override
   public String toString() {
      String id = this.id;
      String name = this.name;
      String query = this.query;
      List genres = this.genres;
      int minDuration = this.minDuration;
      int maxDuration = this.maxDuration;
      String sort = this.sort;
      String notifications;
      // The flag is printed as the text "true" or "false".
      if(this.notificationsEnabled) {
         notifications = "true";
      } else {
         notifications = "false";
      }

      StringBuilder builder = new StringBuilder("SavedSearch(id=");
      builder.append(id);
      builder.append(", name=");
      builder.append(name);
      builder.append(", query=");
      builder.append(query);
      builder.append(", genres=");
      builder.append(genres);
      builder.append(", minDuration=");
      builder.append(minDuration);
      builder.append(", maxDuration=");
      builder.append(maxDuration);
      builder.append(", sort=");
      builder.append(sort);
      builder.append(", notificationsEnabled=");
      builder.append(notifications);
      builder.append(", lastSeenEpisodeIds=");
      builder.append(this.lastSeenEpisodeIds);
      builder.append(", createdAt=");
      builder.append(this.createdAt);
      builder.append(", lastMatchEpoch=");
      builder.append(this.lastMatchEpoch);
      builder.append(")");
      return builder.toString();
   }
}
