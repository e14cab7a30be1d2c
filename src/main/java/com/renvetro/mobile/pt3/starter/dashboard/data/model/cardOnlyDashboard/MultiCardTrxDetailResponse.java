/*
 * Multi-card variant of the transaction-detail reply, where the transactionDetails key holds an
 * array of Details, one per entry. A reply whose key holds a single object can't be parsed with
 * this class; Gson fails on the type mismatch.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiCardTrxDetailResponse extends CardTrxDetailResponse {

    @SerializedName("transactionDetails")
    @Expose

    private List<Details> transactionDetails;

    @Override
    public MultiCardTrxDetailResponse clone() {
        // The copy carries only the details list, and only by reference, so changing entries
        // through one object shows in the other.
        MultiCardTrxDetailResponse obj = new MultiCardTrxDetailResponse();
        obj.setTransactionDetails(getTransactionDetails());
        return obj;
    }

    public List<Details> getTransactionDetails() {
        return transactionDetails;
    }

    public void setTransactionDetails(List<Details> transactionDetails) {
        this.transactionDetails = transactionDetails;
    }
}
