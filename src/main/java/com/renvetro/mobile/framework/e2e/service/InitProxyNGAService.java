/*
 * Declares one Retrofit call that POSTs an ApiRequestEnvelope-wrapped request and returns the
 * reply inside ApiResponseWrapper. Nothing is sent until the returned Call is executed or
 * enqueued.
 */
package com.renvetro.mobile.framework.e2e.service;

import com.renvetro.mobile.framework.e2e.model.InitProxyNGARequest;
import com.renvetro.mobile.framework.e2e.model.InitProxyNGAResponse;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface InitProxyNGAService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, replacing any path
     * that the base URL carries.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/security/e2eKey")
    Call<ApiResponseWrapper<InitProxyNGAResponse>> initProxyNGA(@Body ApiRequestEnvelope<InitProxyNGARequest> initRequest);
}
