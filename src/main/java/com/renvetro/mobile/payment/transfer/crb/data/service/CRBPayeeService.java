/*
 * Declares the Retrofit endpoints for payee transfers. Each method returns a deferred Call that
 * POSTs an ApiRequestEnvelopeAlt body and parses an ApiResponseWrapperAlt reply, and nothing is
 * sent until the caller executes or enqueues that Call. The transfer methods come in three
 * families: internal domestic, external domestic and international. Each family has a preprocess
 * endpoint that returns a P2PFxResponse and a confirm endpoint that returns a
 * PaymentConfirmationResponse, so in a flow the preprocess call comes before the matching confirm
 * call. Lookups for payee details and source accounts sit beside them.
 */
package com.renvetro.mobile.payment.transfer.crb.data.service;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PFxResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PPayeeSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2pTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.DepositTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.PayeeTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.BeneficiaryListRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FastPaymentStatusRequest;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CRBPayeeService {

    /**
     * Shares its path with convertCurrency, so the internal domestic preprocess endpoint receives
     * a P2PTransferRequest from here or a DepositTransferRequest from there; the international and
     * external domestic preprocess paths are paired the same way.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internalDomesticTransfers/preprocess")
    Call<ApiResponseWrapperAlt<P2PFxResponse>> preConfirmation(@Body ApiRequestEnvelopeAlt<P2PTransferRequest> fxRequest);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internationalTransfers/preprocess")
    Call<ApiResponseWrapperAlt<P2PFxResponse>> preConfirmationInternational(@Body ApiRequestEnvelopeAlt<P2PTransferRequest> fxRequest);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/externalDomesticTransfers/preprocess")
    Call<ApiResponseWrapperAlt<P2PFxResponse>> preConfirmationExternalDomestic(@Body ApiRequestEnvelopeAlt<P2PTransferRequest> fxRequest);

    /**
     * Uses the preprocess path without its suffix, and sends a ControlFlowRequest body instead of
     * the transfer request used during preprocessing.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internalDomesticTransfers")
    Call<ApiResponseWrapperAlt<PaymentConfirmationResponse>> confirmPayment(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internationalTransfers")
    Call<ApiResponseWrapperAlt<PaymentConfirmationResponse>> confirmPaymentInternational(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/externalDomesticTransfers")
    Call<ApiResponseWrapperAlt<PaymentConfirmationResponse>> confirmPaymentExternalDomestic(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> request);

    /**
     * Retrofit puts payeeId into the {payeeId} path segment, so a payee id of 123 posts to
     * payees/123/details; the request body is still sent alongside it.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/{payeeId}/details")
    Call<ApiResponseWrapperAlt<InternalPayeeDomesticPayeeAccountDetailsResponse>> getInternalPayeeAccountDetails(@Path("payeeId") String payeeId, @Body ApiRequestEnvelopeAlt<FastPaymentStatusRequest> request);


    /**
     * The adhocWithPayeeCreation variants take different body types: this internal one takes a
     * PayeeTransferRequest, while the external one takes a P2pTransferRequest, a type distinct
     * from P2PTransferRequest.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internalDomesticTransfers/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<P2PFxResponse>> convertCurrencyAdhoc(@Body ApiRequestEnvelopeAlt<PayeeTransferRequest> fxRequest);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/externalDomesticTransfers/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<P2PFxResponse>> convertCurrencyAdhocExternal(@Body ApiRequestEnvelopeAlt<P2pTransferRequest> fxRequest);

    /**
     * Posts a BeneficiaryListRequest and returns the source accounts available for paying a payee.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/sourceAccounts")
    Call<ApiResponseWrapperAlt<P2PPayeeSourceAccountResponse>> getP2PSourceAccountList(@Body ApiRequestEnvelopeAlt<BeneficiaryListRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internalDomesticTransfers/preprocess")
    Call<ApiResponseWrapperAlt<P2PFxResponse>> convertCurrency(@Body ApiRequestEnvelopeAlt<DepositTransferRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/externalDomesticTransfers/preprocess")
    Call<ApiResponseWrapperAlt<P2PFxResponse>> convertCurrencyExternalDomestic(@Body ApiRequestEnvelopeAlt<DepositTransferRequest> request);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internationalTransfers/preprocess")
    Call<ApiResponseWrapperAlt<P2PFxResponse>> convertCurrencyInternational(@Body ApiRequestEnvelopeAlt<DepositTransferRequest> request);

}
