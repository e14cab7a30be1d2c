/*
 * Retrofit interface for the identity endpoints. Each method posts a JSON body wrapped in
 * ApiRequestEnvelope and returns a Call whose reply is parsed into ApiResponseWrapper around a
 * response model. Nothing is sent until the caller runs execute or enqueue on the Call. A Call can
 * run only once, so a retry needs a clone. Several methods share one path and differ only in
 * request and response types. Every path begins with a slash, so Retrofit resolves it against the
 * host of the base URL and drops any path in the base URL.
 */
package com.renvetro.mobile.pt3.services.identity.data.service;

import app.identity.verify.OblavoVerifyRequest;

import app.transaction.TransactionAuthRequest;

import auth2.BiometricsEnrollmentRequest;
import auth2.CustomerRoleElevationRequest;
import auth2.ElevateRoleRequest;
import auth2.OnlineSignOnConfirmRequest;
import auth2.QrLoginRequest;
import auth2.SignOnRequest;
import auth2.OblaVoConfirmationRequest;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.pt3.services.identity.data.model.EmbargoBindConfirmationResponse;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceElevationResponse;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse;
import com.renvetro.mobile.pt3.sfaceverification.model.IprooveNotifyCallResponse;
import com.renvetro.mobile.pt3.sqrVerification.model.GeneratePKCEChallengeCodeResponse;
import com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface IdentityApiService {
    /**
     * Posts a biometrics enrollment request. The reply is parsed as IdentityServiceTokenResponse
     * so that the token, client id and control flow id can be read.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment")
    Call<ApiResponseWrapper<IdentityServiceTokenResponse>> generateJwtToken(@Body ApiRequestEnvelope<BiometricsEnrollmentRequest> jwtRequest);

    /**
     * Shares the elevate path with embargoConfirmation. This one sends a
     * CustomerRoleElevationRequest and parses the reply as IdentityServiceElevationResponse, which
     * also carries the embargo flags.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/servicingOrder/customerRole/elevate")
    Call<ApiResponseWrapper<IdentityServiceElevationResponse>> elevationRequest(@Body ApiRequestEnvelope<CustomerRoleElevationRequest> jwtRequest);

    /**
     * Same confirmation path as oblavoJwtTokenConfirmation. Here the body is a
     * BiometricsEnrollmentRequest.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment/confirmation")
    Call<ApiResponseWrapper<IdentityServiceTokenResponse>> generateJwtTokenWithConfirmation(@Body ApiRequestEnvelope<BiometricsEnrollmentRequest> jwtRequest);

    /**
     * Hits the biometrics confirmation path with an OblaVoConfirmationRequest body. The reply is
     * parsed the same way as generateJwtTokenWithConfirmation.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/biometricsEnrollment/confirmation")
    Call<ApiResponseWrapper<IdentityServiceTokenResponse>> oblavoJwtTokenConfirmation(@Body ApiRequestEnvelope<OblaVoConfirmationRequest> jwtRequest);

    /**
     * Login that returns a LoginResponse. Its confirmation step is loginWithAccountsConfirmation
     * on the "/confirmation" sub-path.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/auth/login/withAccounts")
    Call<ApiResponseWrapper<LoginResponse>> loginWithAccounts(@Body ApiRequestEnvelope<SignOnRequest> jwtRequest);

    /**
     * The customerAuthorization path is used by three methods. This one sends a QrLoginRequest and
     * expects a LoginResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/customerAuthorization")
    Call<ApiResponseWrapper<LoginResponse>> myQRWebLogin(@Body ApiRequestEnvelope<QrLoginRequest> jwtRequest);

    /**
     * Same path and reply type as myQRWebLogin, but the body is a SignOnRequest.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/customerAuthorization")
    Call<ApiResponseWrapper<LoginResponse>> placeHolderAuthForQr(@Body ApiRequestEnvelope<SignOnRequest> jwtRequest);

    /**
     * Posts to the same elevate path as elevationRequest with an ElevateRoleRequest body. Only the
     * two embargo flags are parsed from the reply.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/servicingOrder/customerRole/elevate")
    Call<ApiResponseWrapper<EmbargoBindConfirmationResponse>> embargoConfirmation(@Body ApiRequestEnvelope<ElevateRoleRequest> jwtRequest);

    /**
     * Second step of loginWithAccounts, sending an OnlineSignOnConfirmRequest.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/auth/login/withAccounts/confirmation")
    Call<ApiResponseWrapper<LoginResponse>> loginWithAccountsConfirmation(@Body ApiRequestEnvelope<OnlineSignOnConfirmRequest> jwtRequest);

    /**
     * The "openapi" and "/nga" variant of loginWithAccounts. It takes the same SignOnRequest body
     * and returns the same reply type.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/openapi/v1/auth/login/withAccounts/nga")
    Call<ApiResponseWrapper<LoginResponse>> loginWithAccountsV2(@Body ApiRequestEnvelope<SignOnRequest> jwtRequest);

    /**
     * The "openapi" and "/nga" variant of placeHolderAuthForQr.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/openapi/v1/partyAuthentication/customerAuthorization/nga")
    Call<ApiResponseWrapper<LoginResponse>> placeHolderAuthForQrV2(@Body ApiRequestEnvelope<SignOnRequest> jwtRequest);

    /**
     * Posts a SignOnRequest to the customerAuthorization path used by the QR methods. The reply is
     * read as a JwtValidationResponse instead of a LoginResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/partyAuthentication/customerAuthorization")
    Call<ApiResponseWrapper<JwtValidationResponse>> doPreLoginJwtValidation(@Body ApiRequestEnvelope<SignOnRequest> jwtRequest);

    /**
     * Verifies a transaction authentication token using a TransactionAuthRequest. Its sibling
     * retrieve path is used by generateCodeChallengeCall.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/issuedDeviceAdministration/transactionAuthenticationToken/verify")
    Call<ApiResponseWrapper<JwtValidationResponse>> doPostJwtValidation(@Body ApiRequestEnvelope<TransactionAuthRequest> jwtRequest);

    /**
     * The parameter is named nfcVerifyRequest, but its type is OblavoVerifyRequest and the reply
     * is parsed as IprooveNotifyCallResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customers/validation/oblavo")
    Call<ApiResponseWrapper<IprooveNotifyCallResponse>> commonIprooveNotifyCall(@Body ApiRequestEnvelope<OblavoVerifyRequest> nfcVerifyRequest);

    /**
     * The body is typed ApiRequest, so Gson serializes whatever request subclass is passed.
     */
    @Headers("Content-Type: application/json")
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/issuedDeviceAdministration/transactionAuthenticationToken/retrieve")
    Call<ApiResponseWrapper<GeneratePKCEChallengeCodeResponse>> generateCodeChallengeCall(@Body ApiRequestEnvelope<ApiRequest> generatePKCERequest);
}
