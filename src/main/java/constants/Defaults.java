package constants;

/**
 * Fallback values the screens use when content or stored data lacks an entry.
 */
public final class Defaults {
    /** Text that a missing content label resets to. */
    public static final String TEXT = "";
    /** What a missing map or content entry reads as. */
    public static final String DEFAULT_VALUE = "";
    /** Title of the app rating dialog when the content gives none. */
    public static final String RATING_TITLE = "";
    /** Separator of the words CMUtils.getTrimString rejoins (split as a regex). */
    public static final String DELIMITER = " ";
    /** Screen name sent with a contextual SMS code when the session names none. */
    public static final String DEFAULT_SCREEN_NAME = "DEFAULT";

    private Defaults() {
    }
}
