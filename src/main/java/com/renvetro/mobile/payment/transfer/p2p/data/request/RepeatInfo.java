package com.renvetro.mobile.payment.transfer.p2p.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The repeat details sent with a future-dated or recurring payment. */
public class RepeatInfo {

    @SerializedName("details")
    @Expose
    private String details;

    public void setDetails(String details) {
        this.details = details;
    }
}
