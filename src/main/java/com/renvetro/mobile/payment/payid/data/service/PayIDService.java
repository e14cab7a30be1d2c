/*
 * Declares the Retrofit POST endpoints for PayID money movement: listing payees, listing eligible
 * source accounts, validating a proxy's details, two pre-processing variants and the final
 * transfer. Each method takes its request inside an ApiRequestEnvelopeAlt body and returns an
 * unexecuted Call whose result arrives inside an ApiResponseWrapperAlt. The pre-processing calls
 * return a PaymentPreConfirmationResponse, while the final transfer takes a ControlFlowRequest
 * instead of the transfer request.
 */
package com.renvetro.mobile.payment.payid.data.service;

import app.payment.request.PaymentTypeRequest;
import app.payment.request.ProxyAccountRequest;
import app.payment.request.TransferRequest;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.payid.data.response.DetailsInquiryResponse;
import com.renvetro.mobile.payment.payid.data.response.PayeeListResponse;
import com.renvetro.mobile.payment.payid.data.response.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.payid.data.response.SourceAccountListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayIDService {


    /**
     * Paths begin with a slash, so Retrofit resolves them against the host of the base URL and
     * drops any path the base URL carries.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees")
    Call<ApiResponseWrapperAlt<PayeeListResponse>> getPayeeList(
            @Body ApiRequestEnvelopeAlt<PaymentTypeRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/accountProxies/details/search")
    Call<ApiResponseWrapperAlt<DetailsInquiryResponse>> validateDetails(
            @Body ApiRequestEnvelopeAlt<ProxyAccountRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/sourceAccounts")
    Call<ApiResponseWrapperAlt<SourceAccountListResponse>> getSourceEligibility(
            @Body ApiRequestEnvelopeAlt<PaymentTypeRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess")
    Call<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> preConfirmationCall(
            @Body ApiRequestEnvelopeAlt<TransferRequest> request);

    /**
     * Uses the same request and result types as preConfirmationCall; only the path differs.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> preConfirmationCallWithAddPayee(
            @Body ApiRequestEnvelopeAlt<TransferRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers")
    Call<ApiResponseWrapperAlt<PaymentConfirmationResponse>> confirmationCall(
            @Body ApiRequestEnvelopeAlt<ControlFlowRequest> request);
}
