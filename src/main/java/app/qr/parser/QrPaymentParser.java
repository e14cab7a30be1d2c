/*
 * Checks parsed push-payment QR data for a usable merchant account entry and, on the card-linking
 * path, records which entry matched. hasPaymentData scans numeric tag ids in a range, and the
 * first id that the data's j check accepts decides the answer; the tag readers pull string values
 * from that entry, and validateFields applies the stricter card-linking rule. The matched id is
 * kept in merchantName between calls.
 */
package app.qr.parser;

import android.text.TextUtils;

import app.logging2.Logger2;

import com.sylatix.mpqr.pushpayment.enums.PPTag;
import com.sylatix.mpqr.pushpayment.model.MAIData;
import com.sylatix.mpqr.pushpayment.model.PushPaymentData;

import java.util.Objects;

public class QrPaymentParser {

    /**
     * Set only when a card-linking check succeeds; failed or non-card-linking calls leave the
     * previous value in place.
     */
    private String merchantName;

    /**
     * Each tag reader follows one pattern: an empty string unless j accepts the tag, otherwise the
     * string form of what g returns; any exception is logged and yields the empty string.
     */
    private String readTag03Value(MAIData merchantAccountData) {
        String mai = "";
        try {
            if (merchantAccountData.j(PPTag.TAG_03_MERCHANT_IDENTIFIER_VISA.getTag())) {
                mai = merchantAccountData.g(PPTag.TAG_03_MERCHANT_IDENTIFIER_VISA.getTag()).toString();
            }
        } catch (Exception e) {
            Logger2.error(Objects.requireNonNull(e.getMessage()));
        }
        return mai;
    }

    private String readTag02Value(MAIData merchantAccountData) {
        String mai = "";
        try {
            if (merchantAccountData.j(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.getTag())) {
                mai = merchantAccountData.g(PPTag.TAG_02_MERCHANT_IDENTIFIER_VISA.getTag()).toString();
            }
        } catch (Exception e) {
            Logger2.error(Objects.requireNonNull(e.getMessage()));
        }
        return mai;
    }

    private String readPointInitiationMethod(MAIData merchantAccountData) {
        String pim = "";
        try {
            if (merchantAccountData.j(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag())) {
                pim = merchantAccountData.g(PPTag.TAG_01_POINT_INITIATION_METHOD.getTag()).toString();
            }
        } catch (Exception e) {
            Logger2.error(Objects.requireNonNull(e.getMessage()));
        }
        return pim;
    }

    private String readPayloadFormatIndicator(MAIData merchantAccountData) {
        String pfi = "";
        try {
            if (merchantAccountData.j(PPTag.TAG_00_PAYLOAD_FORMAT_INDICATOR.getTag())) {
                pfi = merchantAccountData.g(PPTag.TAG_00_PAYLOAD_FORMAT_INDICATOR.getTag()).toString();
            }
        } catch (Exception e) {
            Logger2.error(Objects.requireNonNull(e.getMessage()));
        }
        return pfi;
    }

    private boolean validateFields(boolean isMerchantDetailsAvailable,
                                   String id, String mai, String pfi,
                                   String pim, String mai03) {
        // All mandatory MAI fields must be present.
        if (!TextUtils.isEmpty(pfi) && !TextUtils.isEmpty(pim) && !TextUtils.isEmpty(mai) && !TextUtils.isEmpty(mai03)) {
            // The stored value is the numeric tag id string, for example "26", not text read from
            // the entry.
            setMerchantName(id);
            isMerchantDetailsAvailable = true;
        }
        return isMerchantDetailsAvailable;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public boolean hasPaymentData(PushPaymentData mpqrParsedData, int start, int max, boolean isCardLinkingEnabled) {
        try {
            // Example with start 26 and max 52: ids "26", "27" and so on are tried in turn, and if
            // "29" is the first one j accepts, its entry alone decides the result and later ids
            // are never read.
            while (start < max) {
                int id = start;
                String _id = String.valueOf(id);
                if (mpqrParsedData.j(_id)) {
                    MAIData merchantAccountData = mpqrParsedData.t(_id);
                    String mai = readTag02Value(merchantAccountData);
                    String pfi = readPayloadFormatIndicator(merchantAccountData);
                    if (isCardLinkingEnabled) {
                        String pim = readPointInitiationMethod(merchantAccountData);
                        String mai03 = readTag03Value(merchantAccountData);
                        return validateFields(false, _id, mai, pfi, pim, mai03);
                    } else {
                        // Without card linking only the payload format indicator and the tag-02
                        // value must be non-empty, and merchantName is not updated.
                        return !TextUtils.isEmpty(pfi) && !TextUtils.isEmpty(mai);
                    }
                }
                start++;
            }
        } catch (Exception e) {
            Logger2.error(Objects.requireNonNull(e.getMessage()));
        }

        // Reached when no id in [start, max) is accepted, when start is already at or past max, or
        // after an exception was logged.
        return false;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }
}
