package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

/**
 * Request of the FCO application validation; the envelope carries module, screen and path, the body is empty.
 */
public class ValidateOpenApiRequest extends ApiRequest {
    public ValidateOpenApiRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }
}
