/*
 * Maps keys to lists built from three looked-up string values, one list for each non-empty
 * combination, and finds the key whose list equals a given list. The static initializer fills the
 * map once, and after that it is only read.
 */
package groups;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kdkj.strings.StringIndexer;

public class CharacterSetGroups {
    private static HashMap<String, ArrayList<String>> groupsByKey = new HashMap<>();

    static {
        String firstValue = StringIndexer._getString("4050");
        groupsByKey.put(StringIndexer._getString("4051"), new ArrayList<>(Collections.singletonList(firstValue)));
        String secondValue = StringIndexer._getString("4052");
        groupsByKey.put(StringIndexer._getString("4053"), new ArrayList<>(Collections.singletonList(secondValue)));
        String thirdValue = StringIndexer._getString("4054");
        // This list holds all three values, always in first, second, third order. The paired lists
        // below keep that same relative order.
        groupsByKey.put(StringIndexer._getString("4055"), new ArrayList<>(Arrays.asList(firstValue, secondValue, thirdValue)));
        groupsByKey.put(StringIndexer._getString("4056"), new ArrayList<>(Arrays.asList(firstValue, secondValue)));
        groupsByKey.put(StringIndexer._getString("4057"), new ArrayList<>(Arrays.asList(secondValue, thirdValue)));
        groupsByKey.put(StringIndexer._getString("4058"), new ArrayList<>(Arrays.asList(firstValue, thirdValue)));
        groupsByKey.put(StringIndexer._getString("4059"), new ArrayList<>(Collections.singletonList(thirdValue)));
    }

    public static String findKeyByValues(ArrayList<String> targetValues) {
        for (Map.Entry<String, ArrayList<String>> entry : groupsByKey.entrySet()) {
            // ArrayList.equals compares elements in order. So [second, first] matches no entry,
            // even though [first, second] is stored. targetValues must not be null.
            if (targetValues.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        // This fallback key is returned when no group matches, which includes an empty list.
        return StringIndexer._getString("4060");
    }
}
