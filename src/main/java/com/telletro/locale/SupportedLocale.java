package com.telletro.locale;

/**
 * The language/locale that this SDK supports.
 *
 */
public interface SupportedLocale<E extends Enum<?>> {

    /**
     * get the name representing this locale
     * @return name
     */
    String getName();

    /***
     * check whether the ID exists
     * @param key
     * @param content content in this locale
     * @return true/false
     */
    boolean containLocale(E key , String content);

    /**
     * Uses the same enum key type E as the other methods; LocalizedManager binds E to StringKey.
     */
    void updateLocaleContent(E key , String newContent);


    /***
     * get the localized content given the key
     * @param key
     * @return  content in this locale
     */
    String getAdaptedDisplay(E key , String formatContent);

}
