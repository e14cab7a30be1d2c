package com.renvetro.mobile.pt3.starter.rewards.aspire.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.rewards.aspire.data.model.RetrieveAuthenticationAccessTokenResponse;

import request.AccessTokenRequest;

import retrofit2.d_2;

import tq.a_2;
import tq.o_2;

/**
 * Fetches the token that WebviewAspireFragment adds as the Authorization header before loading the
 * rewards site.
 */
public interface AspireJWTService {

    @o_2("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/accessToken/retrieve")
    d_2<ApiResponseWrapperAlt<RetrieveAuthenticationAccessTokenResponse>> generateJWT(
            @a_2 ApiRequestEnvelopeAlt<AccessTokenRequest> requestBody);
}
