/*
 * Request for deposit charges: constructors forward to ApiRequest, and two String setters add an
 * account id and clmsCreatedIndicator to the same object.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CMDepositChargeRequest extends ApiRequest {

    public CMDepositChargeRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public CMDepositChargeRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }
    /**
     * Both stay null until their setters run; nothing here checks format or emptiness.
     */
    private String accountId;
    private String clmsCreatedIndicator;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setClmsCreatedIndicator(String clmsCreatedIndicator) {
        this.clmsCreatedIndicator = clmsCreatedIndicator;
    }

}
