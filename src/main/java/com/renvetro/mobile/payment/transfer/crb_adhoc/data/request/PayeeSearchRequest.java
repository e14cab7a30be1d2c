/*
 * Payee search request whose criteria are fields of the request itself rather than a body: country
 * code, account type, payee name, account number, bank identification number and free input text.
 * It is built with the three-argument ApiRequest constructor and filled through setters, and any
 * criterion left unset stays null.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayeeSearchRequest extends ApiRequest {

    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }


    @Expose
    @SerializedName("payeeAccountType")
    private String payeeAccountType;


    @Expose
    @SerializedName("payeeName")
    private String payeeName;

    @Expose
    @SerializedName("payeeAccountNumber")
    private String payeeAccountNumber;

    @Expose
    @SerializedName("bankIdentificationNumber")
    private String bankIdentificationNumber;

    /**
     * A free-text term alongside the structured fields. With Gson's default settings every null
     * criterion is left out, so a caller can send only the criteria it has.
     */
    @Expose
    @SerializedName("inputText")
    private String inputText;


    public PayeeSearchRequest(String module,String code,String flowType)
    {
        super(module,code,flowType);
    }

    public void setBankIdentificationNumber(String bankIdentificationNumber) {
        this.bankIdentificationNumber = bankIdentificationNumber;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    public void setPayeeAccountNumber(String payeeAccountNumber) {
        this.payeeAccountNumber = payeeAccountNumber;
    }

    public void setPayeeAccountType(String payeeAccountType) {
        this.payeeAccountType = payeeAccountType;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }
}
