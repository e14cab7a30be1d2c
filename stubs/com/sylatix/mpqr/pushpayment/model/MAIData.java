// Stand-in for the MPQR SDK's merchant account information template (MAIData; Mastercard push
// payment QR core SDK, not served by any registry here). Only the members the app calls.
package com.sylatix.mpqr.pushpayment.model;

import java.util.Map;
import java.util.TreeMap;

public class MAIData {
    private final Map<String, String> values = new TreeMap<>();

    public MAIData(String rootTag) {
    }

    /** Sets the globally unique identifier (sub-tag 00). */
    public void p(String globallyUniqueIdentifier) {
        values.put("00", globallyUniqueIdentifier);
    }

    /** Sets the sub-tag tag to value. */
    public void m(String tag, Object value) {
        values.put(tag, String.valueOf(value));
    }

    @Override
    public String toString() {
        return PushPaymentData.tlv(values);
    }
}
