package constants;

/**
 * Fallbacks of the pay-by-QR labels when the content has no entry.
 */
public final class LabelConstants {

    private LabelConstants() {
    }

    public static final class Defaults {
        /** What a label missing from the content reads as. */
        public static final String DEFAULT_TEXT = "";

        private Defaults() {
        }
    }
}
