/*
 * Decides whether an error code is one of a fixed set of thirteen strings fetched from
 * StringIndexer under the keys "1616" through "1628".
 */
package app.security.codes;

import android.text.TextUtils;

import kdkj.strings.StringIndexer;

public class ErrorCodeValidator {
    public static boolean isKnownCode(String code) {
        // Null or empty input returns false before any lookup, which also keeps code.equals from
        // being called on null.
        if (TextUtils.isEmpty(code)) return false;

        // The comparison is exact and case-sensitive, and it stops at the first match.
        return code.equals(StringIndexer._getString("1616"))
                || code.equals(StringIndexer._getString("1617"))
                || code.equals(StringIndexer._getString("1618"))
                || code.equals(StringIndexer._getString("1619"))
                || code.equals(StringIndexer._getString("1620"))
                || code.equals(StringIndexer._getString("1621"))
                || code.equals(StringIndexer._getString("1622"))
                || code.equals(StringIndexer._getString("1623"))
                || code.equals(StringIndexer._getString("1624"))
                || code.equals(StringIndexer._getString("1625"))
                || code.equals(StringIndexer._getString("1626"))
                || code.equals(StringIndexer._getString("1627"))
                || code.equals(StringIndexer._getString("1628"));
    }

}
