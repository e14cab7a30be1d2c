/*
 * Declares the Retrofit calls that back the loan payment flow: fetching one account's details, and
 * preprocess, pre-confirmation, confirmation and currency-conversion requests against the personal
 * domestic transfer endpoints. Every request body is wrapped in ApiRequestEnvelopeAlt and every
 * reply is parsed into ApiResponseWrapperAlt around a call-specific model. Each method returns an
 * unexecuted Call, so the caller decides whether to run it synchronously or enqueue it.
 */
package com.renvetro.mobile.payment.pay.payloans.data.service;

import app.transfer.model.AccountIdRequest;
import app.transfer.model.ControlFlowRequest;
import app.transfer.model.FutureDatedTransferRequest;
import app.transfer.model.TransferRequest;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanAccountDetailResponse;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanPaymentResponse;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanPreprocessResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoanServices {

    /**
     * The accountId argument fills the path segment, while the same request also carries an
     * AccountIdRequest body.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/accounts/{accountId}")
    Call<ApiResponseWrapperAlt<LoanAccountDetailResponse>> getAccountDetail(@Path("accountId") String accountId,@Body ApiRequestEnvelopeAlt<AccountIdRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers")
    Call<ApiResponseWrapperAlt<LoanPaymentResponse>> preConfirmation(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/confirmation")
    Call<ApiResponseWrapperAlt<LoanPaymentResponse>> confirmPayment(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/preprocess")
    Call<ApiResponseWrapperAlt<LoanPreprocessResponse>> preProcess(@Body ApiRequestEnvelopeAlt<FutureDatedTransferRequest> request);
    
    /**
     * Posts to the same preprocess path as preProcess, but sends a TransferRequest and parses the
     * reply as FxResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/personalDomesticTransfers/preprocess")
    Call<ApiResponseWrapperAlt<FxResponse>> convertCurrency(@Body ApiRequestEnvelopeAlt<TransferRequest> request);
}
