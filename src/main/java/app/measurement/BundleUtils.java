/*
 * Static Bundle helpers: one reads a key with a type check and a fallback, the other stores a
 * value under one fixed key, choosing the put method by the value's runtime type.
 */
package app.measurement;

import android.os.Bundle;

import kdkj.strings.StringIndexer;

public final class BundleUtils {
    /**
     * Absent or null entries yield defaultValue; a present value of the wrong type throws rather
     * than returning null.
     */
    public static <T> T getValue(Bundle bundle, String element, Class<T> clazz, T defaultValue) {
        Object obj = bundle.get(element);
        if (obj == null) {
            return defaultValue;
        }
        if (clazz.isAssignableFrom(obj.getClass())) {
            return (T) obj;
        }
        throw new IllegalStateException(String.format(StringIndexer._getString("6407"), new Object[]{element, clazz.getCanonicalName(), obj.getClass().getCanonicalName()}));
    }

    /**
     * An Integer, for example, matches neither numeric branch and is stored as its string form.
     */
    public static void putValue(Bundle bundle, Object obj) {
        String key = StringIndexer._getString("6408");
        if (obj instanceof Double) {
            bundle.putDouble(key, ((Double) obj).doubleValue());
        } else if (obj instanceof Long) {
            bundle.putLong(key, ((Long) obj).longValue());
        } else {
            bundle.putString(key, obj.toString());
        }
    }
}
