/*
 * Declares the callback contract for biometric enrollment and credential login: each call reports
 * through an onSuccess consumer with its typed result, an onError consumer and an onComplete
 * action.
 */
package app.biometric.api;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import com.renvetro.mobile.pt3.starter.biometric.data.model.EnrollmentResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

public interface EnrollmentLoginApi {
    void enrollBiometric(String userAlias, int dppClientId, Consumer<EnrollmentResponse> onSuccess, Consumer<Throwable> onError, Action onComplete);
    void loginWithCredentials(String credentials, int clientId, LoginResponse loginResponse, Consumer<LoginResponse> onSuccess, Consumer<Throwable> onError, Action onComplete);
}
