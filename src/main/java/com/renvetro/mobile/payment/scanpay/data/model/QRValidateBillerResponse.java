/*
 * Gson model for a biller validation result that reads the biller code, name and details as plain
 * strings on top of AccountDetails2.
 */
package com.renvetro.mobile.payment.scanpay.data.model;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.SerializedName;

public class QRValidateBillerResponse extends AccountDetails2 {

    /**
     * billerDetails is one string, not a nested object, so any structure inside it has to be
     * parsed by the caller.
     */
    @SerializedName("billerDetails")
    private String billerDetails;

    @SerializedName("billerCode")
    private String billerCode;

    @SerializedName("billerName")
    private String billerName;

    public String getBillerCode() {
        return billerCode;
    }

    public String getBillerDetails() {
        return billerDetails;
    }

    public String getBillerName() {
        return billerName;
    }

}
