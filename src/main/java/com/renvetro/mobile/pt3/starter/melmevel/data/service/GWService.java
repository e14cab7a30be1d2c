/*
 * Retrofit interface for the card's multi-currency account calls. Each method is a POST whose body
 * is an ApiRequestEnvelopeAlt wrapping a request object, and whose reply is parsed into an
 * ApiResponseWrapperAlt wrapping a response model. The {version} segment, and {cardId} where
 * present, are filled from the @Path arguments.
 */
package com.renvetro.mobile.pt3.starter.melmevel.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEligibilityResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEnrollmentResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWEnrollmentWithCurrencyResponse;
import com.renvetro.mobile.pt3.starter.melmevel.data.request.GWMultiCurrencyAccountEligibilityResponse;

import app.account.AccountCurrency;
import app.account.AccountListRequest;
import app.account.AccountRequest;

import retrofit2.Call;

import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Body;

public interface GWService {
  /**
   * This method and the next share one URL and request type and differ only in the model used to
   * parse the reply. Callers pick the one matching the JSON shape they expect: flat fields here,
   * or a list of entries in the next.
   */
  @POST("/GMP/REST/globalMobile/api/uris.jws/{version}/cards/multiCurrencyAccounts/enrollment/eligibility")
  Call<ApiResponseWrapperAlt<GWEligibilityResponse>> getGWAccountEligibility(@Body ApiRequestEnvelopeAlt<AccountRequest> request, @Path("version") String version);

  @POST("/GMP/REST/globalMobile/api/uris.jws/{version}/cards/multiCurrencyAccounts/enrollment/eligibility")
  Call<ApiResponseWrapperAlt<GWMultiCurrencyAccountEligibilityResponse>> getGWMultiCurrencyAccountAccountEligibility(@Body ApiRequestEnvelopeAlt<AccountRequest> request, @Path("version") String version);

  /**
   * Retrofit URL-encodes cardID into the path segment and throws while building the request if
   * either path value is null.
   */
  @POST("/GMP/REST/globalMobile/api/uris.jws/{version}/cards/{cardId}/multiCurrencyAccounts/enrollments")
  Call<ApiResponseWrapperAlt<GWEnrollmentResponse>> postGWAccountEnrollment(@Body ApiRequestEnvelopeAlt<AccountListRequest> request, @Path("cardId") String cardID, @Path("version") String version);

  /**
   * Same card path with a trailing currency segment; it sends an AccountCurrency body and gets
   * back one AccountDetail.
   */
  @POST("/GMP/REST/globalMobile/api/uris.jws/{version}/cards/{cardId}/multiCurrencyAccounts/enrollments/currency")
  Call<ApiResponseWrapperAlt<GWEnrollmentWithCurrencyResponse>> postGWAccountEnrollmentWithCurrency(@Body ApiRequestEnvelopeAlt<AccountCurrency> request, @Path("cardId") String cardID, @Path("version") String version);
}
