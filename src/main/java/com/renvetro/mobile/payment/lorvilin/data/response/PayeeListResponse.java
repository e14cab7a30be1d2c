/*
 * Gson model for the payee list reply: a list of BillPayeeDetails under payeeList and a
 * nextStartIndex kept as a string; either getter returns null when its key is absent.
 */
package com.renvetro.mobile.payment.lorvilin.data.response;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.bills.model.BillPayeeDetails;

public class PayeeListResponse extends BaseResponse {
    public List<BillPayeeDetails> getPayeeList() {
        return mPayeeList;
    }

    @SerializedName("payeeList")
    @Expose
    private List<BillPayeeDetails> mPayeeList;

    public String getNextStartIndex() {
        return mNextStartIndex;
    }

    @SerializedName("nextStartIndex")
    @Expose
    private String mNextStartIndex;
}
