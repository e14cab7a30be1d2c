// Stand-in for the MPQR SDK's push payment parser (Mastercard push payment QR core SDK, not served by
// any registry here), under the package the app imports it from. Only the members the app calls.
package parser;

import com.sylatix.mpqr.pushpayment.model.PushPaymentData;

public final class PushPaymentParser {

    private PushPaymentParser() {
    }

    /** Reads the QR string into its tags; tag values are not checked. */
    public static PushPaymentData parseWithoutTagValidation(String data) {
        return PushPaymentData.read(data);
    }
}
