/*
 * Holds the parsed reply of the customer's available transfer limits as a two-level list: each
 * payment-mode group carries its own list of limit entries, and each entry gives an amount, a
 * currency code and a limit class.
 */
package com.renvetro.mobile.payment.pay.data.response;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Available transfer limits of the customer, grouped by payment mode.
 */
public class DailyTransferLimitResponse extends AccountDetails2 {
    /**
     * Starts as an empty list, so callers can iterate it when the reply has no such key; an
     * explicit JSON null would still replace it with null.
     */
    @Expose @SerializedName("paymentListing")
    List<PaymentLimitGroup> paymentListing = new ArrayList<>();

    public List<PaymentLimitGroup> getPaymentListing() {
        return paymentListing;
    }

    public static class PaymentLimitGroup {
        @Expose @SerializedName("paymentMode")
        private String paymentMode;

        @Expose @SerializedName("paymentLimitListing")
        List<AvailableLimit> paymentLimitListing = new ArrayList<>();

        public List<AvailableLimit> getPaymentLimitListing() {
            return paymentLimitListing;
        }

        public String getPaymentMode() {
            return paymentMode;
        }
    }

    public static class AvailableLimit {
        /**
         * Boxed Double, so a missing or null amount reads as null and must be checked before it is
         * unboxed for arithmetic.
         */
        @Expose @SerializedName("availableLimitAmount")
        private Double availableLimitAmount;

        @Expose @SerializedName("currencyCode")
        private String currencyCode;

        @Expose @SerializedName("limitClass")
        private String limitClass;

        public Double getAvailableLimitAmount() {
            return availableLimitAmount;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getLimitClass() {
            return limitClass;
        }
    }
}
