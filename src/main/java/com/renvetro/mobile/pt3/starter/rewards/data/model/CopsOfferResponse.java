/*
 * Read-only model of an offer answer: one OfferListResponse holding four offer lists, all of the
 * same element type RewardsEasyPaymentPlanOffer. Each offer carries campaign and wave ids, expiry
 * date, priority and segment category as strings, plus a nested pair of account and card ids.
 * Nothing here has a setter or an annotation, so every value comes from whatever fills the fields
 * when the answer is read.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

import java.util.List;

public class CopsOfferResponse {
    private OfferListResponse offerListResponse;

    public OfferListResponse getOfferListResponse() {
        return offerListResponse;
    }



    /**
     * One offer entry, used by all four lists; its getters return the fields as held, so a value
     * never filled stays null.
     */
    public static class RewardsEasyPaymentPlanOffer {
        private String campaignId;
        private CustomerAccountDetailsItems customerAccountDetailsItems;
        private String offerExpiryDate;
        private String offerPriority;
        private String offerSegmentCategory;
        private String waveId;

        public String getCampaignId() {
            return campaignId;
        }

        public CustomerAccountDetailsItems getCustomerAccountDetailsItems() {
            return customerAccountDetailsItems;
        }

        public String getOfferExpiryDate() {
            return offerExpiryDate;
        }

        public String getOfferPriority() {
            return offerPriority;
        }

        public String getOfferSegmentCategory() {
            return offerSegmentCategory;
        }

        public String getWaveId() {
            return waveId;
        }



        /**
         * The account and card the offer applies to, the same two ids that CopsOffer carries flat.
         */
        public static class CustomerAccountDetailsItems {
            private String accountId;
            private String cardId;

            public String getAccountId() {
                return accountId;
            }

            public String getCardId() {
                return cardId;
            }

        }

    }

    /**
     * The four lists differ only by field name; any of them may be null when not filled, so a
     * caller must check each one separately.
     */
    public static class OfferListResponse {
        private List<RewardsEasyPaymentPlanOffer> easyPaymentPlanOffers;
        private List<RewardsEasyPaymentPlanOffer> merchantRecommendationEngineOffer;
        private List<RewardsEasyPaymentPlanOffer> genericOffer;
        private List<RewardsEasyPaymentPlanOffer> customerSegmentChangeOffer;

        public List<RewardsEasyPaymentPlanOffer> getGenericOffer() {
            return genericOffer;
        }

        public List<RewardsEasyPaymentPlanOffer> getCustomerSegmentChangeOffer() {
            return customerSegmentChangeOffer;
        }

        public List<RewardsEasyPaymentPlanOffer> getEasyPaymentPlanOffers() {
            return easyPaymentPlanOffers;
        }

        public List<RewardsEasyPaymentPlanOffer> getMerchantRecommendationEngineOffer() {
            return merchantRecommendationEngineOffer;
        }

    }
}
