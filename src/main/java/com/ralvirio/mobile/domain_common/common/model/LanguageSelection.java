package com.ralvirio.mobile.domain_common.common.model;

import java.util.List;

/**
 * The "languageSelection" rule: whether the market offers more than one language, and the languages
 * it offers. A chosen language is stored as the JSON of one SupportedLanguages entry.
 */
public class LanguageSelection {

    private boolean multiLanguageSupported;
    private List<SupportedLanguages> supportedLanguages;

    public boolean isMultiLanguageSupported() {
        return multiLanguageSupported;
    }

    public List<SupportedLanguages> getSupportedLanguages() {
        return supportedLanguages;
    }

    public static class SupportedLanguages {
        /** Language code, e.g. "en". */
        private String key;
        /** Content key of the language's name. */
        private String value;
        /** Name shown for the language. */
        private String label;
        /** Locale id sent to the web flows, e.g. "en_HK". */
        private String countrySpecificLocaleId;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        public String getCountrySpecificLocaleId() {
            return countrySpecificLocaleId;
        }
    }
}
