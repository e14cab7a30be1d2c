/*
 * Request model for an account-type call built from the ApiRequest base fields. The nested
 * TransactionTypeHolder is a separate Gson payload with one exposed field, serialized under
 * defaultAccountTransactionType.
 */
package app.payment.model4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class AccountTypeRequest extends ApiRequest {

    public AccountTypeRequest(String clientRequestId, String clientId, String requestDate) {
        super(clientRequestId, clientId, requestDate);
    }

    public static class TransactionTypeHolder {
        @Expose
        @SerializedName("defaultAccountTransactionType")
        private String defaultAccountTransactionType;


        public void setDefaultAccountTransactionType(String defaultAccountTransactionType) {
            this.defaultAccountTransactionType = defaultAccountTransactionType;
        }
    }

}
