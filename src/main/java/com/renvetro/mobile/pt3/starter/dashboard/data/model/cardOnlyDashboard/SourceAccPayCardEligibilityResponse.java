/*
 * Gson model of a card-payment source-account eligibility reply, mapping a nested response object
 * and its untyped card detail list; neither field has a getter here.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model.cardOnlyDashboard;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SourceAccPayCardEligibilityResponse extends BaseResponse {

    @SerializedName("CardPaymentsSrcAcctEligibilityResponse")
    @Expose
    private SrcAcctEligibility cardPaymentsSrcAcctEligibilityResponse;

    public static class SrcAcctEligibility{
        @SerializedName("cardDetails")
        @Expose
        private List<Object> cardDetails = null;
    }

}
