/*
 * Holds the list Gson parses from the "sourceAccountDetails" key, each element a
 * SourceAccountDetails; the getter returns that list as parsed, or null when the key is absent.
 */
package com.renvetro.mobile.payment.paynow.data.response;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.renvetro.mobile.payment.paynow.data.model.SourceAccountList.SourceAccountDetails;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RetrieveDefaultSourceAccountOpenApiResponse extends BaseResponse
{
    @SerializedName("sourceAccountDetails")
    @Expose
    private List<SourceAccountDetails> sourceAccountDetails;

    public List<SourceAccountDetails> getSourceAccountDetails()
    {
        return sourceAccountDetails;
    }
}
