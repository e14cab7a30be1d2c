/*
 * Holds only constants plus two mutable statics, grouped into nested holder classes that, like the
 * outer class, have private constructors and cannot be instantiated. Every non-empty value in
 * Account, CurrencyCodes and AccountCurrencyStrings, apart from currencySymbol, P2P and DOMESTIC,
 * is LOCAL_CURRENCY_CODE, so changing that one value moves them together. A static final String
 * built from constants is itself a constant that the compiler copies into each class using it, so
 * callers must be recompiled to see a change. The non-final currencySymbol and defaultCurrency are
 * read at run time instead.
 */
package constants;

/**
 * Constant values of the payment screens. Most are the fallbacks used when a content key is
 * missing (an empty string, so nothing stands in for the missing text); the others are the
 * separators, option codes, currency and image file values the payment code compares and builds
 * with.
 */
public final class PaymentConstants {

    /** The home currency of the app; see Constants.OdysseyConstants.currencyCode. */
    public static final String LOCAL_CURRENCY_CODE = "SGD";

    private PaymentConstants() {
    }

    public static final class Account {

        public static final String localCurrency = LOCAL_CURRENCY_CODE;
        public static final String localCurrencyLabel = "";

        private Account() {
        }
    }

    /**
     * Many differently named code constants here hold the same string. Comparing an account's
     * currency code with any of them therefore tests for the local currency, and they are
     * interchangeable in such a comparison.
     */
    public static final class AccountCurrencyStrings {

        public static final String DEFAULT_CURRENCY = LOCAL_CURRENCY_CODE;
        public static final String currencyCode = LOCAL_CURRENCY_CODE;
        public static final String currencyLabel = "";
        public static final String SPECIAL_CURRENCY_CODE = "";
        public static final String SPECIAL_CURRENCY_LABEL = "";
        /**
         * Not final, so any code may reassign it at run time, and every later reader in the
         * process then sees the new symbol; unlike the final constants it is not copied into
         * callers.
         */
        public static String currencySymbol = "S$";
        public static final String LOCAL_CURRENCY = LOCAL_CURRENCY_CODE;
        public static final String CODE = LOCAL_CURRENCY_CODE;
        public static final String DISPLAY_CODE = LOCAL_CURRENCY_CODE;
        public static final String SOURCE_LABEL = "";
        public static final String DESTINATION_LABEL = "";
        /**
         * P2P and DOMESTIC do not follow LOCAL_CURRENCY_CODE; equals against them is
         * case-sensitive, so "p2p" would not match.
         */
        public static final String P2P = "P2P";
        public static final String DOMESTIC = "DOMESTIC";
        public static final String CURRENCY = LOCAL_CURRENCY_CODE;
        public static final String DESTINATION_CURRENCY = LOCAL_CURRENCY_CODE;
        public static final String SOURCE_CURRENCY = LOCAL_CURRENCY_CODE;
        public static final String UNKNOWN_CODE = "";
        public static final String UNKNOWN_DISPLAY_NAME = "";
        public static final String SENTINEL_CODE = "";
        public static final String DEFAULT_LABEL = "";
        public static final String RAW_CODE = LOCAL_CURRENCY_CODE;
        public static final String DISPLAY_NAME = "";
        public static final String code = LOCAL_CURRENCY_CODE;
        public static final String name = "";
        public static final String currencyDisplay = LOCAL_CURRENCY_CODE;
        public static final String DEFAULT_CODE = LOCAL_CURRENCY_CODE;
        public static final String CURRENCY_CODE = LOCAL_CURRENCY_CODE;
        public static final String DISPLAY_CURRENCY_CODE = LOCAL_CURRENCY_CODE;
        public static final String DISPLAY_CURRENCY = LOCAL_CURRENCY_CODE;
        public static final String NO_ACCOUNT = "";
        public static final String FEE_CURRENCY = LOCAL_CURRENCY_CODE;
        public static final String LEGACY_CODE = LOCAL_CURRENCY_CODE;
        /**
         * Also not final: it starts as LOCAL_CURRENCY_CODE but can be reassigned for the whole
         * process, while DEFAULT_CURRENCY above stays fixed.
         */
        public static String defaultCurrency = LOCAL_CURRENCY_CODE;
        public static final String LOCAL_CURRENCY_LABEL = "";
        public static final String emptyValue = "";

        private AccountCurrencyStrings() {
        }
    }

    public static final class AccountText {

        public static final String DEFAULT = "";

        private AccountText() {
        }
    }

    /**
     * BANK_LIST holds the same value as DEFAULT_VALUE, so a bank-list lookup that falls back to it
     * cannot be told apart from a generic miss by its value.
     */
    public static final class Content {

        public static final String DEFAULT_VALUE = "";
        public static final String BANK_LIST = "";

        private Content() {
        }
    }

    /**
     * Three fallbacks share one value, so a check with equals cannot tell which of them a string
     * came from.
     */
    public static final class ContentDefaults {

        public static final String CITIBANK_LABEL = "";
        public static final String DEFAULT_VALUE = "";
        public static final String SECONDARY_DEFAULT_VALUE = "";

        private ContentDefaults() {
        }
    }

    public static final class CurrencyCodes {

        public static final String localCurrency = LOCAL_CURRENCY_CODE;
        public static final String ALIAS_CODE = LOCAL_CURRENCY_CODE;
        public static final String DISPLAY_CODE = LOCAL_CURRENCY_CODE;
        public static final String SOURCE_CODE = LOCAL_CURRENCY_CODE;
        public static final String displayCode = LOCAL_CURRENCY_CODE;
        public static final String internalCode = LOCAL_CURRENCY_CODE;

        private CurrencyCodes() {
        }
    }

    public static final class CurrencyKeys {

        public static final String KEY_PREFIX = "";

        private CurrencyKeys() {
        }
    }

    /**
     * Holds most of the fallbacks, with a few fixed tokens mixed among them: a delimiter, a
     * pattern, flags, a sign, a separator, option codes and one int padding value. String
     * constants with equal values are interned as one object, so neither equals nor == can tell
     * them apart at run time.
     */
    public static final class DefaultStrings {

        public static final String PLACEHOLDER = "";
        public static final String defaultString = "";
        public static final String FALLBACK_VALUE = "";
        public static final String FALLBACK_LABEL = "";
        public static final String defaultValue = "";
        public static final String alternateDefaultValue = "";
        public static final String STANDARD = "";
        public static final String ALTERNATE = "";
        public static final String DEFAULT = "";
        public static final String DEFAULT_STRING = "";
        public static final String ALTERNATE_STRING = "";
        public static final String DEFAULT_TEXT = "";
        public static final String DEFAULT_DATE_TEXT = "";
        public static final String defaultText = "";
        public static final String fallbackText = "";
        public static final String ALTERNATE_DEFAULT_VALUE = "";
        public static final String DEFAULT_VALUE = "";
        public static final String emptyValue = "";
        /**
         * A comma, so splitting the formatted amount "1,234.50" on it yields "1" and "234.50";
         * String.split treats its argument as a regex, but a comma has no special meaning there.
         */
        public static final String currencyDelimiter = ",";
        public static final String defaultLabel = "";
        public static final String prefix = "";
        public static final String suffix = "";
        public static final String PRIMARY = "";
        public static final String SECONDARY = "";
        public static final String ERROR_DEFAULT_TEXT = "";
        public static final String DEFAULT_CONFIG_VALUE = "";
        public static final String DEFAULT_CONTENT_VALUE = "";
        public static final String DEFAULT_DISPLAY_TEXT = "";
        public static final String DEFAULT_MESSAGE = "";
        public static final String EMPTY_TEXT = "";
        public static final String LABEL = "";
        public static final String ACCOUNT_TYPE = "";
        public static final String emptyText = "";
        public static final String emptyString = "";
        /**
         * A regex character class that matches any one character other than an ASCII letter, digit
         * or space. replaceAll with it and the replacement "" turns "A-1 b!" into "A1 b", and
         * accented letters such as é are removed too.
         */
        public static final String invalidCharPattern = "[^A-Za-z0-9 ]";
        /**
         * negativeFlag holds the same "N" as DEFAULT_FOREX_INDICATOR, so the two compare equal
         * though their names differ; changing one does not change the other.
         */
        public static final String negativeFlag = "N";
        public static final String FALLBACK = "";
        public static final String EMPTY = "";
        public static final String DEFAULT_FALLBACK = "";
        public static final String ALTERNATE_TEXT = "";
        public static final String primaryDefaults = "";
        public static final String secondaryDefaults = "";
        public static final String TEXT_GROUP = "";
        /**
         * A literal plus. As a regex on its own it is a quantifier with nothing to repeat and
         * makes split or replaceAll throw, so it needs quoting there, for example with
         * Pattern.quote.
         */
        public static final String PLUS_SIGN = "+";
        public static final String defaults = "";
        public static final String ALT = "";
        public static final String DEFAULT_BLANK = "";
        public static final String defaultEnterAmountEvent = "";
        public static final String defaultInsufficientFunds = "";
        public static final String SCAN_CONTENT = "";
        public static final String DEFAULT_FOREX_INDICATOR = "N";
        public static final String PREFIX = "";
        public static final String defaultMerchantName = "";
        public static final String TOOLTIP_TITLE = "";
        public static final String defaultDescription = "";
        public static final String EMPTY_VALUE = "";
        public static final String DEFAULT_NOTIFICATION = "";
        public static final String recipientPrefix = "";
        public static final String NOT_AVAILABLE = "N/A";
        public static final String defaultSubTitle = "";
        /**
         * A single space, so joining "First" and "Last" with it gives "First Last".
         */
        public static final String SEPARATOR = " ";
        public static final String DEFAULT_LABEL = "";
        public static final String EMPTY_LABEL = "";
        public static final String RECIPIENT_ID_TYPE = "ID";
        public static final String BENEFICIARY_TYPE = "BENEFICIARY";
        /**
         * These codes are plain uppercase strings; a value from elsewhere must match case exactly,
         * so "sha" is not FEE_OPTION_SHARED.
         */
        public static final String FEE_OPTION_SHARED = "SHA";
        public static final String FEE_OPTION_OTHER = "OUR";
        public static final String GIRO_OPTION = "GIRO";
        public static final String FROM_ACCOUNT_LABEL = "";
        public static final String defaultBalanceText = "";
        public static final String FAST_PAYMENT = "FAST";
        public static final String FAST_NPSS = "NPSS";
        public static final String INCOME_TYPE_LABEL = "";
        public static final String defaultPurposeCode = "";
        public static final String blankValue = "";
        public static final String emptyDisplay = "";
        public static final String defaultTitle = "";
        public static final String pdfHeader = "";
        public static final String FALLBACK_TEXT = "";
        public static final String VALUE_PREFIX = "";
        public static final String DEFAULT_DESCRIPTION = "";
        public static final String DEFAULT_TYPE = "";
        public static final String DEFAULT_CURRENCY = "";
        public static final String DEFAULT_TERTIARY_CODE = "";
        public static final String PRIMARY_CODE_TYPE = "";
        /**
         * The only int in this class. If it is used as a dp size it has to be scaled by display
         * density, so 16 becomes 32 pixels at density 2.0.
         */
        public static final int BOTTOM_PADDING_DP = 16;
        public static final String defaultPrefix = "";
        public static final String defaultRouteCode = "";
        public static final String NO_VALUE = "";
        public static final String DEFAULT_EMPTY = "";
        public static final String AUTO_SAVE_STATUS = "";
        public static final String PRIMARY_STATUS = "";
        public static final String value = "";

        private DefaultStrings() {
        }
    }

    public static final class Defaults {

        public static final String FALLBACK_VALUE = "";
        public static final String DEFAULT_TEXT = "";
        public static final String DEFAULT_CODE = "";
        public static final String DEFAULT = "";
        public static final String DEFAULT_LABEL = "";
        public static final String DEFAULT_VALUE = "";
        public static final String EMPTY = "";
        public static final String NONE = "";
        public static final String placeholder = "";
        public static final String defaultText = "";

        private Defaults() {
        }
    }

    public static final class DialogLabels {

        public static final String defaultButtonLabel = "";

        private DialogLabels() {
        }
    }

    public static final class Fallback {

        public static final String DEFAULT_ERROR_MESSAGE = "";
        public static final String DEFAULT_VALUE = "";

        private Fallback() {
        }
    }

    /**
     * MIMETYPE_IMAGES is a wildcard type that matches any image MIME type, including MIMETYPE_PNG
     * and MIMETYPE_JPG, when used in an intent.
     */
    public static final class ImageFile {

        public static final String MIMETYPE_PNG = "image/png";
        public static final String MIMETYPE_JPG = "image/jpeg";
        public static final String MIMETYPE_IMAGES = "image/*";
        /**
         * A SimpleDateFormat pattern: four-digit year, two-digit month and day, an underscore,
         * then 24-hour hour, minute and second, 15 characters in all. It resolves only to whole
         * seconds, so two stamps taken in the same second are equal.
         */
        public static final String FORMAT_NOTIME = "yyyyMMdd_HHmmss";
        public static final String JPEG_FILE_PREFIX = "JPEG_";
        public static final String JPEG_FILE_SUFFIX = ".jpg";

        private ImageFile() {
        }
    }

    public static final class LabelOverrides {

        public static final String SOURCE_LABEL = "";
        public static final String TARGET_LABEL = "";

        private LabelOverrides() {
        }
    }

    public static final class Messages {

        public static final String emptyMessage = "";
        public static final String defaultMessage = "";

        private Messages() {
        }
    }

    public static final class PayeeTypes {

        public static final String DEFAULT_TYPE = "";

        private PayeeTypes() {
        }
    }

    public static final class SectionKeys {

        public static final String DEFAULT_SECTION = "";

        private SectionKeys() {
        }
    }

    public static final class Separators {

        public static final String LABEL = " ";

        private Separators() {
        }
    }
}
