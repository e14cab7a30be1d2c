/*
 * Looks up capture-screen texts by key in the language set through setLanguage, which starts as
 * "en". The three string sources are built lazily on first use. getString takes the text from the
 * source whose name matches the language, ignoring case. When no source matches, or the matching
 * one has no text for the key, it asks the first source, English.
 */
package com.telletro.ekyc.i18n;

import app.ekyc.support.EnglishStrings;
import app.ekyc.support.ZhHansStrings;
import app.ekyc.support.ZhHantStrings;
import i18n.AdaptedStringSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The capture screens' texts in the current language (English, zh-Hant or zh-Hans); a key the
 * current language lacks falls back to English.
 */
public class LocalizedStrings {

    private static List<AdaptedStringSource<StringKey>> sources;
    private static String language = "en";

    private static synchronized List<AdaptedStringSource<StringKey>> sources() {
        if (sources == null) {
            sources = new ArrayList<>();
            sources.add(new EnglishStrings());
            sources.add(new ZhHantStrings());
            sources.add(new ZhHansStrings());
        }
        return sources;
    }

    public static void setLanguage(String lang) {
        language = lang;
    }

    public static String getString(StringKey key) {
        String text = null;
        for (AdaptedStringSource<StringKey> source : sources()) {
            if (source.getName().equalsIgnoreCase(language)) {
                text = source.getAdaptedDisplay(key, null);
            }
        }
        // Index 0 is English because sources() adds it first; a key that English also lacks yields
        // null.
        if (text == null) {
            text = sources().get(0).getAdaptedDisplay(key, null);
        }
        return text;
    }

    public static String get(StringKey key) {
        return getString(key);
    }
}
