// Stand-in for the eKYC vendor's locale manager (renamed i18n.BaseAmountEntryUseCase; no registry serves it): holds the supported
// locales by name and the current one, and reads a key's text from a locale. Called members only (com.telletro.locale.LocalizedManager).
package i18n;

import com.telletro.locale.StringKey;
import com.telletro.locale.SupportedLocale;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BaseAmountEntryUseCase {

    /** The supported locales by name, in the order given (the first is the default). */
    public final Map<String, SupportedLocale> locales = new LinkedHashMap<>();
    public SupportedLocale currentLocale;

    public BaseAmountEntryUseCase(List<? extends SupportedLocale> supportedLocales) {
        for (SupportedLocale locale : supportedLocales) {
            locales.put(locale.getName(), locale);
        }
        currentLocale = supportedLocales.isEmpty() ? null : supportedLocales.get(0);
    }

    /** The locale of that name; an unknown name gives the default (first) locale. */
    public SupportedLocale getLocale(String language) {
        SupportedLocale locale = locales.get(language);
        return locale != null ? locale : locales.values().iterator().next();
    }

    public void setLanguage(String language) {
        currentLocale = getLocale(language);
    }

    /** Puts the given locale in place of the registered one of the same name (and of the current one, if that is it). */
    public void resetLocale(SupportedLocale locale) {
        locales.put(locale.getName(), locale);
        if (currentLocale != null && currentLocale.getName().equals(locale.getName())) {
            currentLocale = locale;
        }
    }

    @SuppressWarnings("unchecked")
    public String getLocalizedString(StringKey key, SupportedLocale locale) {
        return locale.getAdaptedDisplay(key, null);
    }

    /** The keys that the named locale has no text for. */
    @SuppressWarnings("unchecked")
    public List<String> getMissingMessages(String localeName) {
        List<String> missing = new ArrayList<>();
        SupportedLocale locale = getLocale(localeName);
        for (StringKey key : StringKey.values()) {
            if (!locale.containLocale(key, null)) {
                missing.add(key.name());
            }
        }
        return missing;
    }
}
