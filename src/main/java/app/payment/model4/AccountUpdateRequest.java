/*
 * Request model for updating an account. It adds the account id, a default-source flag, a default
 * transaction type and a registration id to the ApiRequest fields, each @Expose-annotated and
 * serialized under its @SerializedName key.
 */
package app.payment.model4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class AccountUpdateRequest extends ApiRequest {

    @Expose
    @SerializedName("defaultSourceAccountFlag")
    private boolean defaultSourceAccountFlag;

    @Expose
    @SerializedName("defaultAccountTransactionType")
    private String defaultAccountTransactionType;
    @Expose
    @SerializedName("accountId")
    private String accountId;

    @Expose
    @SerializedName("registrationId")
    private String registrationId;

    public void setDefaultSourceAccountFlag(boolean defaultSourceAccountFlag) {
        this.defaultSourceAccountFlag = defaultSourceAccountFlag;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDefaultAccountTransactionType(String defaultAccountTransactionType) {
        this.defaultAccountTransactionType = defaultAccountTransactionType;
    }


    public AccountUpdateRequest(String clientRequestId, String clientId, String requestDate){
        super(clientRequestId, clientId, requestDate ) ;
    }
}
