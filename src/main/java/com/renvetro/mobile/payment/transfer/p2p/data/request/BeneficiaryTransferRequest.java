/*
 * Request body for a transfer to a beneficiary account. Callers create it with the three
 * ApiRequest values, fill fields through setters, and Gson reads the private fields by reflection,
 * since the class declares no getters. Every field is a wrapper type, so a field that is never set
 * stays null and is left out under default Gson settings.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryTransferRequest extends ApiRequest {

    @Expose
    @SerializedName("additionalInformationText")
    private String additionalInformationText;
    @Expose
    @SerializedName("beneficiaryAccountNumber")
    private String beneficiaryAccountNumber;
    @Expose
    @SerializedName("beneficiaryAccountType")
    private String beneficiaryAccountType;
    @Expose
    @SerializedName("beneficiaryBankCode")
    private String beneficiaryBankCode;
    @Expose
    @SerializedName("payeeId")
    private String payeeId;
    @Expose
    @SerializedName("sourceAccountId")
    private String sourceAccountId;
    /**
     * Unlike the String amounts in the other transfer requests, this Double goes out as a JSON
     * number, so 150.5 is written as 150.5 rather than as a quoted string. Gson rejects NaN or
     * infinite values unless special floating-point values are enabled.
     */
    @Expose
    @SerializedName("transactionAmount")
    private Double transactionAmount;

    public BeneficiaryTransferRequest(String ideamiaAppId, String id, String invokedFrom) {
        super(ideamiaAppId, id, invokedFrom);
    }

    public void setAdditionalInformationText(String additionalInformationText) {
        this.additionalInformationText = additionalInformationText;
    }

    public void setBeneficiaryAccountNumber(String beneficiaryAccountNumber) {
        this.beneficiaryAccountNumber = beneficiaryAccountNumber;
    }

    public void setBeneficiaryAccountType(String beneficiaryAccountType) {
        this.beneficiaryAccountType = beneficiaryAccountType;
    }

    public void setBeneficiaryBankCode(String beneficiaryBankCode) {
        this.beneficiaryBankCode = beneficiaryBankCode;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public void setTransactionAmount(Double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }
}
