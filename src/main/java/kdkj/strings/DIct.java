package kdkj.strings;

/**
 * Second name for the string hider: like kdkj.strings.StringIndexer, it hands back the id itself.
 */
public final class DIct {
    private DIct() {
    }

    public static String _getString(String id) {
        return kdkj.strings.StringIndexer._getString(id);
    }
}
