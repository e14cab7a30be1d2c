/*
 * Request type for PSN that adds no fields to ApiRequest; both constructors forward their
 * arguments, the longer one with a query object of any type.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CMPSNRequest extends ApiRequest {

    public CMPSNRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public CMPSNRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }
}
