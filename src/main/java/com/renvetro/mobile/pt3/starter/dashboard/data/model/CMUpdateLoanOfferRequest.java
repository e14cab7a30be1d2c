/*
 * Request to update a loan offer. It carries the account, campaign, card, offer and wave ids and
 * the new status as fields of the request itself, not in a separate parameter object. Every field
 * has a setter, and only the status can be read back.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CMUpdateLoanOfferRequest extends ApiRequest {

    public CMUpdateLoanOfferRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public CMUpdateLoanOfferRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }
    /**
     * Read back by getOfferStatus; the other five fields have no getter.
     */
    private String offerStatus;
    private String accountId;
    private String campaignId;
    private String cardId;
    private String offerId;
    private String waveId;

    public String getOfferStatus() {
        return offerStatus;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public void setOfferStatus(String offerStatus) {
        this.offerStatus = offerStatus;
    }

    public void setWaveId(String waveId) {
        this.waveId = waveId;
    }

}
