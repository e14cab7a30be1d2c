package com.ralvirio.mobile.domain_common.common;

public class Constants {

    /**
     * Adding or reordering constants shifts their ordinal() values and compareTo order.
     */
    public enum MfaType {
        OTP,
        OTP_EMAIL,
        OBNEZA,
        OBNEZA_NO_SMS,
        OBNEZA_OFFLINE,
        OBNEZA_OFFLINE_NO_SMS,
        OBNEZA_TXN_SIGN,
        OBNEZA_TXN_SIGN_OFFLINE
    }

    /**
     * Reordering these constants changes their ordinal() values.
     */
    public enum MfaView {
        BAU,
        AUTO_FILL
    }
}
