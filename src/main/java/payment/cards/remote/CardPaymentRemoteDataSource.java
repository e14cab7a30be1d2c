/*
 * Adapts the PaymentsApi interface to CardService. Each request object is wrapped in an envelope
 * by the inherited createConcurrentRequest, passed to a CardService call, and the result goes to
 * requestRunner together with a key string. That key is the request's module name, a "|" and
 * either its screen name or a fixed suffix. Most methods return the Observable from fetchWithKey,
 * either passed through an identity map or unwrapped to the response data. confirmPayment instead
 * builds an observer from the caller's callbacks and hands it to executeWithKey, returning
 * nothing. The only state is the three collaborators set in the constructor plus whatever the
 * superclass keeps from the storage session.
 */
package payment.cards.remote;


import app.payments.api.PaymentsApi;

import app.mfa.MfaPresenter;

import app.bridge.StorageSession;

import app.interdiction.ApiService2;

import app.payment.request3.PayeeAlertRequest;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import support.ApiCallbackObserver;

import io.reactivex.rxjava3.core.Observable;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.data.response.TransactionCancellationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentConfirmationResponse;
import com.renvetro.mobile.payment.pay.paybills.data.request.PaymentPreConfirmationResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardPaymentRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.model.CardSourceAccountResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.AdhocSrcAccResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.BillPaymentRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.MerchantPaymentRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.MerchantResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.OtherCardsSrcAccResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.request.SimpleRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardConfirmationRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardPaymentPreprocessRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.CardPreprocessRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.request.TransferRequest;
import com.renvetro.mobile.payment.pay.dradelin.data.response.ValidateCardAccountResponse;
import com.renvetro.mobile.payment.pay.dradelin.data.service.CardService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.google.gson.reflect.TypeToken;

public class CardPaymentRemoteDataSource extends InterdictionBaseService implements PaymentsApi {
    /**
     * Source of every service call object; each public method makes exactly one call on it.
     */
    private CardService cardService;
    /**
     * Runs each service call under a string key; fetchWithKey is used by every public method
     * except confirmPayment, which uses executeWithKey.
     */
    private ApiService2 requestRunner;
    /**
     * Read only by confirmPayment, where it is passed to interdictionForTypeDefault.
     */
    private MfaPresenter responseHandler;


    /**
     * The storage session goes only to the superclass; the other three arguments are stored as
     * given, with no null checks.
     */
    public CardPaymentRemoteDataSource(StorageSession storageSession, CardService cardService, ApiService2 requestRunner, MfaPresenter responseHandler) {
        super(storageSession);
        this.requestRunner = requestRunner;
        this.cardService = cardService;
        this.responseHandler = responseHandler;
    }

    // -------------------------------------------------------------------------
    // Request wrapping — each method wraps one request type for the card service.
    // -------------------------------------------------------------------------

    private ApiRequestEnvelopeAlt<TransferRequest> wrapAdhocRequest(TransferRequest transferRequest) {
        // Each wrap helper only fixes the generic type and delegates to createConcurrentRequest;
        // cancelTransaction and validateCardAccount call createConcurrentRequest directly instead.
        ApiRequestEnvelopeAlt<TransferRequest> paymentRequest = createConcurrentRequest(transferRequest);
        return paymentRequest;
    }

    private ApiRequestEnvelopeAlt<CardPreprocessRequest> wrapCoreCardRequest(CardPreprocessRequest request) {
        ApiRequestEnvelopeAlt<CardPreprocessRequest> paymentRequest = createConcurrentRequest(request);
        return paymentRequest;
    }

    private ApiRequestEnvelopeAlt<BillPaymentRequest> wrapMerchantRequest(BillPaymentRequest request) {
        ApiRequestEnvelopeAlt<BillPaymentRequest> paymentRequest = createConcurrentRequest(request);
        return paymentRequest;
    }

    private ApiRequestEnvelopeAlt<SimpleRequest> wrapOtherCardsRequest(SimpleRequest request) {
        ApiRequestEnvelopeAlt<SimpleRequest> paymentRequest = createConcurrentRequest(request);
        return paymentRequest;
    }

    private ApiRequestEnvelopeAlt<CardPaymentPreprocessRequest> wrapPreConfirmationRequest(CardPaymentPreprocessRequest request) {
        ApiRequestEnvelopeAlt<CardPaymentPreprocessRequest> paymentRequest = createConcurrentRequest(request);
        return paymentRequest;
    }

    private ApiRequestEnvelopeAlt<CardConfirmationRequest> wrapConfirmPaymentRequest(CardConfirmationRequest request) {
        ApiRequestEnvelopeAlt<CardConfirmationRequest> paymentRequest = createConcurrentRequest(request);
        return paymentRequest;
    }

    private ApiRequestEnvelopeAlt<CardPaymentRequest> wrapCardDetailRequest(CardPaymentRequest request) {
        ApiRequestEnvelopeAlt<CardPaymentRequest> paymentRequest = createConcurrentRequest(request);
        return paymentRequest;
    }

    // -------------------------------------------------------------------------
    // PaymentsApi implementation
    // -------------------------------------------------------------------------

    @Override
    public Observable<ApiResponseWrapperAlt<MerchantResponse>> getMerchants(BillPaymentRequest request) {
        // The key is the module name plus "|merchantList", so a module name "m" gives
        // "m|merchantList".
        return requestRunner.fetchWithKey(cardService.getMerchantList(this.wrapMerchantRequest(request)), request.getModuleName() + "|merchantList")
                .map(new Function<ApiResponseWrapperAlt<MerchantResponse>, ApiResponseWrapperAlt<MerchantResponse>>() {
                    // Identity mapping: the same wrapper object is emitted unchanged, so the
                    // method's result matches what fetchWithKey emits.
                    @Override
                    public ApiResponseWrapperAlt<MerchantResponse> apply(ApiResponseWrapperAlt<MerchantResponse> response) throws Exception {
                        return response;
                    }
                });
    }

    @Override
    public Observable<ApiResponseWrapperAlt<FxResponse>> getFxRate(TransferRequest request) {
        // Shares its key suffix with taldaVanPayment, so editing one string without the other
        // makes the two keys differ.
        return requestRunner.fetchWithKey(cardService.convertCurrencyAdhoc(this.wrapAdhocRequest(request)), request.getModuleName() + "|" + "adhocCardPaymentPreprocessWithAddPayee")
                .map(new Function<ApiResponseWrapperAlt<FxResponse>, ApiResponseWrapperAlt<FxResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<FxResponse> apply(ApiResponseWrapperAlt<FxResponse> response) throws Exception {
                        return response;
                    }
                });
    }

    @Override
    public Observable<ApiResponseWrapperAlt<TransactionCancellationResponse>> cancelTransaction(PayeeAlertRequest request) {
        // No map step here: the Observable from fetchWithKey is returned directly, and the key
        // uses the request's screen name rather than a fixed suffix.
        return requestRunner.fetchWithKey(cardService.notifyTransactionCancellation(createConcurrentRequest(request)), request.getModuleName() + "|" + request.getScreenName());
    }

    @Override
    public Observable<ApiResponseWrapperAlt<FxResponse>> getFxRateQuote(CardPreprocessRequest request) {
        // Shares the "coreCardPaymentsPreprocess" suffix with taldaVanCardPayment.
        return requestRunner.fetchWithKey(cardService.convertCurrency(this.wrapCoreCardRequest(request)), request.getModuleName() + "|coreCardPaymentsPreprocess")
                .map(new Function<ApiResponseWrapperAlt<FxResponse>, ApiResponseWrapperAlt<FxResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<FxResponse> apply(ApiResponseWrapperAlt<FxResponse> response) throws Exception {
                        return response;
                    }
                });
    }

    @Override
    public Observable<ApiResponseWrapperAlt<OtherCardsSrcAccResponse>> getOtherCardSourceAccounts(String baseline, SimpleRequest request) {
        // The baseline argument goes to the service call as a separate argument, outside the
        // envelope, and plays no part in the key, which ends in "|cardPayments".
        return requestRunner.fetchWithKey(cardService.getOtherCardsSourceAccount(baseline, this.wrapOtherCardsRequest(request)), request.getModuleName() + "|cardPayments")
                .map(new Function<ApiResponseWrapperAlt<OtherCardsSrcAccResponse>, ApiResponseWrapperAlt<OtherCardsSrcAccResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<OtherCardsSrcAccResponse> apply(ApiResponseWrapperAlt<OtherCardsSrcAccResponse> response) throws Exception {
                        return response;
                    }
                });
    }

    @Override
    public Observable<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> taldaVanCardPayment(CardPaymentPreprocessRequest request) {
        // Builds the same key as getFxRateQuote for the same module name, although the request
        // types and service calls differ.
        return requestRunner.fetchWithKey(cardService.preConfirmation(this.wrapPreConfirmationRequest(request)), request.getModuleName() + "|coreCardPaymentsPreprocess")
                .map(new Function<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>, ApiResponseWrapperAlt<PaymentPreConfirmationResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<PaymentPreConfirmationResponse> apply(ApiResponseWrapperAlt<PaymentPreConfirmationResponse> response) throws Exception {
                        return response;
                    }
                });
    }

    @Override
    public Observable<CardSourceAccountResponse> getCardSourceAccount(CardPaymentRequest request) {
        // Unlike most methods, this one emits only the response data and drops the wrapper.
        return requestRunner.fetchWithKey(cardService.getCardsDetail(this.wrapCardDetailRequest(request)), request.getModuleName() + "|" + "getCardPaymentSourceAccounts")
                .map(new Function<ApiResponseWrapperAlt<CardSourceAccountResponse>, CardSourceAccountResponse>() {
                    @Override
                    public CardSourceAccountResponse apply(ApiResponseWrapperAlt<CardSourceAccountResponse> response) throws Exception {
                        // RxJava 3 does not allow map to return null, so a wrapper whose response
                        // data is null ends the stream with an error instead of emitting.
                        return response.getResponseData();
                    }
                });
    }

    @Override
    public Observable<ApiResponseWrapperAlt<AdhocSrcAccResponse>> getAdhocSourceAccounts() {
        // The request is built entirely from fixed values, so every call sends the same payload
        // and uses the same key.
        BillPaymentRequest.PaymentType paymentType = new BillPaymentRequest.PaymentType();
        paymentType.setPaymentType("EXTERNAL_CREDIT_CARDS");
        // The key suffix below repeats the string passed as the second argument here; the two must
        // match if either is edited.
        BillPaymentRequest request = new BillPaymentRequest("payments", "allTranserSourceAccountEligibility", "/GMP/REST/globalMobile/api/uris.jws/v1/moneyMovement/sourceAccounts", paymentType);

        // A BillPaymentRequest is wrapped with wrapMerchantRequest, the same helper getMerchants
        // uses; the lambda map passes each emission through unchanged.
        return requestRunner.fetchWithKey(cardService.getAdhocEligibilty(this.wrapMerchantRequest(request)), request.getModuleName() + "|" + "allTranserSourceAccountEligibility")
                .map(response -> response);
    }

    @Override
    public void confirmPayment(CardConfirmationRequest confirmationRequest, Consumer<ApiResponseWrapperAlt<PaymentConfirmationResponse>> consumer2, Consumer<Throwable> consumer2_err, io.reactivex.rxjava3.functions.Action action) {

        // The anonymous TypeToken subclass keeps the full generic type at runtime, which erasure
        // would otherwise lose. That type goes to interdictionForTypeDefault together with
        // responseHandler and the caller's two consumers and action, and the resulting observer
        // receives the outcome of the call.
        ApiCallbackObserver observer = interdictionForTypeDefault(responseHandler, consumer2, consumer2_err, action, new TypeToken<ApiResponseWrapperAlt<PaymentConfirmationResponse>>() {
        }.getType());
        // The call is handed to executeWithKey with that observer, so the outcome reaches the
        // caller only through the callbacks. The key uses the confirmation request's screen name.
        requestRunner.executeWithKey(cardService.confirmPayment(this.wrapConfirmPaymentRequest(confirmationRequest)),
                confirmationRequest.getModuleName() + "|" + confirmationRequest.getScreenName(), observer);
    }

    @Override
    public Observable<ValidateCardAccountResponse> validateCardAccount(MerchantPaymentRequest merchantRequest) {
        // The method reference unwraps to the response data, as in getCardSourceAccount, so the
        // same rule applies: null response data ends the stream with an error.
        return requestRunner.fetchWithKey(cardService.validateCardAccount(createConcurrentRequest(merchantRequest)), merchantRequest.getModuleName() + "|" + merchantRequest.getScreenName())
                .map(ApiResponseWrapperAlt::getResponseData);
    }

    @Override
    public Observable<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>> taldaVanPayment(TransferRequest transferRequest) {
        // This key matches the one built in getFxRate for the same module name.
        return requestRunner.fetchWithKey(cardService.preConfirmationAdhoc(this.wrapAdhocRequest(transferRequest)), transferRequest.getModuleName() + "|adhocCardPaymentPreprocessWithAddPayee")
                .map(new Function<ApiResponseWrapperAlt<PaymentPreConfirmationResponse>, ApiResponseWrapperAlt<PaymentPreConfirmationResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<PaymentPreConfirmationResponse> apply(ApiResponseWrapperAlt<PaymentPreConfirmationResponse> response) throws Exception {
                        // Identity mapping again; the emitted wrapper is the one fetchWithKey
                        // produced.
                        return response;
                    }
                });
    }
}
