/*
 * Retrofit interface with one POST call. It wraps a party access token request in
 * ApiRequestEnvelopeAlt and returns the authentication token response inside
 * ApiResponseWrapperAlt; the returned Call does nothing until it is executed or enqueued.
 */
package com.renvetro.mobile.pt3.starter.rewards.aspire.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.rewards.aspire.data.model.RetrieveAuthenticationAccessTokenResponse;

import com.renvetro.mobile.pt3.starter.authentication.data.model.CMRetrievePartyAccessTokenRequest;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AspireJWTService {

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/accessToken/retrieve")
    Call<ApiResponseWrapperAlt<RetrieveAuthenticationAccessTokenResponse>> generateJWT(
            @Body ApiRequestEnvelopeAlt<CMRetrievePartyAccessTokenRequest> requestBody);
}
