/*
 * Request that sends a list of TransactionDetail entries under the transactionDetailsRequest key.
 * Each entry names a transaction status and an account, with an optional currency. The outer list
 * is null until the setter is called.
 */
package app.statements.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionDetailsRequest extends ApiRequest {

    @SerializedName("transactionDetailsRequest")
    @Expose
    private List<TransactionDetailsRequest.TransactionDetail> transactionDetailsRequest;

    public TransactionDetailsRequest(String appID, String locale, String country) {
        super(appID, locale, country);
    }

    public void setTransactionDetailsRequest(List<TransactionDetailsRequest.TransactionDetail> transactionDetailsRequest) {
        this.transactionDetailsRequest = transactionDetailsRequest;
    }

    /**
     * Status and account are required by the constructor, while the currency code is optional.
     */
    public static class TransactionDetail {

        @SerializedName("transactionStatus")
        @Expose
        private String transactionStatus;

        @SerializedName("accountId")
        @Expose
        private String accountId;

        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;

        public TransactionDetail(String transactionStatus, String accountId) {
            this.transactionStatus = transactionStatus;
            this.accountId = accountId;
        }

        /**
         * Without this call the currency code stays null and Gson's default settings omit it from
         * the JSON.
         */
        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }
    }
}
