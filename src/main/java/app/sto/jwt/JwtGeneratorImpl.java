/*
 * Sends JWT generation requests through the STO service and reports results through callbacks.
 * Each public method wraps the request in an envelope and builds an observer from the inherited
 * interdiction helper, using the dispatcher and the caller's callbacks. It then hands the service
 * call to the request manager together with a tag string. The two methods differ only in that tag:
 * generateJwt picks a fixed endpoint name from the OTP flag, and generateJwtForScreen uses the
 * request's screen name.
 */
package app.sto.jwt;

import app.bridge.StorageSession;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import app.interdiction.ApiService2;
import app.mfa.MfaPresenter;
import support.ApiCallbackObserver;

import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.applink_sto.data.STOService;
import com.renvetro.mobile.pt3.starter.applink_sto.data.model.JWTResponse;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import jwt.request.SignedJwtRequest;

public class JwtGeneratorImpl extends InterdictionBaseService implements JwtGenerator {

    private STOService stoService;
    private ApiService2 requestManager;
    private MfaPresenter dispatcher;

    public JwtGeneratorImpl(StorageSession storageSession,
                            STOService stoService,
                            ApiService2 requestManager,
                            MfaPresenter dispatcher) {
        super(storageSession);
        this.stoService = stoService;
        this.requestManager = requestManager;
        this.dispatcher = dispatcher;
    }

    /**
     * Delegates to the inherited createConcurrentRequest to put the payload in the envelope the
     * STO service call takes.
     */
    private ApiRequestEnvelopeAlt<SignedJwtRequest> wrapRequest(SignedJwtRequest request) {
        return createConcurrentRequest(request);
    }

    @Override
    public void generateJwt(
            SignedJwtRequest request,
            boolean withOtp,
            Consumer<ApiResponseWrapperAlt<JWTResponse>> onSuccess,
            Consumer<Throwable> onError,
            Action onComplete
    ) {
        // This tag goes to the request manager alongside the call; for example, withOtp=true gives
        // "generatejwtWithOtp" and false gives "generatejwt".
        String url = withOtp ? "generatejwtWithOtp" : "generatejwt";

        // The anonymous TypeToken subclass keeps the full generic type
        // ApiResponseWrapperAlt<JWTResponse> at runtime, which a plain class literal would erase.
        Type type = new TypeToken<ApiResponseWrapperAlt<JWTResponse>>() {
        }.getType();

        // The observer ties the dispatcher and the three caller callbacks to responses of the type
        // built above.
        ApiCallbackObserver observer = interdictionForTypeDefault(
                dispatcher,
                onSuccess,
                onError,
                onComplete,
                type
        );

        requestManager.execute(
                this.stoService.getGenerateJWT(wrapRequest(request)),
                url,
                observer
        );
    }

    @Override
    public void generateJwtForScreen(
            SignedJwtRequest request,
            Consumer<ApiResponseWrapperAlt<JWTResponse>> onSuccess,
            Consumer<Throwable> onError,
            Action onComplete
    ) {
        Type type = new TypeToken<ApiResponseWrapperAlt<JWTResponse>>() {
        }.getType();

        ApiCallbackObserver observer =
                interdictionForTypeDefault(
                        dispatcher,
                        onSuccess,
                        onError,
                        onComplete,
                        type
                );

        // The request's screen name takes the place of the endpoint tag that generateJwt uses.
        requestManager.execute(
                this.stoService.getGenerateJWT(wrapRequest(request)),
                request.getScreenName(),
                observer
        );
    }
}
