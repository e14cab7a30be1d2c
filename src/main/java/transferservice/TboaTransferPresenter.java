/*
 * Sends the TBOA transfer steps (FX rate, transfer reason types, GBA eligibility,
 * pre-confirmation, source-account check and final confirmation) through CMSourceAccountService
 * and ApiService2. Each call follows one path: the inherited createConcurrentRequest wraps the
 * request in an envelope, the service turns the envelope into an Observable, and requestExecutor
 * runs it under a key made of the request's module name, a "|" and an operation name. The five
 * lookup methods return that Observable to the caller, while submitTransferConfirmation takes
 * callbacks and hands requestExecutor an observer built with responseHandlerFactory.
 */
package transferservice;

import app.bridge.StorageSession;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.BasicRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMRsSourceAccountCheck;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaConfirmationResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaGBAEligibilityResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.CMTboaPreConfirmationResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.ControlFlowRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.PaymentRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.ProductRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.ScheduledTransferRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.request.TransactionTypeResponse;
import com.renvetro.mobile.payment.transfer.tboa.data.request.TransferRequest;
import com.renvetro.mobile.payment.transfer.tboa.data.service.CMSourceAccountService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.google.gson.reflect.TypeToken;

import app.interdiction.ApiService2;

import app.mfa.MfaPresenter;

import support.ApiCallbackObserver;

import payment.tboa.api.TboaTransferApi;

/**
 * TBOA Transfer Presenter Implementation
 * Extends InterdictionBaseService
 */

public class TboaTransferPresenter extends InterdictionBaseService implements TboaTransferApi {
    private CMSourceAccountService sourceAccountService;
    private ApiService2 requestExecutor;
    /**
     * Used only by submitTransferConfirmation, where it is passed to interdictionForTypeDefault.
     */
    private MfaPresenter responseHandlerFactory;
    private StorageSession view;

    /**
     * The same StorageSession goes both to the InterdictionBaseService constructor and into view.
     */
    public TboaTransferPresenter(StorageSession storageSession, CMSourceAccountService sourceAccountService, ApiService2 apiService, MfaPresenter mfaPresenter) {
        super(storageSession);
        this.requestExecutor = apiService;
        this.view = storageSession;
        this.sourceAccountService = sourceAccountService;
        this.responseHandlerFactory = mfaPresenter;
    }

    /**
     * Each wrap helper only delegates to the inherited createConcurrentRequest;
     * checkGbaEligibility calls createConcurrentRequest directly to the same effect.
     */
    private ApiRequestEnvelopeAlt<ControlFlowRequest> wrapConfirmRequest(ControlFlowRequest controlFlowRequest) {
        return createConcurrentRequest(controlFlowRequest);
    }

    private ApiRequestEnvelopeAlt<TransferRequest> wrapFxRequest(TransferRequest fxRequest) {
        return createConcurrentRequest(fxRequest);
    }

    private ApiRequestEnvelopeAlt<ScheduledTransferRequest> wrapTaldaVanRequest(ScheduledTransferRequest request) {
        return createConcurrentRequest(request);
    }

    private ApiRequestEnvelopeAlt<BasicRequest> wrapTransactionTypeRequest(BasicRequest request) {
        return createConcurrentRequest(request);
    }

    private ApiRequestEnvelopeAlt<PaymentRequest> wrapSourceAccountRequest(PaymentRequest request) {
        return createConcurrentRequest(request);
    }

    /**
     * The unwrap helpers return their argument unchanged, so each map step below emits exactly
     * what fetchWithKey emitted; the throws Throwable clause is allowed because RxJava 3's
     * Function.apply, which the map lambdas implement, declares it.
     */
    private static ApiResponseWrapperAlt unwrapFxResponse(ApiResponseWrapperAlt fxResponse) throws Throwable {
        return fxResponse;
    }

    private static ApiResponseWrapperAlt unwrapSourceAccountResponse(ApiResponseWrapperAlt sourceAccountResponse) throws Throwable {
        return sourceAccountResponse;
    }

    private static TransactionTypeResponse unwrapTransactionTypeResponse(TransactionTypeResponse transactionTypeResponse) throws Throwable {
        return transactionTypeResponse;
    }

    private static ApiResponseWrapperAlt unwrapEligibilityResponse(ApiResponseWrapperAlt eligibilityResponse) throws Throwable {
        return eligibilityResponse;
    }

    private static ApiResponseWrapperAlt unwrapPreConfirmationResponse(ApiResponseWrapperAlt preConfirmationResponse) throws Throwable{
        return preConfirmationResponse;
    }


    @Override
    public void submitTransferConfirmation(ControlFlowRequest controlFlowRequest,
                                           io.reactivex.rxjava3.functions.Consumer<ApiResponseWrapperAlt<CMTboaConfirmationResponse>> successCallback, io.reactivex.rxjava3.functions.Consumer<Throwable> errorCallback, io.reactivex.rxjava3.functions.Action finallyCallback) {
        // The anonymous TypeToken subclass keeps the full generic type
        // ApiResponseWrapperAlt<CMTboaConfirmationResponse> at runtime, which erasure would
        // otherwise lose; it is passed along with the three callbacks.
        ApiCallbackObserver observer = interdictionForTypeDefault(responseHandlerFactory, successCallback, errorCallback,
                finallyCallback, new TypeToken<ApiResponseWrapperAlt<CMTboaConfirmationResponse>>(){}.getType());
        // The result is not returned: the Observable from confirmPayment goes to
        // requestExecutor.execute with the observer, so the caller hears of the outcome through
        // its callbacks. For a module name "transfer" the key is
        // "transfer|PersonalDomesticTransfer".
        requestExecutor.execute(sourceAccountService.confirmPayment(wrapConfirmRequest(controlFlowRequest)),
                controlFlowRequest.getModuleName() + "|PersonalDomesticTransfer", observer);
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ApiResponseWrapperAlt<FxResponse>> getFxRate(TransferRequest fxTransferRequest) {
        // getFxRate and getPreConfirmation use the same suffix "|personalDomesticPreprocess", so
        // for a given module name both pass the same key, e.g.
        // "transfer|personalDomesticPreprocess".
        return requestExecutor.fetchWithKey(sourceAccountService.convertFx(wrapFxRequest(fxTransferRequest)),fxTransferRequest.getModuleName() + "|personalDomesticPreprocess")
                .map(ApiResponseWrapperAlt -> unwrapFxResponse(ApiResponseWrapperAlt));
    }


    @Override
    public io.reactivex.rxjava3.core.Observable<TransactionTypeResponse> getTransactionType(BasicRequest basicRequest) {
        // Returns TransactionTypeResponse directly rather than inside ApiResponseWrapperAlt,
        // unlike the other lookups.
        return requestExecutor.fetchWithKey(sourceAccountService.getTransactionTypeResponse(wrapTransactionTypeRequest(basicRequest)), basicRequest.getModuleName() + "|gmob_pnt_transferReasonCodes")
                .map(transactionTypeResponse -> unwrapTransactionTypeResponse(transactionTypeResponse));
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ApiResponseWrapperAlt<CMTboaGBAEligibilityResponse>> checkGbaEligibility(ProductRequest productRequest) {
        return requestExecutor.fetchWithKey(sourceAccountService.eligibilityGbaRequest(createConcurrentRequest(productRequest)),productRequest.getModuleName() + "|customerEligibityAssessment")
                .map(ApiResponseWrapperAlt -> unwrapEligibilityResponse(ApiResponseWrapperAlt));
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ApiResponseWrapperAlt<CMTboaPreConfirmationResponse>> getPreConfirmation(ScheduledTransferRequest scheduleTransferRequest) {
        return requestExecutor.fetchWithKey(sourceAccountService.preConfirmationRequest(wrapTaldaVanRequest(scheduleTransferRequest)),scheduleTransferRequest.getModuleName() + "|personalDomesticPreprocess")
                .map(ApiResponseWrapperAlt -> unwrapPreConfirmationResponse(ApiResponseWrapperAlt));
    }

    @Override
    public io.reactivex.rxjava3.core.Observable<ApiResponseWrapperAlt<CMRsSourceAccountCheck>> checkSourceAccount(PaymentRequest sourceAccountCheck) {
        // The PaymentRequest is wrapped, passed to getSourceAccountCheck and keyed with
        // "|PersonalDomesticSDAccountEligibility"; subscribers receive the response wrapper as the
        // service produced it.
        return requestExecutor.fetchWithKey(sourceAccountService.getSourceAccountCheck(wrapSourceAccountRequest(sourceAccountCheck)),sourceAccountCheck.getModuleName() + "|PersonalDomesticSDAccountEligibility")
                .map(ApiResponseWrapperAlt -> unwrapSourceAccountResponse(ApiResponseWrapperAlt));
    }
}
