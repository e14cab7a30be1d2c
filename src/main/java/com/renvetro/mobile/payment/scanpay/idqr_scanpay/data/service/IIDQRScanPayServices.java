/*
 * Retrofit interface declaring five server calls of the QR scan-and-pay flow. Each is a POST whose
 * JSON body is an ApiRequestEnvelopeAlt wrapping a typed request, and whose reply is an
 * ApiResponseWrapperAlt wrapping the matching response model. The methods only build a Call:
 * nothing is sent until the caller executes or enqueues it, and each Call runs once. The paths
 * start with a slash, so they replace any path part of the Retrofit base URL.
 */
package com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.service;

import app.network.request.BeneficiaryTransferRequest;
import app.network.request.ControlFlowRequest;
import app.network.request.MerchantQrRequest;
import app.network.request.PaymentRequest;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.PaymentOrderProcedureQrPaymentConfirmationResponse;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.TransactionQRMerchantAcquirerResponse;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.TransactionQRPaymentPreprocessResponse;
import com.renvetro.mobile.payment.scanpay.idqr_scanpay.data.model.TransactionQrPaymentVerificationResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.AllTranserSourceAccountEligibilityResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.PaymentTypeRequest;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IIDQRScanPayServices {
    /**
     * Returns the merchant, terminal and reference details of a scanned code, keyed by a
     * MerchantQrRequest.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/qrPayments/verification")
    Call<ApiResponseWrapperAlt<TransactionQrPaymentVerificationResponse>> qrPaymentsVerifications(@Body ApiRequestEnvelopeAlt<MerchantQrRequest> request);

    /**
     * This path matches the one QRISScanEnterAmountFragment writes into its preprocess
     * PaymentRequest, so the two have to change together.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/qrPayments/preprocess")
    Call<ApiResponseWrapperAlt<TransactionQRPaymentPreprocessResponse>> qrPaymentsPreprocessForQRIS(@Body ApiRequestEnvelopeAlt<PaymentRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentOrder/qrPayments")
    Call<ApiResponseWrapperAlt<PaymentOrderProcedureQrPaymentConfirmationResponse>> qrConfirmPayments(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> request);

    /**
     * The response type comes from the transfer module, so changes to that model also affect this
     * flow.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/sourceAccounts")
    Call<ApiResponseWrapperAlt<AllTranserSourceAccountEligibilityResponse>>
    getSourceAccountLists(@Body ApiRequestEnvelopeAlt<PaymentTypeRequest> request);

    /**
     * Returns the acquirer name and the beneficiary account-number check for a
     * BeneficiaryTransferRequest body.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/informationProviderAdministration/merchantAcquirer/details")
    Call<ApiResponseWrapperAlt<TransactionQRMerchantAcquirerResponse>> getQRMerchantAcquirerDetail(@Body ApiRequestEnvelopeAlt<BeneficiaryTransferRequest> request);
}
