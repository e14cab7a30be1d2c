/*
 * Maps the reply to a favourite-payee delete: an "rs" object holding a "success" boolean and an
 * "errorData" object whose "type" and "code" keys Gson writes into private fields.
 */
package com.renvetro.mobile.payment.paynow.data.response;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class PaynowFavoriteDeleteResponse extends BaseResponse
{
    @SerializedName("rs")
    private DeleteResult mRs;


    public static class DeleteResult
    {
        @SerializedName ("errorData")
        private ErrorData2 mErrorData;

        @SerializedName("success")
        private boolean mSuccess;
    }

    public static class ErrorData2
    {
        @SerializedName("type")
        private String mErrorText;

        @SerializedName("code")
        private String mCode;
    }

}
