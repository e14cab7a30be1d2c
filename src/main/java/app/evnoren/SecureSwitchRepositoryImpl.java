/*
 * Turns three secure-switch service calls into RxJava observables of RetrieveEvnoRenResponse. One
 * call wraps the request in the alternate envelope, builds a Retrofit Call, has the flow handler
 * execute it, and maps the result to its payload. The other two build the request with the
 * base-class helper and subscribe through the flow handler under the request's screen name. Their
 * callbacks are bridged into an emitter by the base-class interdiction helper, which also receives
 * the MFA presenter; a cancel callback ends the stream with an OTP_CANCEL error.
 */
package app.evnoren;

import retrofit2.Call;
import app.bridge.StorageSession;
import support.ApiCallbackObserver;
import app.interdiction.ApiService2;
import app.logging2.Logger2;
import app.mfa.MfaPresenter;
import app.network.request3.TokenRequest;
import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.Observable;
import app.security.api.EvnoRenService;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.renvetro.mobile.pt3.odyssey.security_switch.model.RetrieveEvnoRenResponse;
import com.renvetro.mobile.pt3.odyssey.security_switch.service.SecureSwitchAPI;
import com.renvetro.mobile.pt3.odyssey.security_switch.service.SecureSwitchNgaService;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.google.gson.reflect.TypeToken;

public class SecureSwitchRepositoryImpl extends InterdictionBaseService implements  EvnoRenService {
    private SecureSwitchNgaService ngaService;
    private SecureSwitchAPI api;
    private ApiService2 flowHandler;
    private MfaPresenter otpHandler;

    public SecureSwitchRepositoryImpl(
            StorageSession session,
            SecureSwitchAPI api,
            SecureSwitchNgaService ngaService,
            ApiService2 apiServiceHandler,
            MfaPresenter otpHandler) {
        super(session);
        this.ngaService = ngaService;
        this.flowHandler = apiServiceHandler;
        this.api = api;
        this.otpHandler = otpHandler;

    }



    @Override
    public Observable<RetrieveEvnoRenResponse> retrieveEvnoRen(TokenRequest request) {
        // The request is wrapped into the alternate envelope before the Call is built. Nothing is
        // sent until flowHandler executes the Call under the given operation label.
        Call<ApiResponseWrapperAlt<RetrieveEvnoRenResponse>> observable = api.lockAccount(wrapRequest(request));

        // Each emitted value is the unwrapped payload, or null when the wrapper or its data is
        // null.
        return flowHandler.execute(observable, "disableCustomerAuthentication")
                .map(SecureSwitchRepositoryImpl::extractResponse);
    }
    @Override
    public Observable<RetrieveEvnoRenResponse> retrieveEvnoRenByCard(TokenRequest request) {
        // Observable.create defers the work, so the unblock call starts when a subscriber
        // subscribes, not when this method returns. Each new subscriber starts its own call.
        return Observable.create(emitter -> performUnblock(request, emitter));
    }

    @Override
    public Observable<RetrieveEvnoRenResponse> retrieveEvnoRenForAccount(TokenRequest request) {
        return Observable.create(emitter -> performBlock(request, emitter));
    }

    /**
     * Adapts the base-class interdiction callbacks to an emitter. A success emits the payload and
     * completes, a failure forwards the error, and a cancel emits an OTP_CANCEL
     * ApplicationException. The TypeToken supplies the full generic type at runtime so the wrapper
     * can be parsed despite type erasure.
     */
    private <T extends BaseResponse>
    ApiCallbackObserver<Observable<ApiResponseWrapper<T>>> createResponseObserver(
            Emitter<T> emitter,
            TypeToken<ApiResponseWrapper<T>> responseType
    ) {
        return interdictionForTypeDefault(
                otpHandler,
                response -> emitResponse(emitter,response),
                error -> emitError(emitter, error),
                () -> emitCancel(emitter),
                responseType.getType()
        );
    }

    private ApiRequestEnvelopeAlt<TokenRequest> wrapRequest(TokenRequest request) {
        return createConcurrentRequest(request);
    }
    private void performUnblock(TokenRequest request, Emitter<RetrieveEvnoRenResponse> emitter) throws Throwable {


        flowHandler.subscribe(
                ngaService.unblock(createRequest(request)),
                request.getScreenName(),
                createResponseObserver(emitter, new TypeToken<ApiResponseWrapper<RetrieveEvnoRenResponse>>() {
                })
        );
    }

    private void performBlock(TokenRequest request, Emitter<RetrieveEvnoRenResponse> emitter) throws Throwable {
        flowHandler.subscribe(
                ngaService.block(createRequest(request)),
                request.getScreenName(),
                createResponseObserver(emitter, new TypeToken<ApiResponseWrapper<RetrieveEvnoRenResponse>>() {
                })
        );
    }

    private static <T extends BaseResponse>
    void emitResponse(Emitter<T> emitter, ApiResponseWrapper<T> response) throws Throwable {
        // Subscribers get only the unwrapped payload; the wrapper itself is not passed on.
        emitter.onNext(response.getResponseData());
        emitter.onComplete();
    }

    private static <T extends BaseResponse>
    void emitError(Emitter<T> emitter, Throwable error) throws Throwable {
        emitter.onError(error);
        emitter.onComplete();
    }

    private static <T extends BaseResponse>
    void emitCancel(Emitter<T> emitter) throws Throwable {
        emitter.onError(new ApplicationException("OTP_CANCEL"));
    }
    private static RetrieveEvnoRenResponse extractResponse(ApiResponseWrapperAlt<RetrieveEvnoRenResponse> response) throws Throwable {
        RetrieveEvnoRenResponse data = null;
        if (response != null && response.getResponseData() != null) {
            Logger2.error("Kill Switch success: get retrieveSecureSwitchResponseProxyResponseWrapper in response");
            data = response.getResponseData();
        }

        return data;
    }

}
