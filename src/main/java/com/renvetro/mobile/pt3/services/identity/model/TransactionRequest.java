/*
 * Transaction request with request type HRT. It carries a function code, sub-function code, ticket
 * id, transaction details and hmac under annotated JSON keys, and ready is taken from the
 * constructor.
 */
package com.renvetro.mobile.pt3.services.identity.model;

import app.auth.ui.TransmitRequestType;

import com.google.gson.annotations.SerializedName;

public class TransactionRequest extends ModalityRequest {
    @SerializedName("functionCode")
    String functionCode;
    @SerializedName("ticketId")
    String ticketId;
    @SerializedName("transactionDetails")
    String transactionDetails;
    @SerializedName("subFunctionCode")
    String subFunctionCode;
    @SerializedName("hmac")
    String hmac;

    public TransactionRequest(String requestId, boolean argReady) {
        super(requestId);
        // Set after super, which forces ready to false.
        ready = argReady;
    }

    @Override
    public TransmitRequestType getRequestType() {
        return TransmitRequestType.HRT;
    }

    // For transactions the flow type is sent as the function code
    @Override
    public void setFlowType(String flowType) {
        // The value goes only into functionCode. The inherited flowType is never set by this
        // class, so getFlowType does not return it.
        functionCode = flowType;
    }

    public void setHmac(String argHmac) {
        hmac = argHmac;
    }

    public void setSubFunctionCode(String subFC) {
        subFunctionCode = subFC;
    }

    public void setTicketId(String arTicketId) {
        ticketId = arTicketId;
    }

    public void setTransactionDetails(String trnDetails) {
        transactionDetails = trnDetails;
    }
}
