/*
 * Declares HRT operations around login. Results reach callers through RxJava Consumer and Action
 * callbacks rather than return values, while isHrtRequired answers synchronously from an OTP type
 * string.
 */
package com.ralvirio.mobile.domain_common.weltetec.base;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

public interface HrtManager {
    public enum HrtMode {
        NONE, GM, PROXY
    }

    public void loginWithHrt(String username, String password, Consumer<LoginResponse> loginReponseHandler, Consumer<Throwable> errorAction, Action onComplete);

    public boolean isHrtRequired(String otpType);

    public void startHrtFlow(Action hrtStartAction, Consumer<Throwable> errorAction, Action onComplete);

    public void resetHrt();

    public void clearHrtState();
}
