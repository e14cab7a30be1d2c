package app.measurement;

/**
 * Maps a string through two parallel tables: the entry at the same index in the second table.
 */
public final class StringTranslator {

    private StringTranslator() {
    }

    /**
     * Returns to[i] for the first i with from[i] equal to str, or str itself when no entry
     * matches.
     */
    public static String translate(String str, String[] from, String[] to) {
        for (int i = 0; i < from.length && i < to.length; i++) {
            if (from[i].equals(str)) {
                return to[i];
            }
        }
        return str;
    }
}
