/*
 * Row holder for episode entries of PodcastResultsAdapter. The constructor looks up each child
 * view once. formatDate turns a raw date string into display text using the adapter's shared
 * DATE_FORMATS and OUTPUT_FORMAT. updateSelection switches the row between normal and selection
 * mode based on whether the adapter's selection set is empty.
 */
package app.podcast;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelix.bbcradioplayer.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;
import recycler.EpisodeViewHolder;

public final class EpisodeViewHolder6 extends EpisodeViewHolder {
    public final PodcastResultsAdapter adapter;
    public final TextView dateView;
    public final TextView descriptionView;
    public final TextView durationView;
    public final View indicatorEnd;
    public final View indicatorStart;
    public final ImageView artworkView;
    public final CheckBox checkBox;
    public final View placeholderView;
    public final TextView titleView;

    public EpisodeViewHolder6(PodcastResultsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // findViewById yields null for ids the inflated layout lacks, so updateSelection checks
        // the checkbox, placeholder and indicator views for null before use.
        this.indicatorStart = itemView.findViewById(R.id.item_indicator_start);
        this.indicatorEnd = itemView.findViewById(R.id.item_indicator_end);
        View found = itemView.findViewById(R.id.episode_title);
        this.titleView = (TextView) found;
        found = itemView.findViewById(R.id.episode_date);
        this.dateView = (TextView) found;
        found = itemView.findViewById(R.id.episode_duration);
        this.durationView = (TextView) found;
        this.placeholderView = itemView.findViewById(R.id.item_checkbox_placeholder);
        this.descriptionView = (TextView) itemView.findViewById(R.id.episode_description);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.item_checkbox);
        this.artworkView = (ImageView) itemView.findViewById(R.id.episode_artwork);
    }

    // Formats with the first date format that parses; otherwise returns the cleaned-up input.
    public static String formatDate(String dateString) {
        Iterator iterator = PodcastResultsAdapter.DATE_FORMATS.iterator();
        Date parsedDate = null;

        // Formats are tried in list order, and a ParseException only moves on to the next one, so
        // the earliest format that parses wins.
        while (iterator.hasNext()) {
            DateFormat format = (SimpleDateFormat) iterator.next();

            try {
                parsedDate = format.parse(dateString);
            } catch (ParseException e) {
                parsedDate = null;
            }

            if (parsedDate != null) {
                break;
            }
        }

        Date bestDate = parsedDate;
        // Cleanup runs whether or not a format matched, but its result is used only when none did.
        String cleaned = StringsKt.trim(dateString).toString();
        // Worked example: "Tue,   Foo 12 UTC 7" loses " UTC", then its comma spacing becomes a
        // single space, then the trailing " 7" is dropped, giving "Tue, Foo 12".
        Pattern zonePattern = Pattern.compile("\\s+(GMT|UTC|UT)", 66);
        cleaned = zonePattern.matcher(cleaned).replaceAll("");
        Pattern commaPattern = Pattern.compile(",\\s+");
        cleaned = commaPattern.matcher(cleaned).replaceAll(", ");
        Pattern trailingNumberPattern = Pattern.compile("\\s+\\d{1,2}$");
        cleaned = trailingNumberPattern.matcher(cleaned).replaceAll("");
        cleaned = StringsKt.trim(cleaned).toString();
        String formatted;

        if (bestDate != null) {
            formatted = PodcastResultsAdapter.OUTPUT_FORMAT.format(bestDate);
        } else {
            formatted = null;
        }

        if (formatted == null) {
            formatted = cleaned;
        }

        return formatted;
    }

    public final void updateSelection(boolean isSelected) {
        // Selection mode depends on the whole adapter, not this row. Once any item is selected,
        // every bound row shows its checkbox and hides the placeholder.
        boolean isSelectionActive = !adapter.selection.isEmpty();
        if (checkBox != null) {
            checkBox.setVisibility(isSelectionActive ? View.VISIBLE : View.GONE);
        }

        if (checkBox != null) {
            checkBox.setChecked(isSelected);
        }

        if (placeholderView != null) {
            placeholderView.setVisibility(isSelectionActive ? View.GONE : View.VISIBLE);
        }

        // The indicators shift by 12 dp while selecting, for example 24 px at density 2.0, and
        // return to 0 otherwise.
        float translationPx = isSelectionActive ? 12.0F * this.itemView.getResources().getDisplayMetrics().density : 0.0F;
        if (indicatorStart != null) {
            indicatorStart.setTranslationX(translationPx);
        }

        if (indicatorEnd != null) {
            indicatorEnd.setTranslationX(translationPx);
        }

    }
}
