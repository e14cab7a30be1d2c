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

    /**
     * The name TemplateWebInterceptor reads it by, as the prefix of its template cache keys.
     */
    default String getBaseUrl() {
        return getSavedValue();
    }
}
