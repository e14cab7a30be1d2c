/*
 * Builds a save-offer request on top of ApiRequest. The caller picks a constructor, then sets the
 * offer id and type.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class RewardsSaveOfferRequest extends ApiRequest {

    public RewardsSaveOfferRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public RewardsSaveOfferRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }
    /**
     * Only setters exist, and the class never reads or checks either value itself.
     */
    private String offerId;
    private String offerType;

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

}
