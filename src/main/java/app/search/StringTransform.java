/*
 * One-argument string mappers picked by $id and shared as constants for join helpers. Ids 0, 1, 4
 * and any other unlisted id give "?", id 2 returns the input unchanged, and id 3 appends "*".
 */
package app.search;

import functions.Callback;

import kotlin.jvm.internal.Intrinsics;
import runtime.LambdaBase;

// Each instance turns a string into a SQL placeholder or a search term, chosen by $id.
public final class StringTransform extends LambdaBase implements Callback {
    /**
     * EpisodeChunkLoader uses QUESTION_FTS and QUESTION_META to emit one placeholder per episode
     * id.
     */
    public static final StringTransform QUESTION_FTS = new StringTransform(1, 0);
    public static final StringTransform QUESTION_META = new StringTransform(1, 1);
    public static final StringTransform IDENTITY = new StringTransform(1, 2);
    public static final StringTransform WILDCARD_SUFFIX = new StringTransform(1, 3);
    public static final StringTransform QUESTION_MARK = new StringTransform(1, 4);
    /**
     * Id 5 has no case of its own, so it falls to default and also gives "?".
     */
    public static final StringTransform PLACEHOLDER = new StringTransform(1, 5);
    public final int $id;

    public StringTransform(int arity, int id) {
        super(arity);
        this.$id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
            case 1:
            case 4:
            default:
                // The input is still null-checked even though only "?" is returned.
                Intrinsics.checkNotNullParameter((String) obj, "it");
                return "?";
            case 2:
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "it");
                return text;
            case 3:
                String term = (String) obj;
                Intrinsics.checkNotNullParameter(term, "it");
                // For example, "pod" becomes "pod*".
                return term.concat("*");
        }
    }
}
