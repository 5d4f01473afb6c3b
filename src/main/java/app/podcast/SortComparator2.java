/*
 * Comparator whose sort key and direction come from the mode: 0 sorts Triples ascending by their
 * third value, 1 sorts them by the Double second value highest first, 2 orders ScheduleEntry by
 * start time, 3 orders Podcast by title ignoring case, 4 orders Episode by parsed publish date
 * oldest first, and 5 or any other mode newest first.
 */
package app.podcast;

import java.util.Comparator;
import java.util.Locale;
import kotlin.comparisons.ComparisonsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Triple;

public final class SortComparator2 implements Comparator {
  public final int mode;

  public SortComparator2(int i) {
    this.mode = i;
  }

  public final int compare(Object obj, Object obj2) {
    switch (this.mode) {
      case 0:
        return ComparisonsKt.compareValues((Comparable) ((Triple) obj).getThird(), (Comparable) ((Triple) obj2).getThird());
      case 1:
        // Arguments are swapped for descending order: seconds of 2.0 and 5.0 give
        // compareValues(5.0, 2.0) = 1, so the 5.0 triple sorts first.
        return ComparisonsKt.compareValues((Double) ((Triple) obj2).getSecond(), (Double) ((Triple) obj).getSecond());
      case 2:
        return ComparisonsKt.compareValues(((ScheduleEntry) obj).startTimeMs, ((ScheduleEntry) obj2).startTimeMs);
      case 3: {
        // Lowercasing with Locale.ROOT keeps the order the same whatever the device locale is.
        Locale locale = Locale.ROOT;
        String firstTitle = ((Podcast) obj).title.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(firstTitle, "toLowerCase(...)");
        String secondTitle = ((Podcast) obj2).title.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(secondTitle, "toLowerCase(...)");
        return ComparisonsKt.compareValues(firstTitle, secondTitle);
      }
      case 4: {
        Episode episode = (Episode) obj;
        FeedDateParser parser = SortKeys.parser;
        return ComparisonsKt.compareValues(SortKeys.parseDateMillis(episode.pubDate), SortKeys.parseDateMillis(((Episode) obj2).pubDate));
      }
      case 5: {
        Episode episode = (Episode) obj2;
        FeedDateParser parser = SortKeys.parser;
        return ComparisonsKt.compareValues(SortKeys.parseDateMillis(episode.pubDate), SortKeys.parseDateMillis(((Episode) obj).pubDate));
      }
      default: {
        Episode episode = (Episode) obj2;
        FeedDateParser parser = SortKeys.parser;
        return ComparisonsKt.compareValues(SortKeys.parseDateMillis(episode.pubDate), SortKeys.parseDateMillis(((Episode) obj).pubDate));
      }
    }
  }
}
