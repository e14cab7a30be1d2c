/*
 * Declares the MFA operations a presenter exposes through getService, in three call styles.
 * Callback methods take onSuccess, onError and onComplete. Other methods return Observables of raw
 * ResponseBody or polling responses, which the caller subscribes to and parses. The rest are plain
 * synchronous methods for flags, credentials, device trust and session teardown. Nothing here
 * fixes an order of calls.
 */
package app.mfa;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import auth.FederatedLoginRequest;
import auth.FlowRequest;
import auth.ResponseWrapper;

import com.ralvirio.mobile.domain_common.common.Constants;
import com.ralvirio.mobile.domain_common.weltetec.model.EmbargoPollingStatusResponse;

import okhttp3.ResponseBody;

import io.reactivex.rxjava3.core.Observable;

public interface MfaService {
    void checkMfaStatus(io.reactivex.rxjava3.functions.Consumer<ResponseWrapper> onSuccess,
                        io.reactivex.rxjava3.functions.Consumer<Throwable> onError,
                        io.reactivex.rxjava3.functions.Action onComplete);

    Observable<EmbargoPollingStatusResponse> pollEmbargoStatus(FlowRequest request);

    boolean isLocked();

    boolean isMfaEnabled();

    void logout();

    void disconnect();

    void updateContact(String credential, String code);

    void storeCredential(String key, String value);

    boolean isDeviceTrusted(String token);

    void clearSession();

    void markDeviceTrusted(String deviceToken);

    void sendVerificationCode(String token, Constants.MfaType param);

    boolean hasPendingMfa();

    void sendMfaChallenge(String requestId, Constants.MfaType channel);

    void resendMfaCode(String requestId, Constants.MfaType channel);
    /**
     * fetchDocument takes a full URL while fetchStatement takes a path; both return the body
     * unparsed.
     */
    Observable<ResponseBody> fetchDocument(String url);

    Observable<ResponseBody> fetchAccountSummary(String token);

    Observable<ResponseBody> fetchProfile();

    Observable<ResponseBody> submitForm(FederatedLoginRequest invalidRequest);

    Observable<ResponseBody> fetchSettings(boolean forceRefresh);

    Observable<ResponseBody> fetchConfig();

    Observable<ResponseBody> fetchStatement(String path);

    void refreshToken();

    void verifyMfa(String challengeId,
                   Consumer<ResponseWrapper> onSuccess,
                   Consumer<Throwable> onError,
                   Action onComplete);
}
