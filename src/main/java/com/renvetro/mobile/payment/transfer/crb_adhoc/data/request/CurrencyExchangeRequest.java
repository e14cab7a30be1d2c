/*
 * Request that carries a list of currency-exchange entries as its own serialized field rather than
 * as a constructor body. It is built with the three-argument ApiRequest constructor, and the list
 * is attached afterwards through setCurrencyExchangesDetails. Each CurrencyExchangeDetails entry
 * pairs a from amount and currency with a to amount and currency, plus two flags, and Gson writes
 * the list under currencyExchangesDetails.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrencyExchangeRequest extends ApiRequest {


    /**
     * Stays null until the setter runs; Gson with default settings omits a null field from the
     * JSON rather than writing it as null.
     */
    @Expose
    @SerializedName("currencyExchangesDetails")
    private List<CurrencyExchangeDetails> currencyExchangesDetails;

    /**
     * No body argument: the exchange data travels in the field above, not in the ApiRequest body.
     */
    public CurrencyExchangeRequest(String module,String code,String flowType)
    {
        super(module,code,flowType);
    }


    /**
     * fromProductCode and toProductCode have no setters, so with only the shown methods they stay
     * null, and Gson's defaults leave them out of each entry.
     */
    public static class CurrencyExchangeDetails{
        /**
         * Primitive doubles and booleans are always serialized, so an amount that was never set
         * goes out as 0.0 and a flag as false; 0.0 and an unset amount look the same in the JSON.
         */
        @Expose
        @SerializedName("fromAmount")
        private double fromAmount;
        @Expose
        @SerializedName("amountScreenBlankFlag")
        private boolean amountScreenBlankFlag;
        @Expose
        @SerializedName("fromCurrencyCode")
        private String fromCurrencyCode;
        @Expose
        @SerializedName("fromProductCode")
        private String fromProductCode;
        @Expose
        @SerializedName("toAmount")
        private double toAmount;
        @Expose
        @SerializedName("toCurrencyCode")
        private String toCurrencyCode;
        @Expose
        @SerializedName("toProductCode")
        private String toProductCode;
        @Expose
        @SerializedName("worldLinkCurrencyFlag")
        private boolean worldLinkCurrencyFlag;

        public void setAmountScreenBlankFlag(boolean amountScreenBlankFlag) {
            this.amountScreenBlankFlag = amountScreenBlankFlag;
        }

        public void setFromAmount(double fromAmount) {
            this.fromAmount = fromAmount;
        }

        public void setFromCurrencyCode(String fromCurrencyCode) {
            this.fromCurrencyCode = fromCurrencyCode;
        }

        public void setToAmount(double toAmount) {
            this.toAmount = toAmount;
        }

        public void setToCurrencyCode(String toCurrencyCode) {
            this.toCurrencyCode = toCurrencyCode;
        }

        public void setWorldLinkCurrencyFlag(boolean worldLinkCurrencyFlag) {
            this.worldLinkCurrencyFlag = worldLinkCurrencyFlag;
        }
    }

    /**
     * Keeps the caller's list by reference, so entries added to that list before serialization
     * still appear in the request.
     */
    public void setCurrencyExchangesDetails(List<CurrencyExchangeDetails> currencyExchangesDetails) {
        this.currencyExchangesDetails = currencyExchangesDetails;
    }
}
