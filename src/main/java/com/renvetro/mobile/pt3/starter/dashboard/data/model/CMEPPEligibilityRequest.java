/*
 * Request for EPP eligibility whose constructors forward to ApiRequest. The nested RequestParam
 * holds one transaction ID through its only setter, and an instance can be passed as the
 * Object-typed queryParam.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CMEPPEligibilityRequest extends ApiRequest {

    public CMEPPEligibilityRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public CMEPPEligibilityRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }

    public static class RequestParam {

        private String transactionID;

        public void setTransactionID(String transactionID) {
            this.transactionID = transactionID;
        }

    }
}
