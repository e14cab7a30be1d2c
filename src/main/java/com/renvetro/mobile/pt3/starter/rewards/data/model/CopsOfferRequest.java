/*
 * Adds nothing to ApiRequest; both constructors pass the module name, screen name and API URI
 * straight through, the second one with a query parameter object too.
 */
package com.renvetro.mobile.pt3.starter.rewards.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CopsOfferRequest extends ApiRequest {

    public CopsOfferRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public CopsOfferRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }
}
