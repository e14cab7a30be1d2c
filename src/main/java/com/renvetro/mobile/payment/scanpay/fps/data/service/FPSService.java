/*
 * Declares the Retrofit HTTP endpoints for proxy-based account transfers and transaction
 * cancellation. Each method posts a body wrapped in ApiRequestEnvelopeAlt and returns an
 * unexecuted Call, whose result is wrapped in ApiResponseWrapperAlt. The interface itself imposes
 * no call order, so callers decide whether preprocess runs before the final confirmation.
 */
package com.renvetro.mobile.payment.scanpay.fps.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.TransactionCancellationResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyDetailsInquiryResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersConfirmationResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.SourceAccountListResponse;

import app.payment.request3.PayeeAlertRequest;
import app.transfer.request2.ControlFlowRequest;
import app.transfer.request2.PayeeListRequest2;
import app.transfer.request2.PayeeTransferRequest;
import app.transfer.request2.TransferRequest;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime. Each path starts with a slash, so it resolves
 * against the host root of the base URL and drops any path segment in that URL.
 */
public interface FPSService {

    // Review and Confirm Preprocess Step
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/preprocess")
    Call<ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse>> callPreProcess(
            @Body ApiRequestEnvelopeAlt<PayeeTransferRequest> transferRequestEnvelope);


    // Review and Confirm Final Step
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers")
    Call<ApiResponseWrapperAlt<AccountProxyTransfersConfirmationResponse>> reviewConfirmPaymentConfirmation(
            @Body ApiRequestEnvelopeAlt<ControlFlowRequest> transferRequestEnvelope);

    /**
     * Posts a TransferRequest envelope to the proxy details search endpoint and returns the
     * looked-up details as AccountProxyDetailsInquiryResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/accountProxies/details/search")
    Call<ApiResponseWrapperAlt<AccountProxyDetailsInquiryResponse>> validateDetailsForMerchantPay(
            @Body ApiRequestEnvelopeAlt<TransferRequest> proxyDetailsRequestEnvelope);

    /**
     * Posts a payee list request and receives the source accounts that the server returns for this
     * transfer type.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accountProxyTransfers/sourceAccounts")
    Call<ApiResponseWrapperAlt<SourceAccountListResponse>> sourceEligibilityForMerchantPay(
            @Body ApiRequestEnvelopeAlt<PayeeListRequest2> sourceAccountListRequestEnvelope);


    /**
     * This is the only endpoint under the paymentInitiation path rather than moneyMovement. It
     * takes a PayeeAlertRequest instead of a transfer request.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/customers/transactions/cancellation")
    Call<ApiResponseWrapperAlt<TransactionCancellationResponse>> notifyTransactionCancellation(
            @Body ApiRequestEnvelopeAlt<PayeeAlertRequest> transferCancellationRequestEnvelope);
}
