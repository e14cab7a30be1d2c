/*
 * Declares the Retrofit calls of the PayNow flow. One validation call form-encodes a field map to
 * the CAS flow path; the others post JSON bodies wrapped in ApiRequestEnvelopeAlt to REST paths
 * for favourite payees, customer events and consents. Each method returns an unexecuted Call, so
 * nothing is sent until the caller runs execute or enqueue. Most replies come wrapped in
 * ApiResponseWrapperAlt; the validation and delete calls are parsed straight into their own types.
 */
package com.renvetro.mobile.payment.paynow.data.service;

import app.payment.model4.AccountListRequest;
import app.payment.model4.PaymentRequest;
import app.payment.model4.TransactionRequest;
import app.payment.request3.ConsentRequest;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventRequest;
import com.renvetro.mobile.payment.sylaVo.model.CustomerEventResponse;
import com.renvetro.mobile.payment.pay.data.response.CustomerConsentResponse;
import com.renvetro.mobile.payment.paynow.data.response.PaynowFavoriteDeleteResponse;
import com.renvetro.mobile.payment.paynow.data.response.RegisterPayNowFavouritePayeeResponse;
import com.renvetro.mobile.payment.paynow.data.response.RetrievePayNowSavedFavouritePayeesResponse;
import com.ralvirio.mobile.domain_common.common.model.payment.panNowFeature.PayNowData;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PayNowFlowService {

    /**
     * This posts to the same path as the form calls in MobileValidationService and
     * PaymentServices, so the field map contents are all that set these requests apart on the
     * wire.
     */
    @POST("/GMP/CAS/flow.action")
    @FormUrlEncoded
    Call<PayNowData> validatePaynow(@FieldMap Map<String, String> params);

    /**
     * The request envelope carries an AccountListRequest, and the saved payees come back inside
     * the wrapper.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/favouritePayees/list")
    Call<ApiResponseWrapperAlt<RetrievePayNowSavedFavouritePayeesResponse>> getFavouritePayees(@Body ApiRequestEnvelopeAlt<AccountListRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customerReferenceDataManagement/associations/payees/favorite")
    Call<ApiResponseWrapperAlt<RegisterPayNowFavouritePayeeResponse>> registerFavouritePayee(@Body ApiRequestEnvelopeAlt<PaymentRequest> request);

    /**
     * Retrofit substitutes favoritePayeeId into the path, URL-encoding it, and still sends the
     * enveloped TransactionRequest as the POST body.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customerReferenceDataManagement/associations/payees/favorite/{favoritePayeeId}")
    Call<PaynowFavoriteDeleteResponse> deleteFavoritePayee(@Path("favoritePayeeId") String favoritePayeeId, @Body ApiRequestEnvelopeAlt<TransactionRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/communications/events")
    Call<ApiResponseWrapperAlt<CustomerEventResponse>> triggerFrequentCustomerEvent(@Body ApiRequestEnvelopeAlt<CustomerEventRequest> request);

    /**
     * Posts a ConsentRequest to the consents path and returns the CustomerConsentResponse from
     * that reply.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/customers/consents")
    Call<ApiResponseWrapperAlt<CustomerConsentResponse>> getScanEnabled(@Body ApiRequestEnvelopeAlt<ConsentRequest> request);

}
