package app.locale.zhhans;

import com.telletro.locale.SupportedLocale;

import java.util.ArrayList;

/**
 * This class is for storing all supported application locales
 */
public abstract class SupportedLocales {
    /**
     * Order of addition is English, simplified Chinese, then traditional Chinese.
     */
    public static final ArrayList<SupportedLocale> locales;

    static {
        locales = new ArrayList<SupportedLocale>();
        locales.add(new EnglishLocale());
        locales.add(new ZhHansLocale());
        locales.add(new TraditionalChineseLocale());
    }
}
