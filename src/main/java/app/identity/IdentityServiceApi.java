package app.identity;

import android.content.Context;

import androidx.databinding.ObservableMap;

import app.identity.verify.OblavoVerifyRequest;
import app.selection2.AuthResponse;
import app.transaction.TransactionAuthRequest;

import auth2.CustomerRoleElevationRequest;
import auth2.OnlineSignOnConfirmRequest;
import auth2.QrLoginRequest;
import auth2.SignOnRequest;
import auth2.OblaVoConfirmationRequest;

import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceElevationResponse;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse;
import com.renvetro.mobile.pt3.services.identity.model.AuthRequest;
import com.renvetro.mobile.pt3.services.identity.model.BindVerifyRequest;
import com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest;
import com.renvetro.mobile.pt3.services.identity.model.ModalityRequest;
import com.renvetro.mobile.pt3.sfaceverification.model.IprooveNotifyCallResponse;
import com.renvetro.mobile.pt3.starter.veldenor.model.JwtValidationResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import java.util.HashMap;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import identity.IdentityService;

/**
 * The identity contract beyond IdentityService. State queries return plain values. Calls that
 * finish later return Single, Observable or Completable, and nothing is guaranteed to run
 * until a subscriber attaches.
 */
public interface IdentityServiceApi extends IdentityService {
    boolean isAppLocked();

    /**
     * Unlike signOn, which emits a LoginResponse, this variant emits an ApiResponseWrapper holding
     * a JwtValidationResponse.
     */
    Observable<ApiResponseWrapper<JwtValidationResponse>> signOnWithResult(SignOnRequest request);

    boolean isAwaitingResponse();

    void setFallbackEnabled(boolean isEnabled);

    boolean isCameraPermitted();

    boolean isSecureEnvironment();

    Single<IdentityServiceElevationResponse> elevateRole(CustomerRoleElevationRequest request);

    boolean isSessionActive();

    void onFlowEnded(boolean isSuccess, Throwable throwable);

    /**
     * Takes the bind verification request together with the elevation request, so both travel in
     * one call.
     */
    Single<IdentityServiceElevationResponse> elevateRoleWithBind(BindVerifyRequest request, CustomerRoleElevationRequest elevationRequest);

    boolean isTimedOut();

    boolean isRooted();

    Observable<JwtValidationResponse> validateTransaction(TransactionAuthRequest request);

    Single<Boolean> setPushToken(String pushToken);

    Single<Boolean> logout();

    void resetRetryCount();

    boolean isAliasRegistered(String alias);

    Single<IdentityServiceTokenResponse> confirmOblaVo(OblaVoConfirmationRequest request);

    Single<IprooveNotifyCallResponse> submitIprooveNotify(OblavoVerifyRequest request);

    Single<AuthResponse> authenticateWithParams(String requestId, String requestType, JSONObject modality);

    Single<AuthResponse> bindDevice(EnrollmentConsentRequest enrollmentConsentRequest);

    boolean isModalityEnabled(String modality);

    HashMap<String, Boolean> getModality();

    boolean isReadyForLogin();

    void setPendingFlag(boolean isPending);

    boolean isObdeVikReady();

    boolean isPasscodeSet();

    boolean isLegacyDevice();

    String getCurrentToken();

    boolean isDeviceTrusted();

    boolean isNotificationEnabled();

    boolean isProfileComplete();

    boolean isSimBound();

    boolean isFaceIdEnabled();

    String getDeviceId();

    /**
     * Declared again from IdentityService, so callers of either type reach the same method.
     */
    @Override
    boolean isObdeVikAvailable();

    void setActiveUser(String userId);

    void updateToken(IdentityServiceTokenResponse response);

    Single<AuthResponse> updateDeviceStatus(boolean isEnabled, String userId);

    /**
     * state maps each outer key to an inner map of string keys to string values.
     */
    void applyConfigChanges(int configChanges, ObservableMap<String, ObservableMap<String, String>> state, Context context);

    boolean isSetupComplete();

    boolean isVerified();

    boolean isPendingUpdate();

    Single<AuthResponse> requestModality(ModalityRequest request);

    boolean isLocked();

    boolean isCollectorEnabled();

    boolean isDeviceRegistered();

    void clearSession();

    boolean isAppInForeground();

    boolean isOnboarded();

    boolean isCertificatePinned();

    void resetState();

    void refreshState();

    boolean isFingerprintEnabled();

    boolean isObdeVikInitialized();

    Single<AuthResponse> enrollWithParams(String requestId, String requestType, JSONObject data);

    void resetModalities();

    boolean isRegistrationComplete();

    Observable<LoginResponse> loginWithQr(QrLoginRequest request);

    void setRegistrationId(String registrationId);

    Completable startAuthFlow(AuthRequest request);

    boolean isDeviceBound();

    Single<Boolean> clearAll();

    Single<Boolean> initialize();

    boolean isInitialized();

    void rotateToken(IdentityServiceTokenResponse response);

    /**
     * confirmOnlineSignOn and completeOnlineSignOn take the same request type and emit the same
     * response type. Pick by name, not by signature.
     */
    Observable<LoginResponse> confirmOnlineSignOn(OnlineSignOnConfirmRequest request);

    Single<AuthResponse> getStatus();

    Single<AuthResponse> getDeviceState();

    Observable<LoginResponse> signOn(SignOnRequest request);

    boolean isAuthExpired();

    boolean isStepUpRequired();

    boolean isUserRegistered();

    boolean isChallengeActive();

    boolean isLoginAllowed();

    boolean isEmulator();

    boolean isRetryableError(Throwable th);

    Observable<LoginResponse> completeOnlineSignOn(OnlineSignOnConfirmRequest request);

    void storeToken(IdentityServiceTokenResponse response);

    boolean isNetworkError(Throwable th);

    boolean isUpgradeRequired();

    boolean isPushEnabled();

    String getSessionId();

    boolean isBindPending();

    boolean isTokenValid();

    boolean isEnrolled();

    boolean isBiometricEnabled();

    boolean isMigrationNeeded();

    boolean isPromptRequired();

    boolean isCancelable();

    boolean isBound();

    // ---- The calls of the base screens (BaseActivity, BaseViewModel) ----

    /** Drops the identity state of the signed-on customer. */
    void clearState();

    /** Drops the cached identity data. */
    void clearCache();

    /** The id the customer signs on with, or null before the first sign-on. */
    String getUserIdentifier();

    /** Whether the identity service can be used now. */
    boolean isAvailable();

    boolean isNewDevice();

    /** Whether the device state (enrolment, bindings) has been fetched. */
    boolean hasDeviceState();

    boolean isBlocked();

    boolean isSuspended();

    boolean isScreenLockEnabled();

    boolean isScreenLockRequired();

    boolean isForceLogoutRequired();

    boolean isReenrollmentRequired();

    boolean isReenrollRequired(Throwable error);

    void handleReenroll(boolean securingAccount, Throwable error);

    boolean isMigrationEligible();

    /** Whether this device is under the new-device embargo. */
    boolean isEmbargoActive();

    /** Whether the embargo education was shown to the customer. */
    boolean getEmbargoEduShown();

    /** Records that a one-time prompt (by key) was shown. */
    void markShown(String key);

    boolean isOblavoStateEnabled();

    boolean isPackageNameSupported();

    boolean isTransmitOblavoQRPKCESupported();
}
