/*
 * Builds, once when the class loads, a shared list holding one each of the English, ZhHans and
 * ZhHant sources, in that order.
 */
package app.ekyc.support;

import com.telletro.ekyc.i18n.StringKey;
import i18n.AdaptedStringSource;

import java.util.ArrayList;
import java.util.List;

public class StringProviders {
    public final static List<AdaptedStringSource<StringKey>> providers = new ArrayList<AdaptedStringSource<StringKey>>();

    static {
        providers.add(new EnglishStrings());
        providers.add(new ZhHansStrings());
        providers.add(new ZhHantStrings());
    }
}
