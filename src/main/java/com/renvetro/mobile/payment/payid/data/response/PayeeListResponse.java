/*
 * Holds the payee list that Gson parses from the payees response; getPayeeList hands back that
 * parsed list itself, or null when the JSON had no payeeList.
 */
package com.renvetro.mobile.payment.payid.data.response;

import app.account.model.PayeeDetails;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PayeeListResponse extends BaseResponse {

    @SerializedName("payeeList")
    private ArrayList<PayeeDetails> mPayeeList;

    @SerializedName("nextStartIndex")
    private String mNextStartIndex;

    public List<PayeeDetails> getPayeeList() {
        return mPayeeList;
    }
}
