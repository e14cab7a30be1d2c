package constants;

/**
 * Text constants of the payment screens: blanks and fallbacks are empty, FIELD joins the
 * "Name:value" parts of an analytics string.
 */
public final class AppConstants {

    public static final class Common {
        public static final String BLANK = "";

        private Common() {
        }
    }

    public static final class DefaultStrings {
        public static final String EMPTY_VALUE = "";
        public static final String FALLBACK_LABEL = "";
        public static final String FALLBACK_NAME = "";
        public static final String DEFAULT_TEXT = "";

        private DefaultStrings() {
        }
    }

    public static final class Display {
        public static final String DATE_FORMAT = "dd MMM yyyy";
        public static final String LINE_PREFIX = "";

        private Display() {
        }
    }

    public static final class Separators {
        public static final String FIELD = "|";

        private Separators() {
        }
    }

    private AppConstants() {
    }
}
