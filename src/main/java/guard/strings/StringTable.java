package guard.strings;

/**
 * Second name for the string hider: like kdkj.strings.StringIndexer, it hands back the id itself.
 */
public final class StringTable {
    private StringTable() {
    }

    public static String _getString(String id) {
        return kdkj.strings.StringIndexer._getString(id);
    }
}
