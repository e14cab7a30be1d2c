package texts;

import constants.PaymentConstants;

/**
 * Fallback texts of the scan-and-pay screens, used when the content has no value for the key.
 */
public final class ScanPayTexts {

    private ScanPayTexts() {
    }

    public static final class Defaults {
        public static final String TRANSACTION_TYPE = PaymentConstants.DefaultStrings.DEFAULT;
        public static final String SHARE_TEXT = PaymentConstants.DefaultStrings.DEFAULT;

        private Defaults() {
        }
    }
}
