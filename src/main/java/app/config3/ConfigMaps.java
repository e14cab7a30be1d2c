/*
 * Builds string-to-string HashMaps whose keys and fixed values come from StringIndexer lookups by
 * numeric id. Caller arguments are inserted either as given or joined to a looked-up prefix and
 * tail. Each call allocates a new mutable map, so a caller may change its result without affecting
 * later calls. The methods share no state and differ only in which ids they read and where
 * arguments go. If any two looked-up keys in one method were equal, the later put would replace
 * the earlier, leaving fewer entries than puts.
 */
package app.config3;

import java.util.HashMap;
import java.util.Map;

import kdkj.strings.StringIndexer;

public class ConfigMaps {
    /**
     * Four fixed pairs plus the argument under a fifth key.
     */
    public static HashMap<String, String> createEntriesWith(String value) {
        HashMap<String, String> result = new HashMap<>();
        result.put(StringIndexer._getString("4552"), StringIndexer._getString("4553"));
        result.put(StringIndexer._getString("4554"), StringIndexer._getString("4555"));
        result.put(StringIndexer._getString("4556"), StringIndexer._getString("4557"));
        result.put(StringIndexer._getString("4558"), StringIndexer._getString("4559"));
        // A null argument is stored as a null value, which HashMap permits.
        result.put(StringIndexer._getString("4560"), value);
        return result;
    }

    /**
     * Three entries, none of them taken from an argument.
     */
    public static HashMap<String, String> createStatusEntries() {
        HashMap<String, String> result = new HashMap<>();
        String firstKey = StringIndexer._getString("4561");
        // This value is looked up once and reused, so the first two keys map to the same string
        // instance.
        String sharedValue = StringIndexer._getString("4562");
        result.put(firstKey, sharedValue);
        result.put(StringIndexer._getString("4563"), sharedValue);
        result.put(StringIndexer._getString("4564"), StringIndexer._getString("4565"));
        return result;
    }

    /**
     * Eight fixed pairs with no arguments; the result depends only on what StringIndexer returns
     * for these ids.
     */
    public static HashMap<String, String> createLabelEntries() {
        HashMap<String, String> result = new HashMap<>();
        result.put(StringIndexer._getString("4566"), StringIndexer._getString("4567"));
        result.put(StringIndexer._getString("4568"), StringIndexer._getString("4569"));
        result.put(StringIndexer._getString("4570"), StringIndexer._getString("4571"));
        result.put(StringIndexer._getString("4572"), StringIndexer._getString("4573"));
        result.put(StringIndexer._getString("4574"), StringIndexer._getString("4575"));
        result.put(StringIndexer._getString("4576"), StringIndexer._getString("4577"));
        result.put(StringIndexer._getString("4578"), StringIndexer._getString("4579"));
        result.put(StringIndexer._getString("4580"), StringIndexer._getString("4581"));
        return result;
    }

    /**
     * Stores the argument twice: once after the looked-up prefix, and once wrapped between that
     * prefix and a looked-up tail.
     */
    public static Map<String, String> createSuffixedEntries(String value) {
        HashMap<String, String> result = new HashMap<>();
        result.put(StringIndexer._getString("4582"), StringIndexer._getString("4583"));
        result.put(StringIndexer._getString("4584"), StringIndexer._getString("4585"));
        String prefix = StringIndexer._getString("4586");
        // String concatenation turns a null value into the text "null", so a null argument yields
        // prefix + "null" here, not a null entry.
        String prefixedValue = prefix + value;
        result.put(StringIndexer._getString("4587"), prefixedValue);
        result.put(StringIndexer._getString("4588"), StringIndexer._getString("4589"));
        result.put(StringIndexer._getString("4590"), StringIndexer._getString("4591"));
        result.put(StringIndexer._getString("4592"), StringIndexer._getString("4593"));
        String tail = StringIndexer._getString("4594");
        // For value "x" the two stored values are prefix + "x" and prefix + "x" + tail; the prefix
        // is shared and looked up only once.
        String wrappedValue = prefix + value + tail;
        result.put(StringIndexer._getString("4595"), wrappedValue);
        return result;
    }

    /**
     * firstValue appears under three keys, once behind the prefix and twice as given; secondValue
     * appears as given under two keys.
     */
    public static HashMap<String, String> createPairEntries(String firstValue, String secondValue) {
        HashMap<String, String> result = new HashMap<>();
        String prefix = StringIndexer._getString("4596");
        // A null firstValue becomes prefix + "null" here, while the entries that store the
        // arguments as given keep nulls as nulls.
        String prefixedValue = prefix + firstValue;
        result.put(StringIndexer._getString("4597"), prefixedValue);
        result.put(StringIndexer._getString("4598"), StringIndexer._getString("4599"));
        result.put(StringIndexer._getString("4600"), StringIndexer._getString("4601"));
        result.put(StringIndexer._getString("4602"), firstValue);
        result.put(StringIndexer._getString("4603"), secondValue);
        result.put(StringIndexer._getString("4604"), firstValue);
        result.put(StringIndexer._getString("4605"), secondValue);
        return result;
    }

    /**
     * Same layout as createSuffixedEntries, reading its own ids: a prefixed copy and a
     * prefix-plus-tail copy of the argument among five fixed pairs.
     */
    public static Map<String, String> createPrefixedEntries(String value) {
        HashMap<String, String> result = new HashMap<>();
        result.put(StringIndexer._getString("4606"), StringIndexer._getString("4607"));
        result.put(StringIndexer._getString("4608"), StringIndexer._getString("4609"));
        String prefix = StringIndexer._getString("4610");
        String prefixedValue = prefix + value;
        result.put(StringIndexer._getString("4611"), prefixedValue);
        result.put(StringIndexer._getString("4612"), StringIndexer._getString("4613"));
        result.put(StringIndexer._getString("4614"), StringIndexer._getString("4615"));
        result.put(StringIndexer._getString("4616"), StringIndexer._getString("4617"));
        String tail = StringIndexer._getString("4618");
        String wrappedValue = prefix + value + tail;
        result.put(StringIndexer._getString("4619"), wrappedValue);
        return result;
    }
}
