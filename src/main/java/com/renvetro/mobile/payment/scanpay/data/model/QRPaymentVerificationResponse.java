/*
 * Gson model for a QR payment verification result that adds a QR category code and a payee name to
 * AccountDetails2; each is null when its key is missing.
 */
package com.renvetro.mobile.payment.scanpay.data.model;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.SerializedName;

public class QRPaymentVerificationResponse extends AccountDetails2 {

    @SerializedName("qrCategoryCode")
    private String qrCategoryCode;

    public String getQrCategoryCode() {
        return qrCategoryCode;
    }

    public String getPayeeName() {
        return payeeName;
    }

    @SerializedName("payeeName")
    private String payeeName;
}
