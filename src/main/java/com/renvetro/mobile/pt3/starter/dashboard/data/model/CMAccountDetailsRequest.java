/*
 * Passes the module name, screen name and URI, plus an optional query-parameter object, straight
 * to ApiRequest; it adds no state of its own.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CMAccountDetailsRequest extends ApiRequest {

    public CMAccountDetailsRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public CMAccountDetailsRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }

    /**
     * Holds one flag set only by its constructor. With no getter, code reaches the value only by
     * reflecting on the field.
     */
    public static class RequestParam {
        private boolean isAlertsListRefresh;

        public RequestParam(boolean isAlertsListRefresh) {
            this.isAlertsListRefresh = isAlertsListRefresh;
        }
    }
}
