/*
 * Declares the Retrofit endpoints of the bill and prepaid payment flow, posting to the payee
 * source accounts, payee details, merchant list, merchant detail, preprocess, payment, and invoice
 * search URIs. Every method is a POST whose body is a typed request wrapped in
 * ApiRequestEnvelopeAlt and whose result is a Call of ApiResponseWrapperAlt around a typed reply.
 * Nothing is sent until the caller executes or enqueues the returned Call. Retrofit builds the
 * implementation from these annotations, so the paths and the Body and Path parameters are the
 * whole contract with the server.
 */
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

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IDPayBillOrPrepaidService {

    /**
     * Each path starts with a slash, so Retrofit resolves it from the root of the base URL's host
     * and drops any path segments the base URL has.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/payees/sourceAccounts")
    Call<ApiResponseWrapperAlt<IDPayBillEligibilityResponse>> getIDPayBillsEligibility(
            @Body ApiRequestEnvelopeAlt<PayeeListRequest2> requestEnvelope);

    /**
     * Retrofit substitutes payeeId into the placeholder and URL-encodes it, so an id containing a
     * slash cannot add path segments.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/{payeeId}/details")
    Call<ApiResponseWrapperAlt<IDPayBillsDetailResponse>> getIdPayBillsDetail(
            @Body ApiRequestEnvelopeAlt<PayeeRequest> requestEnvelope, @Path("payeeId") String payeeId);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/merchants")
    Call<ApiResponseWrapperAlt<MerchantListResponseData>> getMerchants(
            @Body ApiRequestEnvelopeAlt<PrepaidListRequest> requestEnvelope);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/merchants/{merchantNumber}")
    Call<ApiResponseWrapperAlt<IDPayBillMerchantDetailResponse>> getIdMerchantDetail(
            @Body ApiRequestEnvelopeAlt<MerchantRequest> requestEnvelope,
            @Path("merchantNumber") String merchantNumber);

    /**
     * Posts to the same URI as convertCurrency; the two differ only in request and reply types, so
     * Gson reads the same reply into whichever model the caller picked.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/preprocess")
    Call<ApiResponseWrapperAlt<IDPayBillPreConfirmationResponse>> preConfirmation(
            @Body ApiRequestEnvelopeAlt<TransferRequest> requestEnvelope);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<IDPayBillPreConfirmationResponse>> preConfirmationAdhoc(
            @Body ApiRequestEnvelopeAlt<BillPaymentRequest> requestEnvelope);

    /**
     * Takes a ControlFlowRequest; of the models shown, the preprocess reply is the one carrying a
     * controlFlowId.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments")
    Call<ApiResponseWrapperAlt<IDPayBillConfirmationResponse>> confirmPayment(
            @Body ApiRequestEnvelopeAlt<ControlFlowRequest> requestEnvelope);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/invoices/details/search")
    public Call<ApiResponseWrapperAlt<IDPayBillInvoiceSearchResponse>> getIdInvoiceDetail(
            @Body ApiRequestEnvelopeAlt<InvoicePaymentRequest> requestEnvelope);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/billPayments/preprocess")
    Call<ApiResponseWrapperAlt<FxResponse>> convertCurrency(
            @Body ApiRequestEnvelopeAlt<PayeeBillReferenceRequest> requestEnvelope);

}
