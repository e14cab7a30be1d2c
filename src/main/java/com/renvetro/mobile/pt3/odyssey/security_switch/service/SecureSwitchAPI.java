/*
 * Retrofit interface with one POST call that sends a token request wrapped in
 * ApiRequestEnvelopeAlt and expects the response model inside ApiResponseWrapperAlt.
 */
package com.renvetro.mobile.pt3.odyssey.security_switch.service;

import app.network.request3.TokenRequest;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.odyssey.security_switch.model.RetrieveEvnoRenResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SecureSwitchAPI {

    /**
     * Same disable path as SecureSwitchNgaService.block, but with the Alt envelope and wrapper
     * types; the returned Call sends nothing until it is executed or enqueued.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/disable/customerAuthentication")
    Call<ApiResponseWrapperAlt<RetrieveEvnoRenResponse>> lockAccount(@Body ApiRequestEnvelopeAlt<TokenRequest> disableCustomerAuthenticationRequest);


}
