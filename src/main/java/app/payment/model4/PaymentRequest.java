/*
 * Gson request model for a payment: the ApiRequest base fields plus the payment type, last
 * transaction amount, remarks and a nested destination account. DestinationAccount in turn nests
 * bank details, which hold a bank address, and a payee address. Each level is serialized under its
 * @SerializedName keys. Callers fill a DestinationAccount through its setters and attach it with
 * setDestinationAccountDetails.
 */
package app.payment.model4;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import java.util.List;

public class PaymentRequest extends ApiRequest {

    @Expose
    @SerializedName("destinationAccountDetails")
    private  DestinationAccount destinationAccountDetails;

    @Expose
    @SerializedName("paymentType")
    private  String paymentType;

    @Expose
    @SerializedName("lastTransactionAmount")
    private Float lastTransactionAmount;


    @Expose
    @SerializedName("remarks")
    private List<String> remarks;

   public void setDestinationAccountDetails(DestinationAccount param) {
        this.destinationAccountDetails = param;
    }

   public  void setLastTransactionAmount(Float param) {
        this.lastTransactionAmount = param;
    }

    public  void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public PaymentRequest(String clientRequestId, String clientId, String requestDate) {

        super(clientRequestId, clientId, requestDate);
    }


    /**
     * Destination of the payment; bankDetails and payeeAddress become JSON objects nested inside
     * destinationAccountDetails.
     */
    public static class DestinationAccount {

        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;

        @Expose
        @SerializedName("bankDetails")
        private BankDetails2 bankDetails;

        @Expose
        @SerializedName("payeeCountryCode")
        private String payeeCountryCode;

        @Expose
        @SerializedName("displayAccountNumber")
        private String displayAccountNumber;

        @Expose
        @SerializedName("payeeAddress")
        private PayeeAddress payeeAddress;

        @Expose
        @SerializedName("payeeName")
        private String payeeName;

        @Expose
        @SerializedName("proxyAccountId")
        private String proxyAccountId;

        @Expose
        @SerializedName("payeeNickName")
        private String payeeNickName;

        @Expose
        @SerializedName("bankName")
        private String bankName;

        @Expose
        @SerializedName("proxyAccountIdType")
        private String proxyAccountIdType;


        @Expose
        @SerializedName("favoritePayeeId")
        private String favoritePayeeId;

        @Expose
        @SerializedName("billReferenceNumber")
        private String billReferenceNumber;


        public void setBillReferenceNumber(String billReferenceNumber) {
            this.billReferenceNumber = billReferenceNumber;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setDisplayAccountNumber(String displayAccountNumber) {
            this.displayAccountNumber = displayAccountNumber;
        }

        public void setPayeeName(String payeeName) {
            this.payeeName = payeeName;
        }

        public void setPayeeNickName(String payeeNickName) {
            this.payeeNickName = payeeNickName;
        }

        public void setProxyAccountId(String proxyAccountId) {
            this.proxyAccountId = proxyAccountId;
        }

        public void setProxyAccountIdType(String proxyAccountIdType) {
            this.proxyAccountIdType = proxyAccountIdType;
        }
    }

    public static class BankDetails2 {
        @Expose
        @SerializedName("bankAdress")
        private BankAddress bankAddress;

        @Expose
        @SerializedName("bankCode")
        private String bankCode;


        @Expose
        @SerializedName("bankRoutingMethod")
        private String bankRoutingMethod;

    }

    public static class BankAddress {
        @Expose
        @SerializedName("countryCode")
        private String countryCode;

    }

    public static class PayeeAddress {
        @Expose
        @SerializedName("payeeAddressLine1")
        private String payeeAddressLine1;

        @Expose
        @SerializedName("payeeAddressLine2")
        private String payeeAddressLine2;

        @Expose
        @SerializedName("payeeAddressLine3")
        private String payeeAddressLine3;
    }

}
