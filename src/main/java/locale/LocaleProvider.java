package locale;

/**
 * Gives the locale the user picked, as saved (see SessionPrefs). getLocale and currentLocale are
 * the names the request interceptors read it by.
 */
public interface LocaleProvider {

    String getSavedValue();

    default String getLocale() {
        return getSavedValue();
    }

    default String currentLocale() {
        return getSavedValue();
    }

    default String getLanguage() {
        return getSavedValue();
    }
}
