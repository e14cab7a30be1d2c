/*
 * Implements TransferService by turning each transfer, payee and FX request into a call on
 * P2PPayeeService and running that call through ApiService2. Each request is first put in an
 * ApiRequestEnvelopeAlt by the inherited createConcurrentRequest, either directly or through a
 * typed wrap helper. Each call carries a key made of the request's module name, a bar, and either
 * its screen name or a fixed label, so module "Pay" with screen "Review" gives "Pay|Review".
 * Methods returning an Observable use fetchWithKey and either pass the wrapper on or map it to
 * getResponseData; the three submit methods hand execute an ApiCallbackObserver instead.
 */
package transfer.service;

import app.bridge.StorageSession;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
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
import com.renvetro.mobile.payment.transfer.p2p.data.request.FastPaymentStatusRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2pTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.DepositTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.BeneficiaryListRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.BeneficiaryTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.CreditCardEnrollmentEligibilityRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.PayeeTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PTransferRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.P2PTemplateListRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.response.CreditCardPaymentsEnrollmentEligiblityResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.response.ExternalBeneficiaryAccountValidationResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.response.P2PTemplateListResponse;
import com.renvetro.mobile.payment.transfer.p2p.data.service.P2PPayeeService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.google.gson.reflect.TypeToken;

import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import app.payment.model.TransferRequest;
import app.payment.request3.AdhocPaymentRequest;
import app.payment.request3.PayeeAlertRequest;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import support.ApiCallbackObserver;
import io.reactivex.rxjava3.core.Observable;
import paymentapi.TransferService;

/**
 * The four fields are assigned only in the constructor and only read afterwards, so no state
 * changes between calls.
 */
public class TransferServiceImpl extends InterdictionBaseService implements TransferService {

    /**
     * Holds the same StorageSession the constructor also gives to the base class.
     */
    private StorageSession transferConfig;
    /**
     * Builds the call for each endpoint. Each public method picks one of its methods and passes
     * the enveloped request, plus a templateId for the two template lookups.
     */
    private P2PPayeeService payeeService;
    /**
     * Used only when the three submit methods build their callback through
     * interdictionForTypeDefault.
     */
    private MfaPresenter lifecycleCallbackFactory;
    /**
     * Runs each call: fetchWithKey for every method returning an Observable, and execute with a
     * callback for the submit methods.
     */
    private ApiService2 requestHandler;

    public TransferServiceImpl(StorageSession config, P2PPayeeService service, ApiService2 controller, MfaPresenter callbackFactory) {
        // The base class receives config before any field here is set.
        super(config);
        this.transferConfig = config;
        this.payeeService = service;
        this.requestHandler = controller;
        this.lifecycleCallbackFactory = callbackFactory;
    }

    /**
     * Like every wrap helper below, this only forwards to the inherited createConcurrentRequest.
     * Each helper pins the envelope's type parameter to one request class, so the P2PPayeeService
     * method receives an ApiRequestEnvelopeAlt of exactly that type.
     */
    private ApiRequestEnvelopeAlt<BeneficiaryTransferRequest> wrapP2PRequest(
            BeneficiaryTransferRequest request) {
        return createConcurrentRequest(request);
    }

    private ApiRequestEnvelopeAlt<P2pTransferRequest> wrapAdhocExternalRequest(
            P2pTransferRequest request) {
        return createConcurrentRequest(request);
    }

    private ApiRequestEnvelopeAlt<PayeeTransferRequest> wrapConvertCurrencyRequest(
            PayeeTransferRequest request) {
        return createConcurrentRequest(request);
    }

    /**
     * The fully qualified name keeps this crb TransferRequest apart from the imported
     * app.payment.model.TransferRequest that checkPayAllEligibility takes.
     */
    private ApiRequestEnvelopeAlt<com.renvetro.mobile.payment.transfer.crb.data.request.TransferRequest> wrapCrbAccountRequest(
            com.renvetro.mobile.payment.transfer.crb.data.request.TransferRequest request) {
        return createConcurrentRequest(request);
    }

    private ApiRequestEnvelopeAlt<PaymentRequestDetails> wrapCrbFxRequest(PaymentRequestDetails request) {
        return createConcurrentRequest(request);
    }

    /**
     * Shared by all three submit methods, each of which sends the result to a different confirm
     * endpoint.
     */
    private ApiRequestEnvelopeAlt<ControlFlowRequest> wrapPaymentConfirmationRequest(
            ControlFlowRequest request) {
        return createConcurrentRequest(request);
    }

    /**
     * Shared by fetchFxQuote and fetchFxRateForTemplate, which send the envelope to different
     * P2PPayeeService endpoints.
     */
    private ApiRequestEnvelopeAlt<DepositTransferRequest> wrapCurrencyConversionRequest(
            DepositTransferRequest request) {
        return createConcurrentRequest(request);
    }

    /**
     * Used by both template lookups, fetchP2PTemplateDetails and fetchInternalPayeeDetails, for
     * their FastPaymentStatusRequest.
     */
    private ApiRequestEnvelopeAlt<FastPaymentStatusRequest> wrapTemplateRequest(
            FastPaymentStatusRequest request) {
        return createConcurrentRequest(request);
    }

    /**
     * Shared by fetchFxRateForTransfer and fetchFxRateForPayment.
     */
    private ApiRequestEnvelopeAlt<P2PTransferRequest> wrapPreConfirmationRequest(
            P2PTransferRequest request) {
        return createConcurrentRequest(request);
    }

    /**
     * Shared by fetchPayeeSourceAccount and fetchPayeeSourceAccountDetails.
     */
    private ApiRequestEnvelopeAlt<BeneficiaryListRequest> wrapPayeeSourceRequest(
            BeneficiaryListRequest request) {
        return createConcurrentRequest(request);
    }

    private ApiRequestEnvelopeAlt<P2PTemplateListRequest> wrapTemplateListRequest(
            P2PTemplateListRequest request) {
        return createConcurrentRequest(request);
    }

    /**
     * Returns the wrapper unchanged, so mapping a stream through it leaves every emitted value as
     * it was. The throws Throwable clause fits rxjava3's Function. The other unwrap helpers work
     * the same way.
     */
    private static ApiResponseWrapperAlt unwrapDailyTransferLimit(
            ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    /**
     * Envelopes the AdhocPaymentRequest directly without a wrap helper and keys the call by module
     * and screen name. The unwrap map then passes each wrapper through unchanged.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<DailyTransferLimitResponse>> fetchDailyTransferLimit(
            AdhocPaymentRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.getDailyTransferLimit(createConcurrentRequest(request)), request.getModuleName() + "|" + request.getScreenName())
                .map(response -> unwrapDailyTransferLimit(response));
    }

    /**
     * Identity helper used by the map in fetchCreditCardEnrollmentEligibility.
     */
    private static ApiResponseWrapperAlt unwrapEnrollmentEligibility(
            ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    /**
     * The literal suffix already starts with the bar, so no separate "|" is added. Module "Cards"
     * gives the key "Cards|crdCardPaymentsEnrlEligiblity".
     */
    @Override
    public Observable<ApiResponseWrapperAlt<CreditCardPaymentsEnrollmentEligiblityResponse>> fetchCreditCardEnrollmentEligibility(CreditCardEnrollmentEligibilityRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.getEnrollmentEligiblity(createConcurrentRequest(request)), request.getModuleName() + "|crdCardPaymentsEnrlEligiblity")
                .map(response -> unwrapEnrollmentEligibility(response));
    }

    /**
     * Maps each ApiResponseWrapperAlt to its getResponseData, so subscribers receive only the
     * P2PTemplateListResponse payload and not the wrapper.
     */
    @Override
    public Observable<P2PTemplateListResponse> fetchP2PTemplateList(P2PTemplateListRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.getP2PTemplateList(wrapTemplateListRequest(request)), request.getModuleName() + "|" + request.getScreenName())
                .map(ApiResponseWrapperAlt::getResponseData);
    }

    /**
     * Keyed with a fixed validation label rather than the screen name.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<CRBAccountValidationResponse>> validateCrbAccount(com.renvetro.mobile.payment.transfer.crb.data.request.TransferRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.cgtAccountValidation(wrapCrbAccountRequest(request)), request.getModuleName() + "|" + "ValidateCitiAccount")
                .map(new Function<ApiResponseWrapperAlt<CRBAccountValidationResponse>, ApiResponseWrapperAlt<CRBAccountValidationResponse>>() {
                    // Returns its argument, so this map leaves each wrapper unchanged. The other
                    // anonymous identity Functions in this class behave the same way.
                    @Override
                    public ApiResponseWrapperAlt<CRBAccountValidationResponse> apply(ApiResponseWrapperAlt<CRBAccountValidationResponse> p2POneTimePaymentResponseApiResponseWrapper) throws Exception {
                        return p2POneTimePaymentResponseApiResponseWrapper;
                    }
                });
    }

    /**
     * Sends the envelope to preConfirmation. The fixed suffix matches the one fetchFxRateForPayee
     * and fetchFxQuote use, so for one module name these three calls carry the same key.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<P2PFxResponse>> fetchFxRateForTransfer(P2PTransferRequest request) {
        // Like the other keys here, this one starts with the module name.
        return requestHandler
                .fetchWithKey(payeeService.preConfirmation(wrapPreConfirmationRequest(request)), request.getModuleName() + "|" + "InternalDomesticTransferPreprocess")
                .map(new Function<ApiResponseWrapperAlt<P2PFxResponse>, ApiResponseWrapperAlt<P2PFxResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<P2PFxResponse> apply(ApiResponseWrapperAlt<P2PFxResponse> fxResponseData) throws Exception {
                        return fxResponseData;
                    }
                });
    }

    /**
     * Identity helper used by the map in checkPayAllEligibility.
     */
    private static ApiResponseWrapperAlt unwrapRewardPoints(
            ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    /**
     * Takes the app.payment.model TransferRequest, envelopes it directly and sends it to
     * getRewardPoints under a fixed cross-sell eligibility label.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<PayAllEligibilityWithRewardPointsResponse>> checkPayAllEligibility(TransferRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.getRewardPoints(createConcurrentRequest(request)), request.getModuleName() + "|" + "payAllCrossSellEligibilityCheck")
                .map(response -> unwrapRewardPoints(response));
    }

    /**
     * Returns fetchWithKey's Observable with no map, so whatever it emits reaches the caller
     * unchanged.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<TransactionCancellationResponse>> cancelTransaction(PayeeAlertRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.notifyTransactionCancellation(createConcurrentRequest(request)), request.getModuleName() + "|" + request.getScreenName());
    }

    /**
     * Identity helper used by the map in fetchCrbSourceAccounts.
     */
    private static ApiResponseWrapperAlt unwrapSourceAccountList(
            ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    /**
     * Envelopes the CurrencyRequest directly and uses a fixed source-account label instead of the
     * screen name.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<CMCrbSourceAccountResponse>> fetchCrbSourceAccounts(
            CurrencyRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.getCRBSourceAccountList(createConcurrentRequest(request)), request.getModuleName() + "|" + "allTranserSourceAccountEligibility")
                .map(response -> unwrapSourceAccountList(response));
    }

    /**
     * Same shape as fetchFxRateForTransfer but sends to preConfirmationExternalDomestic. Its key
     * suffix is the same as fetchFxRateForTemplate's.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<P2PFxResponse>> fetchFxRateForPayment(P2PTransferRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.preConfirmationExternalDomestic(wrapPreConfirmationRequest(request)), request.getModuleName() + "|" + "ExternalDomesticTransferPreprocess")
                .map(new Function<ApiResponseWrapperAlt<P2PFxResponse>, ApiResponseWrapperAlt<P2PFxResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<P2PFxResponse> apply(ApiResponseWrapperAlt<P2PFxResponse> fxResponseData) throws Exception {
                        return fxResponseData;
                    }
                });
    }

    /**
     * The PayeeTransferRequest goes through wrapConvertCurrencyRequest to convertCurrencyAdhoc and
     * is keyed like fetchFxRateForTransfer.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<P2PFxResponse>> fetchFxRateForPayee(PayeeTransferRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.convertCurrencyAdhoc(wrapConvertCurrencyRequest(request)), request.getModuleName() + "|" + "InternalDomesticTransferPreprocess")
                .map(new Function<ApiResponseWrapperAlt<P2PFxResponse>, ApiResponseWrapperAlt<P2PFxResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<P2PFxResponse> apply(ApiResponseWrapperAlt<P2PFxResponse> fxResponseData) throws Exception {
                        return fxResponseData;
                    }
                });
    }

    /**
     * templateId is passed beside the envelope, not inside it. As in fetchP2PTemplateList, only
     * getResponseData is emitted.
     */
    @Override
    public Observable<P2PTemplateDetailsResponse> fetchP2PTemplateDetails(String templateId, FastPaymentStatusRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.getP2PTemplateDetails(templateId, wrapTemplateRequest(request)), request.getModuleName() + "|" + request.getScreenName())
                .map(ApiResponseWrapperAlt::getResponseData);
    }

    /**
     * Uses a fixed source-account label. The anonymous Function below does the same as a
     * getResponseData method reference: it strips the wrapper.
     */
    @Override
    public Observable<P2PPayeeSourceAccountResponse> fetchPayeeSourceAccount(BeneficiaryListRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.getP2PSourceAccountList(wrapPayeeSourceRequest(request)), request.getModuleName() + "|" + "allPayeeSourceAccountEligibility")
                .map(new Function<ApiResponseWrapperAlt<P2PPayeeSourceAccountResponse>, P2PPayeeSourceAccountResponse>() {
                    @Override
                    public P2PPayeeSourceAccountResponse apply(ApiResponseWrapperAlt<P2PPayeeSourceAccountResponse> listApiResponseWrapper) throws Exception {
                        return listApiResponseWrapper.getResponseData();
                    }
                });
    }

    /**
     * Shares wrapTemplateRequest and the separate templateId with fetchP2PTemplateDetails. Unlike
     * that method, it keeps the full wrapper and uses a fixed payee-details label.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<InternalPayeeDomesticPayeeAccountDetailsResponse>> fetchInternalPayeeDetails(String templateId, FastPaymentStatusRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.getInternalPayeeAccountDetails(templateId, wrapTemplateRequest(request)), request.getModuleName() + "|" + "payeeIdDetails")
                .map(new Function<ApiResponseWrapperAlt<InternalPayeeDomesticPayeeAccountDetailsResponse>, ApiResponseWrapperAlt<InternalPayeeDomesticPayeeAccountDetailsResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<InternalPayeeDomesticPayeeAccountDetailsResponse> apply(ApiResponseWrapperAlt<InternalPayeeDomesticPayeeAccountDetailsResponse> fxResponseData) throws Exception {
                        return fxResponseData;
                    }
                });
    }

    /**
     * Envelopes the PaymentRequestDetails through wrapCrbFxRequest and sends it to
     * convertCurrencyInternational under an international preprocess label. The wrapper is passed
     * on unchanged.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<CRBFxResponse>> fetchCrbFxRate(PaymentRequestDetails request) {
        return requestHandler
                .fetchWithKey(payeeService.convertCurrencyInternational(wrapCrbFxRequest(request)), request.getModuleName() + "|" + "InternationalTransfersPreprocess")
                .map(new Function<ApiResponseWrapperAlt<CRBFxResponse>, ApiResponseWrapperAlt<CRBFxResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<CRBFxResponse> apply(ApiResponseWrapperAlt<CRBFxResponse> fxResponseData) throws Exception {
                        return fxResponseData;
                    }
                });
    }

    /**
     * Like cancelTransaction, this returns fetchWithKey's stream without any map.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<ExternalBeneficiaryAccountValidationResponse>> validateExternalBeneficiary(BeneficiaryTransferRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.externalBeneAccountValidation(wrapP2PRequest(request)), request.getModuleName() + "|" + "validateExternalDomesticBeneAccount");
    }

    /**
     * Returns nothing, so results reach the caller only through the three callbacks.
     * interdictionForTypeDefault bundles these with lifecycleCallbackFactory into one
     * ApiCallbackObserver. execute then runs confirmPaymentExternalDomestic with that observer,
     * keyed by module and screen name.
     */
    @Override
    public void submitPaymentAsync(
            ControlFlowRequest request,
            Consumer<ApiResponseWrapperAlt<PaymentConfirmationResponse>> onSuccess,
            Consumer<Throwable> onError,
            Action onComplete) {
        // The anonymous TypeToken subclass keeps the full generic type
        // ApiResponseWrapperAlt<PaymentConfirmationResponse> at runtime, which a plain class
        // literal would lose to erasure.
        ApiCallbackObserver callback = interdictionForTypeDefault(lifecycleCallbackFactory, onSuccess, onError, onComplete,
                new TypeToken<ApiResponseWrapperAlt<PaymentConfirmationResponse>>() {
                }.getType());
        requestHandler.execute(
                payeeService.confirmPaymentExternalDomestic(wrapPaymentConfirmationRequest(request)),
                request.getModuleName() + "|" + request.getScreenName(),
                callback
        );
    }

    /**
     * Sends the DepositTransferRequest to convertCurrency. Its suffix is the internal-domestic one
     * that fetchFxRateForTransfer and fetchFxRateForPayee also use.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<P2PFxResponse>> fetchFxQuote(DepositTransferRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.convertCurrency(wrapCurrencyConversionRequest(request)), request.getModuleName() + "|" + "InternalDomesticTransferPreprocess")
                .map(new Function<ApiResponseWrapperAlt<P2PFxResponse>, ApiResponseWrapperAlt<P2PFxResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<P2PFxResponse> apply(ApiResponseWrapperAlt<P2PFxResponse> fxResponseData) throws Exception {
                        return fxResponseData;
                    }
                });
    }

    /**
     * Builds its callback exactly as submitPaymentAsync does. The differences are the
     * confirmPayment endpoint and a fixed suffix, so module "Pay" gives the key
     * "Pay|InternalDomesticTransfers" whatever the screen name.
     */
    @Override
    public void submitPaymentWithRetry(
            ControlFlowRequest request,
            Consumer<ApiResponseWrapperAlt<PaymentConfirmationResponse>> onSuccess,
            Consumer<Throwable> onError,
            Action onComplete) {
        ApiCallbackObserver callback = interdictionForTypeDefault(lifecycleCallbackFactory, onSuccess, onError, onComplete,
                new TypeToken<ApiResponseWrapperAlt<PaymentConfirmationResponse>>() {
                }.getType());
        requestHandler.execute(
                payeeService.confirmPayment(wrapPaymentConfirmationRequest(request)),
                request.getModuleName() + "|" + "InternalDomesticTransfers",
                callback
        );
    }

    /**
     * Identity helper used by the map in fetchCrbIndicativeRate.
     */
    private static ApiResponseWrapperAlt unwrapIndicativeRate(
            ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    /**
     * Envelopes the CurrencyExchangeRequest directly and keys the call by module and screen name.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<CRBIndicativeResponse>> fetchCrbIndicativeRate(CurrencyExchangeRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.getCRBIndicativeRate(createConcurrentRequest(request)), request.getModuleName() + "|" + request.getScreenName())
                .map(response -> unwrapIndicativeRate(response));
    }

    /**
     * Shares wrapCurrencyConversionRequest with fetchFxQuote but sends to
     * convertCurrencyExternalDomestic under the external-domestic suffix, the same one
     * fetchFxRateForPayment uses.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<P2PFxResponse>> fetchFxRateForTemplate(DepositTransferRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.convertCurrencyExternalDomestic(wrapCurrencyConversionRequest(request)), request.getModuleName() + "|" + "ExternalDomesticTransferPreprocess")
                .map(new Function<ApiResponseWrapperAlt<P2PFxResponse>, ApiResponseWrapperAlt<P2PFxResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<P2PFxResponse> apply(ApiResponseWrapperAlt<P2PFxResponse> fxResponseData) throws Exception {
                        return fxResponseData;
                    }
                });
    }

    /**
     * Same request type and helper as fetchPayeeSourceAccount, but this calls getSourceAccountList
     * and keys by screen name instead of a fixed label. It also emits only getResponseData.
     */
    @Override
    public Observable<P2PPayeeSourceAccountResponse> fetchPayeeSourceAccountDetails(BeneficiaryListRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.getSourceAccountList(wrapPayeeSourceRequest(request)), request.getModuleName() + "|" + request.getScreenName())
                .map(ApiResponseWrapperAlt::getResponseData);
    }

    /**
     * The P2pTransferRequest, which is a different class from P2PTransferRequest, goes through
     * wrapAdhocExternalRequest to convertCurrencyAdhocExternal. Its suffix is used by no other
     * method here.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<P2PFxResponse>> fetchEligibilityStatus(P2pTransferRequest request) {
        return requestHandler
                .fetchWithKey(payeeService.convertCurrencyAdhocExternal(wrapAdhocExternalRequest(request)), request.getModuleName() + "|" + "AdhocExtDmstcTransferPreprocessWithAddPayee")
                .map(new Function<ApiResponseWrapperAlt<P2PFxResponse>, ApiResponseWrapperAlt<P2PFxResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<P2PFxResponse> apply(ApiResponseWrapperAlt<P2PFxResponse> fxResponseData) throws Exception {
                        return fxResponseData;
                    }
                });
    }

    /**
     * Uses the same callback setup and the same module|screen key as submitPaymentAsync, but sends
     * the call to confirmPaymentInternational.
     */
    @Override
    public void submitPaymentInBackground(
            ControlFlowRequest request,
            Consumer<ApiResponseWrapperAlt<PaymentConfirmationResponse>> onSuccess,
            Consumer<Throwable> onError,
            Action onComplete) {
        ApiCallbackObserver callback = interdictionForTypeDefault(lifecycleCallbackFactory, onSuccess, onError, onComplete,
                new TypeToken<ApiResponseWrapperAlt<PaymentConfirmationResponse>>() {
                }.getType());
        requestHandler.execute(
                payeeService.confirmPaymentInternational(wrapPaymentConfirmationRequest(request)),
                request.getModuleName() + "|" + request.getScreenName(),
                callback
        );
    }
}
