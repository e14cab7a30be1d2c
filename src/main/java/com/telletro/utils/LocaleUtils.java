/*
 * Keeps the current language code in a static field and applies a language to Android resources.
 * updateLocale changes the passed context's resource configuration and the LocalizedManager
 * language. updateResources instead returns a new Context for the language and touches neither of
 * those.
 */
package com.telletro.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.telletro.locale.LocalizedManager;

import java.util.Locale;

public class LocaleUtils {

    /**
     * Shared by all callers; creating an instance resets it to "EN".
     */
    private static String mCurrentLocale = "EN";

    public LocaleUtils() {
        mCurrentLocale = "EN";
    }

    public static String getCurrentLocale() {
        return mCurrentLocale.toUpperCase();
    }

    public static void updateLocale(Context context, String lang) {
        // Stored as passed, with null or empty stored as "EN". getCurrentLocale upper-cases it
        // on read.
        mCurrentLocale = TextUtils.isEmpty(lang) ? "EN" : lang;
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        String lowerCaseLanguage = TextUtils.isEmpty(lang) ? "EN" : lang;
        Locale locale;
        // Matching is case-insensitive here, so "tc" and "Tc" both select Locale.TAIWAN and
        // "zh-Hant". An unknown code such as "fr" selects English, while getCurrentLocale still
        // returns "FR".
        switch (lowerCaseLanguage.toUpperCase()) {
            case "TC":
                locale = Locale.TAIWAN;
                LocalizedManager.setLanguage("zh-Hant");
                break;
            case "SC":
                locale = Locale.CHINA;
                LocalizedManager.setLanguage("zh-Hans");
                break;
            case "EN":
            default:
                locale = Locale.ENGLISH;
                LocalizedManager.setLanguage("en");
        }
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }


    public static Context updateResources(Context context, String language) {
        Locale locale;
        // Only the listed all-upper and all-lower spellings match, so "Tc" falls to English. A
        // null language throws NullPointerException from the String switch.
        switch (language) {
            case "EN":
            case "en":
                locale = Locale.ENGLISH;
                break;
            case "SC":
            case "sc":
                locale = Locale.CHINA;
                break;
            case "tc":
            case "TC":
                locale = Locale.TAIWAN;
                break;
            default:
                locale = Locale.ENGLISH;
        }
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        // Callers must use the returned context; mCurrentLocale and LocalizedManager are not
        // updated here.
        return context.createConfigurationContext(configuration);
    }
}
