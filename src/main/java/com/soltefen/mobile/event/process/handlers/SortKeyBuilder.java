package com.soltefen.mobile.event.process.handlers;

public class SortKeyBuilder {

    /**
     * Indexed by digit count, so 7 (one digit) becomes "000" + "7" = "0007". Values of four or
     * more digits are not padded, so text order matches numeric order only below 10000.
     */
    public static final String[] ZERO_PADDINGS = {"0000", "000", "00", "0", ""};

    // last value recorded for each level
    public final int[] valsStack;

    public final String[] keys;

    public SortKeyBuilder(int maxDepth) {
        if (maxDepth <= 0) {
            // A non-positive depth falls back to 64 levels.
            maxDepth = 64;
        }
        valsStack = new int[maxDepth];
        keys = new String[maxDepth];
    }

    /**
     * True when the first key sorts after the second: the higher z wins, and the text key breaks
     * ties.
     */
    public static boolean compareKeys(float z1, String key1, float z2, String key2) {
        if (z1 != z2) {
            return z1 > z2;
        }
        return compareTextKeys(key1, key2);
    }

    public static boolean compareTextKeys(String key1, String key2) {
        // "-1" marks an out-of-range key, and it never compares as greater.
        if (key1.equals("-1") || key2.equals("-1")) {
            return false;
        }
        return key1.compareTo(key2) > 0;
    }

    public final String toPaddedString(int value) {
        final String str = Integer.toString(value);
        final int len = str.length();
        if (len >= 4) {
            return str;
        }
        return ZERO_PADDINGS[len] + str;
    }

    /**
     * Records the value at the given level and returns the sort key of the path up to that level
     *
     * @param level the 1-based level
     * @param value the non-negative value at that level
     * @return the key of the path, or "-1" if the level or value is out of range
     */
    public String recordValue(int level, int value) {
        final int levelIndex = level - 1;
        if (levelIndex < 0) {
            return "-1";
        }
        if (value >= 0 && levelIndex < valsStack.length) {
            valsStack[levelIndex] = value;
            final String valuePadded = toPaddedString(value);
            if (level > 1) {
                // The key extends the parent level's key: 3 at level 1, then 12 at level 2, gives
                // "0003_0012". If the parent level was never recorded, the prefix is "null".
                keys[levelIndex] = keys[level - 2] + "_" + valuePadded;
            } else {
                keys[0] = valuePadded;
            }
            return keys[levelIndex];
        }

        return "-1";
    }

}
