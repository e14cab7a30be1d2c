package com.renvetro.mobile.payment.transfer.crb.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Transaction details carried as the query parameter of a CRB preprocess request. */
public class CrbTransactionDetails {

    @Expose
    @SerializedName("transactionType")
    private String transactionType;

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
