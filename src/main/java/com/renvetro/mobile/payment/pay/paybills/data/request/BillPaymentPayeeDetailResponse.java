/*
 * Maps a nested JSON reply for one bill-payment payee. The root holds PayeeDetailsResponse, which
 * holds billPaymentPayee, which holds the payee's status, notes, balance and a list of bill
 * references. Callers walk getPayeeDetailsResponse, then getBillPaymentPayee, then the payee
 * getters, and any level can be null when its key is absent.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.renvetro.mobile.framework.network.base.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillPaymentPayeeDetailResponse extends ApiResponse {
    /**
     * The capitalised field name matches the key, but Gson still reads the member through the
     * SerializedName value.
     */
    @SerializedName("PayeeDetailsResponse")
    @Expose
    private PayeeDetails PayeeDetailsResponse;

    public PayeeDetails getPayeeDetailsResponse() {
        return PayeeDetailsResponse;
    }

    public static class PayeeDetails{
        @SerializedName("billPaymentPayee")
        @Expose
        private BillPaymentPayee billPaymentPayee;

        public BillPaymentPayee getBillPaymentPayee() {
            return billPaymentPayee;
        }
    }

    public static class BillReference {

        @SerializedName("billReferenceNumber")
        @Expose
        private String billReferenceNumber;

        public String getBillReferenceNumber() {
            return billReferenceNumber;
        }

    }


    public static class BillPaymentPayee {

        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;
        @SerializedName("merchantName")
        @Expose
        private String merchantName;
        @SerializedName("merchantStatus")
        @Expose
        private String merchantStatus;
        @SerializedName("payeeNickName")
        @Expose
        private String payeeNickName;
        @SerializedName("payeeNotes")
        @Expose
        private String payeeNotes;
        @SerializedName("payeeType")
        @Expose
        private String payeeType;
        @SerializedName("payeeStatus")
        @Expose
        private String payeeStatus;
        /**
         * Each entry carries only a bill reference number. An empty JSON array gives an empty
         * list, and a missing key gives null.
         */
        @SerializedName("merchantInformation")
        @Expose
        private List<BillReference> merchantInformation;



        /**
         * Kept as a String, unlike the double balances in other responses of this package. Callers
         * must parse it themselves and handle a non-numeric or null value.
         */
        @SerializedName("availableBalance")
        @Expose
        private String availableBalance;

        public String getAvailableBalance() {
            return availableBalance;
        }

        public List<BillReference> getMerchantInformation() {
            return merchantInformation;
        }

        public String getMerchantStatus() {
            return merchantStatus;
        }

        public String getPayeeNotes() {
            return payeeNotes;
        }
    }
}
