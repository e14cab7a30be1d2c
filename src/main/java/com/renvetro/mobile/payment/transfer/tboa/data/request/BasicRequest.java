/*
 * Adds no fields or behavior; it only forwards version, base path and URL suffix to ApiRequest.
 */
package com.renvetro.mobile.payment.transfer.tboa.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class BasicRequest extends ApiRequest {

    public BasicRequest(String apiVersion, String basePath, String urlSuffix) {
        super(apiVersion, basePath, urlSuffix);
    }
}
