/*
 * Collects three string sources into one shared static list, filled once when the class
 * initializes, in registration order.
 */
package app.locale;

import com.telletro.locale.StringKey;
import com.telletro.locale.SupportedLocale;

import java.util.ArrayList;
import java.util.List;

public class LocaleRegistry {

    public final static List<SupportedLocale<StringKey>> locales = new ArrayList<>();

    static {

        locales.add(new UiStringLocale());
        locales.add(new LocaleStringsOne());
        locales.add(new LocaleStringsTwo());
    }
}
