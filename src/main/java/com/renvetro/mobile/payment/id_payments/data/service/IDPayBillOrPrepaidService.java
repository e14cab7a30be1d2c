package com.renvetro.mobile.payment.id_payments.data.service;

import app.payment.request2.ControlFlowRequest;
import app.payment.request2.InvoicePaymentRequest;
import app.payment.request2.MerchantRequest;
import app.payment.request2.PayeeListRequest2;
import app.payment.request2.PayeeRequest;
import app.payment.request2.PrepaidListRequest;
import app.payment.request2.TransferRequest;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillConfirmationResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillEligibilityResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillInvoiceSearchResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillMerchantDetailResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillPreConfirmationResponse;
import com.renvetro.mobile.payment.id_payments.data.model.IDPayBillsDetailResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData;
import com.renvetro.mobile.payment.pay.paybills.data.request.PayeeBillReferenceRequest;

import retrofit2.Call;

import http.BodyParam;
import http.Endpoint;
import http.PathParam;

/**
 * Each method declares one api call. Every request goes in an ApiRequestEnvelopeAlt body, and
 * every result comes back in an ApiResponseWrapperAlt around the model type.
 */
public interface IDPayBillOrPrepaidService {

    @Endpoint("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/payees/sourceAccounts")
    Call<ApiResponseWrapperAlt<IDPayBillEligibilityResponse>> getIDPayBillsEligibility(
            @BodyParam ApiRequestEnvelopeAlt<PayeeListRequest2> requestEnvelope);

    @Endpoint("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/{payeeId}/details")
    Call<ApiResponseWrapperAlt<IDPayBillsDetailResponse>> getIdPayBillsDetail(
            @BodyParam ApiRequestEnvelopeAlt<PayeeRequest> requestEnvelope, @PathParam("payeeId") String payeeId);

    @Endpoint("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/merchants")
    Call<ApiResponseWrapperAlt<MerchantListResponseData>> getMerchants(
            @BodyParam ApiRequestEnvelopeAlt<PrepaidListRequest> requestEnvelope);

    @Endpoint("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/merchants/{merchantNumber}")
    Call<ApiResponseWrapperAlt<IDPayBillMerchantDetailResponse>> getIdMerchantDetail(
            @BodyParam ApiRequestEnvelopeAlt<MerchantRequest> requestEnvelope,
            @PathParam("merchantNumber") String merchantNumber);

    /**
     * preConfirmation and convertCurrency share this path but differ in request body and response
     * model.
     */
    @Endpoint("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/preprocess")
    Call<ApiResponseWrapperAlt<IDPayBillPreConfirmationResponse>> preConfirmation(
            @BodyParam ApiRequestEnvelopeAlt<TransferRequest> requestEnvelope);

    /**
     * A preprocess variant that takes a BillPaymentRequest body and returns the same
     * pre-confirmation model as preConfirmation.
     */
    @Endpoint("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<IDPayBillPreConfirmationResponse>> preConfirmationAdhoc(
            @BodyParam ApiRequestEnvelopeAlt<BillPaymentRequest> requestEnvelope);

    @Endpoint("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments")
    Call<ApiResponseWrapperAlt<IDPayBillConfirmationResponse>> confirmPayment(
            @BodyParam ApiRequestEnvelopeAlt<ControlFlowRequest> requestEnvelope);

    @Endpoint("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/invoices/details/search")
    public Call<ApiResponseWrapperAlt<IDPayBillInvoiceSearchResponse>> getIdInvoiceDetail(
            @BodyParam ApiRequestEnvelopeAlt<InvoicePaymentRequest> requestEnvelope);

    /**
     * Uses the same preprocess path as preConfirmation, but the response is read as FxResponse.
     */
    @Endpoint("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/preprocess")
    Call<ApiResponseWrapperAlt<FxResponse>> convertCurrency(
            @BodyParam ApiRequestEnvelopeAlt<PayeeBillReferenceRequest> requestEnvelope);

}
