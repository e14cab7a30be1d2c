/*
 * Holds a saved transfer template's details as parsed by Gson. These are the payee, in either an
 * external or an internal domestic form taken from
 * InternalPayeeDomesticPayeeAccountDetailsResponse, plus the source account, transaction amount
 * and currency code. Only the two payee objects and the source account have getters.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.request;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class P2PTemplateDetailsResponse extends BaseResponse {

    @SerializedName("transactionCurrencyCode")
    private String transactionCurrencyCode;

    @SerializedName("externalDomesticPayee")
    private InternalPayeeDomesticPayeeAccountDetailsResponse.ExternalDomesticPayee externalDomesticPayee;

    @SerializedName("internalDomesticPayee")
    private InternalPayeeDomesticPayeeAccountDetailsResponse.InternalDomesticPayee internalDomesticPayee;

    public InternalPayeeDomesticPayeeAccountDetailsResponse.ExternalDomesticPayee getExternalDomesticPayee() {
        return externalDomesticPayee;
    }

    public InternalPayeeDomesticPayeeAccountDetailsResponse.InternalDomesticPayee getInternalDomesticPayee() {
        return internalDomesticPayee;
    }

    public TemplateSourceAccount getSourceAccount() {
        return sourceAccount;
    }

    @SerializedName("sourceAccount")
    private TemplateSourceAccount sourceAccount;

    @SerializedName("transactionAmount")
    private double transactionAmount;


    /**
     * Uses some of the same JSON keys as SourceAccount2 but has no accessors, and no equals, so
     * there is no id-based comparison here.
     */
    public static class TemplateSourceAccount {
        @SerializedName("sourceAccountCurrencyCode")
        private String sourceAccountCurrencyCode;

        @SerializedName("sourceAccountId")
        private String sourceAccountId;

        @SerializedName("displaySourceAccountNumber")
        private String displaySourceAccountNumber;

        @SerializedName("availableBalance")
        private double availableBalance;

        @SerializedName("accountGroup")
        private String accountGroup;


    }}
