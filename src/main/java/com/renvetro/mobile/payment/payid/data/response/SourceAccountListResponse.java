/*
 * Holds the eligible source accounts that Gson parses from the sourceAccounts field;
 * getSourceAccounts returns that parsed list itself, or null when the field is absent.
 */
package com.renvetro.mobile.payment.payid.data.response;

import app.account.model.AccountSummary;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SourceAccountListResponse extends BaseResponse {

    @SerializedName("sourceAccounts")
    private ArrayList<AccountSummary> mSourceAccounts;

    @SerializedName("nextStartIndex")
    private String mNextStartIndex;


    public List<AccountSummary> getSourceAccounts() {
        return mSourceAccounts;
    }

}
