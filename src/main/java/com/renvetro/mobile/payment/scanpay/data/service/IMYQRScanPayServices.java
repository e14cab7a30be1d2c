/*
 * Retrofit declaration of the QR pay endpoints: generating a pay QR, listing source accounts,
 * parsing and verifying scanned QR data, validating a biller, preprocessing, and placing and
 * confirming the payment order. Every method is a POST whose body is an ApiRequestEnvelopeAlt
 * around a request type. All but one return their payload inside ApiResponseWrapperAlt. A returned
 * Call does nothing until executed or enqueued, and it can run only once, so a retry needs
 * clone().
 */
package com.renvetro.mobile.payment.scanpay.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.QRPaymentCustomParserVerificationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.QrCodeData;
import com.renvetro.mobile.payment.scanpay.data.model.PayQRGenerateResponse;
import com.renvetro.mobile.payment.scanpay.data.model.PayQRSourceAccountResponse;
import com.renvetro.mobile.payment.scanpay.data.model.QRPaymentVerificationResponse;
import com.renvetro.mobile.payment.scanpay.data.model.QRValidateBillerResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyRequest;

import paybills.model.AccountIdRequest;
import paybills.model.BillPaymentRequest;
import paybills.model.PayeeTransferRequest;
import paybills.model.QrPaymentRequest;
import paybills.model.QrTransactionRequest;
import paybills.model.ScannedQrRequest;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IMYQRScanPayServices {
    /**
     * Each path starts with a slash, so Retrofit resolves it against the base URL's host and drops
     * any path segment the base URL carries.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/qrCode")
    Call<ApiResponseWrapperAlt<PayQRGenerateResponse>> generatePayQR(@Body ApiRequestEnvelopeAlt<AccountIdRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/sourceAccounts")
    Call<ApiResponseWrapperAlt<PayQRSourceAccountResponse>> getSourceAccountList(@Body ApiRequestEnvelopeAlt<CurrencyRequest> request);

    /**
     * Posts to the same path as qrPaymentsVerification but sends a QrTransactionRequest and reads
     * the reply as QRPaymentCustomParserVerificationResponse. Whichever method the caller picks,
     * the server reply must fit that method's type.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/qrPayments/verification")
    Call<ApiResponseWrapperAlt<QRPaymentCustomParserVerificationResponse>> qrPaymentCustomParser(@Body ApiRequestEnvelopeAlt<QrTransactionRequest> request);

    /**
     * Overload of the method above on a different path. scannedData is added to the URL as an
     * encoded query parameter, and the reply is parsed straight into QrCodeData with no
     * ApiResponseWrapperAlt around it.
     */
    @POST("/GMP/REST/globalMobile/qrpay/parseDuitNowQR.jws")
    Call<QrCodeData> qrPaymentCustomParser(@Query("scannedData") String scannedData, @Body ApiRequestEnvelopeAlt<ScannedQrRequest> request);

    /**
     * qrConfirmPayment and qrPostConfirmPayment take the same ControlFlowRequest envelope and
     * return the same PaymentConfirmationResponse type; only the path differs, the second ending
     * in confirmation.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentOrder/qrPayments")
    Call<ApiResponseWrapperAlt<PaymentConfirmationResponse>> qrConfirmPayment(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentOrder/qrPayments/confirmation")
    Call<ApiResponseWrapperAlt<PaymentConfirmationResponse>> qrPostConfirmPayment(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/informationProviderAdministration/myclear/billers/validations")
    Call<ApiResponseWrapperAlt<QRValidateBillerResponse>> qrValidateBillerInquiry(@Body ApiRequestEnvelopeAlt<BillPaymentRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/qrPayments/preprocess")
    Call<ApiResponseWrapperAlt<FxResponse>> qrPaymentsPreprocess(@Body ApiRequestEnvelopeAlt<PayeeTransferRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/qrPayments/verification")
    Call<ApiResponseWrapperAlt<QRPaymentVerificationResponse>> qrPaymentsVerification(@Body ApiRequestEnvelopeAlt<QrPaymentRequest> request);

}
