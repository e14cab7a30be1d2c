/*
 * Declares the client calls used by transfer and payment flows. They fetch limits, eligibility,
 * templates, source accounts and FX rates, validate accounts, cancel a transaction and submit a
 * payment. Each query takes one request body, plus a string identifier for template details and
 * internal payee details, and hands back an Observable that the caller subscribes to. Payment
 * submission works differently: its three variants return nothing and instead take onSuccess,
 * onError and onComplete callbacks, so results arrive only through those.
 */
package paymentapi;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import app.payment.model.TransferRequest;
import app.payment.request3.AdhocPaymentRequest;
import app.payment.request3.PayeeAlertRequest;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.DailyTransferLimitResponse;
import com.renvetro.mobile.payment.pay.data.response.TransactionCancellationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.model.PayAllEligibilityWithRewardPointsResponse;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBAccountValidationResponse;
import com.renvetro.mobile.payment.transfer.crb.data.request.CRBFxResponse;
import com.renvetro.mobile.payment.transfer.crb.data.request.PaymentRequestDetails;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CMCrbSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CRBIndicativeResponse;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyRequest;
import com.renvetro.mobile.payment.transfer.crb_adhoc.data.request.CurrencyExchangeRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.InternalPayeeDomesticPayeeAccountDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PFxResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PPayeeSourceAccountResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PTemplateDetailsResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.request.DepositTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.PayeeTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PTemplateListRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.CreditCardEnrollmentEligibilityRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.BeneficiaryTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.BeneficiaryListRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FastPaymentStatusRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2pTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.response.CreditCardPaymentsEnrollmentEligiblityResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.response.ExternalBeneficiaryAccountValidationResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.response.P2PTemplateListResponse;

import io.reactivex.rxjava3.core.Observable;

/**
 * Network calls for transfers and payments. Query methods return an Observable stream. Most wrap
 * the body in ApiResponseWrapperAlt, but the template list, template details and payee source
 * account calls return the bare response type.
 */
public interface TransferService {
    /**
     * Built from an AdhocPaymentRequest; the response carries the daily transfer limit.
     */
    Observable<ApiResponseWrapperAlt<DailyTransferLimitResponse>> fetchDailyTransferLimit(AdhocPaymentRequest request);

    Observable<ApiResponseWrapperAlt<CreditCardPaymentsEnrollmentEligiblityResponse>> fetchCreditCardEnrollmentEligibility(CreditCardEnrollmentEligibilityRequest request);

    Observable<P2PTemplateListResponse> fetchP2PTemplateList(P2PTemplateListRequest request);

    /**
     * The request type is written fully qualified because the simple name TransferRequest already
     * refers to app.payment.model.TransferRequest in this file, which checkPayAllEligibility uses.
     */
    Observable<ApiResponseWrapperAlt<CRBAccountValidationResponse>> validateCrbAccount(com.renvetro.mobile.payment.transfer.crb.data.request.TransferRequest request);

    /**
     * fetchFxRateForTransfer and fetchFxRateForPayment share request and response types, so
     * callers choose the call by the method name, not by the argument.
     */
    Observable<ApiResponseWrapperAlt<P2PFxResponse>> fetchFxRateForTransfer(P2PTransferRequest request);

    Observable<ApiResponseWrapperAlt<PayAllEligibilityWithRewardPointsResponse>> checkPayAllEligibility(TransferRequest transferRequest);

    Observable<ApiResponseWrapperAlt<TransactionCancellationResponse>> cancelTransaction(PayeeAlertRequest request);

    Observable<ApiResponseWrapperAlt<CMCrbSourceAccountResponse>> fetchCrbSourceAccounts(CurrencyRequest request);

    Observable<ApiResponseWrapperAlt<P2PFxResponse>> fetchFxRateForPayment(P2PTransferRequest request);

    /**
     * Same FX response as the transfer variants, but built from a PayeeTransferRequest.
     */
    Observable<ApiResponseWrapperAlt<P2PFxResponse>> fetchFxRateForPayee(PayeeTransferRequest request);

    /**
     * transactionId is passed separately from the FastPaymentStatusRequest body.
     */
    Observable<P2PTemplateDetailsResponse> fetchP2PTemplateDetails(String transactionId, FastPaymentStatusRequest request);

    Observable<P2PPayeeSourceAccountResponse> fetchPayeeSourceAccount(BeneficiaryListRequest request);

    /**
     * accountNumber travels beside a FastPaymentStatusRequest body, the same body type that the
     * template details call uses.
     */
    Observable<ApiResponseWrapperAlt<InternalPayeeDomesticPayeeAccountDetailsResponse>> fetchInternalPayeeDetails(
            String accountNumber, FastPaymentStatusRequest request);

    Observable<ApiResponseWrapperAlt<CRBFxResponse>> fetchCrbFxRate(PaymentRequestDetails request);

    Observable<ApiResponseWrapperAlt<ExternalBeneficiaryAccountValidationResponse>> validateExternalBeneficiary(BeneficiaryTransferRequest request);

    /**
     * The result is delivered only through the three callbacks; onError receives any Throwable,
     * and onComplete is an RxJava Action with no arguments.
     */
    void submitPaymentAsync(ControlFlowRequest requestVO,
                            Consumer<ApiResponseWrapperAlt<PaymentConfirmationResponse>> onSuccess,
                            Consumer<Throwable> onError,
                            Action onComplete);

    /**
     * fetchFxQuote and fetchFxRateForTemplate take the same DepositTransferRequest and return the
     * same response type.
     */
    Observable<ApiResponseWrapperAlt<P2PFxResponse>> fetchFxQuote(DepositTransferRequest request);

    /**
     * Same callback contract as submitPaymentAsync; the method returns nothing that a caller could
     * compose or dispose.
     */
    void submitPaymentWithRetry(ControlFlowRequest requestVO,
                                Consumer<ApiResponseWrapperAlt<PaymentConfirmationResponse>> onSuccess,
                                Consumer<Throwable> onError,
                                Action onComplete);

    Observable<ApiResponseWrapperAlt<CRBIndicativeResponse>> fetchCrbIndicativeRate(CurrencyExchangeRequest request);

    Observable<ApiResponseWrapperAlt<P2PFxResponse>> fetchFxRateForTemplate(DepositTransferRequest request);

    /**
     * Same parameter and return type as fetchPayeeSourceAccount.
     */
    Observable<P2PPayeeSourceAccountResponse> fetchPayeeSourceAccountDetails(BeneficiaryListRequest request);

    /**
     * Takes P2pTransferRequest, a different class from P2PTransferRequest despite the
     * near-identical name, and returns the same FX response type.
     */
    Observable<ApiResponseWrapperAlt<P2PFxResponse>> fetchEligibilityStatus(P2pTransferRequest request);

    /**
     * Third submission variant, with the same ControlFlowRequest and callback parameters as the
     * other two.
     */
    void submitPaymentInBackground(ControlFlowRequest requestVO,
                                   Consumer<ApiResponseWrapperAlt<PaymentConfirmationResponse>> onSuccess,
                                   Consumer<Throwable> onError,
                                   Action onComplete);
}
