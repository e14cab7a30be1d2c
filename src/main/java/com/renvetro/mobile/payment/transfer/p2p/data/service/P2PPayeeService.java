/*
 * Retrofit interface for the payee transfer flow: each method maps to one POST endpoint, sends its
 * request wrapped in ApiRequestEnvelopeAlt, and parses an ApiResponseWrapperAlt around the typed
 * response. Calling a method only builds a Call; nothing is sent until execute or enqueue runs on
 * it. The transfer families share a path pattern. Internal domestic, external domestic and
 * international each have a preprocess endpoint that takes a transfer request and returns an FX
 * response. Each also has a base endpoint that takes a ControlFlowRequest and returns a
 * PaymentConfirmationResponse.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.service;

import app.payment.request3.AdhocPaymentRequest;
import app.payment.request3.PayeeAlertRequest;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.DailyTransferLimitResponse;
import com.renvetro.mobile.payment.pay.data.response.TransactionCancellationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.model.PayAllEligibilityWithRewardPointsResponse;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBAccountValidationResponse;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBFxResponse;
import com.renvetro.mobile.payment.transfer.crb.data.request.TransferRequest;
import com.renvetro.mobile.payment.transfer.crb.data.request.PaymentRequestDetails;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CRBIndicativeResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyExchangeRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PFxResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PPayeeSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PTemplateDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.BeneficiaryTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2pTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.DepositTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.PayeeTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PTemplateListRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.BeneficiaryListRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FastPaymentStatusRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.CreditCardEnrollmentEligibilityRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.response.CreditCardPaymentsEnrollmentEligiblityResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.response.ExternalBeneficiaryAccountValidationResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.response.P2PTemplateListResponse;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface P2PPayeeService {

    /**
     * Same URL as getCRBSourceAccountList; only the request body and the type the response is
     * parsed into differ.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/sourceAccounts")
    Call<ApiResponseWrapperAlt<P2PPayeeSourceAccountResponse>> getSourceAccountList(@Body ApiRequestEnvelopeAlt<BeneficiaryListRequest> apiRequestEnvelope);

    /**
     * Payee-specific variant under /payees, sharing its request and response types with
     * getSourceAccountList.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/sourceAccounts")
    Call<ApiResponseWrapperAlt<P2PPayeeSourceAccountResponse>> getP2PSourceAccountList(@Body ApiRequestEnvelopeAlt<BeneficiaryListRequest> apiRequestEnvelope);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/sourceAccounts")
    Call<ApiResponseWrapperAlt<CMCrbSourceAccountResponse>> getCRBSourceAccountList(@Body ApiRequestEnvelopeAlt<CurrencyRequest> apiRequestEnvelope);

    /**
     * The Java parameter is named accountId but fills the {payeeId} segment. Retrofit URL-encodes
     * it, so a value such as a/b becomes a%2Fb rather than adding a path segment.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/templates/{payeeId}/list")
    Call<ApiResponseWrapperAlt<P2PTemplateDetailsResponse>> getP2PTemplateDetails(@Path(value = "payeeId") String accountId, @Body ApiRequestEnvelopeAlt<FastPaymentStatusRequest> apiRequestEnvelope);

    /**
     * The response's nextStartIndex can go back into the next request's criteria to continue the
     * list.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/templates/list")
    Call<ApiResponseWrapperAlt<P2PTemplateListResponse>> getP2PTemplateList(@Body ApiRequestEnvelopeAlt<P2PTemplateListRequest> apiRequestEnvelope);

    /**
     * As with getP2PTemplateDetails, accountId fills the {payeeId} segment and the body is a
     * FastPaymentStatusRequest envelope.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/payees/{payeeId}/details")
    Call<ApiResponseWrapperAlt<InternalPayeeDomesticPayeeAccountDetailsResponse>> getInternalPayeeAccountDetails(@Path(value = "payeeId") String accountId,@Body ApiRequestEnvelopeAlt<FastPaymentStatusRequest> apiRequestEnvelope);

    /**
     * Base internal domestic transfer endpoint, whose /preprocess sibling is preConfirmation; this
     * one takes a ControlFlowRequest rather than the transfer fields.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internalDomesticTransfers")
    Call<ApiResponseWrapperAlt<PaymentConfirmationResponse>> confirmPayment(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> apiRequestEnvelope);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/externalDomesticTransfers")
    Call<ApiResponseWrapperAlt<PaymentConfirmationResponse>> confirmPaymentExternalDomestic(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> apiRequestEnvelope);

    /**
     * International counterpart of confirmPayment, with the same ControlFlowRequest body and
     * PaymentConfirmationResponse result.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internationalTransfers")
    Call<ApiResponseWrapperAlt<PaymentConfirmationResponse>> confirmPaymentInternational(@Body ApiRequestEnvelopeAlt<ControlFlowRequest> apiRequestEnvelope);

    /**
     * All three preConfirmation methods post a P2PTransferRequest to the /preprocess path of the
     * matching confirm endpoint and parse a P2PFxResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internalDomesticTransfers/preprocess")
    Call<ApiResponseWrapperAlt<P2PFxResponse>> preConfirmation(@Body ApiRequestEnvelopeAlt<P2PTransferRequest> apiRequestEnvelope);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/externalDomesticTransfers/preprocess")
    Call<ApiResponseWrapperAlt<P2PFxResponse>> preConfirmationExternalDomestic(@Body ApiRequestEnvelopeAlt<P2PTransferRequest> apiRequestEnvelope);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internationalTransfers/preprocess")
    Call<ApiResponseWrapperAlt<P2PFxResponse>> preConfirmationInternational(@Body ApiRequestEnvelopeAlt<P2PTransferRequest> apiRequestEnvelope);

    /**
     * Shares preConfirmation's URL but sends a DepositTransferRequest, so the server sees a
     * different body shape on the same endpoint.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internalDomesticTransfers/preprocess")
    Call<ApiResponseWrapperAlt<P2PFxResponse>> convertCurrency(@Body ApiRequestEnvelopeAlt<DepositTransferRequest> apiRequestEnvelope);

    /**
     * The adhocWithPayeeCreation path extends the internal preprocess path, and its body is a
     * PayeeTransferRequest.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internalDomesticTransfers/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<P2PFxResponse>> convertCurrencyAdhoc(@Body ApiRequestEnvelopeAlt<PayeeTransferRequest> apiRequestEnvelope);

    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/externalDomesticTransfers/preprocess")
    Call<ApiResponseWrapperAlt<P2PFxResponse>> convertCurrencyExternalDomestic(@Body ApiRequestEnvelopeAlt<DepositTransferRequest> apiRequestEnvelope);

    /**
     * P2pTransferRequest, with a lower-case p, is a separate imported type from
     * P2PTransferRequest, so the two are not interchangeable.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/externalDomesticTransfers/preprocess/adhocWithPayeeCreation")
    Call<ApiResponseWrapperAlt<P2PFxResponse>> convertCurrencyAdhocExternal(@Body ApiRequestEnvelopeAlt<P2pTransferRequest> apiRequestEnvelope);

    /**
     * Unlike the other preprocess methods, it sends PaymentRequestDetails and parses a
     * CRBFxResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/internationalTransfers/preprocess")
    Call<ApiResponseWrapperAlt<CRBFxResponse>> convertCurrencyInternational(@Body ApiRequestEnvelopeAlt<PaymentRequestDetails> apiRequestEnvelope);

    /**
     * The validated payee name is read from the result through
     * ExternalBeneficiaryAccountValidationResponse.getPayeeName.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/externalBeneficiaryAccounts/validation")
    Call<ApiResponseWrapperAlt<ExternalBeneficiaryAccountValidationResponse>> externalBeneAccountValidation(@Body ApiRequestEnvelopeAlt<BeneficiaryTransferRequest> apiRequestEnvelope);

    /**
     * Takes the crb package TransferRequest, which is why getRewardPoints names its
     * TransferRequest type in full.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/accounts/validation")
    Call<ApiResponseWrapperAlt<CRBAccountValidationResponse>> cgtAccountValidation(@Body ApiRequestEnvelopeAlt<TransferRequest> apiRequestEnvelope);

    /**
     * Bulk rate lookup: sends a CurrencyExchangeRequest and parses a CRBIndicativeResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/currencyExchange/bulkRates/retrieve")
    Call<ApiResponseWrapperAlt<CRBIndicativeResponse>> getCRBIndicativeRate(@Body ApiRequestEnvelopeAlt<CurrencyExchangeRequest> apiRequestEnvelope);

    /**
     * Sends an AdhocPaymentRequest and parses the limits into a DailyTransferLimitResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/payees/transactions/limits/retrieve")
    Call<ApiResponseWrapperAlt<DailyTransferLimitResponse>>getDailyTransferLimit(@Body ApiRequestEnvelopeAlt<AdhocPaymentRequest> apiRequestEnvelope);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, whereas
     * the slash-prefixed paths above replace that path from the host root.
     */
    @POST("GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/payAll/eligibility/withRewardPoints/retrieve")
    Call<ApiResponseWrapperAlt<PayAllEligibilityWithRewardPointsResponse>>getRewardPoints(@Body ApiRequestEnvelopeAlt<app.payment.model.TransferRequest> apiRequestEnvelope);

    /**
     * Posts a PayeeAlertRequest body, and the reply is parsed as a
     * TransactionCancellationResponse.
     */
    @POST("/GMP/REST/globalMobile/api/uris.jws/v1/paymentInitiation/customers/transactions/cancellation")
    Call<ApiResponseWrapperAlt<TransactionCancellationResponse>>notifyTransactionCancellation(@Body ApiRequestEnvelopeAlt<PayeeAlertRequest> apiRequestEnvelope);

    /**
     * Also has no leading slash, so it resolves relative to the base URL like getRewardPoints.
     */
    @POST("GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/creditCards/payments/enrollments/eligibility")
    Call<ApiResponseWrapperAlt<CreditCardPaymentsEnrollmentEligiblityResponse>> getEnrollmentEligiblity(@Body ApiRequestEnvelopeAlt<CreditCardEnrollmentEligibilityRequest> apiRequestEnvelope);

}
