/*
 * Declares the remote calls of the bill-payment flow: payee and merchant lookups, adhoc-bill and
 * loan eligibility checks, FX quotes, pre-confirmation, initiation details, payment submission and
 * cancellation. Each Observable method takes either a request object or plain strings and emits
 * the server response typed by its body class. Callers subscribe to that stream and unwrap
 * ApiResponseWrapperAlt before reading the body. submitPayment is the push-style call: the caller
 * supplies RxJava handlers and gets nothing back.
 */
package paybills.api;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.TransactionCancellationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.billPayee.PayeeSourceAccountResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.AdhocBillsEligibilityResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentInquiryRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentPayeeDetailResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.BillPaymentRequest2;
import com.renvetro.mobile.payment.pay.paybills.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantDetailResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantListResponseData;
import com.renvetro.mobile.payment.pay.paybills.data.request.MerchantLookupRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PayeeBillPaymentRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PayeeBillReferenceRequest;
import com.renvetro.mobile.payment.pay.paybills.data.request.PayeeListRequest2;
import com.renvetro.mobile.payment.pay.paybills.data.request.SimpleBillRequest;
import com.renvetro.mobile.payment.pay.paybills.data.response.BillPaymentInitiationDetailsResponse;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanEligibilityResponse;

import app.payment.request3.PayeeAlertRequest;
import app.transfer.model.PaymentTypeRequest;

import io.reactivex.rxjava3.core.Observable;

/**
 * Every call except submitPayment returns an Observable of its response. Only fetchPayeeSourceAccount
 * gets its body without the ApiResponseWrapperAlt wrapper.
 */
public interface BillPaymentService {
    /**
     * The reference number is passed as its own argument beside the SimpleBillRequest rather than
     * inside it.
     */
    Observable<ApiResponseWrapperAlt<BillPaymentPayeeDetailResponse>> fetchPayeeDetail(SimpleBillRequest advancePaymentRequest, String referenceNumber);

    Observable<PayeeSourceAccountResponse> fetchPayeeSourceAccount(PayeeListRequest2 request);

    /**
     * With a void return there is no stream to chain or dispose of. The wrapped
     * PaymentConfirmationResponse reaches onSuccess, a failure reaches onError as a Throwable, and
     * onComplete is the separate completion Action.
     */
    void submitPayment(ControlFlowRequest request, Consumer<ApiResponseWrapperAlt<PaymentConfirmationResponse>> onSuccess, Consumer<Throwable> onError, Action onComplete);

    /**
     * This api is used to get details for initiating transaction
     */
    Observable<ApiResponseWrapperAlt<BillPaymentInitiationDetailsResponse>> fetchPaymentInitiationDetails(BillPaymentInquiryRequest billPaymentInquiryRequest);

    /**
     * This api cancels a transaction
     */
    Observable<ApiResponseWrapperAlt<TransactionCancellationResponse>> cancelTransaction(PayeeAlertRequest payeeAlertRequest);

    Observable<ApiResponseWrapperAlt<AdhocBillsEligibilityResponse>> checkAdhocBillsEligibility(String int1, String int2);

    Observable<ApiResponseWrapperAlt<MerchantListResponseData>> fetchMerchantList(MerchantLookupRequest request);

    /**
     * BillPaymentRequest here is the class imported from the renvetro request package, not
     * paybills.model.BillPaymentRequest, despite the shared name. fetchPreConfirmationDetails
     * yields the same response type from a BillPaymentRequest2.
     */
    Observable<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> fetchPreConfirmation(BillPaymentRequest request);

    Observable<ApiResponseWrapperAlt<LoanEligibilityResponse>> checkLoanEligibility(PaymentTypeRequest request);

    /**
     * fetchFxQuote and fetchFxRate both yield FxResponse but take different inputs: this one a
     * PayeeBillPaymentRequest, the other a PayeeBillReferenceRequest.
     */
    Observable<ApiResponseWrapperAlt<FxResponse>> fetchFxQuote(PayeeBillPaymentRequest request);

    Observable<ApiResponseWrapperAlt<FxResponse>> fetchFxRate(PayeeBillReferenceRequest request);

    Observable<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> fetchPreConfirmationDetails(BillPaymentRequest2 request);

    /**
     * Takes three separate strings instead of a request object, so the caller supplies the jws,
     * correlationId and SOAPReferenceNumber values directly.
     */
    Observable<ApiResponseWrapperAlt<MerchantDetailResponse>> fetchMerchantDetail(
            String jws,
            String correlationId,
            String SOAPReferenceNumber
    );
}
