/*
 * Holds the market FX reply: a list of rate tiers and a ListRs paging marker, both inside
 * ListOfRatesForAllFxComodityInqRs. Each tier has a higher and a lower hierarchy currency code,
 * bid and offer lists, a commodity type and a confirm indicator. nameComparator orders tiers by
 * the higher code and can be handed to List.sort or Collections.sort.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import java.util.Comparator;
import java.util.List;

/**
 * Market FX reply: one tier list per currency plus the paging marker.
 */
public class FxRateResponse extends com.renvetro.mobile.framework.network.base.AccountDetails2 {
    private ListOfRatesForAllFxComodityInqRs mListOfRatesForAllFxComodityInqRs;

    public ListOfRatesForAllFxComodityInqRs getmListOfRatesForAllFxComodityInqRs() {
        return mListOfRatesForAllFxComodityInqRs;
    }

    public void setmListOfRatesForAllFxComodityInqRs(ListOfRatesForAllFxComodityInqRs mListOfRatesForAllFxComodityInqRs) {
        this.mListOfRatesForAllFxComodityInqRs = mListOfRatesForAllFxComodityInqRs;
    }
    /**
     * Orders tiers by currency code; a missing code sorts first.
     */
    public static final Comparator<FxRateTiersDetails> nameComparator = (first, second) -> {
        // Mapping a null code to the empty string keeps compareTo from being called on null.
        String a = first.getmHigherHierarchyCurrencyCode() == null ? "" : first.getmHigherHierarchyCurrencyCode();
        String b = second.getmHigherHierarchyCurrencyCode() == null ? "" : second.getmHigherHierarchyCurrencyCode();
        // String.compareTo is case-sensitive: "EUR" sorts before "aud" because capital letters
        // come before small ones, and "AUD" sorts before "EUR" by the first letter.
        return a.compareTo(b);
    };

    public static class ListOfRatesForAllFxComodityInqRs {
        private List<FxRateTiersDetails> mFxRateTiersDetails;
        private ListRs mListRs;

        public List<FxRateTiersDetails> getmFxRateTiersDetails() {
            return mFxRateTiersDetails;
        }

        public void setmFxRateTiersDetails(List<FxRateTiersDetails> mFxRateTiersDetails) {
            this.mFxRateTiersDetails = mFxRateTiersDetails;
        }

        public ListRs getmListRs() {
            return mListRs;
        }

        public void setmListRs(ListRs mListRs) {
            this.mListRs = mListRs;
        }
    }

    /**
     * Both paging values are strings, so whether more pages follow is read from the text of
     * mMoreIndicator, not from a boolean.
     */
    public static class ListRs {
        private String mMoreIndicator;
        private String mNextStartIndex;

        public String getmMoreIndicator() {
            return mMoreIndicator;
        }

        public void setmMoreIndicator(String mMoreIndicator) {
            this.mMoreIndicator = mMoreIndicator;
        }

        public String getmNextStartIndex() {
            return mNextStartIndex;
        }

        public void setmNextStartIndex(String mNextStartIndex) {
            this.mNextStartIndex = mNextStartIndex;
        }
    }

    public static class FxRateTiersDetails {
        private String mHigherHierarchyCurrencyCode;
        /**
         * Bid and offer are lists of boxed Double, so an element can be null and unboxing it to
         * double throws a NullPointerException; nothing here makes the two lists the same length.
         */
        private List<Double> mBid;
        private List<Double> mOffer;

        public String getmHigherHierarchyCurrencyCode() {
            return mHigherHierarchyCurrencyCode;
        }

        public void setmHigherHierarchyCurrencyCode(String mHigherHierarchyCurrencyCode) {
            this.mHigherHierarchyCurrencyCode = mHigherHierarchyCurrencyCode;
        }

        public List<Double> getmBid() {
            return mBid;
        }

        public void setmBid(List<Double> mBid) {
            this.mBid = mBid;
        }

        public List<Double> getmOffer() {
            return mOffer;
        }

        public void setmOffer(List<Double> mOffer) {
            this.mOffer = mOffer;
        }

        private String mFxCommodityType;
        /**
         * The confirm indicator is a string flag, so callers compare its text rather than test a
         * boolean.
         */
        private String mFxRateConfirmIndicator;
        private String mLowerHierarchyCurrencyCode;

        public String getmFxCommodityType() {
            return mFxCommodityType;
        }

        public void setmFxCommodityType(String mFxCommodityType) {
            this.mFxCommodityType = mFxCommodityType;
        }

        public String getmFxRateConfirmIndicator() {
            return mFxRateConfirmIndicator;
        }

        public void setmFxRateConfirmIndicator(String mFxRateConfirmIndicator) {
            this.mFxRateConfirmIndicator = mFxRateConfirmIndicator;
        }

        public String getmLowerHierarchyCurrencyCode() {
            return mLowerHierarchyCurrencyCode;
        }

        public void setmLowerHierarchyCurrencyCode(String mLowerHierarchyCurrencyCode) {
            this.mLowerHierarchyCurrencyCode = mLowerHierarchyCurrencyCode;
        }
    }
}
