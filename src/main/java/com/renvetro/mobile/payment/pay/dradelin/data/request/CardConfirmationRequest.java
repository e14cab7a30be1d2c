/*
 * Builds the card payment confirmation body: the caller creates the request, sets a ControlFlow
 * that holds the control flow ID, and Gson writes it under "CardPaymentsRequest".
 */
package com.renvetro.mobile.payment.pay.dradelin.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardConfirmationRequest extends ApiRequest {

    /**
     * If setCardConfirmationWrapper is never called the field stays null, and with Gson's default
     * settings the key is left out of the body.
     */
    @Expose
    @SerializedName("CardPaymentsRequest")
    ControlFlow cardConfirmationWrapper;

    public CardConfirmationRequest(String mAccessPointID, String mUserSegment, String mUserGroup) {
        super(mAccessPointID, mUserSegment, mUserGroup);
    }

    public void setCardConfirmationWrapper(ControlFlow cardConfirmationWrapper) {
        this.cardConfirmationWrapper = cardConfirmationWrapper;
    }

    /**
     * For example, setControlFlowId("cf-1") on the wrapper gives
     * {"CardPaymentsRequest":{"controlFlowId":"cf-1"}} in the body.
     */
    public static class ControlFlow {
        @Expose
        @SerializedName("controlFlowId")
        private String controlFlowId;

        public void setControlFlowId(String controlFlowId) {
            this.controlFlowId = controlFlowId;
        }
    }

}
