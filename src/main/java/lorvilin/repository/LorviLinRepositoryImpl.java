/*
 * Implements the LorviLin transfer repository on top of the PayID repository. Each method turns
 * one typed request into a LorviLin service call, passes it to requestExecutor2 with the request's
 * screen name, and maps the emitted wrapper. Most mappers hand the wrapper through unchanged, so
 * callers inspect status and data themselves. The payee list is the exception: it is unwrapped to
 * its data or null. Confirmation also has a callback form, which delivers results through an
 * observer built from requestScheduler instead of returning an Observable.
 */
package lorvilin.repository;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import app.mfa.MfaPresenter;

import app.bridge.StorageSession;
import app.interdiction.ApiService2;
import app.transfer.request2.ControlFlowRequest;
import app.transfer.request2.PayeeListRequest2;
import app.transfer.request2.PayeeTransferRequest;
import app.transfer.request2.TransferRequest;

import support.ApiCallbackObserver;

import payid.network.PayIdRepositoryImpl;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.payment.payid.data.service.PayIDService;
import com.renvetro.mobile.payment.lorvilin.data.manager.ILorviLinRepository;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyDetailsInquiryResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersConfirmationResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.AccountProxyTransfersPreprocessResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.PayeeListResponse;
import com.renvetro.mobile.payment.lorvilin.data.response.SourceAccountListResponse;
import com.renvetro.mobile.payment.lorvilin.data.service.LorviLinService;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.core.Observable;

/**
 * Repository for LorviLin transfers. Every call wraps its request with createConcurrentRequest
 * and runs it through requestExecutor2, tagged with that request's screen name.
 */
public class LorviLinRepositoryImpl extends PayIdRepositoryImpl implements ILorviLinRepository {

    /**
     * The same executor and scheduler are also given to the superclass constructor; these fields
     * keep them for the LorviLin calls here.
     */
    protected ApiService2 requestExecutor2;
    protected MfaPresenter requestScheduler;

    /**
     * Supplies the service-level Observables that requestExecutor2 runs; it is not called on its
     * own anywhere in this class.
     */
    private LorviLinService lorviLinService;

    public LorviLinRepositoryImpl(StorageSession dataManager, PayIDService payeeApi, LorviLinService lorviLinService, ApiService2 requestExecutor2, MfaPresenter requestScheduler) {
        super(dataManager, payeeApi, requestExecutor2,requestScheduler);
        this.requestExecutor2 = requestExecutor2;
        this.lorviLinService = lorviLinService;
        this.requestScheduler = requestScheduler;
    }

    // Mapper methods — pass response through
    private static ApiResponseWrapperAlt<SourceAccountListResponse> passSourceAccounts2(ApiResponseWrapperAlt<SourceAccountListResponse> response) throws Throwable {
        return response;
    }

    private static ApiResponseWrapperAlt<AccountProxyTransfersConfirmationResponse> passConfirmation(ApiResponseWrapperAlt<AccountProxyTransfersConfirmationResponse> response) throws Throwable {
        return response;
    }

    private static ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse> passPreprocess(ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse> response) throws Throwable {
        return response;
    }

    private static ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse> passPreprocessWithAddPayee(ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse> response) throws Throwable {
        return response;
    }

    private static ApiResponseWrapperAlt<AccountProxyDetailsInquiryResponse> passValidateDetails(ApiResponseWrapperAlt<AccountProxyDetailsInquiryResponse> response) throws Throwable {
        return response;
    }

    // Mapper methods — extract data or null
    private static PayeeListResponse extractPayeeList2(ApiResponseWrapperAlt<PayeeListResponse> response) throws Throwable {
        // Returns null when the wrapper is missing, its status is missing or not successful, or it
        // carries no data. Example: a successful status with null data yields null.
        if (response == null || response.getResponse() == null || !response.getResponse().isSuccess() || response.getResponseData() == null) {
            return null;
        }
        return response.getResponseData();
    }

    @Override
    public Observable<ApiResponseWrapperAlt<SourceAccountListResponse>> fetchSourceAccounts(PayeeListRequest2 request) {
        // Source accounts come from the service's source eligibility call and are emitted still
        // wrapped.
        return requestExecutor2.executeRequest(lorviLinService.getSourceEligibility(createConcurrentRequest(request)), request.getScreenName())
                .map(response -> passSourceAccounts2(response));
    }

    @Override
    public Observable<ApiResponseWrapperAlt<AccountProxyTransfersConfirmationResponse>> accountProxyTransfersConfirmation(ControlFlowRequest controlFlowRequest) {
        return requestExecutor2.executeRequest(lorviLinService.accountProxyTransfersConfirmation(createConcurrentRequest(controlFlowRequest)), controlFlowRequest.getScreenName())
                .map(response -> passConfirmation(response));
    }

    @Override
    public void accountProxyTransfersConfirmationAsync(ControlFlowRequest request, Consumer<ApiResponseWrapperAlt<AccountProxyTransfersConfirmationResponse>> onSuccess, Consumer<Throwable> onError, Action onComplete) {
        // The anonymous TypeToken subclass keeps the full generic wrapper type, which plain Java
        // erases, so the observer can be built for that exact type.
        ApiCallbackObserver observer =
                interdictionForTypeDefault(requestScheduler, onSuccess, onError, onComplete,
                        new TypeToken<ApiResponseWrapperAlt<AccountProxyTransfersConfirmationResponse>>() {}.getType());
        // Nothing is returned; the outcome is delivered only through the onSuccess, onError and
        // onComplete callbacks held by the observer.
        requestExecutor2.executeRequestWithObserver(lorviLinService.accountProxyTransfersConfirmation(createConcurrentRequest(request)), request.getScreenName(), observer);
    }

    @Override
    public Observable<ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse>> accountProxyTransfersPreprocess(PayeeTransferRequest payeeTransferRequest) {
        // Plain preprocess and the add-payee variant below take the same request type and differ
        // only in the service method they call.
        return requestExecutor2.executeRequest(lorviLinService.accountProxyTransfersPreprocess(createConcurrentRequest(payeeTransferRequest)), payeeTransferRequest.getScreenName())
                .map(response -> passPreprocess(response));
    }

    @Override
    public Observable<ApiResponseWrapperAlt<AccountProxyTransfersPreprocessResponse>> accountProxyTransfersPreprocessWithAddPayee(PayeeTransferRequest payeeTransferRequest) {
        return requestExecutor2.executeRequest(lorviLinService.accountProxyTransfersPreprocessWithAddPayee(createConcurrentRequest(payeeTransferRequest)), payeeTransferRequest.getScreenName())
                .map(response -> passPreprocessWithAddPayee(response));
    }

    @Override
    public Observable<PayeeListResponse> fetchPayeeList(PayeeListRequest2 request) {
        // Unlike the other calls, this emits the unwrapped payee list data, so status details are
        // not passed on to the caller.
        return requestExecutor2.executeRequest(lorviLinService.getPayeeList(createConcurrentRequest(request)), request.getScreenName())
                .map(response -> extractPayeeList2(response));
    }

    @Override
    public Observable<ApiResponseWrapperAlt<AccountProxyDetailsInquiryResponse>> validateDetailsForLorviLin(TransferRequest request) {
        // Detail validation takes the transfer request type, and its inquiry response is emitted
        // still wrapped.
        return requestExecutor2.executeRequest(lorviLinService.validateDetailsForLorviLin(createConcurrentRequest(request)), request.getScreenName())
                .map(response -> passValidateDetails(response));
    }
}
