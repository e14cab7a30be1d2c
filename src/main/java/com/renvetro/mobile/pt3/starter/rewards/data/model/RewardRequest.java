/*
 * An ApiRequest carrying an inquiry body: a RewardsInquiryRequest with a list of CardDetails, each
 * holding one card id. A caller fills it bottom-up: set the card ids, put the CardDetails in a
 * list, pass the list to setCardDetails, then pass the inquiry to setRewardsInquiryRequest.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import java.util.List;

public class RewardRequest extends ApiRequest {

    public RewardRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public RewardRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }
    /**
     * Null until setRewardsInquiryRequest is called; the constructors leave it unset.
     */
    private RewardsInquiryRequest rewardsInquiryRequest;

    public void setRewardsInquiryRequest(RewardsInquiryRequest rewardsInquiryRequest) {
        this.rewardsInquiryRequest = rewardsInquiryRequest;
    }

    public static class CardDetails {

        private String cardId;

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }
    }

    /**
     * The stored list is the caller's own list, not a copy, so later changes to it are seen here.
     */
    public static class RewardsInquiryRequest {

        private List<CardDetails> cardDetails;

        public void setCardDetails(List<CardDetails> cardDetails) {
            this.cardDetails = cardDetails;
        }

    }
}
