/*
 * Contract for asynchronous JWT generation that delivers a wrapped response, an error or
 * completion through RxJava callbacks.
 */
package app.sto.jwt;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.starter.applink_sto.data.model.JWTResponse;

import jwt.request.SignedJwtRequest;

public interface JwtGenerator {

    /**
     * The withOtp flag lets callers choose between the plain and OTP kinds of generation.
     */
    void generateJwt(
            SignedJwtRequest request,
            boolean withOtp,
            Consumer<ApiResponseWrapperAlt<JWTResponse>> onSuccess,
            Consumer<Throwable> onError,
            Action onComplete
    );

    /**
     * This variant is driven by the request's screen instead of an OTP flag.
     */
    void generateJwtForScreen(
            SignedJwtRequest request,
            Consumer<ApiResponseWrapperAlt<JWTResponse>> onSuccess,
            Consumer<Throwable> onError,
            Action onComplete
    );
}
