package app.text;

public final class StringUtils2 {
    /**
     * Checks if a text is null, empty or whitespace only.
     *
     * @param text The text to check
     * @return true if text is null, empty or whitespace only
     */
    public static boolean isBlank(String text) {
        // trim() removes only characters up to U+0020, so other Unicode spaces count as text.
        return (text == null) || text.trim().isEmpty();
    }
}
