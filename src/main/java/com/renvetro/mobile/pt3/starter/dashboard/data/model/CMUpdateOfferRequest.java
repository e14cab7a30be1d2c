/*
 * Request to update an offer's status, with account, campaign and wave ids held as fields of the
 * request itself. Unlike the loan-offer request it has no card or offer id and no getter, so
 * nothing set here is read back through this class.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CMUpdateOfferRequest extends ApiRequest {

    public CMUpdateOfferRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public CMUpdateOfferRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }
    private String accountId;
    private String campaignId;
    private String offerStatus;
    private String waveId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setOfferStatus(String offerStatus) {
        this.offerStatus = offerStatus;
    }

    public void setWaveId(String waveId) {
        this.waveId = waveId;
    }

}
