/*
 * Declares the Retrofit calls of the payment flow. Amount confirmation, payment and source account
 * listing form-encode field maps to the CAS flow path, and currency conversion posts fields to a
 * separate CRD flow path. The purpose-code lists and the default source account calls post
 * enveloped JSON bodies instead. Every method returns an unexecuted Call that the caller must
 * execute or enqueue.
 */
package com.renvetro.mobile.payment.paynow.data.service;

import app.payment.model4.AccountTypeRequest;
import app.payment.model4.AccountUpdateRequest;
import app.payment.request3.BeneficiaryPaymentRequest;
import app.transfer.model2.TransferResponse;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.POTResponse;
import com.renvetro.mobile.payment.paynow.data.model.DoPayment.MakePaymentResponse;
import com.renvetro.mobile.payment.paynow.data.model.SourceAccountList.SourceAccountList;
import com.renvetro.mobile.payment.paynow.data.response.RetrieveDefaultSourceAccountOpenApiResponse;
import com.renvetro.mobile.payment.paynow.data.response.UpdateDefaultSourceAccountResponse;

import java.util.Map;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PaymentServices {

    /**
     * Three methods here share this path and differ only in the fields sent and in the type the
     * reply is parsed into.
     */
    @POST("/GMP/CAS/flow.action")
    @FormUrlEncoded
    Call<TransferResponse> confirmAmount(@FieldMap Map<String, String> params);

    /**
     * The reply is exposed as a plain String, unlike the typed responses of the other calls.
     */
    @POST("/GMP/CRD/precrda/flow.action")
    @FormUrlEncoded
    Call<String> convertCurrency(@FieldMap Map<String, String> params);

    @POST("/GMP/CAS/flow.action")
    @FormUrlEncoded
    Call<MakePaymentResponse> makePayment(@FieldMap Map<String, String> params);

    @POST("/GMP/CAS/flow.action")
    @FormUrlEncoded
    Call<SourceAccountList> getAccList(@FieldMap Map<String, String> params);

    /**
     * Returns the purpose-code list inside ApiResponseWrapperAlt.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/purposeCodeAndReason/transfers")
    Call<ApiResponseWrapperAlt<POTResponse>> getPOTList(@Body ApiRequestEnvelopeAlt<BeneficiaryPaymentRequest> requestWrapper);

    /**
     * Takes the same request type as getPOTList but posts to another path and parses POTResponse
     * without the wrapper.
     */
    @POST("/GMP/REST/globalMobile/pnt/nor/getPotList.jws")
    Call<POTResponse> getGMPOTList(@Body ApiRequestEnvelopeAlt<BeneficiaryPaymentRequest> request);

    /**
     * Shares its path with updateDefaultSourceAccount; the request body type and the response type
     * are what tell the two apart.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/openapi/v1/moneyMovement/sourceAccounts/default")
    Call<ApiResponseWrapperAlt<RetrieveDefaultSourceAccountOpenApiResponse>> getDefaultSourceAccount(@Body ApiRequestEnvelopeAlt<AccountTypeRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/openapi/v1/moneyMovement/sourceAccounts/default")
    Call<ApiResponseWrapperAlt<UpdateDefaultSourceAccountResponse>> updateDefaultSourceAccount(@Body ApiRequestEnvelopeAlt<AccountUpdateRequest> request);
}
