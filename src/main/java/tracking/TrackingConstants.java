package tracking;

/**
 * Values the payment analytics events carry.
 */
public final class TrackingConstants {

    private TrackingConstants() {
    }

    /** Which side's currency a transfer amount is given in (the requests' transfer currency indicator). */
    public static final class CurrencyType {
        public static final String DESTINATION_ACCOUNT_CURRENCY = "DESTINATION_ACCOUNT_CURRENCY";

        private CurrencyType() {
        }
    }
}
