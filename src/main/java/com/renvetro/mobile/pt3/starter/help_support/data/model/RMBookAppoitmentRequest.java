package com.renvetro.mobile.pt3.starter.help_support.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class RMBookAppoitmentRequest extends ApiRequest {

    public RMBookAppoitmentRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public RMBookAppoitmentRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }

    public static class RequestParam {
    }
}
