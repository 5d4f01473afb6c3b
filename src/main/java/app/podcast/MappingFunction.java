/*
 * Single-argument functions over strings and list items; each static constant fixes one variant,
 * so invoke takes the matching branch. The text variants trim, test for blankness, strip
 * punctuation, and in the normalising forms remove diacritics and lower-case. Other variants read
 * fields from Pair, Triple, Podcast or list-item types, negate a saved-at value, or log a data
 * item. Most branches cast their argument without checking, so a wrong input type throws
 * ClassCastException.
 */
package app.podcast;

import app.work.Logger;
import java.text.Normalizer;
import java.util.Locale;
import java.util.regex.Pattern;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.Triple;

// Small one-argument mappers over strings and list items, selected by variant.
public final class MappingFunction extends Lambda implements Function1 {
    public final int variant;

    public static final MappingFunction IGNORE_STRING;

    public static final MappingFunction NEGATE_FIRST;

    public static final MappingFunction STRIP_PUNCTUATION;

    public static final MappingFunction NORMALIZE_TEXT;

    public static final MappingFunction TRIM_TEXT;

    public static final MappingFunction NOT_BLANK;

    /**
     * Variant 6: takes a Pair and returns the title of the Episode held as its first element.
     */
    public static final MappingFunction GET_FIELD_P;

    public static final MappingFunction GET_NESTED_P;

    public static final MappingFunction GET_P;

    public static final MappingFunction TRIM_STRING;

    public static final MappingFunction NOT_BLANK_STRING;

    /**
     * Variant 11: yields an episode id or null rather than text.
     */
    public static final MappingFunction EXTRACT_PLAIN_TEXT;

    /**
     * Variant 12: true exactly when the item is an EpisodeItem.
     */
    public static final MappingFunction IS_TYPED_TEXT;

    public static final MappingFunction IS_EPISODE;

    public static final MappingFunction SENTENCE_END_TRIM;

    public static final MappingFunction MATCHED_GROUP;

    public static final MappingFunction TRIM_NON_NULL;

    public static final MappingFunction NOT_BLANK_TITLE;

    public static final MappingFunction LOG_PHONE_STATE;

    /**
     * i is the arity passed to Lambda, 1 for every constant below; j selects the branch in invoke.
     */
    public MappingFunction(int i, int j) {
        super(i);
        variant = j;
    }

    @Override
    public final Object invoke(Object param) {
        String s2;
        switch (variant) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1: {
                // Negating savedAt means an ascending ordering on this value puts the most
                // recently saved entries first.
                return -DownloadRecorder.savedAt((EpisodeEntry) param);
            }
            case 2: {
                // Example: "Hello, world!" becomes "Hello  world ", then "Hello world ", then
                // "Hello world". Letters in any script survive, but among digits only ASCII 0-9
                // do.
                String pattern = Pattern.compile("[^\\p{L}0-9\\s]").matcher(((String)param)).replaceAll(" ");
                String trim = Pattern.compile("\\s+").matcher(pattern).replaceAll(" ");
                String t = StringsKt.trim((CharSequence) trim).toString();
                return t;
            }
            case 3: {
                // Example: "Café Déjà-vu!" is decomposed so the accents become combining marks,
                // which are removed, giving "Cafe Deja-vu!", then "Cafe Deja vu" and finally "cafe
                // deja vu". Lower-casing uses the default locale, so results can differ between
                // locales.
                s2 = Normalizer.normalize(((String)param), Normalizer.Form.NFD);
                String repl = Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(s2).replaceAll("");
                String repl2 = Pattern.compile("[^\\p{L}0-9\\s]").matcher(repl).replaceAll(" ");
                String trim2 = Pattern.compile("\\s+").matcher(repl2).replaceAll(" ");
                String t2 = StringsKt.trim((CharSequence) trim2).toString();
                String locale = t2.toLowerCase(Locale.getDefault());
                return locale;
            }
            case 4: {
                return StringsKt.trim((CharSequence) param).toString();
            }
            case 5: {
                return Boolean.valueOf(!StringsKt.isBlank(((String)param)));
            }
            case 6: {
                // param must be a kotlin.Pair whose first holds an Episode; any other type throws
                // ClassCastException.
                return ((Episode) ((Pair) param).getFirst()).title;
            }
            case 7: {
                return ((Podcast) ((Pair) param).getSecond()).podcastTitle;
            }
            case 8: {
                return (((Podcast)param).podcastTitle);
            }
            case 9: {
                return StringsKt.trim((CharSequence) param).toString();
            }
            case 10: {
                return Boolean.valueOf(!StringsKt.isBlank(((String)param)));
            }
            case 11: {
                // Returns the episode id for an EpisodeItem, and null for any other item or for an
                // EpisodeItem without an episode.
                Episode e = (param instanceof EpisodeItem) ? ((EpisodeItem)param).episode : null;
                return ((e != null) ? e.id : null);
            }
            case 12: {
                return (param instanceof EpisodeItem) ? Boolean.TRUE : Boolean.FALSE;
            }
            case 13: {
                // True only for a SectionItem whose title is exactly "Episode"; the comparison is
                // case-sensitive.
                return (!(param instanceof SectionItem)) ? Boolean.FALSE : Intrinsics.areEqual(((SectionItem)param).title, "Episode") ? Boolean.TRUE : Boolean.FALSE;
            }
            case 14: {
                // Example: a Triple whose first element is "  Great show?! " yields "Great show",
                // because trailing runs of any mix of '.', '!' and '?' are removed. The cast
                // requires the first element to be a String.
                s2 = StringsKt.trim((CharSequence) (String) ((Triple) param).getFirst()).toString();
                return StringsKt.trimEnd(s2, new char[]{'.', '!', '?'});
            }
            case 15: {
                return ((M4.e) param).a.group();
            }
            case 16: {
                return StringsKt.trim((CharSequence) param).toString();
            }
            case 17: {
                return StringsKt.isBlank(((String)param)) ? Boolean.FALSE : Boolean.TRUE;
            }
            case 18: {
                // Logs the path of the data item's URI and returns Unit, so the caller gets no
                // value.
                Logger.logDebug("Phone state pushed path=", ((com.google.android.gms.wearable.DataItem) param).getUri().getPath(), "WearAppStateSync");
                return Unit.INSTANCE;
            }
            default: {
                // Strip diacritics, then remove punctuation and collapse whitespace
                s2 = Normalizer.normalize(((String)param), Normalizer.Form.NFD);
                String stripped = Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(s2).replaceAll("");
                return (String) STRIP_PUNCTUATION.invoke(stripped);
            }
        }
    }
    static {
        IGNORE_STRING = new MappingFunction(1, 0);
        NEGATE_FIRST  = new MappingFunction(1, 1);
        STRIP_PUNCTUATION = new MappingFunction(1, 2);
        NORMALIZE_TEXT = new MappingFunction(1, 3);
        TRIM_TEXT = new MappingFunction(1, 4);
        NOT_BLANK = new MappingFunction(1, 5);
        GET_FIELD_P = new MappingFunction(1, 6);
        GET_NESTED_P = new MappingFunction(1, 7);
        GET_P = new MappingFunction(1, 8);
        TRIM_STRING   = new MappingFunction(1, 9);
        NOT_BLANK_STRING = new MappingFunction(1, 10);
        EXTRACT_PLAIN_TEXT = new MappingFunction(1, 11);
		IS_TYPED_TEXT = new MappingFunction(1, 12);
        IS_EPISODE   = new MappingFunction(1, 13);
        SENTENCE_END_TRIM = new MappingFunction(1, 14);
        MATCHED_GROUP = new MappingFunction(1, 15);
        TRIM_NON_NULL = new MappingFunction(1, 16);
        NOT_BLANK_TITLE = new MappingFunction(1, 17);
        LOG_PHONE_STATE = new MappingFunction(1, 18);
    }
}
