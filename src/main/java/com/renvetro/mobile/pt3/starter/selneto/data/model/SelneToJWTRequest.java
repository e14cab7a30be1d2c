/*
 * Builds the JWT request from only a module name, screen name and URI, with no body fields or
 * query parameter.
 */
package com.renvetro.mobile.pt3.starter.selneto.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * Request for the SelneTo JWT.
 */
public class SelneToJWTRequest extends ApiRequest {
    public SelneToJWTRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }
}
