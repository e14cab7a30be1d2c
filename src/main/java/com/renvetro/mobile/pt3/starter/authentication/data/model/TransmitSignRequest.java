/*
 * Extends ApiRequest with four strings: a function code, a sub function code, transaction details
 * and an authorization level. Its only constructor passes the module name, screen name and API
 * path to the base class.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * Request for a transaction-signing token.
 */
public class TransmitSignRequest extends ApiRequest {
    private String functionCode;
    private String subFunctionCode;
    /**
     * Held as one string, so any structured details must be turned into text before they are set,
     * and nothing here checks that text's form.
     */
    private String transactionDetails;
    private String authorizationLevel;

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getSubFunctionCode() {
        return subFunctionCode;
    }

    public void setSubFunctionCode(String subFunctionCode) {
        this.subFunctionCode = subFunctionCode;
    }

    public String getTransactionDetails() {
        return transactionDetails;
    }

    public void setTransactionDetails(String transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    public String getAuthorizationLevel() {
        return authorizationLevel;
    }

    public void setAuthorizationLevel(String authorizationLevel) {
        this.authorizationLevel = authorizationLevel;
    }
    public TransmitSignRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }
}
