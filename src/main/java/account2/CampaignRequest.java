/*
 * Builds a campaign API request. The constructor hands the path, host and service name to
 * ApiRequest, and six setters record the campaign, wave, product, account type, segment and
 * channel values on the request.
 */
package account2;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CampaignRequest extends ApiRequest {
    private String campaignId;
    private String waveId;
    private String productCode;
    private String accountType;
    private String segment;
    private String channel;

    /**
     * Only the three base values are required; each campaign field stays null until its setter is
     * called.
     */
    public CampaignRequest(String apiPath, String targetHost, String serviceName) {
        super(apiPath, targetHost, serviceName);
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSegment(String segment) {
        this.segment = segment;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setWaveId(String waveId) {
        this.waveId = waveId;
    }
}
