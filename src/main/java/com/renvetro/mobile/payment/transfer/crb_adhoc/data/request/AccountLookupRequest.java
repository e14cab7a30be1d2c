/*
 * Builds the request body for looking up a payee account: it is created with the client, device
 * and session identifiers for ApiRequest, then given the payee name, account number and bank code
 * through setters before Gson turns it into JSON.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountLookupRequest extends ApiRequest {

    @SerializedName("payeeName")
    @Expose
    private String payeeName;

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }


    /**
     * The JSON key is beneficiaryAccountNumber, not the Java field name, so renaming the field
     * leaves the sent JSON unchanged.
     */
    @SerializedName("beneficiaryAccountNumber")
    @Expose
    private String payeeAccountNumber;

    @SerializedName("beneficiaryBankCode")
    @Expose
    private String bankIdentificationNumber;


    public AccountLookupRequest(String clientid, String deviceid, String sessionid) {
        super(clientid, deviceid, sessionid);
    }

    public void setBankIdentificationNumber(String bankIdentificationNumber) {
        this.bankIdentificationNumber = bankIdentificationNumber;
    }

    public void setPayeeAccountNumber(String payeeAccountNumber) {
        this.payeeAccountNumber = payeeAccountNumber;
    }
}
