// Stand-in for ML Kit's on-device language identifier (language-id, not served). It counts the
// letters of each Unicode script; a script used by one language gives that language, and Latin
// text is told apart by the letters only some languages use. Below the confidence threshold the
// answer is "und".
package com.google.mlkit.nl.languageid.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.languageid.LanguageIdentifier;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class LanguageIdentifierImpl implements LanguageIdentifier {
    private static final int MIN_LETTERS = 3;
    private static final Map<Character.UnicodeScript, String> SCRIPT_LANGUAGES = new HashMap<>();
    // Letters used by one Latin-script language (or few); index i of LATIN_MARKS goes with LATIN_TAGS[i].
    private static final String[] LATIN_MARKS = {"ñ¿¡", "ßäöü", "å", "øæ", "çœèêëîïûù", "ãõ", "ąęłńśźż", "čřůěš", "ğış", "őű", "ășțâ", "ìò", "ð"};
    private static final String[] LATIN_TAGS = {"es", "de", "sv", "da", "fr", "pt", "pl", "cs", "tr", "hu", "ro", "it", "is"};

    static {
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.HAN, "zh");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.HIRAGANA, "ja");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.KATAKANA, "ja");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.HANGUL, "ko");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.CYRILLIC, "ru");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.GREEK, "el");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.ARABIC, "ar");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.HEBREW, "iw");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.DEVANAGARI, "hi");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.BENGALI, "bn");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.TAMIL, "ta");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.THAI, "th");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.GEORGIAN, "ka");
        SCRIPT_LANGUAGES.put(Character.UnicodeScript.ARMENIAN, "hy");
    }

    private static final float DEFAULT_THRESHOLD = 0.5f;
    private final float confidenceThreshold;
    // The options it was built with (recorded in its creation event), and the model pool it holds.
    public final Object u;
    public final AtomicReference<Object> s;

    public LanguageIdentifierImpl(float confidenceThreshold) {
        this.confidenceThreshold = confidenceThreshold;
        this.u = null;
        this.s = new AtomicReference<>();
    }

    /** As built by the app's identifier component: options, model pool, event logger, executor. */
    public LanguageIdentifierImpl(Object options, Object pool, Object logger, Executor executor) {
        this.confidenceThreshold = options instanceof k4.a_2 && ((k4.a_2) options).a != null ? ((k4.a_2) options).a : DEFAULT_THRESHOLD;
        this.u = options;
        this.s = new AtomicReference<>(pool);
    }

    /** The confidence threshold as it goes into the identifier's options record. */
    public static Float d(Float threshold) {
        return threshold;
    }

    @Override
    public Task<String> identifyLanguage(String text) {
        // The task is already complete when returned, worked out on the calling thread; ML Kit
        // completes it later, off the caller.
        return Tasks.forResult(identify(text));
    }

    String identify(String text) {
        Map<Character.UnicodeScript, Integer> counts = new HashMap<>();
        int letters = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (!Character.isLetter(cp)) continue;
            letters++;
            counts.merge(Character.UnicodeScript.of(cp), 1, Integer::sum);
        }
        if (letters < MIN_LETTERS) return UNDETERMINED_LANGUAGE_TAG;
        Character.UnicodeScript top = null;
        int topCount = 0;
        for (Map.Entry<Character.UnicodeScript, Integer> e : counts.entrySet()) {
            if (e.getValue() > topCount) {
                top = e.getKey();
                topCount = e.getValue();
            }
        }
        // Confidence is the top script's share of letters, not a model probability as in ML Kit:
        // "Hello мир" gives 5 of 8 letters, 0.625, which passes 0.5.
        if ((float) topCount / letters < confidenceThreshold) return UNDETERMINED_LANGUAGE_TAG;
        // Japanese text mixes kana with Han characters; any kana marks it as Japanese.
        if (top == Character.UnicodeScript.HAN && (counts.containsKey(Character.UnicodeScript.HIRAGANA) || counts.containsKey(Character.UnicodeScript.KATAKANA))) {
            return "ja";
        }
        if (top != Character.UnicodeScript.LATIN) {
            // Each script gives one fixed tag, so all Cyrillic is "ru", unlike ML Kit's model,
            // which tells such languages apart.
            String tag = SCRIPT_LANGUAGES.get(top);
            return tag != null ? tag : UNDETERMINED_LANGUAGE_TAG;
        }
        String lower = text.toLowerCase();
        int[] marks = new int[LATIN_MARKS.length];
        int marked = 0;
        int best = -1;
        for (int i = 0; i < lower.length(); i++) {
            for (int m = 0; m < LATIN_MARKS.length; m++) {
                // For example, "straße über" counts ß and ü for German, giving "de"; on a tie, the
                // language that reached that count first wins.
                if (LATIN_MARKS[m].indexOf(lower.charAt(i)) >= 0) {
                    marks[m]++;
                    marked++;
                    if (best < 0 || marks[m] > marks[best]) best = m;
                }
            }
        }
        // Latin text with none of those letters is taken as English.
        return marked == 0 ? "en" : LATIN_TAGS[best];
    }
}
