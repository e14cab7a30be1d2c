/*
 * Declares Retrofit POSTs that each send a converted envelope body and return an unexecuted Call.
 * Most methods pair ApiRequestEnvelope with ApiResponseWrapper; perfromTransmitSign uses the Alt
 * pair instead. verifyCardNumber and verifyCardDetail post to the same URLs as the same-named
 * methods of OpenApiCardActiveService but bind NGA models. This means the two interfaces read one
 * endpoint through different request and response types, and a change to either set of models must
 * still fit the same payloads.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationRequest;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CMRetrievePartyAccessTokenRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CMRetrievePartyAccessTokenResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ConsentTermsRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CreatePinRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CreatePinResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.TransmitSignRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.TransmitSignResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import app.network.request3.CardVerificationRequest;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface NGAAuthenticationService {

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/cards/types/verificationMethods/retrieve")
    Call<ApiResponseWrapper<NGAUserRegistrationResponse>> verifyCardNumber(@Body ApiRequestEnvelope<NGAUserRegistrationRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/oauth2/cards/authentication")
    Call<ApiResponseWrapper<NGAUserRegistrationResponse>> verifyCardDetail(@Body ApiRequestEnvelope<NGAUserRegistrationRequest> request);

    /**
     * The only method in this interface with an explicit JSON Content-Type. Its reply is read
     * through LoginResponse inside the wrapper.
     */
    @Headers({"Content-Type: application/json"})
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/customerAgreement")
    Call<ApiResponseWrapper<LoginResponse>> consentTandC(@Body ApiRequestEnvelope<ConsentTermsRequest> consentTermsRequest);


    /**
     * getRegexContent and getRegexContentV2 take the same request and response types; V2 only
     * switches to the openapi path ending in /nga.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/credentials/userNames/validations")
   Call<ApiResponseWrapper<NGARegexValidationResponse>> getRegexContent(@Body ApiRequestEnvelope<NGAUserRegistrationRequest> request);


    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/cards/atmPin/change")
    Call<ApiResponseWrapper<CreatePinResponse>>  createATMPin(@Body ApiRequestEnvelope<CreatePinRequest> request);

    /**
     * Sends a CMRetrievePartyAccessTokenRequest and reads a CMRetrievePartyAccessTokenResponse
     * from inside the wrapper.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/accessToken/retrieve")
    Call<ApiResponseWrapper<CMRetrievePartyAccessTokenResponse>> makePingFederation(@Body ApiRequestEnvelope<CMRetrievePartyAccessTokenRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/openapi/v1/security/onlineBanking/credentials/userNames/validations/nga")
    Call<ApiResponseWrapper<NGARegexValidationResponse>> getRegexContentV2(@Body ApiRequestEnvelope<NGAUserRegistrationRequest> request);

    /**
     * Uses the same URL as OpenApiCardActiveService.verifyCardPin, but sends a
     * CardVerificationRequest and reads NGAUserRegistrationResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/cardAuthorization/oAuth2/postLogin/authentication")
    Call<ApiResponseWrapper<NGAUserRegistrationResponse>> verifyCardDetailForKS(@Body ApiRequestEnvelope<CardVerificationRequest> request);

    /**
     * The only method here that uses the Alt envelope and wrapper, so the caller must unwrap
     * TransmitSignResponse from ApiResponseWrapperAlt.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/issuedDeviceAdministration/transactionAuthenticationToken/retrieve")
    Call<ApiResponseWrapperAlt<TransmitSignResponse>> perfromTransmitSign(@Body ApiRequestEnvelopeAlt<TransmitSignRequest> request);


}
