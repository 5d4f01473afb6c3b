// Stand-in for ML Kit's LanguageIdentification entry point (language-id, not served).
package com.google.mlkit.nl.languageid;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

public final class LanguageIdentification {
    private LanguageIdentification() {}

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifierImpl(0.5f);
    }
}
