/*
 * Transaction details request whose constructors forward to ApiRequest. The nested RequestParam
 * fixes one transaction reference id at construction, with no way to change it later.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CMTransactionDetailsRequest extends ApiRequest {

    public CMTransactionDetailsRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public CMTransactionDetailsRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }

    public static class RequestParam {
        private String transactionReferenceId;

        /**
         * Stores the id as passed, without checks, so null or empty values go through.
         */
        public RequestParam(String transactionReferenceId) {
            this.transactionReferenceId = transactionReferenceId;
        }
    }
}
