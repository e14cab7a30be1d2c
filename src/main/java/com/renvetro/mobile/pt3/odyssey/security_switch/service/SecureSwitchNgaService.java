/*
 * Retrofit interface for two calls that share one request and response shape and differ only in
 * path: block posts to the disable endpoint and unblock posts to the enable endpoint, both sending
 * a token request in ApiRequestEnvelope and reading the response model from ApiResponseWrapper.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.service;

import app.network.request3.TokenRequest;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.pt3.odyssey.security_switch.model.RetrieveEvnoRenResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SecureSwitchNgaService {

    /**
     * Posts to the disable path; the path is absolute, so it resolves against the host of the
     * Retrofit base URL.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/disable/customerAuthentication")
    Call<ApiResponseWrapper<RetrieveEvnoRenResponse>> block(@Body ApiRequestEnvelope<TokenRequest> disableCustomerAuthenticationRequest);

    /**
     * Posts to the enable path with the same envelope type that block uses.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/enable/customerAuthentication")
    Call<ApiResponseWrapper<RetrieveEvnoRenResponse>> unblock(@Body ApiRequestEnvelope<TokenRequest> disableCustomerAuthenticationRequest);

}
