package com.renvetro.mobile.framework.network.base;

/**
 * A request of the Alt envelope: module, screen and API URI, and optionally the query
 * parameters, as ApiRequest holds them.
 */
public abstract class BaseRequest extends ApiRequest {

    public BaseRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public BaseRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }
}
