package config;

/**
 * Labels UIUtils falls back to when the content lacks them: empty, so a view shows no text rather
 * than a made-up one.
 */
public final class Defaults {
    /** Title, description or button label of a terms sheet that the content does not give. */
    public static final String DEFAULT_LABEL = "";
    /** Loading text of the PDF screen when the content gives none. */
    public static final String DEFAULT_PROGRESS = "";

    private Defaults() {
    }
}
