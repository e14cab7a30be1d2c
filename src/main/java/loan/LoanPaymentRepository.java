/*
 * Sends loan account-detail, pre-process, foreign-exchange and payment calls through the shared
 * request executor. Each public method wraps its request through the inherited
 * createConcurrentRequest and asks LoanServices for the call. It then hands that call to the
 * executor with a key made of the request's module name, a pipe and an operation label. Three
 * methods return the executor's Observable behind a pass-through map. payLoan instead delivers its
 * result to caller-supplied callbacks through an observer built with tracker. All collaborators
 * are set once in the constructor.
 */
package loan;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.loan.LoanService;
import app.mfa.MfaPresenter;
import app.transfer.model.AccountIdRequest;
import app.transfer.model.ControlFlowRequest;
import app.transfer.model.FutureDatedTransferRequest;
import app.transfer.model.TransferRequest;

import support.ApiCallbackObserver;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.pay.paybills.data.request.FxResponse;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanAccountDetailResponse;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanPaymentResponse;
import com.renvetro.mobile.payment.pay.payloans.data.model.LoanPreprocessResponse;
import com.renvetro.mobile.payment.pay.payloans.data.service.LoanServices;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.core.Observable;

/**
 * Loan payment data repository; every request is sent through the request executor
 * under a "module|operation" key.
 */
public class LoanPaymentRepository extends InterdictionBaseService implements LoanService {

    private LoanServices loanServices;
    private ApiService2 requestExecutor;
    private MfaPresenter tracker;
    private StorageSession environment;


    public LoanPaymentRepository(StorageSession environment,
                                 LoanServices ormasService,
                                 ApiService2 requestExecutor,
                                 MfaPresenter tracker) {
        // environment goes to the base class and is also kept in this class's own field.
        super(environment);
        this.requestExecutor = requestExecutor;
        this.environment = environment;
        this.loanServices = ormasService;
        this.tracker = tracker;
    }



    /**
     * The four wrappers differ only in request type, and each returns the envelope produced by the
     * inherited createConcurrentRequest.
     */
    private ApiRequestEnvelopeAlt<AccountIdRequest> accountDetailRequest(final AccountIdRequest request) {
        return createConcurrentRequest(request);
    }
    private ApiRequestEnvelopeAlt<TransferRequest> fxRequest(final TransferRequest request) {
        return createConcurrentRequest(request);
    }
    private ApiRequestEnvelopeAlt<ControlFlowRequest> taldaVanRequest(final ControlFlowRequest request) {
        return createConcurrentRequest(request);
    }
    private ApiRequestEnvelopeAlt<FutureDatedTransferRequest> preProcessRequest(final FutureDatedTransferRequest request) {
        return createConcurrentRequest(request);
    }


    @Override
    public Observable<ApiResponseWrapperAlt<LoanAccountDetailResponse>> getLoanAccountDetail(String accountId, AccountIdRequest apiRequest) {
        // The executor key is the module name plus "|accountDetails", so a module named "PAY"
        // gives "PAY|accountDetails".
        return requestExecutor.executeObservable(loanServices.getAccountDetail(
                accountId, accountDetailRequest(apiRequest)), apiRequest.getModuleName() + "|accountDetails")
                .map(new Function<ApiResponseWrapperAlt<LoanAccountDetailResponse>, ApiResponseWrapperAlt<LoanAccountDetailResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<LoanAccountDetailResponse> apply(ApiResponseWrapperAlt<LoanAccountDetailResponse> response) throws Exception {
                        return response;
                    }
                });

    }

    @Override
    public Observable<ApiResponseWrapperAlt<LoanPreprocessResponse>> preprocessLoanPayment(FutureDatedTransferRequest request) {
        // The key is the module name plus "|personalDomesticPreprocess".
        return requestExecutor.executeObservable(loanServices.preProcess(
                preProcessRequest(request)), request.getModuleName() + "|personalDomesticPreprocess")
                .map(new Function<ApiResponseWrapperAlt<LoanPreprocessResponse>, ApiResponseWrapperAlt<LoanPreprocessResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<LoanPreprocessResponse> apply(ApiResponseWrapperAlt<LoanPreprocessResponse> response) throws Exception {
                        return response;
                    }
                });
    }

    @Override
    public void payLoan(ControlFlowRequest request, Consumer<ApiResponseWrapperAlt<LoanPaymentResponse>> onNext, Consumer<Throwable> onError, Action onComplete) {
        // The anonymous TypeToken subclass keeps the full parameterized type
        // ApiResponseWrapperAlt<LoanPaymentResponse> at runtime, which a class literal cannot
        // express because of generic erasure.
        ApiCallbackObserver callbackObserver = interdictionForTypeDefault(tracker, onNext, onError, onComplete
                , new TypeToken<ApiResponseWrapperAlt<LoanPaymentResponse>>() {}.getType());

        // Nothing is returned, so the outcome reaches the caller only through onNext, onError and
        // onComplete. The label here is "|PersonalDomesticTransfer", with a capital P.
        requestExecutor.executeWithObserver(loanServices.preConfirmation(taldaVanRequest(request)),
                request.getModuleName() + "|PersonalDomesticTransfer", callbackObserver);
    }

    @Override
    public Observable<ApiResponseWrapperAlt<FxResponse>> getFxRate(TransferRequest request) {
        // The currency conversion uses the same "|personalDomesticPreprocess" label as
        // preprocessLoanPayment, so both calls reach the executor under one key per module.
        return requestExecutor.executeObservable(loanServices.convertCurrency(
                fxRequest(request)), request.getModuleName() + "|personalDomesticPreprocess")
                .map(new Function<ApiResponseWrapperAlt<FxResponse>, ApiResponseWrapperAlt<FxResponse>>() {
                    @Override
                    public ApiResponseWrapperAlt<FxResponse> apply(ApiResponseWrapperAlt<FxResponse> response) throws Exception {
                        return response;
                    }
                });
    }


}
