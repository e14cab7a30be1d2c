/*
 * Recommendation results as a list of RecommendedOffers. Each offer holds campaign, wave,
 * priority, type, product and display account values plus key/value UserFields. Only offerPriority
 * can be changed after creation, through its setter.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import java.util.List;

public class CMRecommendationsResponse {
    private List<CMRecommendationsResponse.RecommendedOffers> recommendedOffers;

    public List<CMRecommendationsResponse.RecommendedOffers> getRecommendedOffers() {
        return recommendedOffers;
    }



    public static class RecommendedOffers {

        private String campaignId;
        /**
         * A String, so sorting offers by this value as text ranks "10" before "2"; parse it first
         * for numeric order.
         */
        private String offerPriority;
        private String offerType;
        private List<CMRecommendationsResponse.UserFields> userFields;
        private String waveId;
        private String productCode;
        private String displayAccountNumber;

        public String getCampaignId() {
            return campaignId;
        }

        public String getOfferPriority() {
            return offerPriority;
        }

        public String getOfferType() {
            return offerType;
        }

        public List<CMRecommendationsResponse.UserFields> getUserFields() {
            return userFields;
        }

        public String getWaveId() {
            return waveId;
        }

        /**
         * The only mutator on an offer; it rewrites the priority in place on this instance.
         */
        public void setOfferPriority(String offerPriority) {
            this.offerPriority = offerPriority;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getDisplayAccountNumber() {
            return displayAccountNumber;
        }

    }

    /**
     * Separate from CMOffersResponse.UserFields though shaped the same, so neither can be passed
     * where the other is expected.
     */
    public static class UserFields {

        private String userFieldsKey;
        private String userFieldsValue;

        public String getUserFieldsKey() {
            return userFieldsKey;
        }

        public String getUserFieldsValue() {
            return userFieldsValue;
        }

    }
}
