package settings;

import app.credentials.CredentialsRequest;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.pt3.keboard_cfcca.data.model.CreateServerRandomNumberResponse;
import com.renvetro.mobile.pt3.services.identity.plugin.model.ScopeInitResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.location.data.model.AtmBranchLocationResponse;
import com.ralvirio.mobile.domain_common.common.model.TransmitSignException;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

/**
 * The part of the login service that AuthService builds on: biometric and credential login,
 * credential update, event history, ATM/branch lookup, the server random number and transmit
 * signing. LoginPresenter implements it through AuthService.
 */
public interface HrtSettings {

    Observable<AtmBranchLocationResponse> fetchAtmBranchLocations(Map<String, String> map);

    Single<LoginResponse> loginWithBiometrics();

    Observable<ApiResponseWrapperAlt<ScopeInitResponse>> initCredentialsUpdate(CredentialsRequest credentialsRequest);

    void fetchEventHistory(ServicingEventHistoryRequest request);

    void loginWithCredentialsAsync(String username, String password, String touchId, io.reactivex.rxjava3.functions.Consumer<LoginResponse> onSuccess, io.reactivex.rxjava3.functions.Consumer<Throwable> onFailure, io.reactivex.rxjava3.functions.Action onComplete);

    Observable<CreateServerRandomNumberResponse> fetchServerRandomNumber(ApiRequest request);

    /**
     * Signs a transmit event (transaction or journey id, event or policy name, analytics params)
     * and hands the resulting status to callback.
     */
    void transmitSign(String transactionId, String eventName, Map<String, Object> sensitiveInfos, io.reactivex.rxjava3.functions.Consumer<TransmitSignException> callback);

    /** The name the payment screens use for transmitSign. */
    default void evaluateTransmitRules(String journeyId, String policyId, Map<String, Object> params, io.reactivex.rxjava3.functions.Consumer<TransmitSignException> callback) {
        transmitSign(journeyId, policyId, params, callback);
    }
}
