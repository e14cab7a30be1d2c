/*
 * Builds the market FX rate request. The body nests an FxRateInquiryInput inside a
 * ListOfRatesForAllFxComodityInqRq wrapper, which is set on the request through its setter. Paging
 * goes only through the second constructor, whose RequestParams is handed to ApiRequest, because
 * this class has no field or setter of its own for it.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * Market FX request; the envelope carries module, screen and path, the body the inquiry and paging.
 */
public class FxRateRequest extends ApiRequest {
    /**
     * Neither constructor sets the wrapper, so it stays null until
     * setmListOfRatesForAllFxComodityInqRq is called.
     */
    private ListOfRatesForAllFxComodityInqRq mListOfRatesForAllFxComodityInqRq;

    public ListOfRatesForAllFxComodityInqRq getmListOfRatesForAllFxComodityInqRq() {
        return mListOfRatesForAllFxComodityInqRq;
    }

    public void setmListOfRatesForAllFxComodityInqRq(ListOfRatesForAllFxComodityInqRq mListOfRatesForAllFxComodityInqRq) {
        this.mListOfRatesForAllFxComodityInqRq = mListOfRatesForAllFxComodityInqRq;
    }
    public FxRateRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    /**
     * Hands the paging parameters straight to the ApiRequest constructor; this class keeps no
     * reference of its own to them.
     */
    public FxRateRequest(String moduleName, String screenName, String apiUri, RequestParams requestParams) {
        super(moduleName, screenName, apiUri, requestParams);
    }

    public static class ListOfRatesForAllFxComodityInqRq {
        private FxRateInquiryInput mFxRateInquiryInput;

        public FxRateInquiryInput getmFxRateInquiryInput() {
            return mFxRateInquiryInput;
        }

        public void setmFxRateInquiryInput(FxRateInquiryInput mFxRateInquiryInput) {
            this.mFxRateInquiryInput = mFxRateInquiryInput;
        }
    }

    /**
     * mCustomerSellAmount is a primitive double, so an amount that is never set is sent as 0.0;
     * the currency codes and the pricing group are free strings with no check here.
     */
    public static class FxRateInquiryInput {
        private String mCustomerBuyCurrencyCode;
        private String mCustomerSellCurrencyCode;
        private double mCustomerSellAmount;
        private String mRelationshipPricingGroup;

        public String getmCustomerBuyCurrencyCode() {
            return mCustomerBuyCurrencyCode;
        }

        public void setmCustomerBuyCurrencyCode(String mCustomerBuyCurrencyCode) {
            this.mCustomerBuyCurrencyCode = mCustomerBuyCurrencyCode;
        }

        public String getmCustomerSellCurrencyCode() {
            return mCustomerSellCurrencyCode;
        }

        public void setmCustomerSellCurrencyCode(String mCustomerSellCurrencyCode) {
            this.mCustomerSellCurrencyCode = mCustomerSellCurrencyCode;
        }

        public double getmCustomerSellAmount() {
            return mCustomerSellAmount;
        }

        public void setmCustomerSellAmount(double mCustomerSellAmount) {
            this.mCustomerSellAmount = mCustomerSellAmount;
        }

        public String getmRelationshipPricingGroup() {
            return mRelationshipPricingGroup;
        }

        public void setmRelationshipPricingGroup(String mRelationshipPricingGroup) {
            this.mRelationshipPricingGroup = mRelationshipPricingGroup;
        }
    }

    /**
     * mStartIndex is a String, the same type as mNextStartIndex in the reply's ListRs, so a
     * returned marker can be passed into the next request unchanged; mSize is an int and is 0 when
     * never set.
     */
    public static class RequestParams {
        private String mStartIndex;
        private int mSize;

        public String getmStartIndex() {
            return mStartIndex;
        }

        public void setmStartIndex(String mStartIndex) {
            this.mStartIndex = mStartIndex;
        }

        public int getmSize() {
            return mSize;
        }

        public void setmSize(int mSize) {
            this.mSize = mSize;
        }
    }
}
