package contentconfig;

/**
 * Fallbacks the bill payment screens use for content labels that are missing.
 */
public final class ContentConstants {

    private ContentConstants() {
    }

    public static final class Defaults {
        /** What a missing content entry reads as. */
        public static final String DEFAULT_VALUE = constants.Defaults.DEFAULT_VALUE;

        private Defaults() {
        }
    }
}
