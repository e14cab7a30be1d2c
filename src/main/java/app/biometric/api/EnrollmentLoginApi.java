package app.biometric.api;

import functions.Action;
import functions.Consumer2;

import com.renvetro.mobile.pt3.starter.biometric.data.model.EnrollmentResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

/**
 * Both methods are void; results and failures reach the caller only through the supplied callbacks
 * and the onComplete action.
 */
public interface EnrollmentLoginApi {
    void enrollBiometric(String userAlias, int dppClientId, Consumer2<EnrollmentResponse> onSuccess, Consumer2<Throwable> onError, Action onComplete);
    void loginWithCredentials(String credentials, int clientId, LoginResponse loginResponse, Consumer2<LoginResponse> onSuccess, Consumer2<Throwable> onError, Action onComplete);
}
