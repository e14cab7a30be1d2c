package constants;

/**
 * The home market's currency and number format that CMUtils formats amounts with, and the fixed
 * types the open-API one-time-code mode sends.
 */
public final class MfaModeNames {
    /** The local currency: amounts in it are shown with CURRENCY_SYMBOL. */
    public static final String CURRENCY_CODE = "HKD";
    public static final String CURRENCY_SYMBOL = "HK$";
    public static final String THOUSAND_SEPARATOR = ",";
    public static final String DECIMAL_SEPARATOR = ".";
    /** Screen name of the open-API request for a code. */
    public static final String OPEN_API_GENERATE_TYPE = "GENERATE";
    /** Type of the open-API check of a code. */
    public static final String OPEN_API_VALIDATE_TYPE = "VALIDATE";

    private MfaModeNames() {
    }
}
