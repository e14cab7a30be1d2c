/*
 * Builds the request body for retrieving a party access token: a transaction details object, a
 * function code and a transaction reference id. These sit on top of the ApiRequest base, which
 * receives the module, screen and REST path from the constructor.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CMRetrievePartyAccessTokenRequest extends ApiRequest {

    @SerializedName("transactionDetails")
    private TransactionDetailsModel transactionDetails;
    @Expose
    @SerializedName("functionCode")
    private String mFunctionCode;
    @Expose
    @SerializedName("transactionReferenceId")
    private String mTransactionReferenceId;

    public CMRetrievePartyAccessTokenRequest(String moduleName, String screenName, String restApiUrl) {
        super(moduleName, screenName, restApiUrl);
    }

    public String getFunctionCode() {
        return mFunctionCode;
    }

    public TransactionDetailsModel getTransactionDetails() {
        return transactionDetails;
    }

    public String getTransactionReferenceId() {
        return mTransactionReferenceId;
    }

    public void setFunctionCode(String pFunctionCode) {
        this.mFunctionCode = pFunctionCode;
    }

    public void setTransactionDetails(TransactionDetailsModel transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    public void setTransactionReferenceId(String pTransactionReferenceId) {
        this.mTransactionReferenceId = pTransactionReferenceId;
    }
}
