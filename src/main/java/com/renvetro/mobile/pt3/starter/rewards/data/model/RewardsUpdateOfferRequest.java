/*
 * Builds an offer-update request on top of ApiRequest. After construction, the caller sets the
 * account, campaign, card, wave and offer status through separate setters.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class RewardsUpdateOfferRequest extends ApiRequest {

    public RewardsUpdateOfferRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public RewardsUpdateOfferRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }
    /**
     * Every field is a String, written only by its setter and never read in this class. Any field
     * left unset stays null.
     */
    private String accountId;
    private String campaignId;
    private String cardId;
    private String offersStatus;
    private String waveId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setOffersStatus(String offersStatus) {
        this.offersStatus = offersStatus;
    }

    public void setWaveId(String waveId) {
        this.waveId = waveId;
    }

}
