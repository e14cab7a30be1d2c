package language;

import android.content.Context;

import java.util.Locale;

/**
 * The language the app shows, read from the locale of the given context's resources.
 */
public final class LanguageManager {

    private final Locale locale;

    private LanguageManager(Context context) {
        Locale current = context != null
                ? context.getResources().getConfiguration().getLocales().get(0) : null;
        this.locale = current != null ? current : Locale.US;
    }

    public static LanguageManager get(Context context) {
        return new LanguageManager(context);
    }

    public static LanguageManager getInstance(Context context) {
        return get(context);
    }

    /** Language code alone, e.g. "en". */
    public String getLanguageCode() {
        return locale.getLanguage();
    }

    /** Locale id with the country, e.g. "en_HK". */
    public String getSelectedLanguage() {
        return locale.toString();
    }
}
