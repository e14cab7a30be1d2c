/*
 * Request type for OWSP validation that only forwards to ApiRequest; the four-argument constructor
 * also passes a query object, which may be any Object.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CMOWSPValidationRequest extends ApiRequest {

    public CMOWSPValidationRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public CMOWSPValidationRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }
}
