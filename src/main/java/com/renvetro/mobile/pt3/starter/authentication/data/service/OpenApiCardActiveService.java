/*
 * Declares three Retrofit POSTs that each wrap a typed request in ApiRequestEnvelope and parse an
 * ApiResponseWrapper. Their URLs match those of NGAAuthenticationService's verifyCardNumber,
 * verifyCardDetail and verifyCardDetailForKS. This interface binds its own card request and
 * response models to those URLs instead.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CardAuthenticationRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CardAuthenticationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardTypeAndVerificationMethodRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardTypeAndVerificationMethodResponse;

import cardpin.request.ControlFlowRequest;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OpenApiCardActiveService {

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/cards/types/verificationMethods/retrieve")
    Call<ApiResponseWrapper<GetCardTypeAndVerificationMethodResponse>> verifyCardNumber(@Body ApiRequestEnvelope<GetCardTypeAndVerificationMethodRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/oauth2/cards/authentication")
    Call<ApiResponseWrapper<CardAuthenticationResponse>> verifyCardDetail(@Body ApiRequestEnvelope<CardAuthenticationRequest> request);

    /**
     * Sends a ControlFlowRequest body and reads the post-login card authorization reply as
     * IdentityServiceTokenResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/cardAuthorization/oAuth2/postLogin/authentication")
    Call<ApiResponseWrapper<IdentityServiceTokenResponse>> verifyCardPin(@Body ApiRequestEnvelope<ControlFlowRequest> request);
}
