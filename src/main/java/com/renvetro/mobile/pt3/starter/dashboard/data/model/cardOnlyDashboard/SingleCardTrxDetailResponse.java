/*
 * Single-card variant: the same transactionDetails key maps to one Details object, so it fits
 * replies where that key holds an object.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleCardTrxDetailResponse extends CardTrxDetailResponse {
    @SerializedName("transactionDetails")
    @Expose
    private Details singleTrxDetails;

    public Details getSingleTrxDetails() {
        return singleTrxDetails;
    }
}
