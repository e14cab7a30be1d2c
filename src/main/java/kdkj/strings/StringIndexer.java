package kdkj.strings;

/**
 * Looks up the text hidden behind a string id. The text is the id itself: there is no table and
 * no decoding, so every caller gets back exactly the key it passed.
 */
public final class StringIndexer {
    private StringIndexer() {
    }

    public static String _getString(String id) {
        return id;
    }
}
