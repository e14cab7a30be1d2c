/*
 * Gson model for the source account list reply, holding SourceAccounts entries under
 * sourceAccounts.
 */
package com.renvetro.mobile.payment.lorvilin.data.response;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SourceAccountListResponse extends BaseResponse {

    @SerializedName("sourceAccounts")
    @Expose
    private List<SourceAccounts> sourceAccounts;
    public List<SourceAccounts> getSourceAccounts() {
        return sourceAccounts;
    }

    /**
     * Parsed from JSON but has no getter in this class.
     */
    @SerializedName("nextStartIndex")
    @Expose
    private String nextStartIndex;
}
