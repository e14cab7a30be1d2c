// Stand-in for the MPQR SDK's merchant account information template (MAIData; Mastercard push
// payment QR core SDK, not served by any registry here). Only the members the app calls.
package com.sylatix.mpqr.pushpayment.model;

public class MAIData extends AbstractDataModel {

    public MAIData(String rootTag) {
        super(rootTag);
    }

    /** Sets the globally unique identifier (sub-tag 00). */
    public void p(String globallyUniqueIdentifier) {
        put("00", globallyUniqueIdentifier);
    }

    /** Sets the sub-tag tag to value. */
    public void m(String tag, Object value) {
        put(tag, String.valueOf(value));
    }
}
