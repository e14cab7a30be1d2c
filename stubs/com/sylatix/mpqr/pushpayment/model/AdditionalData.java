// Stand-in for the MPQR SDK's AdditionalData (Mastercard push payment QR core SDK, not served by any
// registry here): the additional data template (tag 62). Only the members the app calls.
package com.sylatix.mpqr.pushpayment.model;

public class AdditionalData extends AbstractDataModel {

    public AdditionalData() {
        super("62");
    }

    /** Bill number (sub-tag 01). */
    public String p() {
        return e("01");
    }

    /** Reference label (sub-tag 05). */
    public String q() {
        return e("05");
    }
}
