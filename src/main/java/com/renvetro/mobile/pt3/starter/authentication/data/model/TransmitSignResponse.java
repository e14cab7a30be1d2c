/*
 * Holds a token and a reference id as two independent string fields with plain accessors. Nothing
 * ties them together, so a caller that needs both must check each one for null, which is what an
 * unset field reads as.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * Transaction-signing token and its reference.
 */
public class TransmitSignResponse {
    private String transactionAuthenticationToken;
    private String transactionAuthenticationReferenceId;

    public String getTransactionAuthenticationToken() {
        return transactionAuthenticationToken;
    }

    public void setTransactionAuthenticationToken(String transactionAuthenticationToken) {
        this.transactionAuthenticationToken = transactionAuthenticationToken;
    }

    public String getTransactionAuthenticationReferenceId() {
        return transactionAuthenticationReferenceId;
    }

    public void setTransactionAuthenticationReferenceId(String transactionAuthenticationReferenceId) {
        this.transactionAuthenticationReferenceId = transactionAuthenticationReferenceId;
    }
}
