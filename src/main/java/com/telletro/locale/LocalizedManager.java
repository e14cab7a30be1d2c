package com.telletro.locale;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import i18n.BaseAmountEntryUseCase;

import app.locale.zhhans.SupportedLocales;

/**
 * All state is static and shared across the process. The display language is held inside
 * i18nManager, and the voice over language is kept separately in voLanguage, so the two can
 * differ.
 */
public final class LocalizedManager {
    /**
     * Stays "en" until setVoLanguage is called; setLanguage never changes it.
     */
    private static String voLanguage = "en";
    private static BaseAmountEntryUseCase i18nManager
            = new BaseAmountEntryUseCase(SupportedLocales.locales);

    /**
     * Multilingual messages that are missing
     * @return  missing messages of all locales
     */
    public static Collection<String> getMissingLocaleMessages() {
        List<String> missingMessages = new ArrayList<>();
        // Unchecked cast of the key set. Results are appended locale by locale in key set order,
        // and a message missing from several locales appears once per locale.
        for (String localeName : (Set<String>) i18nManager.locales.keySet()) {
            missingMessages.addAll(i18nManager.getMissingMessages(localeName));
        }
        return missingMessages;
    }

    /**
     * Return a localized string in the current language for onscreen display
     *
     * @param key        key that indicates the string id
     * @return           message in target language associated with the key
     */
    public static String getString(StringKey key) {
        // currentLocale is read on every call, so a later setLanguage affects the next lookup.
        return i18nManager.getLocalizedString(key, i18nManager.currentLocale);
    }

    /**
     * Return a localized string used for Voice Over
     * in the voice over language
     *
     * @param key        key that indicates the string id
     * @return           message in target language associated with the key
     */
    public static String getVoString(StringKey key) {
        // voLanguage is turned into a locale on every call, so a value stored by setVoLanguage
        // only takes effect here.
        return i18nManager.getLocalizedString(key, i18nManager.getLocale(voLanguage));
    }

    /**
     * Reset the given locales
     *
     * @param supportedLocales locales to reset
     */
    public static void resetAllLocales(List<SupportedLocale<StringKey>> supportedLocales) {
        // A null list throws NullPointerException; an empty list leaves every locale untouched.
        for (SupportedLocale<StringKey> locale : supportedLocales) {
            i18nManager.resetLocale(locale);
        }
    }

    /***
     * set the current target language
     * @param language      tag representing the target language.
     */
    public static void setLanguage(String language) {
        i18nManager.setLanguage(language);
    }


    /***
     * set the current language for voice over
     * @param language      tag representing the target language.
     */
    public static void setVoLanguage(String language) { voLanguage = language; }

    /**
     * Return a localized string in a given language
     *
     * @param key        key that indicates the string id
     * @param language   tag representing the target language
     * @return           message in target language associated with the key
     */
    public static String getString(StringKey key, String language) {
        SupportedLocale<StringKey> temp
                = i18nManager.getLocale(language);
        return i18nManager.getLocalizedString(key, temp);
    }

}
