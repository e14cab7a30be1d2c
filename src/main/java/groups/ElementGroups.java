/*
 * Holds seven keyed groups of names, each with a parallel list of icon ids, built once in the
 * static initializer from looked-up strings. A caller fetches both lists with the same key and
 * pairs them by position. A name that appears in several groups reuses the same icon id in each.
 * Both getters return null for an unknown key and hand back the stored lists themselves, not
 * copies.
 */
package groups;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kdkj.strings.StringIndexer;

public class ElementGroups {
    /**
     * For each key, the icon id at index i belongs to the name at index i in nameGroups. Every
     * icon list has the same length as its name list, from 3 to 5 entries.
     */
    private static HashMap<String, ArrayList<Integer>> iconGroups = new HashMap<>();
    private static HashMap<String, ArrayList<String>> nameGroups = new HashMap<>();

    static {
        String firstGroupLeadingName = StringIndexer._getString("4105");
        String optionalName = StringIndexer._getString("4106");
        String commonName = StringIndexer._getString("4107");
        String firstGroupExtraName = StringIndexer._getString("4108");
        String trailingName = StringIndexer._getString("4109");

        // Only this first group uses firstGroupLeadingName and firstGroupExtraName. Every other
        // group starts with leadingName.
        ArrayList<String> firstNames = new ArrayList<>(Arrays.asList(firstGroupLeadingName, optionalName, commonName, firstGroupExtraName, trailingName));
        String firstKey = StringIndexer._getString("4110");
        ElementGroups.nameGroups.put(firstKey, firstNames);

        String leadingName = StringIndexer._getString("4111");
        String secondaryName = StringIndexer._getString("4112");
        ArrayList<String> secondNames = new ArrayList<>(Arrays.asList(leadingName, secondaryName, commonName, trailingName));
        String secondKey = StringIndexer._getString("4113");
        ElementGroups.nameGroups.put(secondKey, secondNames);

        ArrayList<String> thirdNames = new ArrayList<>(Arrays.asList(leadingName, secondaryName, commonName, optionalName, trailingName));
        String thirdKey = StringIndexer._getString("4114");
        ElementGroups.nameGroups.put(thirdKey, thirdNames);

        // Same names as the third group, but in a separate ArrayList, so changing one group's list
        // leaves the other unchanged.
        ArrayList<String> fourthNames = new ArrayList<>(Arrays.asList(leadingName, secondaryName, commonName, optionalName, trailingName));
        String fourthKey = StringIndexer._getString("4115");
        ElementGroups.nameGroups.put(fourthKey, fourthNames);

        // Same names as the second group, again held in its own list.
        ArrayList<String> fifthNames = new ArrayList<>(Arrays.asList(leadingName, secondaryName, commonName, trailingName));
        String fifthKey = StringIndexer._getString("4116");
        ElementGroups.nameGroups.put(fifthKey, fifthNames);

        ArrayList<String> sixthNames = new ArrayList<>(Arrays.asList(leadingName, commonName, optionalName, trailingName));
        String sixthKey = StringIndexer._getString("4117");
        ElementGroups.nameGroups.put(sixthKey, sixthNames);

        // The smallest group, with three names. commonName and trailingName appear in every group,
        // and trailingName is always last.
        ArrayList<String> seventhNames = new ArrayList<>(Arrays.asList(leadingName, commonName, trailingName));
        String seventhKey = StringIndexer._getString("4118");
        ElementGroups.nameGroups.put(seventhKey, seventhNames);

        // Drawable resource ids, in the same order as the names of each group.
        ElementGroups.iconGroups.put(firstKey,
                new ArrayList<>(Arrays.asList(
                        2131232388,
                        2131232395,
                        2131232394,
                        2131232396,
                        2131232389)));
        // Worked pairing: in the second group, secondaryName at index 1 gets 2131232391.
        // trailingName at index 3 gets 2131232389, the same id it has in every group.
        ElementGroups.iconGroups.put(secondKey,
                new ArrayList<>(Arrays.asList(
                        2131232393,
                        2131232391,
                        2131232394,
                        2131232389)));
        ElementGroups.iconGroups.put(thirdKey,
                new ArrayList<>(Arrays.asList(
                        2131232393,
                        2131232391,
                        2131232394,
                        2131232395,
                        2131232389)));
        ElementGroups.iconGroups.put(fourthKey,
                new ArrayList<>(Arrays.asList(
                        2131232393,
                        2131232391,
                        2131232394,
                        2131232395,
                        2131232389)));
        ElementGroups.iconGroups.put(fifthKey,
                new ArrayList<>(Arrays.asList(
                        2131232393,
                        2131232391,
                        2131232394,
                        2131232389)));
        ElementGroups.iconGroups.put(sixthKey,
                new ArrayList<>(Arrays.asList(
                        2131232393,
                        2131232394,
                        2131232395,
                        2131232389)));
        // Three ids to match the three names of the seventh group: leading, common, trailing.
        ElementGroups.iconGroups.put(seventhKey,
                new ArrayList<>(Arrays.asList(
                        2131232393,
                        2131232394,
                        2131232389)));
    }

    /**
     * Returns null when groupKey was never registered. Check for null before reading by index.
     */
    public static ArrayList<Integer> getIconIds(String groupKey) {
        return ElementGroups.iconGroups.get(groupKey);
    }

    /**
     * Returns null for an unknown key, just like getIconIds.
     */
    public static ArrayList<String> getNames(String groupKey) {
        return ElementGroups.nameGroups.get(groupKey);
    }
}
