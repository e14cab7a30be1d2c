/*
 * Implements AuthService for sign-on, registration, card activation, password recovery and
 * transaction signing. Most methods build a form map or request envelope, hand the Call to
 * requestHandler under a screen key, and map or observe the typed response. Identity-service steps
 * such as bind, enrol, authenticate, sign-on and push token go through accountService as Singles.
 * Several sign-on paths first run a fresh key exchange through getSessionToken when encryptor
 * reports a ready or valid session, and otherwise call signOn at once; successful responses reach
 * storeLoginProfile, which selects the session user type and stores the profile and per-customer
 * flags. State is shared through dataManager, keyValueStore, roomStore and securedPreference, and
 * through fields such as ngaDeviceKey, cachedSecret and loggedIn that one call sets and a later
 * one reads.
 */
package app.login2;

import rules.RulesManager;
import app.mfa.MfaPresenter;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import app.api.ServiceApi;
import auth.api.AuthService;
import auth.api.LoginListener;
import auth.api.SessionState;
import app.selection2.AuthResponse;
import app.bridge.StorageSession;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.network.base.NetworkResponse;
import com.renvetro.mobile.framework.security.encryption.helpers.EncryptionHelper;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.base.ISecuredPreference;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.keboard_cfcca.data.services.IRandomNoService;
import com.renvetro.mobile.pt3.starter.authentication.data.model.BctcTncRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.BctcTncResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CheckDepositImageResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ForgotPasswordCardInfo;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.TempPasswordReset;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AnnouncementsService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.AuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.FlashService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.NGAAuthenticationService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.OpenApiCardActiveService;
import com.renvetro.mobile.pt3.starter.authentication.data.service.OpenApiMFAService;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.location.data.model.AtmBranchLocationResponse;
import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.model.TransmitSignException;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import app.auth.api.AuthSessionState;
import app.auth.api.MasAuthManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import flash.FlashManager;
import glassbox.GlassboxManager;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.interdiction.ApiService2;
import app.common.model.ItemInfo;
import java.util.List;
import java.util.Map;
import app.logging2.Logger2;
import okhttp3.ResponseBody;
import login.service.LoginService;
import retrofit2.Call;
import common.SchedulerProvider;
import auth2.SignOnRequest;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.common.utils.AppFlowMetrics;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelope;
import com.renvetro.mobile.framework.network.base.ApiRequestEnvelopeAlt;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ActivateNowResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashE2EKeyRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.TransmitSignRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.TransmitSignResponse;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;
import security4.CertEncryptionUtil;
import auth2.LoginContext;
import auth2.QrLoginRequest;
import java.util.Collections;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;
import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceElevationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.NewPasswordInfo;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityResponse;
import app.device2.PreferenceUtils;
import logging.Logger;
import io.reactivex.rxjava3.disposables.Disposable;
import codec.TextCodec;
import android.os.BaseBundle;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardInfoResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PartnerAuthResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityRequest;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthDBHelper;
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException;
import otp.ObnezaCrypto;
import results.KeyPair2;
import session.SessionManager;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import com.renvetro.mobile.framework.network.base.BaseRequest;
import com.renvetro.mobile.pt3.GlobalConstants;
import com.renvetro.mobile.pt3.keboard_cfcca.data.model.CreateServerRandomNumberResponse;
import com.renvetro.mobile.pt3.services.identity.model.TokenRequest;
import com.renvetro.mobile.pt3.services.identity.model.TransactionRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AccountOpeningResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.AnnouncementResponseModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserRegistrationResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PartnerAuthFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.QRScanAuthenticateFragment;
import com.ralvirio.mobile.domain_common.common.utils.QRScanLoginDBHelper;
import com.google.gson.JsonElement;
import support.ApiCallbackObserver;
import app.view.ContentScreen;
import android.util.Base64;
import app.auth.ui.TransmitRequestType;
import app.credentials.CredentialsRequest;
import app.transaction.DisableCancellationPolicy;
import app.transaction.HmacRetrieveRequest;
import com.renvetro.mobile.pt3.services.identity.model.ModalityRequest;
import com.renvetro.mobile.pt3.services.identity.model.UserAuthenticationRequest;
import com.renvetro.mobile.pt3.services.identity.plugin.model.ScopeInitResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CMRetrievePartyAccessTokenRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CMRetrievePartyAccessTokenResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CardAuthenticationRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CardAuthenticationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ConsentTermsRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CreatePinRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CreatePinResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DocumentUploadModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DocumentUploadRequestModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PasswordReset;
import com.google.gson.reflect.TypeToken;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationRequest;
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceTokenResponse;
import com.renvetro.mobile.pt3.services.identity.model.BindVerifyRequest;
import com.renvetro.mobile.pt3.services.identity.model.EnrollRequest;
import com.renvetro.mobile.pt3.services.identity.plugin.model.EnrolModalityStatusResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardTypeAndVerificationMethodRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.GetCardTypeAndVerificationMethodResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.QRScanAuthenticateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SubmitDocumentsModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.SubmitDocumentsRequestModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.google.firebase.iid.FirebaseInstanceId;
import app.network.request3.CardVerificationRequest;
import cardpin.request.ControlFlowRequest;
import auth2.OnlineSignOnConfirmRequest;
import java.lang.reflect.Type;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CheckDepositImageRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.WhatsAppOptStatusResponse;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import auth2.CustomerRoleElevationRequest;

public class LoginPresenter extends InterdictionBaseService implements AuthService {
    private String pendingValue;
    private boolean flowActive;
    private String flowValue;
    private boolean flowHandled = false;
    /**
     * Holds the mfaPresenter argument. Each interdictionFor... call below takes it as the first
     * argument when wrapping the success, failure and completion consumers into an
     * ApiCallbackObserver.
     */
    private MfaPresenter disposables;
    /**
     * Key-exchange session object. isReady and isSessionValid choose between a fresh exchange and
     * a direct sign-on; init, reset and refresh restart it; callService carries the exchange in
     * getSessionToken; and getConfigValue of the raw password replaces the request password before
     * sign-on.
     */
    private ServiceApi encryptor;
    private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    /**
     * Runs the prepared Calls: fetchWithKey returns an Observable, while enqueue, execute and
     * fetchWithCallback deliver to an ApiCallbackObserver. The string argument is the screen key
     * the call is tagged with.
     */
    private ApiService2 requestHandler;
    private Context context;
    /**
     * Form-based endpoints for login, registration, activation, password recovery and event
     * logging; each returns a Retrofit Call that requestHandler then fetches or enqueues.
     */
    private AuthenticationService authenticationService;
    private IRandomNoService randomNoService;
    /**
     * Supplies the fingerprint key name sent on an Enable touch-ID mode and the secure token text
     * that isDeviceCheckPassed compares with yes.
     */
    private FingerprintAuthenticator apiConfig;
    private Gson gson;
    private TextFieldMaskUtils textFieldMaskUtils;
    private SecureStorageManager secureStorage;
    private LoginService appConfigStore;
    /**
     * Holds the one-shot isTokenRemove marker and the ucid stored by setCrashlyticsUserProfile.
     */
    private IRoomKeyValueStore roomStore;
    /**
     * Rules and config source read throughout; isEncryptionRequired, isEncryptionRuleEnabled and
     * RuleUtils.isFeatureRuleEnable all consult it, so a changed rule affects the next request
     * built, not one already sent.
     */
    private RulesManager featureConfig;
    /**
     * Holds values read back across calls, such as CustomerId, CCSID, PairedUserId, the
     * first-login marker and the re-enrolment counters. Reads go through blockingGet, so they wait
     * on the calling thread.
     */
    private IKeyValueStore keyValueStore;
    protected StorageSession dataStore;
    /**
     * Flow-launch state: pending bundle extras are copied into sign-on forms by addIxteNexParams,
     * and its launch and event values tag the LOGIN_TYPE event logged before a MAS sign-on.
     */
    private IxteNexManager authFlowManager;
    private AppFlowPerfLogger perfLogger;
    private AnnouncementsService announcementsService;
    private FlashService flashService;
    private FlashManager flashManager;
    private OpenApiMFAService mfaService;
    private NGAAuthenticationService ngaAuthService;
    private OpenApiCardActiveService cardActiveService;
    /**
     * Identity-service facade used for binding, enrolment, sign-on, push token updates, modality
     * lookups and switches such as NGA, embargo and push support.
     */
    private final IdentityServiceApi accountService;
    private com.google.firebase.crashlytics.a_2 crashlytics;
    /**
     * Gets decoded login responses through onLoginError; some handlers call it for every response
     * and others only on success. When isActive is true it also takes the stored profile through
     * onLoginSuccess in place of the session store.
     */
    private final LoginListener loginListener;
    /**
     * Cached customer identity: updateUserFlag and saveModality read it with blockingGet, change
     * it, and start a save without waiting for the result.
     */
    private IdentityCache securityPolicy;
    private ContentApi analyticsTracker;
    private GlassboxManager analyticsLogger;
    /**
     * Holds the last push token the server confirmed as UPDATED, which attachPushToken compares
     * with the current token.
     */
    private ISecuredPreference securedPreference;
    /**
     * When isEnabled is true, PINs in the forgot-password and card-validation forms use the padded
     * v2 payload with a '#v2' suffix in place of field padding.
     */
    private ItemInfo deviceBinding;
    /**
     * When isEnabled returns true, verifyEnrollment fails with SCREEN_LOCK_NOT_ENABLED and
     * clearSession stops right after clearing the loggedIn flag.
     */
    private AuthSessionState screenLockChecker;
    /**
     * MAS switches and password transform: isSupported and isEnabledFor gate flags and event
     * logging per flow type, and encryptPassword produces the strong password sent beside the
     * transformed one.
     */
    private MasAuthManager biometricChecker;
    private SessionState sessionState;

    /**
     * Only stores collaborators; no call, subscription or I/O runs here. dataStore is handed to
     * the super constructor and is also kept in the protected dataStore field.
     */
    public LoginPresenter(
            MfaPresenter mfaPresenter,
            ServiceApi encryptor,
            com.renvetro.mobile.framework.security.base.SecurityManager securityManager,
            AuthenticationService authenticationService, IRandomNoService randomNoService,
            ApiService2 requestHandler,
            StorageSession dataStore,
            FingerprintAuthenticator apiConfig,
            Context context,
            Gson gson,
            TextFieldMaskUtils textFieldMaskUtils,
            SecureStorageManager secureStorage,
            LoginService appConfigStore,
            IRoomKeyValueStore roomStore,
            RulesManager featureConfig,
            IKeyValueStore keyValueStore,
            IxteNexManager authFlowManager, AppFlowPerfLogger perfLogger,
            AnnouncementsService announcementsService, FlashService flashService,
            FlashManager flashManager, OpenApiMFAService mfaService,
            NGAAuthenticationService ngaAuthService,
            OpenApiCardActiveService cardActiveService, IdentityServiceApi accountService,
            com.google.firebase.crashlytics.a_2 crashlytics,
            LoginListener loginListener,
            IdentityCache securityPolicy, ContentApi analyticsTracker, GlassboxManager analyticsLogger,
            ISecuredPreference securedPreference,
            ItemInfo deviceBinding, AuthSessionState screenLockChecker, MasAuthManager biometricChecker,
            SessionState sessionState) {
        super(dataStore);
        this.disposables = mfaPresenter;
        this.encryptor = encryptor;
        this.securityManager = securityManager;
        this.requestHandler = requestHandler;
        this.context = context;
        this.authenticationService = authenticationService;
        this.randomNoService = randomNoService;
        this.apiConfig = apiConfig;
        this.gson = gson;
        this.textFieldMaskUtils = textFieldMaskUtils;
        this.secureStorage = secureStorage;
        this.appConfigStore = appConfigStore;
        this.roomStore = roomStore;
        this.featureConfig = featureConfig;
        this.keyValueStore = keyValueStore;
        this.dataStore = dataStore;
        this.authFlowManager = authFlowManager;
        this.perfLogger = perfLogger;
        this.announcementsService = announcementsService;
        this.flashService = flashService;
        this.flashManager = flashManager;
        this.mfaService = mfaService;
        this.ngaAuthService = ngaAuthService;
        this.cardActiveService = cardActiveService;
        this.accountService = accountService;
        this.crashlytics = crashlytics;
        this.loginListener = loginListener;
        this.securityPolicy = securityPolicy;
        this.analyticsTracker = analyticsTracker;
        this.analyticsLogger = analyticsLogger;
        this.securedPreference = securedPreference;
        this.deviceBinding = deviceBinding;
        this.screenLockChecker = screenLockChecker;
        this.biometricChecker = biometricChecker;
        this.sessionState = sessionState;
    }

    // Emits an empty string when the device may go on with transmit signing, else the matching error.
    private void verifyEnrollment(SingleEmitter<String> emitter) {
        // The exception starts as reenrollment with userNotBound, which is exactly what the
        // missing-bound-user branch emits unchanged; the other error branches overwrite status,
        // errorCode or both before emitting.
        TransmitSignException ex = new TransmitSignException(TransmitSignException.Status.reenrollment, "userNotBound");
        // Checks run in order and the first match wins: screen lock, embargo, missing bound user,
        // then invalid binding in a customer session. A device in embargo with no bound user
        // therefore reports EOTError/embargo, not userNotBound.
        if (screenLockChecker.isEnabled()) {
            ex.status = TransmitSignException.Status.EOTError;
            ex.errorCode = "SCREEN_LOCK_NOT_ENABLED";
            emitter.onError(ex);
        } else if (accountService.isEmbargoEnabled() && accountService.isInEmbargo()) {
            // Both embargo switches must hold; isInEmbargo is not consulted while the embargo
            // feature is off, since && stops at the first false.
            ex.status = TransmitSignException.Status.EOTError;
            ex.errorCode = "embargo";
            emitter.onError(ex);
        } else if (TextUtils.isEmpty(accountService.getBoundUserId())) {
            emitter.onError(ex);
        } else if (!accountService.isBindingValid() && isCustomerSession()) {
            // Only a customer session, user type CUSTOMER, with an invalid binding lands here; it
            // keeps the reenrollment status and only changes the code.
            ex.errorCode = "reenrollRequired";
            emitter.onError(ex);
        } else {
            // Success lets transmitSign go on to build the sign request; the string itself carries
            // nothing.
            emitter.onSuccess("");
        }
    }

    private static void ignoreLoginResponse(LoginResponse response) throws Throwable {
    }

    private static CheckDepositImageResponse passCheckDepositImage(CheckDepositImageResponse response) throws Throwable {
        return response;
    }

    /**
     * Runs inside getTempPasswordReset after encryptor.init() emits, so the temporary-password
     * Call is only fetched once the key step has produced a value; the InitResponse only sequences
     * the call.
     */
    private ObservableSource requestSignOnAuthenticate(Call call, InitResponse response) throws Throwable {
        return requestHandler.fetchWithKey(call, "gmob_signonauthenticate");
    }

    /**
     * Turns encryptor.init() into a Completable on io with results on mainThread. onErrorComplete
     * makes a failed init complete normally, so initAndLogin still goes on to the key exchange and
     * the QR login.
     */
    private CompletableSource initEncryption() throws Throwable {
        return Completable.fromObservable(encryptor.init()).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).onErrorComplete();
    }

    private static ApiResponseWrapperAlt passWrappedResponse(ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    /**
     * Logs only a response whose status is success and error code is 0000; every response, null
     * included, is returned unchanged.
     */
    private static TempPasswordReset identityRequestState(TempPasswordReset state) throws Throwable {
        if (state != null && TextUtils.equals(state.getStatus(), "success")
                && TextUtils.equals(state.getErrorCode(), "0000")) {
            Logger2.info(state.toString());
        }
        return state;
    }

    // Replaces each account number of the first cluster by its re-encrypted form, then stores the profile.
    private void reEncryptAccountNumbers(LoginResponse response, SignOnRequest request) {
        try {
            // The checks guard each level against null, but get(0) on an empty cluster list throws
            // IndexOutOfBoundsException, which the catch below logs.
            if (response != null && response.getAccountClusters() != null
                    && response.getAccountClusters().get(0) != null
                    && response.getAccountClusters().get(0).getAccountInfoTabs() != null) {
                List<ObjAccountInfoTab> list = response.getAccountClusters().get(0).getAccountInfoTabs();
                for (int index = 0; index <= list.size() - 1; index++) {
                    // Each stored value is AES-decrypted and split on '|', and only the first
                    // segment is encrypted again. For example a decrypted 'A1|B2' is stored as
                    // encrypt('A1'); a value with no '|' is encrypted whole.
                    String[] parts = securityManager.getAESDecryptedString(list.get(index).getEncAccountNo()).split("\\|");
                    response.getAccountClusters().get(0).getAccountInfoTabs().get(index)
                            .setEncAccountNo(securityManager.encrypt(parts[0]));
                }
                // Stores the profile again after the rewrite so the session copy holds the new
                // values; each caller has already stored it once before calling this.
                storeLoginProfile(response, resolveProfileType(request));
            }
        } catch (Exception error) {
            // Any exception is logged and swallowed: entries rewritten before the failure keep
            // their new value, and the profile is not stored again.
            Logger2.error("Error while decrypting encAccNo and storing encrypted value in Session");
        }
    }

    /**
     * doOnSubscribe hook of initAndLogin's key exchange; it only logs the start marker.
     */
    private void onNgaE2eSubscribe(Disposable disposable) throws Throwable {
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_NGA_E2E", "TRANSMIT_NGA_E2E_STARTED",
                TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_NGA_E2E", "NGA E2E Started", "", ""));
    }

    private static NetworkResponse passNetworkResponse(NetworkResponse response) throws Throwable {
        return response;
    }

    /**
     * Logs the message and completes empty, so the subscriber sees neither an item nor an error;
     * getCardInfo and reportSignonError use it as their error fallback.
     */
    private static ObservableSource emptyOnError(Throwable error) throws Throwable {
        Logger2.error(error.getMessage());
        return Observable.empty();
    }

    /**
     * Removes the locally stored fingerprint token only when its count is positive; a null context
     * skips the helper entirely. Called when a FINGERPRINT modality is present after
     * authentication and from saveModality.
     */
    private void deleteAndroidFingerprintToken() {
        if (context != null) {
            FingerprintDBHelper helper = new FingerprintDBHelper(context);
            if (helper.checkAndroidFPToken() > 0) {
                helper.deleteAndroidFPToken();
            }
        }
    }

    private static void ignoreCompletion() throws Throwable {
    }

    private static ApiResponseWrapperAlt relayWrappedResponse(ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    /**
     * Success consumer of the secure ucid store in setCrashlyticsUserProfile; it logs the ucid
     * once roomStore reports the store done.
     */
    private static void logStoredUcid(LoginResponse response, Long delay) throws Throwable {
        Logger2.debug("Securely stored ucid " + response.getUcid());
    }

    /**
     * Adds a second encryption layer to a value already placed in regField_2. It runs only with
     * the isCvvDoubleEncryptedEnable rule on and a non-empty random string on the request, and
     * encrypts with the hex-decoded native key and the hex-decoded random string.
     */
    private void addEncryptedCvv(String cvv, ValidateCardRequest request, Map<String, String> params) {
        try {
            if (featureConfig.isFeatureEnabled("isCvvDoubleEncryptedEnable") && !TextUtils.isEmpty(request.getRandomString())) {
                String encryptedCvv = EncryptionHelper.encryptData(cvv.getBytes(),
                        EncryptionHelper.hexStringToByteArray(GMPAppUtils.aesKeyNative),
                        EncryptionHelper.hexStringToByteArray(request.getRandomString()));
                // On a non-empty result it overwrites regField_2 and adds
                // isCvvDoubleEncrypted=true; an empty result or any exception leaves the map as it
                // was.
                if (!TextUtils.isEmpty(encryptedCvv)) {
                    params.put("regField_2", encryptedCvv);
                    params.put("isCvvDoubleEncrypted", "true");
                }
            }
        } catch (Exception error) {
            Logger2.error("occur exception when encrypted cvv");
        }
    }

    private static void discardLoginResponse(LoginResponse response) throws Throwable {
    }

    private static ForgotPasswordCardInfo logForgotPasswordCardInfo(ForgotPasswordCardInfo info) throws Throwable {
        if (info != null && TextUtils.equals(info.getStatus(), "success")
                && TextUtils.equals(info.getErrorCode(), "0000")) {
            Logger2.info(info.toString());
        }
        return info;
    }

    private static void logUcidFetchError(Throwable error) throws Throwable {
        Logger2.error("Error while fetching ucid " + error.getMessage());
    }

    /**
     * Success hook of loginWithMas's direct sign-on: stores the profile with the type from
     * resolveProfileType, updates the first-NGA-login marker, saves a confirmed updated push
     * token, then re-encrypts account numbers, which stores the profile a second time.
     */
    private void saveLoginState(SignOnRequest request, LoginResponse response) throws Throwable {
        storeLoginProfile(response, resolveProfileType(request));
        updateFirstTimeNgaLogin();
        storeUpdatedDeviceToken(response, request);
        reEncryptAccountNumbers(response, request);
    }

    private static ApiResponseWrapperAlt forwardWrappedResponse(ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    private static BctcTncResponse logBctcTncResponse(BctcTncResponse response) throws Throwable {
        if (response != null) {
            Logger2.info(response.toString());
        }
        return response;
    }

    /**
     * Account-summary form asking for fresh customer and balance info; getCurrentLogin and
     * loginByType both send it and differ only in how they store the result.
     */
    private Map<String, String> buildAccountSummaryParams() {
        Map<String, String> params = buildDeviceParams();
        params.put("screenName", "gmob_accountSummary");
        params.put("refreshCustInfo", "true");
        params.put("refreshBalanceInfo", "true");
        return params;
    }

    /**
     * Gives doOnError a handler in loginWithMas; it only logs a fixed line, and the error still
     * reaches the subscriber because doOnError does not consume it.
     */
    private static void ignoreError(Throwable error) throws Throwable {
        Logger2.error("preventive fix : OnErrorNotImplementedException is resolved on implementing this ");
    }

    // Maps a failed HMAC call to a transmit error; an embargo cool-off reply is flagged as "embargo".
    private SingleSource mapHmacError(Throwable error) throws Throwable {
        Logger2.error("transmit auth getHMAC error");
        TransmitSignException signError = new TransmitSignException(TransmitSignException.Status.EOTError, "getHMACError");
        // Only an ApplicationException with code ERROR_422 whose proxy JSON code is
        // enrollmentEmbargoCoolOffPeriodNotPassed changes the outcome; any other failure ends as
        // EOTError/getHMACError.
        if (error instanceof ApplicationException) {
            BaseException exception = (ApplicationException) error;
            String errorCode = exception.getCode();
            JsonObject body = exception.getProxyErrorJson();
            if (body != null && body.get("code") != null && TextUtils.equals(errorCode, "ERROR_422")
                    && TextUtils.equals(body.get("code").getAsString(), "enrollmentEmbargoCoolOffPeriodNotPassed")) {
                signError.errorCode = "embargo";
                // Also records embargo=true in the session cache, so readers outside this chain
                // can see it.
                dataManager.getSessionCache().put("embargo", Boolean.TRUE);
            }
        }
        return Single.error(signError);
    }

    /**
     * flatMap adapter for transmitSign: the enrolment result is dropped, and the transaction id
     * and Base64 event info become the function code and transaction details.
     */
    private SingleSource<ApiRequestEnvelopeAlt<TransmitSignRequest>> toTransmitSignRequest(String transmitSignUrl, String transmitUserName, String previous) throws Throwable {
        return buildTransmitSignRequest(transmitSignUrl, transmitUserName);
    }

    /**
     * Copies the consent fields from the request onto device params under the BCTC screen name; a
     * null field on the request is put as a null value.
     */
    private Map<String, String> buildBctcTncParams(BctcTncRequest request) {
        Map<String, String> params = buildDeviceParams();
        params.put("screenName", Constants.ScreenNames.BCTC);
        params.put("deviceId", request.getDeviceId());
        params.put("policyPdfVersion", request.getPolicyPdfVersion());
        params.put("tncPdfVersion", request.getTncPdfVersion());
        params.put("updateType", request.getUpdateType());
        params.put("acceptTime", request.getAcceptTime());
        return params;
    }

    /**
     * Same init wrapper as initEncryption, used by initAndLoginWithMas right after
     * encryptor.reset(); a failed init completes, so the key exchange and sign-on still run.
     */
    private CompletableSource reinitEncryption() throws Throwable {
        return Completable.fromObservable(encryptor.init()).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).onErrorComplete();
    }

    private static AtmBranchLocationResponse passAtmBranchLocation(AtmBranchLocationResponse response) throws Throwable {
        return response;
    }

    /**
     * flatMap adapter: passes the transaction id and event info with the HMAC wrapper to
     * handleHmacResponse.
     */
    private SingleSource<AuthResponse> toHmacResponse(String transmitSignUrl, String transmitUserName, ApiResponseWrapperAlt response) throws Throwable {
        return handleHmacResponse(transmitSignUrl, transmitUserName, response);
    }

    /**
     * Card-info form for registration. For an EMEA region with an existing user the card goes
     * under CARDNO with CAFlowMode=PreLoginFlow; in every other case it goes under regField_1.
     */
    private Map<String, String> buildCardInfoParams(GetCardInfoRequest request) {
        Map<String, String> params = buildDeviceParams();
        params.put("isThick", "true");
        params.put("m63RetailFlow", "true");
        params.put("deviceType", "android");
        params.put("screenName", "gmob_reg_screen");
        params.put("activateCard", "Y");
        params.put("eiName", "fetchCardDetails");
        params.put("appName", "M63Core");
        if (getRegion("HK").equals("EMEA") && !request.isNewUser()) {
            params.put("CAFlowMode", "PreLoginFlow");
        }
        // A new user sends CardActicationFromM63Core=N and an existing user sends Y.
        if (request.isNewUser()) {
            params.put("CardActicationFromM63Core", "N");
        } else {
            params.put("CardActicationFromM63Core", "Y");
        }
        String cardNumber = request.getCardNumber();
        if (getRegion("HK").equals("EMEA") && !request.isNewUser()) {
            params.put("CARDNO", cardNumber);
        } else {
            params.put("regField_1", cardNumber);
        }
        // The email OTP flag needs the rule on and either a non-EMEA region or a new user, which
        // is exactly the case that sends the card as regField_1.
        if (RuleUtils.isFeatureRuleEnable("isEmailChallenge", featureConfig)
                && (!getRegion("HK").equals("EMEA") || request.isNewUser())) {
            params.put("isEmailOTPNativeEnabled", "Y");
        }
        return params;
    }

    private void onNgaE2eResubscribe(Disposable disposable) throws Throwable {
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_NGA_E2E", "TRANSMIT_NGA_E2E_STARTED",
                TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_NGA_E2E", "NGA E2E Started", "", ""));
    }

    private static ApiResponseWrapperAlt returnWrappedResponse(ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    /**
     * flatMap adapter: sends the identity-service token as the signing JWT under the transaction
     * id.
     */
    private SingleSource<ResponseBody> toSavedJwt(String transmitSignUrl, AuthResponse authResponse) throws Throwable {
        return saveTransmitJwt(transmitSignUrl, authResponse);
    }

    // Adds the device and CFCA certificate details when CFCA scanning is enabled.
    private Map<String, String> addCfcaParams(Map<String, String> params) {
        try {
            // A missing config value counts as off. A non-Boolean value throws ClassCastException
            // before any key is added, and the catch returns the map unchanged.
            if (featureConfig.getValue("cfca", "isCfcaScanEnabled") == null ? false
                    : ((Boolean) featureConfig.getValue("cfca", "isCfcaScanEnabled")).booleanValue()) {
                params.put("phoneModel", Build.MODEL);
                params.put("phoneOSVersion", Build.VERSION.RELEASE);
                params.put("phoneOS", "android");
                params.put("phoneMake", Build.MANUFACTURER);
                // Certificate values are read from a private (mode 0) shared-preferences file;
                // absent ones are sent as empty strings through the PreferenceUtils default.
                SharedPreferences sharedPreferences = context.getSharedPreferences("citiLaunch", 0);
                String certSerial = PreferenceUtils.getString(sharedPreferences, "CFCA_CERT_SERIAL", "");
                String secureEnv = PreferenceUtils.getString(sharedPreferences, "isSecEnv", "");
                String sdkVersion = PreferenceUtils.getString(sharedPreferences, "cfcaSDKVersion", "");
                params.put("CFCASerialNumber", certSerial);
                params.put("CFCASecurityFlag", secureEnv);
                params.put("CFCASDKversion", sdkVersion);
                // Once CFCA scanning is on, isElderlyMode is present as either Y or N.
                if (isElderlyModeClicked()) {
                    params.put("isElderlyMode", "Y");
                } else {
                    params.put("isElderlyMode", "N");
                }
            }
        } catch (Exception error) {
            Logger2.error(error.getMessage());
        }
        return params;
    }

    /**
     * doOnComplete hook of initAndLoginWithMas. It runs after the key exchange ends, or after
     * onErrorComplete hides its failure, and before signOn is subscribed, so the encrypted user
     * name, bind status and push token it sets all travel in that sign-on request.
     */
    private void onNgaE2eEnded(SignOnRequest request) throws Throwable {
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_NGA_E2E", "TRANSMIT_NGA_E2E_ENDED",
                TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_NGA_E2E", "NGA E2E Ended", "", ""));
        if (isEncryptionRuleEnabled() && !TextUtils.isEmpty(getPairedUserId())) {
            request.setEncUsername(getPairedUserId());
        }
        storeDeviceBindStatus();
        attachPushToken(request);
    }

    private static NetworkResponse relayNetworkResponse(NetworkResponse response) throws Throwable {
        return response;
    }

    /**
     * Final success of transmitSign. body.string() consumes the OkHttp body once for the debug
     * line; then the shared exception is switched to success and handed to the callback, and the
     * chain's CompositeDisposable is disposed.
     */
    private void onJwtSaved(TransmitSignException result, io.reactivex.rxjava3.functions.Consumer callback, io.reactivex.rxjava3.disposables.CompositeDisposable disposable, ResponseBody body) throws Throwable {
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_SAVEJWT", "TRANSMIT_SAVEJWT_ENDED",
                TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_SAVEJWT", "Transmit SaveJwt Ended", "", ""));
        Logger2.debug("transmitSigning -- " + body.string());
        result.status = TransmitSignException.Status.success;
        result.errorCode = "success";
        callback.accept(result);
        disposable.dispose();
    }

    /**
     * Sends terminatePrevSessionAndContinue under the key named by the response's eiName, plus its
     * fek field. With a null response only the fek base params and the screen name go out.
     */
    private Map<String, String> buildTerminateSessionParams(LoginResponse response) {
        Map<String, String> params = buildParamsWithFek();
        params.put("screenName", "gmob_signonauthenticate");
        if (response != null) {
            params.put(response.getEiName(), "terminatePrevSessionAndContinue");
            params.put(response.getFekName(), response.getFek());
        }
        return params;
    }

    /**
     * Runs the same four steps in the same order as saveLoginState.
     */
    private void persistLoginState(SignOnRequest request, LoginResponse response) throws Throwable {
        storeLoginProfile(response, resolveProfileType(request));
        updateFirstTimeNgaLogin();
        storeUpdatedDeviceToken(response, request);
        reEncryptAccountNumbers(response, request);
    }

    private static NetworkResponse forwardNetworkResponse(NetworkResponse response) throws Throwable {
        return response;
    }

    // Retries the transmit login when the error allows it, else reports the mapped error.
    private void onTransmitSignError(String transmitSignUrl, String transmitUserName, Map params, io.reactivex.rxjava3.functions.Consumer callback,
            io.reactivex.rxjava3.disposables.CompositeDisposable disposable, Throwable error) throws Throwable {
        Logger2.error("transmitSigning -- " + error.getLocalizedMessage());
        // toAuthenticateErrorInfo drives the choice. isSuccess true sends the flow to
        // dispatchTransmitLogin, which asks for re-enrolment and, on a Y result, runs transmitSign
        // again with the same transaction id, event name and map; isRetry selects the Y or N code
        // for that prompt.
        auth2.AuthResponse errorInfo = TransmitErrorUtils.toAuthenticateErrorInfo(error);
        if (errorInfo.isSuccess()) {
            dispatchTransmitLogin(transmitSignUrl, transmitUserName, params, callback, errorInfo.isRetry() ? "Y" : "N");
        } else {
            // Here getAccessToken holds the Status enum name and getRefreshToken the error code;
            // Status.valueOf throws IllegalArgumentException for a name outside the enum.
            TransmitSignException signError = new TransmitSignException(
                    TransmitSignException.Status.valueOf(errorInfo.getAccessToken()), errorInfo.getRefreshToken());
            // A next step of SCREEN_LOCK_NOT_ENABLED overrides the error code with that value
            // before the popup is posted.
            if (TextUtils.equals(errorInfo.getNextStep(), "SCREEN_LOCK_NOT_ENABLED")) {
                signError.errorCode = "SCREEN_LOCK_NOT_ENABLED";
            }
            TransmitErrorUtils.postTransmitErrorPopup(transmitSignUrl, signError, callback);
        }
        // Disposes the chain in both branches, after the retry prompt or the error popup has been
        // posted.
        disposable.dispose();
    }

    private static void swallowError(Throwable error) throws Throwable {
        Logger2.error("preventive fix : OnErrorNotImplementedException is resolved on implementing this ");
    }

    /**
     * Positional adapter for loginWithCardDetails: its four strings become submitSignAuthRequest's
     * HMAC token, ticket id, flow type and transaction details in that order, so expiryDate,
     * cardNumber, userId and password fill those slots. The enrolment value is dropped.
     */
    private SingleSource toSignAuthRequest(String transmitSignUrl, String transmitUserName, String callingModule, String payload,
            String previous) throws Throwable {
        return submitSignAuthRequest(transmitSignUrl, transmitUserName, callingModule, payload);
    }

    /**
     * Timestamp from LoginContext.currentDateTime, set by both storeSessionKey overloads and by
     * onSessionKeyReceived; startTransmitLogin puts it into the compressed login context.
     */
    private String ngaDeviceKey;
    /**
     * Timestamp set by loginWithBiometrics, loginWithPartyToken and loginWithUsername;
     * startTransmitLogin and loginWithUsername pass it to LoginContext.createWithCsap.
     */
    private String cachedSecret;
    private EventTracker eventTracker;
    private DeviceManager deviceManager;

    /**
     * Fingerprint sign-on form. The first try block holds the fixed touch-ID flags and the add...
     * helpers; an exception there is printed and skips only the rest of that block, while the null
     * filter and the later helpers still run on whatever was put.
     */
    private Map<String, String> buildTouchIdLoginParams(String username, String touchIdToken, boolean tidEnhancedEnable
            , String tidSignature, String tidTimeStamp) {

        Logger2.debug("Android FP - fingetPrintLogin --- 2 username = " + username);
        Logger2.debug("Android FP - fingetPrintLogin --- 2 token present = " + !TextUtils.isEmpty(touchIdToken));
        Logger2.debug("Android FP - fingetPrintLogin --- 2 isEnhance = " + tidEnhancedEnable);
        Logger2.debug("Android FP - fingetPrintLogin --- 2 signature present = " + !TextUtils.isEmpty(tidSignature));

        Map<String, String> params = buildDeviceParams();

        try {
            params.put("screenName", "gmob_signonauthenticate");
            params.put("username", username);
            params.put("userid", username);
            params.put("touchIDToken", touchIdToken);
            params.put("newuser", username);
            params.put("touchIDSupported", "true");
            params.put("enhancedTIDEnabled", "true");
            params.put("enhancedTIDSupported", "true");
            params.put("isTouchIDTokenRemoved", "false");
            params.put("secondUserLogin", "false");
            params.put("singleUser", "Y");
            // Each helper mutates the map it receives and returns it, so reassigning params keeps
            // the same instance.
            params = this.addObnezaParams(params);
            params = this.addAutoAuthFlags(params);
            params = this.addIdBasedSignonFlag(params);

            if (isEncryptionRuleEnabled() && !TextUtils.isEmpty(getPairedUserId()))
            {
                Logger2.debug("HK - Set encrypted user id == "+ username);
                params.put("touchIDUName", getPairedUserId());
            }

            // With the enhanced flag the signature and timestamp are sent. Without it
            // enhancedTIDSupported is overwritten with false and isTIDMigrationFlag=true is added,
            // while enhancedTIDEnabled stays true from above.
            if (tidEnhancedEnable) {
                params.put("tidSignature", tidSignature);
                params.put("tidTimeStamp", tidTimeStamp);
                params.put("enhancedTIDEnabled", "true");
            } else {
                params.put("enhancedTIDSupported", "false");
                params.put("isTIDMigrationFlag", "true");
            }

            if (this.featureConfig.isFlagEnabled("isHashedSupport")) {
                params.put("isHashedSupport", "true");
            }

            if(featureConfig.isRuleActive("isTWPSNSkipSignon"))
            {
                // isOnboardingLoaded defaults to 1, so an unset value sends N and only a stored 0
                // sends Y. blockingGet waits for the store on the calling thread.
                if(keyValueStore.retrieveInteger("isOnboardingLoaded", 1).blockingGet()== 0)
                {
                    params.put("isSkipPSNSignon", "Y");
                }
                else
                {
                    params.put("isSkipPSNSignon", "N");
                }
            }

            params = this.addIxteNexParams(params);

        } catch (final Exception e) {
            e.printStackTrace();
        }
        try {
            AppFlowMetrics.getInstance().setCurrentModuleName("Signon");
            AppFlowMetrics.getInstance().setCurrentPageName("TouchId_FingerPrint");
            // Drops entries whose value is null, such as a null touch-ID token; removeAll on the
            // values view removes the whole entries. Keys added after this line are not filtered.
            params.values().removeAll(Collections.singleton(null));
        } catch (Exception e) {
            // suppress it
        }
        // Applied innermost first: QR scan flags, partner auth, device token, root detection, then
        // the CFCA device details.
        Map<String, String> params1 = this.addCfcaParams(this.addRootDetectionFlag(this.addDeviceToken(this.addPartnerAuthParams(this.addQrScanParams(params)))));
        if (this.featureConfig.isFlagEnabled("userIdDecryptBinary")) {
            params1.put("userIdDecryptBinaryUI", "true");
        }
        // The FCY flag goes out when either the rule or the dashboard config Boolean is true.
        if (RuleUtils.isFeatureRuleEnable("isMelmeVelFCYSupported", featureConfig) || isMelmeVelFcySupported())
        {
            params1.put("melmeVelFCYSupported","true");
        }

        if (RuleUtils.isFeatureRuleEnable("isNewProductSupported", featureConfig))
        {
            params1.put("newProductSupportedInBinary","true");
        }

        if(accountService.isTransmitMigrationEnabled()){
            params1.put("isTransmitMigrationLoginFlow", "Y");
        }

        if (RuleUtils.isFeatureRuleEnable("enableGracefulDegradation", featureConfig)) {
            params1.put("standinAuthEnabledFlag", "Y");
        }

        if (RuleUtils.isFeatureRuleEnable("highBlockCardStatusSupported", featureConfig)) {
            params1.put("highBlockCodeSupported", "Y");
        }

        if (RuleUtils.isFeatureRuleEnable("isGBACustomerSupported", featureConfig)) {
            params1.put("gbaCheckRequiredFlag", "true");
        }

        if (RuleUtils.isFeatureRuleEnable("apiAccountRefreshEnable", featureConfig)) {
            params1.put("apiAccountRefreshEnableFlag", "Y");
        }

        if(RuleUtils.isFeatureRuleEnable("isEvnoRenEnabled", featureConfig))
        {
            params1.put("isEvnoRenEnabled", "true");
        }

        return params1;
    }

    /**
     * Success hook of loginWithPartyToken: stamps ngaDeviceKey and sets the identity-service token
     * as the QR request's authentication token before prepareLogin sends it.
     */
    private void onSessionKeyReceived(final QrLoginRequest authRequest, final AuthResponse authResponse) throws Throwable {
        this.ngaDeviceKey = LoginContext.currentDateTime();
        authRequest.setAuthenticationToken(authResponse.getToken());
    }

    private static ActivateNowResponse logActivateNowSuccess(final ActivateNowResponse activateNowResponse) throws Throwable {
        if (activateNowResponse != null && activateNowResponse.getStatus().equals("success") && activateNowResponse.getErrorCode().equals("0000")) {
            Logger2.info(activateNowResponse.toString());
        }
        return activateNowResponse;
    }

    /**
     * With NGA off the answer is true; with NGA on it is true only while the first-login marker is
     * still 0. For example NGA on with a stored marker of 1 gives false. The result becomes the
     * request's first-login-on-new-device flag.
     */
    private Boolean isNgaLoginAllowed() {
        if (!this.accountService.isNgaEnabled()) {
            return true;
        }
        return this.accountService.isNgaEnabled() && this.isFirstTimeNgaLogin();
    }

    /**
     * flatMap adapter for loginWithPartyToken; the AuthResponse was already applied to the request
     * by onSessionKeyReceived.
     */
    private SingleSource retryLoginWithTransmit(final QrLoginRequest qrLoginRequest, final AuthResponse authResponse) throws Throwable {
        return this.prepareLogin(qrLoginRequest);
    }

    private void logNgaInitEnd() throws Throwable {
        if (LogUtil.isLoginIntrumentationEnabled(this.featureConfig)) {
            TransmitErrorUtils.logTransmitError(this.perfLogger, "Login_Instrumentation", "Authentication_Screen", TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("NGA init END")));
        }
    }

    /**
     * Needs the wrapper, its response part and its data. The data's token and reference id become
     * the HMAC and ticket id of the identity-service request, and the two strings passed in become
     * flow type and transaction details; any missing piece ends with EOTError/getHMACError.
     */
    private SingleSource<AuthResponse> handleHmacResponse(
            final String functionCode,
            final String transactionDetails, final ApiResponseWrapperAlt<TransmitSignResponse> apiWrapper) {
        if (apiWrapper != null && apiWrapper.getResponse() != null && apiWrapper.getResponseData() != null) {
            final TransmitSignResponse signResponse = apiWrapper.getResponseData();
            Logger2.debug(signResponse.getTransactionAuthenticationReferenceId());
            return this.submitSignAuthRequest(signResponse.getTransactionAuthenticationToken(), signResponse.getTransactionAuthenticationReferenceId(), functionCode, transactionDetails);
        }
        return Single.error(new TransmitSignException(TransmitSignException.Status.EOTError, "getHMACError"));
    }

    /**
     * The marker defaults to 0 when unset, so a fresh install counts as first time;
     * updateFirstTimeNgaLogin writes 1 on the first stored login. The store is read twice, each
     * read blocking.
     */
    private Boolean isFirstTimeNgaLogin() {
        return keyValueStore.retrieveInteger("isFristTimeNgaLogin", 0).blockingGet() != null && keyValueStore.retrieveInteger("isFristTimeNgaLogin", 0).blockingGet() == 0;
    }

    /**
     * Logs the failure with the identity-service error code when there is one, then records
     * transmitPnEnrolled=false on the cached identity; the error itself still reaches
     * updatePushToken's subscriber.
     */
    private void onPushTokenFailed(final String alertKey, final Throwable e) throws Throwable {
        TransmitErrorUtils.logTransmitError(this.perfLogger, "UPDATE_PUSH_TOKEN", "UPDATE_PUSH_TOKEN_ENDED", (e instanceof IdentityServiceError) ? PerfTracker.join(alertKey, ((IdentityServiceError) e).getErrorCode().name(), e.getMessage()) : PerfTracker.join(alertKey, e.getMessage()));
        Logger2.debug("authenticate for push token failed");
        this.updateUserFlag(false);
    }

    private void logNgaInitError(final Throwable tr) throws Throwable {
        if (LogUtil.isLoginIntrumentationEnabled(this.featureConfig)) {
            final String errMsg = TransmitErrorUtils.describeError(tr);
            TransmitErrorUtils.logTransmitError(this.perfLogger, "Login_Instrumentation", "Authentication_Screen", TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("NGA init ERROR") + " | stack:" + errMsg));
        }
    }

    /**
     * Posts the re-enrolment prompt with code Y or N; its result string arrives in
     * handleReenrollResult together with the original transaction id, event name, map and
     * callback.
     */
    private void dispatchTransmitLogin(final String username, final String password, final Map<String, Object> paramMap, final io.reactivex.rxjava3.functions.Consumer<TransmitSignException> consumer, final String code) {
        TransmitErrorUtils.postTransmitReenrollRequired(key -> this.handleReenrollResult(username, password, paramMap, consumer, key), code);
    }

    /**
     * Builds the key-exchange request from the JSON returned by generateAES256Key: encrypted key,
     * check digit and algorithm, with an empty public key identifier. A null result or a missing
     * JSON field leaves those fields unset, and the request is still built and returned.
     */
    private ApiRequestEnvelope<FlashE2EKeyRequest> buildFlashE2EKeyRequest() {
        final FlashE2EKeyRequest flashE2EKeyRequest = new FlashE2EKeyRequest("idBasedRegFUIP", "secureKeyExchange", "/GMP/REST/globalMobile/api/uris.jws/security/e2eKey");
        final JSONObject jsonObject = this.securityManager.generateAES256Key(this.context);
        if (jsonObject != null) {
            try {
                Logger2.debug("Encrypted AES256 (mainapp) key generated");
                flashE2EKeyRequest.setEncryptedKey(jsonObject.getString("encryptedKey"));
                flashE2EKeyRequest.setCheckDigit(jsonObject.getString("checkDigit"));
                flashE2EKeyRequest.setAlgorithm(jsonObject.getString("algorithm"));
                flashE2EKeyRequest.setPublicKeyIdentifier("");
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        return this.createRequest(flashE2EKeyRequest);
    }

    /**
     * Logs completion and records transmitPnEnrolled=true on the cached identity.
     */
    private void onPushTokenSuccess(final AuthResponse authResponse) throws Throwable {
        TransmitErrorUtils.logTransmitError(this.perfLogger, "UPDATE_PUSH_TOKEN", "UPDATE_PUSH_TOKEN_ENDED", "COMPLETION");
        this.updateUserFlag(true);
        Logger2.debug("Successfully token is pushed to Transmit");
    }

    /**
     * Delegates to fetchServerRandomNumber, which posts the random-number request as a concurrent
     * envelope.
     */
    @Override
    public Observable<CreateServerRandomNumberResponse> requestServerRandomNumber(request.ApiRequest request) {
        return fetchServerRandomNumber(request);
    }

    // The sign-on keys these helpers add are known nowhere in the tree; they hand the map on as it is.
    private Map<String, String> addAppVersionName(Map<String, String> params) {
        return params;
    }

    private Map<String, String> addAppCapabilityFlags(Map<String, String> params) {
        return params;
    }

    private Map<String, String> addWalletType(Map<String, String> params) {
        return params;
    }

    private Map<String, String> addSSOAuthenticationChannel(Map<String, String> params) {
        return params;
    }

    private Map<String, String> addRiskifiedFlag(Map<String, String> params) {
        return params;
    }

    private Map<String, String> addObnezaUARPresent(Map<String, String> params) {
        return params;
    }

    private Map<String, String> addTncDate(Map<String, String> params) {
        return params;
    }

    private Map<String, String> addUgp(Map<String, String> params) {
        return params;
    }

    /**
     * Delegates to fetchAtmBranchLocations, where caller keys override device params.
     */
    @Override
    public Observable<AtmBranchLocationResponse> findAtmBranches(Map<String, String> map) {
        return fetchAtmBranchLocations(map);
    }

    // The steps completeLogin runs after the profile and device token are stored.
    private void updatePostLoginState(LoginResponse loginResponse, SignOnRequest request) {
        updateFirstTimeNgaLogin();
        reEncryptAccountNumbers(loginResponse, request);
    }

    // Sign-on counterpart of applyRequestEncryption: the original password feeds both lookups.
    private void applySignOnEncryption(SignOnRequest request) throws Throwable {
        String encryptedPwd = encryptor.getConfigValue(request.getEncryptedPassword());
        request.setEncryptedStrongPassword(biometricChecker.encryptPassword(request.getEncryptedPassword(), MASFlowType.LOGIN));
        request.setEncryptedPassword(encryptedPwd);
    }

    /**
     * Only stamps ngaDeviceKey with the current time; loginWithToken calls it right before its
     * sign-on.
     */
    private void storeSessionKey(SignOnRequest request) {
        this.ngaDeviceKey = LoginContext.currentDateTime();
    }

    /**
     * Delegates to fetchEventHistory, which fills missing device and user fields and fires the
     * logging call without reporting a result.
     */
    @Override
    public void events(ServicingEventHistoryRequest request) {
        fetchEventHistory(request);
    }

    // The profile storeLoginProfile keeps in the session under "ProfileData".
    @Override
    public Single<LoginResponse> getCachedLoginResponse() {
        // Single.defer reads the cache again on each subscription; a missing entry makes
        // Single.just(null) throw inside the supplier, which defer delivers as a
        // NullPointerException error.
        return Single.defer(() -> Single.just((LoginResponse) dataManager.getCache().get("ProfileData")));
    }

    /**
     * Marks NGA as logged in on the identity service after a customer profile is stored.
     */
    private void onCustomerLoggedIn() {
        accountService.setNgaLoggedIn(true);
    }

    /**
     * Sent as the text true or false in loginWithPassword's sign-on request.
     */
    private boolean isDeviceRegistered() {
        return accountService.isBound();
    }

    private static <T> T identityRequestResult(T response) throws Throwable {
        return response;
    }

    private static <T> T identityRequestOutcome(T response) throws Throwable {
        return response;
    }

    private static <T> T identityBaseRequest(T response) throws Throwable {
        return response;
    }

    private static ApiResponseWrapper identityRequest(final ApiResponseWrapper apiResponseWrapper) throws Throwable {
        return apiResponseWrapper;
    }

    /**
     * doOnSuccess hook of loginWithBiometrics and fetchAccountState: stamps ngaDeviceKey before
     * any later flatMap step runs.
     */
    private void storeSessionKey(final AuthResponse authResponse) throws Throwable {
        this.ngaDeviceKey = LoginContext.currentDateTime();
    }

    /**
     * Passes the identity-service token on as the secondary password for role elevation in
     * storeCustomerSession.
     */
    private void onLoginResponseWithToken(final LoginResponse loginResponse, final AuthResponse authResponse) throws Throwable {
        this.storeCustomerSession(loginResponse, authResponse.getToken());
    }

    /**
     * Both function and sub-function code are the transaction id, with authorization level TS. Any
     * exception while building the concurrent envelope becomes EOTError/dataNotEligible inside the
     * Single instead of being thrown.
     */
    private Single<ApiRequestEnvelopeAlt<TransmitSignRequest>> buildTransmitSignRequest(final String functionCode, final String transactionDetails) {
        try {
            final TransmitSignRequest transmitSignRequest = new TransmitSignRequest("NGATxnSign", "NGATxnSignGetHMAC", "/GMP/REST/globalMobile/api/uris.jws/v1/issuedDeviceAdministration/transactionAuthenticationToken/retrieve");
            transmitSignRequest.setFunctionCode(functionCode);
            transmitSignRequest.setSubFunctionCode(functionCode);
            transmitSignRequest.setTransactionDetails(transactionDetails);
            transmitSignRequest.setAuthorizationLevel("TS");
            return Single.just(this.createConcurrentRequest(transmitSignRequest));
        } catch (Exception ex) {
            return Single.error(new TransmitSignException(TransmitSignException.Status.EOTError, "dataNotEligible"));
        }
    }

    /**
     * Forgot-credential card-details form. EMEA uses the sign-on screen; other regions use the
     * init screen with the fetchCardDetails event. The email OTP flag needs resolveForgotRoute to
     * give forgotuid, which happens only for an EMEA region.
     */
    private Map<String, String> buildFetchCardDetailsParams(final String cardNumber) {
        final Map<String, String> buildDeviceParams = this.buildDeviceParams();
        if (this.getRegion("HK").equals("EMEA")) {
            buildDeviceParams.put("screenName", "gmob_signonauthenticate");
        } else {
            buildDeviceParams.put("screenName", "gmob_nfuip_init");
            buildDeviceParams.put("eiName", "fetchCardDetails");
        }
        buildDeviceParams.put("CARDNO", cardNumber);
        buildDeviceParams.put("appName", "M63Core");
        buildDeviceParams.put("m63RetailFlow", "true");
        if (RuleUtils.isFeatureRuleEnable("isEmailChallenge", this.featureConfig) && TextUtils.equals(this.resolveForgotRoute("HK"), "forgotuid")) {
            buildDeviceParams.put("isEmailOTPNativeEnabled", "Y");
        }
        return buildDeviceParams;
    }

    /**
     * Last step of loginWithBiometrics. Builds a fingerprint sign-on from the paired user id, the
     * identity token as password, the stored customer id and the compressGZIP output of a JSON
     * context of cachedSecret and ngaDeviceKey, then runs loginWithMas. The doOnSuccess hooks ran
     * first, so ngaDeviceKey is current.
     */
    private SingleSource startTransmitLogin(final AuthResponse authResponse) throws Throwable {
        TransmitErrorUtils.logTransmitError(this.perfLogger, "TRANSMIT_LOGIN", "TRANSMIT_LOGIN_ENDED", TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_LOGIN", "Transmit login Ended", "", ""));

        boolean flowSupported = this.biometricChecker.isSupported(MASFlowType.LOGIN);
        return this.loginWithMas(SignOnRequest.createFingerprintSignOn(this.getPairedUserId(), authResponse.getToken(), this.getCustomerId(), this.securityManager.compressGZIP(this.gson.toJson(LoginContext.createWithCsap(this.cachedSecret, this.ngaDeviceKey))), flowSupported));
    }

    /**
     * On success the listener is told with an empty tag, then the profile is stored as CUSTOMER
     * for PW_LOGIN or TID_CUSTOMER for FP_LOGIN; any other type stores nothing.
     */
    private LoginResponse handleLoginTypeResponse(final LoginFragmentViewModel.LoginType loginType, final LoginResponse loginResponse) throws Throwable {
        if (loginResponse != null && TextUtils.equals(loginResponse.getStatus(), "success") && TextUtils.equals(loginResponse.getErrorCode(), "0000")) {
            this.loginListener.onLoginError(loginResponse, "");
            if (loginType == LoginFragmentViewModel.LoginType.PW_LOGIN) {
                this.storeLoginProfile(loginResponse, "CUSTOMER");
            } else if (loginType == LoginFragmentViewModel.LoginType.FP_LOGIN) {
                this.storeLoginProfile(loginResponse, "TID_CUSTOMER");
            }
        }
        return loginResponse;
    }

    /**
     * Fetches the HMAC under the NGATxnSignGetHMAC key on io with results on mainThread; every
     * failure is rewritten by mapHmacError.
     */
    private Single<ApiResponseWrapperAlt<TransmitSignResponse>> performTransmitSign(final ApiRequestEnvelopeAlt<TransmitSignRequest> transmitSignRequest) {
        return Single.fromObservable(this.requestHandler.fetchWithKey(this.ngaAuthService.perfromTransmitSign(transmitSignRequest), "NGATxnSignGetHMAC")).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).onErrorResumeNext(this::mapHmacError);
    }

    private LoginResponse handlePasswordLoginResponse(
            final String callerTag,
            final LoginResponse loginResponse) throws Throwable {
        // Decrypts before notifying, so the listener sees plain values; the profile is stored as
        // CUSTOMER only on success with code 0000.
        this.decryptResponseFields(loginResponse);
        this.loginListener.onLoginError(loginResponse, callerTag);
        if (loginResponse != null && loginResponse.getStatus().equals("success") && loginResponse.getErrorCode().equals("0000")) {
            this.storeLoginProfile(loginResponse, "CUSTOMER");
        }
        return loginResponse;
    }

    private LoginResponse handleEnhancedLoginResponse(
            final String callerTag,
            final LoginResponse loginResponse) throws Throwable {
        this.decryptResponseFields(loginResponse);
        this.loginListener.onLoginError(loginResponse, callerTag);
        // Three transaction ids count as success when the status is success:
        // enhancedTouchidMigration, termsAndConditions and tempPasswordReset. Their error code is
        // set to 0000 and the message cleared before storing, so later checks see a plain success.
        if (loginResponse != null && loginResponse.getStatus().equals("success") && (loginResponse.getTransID().equals("enhancedTouchidMigration") || loginResponse.getTransID().equals("termsAndConditions") || loginResponse.getTransID().equals("tempPasswordReset"))) {
            loginResponse.setErrorCode("0000");
            loginResponse.setErrorMsg("");
            this.storeLoginProfile(loginResponse, "CUSTOMER");
        } else if (loginResponse != null && ((loginResponse.getStatus().equals("success") && loginResponse.getErrorCode().equals("0000")) || TextUtils.equals(loginResponse.getTransID(), "CONCURRENTLOGINERROR"))) {
            // A CONCURRENTLOGINERROR response is stored as well, whatever its status.
            this.storeLoginProfile(loginResponse, "CUSTOMER");
        }
        return loginResponse;
    }

    private void saveOblavoJwtDetails(final EnrollmentConsentRequest enrollmentConsentRequest, Throwable th) {
        // The throwable is not used. The request is stored only when a Oblavo flow is enabled
        // and the session and its settings are non-null.
        if (this.accountService.isOblavoLoginEnabled() || this.accountService.isOblavoRegistrationEnabled()) {
            StorageSession storageSession = dataManager;
            if (storageSession != null && storageSession.getSettings() != null)
            {
                dataManager.getStore().put("OBLAVO_JWT_DETAILS", enrollmentConsentRequest);
            }
        }
    }

    /**
     * Activate-now form. EMEA uses the card-activation landing screen and the crdaConfirmFields
     * event; other regions use the registration screen and activateNow. The event key is the
     * request's eiName, and isSkip swaps the value for skipActivation.
     */
    private Map<String, String> buildActivateNowParams(
            final ActivateNowRequest btnClickTrigger2) {
        final Map<String, String> buildDeviceParams = this.buildDeviceParams();
        buildDeviceParams.put("isThick", "true");
        buildDeviceParams.put("m63RetailFlow", "true");
        buildDeviceParams.put("deviceType", "android");
        if (this.getRegion("HK").equals("EMEA")) {
            buildDeviceParams.put("screenName", "gmob_crda_landingPage");
            buildDeviceParams.put(btnClickTrigger2.getEiName(), btnClickTrigger2.isSkip() ? "skipActivation" : "crdaConfirmFields");
        } else {
            buildDeviceParams.put(btnClickTrigger2.getEiName(), btnClickTrigger2.isSkip() ? "skipActivation" : "activateNow");
            buildDeviceParams.put("screenName", "gmob_reg_screen");
        }
        buildDeviceParams.put(btnClickTrigger2.getFekName(), btnClickTrigger2.getFek());
        // An empty PIN sends changeATMPIN as an empty string and skips every PIN branch below,
        // isPINEncrypted included.
        if (TextUtils.isEmpty(btnClickTrigger2.getChangeATMPin())) {
            buildDeviceParams.put("changeATMPIN", "");
        } else {
            // With encryption required, EMEA puts the field-padded, encrypted PIN under PIN; other
            // regions put it under changeATMPIN, using the padded v2 payload with a '#v2' suffix
            // when the PIN block format rule is on.
            if (this.isEncryptionRequired()) {

                if (this.getRegion("HK").equals("EMEA")) {
                    if (!TextUtils.isEmpty(btnClickTrigger2.getChangeATMPin())) {
                        String encryptedPin = this.securityManager.encryptNumericFieldData(this.textFieldMaskUtils.encryptableNumericFieldPadding(btnClickTrigger2.getChangeATMPin(), 'F', 16), this.context);
                        buildDeviceParams.put("PIN", encryptedPin);
                    }
                } else {
                    if (!TextUtils.isEmpty(btnClickTrigger2.getChangeATMPin())) {
                        String newEncryptedPin;

                        if (RuleUtils.isFeatureRuleEnable("enableThalesPINBlockFormat", featureConfig)) {
                            String strPADFormat = CertEncryptionUtil.buildPaddedPayload(btnClickTrigger2.getChangeATMPin());
                            newEncryptedPin = this.securityManager.encryptNumericFieldData(strPADFormat, this.context) + "#v2";

                        } else {
                            newEncryptedPin = this.securityManager.encryptNumericFieldData(this.textFieldMaskUtils.encryptableNumericFieldPadding(btnClickTrigger2.getChangeATMPin(), 'F', 16), this.context);
                        }
                        buildDeviceParams.put("changeATMPIN", newEncryptedPin);
                    }
                }
            } else {
                // Without encryption the PIN is sent as entered: EMEA under PIN, with '#v2'
                // appended when the format rule is on; other regions under changeATMPIN.
                if (this.getRegion("HK").equals("EMEA")) {
                    if (RuleUtils.isFeatureRuleEnable("enableThalesPINBlockFormat", featureConfig)) {
                        buildDeviceParams.put("PIN", btnClickTrigger2.getChangeATMPin() + "#v2");
                    } else { buildDeviceParams.put("PIN", btnClickTrigger2.getChangeATMPin()); }

                }
                else buildDeviceParams.put("changeATMPIN", btnClickTrigger2.getChangeATMPin());
            }
            if (btnClickTrigger2.isPinEncrypted()) {
                buildDeviceParams.put("isPINEncrypted", "true");
            }
        }

        // With the CFCA keyboard rule on and both a PIN and a control flow id present,
        // changeATMPIN is overwritten with the request value as given, next to the control flow id
        // and the encrypted client random number.
        if (RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabled", featureConfig)
                && !TextUtils.isEmpty(btnClickTrigger2.getChangeATMPin()) && !TextUtils.isEmpty(btnClickTrigger2.getControlFlowId()) ) {
            buildDeviceParams.put("changeATMPIN", btnClickTrigger2.getChangeATMPin()   );
            buildDeviceParams.put("controlFlowId", btnClickTrigger2.getControlFlowId());
            buildDeviceParams.put("encryptedClientRandomNumber", btnClickTrigger2.getEncryptedClientRandomNumber());
        }
        return buildDeviceParams;
    }

    /**
     * When the identity service reports a FINGERPRINT modality, the locally stored fingerprint
     * token is removed.
     */
    private void onFingerprintTokenReady(final AuthResponse authResponse) throws Throwable {
        if (this.accountService.getModality().containsKey(Modality.FINGERPRINT.getJwtName())) {
            this.deleteAndroidFingerprintToken();
        }
    }

    /**
     * Posts the signing JWT with its function code under gmob_sharejwt. isUserBound is Y when a
     * bound user id exists, and the re-enrolment flag is set to N. Any failure becomes
     * EOTError/saveJWTError.
     */
    private SingleSource<ResponseBody> saveTransmitJwt(
            final String functionCode, final AuthResponse authResponse) {
        final Map<String, String> params = this.buildDeviceParams();

        params.put("txnSigningJWTToken", authResponse.getToken());
        params.put("txnSigningFunctionCode", functionCode);
        params.put("isUserBound", !TextUtils.isEmpty(this.accountService.getBoundUserId()) ? "Y" : "N");
        params.put("isUserBoundReenrollRequired", "N");
        params.put("screenName", "gmob_sharejwt");

        Logger2.debug("transmit token present = " + !TextUtils.isEmpty(authResponse.getToken()));


        TransmitErrorUtils.logTransmitError(this.perfLogger, "TRANSMIT_SAVEJWT", "TRANSMIT_SAVEJWT_STARTED", TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_SAVEJWT", "Transmit SaveJwt Started", "", ""));
        return Single.fromObservable(this.requestHandler.fetchWithKey(this.authenticationService.saveJwtToken(params), "gmob_common_noForm").subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())).onErrorResumeNext(LoginPresenter::mapSaveJwtError);
    }

    /**
     * Returns a new HashMap with device params first and the caller's entries last, so a caller
     * key such as screenName overrides the device value; the caller's map is not changed.
     */
    private Map<String, String> mergeWithDefaultParams(final Map<String, String> map) {
        final Map<String, String> map2 = new HashMap<String, String>();
        map2.putAll(this.buildDeviceParams());
        map2.putAll(map);
        return map2;
    }

    /**
     * UserCanceled becomes defaultUserCancel, and a PolicyRejection whose reason says
     * SCREEN_LOCK_NOT_ENABLED becomes that code; any other identity error, after being logged, and
     * any non-identity error pass through unchanged.
     */
    private SingleSource handleTransmitBindError(final Throwable value) throws Throwable {
        if (value instanceof IdentityServiceError) {
            final IdentityServiceError identityServiceError = (IdentityServiceError)value;
            TransmitErrorUtils.logTransmitError(this.perfLogger, "TRANSMIT_BIND", "TRANSMIT_BIND_ERROR", TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_BIND", "Transmit bind error", identityServiceError.getErrorCode().toString(), identityServiceError.getMessage()));
            if (identityServiceError.getErrorCode() == ObdeVikErrorCode.UserCanceled) {
                return Single.error(new ModuleException("defaultUserCancel"));
            }
            if (identityServiceError.getErrorCode() == ObdeVikErrorCode.PolicyRejection) {
                if (this.isScreenLockNotEnabled(identityServiceError)) {
                    return Single.error(new ModuleException("SCREEN_LOCK_NOT_ENABLED"));
                }
                return Single.error(value);
            }
        }
        return Single.error(value);
    }

    /**
     * Same init wrapper, used at the start of performLoginFlow and completeLoginFlow; a failed
     * init completes, so the key exchange still runs.
     */
    private CompletableSource initIdentityService() throws Throwable {
        return Completable.fromObservable(this.encryptor.init()).subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread()).onErrorComplete();
    }

    private boolean isScreenLockNotEnabled(final IdentityServiceError identityServiceError) {
        try {
            // Walks failure_data.reason.data.error_message in the error JSON and compares it
            // case-insensitively; any missing level throws JSONException, which yields false.
            return identityServiceError.getErrorJson().getJSONObject("failure_data").getJSONObject("reason").getJSONObject("data").get("error_message").toString().equalsIgnoreCase("SCREEN_LOCK_NOT_ENABLED");
        } catch (JSONException e) {
            return false;
        }
    }


    private String servicingEventSource;

    /**
     * Builds the sign-on request parameters for password and touch ID login.
     */
    private Map<String, String> buildTouchIdSignonParams(String username, String password, String touchIDLoginMode, String touchIDMode, String isTIDMigration, boolean isHRTSignOn) {
        Map<String, String> paramsList = buildDeviceParams();
        SharedPreferences preferences = context.getSharedPreferences("citiLaunch", 0);
        paramsList.put("screenName", "gmob_signonauthenticate");
        // A null or empty user name leaves username and userid out of the form.
        if (username != null && !TextUtils.isEmpty(username)) {

            paramsList.put("username", username);
            paramsList.put("userid", username);
        }
        paramsList.put("touchIDSupported", "true");
        paramsList.put("singleUser", "Y");

        paramsList = addSSOAuthenticationChannel(addWalletType(addAppCapabilityFlags(addAppVersionName(paramsList))));
        if (touchIDMode != null && !TextUtils.isEmpty(touchIDMode)) {
            paramsList.put("TouchIDMode", String.valueOf(touchIDMode));
        }
        // Disable marks the token removed, the state changed and a temporary disable. Enable does
        // the same with the temporary disable false and adds the fingerprint key name and
        // enhancedTIDEnabled. Any other mode adds nothing.
        if (touchIDLoginMode != null && !TextUtils.isEmpty(touchIDLoginMode)) {
            if (touchIDLoginMode.equalsIgnoreCase("Disable")) {
                paramsList.put("isTouchIDTokenRemoved", "true");
                paramsList.put("isTouchIDStateChanged", "true");
                paramsList.put("isTouchIDTempDisable", "true");
            }
            if (touchIDLoginMode.equalsIgnoreCase("Enable")) {
                paramsList.put("isTouchIDTokenRemoved", "true");
                paramsList.put("isTouchIDStateChanged", "true");
                paramsList.put("isTouchIDTempDisable", "false");
                paramsList.put("touchIDkey", apiConfig.getKeyName());
                paramsList.put("enhancedTIDEnabled", "true");
            }
        }
        FingerprintDBHelper db = new FingerprintDBHelper(context);
        // Count of stored fingerprint tokens, used for the migration decision; isBMTAvailable
        // instead reflects whether the token text itself is non-empty.
        int count = db.checkAndroidFPToken();
        boolean isTIDMigrationFlag;
        if (!TextUtils.isEmpty(db.getAndroidFPToken())) {
            paramsList.put("isBMTAvailable", "Y");
        } else {
            paramsList.put("isBMTAvailable", "N");
        }

        // A stored fingerprint token without the enhanced key still has to be migrated
        if (PreferenceUtils.getString(preferences, "d034cac1253c4850843c7cbabbef169g", "").isEmpty() && count > 0) {
            isTIDMigrationFlag = true;
        } else {
            isTIDMigrationFlag = false;
        }
        // A migration case reports enhanced touch ID as unsupported and flags migration; otherwise
        // enhanced support is reported.
        if (isTIDMigrationFlag) {
            paramsList.put("enhancedTIDSupported", "false");
            paramsList.put("isTIDMigrationFlag", "true");
        } else {
            paramsList.put("enhancedTIDSupported", "true");
        }
        if (featureConfig.isEnabled("userIdDecryptBinary")) {
            paramsList.put("userIdDecryptBinaryUI", "true");
        }
        // isTokenRemove is a one-shot marker: a Y adds isTouchIDTokenRemoved=true and is reset to
        // N, so only the next sign-on carries it.
        if (roomStore.retrieveString("isTokenRemove").equals("Y")) {
            paramsList.put("isTouchIDTokenRemoved", "true");
            roomStore.storeItem("isTokenRemove", "N");
        }
        // Besides sending isSkipPSNSignon, the chosen Y or N is saved in keyValueStore for later
        // reads.
        if (featureConfig.getFlag("isTWPSNSkipSignon")) {
            if (keyValueStore.retrieveInteger("isOnboardingLoaded", Integer.valueOf(1)).blockingGet().intValue() == 0) {
                paramsList.put("isSkipPSNSignon", "Y");
                keyValueStore.storeItem("isSkipPSNSignon", "Y");
            } else {
                paramsList.put("isSkipPSNSignon", "N");
                keyValueStore.storeItem("isSkipPSNSignon", "N");
            }
        }
        try {
            // Rule present and on: the password goes out as TextCodec.encode of its raw bytes.
            // Rule off or absent: encryptFieldData of the upper-cased password when encryption is
            // required, else as typed; 'Abc1' is encrypted as 'ABC1'. Any exception leaves
            // password out of the map.
            if (featureConfig.getRule("isBase64Enabled") != null) {
                if (featureConfig.getFlag("isBase64Enabled")) {
                    byte[] base64Password = TextCodec.encode(password.getBytes());
                    paramsList.put("password", new String(base64Password));
                } else {
                    if (isEncryptionRequired()) {
                        paramsList.put("password", securityManager.encryptFieldData(password.toUpperCase(), context));
                    } else {
                        paramsList.put("password", password);
                    }
                }
            } else {
                if (isEncryptionRequired()) {
                    paramsList.put("password", securityManager.encryptFieldData(password.toUpperCase(), context));
                } else {
                    paramsList.put("password", password);
                }
            }
        } catch (Exception e) {
            TransmitErrorUtils.logTransmitError(perfLogger, "Signon", "Login_Screen", TransmitErrorUtils.buildLogLineWithExtras(e.getMessage(), "setting password error", "", ""));
        }

        // fuipLoginNow is read from the private launch preferences, and only a true value adds the
        // flag.
        if (preferences.getBoolean("fuipLoginNow", false)) {
            paramsList.put("fuipLoginNow", "Yes");
        }
        if (isEncryptionRuleEnabled() && !TextUtils.isEmpty(getPairedUserId())) {
            Logger.debug("HK - Set encrypted user id == " + username);
            paramsList.put("touchIDUName", getPairedUserId());
        }
        // HRT sign-on moves the user name into touchIDUName, replacing a paired id set above, and
        // drops username and userid. Migration flags are applied again when a legacy token exists,
        // and isSptokenReq is set to true.
        if (isHRTSignOn) {
            paramsList.remove("username");
            paramsList.remove("userid");
            paramsList.put("touchIDUName", username);
            paramsList.put("touchIDSupported", "true");
            if (isTIDMigrationFlag && count > 0) {
                paramsList.remove("enhancedTIDSupported");
                paramsList.put("enhancedTIDSupported", "false");
                paramsList.put("isTIDMigrationFlag", "true");
            }
            paramsList.put("isTouchIDTokenRemoved", "false");
            paramsList.put("enhancedTIDHRT", "false");
            paramsList.put("isHrtSignon", "true");
            paramsList.put("fromPage", "Prelogin");
            paramsList.put("secondUserLogin", "false");
            paramsList.remove("isSptokenReq");
            paramsList.put("isSptokenReq", "true");
        } else {
            // isHashedSupport is sent only outside HRT sign-on.
            if (featureConfig.isEnabled("isHashedSupport")) {
                paramsList.put("isHashedSupport", "true");
            }
        }


        paramsList = addIxteNexParams(paramsList);

        try {
            AppFlowMetrics.getInstance().setCurrentModuleName("Signon");
            AppFlowMetrics.getInstance().setCurrentPageName("Signon_UserIdPassword");
            // Drops null-valued entries, such as a null user name moved into touchIDUName.
            paramsList.values().removeAll(Collections.singleton(null));
        } catch (Exception e) {

        }


        // Runs after the null filter, innermost first: partner auth, risk flag, Obneza UAR, T&C
        // date, then UGP.
        paramsList = addUgp(addTncDate(addObnezaUARPresent(addRiskifiedFlag(addPartnerAuthParams(paramsList)))));


        // Runs after the password is encoded: csFromNative covers the user name with the encoded
        // password and necsFromNative the user name with the raw one. HRT sign-on removed
        // username, so no checksums are added there.
        if (isCsFromNativeEnabled()) {
            addChecksums(paramsList, password);
        }


        if (RuleUtils.isFeatureRuleEnable("isMelmeVelFCYSupported", featureConfig) || isMelmeVelFcySupported()) {
            paramsList.put("melmeVelFCYSupported", "true");
        }
        if (RuleUtils.isFeatureRuleEnable("isNewProductSupported", featureConfig)) {
            paramsList.put("newProductSupportedInBinary", "true");
        }
        if (RuleUtils.isFeatureRuleEnable("enableGracefulDegradation", featureConfig)) {
            paramsList.put("standinAuthEnabledFlag", "Y");
        }
        if (RuleUtils.isFeatureRuleEnable("highBlockCardStatusSupported", featureConfig)) {
            paramsList.put("highBlockCodeSupported", "Y");
        }
        if (RuleUtils.isFeatureRuleEnable("isGBACustomerSupported", featureConfig)) {
            paramsList.put("gbaCheckRequiredFlag", "true");
        }
        if (RuleUtils.isFeatureRuleEnable("apiAccountRefreshEnable", featureConfig)) {
            paramsList.put("apiAccountRefreshEnableFlag", "Y");
        }
        if (RuleUtils.isFeatureRuleEnable("isEvnoRenEnabled", featureConfig)) {
            paramsList.put("isEvnoRenEnabled", "true");
        }
        return paramsList;
    }

    /**
     * After role elevation, success or failure, a new key exchange starts when NGA is on; its
     * errors are dropped and its result is not used.
     */
    private void onElevationSuccess(IdentityServiceElevationResponse input) throws Throwable {
        Logger.debug("Successfully User Elevated to L3");
        if (accountService.isNgaEnabled()) {
            Completable.fromObservable(getSessionToken()).onErrorComplete().subscribe();
        }
    }

    private void onNgaE2eStarted(Disposable disposable) throws Throwable {
        TransmitErrorUtils.logTransmitError(perfLogger,
                "TRANSMIT_NGA_E2E",
                "TRANSMIT_NGA_E2E_STARTED",
                TransmitErrorUtils.buildLogLineWithExtras(
                        "TRANSMIT_NGA_E2E",
                        "NGA E2E Started",
                        "",
                        ""));
    }

    /**
     * Forgot-password form built from a fresh map rather than device params. Values whose field
     * entry has encryption support Y are padded and, when encryption is required, encrypted; the
     * rest go as entered. A null cardInfo returns only the three base flags.
     */
    private Map<String, String> buildForgotPasswordParams(ForgotPasswordCardInfo cardInfo) {
        Map<String, String> paramsList = new HashMap<>();
        paramsList.put("isThick", "true");
        paramsList.put("m63RetailFlow", "true");
        paramsList.put("deviceType", "android");

        if (cardInfo != null) {
            String maskedAcc = cardInfo.getCardAccountNo();
            String cardPin = cardInfo.getCardPin();
            String cardNumber = cardInfo.getCardNo();
            String expDate = cardInfo.getCardExp();
            String maskedCvv = cardInfo.getCardCvv();
            String DOB = cardInfo.getCardDob();
            String maskedIdno = cardInfo.getCardIcn();
            String maskedNID = cardInfo.getmNationalId();
            String fieldGroupKey = "";
            if (!GMPAppUtils.isEmptyList(cardInfo.getForgotUIDPWdFieldList())) {
                fieldGroupKey = cardInfo.getmFieldGroupKey();
            }
            if (cardInfo.getForgotUIDPWdFieldList() != null) {
                for (int i = 0; i < cardInfo.getForgotUIDPWdFieldList().size(); i++) {
                    for (int j = 0; j < cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().size(); j++) {
                        if (TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getFieldName(), "CVV2") && TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getIsEncryptionSupported(), "Y")) {
                            if (!TextUtils.isEmpty(maskedCvv)) {
                                maskedCvv = textFieldMaskUtils.encryptableNumericFieldPadding(maskedCvv, 'F', 16);
                            }
                            if ((isEncryptionRequired()) && maskedCvv != null) {
                                maskedCvv = securityManager.encryptNumericFieldData(maskedCvv, context);
                            }
                        } else if (TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getFieldName(), "PIN") && TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getIsEncryptionSupported(), "Y")) {
                            // With deviceBinding enabled the PIN becomes the padded v2 payload
                            // with a '#v2' suffix; otherwise it is field-padded. Either way it
                            // changes only when encryption is required.
                            if ((isEncryptionRequired()) && cardPin != null) {
                                if (deviceBinding.isEnabled()) {
                                    cardPin = CertEncryptionUtil.buildPaddedPayload(cardPin);
                                    cardPin = securityManager.encryptNumericFieldData(cardPin, context) + "#v2";
                                } else {
                                    cardPin = textFieldMaskUtils.encryptableNumericFieldPadding(cardPin, 'F', 16);
                                    cardPin = securityManager.encryptNumericFieldData(cardPin, context);
                                }
                            }
                        } else if (TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getFieldName(), "ACCOUNTNUMBER") && TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getIsEncryptionSupported(), "Y")) {
                            if (!TextUtils.isEmpty(maskedAcc)) {
                                maskedAcc = textFieldMaskUtils.encryptableNumericFieldPadding(maskedAcc, 'F', 16);
                            }
                            if ((isEncryptionRequired()) && maskedAcc != null) {
                                maskedAcc = securityManager.encryptNumericFieldData(maskedAcc, context);
                            }
                        } else if (TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getFieldName(), "IDNUMBER") && TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getIsEncryptionSupported(), "Y")) {
                            if (!TextUtils.isEmpty(maskedIdno)) {
                                maskedIdno = textFieldMaskUtils.encryptableNumericFieldPadding(maskedIdno, 'F', 16);
                            }
                            if ((isEncryptionRequired()) && maskedIdno != null) {
                                maskedIdno = securityManager.encryptNumericFieldData(maskedIdno, context);
                            }
                        } else if (TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getFieldName(), "NATIONALID") && TextUtils.equals(cardInfo.getForgotUIDPWdFieldList().get(i).getForgotUIDPWdFieldListSub().get(j).getIsEncryptionSupported(), "Y")) {
                            if (!TextUtils.isEmpty(maskedNID)) {
                                maskedNID = textFieldMaskUtils.encryptableNumericFieldPadding(maskedNID, 'F', 16);
                            }
                            if ((isEncryptionRequired()) && maskedNID != null) {
                                maskedNID = securityManager.encryptNumericFieldData(maskedNID, context);
                            }
                        }
                    }
                }
            }
            // EMEA and TW use _eventId=continue with their own screens; other regions send
            // continue under the key named by cardInfo's eiName.
            if (getRegion("HK").equals("EMEA")) {
                paramsList.put("screenName", "gmob_signonauthenticate");
                paramsList.put("_eventId", "continue");
            } else if (getRegion("HK").equals("TW")) {
                paramsList.put("screenName", "gmob_forgotCred_pwdContinue");
                paramsList.put("_eventId", "continue");
            } else {
                paramsList.put("screenName", "gmob_nfuip_accDetailsValidate");
                paramsList.put(cardInfo.getEiName(), "continue");
            }
            // Each value is sent only when non-empty, so fields absent from the form stay out of
            // the request.
            if (!TextUtils.isEmpty(cardNumber)) {
                paramsList.put("CARDNO", cardNumber);
            }
            if (!TextUtils.isEmpty(maskedCvv)) {
                paramsList.put("CVV2", maskedCvv);
            }
            if (!TextUtils.isEmpty(DOB)) {
                paramsList.put("DOB", DOB);
            }
            if (!TextUtils.isEmpty(expDate)) {
                paramsList.put("EXPDATE", expDate);
            }
            if (!TextUtils.isEmpty(cardPin)) {
                paramsList.put("PIN", cardPin);
            }
            // With the CFCA rule for CVV on, the control flow id and encrypted random number are
            // put even when null.
            if (RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForCvv", featureConfig)) {
                paramsList.put("controlFlowId", cardInfo.getmControlFlowId());
                paramsList.put("encryptedClientRandomNumber", cardInfo.getmEncryptedClientRandomNumber());
            }
            if (!TextUtils.isEmpty(maskedAcc)) {
                paramsList.put("ACCOUNTNUMBER", maskedAcc);
            }
            if (!TextUtils.isEmpty(cardInfo.getFek())) {
                paramsList.put(cardInfo.getFekName(), cardInfo.getFek());
            }
            if (!TextUtils.isEmpty(maskedIdno)) {
                paramsList.put("IDNUMBER", maskedIdno);
            }
            if (!TextUtils.isEmpty(maskedNID)) {
                paramsList.put("NATIONALID", maskedNID);
            }
            // For TW the field group key is sent as both key and value.
            if (getRegion("HK").equals("TW") && !TextUtils.isEmpty(fieldGroupKey)) {
                paramsList.put(fieldGroupKey, fieldGroupKey);
            }
            if (RuleUtils.isFeatureRuleEnable("highBlockCardStatusSupported", featureConfig)) {
                paramsList.put("highBlockCodeSupported", "Y");
            }
        }
        return paramsList;
    }

    /**
     * Adds all three cfca values only when none is empty; one missing value means none is sent.
     * loginWithPinAndCredentials passes three nulls, so nothing is added on that path.
     */
    private Map<String, String> addCfcaParams(Map<String, String> paramsList, String cfcaEncryptedClientRandomNo, String cfcaHSMKeyIndex, String cfcaControlFlowId) {
        if (!(
                (TextUtils.isEmpty(cfcaEncryptedClientRandomNo) || TextUtils.isEmpty(cfcaHSMKeyIndex) || TextUtils.isEmpty(cfcaControlFlowId)))) {
            paramsList.put("cfcaEncryptedClientRandomNo", cfcaEncryptedClientRandomNo);
            paramsList.put("cfcaHSMKeyIndex", cfcaHSMKeyIndex);
            paramsList.put("cfcaControlFlowId", cfcaControlFlowId);
        }
        return paramsList;
    }

    /**
     * Same follow-up as onElevationSuccess: a failed elevation still starts a key exchange when
     * NGA is on.
     */
    private void onElevationFailed(Throwable throwable) throws Throwable {
        Logger.debug("User Elevation Failed" + throwable.getMessage());
        if (accountService.isNgaEnabled()) {
            Completable.fromObservable(getSessionToken()).onErrorComplete().subscribe();
        }
    }

    private void applyRequestEncryption(QrLoginRequest request) throws Throwable {
        // getConfigValue reads the original password before it is overwritten below; the strong
        // password uses flow type OTHERS, unlike the LOGIN flow of applySignOnEncryption.
        String encryptedPwd = encryptor.getConfigValue(request.getEncryptedPwd());
        request.setEncryptedStrongPwd(biometricChecker.encryptPassword(request.getEncryptedPwd(), MASFlowType.OTHERS));
        request.setEncryptedPwd(encryptedPwd);
    }

    /**
     * New-password form: the same value goes into maskedPwd and confirmNewPwd, upper-cased and
     * encrypted when encryption is required. A null info returns only the three base flags.
     */
    private Map<String, String> buildNewPasswordParams(NewPasswordInfo newPasswordInfo) {
        Map<String, String> paramsList = new HashMap<>();
        paramsList.put("isThick", "true");
        paramsList.put("m63RetailFlow", "true");
        paramsList.put("deviceType", "android");
        if (newPasswordInfo != null) {
            if (RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForLogin", featureConfig)) {
                paramsList = addCfcaParams(paramsList, newPasswordInfo.getCfcaEncryptedClientRandomNo(), newPasswordInfo.getCfcaHSMKeyIndex(), newPasswordInfo.getCfcaControlFlowId());
            }
            String newPassword = newPasswordInfo.getNewPassword();
            if ((isEncryptionRequired())) {
                newPassword = securityManager.encryptFieldData(newPassword.toUpperCase(), context);
            }

            if (getRegion("HK").equals("EMEA")) {
                paramsList.put("screenName", "gmob_signonauthenticate");
                paramsList.put("_eventId", "completePasswordReset");
            } else {
                paramsList.put("screenName", "gmob_forgotCred_pwdRetrContinue");
                paramsList.put(newPasswordInfo.getEiName(), "continue");
            }
            paramsList.put("activateCard", "N");
            paramsList.put("maskedPwd", newPassword);
            paramsList.put("confirmNewPwd", newPassword);
            paramsList.put("reg-rememberUserIDRes", newPasswordInfo.getUserId());
            paramsList.put(newPasswordInfo.getFekName(), newPasswordInfo.getFek());
        }
        return paramsList;
    }

    private static ApiResponseWrapper logResult(ApiResponseWrapper apiResponseWrapper) throws Throwable {
        Logger.debug("result====" + apiResponseWrapper);
        return apiResponseWrapper;
    }

    /**
     * Temporary-password change form. getTempPasswordReset passes its maskedCardNo argument here
     * as the password, which is sent in both PASSWORD and PASSWORD_CONFIRM, upper-cased and
     * encrypted when required.
     */
    private Map<String, String> buildTempPasswordParams(LoginResponse loginResponse, String password) {
        Map<String, String> paramsList = buildParamsWithFek();
        if (isEncryptionRequired()) {
            password = securityManager.encryptFieldData(password.toUpperCase(), context);
        }
        paramsList.put("screenName", "gmob_signonauthenticate");
        paramsList.put("PASSWORD", password);
        paramsList.put("PASSWORD_CONFIRM", password);
        if (loginResponse != null) {
            paramsList.put(loginResponse.getEiName(), "changeTempPwd");
            paramsList.put(loginResponse.getFekName(), loginResponse.getFek());
        }
        return paramsList;
    }

    private boolean hasBiometricModality() {
        return accountService != null && (accountService.getModality().containsKey(Modality.FINGERPRINT.getJwtName()) || accountService.getModality().containsKey(Modality.NONE.getJwtName()));
    }

    private static UserAvailabilityResponse logUserAvailability(UserAvailabilityResponse userAvailabilityResponse) throws Throwable {
        if (userAvailabilityResponse != null) {
            Logger.info(userAvailabilityResponse.toString());
        }
        return userAvailabilityResponse;
    }

    /**
     * Converter for the HRT and fingerprint callbacks: decrypts, notifies the listener with the
     * user name as tag, and stores a success as TID_CUSTOMER.
     */
    private LoginResponse handleLoginResponse(String username, LoginResponse response) throws Throwable {
        decryptResponseFields(response);
        loginListener.onLoginError(response, username);
        if (response != null && (response.getStatus().equals("success") && response.getErrorCode().equals("0000"))) {
            storeLoginProfile(response, "TID_CUSTOMER");
        }
        return response;
    }

    /**
     * Fire-and-forget event log of a failed sign-on with device id, stored customer id, the
     * error's transaction id and message. It runs on the background scheduler and errors become
     * empty completion, so nothing reaches the caller.
     */
    private void reportSignonError(Throwable throwable) {
        auth2.AuthResponse authenticateErrorInfo = TransmitErrorUtils.toAuthenticateErrorInfo(throwable);
        String customerId = getCustomerId();
        ApiRequest apiRequest = ServicingEventHistoryRequest.createServicingEventHistoryRequest(GMPAppUtils.getDeviceIdFromSession(dataManager), customerId, authenticateErrorInfo.getTransactionId(), throwable.getMessage(), servicingEventSource);
        ApiRequestEnvelope envelope = createRequest(apiRequest);
        Call serviceRequestLogger = authenticationService.serviceRequestLogger(envelope);
        requestHandler.fetchWithKey(serviceRequestLogger, apiRequest.getScreenName()).subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.foreground()).onErrorResumeNext(throwable1 -> emptyOnError((Throwable) throwable1)).subscribe();
    }

    /**
     * refreshLogin's converter: on success the fingerprint-binding flag picks TID_CUSTOMER, else
     * CUSTOMER.
     */
    private LoginResponse handleSuccessfulLogin(boolean isTidActive, LoginResponse response) throws Throwable {
        if (response != null && (TextUtils.equals(response.getStatus(), "success") && TextUtils.equals(response.getErrorCode(), "0000"))) {
            if (isTidActive) {
                storeLoginProfile(response, "TID_CUSTOMER");
            } else {
                storeLoginProfile(response, "CUSTOMER");
            }
        }
        return response;
    }

    /**
     * Accept-terms form: acceptTnC under the response's eiName plus its fek field.
     */
    private Map<String, String> buildAcceptTncParams(LoginResponse loginResponse) {
        Map<String, String> paramsList = buildParamsWithFek();
        paramsList.put("screenName", "gmob_common_noForm");
        if (loginResponse != null) {
            paramsList.put(loginResponse.getEiName(), "acceptTnC");
            paramsList.put(loginResponse.getFekName(), loginResponse.getFek());
        }
        return paramsList;
    }

    private static void logNgaInitErrorAlt(Throwable throwable) throws Throwable {
        Logger.debug("Post Login NGA Init failed " + throwable.getMessage());
    }

    private static LoginResponse returnResponse(LoginResponse loginResponse, ApiResponseWrapper result) throws Throwable {
        return loginResponse;
    }

    /**
     * With the crash-reporting flag on and a non-empty ucid, passes the ucid to crashlytics and to
     * analyticsLogger, then stores it securely in roomStore without blocking. Any exception, such
     * as one from a null response, is logged and ignored.
     */
    private void setCrashlyticsUserProfile(LoginResponse response) {
        try {
            if (featureConfig.getFlag("isCrashlyticsEnable")) {
                if (response.getUcid() != null && !TextUtils.isEmpty(response.getUcid())) {
                    crashlytics.e(response.getUcid());
                    analyticsLogger.logEvent("CustomEvent", response.getUcid());
                    Logger.debug("Ucid = " + response.getUcid());
                    roomStore.secureStoreItem("ucid", response.getUcid()).subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.foreground()).subscribe(value -> logStoredUcid(response, value), throwable -> logUcidFetchError(throwable));
                }
            }
        } catch (Exception e) {
            Logger.debug("setCrashlyticsUserProfile exception - " + e.getMessage());
        }
    }

    private String resolveProfileType(SignOnRequest request) {
        // A USER_PASS federated type, compared case-insensitively, gives CUSTOMER; any other type
        // gives TID_CUSTOMER. A null type throws NullPointerException.
        if (request.getFederatedAuthenticationType().equalsIgnoreCase(Modality.USER_PASS.getJwtName())) {
            return "CUSTOMER";
        }
        return "TID_CUSTOMER";
    }

    private static LoginResponse returnResponseOnResult(LoginResponse loginResponse, ApiResponseWrapper result) throws Throwable {
        return loginResponse;
    }

    /**
     * The profile and customer type are stored before the device token and account-number steps.
     * The chain finally emits the response passed in, and the dataManager-token result is discarded.
     */
    private SingleSource completeLogin(SignOnRequest request, LoginResponse response) throws Throwable {
        storeLoginProfile(response, resolveProfileType(request));
        updateFirstTimeNgaLogin();
        storeUpdatedDeviceToken(response, request);
        reEncryptAccountNumbers(response, request);
        // Unlike initAndLogin there is no onErrorComplete here: a failed key exchange is logged by
        // doOnError and fails this Single.
        return Single.fromObservable(getSessionToken()).subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.foreground()).doOnError(throwable -> logNgaInitError(throwable)).map(result -> returnResponse(response, result));
    }

    /**
     * The customer type is set on the dataManager before anything else is stored. The profile goes
     * either to the listener's store or into the dataManager data model as both object and JSON, never
     * both.
     */
    private void storeLoginProfile(LoginResponse profileData, String customerType) {
        dataManager.select(customerType);
        appConfigStore.saveLoginResponse(profileData);
        // Applies the rule-based timeout and grace time on every stored login.
        configureSessionTimeouts();
        String profileJson = gson.toJson(profileData);
        if (loginListener.isActive()) {
            loginListener.onLoginSuccess(profileData);
        } else {
            dataManager.getStore().put("ProfileData", profileData);
            dataManager.getStore().put("ProfileDataString", profileJson);
        }

        if (RuleUtils.isFeatureRuleEnable("isFlashEnabled", featureConfig)) {
            dataManager.getStore().put("popupFlag", Boolean.TRUE);
        }
        if (RuleUtils.isFeatureRuleEnable("isCFCAIDChange", featureConfig)) {
            dataManager.getStore().put("esign_identityCode", profileData.getEsignIdentityCode());
        }
        // Embargo flags are copied only for TID_CUSTOMER profiles while the embargo check is
        // enabled.
        if (accountService.isEmbargoCheckEnabled() && customerType != null && customerType.contentEquals("TID_CUSTOMER")) {
            storeEmbargoFlags(profileData.isEmbargoPeriodFlag(), profileData.isMultiFactorAuthenticatorEmbargoFlag());
        }
        if (RuleUtils.isFeatureRuleEnable("isTransmitEmbargoPNAuth", featureConfig)) {
            storeOldDeviceFlags(profileData.isOldDeviceEnrollmentFlag(), profileData.isOldDeviceWithEmbargoPeriodFlag());
        }
        // The kill-switch flag is stored as the text true or false.
        if (RuleUtils.isFeatureRuleEnable("isEvnoRenEnabled", featureConfig)) {
            if (profileData.isKillSwitchFlag()) {
                keyValueStore.storeItem("SECURITY_SWITCH_SERVER_INDICATOR", "true");
            } else {
                keyValueStore.storeItem("SECURITY_SWITCH_SERVER_INDICATOR", "false");
            }
        }
        // CCSID is read back later by updatePushToken, loginWithSsoToken and prepareLogin; an
        // empty customer id keeps the old value.
        if (!TextUtils.isEmpty(profileData.getCustomerID())) {
            keyValueStore.storeItem("CCSID", profileData.getCustomerID());
        }
        markElderlyModePopupShown();
        setCrashlyticsUserProfile(profileData);
        updateCustomerSegment(profileData);
        moveInterdictedLoginFlag();
        storeGbaOnlyFlag(profileData);
        // standinAuthorizationCode is put on every call, null included.
        dataManager.getStore().put("standinAuthorizationCode", profileData.getStandinAuthorizationCode());

        // Turns on log pushing to the server once a profile is stored.
        setPushLogs(true);
    }


    private static final String DEEPLINK_APP_NAME_ROOT_KEY = "partnerAuthDeepLinkAppname";
    /**
     * Keys under which addDigipassParams sends the sequence number and the token serial number.
     */
    private static final String DP_SEQ_NUM = "DP_SEQ_NUM";
    private static final String DP_TSN = "DP_TSN";
    private static final String CONSUMER_APPNAME_KEY = "consumerAppName";
    private static final String CFCA_ENABLED_FOR_CVV = "isCFCAKeyboardEnabledForCvv";
    private static final String CFCA_ENABLED_FOR_LOGIN ="isCFCAKeyboardEnabledForLogin";

    /**
     * Builds the parameters for the QR code authentication call.
     */
    private Map<String, String> buildEvleRixParams(String qrUserId, String qrContent, String staticToken,
                                                  String dynamicToken, String signedValue, String timeStamp) {
        Map<String, String> params = buildDeviceParams();
        // Values land positionally: authenticateQrScan's challenge becomes qrUserId, contentCfrSn
        // qrContent, contentTxnsUniqueKey the static token, token the dynamic token, sourceApp the
        // signed value and forceUpdate the timestamp.
        params.put("qrUserId", qrUserId);
        params.put("deviceBindStaticToken", staticToken);
        params.put("deviceBindDynamicToken", dynamicToken);
        params.put("qrSignedValue", signedValue);
        params.put("qrTimeStamp", timeStamp);
        params.put("qrContent", qrContent);
        params.put("screenName", "gmob_qr_authenticate");
        // The dataManager's deviceId is only a fallback, used when the device parameters have none or
        // an empty one.
        if (TextUtils.isEmpty(params.get("deviceId"))) {
            Object deviceId = dataManager.getSessionStore().getItem("deviceId");
            if (deviceId != null && !TextUtils.isEmpty(String.valueOf(deviceId))) {
                params.put("deviceId", String.valueOf(deviceId));
            }
        }
        Object deviceToken = dataManager.getSessionStore().getItem("deviceToken");
        // deviceToken is always present, as an empty string when the dataManager has none.
        params.put("deviceToken", deviceToken == null ? "" : String.valueOf(deviceToken));
        // Obneza values are added after the QR and device fields, into this same map.
        Map<String, String> qrParams = addDigipassParams(params);
        // A failed uniqueId read only loses dpUniqueID; the sequence fields already added stay in
        // the map.
        try {
            qrParams.put("dpUniqueID", secureStorage.getString("uniqueId"));
        } catch (SecureStorageSDKException e) {
            Logger2.error("QR auth SecureStorageSDKException while adding dp uniqueID " + e.getMessage());
        } catch (Exception e) {
            Logger2.error("QR auth Generic Exception while adding dp uniqueID " + e.getMessage());
        }
        return qrParams;
    }

    /**
     * flatMap step of loginWithOtp: stores the profile as CUSTOMER and marks NGA logged in before
     * the key exchange. A failed exchange is logged and fails the Single; a successful one emits
     * the login response.
     */
    private SingleSource initAfterCustomerLogin(LoginResponse loginResponse) throws Throwable {
        storeLoginProfile(loginResponse, "CUSTOMER");
        onCustomerLoggedIn();
        return Single.fromObservable(getSessionToken())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .doOnError(e -> logNgaInitErrorAlt(e))
                .map(result -> returnResponseOnResult(loginResponse, result));
    }

    /**
     * Adds the Obneza sequence number and token serial number read from secure storage.
     */
    private Map<String, String> addDigipassParams(Map<String, String> params) {
        try {
            byte[] dynamicVector = secureStorage.getBytes("dynamicVector");
            KeyPair2 properties = ObnezaCrypto.getProperties(secureStorage.getBytes("staticVector"), dynamicVector);
            // The sequence number is a byte, and Byte.toString keeps the sign, so a stored 0x85 is
            // sent as -123.
            Logger2.debug("storeRetrievedDeviceId,DP_SEQ_NUM: " + (int) properties.getSequenceNumber());
            Logger2.debug("storeRetrievedDeviceId,DP_TSN : " + properties.getTsn());
            params.put(DP_SEQ_NUM, Byte.toString(properties.getSequenceNumber()));
            params.put(DP_TSN, properties.getTsn());
        } catch (SecureStorageSDKException e) {
            // Only SecureStorageSDKException is caught; any other exception from storage or the
            // crypto helper reaches the caller.
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Lean form for activateAccount, without device params. The event key goes in only when a PIN
     * was entered, while the fek field is added either way.
     */
    private Map<String, String> buildActivateNowParams2(ActivateNowRequest activateNowRequest) {
        Map<String, String> params = new HashMap<>();
        params.put("isThick", "true");
        params.put("deviceType", "android");
        params.put("tandcShownInRegistration", "Y");
        params.put("screenName", "gmob_reg_init");
        if (!TextUtils.isEmpty(activateNowRequest.getChangeATMPin())) {
            params.put(activateNowRequest.getEiName(), activateNowRequest.isSkip() ? "skipActivation" : "activateNow");
        }
        params.put(activateNowRequest.getFekName(), activateNowRequest.getFek());
        return params;
    }

    /**
     * Consent response handler: a success with code 0000 marks NGA logged in and stores the
     * profile as CUSTOMER; the wrapper is returned either way.
     */
    private ApiResponseWrapper onNgaLoginResult(ApiResponseWrapper result) throws Throwable {
        if (((LoginResponse) result.getResponseData()).getStatus().equals("success")
                && ((LoginResponse) result.getResponseData()).getErrorCode().equals("0000")) {
            accountService.setNgaLoggedIn(true);
            Logger2.debug("result====" + result);
            storeLoginProfile((LoginResponse) result.getResponseData(), "CUSTOMER");
        }
        return result;
    }

    private void onNgaLoginSubscribe(Disposable disposable) throws Throwable {
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_NGA_E2E", "TRANSMIT_NGA_E2E_STARTED",
                TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_NGA_E2E", "NGA E2E Started", "", ""));
    }

    /**
     * Marks the elderly-mode popup as shown once elderly mode was chosen.
     */
    private void markElderlyModePopupShown() {
        if (isElderlyModeClicked()) {
            dataManager.getPreferences().putItem("isShownElderlyModePopup", Boolean.TRUE);
        }
    }

    /**
     * Combines the user inputs and data from previous api calls and creates a HashMap for Registration Api Call
     *
     * @param userAvailabilityRequest object containing data to make the request
     * @return HashMap<String, String>
     */
    private Map<String, String> buildRegistrationParams(UserAvailabilityRequest userAvailabilityRequest) {
        Map<String, String> registrationParameters = new HashMap<>();
        registrationParameters.put("isThick", "true");
        registrationParameters.put("m63RetailFlow", "true");
        registrationParameters.put("deviceType", "android");

        try {
            registrationParameters.put("screenName", "gmob_reg_createUserId");
            registrationParameters.put(userAvailabilityRequest.getEiName(), "saveuseridpwd");
            registrationParameters.put("tandcShownInRegistration", "Y");
            if (!TextUtils.isEmpty(userAvailabilityRequest.getFek())) {
                registrationParameters.put(userAvailabilityRequest.getFekName(), userAvailabilityRequest.getFek());
            }

            registrationParameters.put("USERID", userAvailabilityRequest.getUserId());
            // The password goes upper-cased and encrypted when encryption is required, else as
            // typed.
            if (isEncryptionRequired()) {
                registrationParameters.put("PASSWORD", securityManager.encryptFieldData(userAvailabilityRequest.getPassword().toUpperCase(), context));
            } else {
                registrationParameters.put("PASSWORD", userAvailabilityRequest.getPassword());
            }
            registrationParameters.put("isEnrollEStatement", userAvailabilityRequest.isEnrollStatement() ? "Y" : "N");

            // CFCA encryption for login
            if (RuleUtils.isFeatureRuleEnable(CFCA_ENABLED_FOR_LOGIN, featureConfig)) {
                // The three cfca values are added only when all are non-empty.
                registrationParameters = addCfcaParams(registrationParameters, userAvailabilityRequest.getCfcaEncryptedClientRandomNo(), userAvailabilityRequest.getCfcaHSMKeyIndex(), userAvailabilityRequest.getCfcaControlFlowId());
            }


        } catch (Exception e) {
        }
        // Any exception above ends building early, and the keys put before it are returned.
        return registrationParameters;
    }

    /**
     * getLoginResponse's success hook: saves the customer id read by getCustomerId, then stores
     * the profile as CUSTOMER.
     */
    private void storeCustomerId(LoginResponse loginResponse) throws Throwable {
        keyValueStore.storeItem("CustomerId", loginResponse.getCustomerID());
        storeLoginProfile(loginResponse, "CUSTOMER");
    }

    /**
     * Startup preference values and other data after performing NGA login using Credentials
     */
    private void onLoginComplete(SignOnRequest request) throws Throwable {
        // Password transform and encrypted user name come first, then bind status and push token,
        // then the end marker.
        startMasFlow(request, MASFlowType.LOGIN);
        storeDeviceBindStatus();
        attachPushToken(request);
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_NGA_E2E",
                "TRANSMIT_NGA_E2E_ENDED",
                TransmitErrorUtils.buildLogLineWithExtras(
                        "TRANSMIT_NGA_E2E",
                        "NGA E2E Ended","",""));
    }

    private void storeEmbargoFlags(boolean embargo, boolean embargoMfaRequired) {
        dataManager.getPreferences().putItem("embargo", embargo);
        dataManager.getPreferences().putItem("embargoMfaRequired", embargoMfaRequired);
    }

    /**
     * Adds the root detection flag from the dataManager, defaulting to "N".
     */
    private Map<String, String> addRootDetectionFlag(Map<String, String> params) {
        try {
            StorageSession dataManager = this.dataManager;
            if (dataManager != null && dataManager.getSessionStore() != null) {
                // Only a non-empty String counts as a value; anything else becomes "N". When the
                // dataManager or its store is null, the key is left out entirely.
                params.put("isHardwareRooted",
                        dataManager.getSessionStore().getItem("isHardwareRooted") instanceof String
                        && !TextUtils.isEmpty((String) dataManager.getSessionStore().getItem("isHardwareRooted"))
                        ? (String) dataManager.getSessionStore().getItem("isHardwareRooted") : "N");
            }
        } catch (Exception e) {
            // Any failure while reading the dataManager item also reports "N".
            params.put("isHardwareRooted", "N");
            Logger2.error("Something went wrong with root detection dataManager item");
        }
        return params;
    }

    private static void onCredentialInitError(Throwable e) throws Throwable {
        Logger2.debug("Post Login NGA Init failed " + e.getMessage());
    }

    private static void onNgaInitError(Throwable e) throws Throwable {
        Logger2.debug("Post Login NGA Init failed " + e.getMessage());
    }

    private void storeOldDeviceFlags(boolean oldDeviceEnrollment, boolean oldDeviceWithEmbargoPeriod) {
        dataManager.getPreferences().putItem("oldDeviceEnrollmentFlag", oldDeviceEnrollment);
        dataManager.getPreferences().putItem("oldDeviceWithEmbargoPeriodFlag", oldDeviceWithEmbargoPeriod);
    }

    /**
     * Last token confirmed as UPDATED by the server, or empty when none; attachPushToken compares
     * it with the current token.
     */
    private String getUpdatedDeviceToken() {
        return (String) securedPreference.retrieveString("TransmitUpdateDeviceToken", "").blockingGet();
    }

    private static LoginResponse onCredentialInitResult(LoginResponse loginResponse, ApiResponseWrapper result) throws Throwable {
        return loginResponse;
    }

    private static LoginResponse onNgaInitResult(LoginResponse loginResponse, ApiResponseWrapper result) throws Throwable {
        return loginResponse;
    }

    private void updateCustomerSegment(LoginResponse loginResponse) {
        // The staff flag counts only when it equals Y, ignoring case; a null flag counts as false.
        featureConfig.updateCustomerSegment(loginResponse.getStaffIndFlag() != null && loginResponse.getStaffIndFlag().equalsIgnoreCase("Y"),
                loginResponse.getCustomerSegment(), loginResponse.getSubSegment());
    }

    /**
     * flatMap step of completeLoginFlow: saves the customer id, stores the profile by sign-on
     * type, saves a confirmed push token, runs the first-login and account-number steps, then does
     * a key exchange whose failure is logged and fails the Single.
     */
    private SingleSource initAfterCredentialLogin(SignOnRequest request, LoginResponse loginResponse) throws Throwable {
        keyValueStore.storeItem("CustomerId", loginResponse.getCustomerID());
        storeLoginProfile(loginResponse, resolveProfileType(request));
        storeUpdatedDeviceToken(loginResponse, request);
        updatePostLoginState(loginResponse, request);
        return Single.fromObservable(getSessionToken())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .doOnError(e -> onCredentialInitError(e))
                .map(result -> onCredentialInitResult(loginResponse, result));
    }

    /**
     * flatMap step of loginWithToken; same steps as initAfterCredentialLogin except that it marks
     * NGA logged in and does not save the customer id.
     */
    private SingleSource initAfterNgaLogin(SignOnRequest request, LoginResponse loginResponse) throws Throwable {
        storeLoginProfile(loginResponse, resolveProfileType(request));
        onCustomerLoggedIn();
        storeUpdatedDeviceToken(loginResponse, request);
        updatePostLoginState(loginResponse, request);
        return Single.fromObservable(getSessionToken())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .doOnError(e -> onNgaInitError(e))
                .map(result -> onNgaInitResult(loginResponse, result));
    }

    /**
     * Applies the dataManager timeouts from the rules, falling back to the defaults in milliseconds.
     */
    private void configureSessionTimeouts() {
        // Defaults are 300000 ms for the timeout and 40000 ms for the grace time; a rule value
        // such as 600000 replaces the timeout default.
        long keepAliveTime = featureConfig.getIntRule("customerKeepaliveTime") != null ? featureConfig.getIntRule("customerKeepaliveTime").intValue() : 120000L;
        long timeout = featureConfig.getIntRule("customerTimeout") != null ? featureConfig.getIntRule("customerTimeout").intValue() : 300000L;
        long graceTime = featureConfig.getIntRule("sessionExtensionGraceTime") != null ? featureConfig.getIntRule("sessionExtensionGraceTime").intValue() : 40000L;
        dataManager.updateRange(timeout, graceTime);
    }

    private void addConsumerAppName(Map<String, String> params) {
        // With the rule on, the deep-link app name from the session store is sent, or an empty
        // string when absent.
        if (RuleUtils.isFeatureRuleEnable("isPassInConsumerAppNameEnabled", featureConfig)) {
            Object appName = dataManager.getSessionStore().getItem(DEEPLINK_APP_NAME_ROOT_KEY);
            params.put(CONSUMER_APPNAME_KEY, String.valueOf(appName == null ? "" : appName));
        }
    }

    /**
     * Availability form: PASSWORD is sent empty and isEnrollEStatement as Y. The event goes under
     * _eventId when the cash-PIN config is Boolean true, otherwise under the request's eiName.
     */
    private Map<String, String> buildUserAvailabilityParams(UserAvailabilityRequest userAvailabilityRequest) {
        Map<String, String> params = new HashMap<>();
        params.put("isThick", "true");
        params.put("m63RetailFlow", "true");
        params.put("deviceType", "android");
        try {
            params.put("screenName", "gmob_reg_checkAvailability");
            if (featureConfig.getRule("userRegistration", "isCashpinSupported") instanceof Boolean
                    && (Boolean) featureConfig.getRule("userRegistration", "isCashpinSupported")) {
                params.put("_eventId", "checkAvailability");
            } else {
                params.put(userAvailabilityRequest.getEiName(), "checkAvailability");
            }
            params.put("tandcShownInRegistration", "Y");
            if (!TextUtils.isEmpty(userAvailabilityRequest.getFek())) {
                params.put(userAvailabilityRequest.getFekName(), userAvailabilityRequest.getFek());
            }
            params.put("USERID", userAvailabilityRequest.getUserId());
            params.put("PASSWORD", "");
            params.put("isEnrollEStatement", "Y");
        } catch (Exception e) {}
        return params;
    }

    /**
     * flatMap adapter after clearAll: the cleared flag is dropped and the customer session is
     * opened.
     */
    private SingleSource enrollAfterLogin(LoginResponse loginResponse, Boolean result) throws Throwable {
        return openCustomerSession(loginResponse);
    }

    private static NGAUserRegistrationResponse toRegistrationResponse(ApiResponseWrapper result) throws Throwable {
        Logger2.debug("result====" + result);
        return (NGAUserRegistrationResponse) result.getResponseData();
    }

    private void storeGbaOnlyFlag(LoginResponse loginResponse) {
        // Stores 1 for a GBA-only customer, else 0.
        keyValueStore.storeItem("isGBAOnlyCustomer", Integer.valueOf(isGbaOnlyLogin(loginResponse) ? 1 : 0));
    }

    /**
     * Reports whether an auto-auth token exists on this device and whether the native auto-auth
     * switch is on; a non-Boolean config value throws ClassCastException to the caller.
     */
    private Map<String, String> addAutoAuthFlags(Map<String, String> registrationParameters) {

        AutoAuthDBHelper autoAuthDBHelper;
        autoAuthDBHelper = new AutoAuthDBHelper(context);

        String autoAuthToken = autoAuthDBHelper.getAutoAuthToken();
        if (autoAuthToken != null && !TextUtils.isEmpty(autoAuthToken)) {
            registrationParameters.put("isAAEnrolledOnCurrentDevice", "Y");
        } else {
            registrationParameters.put("isAAEnrolledOnCurrentDevice", "N");
        }

        if ((featureConfig.getRule("autoAuthentication", "isAutoAuthEnabled") != null) ?
                ((Boolean) featureConfig.getRule("autoAuthentication", "isAutoAuthEnabled")).booleanValue() : false) {
            registrationParameters.put("isAutoAuthNativeEnabled", "Y");
        } else {
            registrationParameters.put("isAutoAuthNativeEnabled", "N");
        }

        return registrationParameters;
    }

    /**
     * Combines the user inputs and data from previous api calls and creates a HashMap for ValidateCard Api Call
     *
     * @param validateCardRequest object containing data to make the request
     * @return HashMap<String, String>
     */
    private Map<String, String> buildCardValidationParams(ValidateCardRequest validateCardRequest) {
        Map<String, String> regsiterParas = buildDeviceParams();
        String cardNumber = validateCardRequest.getCardNumber();
        String cvvNumber = validateCardRequest.getCvvNumber();
        String idNumber = validateCardRequest.getmNationalId(); // Equivalent with NATIONAL ID API field
        String dateOfBirth = validateCardRequest.getDateOfBirth();
        String pin = validateCardRequest.getPin();
        String expDate = validateCardRequest.getExpDate();
        String AUSaccountNo = validateCardRequest.getAccountNo();
        String idNumberCode = validateCardRequest.getCardIcn();
        // The field group key is taken only when the request lists registration user fields.
        String fieldGroupKey = (validateCardRequest.getRegUserFields() != null && !validateCardRequest.getRegUserFields().isEmpty()) ? validateCardRequest.getmFieldGroupKey() : null;
        List<GetCardInfoResponse.RegUserFields> regUserFieldsList = validateCardRequest.getRegUserFields();
        boolean isDebitCard = false;
        if (regUserFieldsList != null) {
            // Encrypts the values whose server field carries encryption support Y. A DEBIT card
            // type on any group sets isDebitCard, which later decides where the PIN goes.
            for (GetCardInfoResponse.RegUserFields regUserFields : validateCardRequest.getRegUserFields()) {
                if (!TextUtils.isEmpty(regUserFields.getCardTypeIdentifier()) && regUserFields.getCardTypeIdentifier().equalsIgnoreCase("DEBIT")) {
                    isDebitCard = true;
                }
                for (GetCardInfoResponse.RegFields regFields : regUserFields.getRegFields()) {
                    // CARDNO and DOB are encrypted whenever the field says so; the other fields
                    // only when isEncryptionRequired is true as well.
                    if (regFields.getFieldKey().equalsIgnoreCase("CARDNO") && regFields.getIsEncryptionSupported().equals("Y")) {
                        cardNumber = securityManager.encryptFieldData(cardNumber, context);
                    } else if (regFields.getFieldKey().equalsIgnoreCase("CVV") && regFields.getIsEncryptionSupported().equals("Y")) {
                        if (isEncryptionRequired()) {
                            if (!TextUtils.isEmpty(cvvNumber)) {
                                cvvNumber = textFieldMaskUtils.encryptableNumericFieldPadding(cvvNumber, 'F', 16);
                            }
                            cvvNumber = securityManager.encryptNumericFieldData(cvvNumber, context);
                        }
                    } else if (regFields.getFieldKey().equalsIgnoreCase("CVV2") && regFields.getIsEncryptionSupported().equals("Y")) {
                        if (isEncryptionRequired()) {
                            if (!TextUtils.isEmpty(cvvNumber)) {
                                cvvNumber = textFieldMaskUtils.encryptableNumericFieldPadding(cvvNumber, 'F', 16);
                            }
                            cvvNumber = securityManager.encryptNumericFieldData(cvvNumber, context);
                        }
                    } else if (regFields.getFieldKey().equalsIgnoreCase("EXPDATE") && regFields.getIsEncryptionSupported().equals("Y")) {
                        if (isEncryptionRequired()) {
                            if (!TextUtils.isEmpty(expDate)) {
                                expDate = textFieldMaskUtils.encryptableNumericFieldPadding(expDate, 'F', 16);
                            }
                            expDate = securityManager.encryptNumericFieldData(expDate, context);
                        }
                    } else if (regFields.getFieldKey().equalsIgnoreCase("DOB") && regFields.getIsEncryptionSupported().equals("Y")) {
                        dateOfBirth = securityManager.encryptFieldData(dateOfBirth, context);
                    } else if (regFields.getFieldKey().equalsIgnoreCase("PIN") && regFields.getIsEncryptionSupported().equals("Y")) {

                        if (isEncryptionRequired()) {
                            if (deviceBinding.isEnabled()) {
                                String paddedPayload = CertEncryptionUtil.buildPaddedPayload(pin);
                                String encryptedPin = securityManager.encryptNumericFieldData(paddedPayload, context) + "#" + "v2";
                                pin = encryptedPin;
                            } else {
                                if (!TextUtils.isEmpty(pin)) {
                                    pin = textFieldMaskUtils.encryptableNumericFieldPadding(pin, 'F', 16);
                                }
                                pin = securityManager.encryptNumericFieldData(pin, context);
                            }
                        }

                    } else if (regFields.getFieldKey().equalsIgnoreCase("ACCOUNTNUMBER") && regFields.getIsEncryptionSupported().equals("Y")) {
                        if (isEncryptionRequired()) {
                            if (!TextUtils.isEmpty(AUSaccountNo)) {
                                AUSaccountNo = textFieldMaskUtils.encryptableNumericFieldPadding(AUSaccountNo, 'F', 16);
                            }
                            AUSaccountNo = securityManager.encryptNumericFieldData(AUSaccountNo, context);
                        }
                    } else if (TextUtils.equals(regFields.getFieldName(), "IDNUMBER") && TextUtils.equals(regFields.getIsEncryptionSupported(), "Y")) {
                        // IDNUMBER is matched by field name rather than key, and its padding
                        // happens even when encryption is not required.
                        if (!TextUtils.isEmpty(idNumberCode)) {
                            idNumberCode = textFieldMaskUtils.encryptableNumericFieldPadding(idNumberCode, 'F', 16);
                        }
                        if (isEncryptionRequired()) {
                            idNumberCode = securityManager.encryptNumericFieldData(idNumberCode, context);
                        }
                    } else if (regFields.getFieldKey().equalsIgnoreCase("NATIONALID") && regFields.getIsEncryptionSupported().equals("Y")) {
                        if (isEncryptionRequired()) {
                            if (!TextUtils.isEmpty(idNumber)) {
                                idNumber = textFieldMaskUtils.encryptableNumericFieldPadding(idNumber, 'F', 16);
                            }
                            idNumber = securityManager.encryptNumericFieldData(idNumber, context);
                        }
                    }
                }
            }
        }

        // Combine all encrypted and non encrypted key value pairs
        regsiterParas.put("isThick", "true");
        regsiterParas.put("m63RetailFlow", "true");
        regsiterParas.put("deviceType", "android");
        regsiterParas.put("tandcShownInRegistration", "Y");
        regsiterParas.put("screenName", "gmob_reg_accDetailsValidate");

        // EMEA with an existing user sends CARDNO, pre-login mode, expiry and birth date by name;
        // TW chooses regField_5 for the cash-PIN plan group and regField_1 otherwise; other
        // regions use regField_1 and regField_2.
        if (getRegion("HK").equals("EMEA") && !validateCardRequest.isNewUser()) {
            regsiterParas.put("CARDNO", cardNumber);
            regsiterParas.put("CAFlowMode", "PreLoginFlow");
            if (!TextUtils.isEmpty(expDate)) {
                regsiterParas.put("EXPDATE", expDate);
            }
            if (!TextUtils.isEmpty(dateOfBirth)) {
                regsiterParas.put("DOB", dateOfBirth);
            }
        } else if (getRegion("HK").equals("TW")) {
            if ("PLAN with Cash PIN".equalsIgnoreCase(fieldGroupKey)) {
                regsiterParas.put("regField_5", cardNumber);
            } else {
                regsiterParas.put("regField_1", cardNumber);
            }
        } else {
            regsiterParas.put("regField_1", cardNumber);
            if (!TextUtils.isEmpty(expDate)) {
                regsiterParas.put("regField_2", expDate);
            }
        }
        // Credit card: TW fills regField_3, 2, 4 and 6 with CVV, expiry, national id and PIN;
        // other regions put the CVV in regField_2 and then the birth date, or if that is empty the
        // ID number code, in regField_3.
        if (validateCardRequest.isCreditCard()) {
            if (getRegion("HK").equals("TW")) {
                if (!TextUtils.isEmpty(cvvNumber)) {
                    regsiterParas.put("regField_3", cvvNumber);
                }
                if (!TextUtils.isEmpty(expDate)) {
                    regsiterParas.put("regField_2", expDate);
                }
                if (!TextUtils.isEmpty(idNumber)) {
                    regsiterParas.put("regField_4", idNumber);
                }
                if (!TextUtils.isEmpty(pin)) {
                    regsiterParas.put("regField_6", pin);
                }
            } else {
                if (!TextUtils.isEmpty(cvvNumber)) {
                    regsiterParas.put("regField_2", cvvNumber);
                    addEncryptedCvv(cvvNumber, validateCardRequest, regsiterParas);
                }
                if (!TextUtils.isEmpty(dateOfBirth)) {
                    regsiterParas.put("regField_3", dateOfBirth);
                } else if (!TextUtils.isEmpty(idNumberCode)) {
                    regsiterParas.put("regField_3", idNumberCode);
                }
            }
        }
        // CFCA encryption for cvv
        if (RuleUtils.isFeatureRuleEnable(CFCA_ENABLED_FOR_CVV, featureConfig)
                && !TextUtils.isEmpty(validateCardRequest.getControlFlowId())
                && !TextUtils.isEmpty(validateCardRequest.getEncryptedClientRandomNumber())) {

            regsiterParas.put("controlFlowId", validateCardRequest.getControlFlowId());
            regsiterParas.put("encryptedClientRandomNumber", validateCardRequest.getEncryptedClientRandomNumber());
        }
        // Debit card: the PIN goes to regField_4 when a DEBIT group was seen, else to regField_2
        // with the optional second encryption layer.
        if (validateCardRequest.isDebitCard()) {
            if (!TextUtils.isEmpty(pin)) {
                if (isDebitCard) {
                    regsiterParas.put("regField_4", pin);
                } else {
                    regsiterParas.put("regField_2", pin);
                    addEncryptedCvv(pin, validateCardRequest, regsiterParas);
                }

            }
        }
        // Put after the others, so a non-empty account number takes regField_2 over a CVV, expiry
        // or PIN placed there earlier.
        if (!TextUtils.isEmpty(AUSaccountNo)) {
            regsiterParas.put("regField_2", AUSaccountNo);
        }
        // EMEA sets activateCard and picks crdaInputValidation or continue by user; TW uses
        // _eventId; other regions use the request's eiName key.
        if (getRegion("HK").equals("EMEA")) {
            regsiterParas.put("activateCard", "Y");
            if (!validateCardRequest.isNewUser()) {
                regsiterParas.put("_eventId", "crdaInputValidation");
            } else {
                regsiterParas.put("iar-regSelList", "CITICARD");
                regsiterParas.put("_eventId", "continue");
            }
        } else if (getRegion("HK").equals("TW")) {
            regsiterParas.put("_eventId", "continue");
        } else {
            regsiterParas.put(validateCardRequest.getEiName(), "continue");
        }

        // The field group key is sent as the registration selection only for TW
        if (getRegion("HK").equals("TW") && !TextUtils.isEmpty(fieldGroupKey)) {
            regsiterParas.put("iar-regSelList", fieldGroupKey);
        }
        if (!TextUtils.isEmpty(validateCardRequest.getFek())) {
            regsiterParas.put(validateCardRequest.getFekName(), validateCardRequest.getFek());
        }
        if (RuleUtils.isFeatureRuleEnable("highBlockCardStatusSupported", featureConfig)) {
            regsiterParas.put("highBlockCodeSupported", "Y");
        }

        return regsiterParas;
    }

    /**
     * Logs a Transmit authenticate error and maps a policy rejection caused by a missing
     * screen lock to its own error.
     */
    private SingleSource<AuthResponse> mapAuthenticateError(Throwable throwable) throws Throwable {
        if (throwable instanceof IdentityServiceError) {
            IdentityServiceError identityError = (IdentityServiceError) throwable;
            TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_AUTHENTICATE", "TRANSMIT_AUTHENTICATE_ERROR",
                    TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_AUTHENTICATE", "Transmit authenticate error",
                            identityError.getErrorCode().toString(), identityError.getMessage()));
            if (identityError.getErrorCode() == ObdeVikErrorCode.PolicyRejection) {
                if (isScreenLockNotEnabled(identityError)) {
                    return Single.error(new ModuleException("SCREEN_LOCK_NOT_ENABLED"));
                }
                return Single.error(throwable);
            }
        }
        return Single.error(throwable);
    }

    private static PartnerAuthResponse passPartnerAuthResponse(PartnerAuthResponse partnerAuthResponse) throws Throwable {
        return partnerAuthResponse;
    }

    /**
     * This method will store the updated device token preference when an
     * updating a previously registered device using Passed Credential Based Login.
     *
     * @param loginResponse Transmit login response
     * @param request       User Login request
     */
    private void storeUpdatedDeviceToken(LoginResponse loginResponse, SignOnRequest request) {

        // Store the new token to the preferences if the new token is generated successfully
        if (accountService.isDeviceTokenUpdateSupported() && TextUtils.equals("UPDATED", loginResponse.getPushNotificationTokenStatus())) {
            securedPreference.storeItem("TransmitUpdateDeviceToken", request.getPushNotificationToken());

        }
    }

    /**
     * Copies the pending deep drop extras into the parameters when deep drop is active.
     */
    private Map<String, String> addIxteNexParams(Map<String, String> params) {
        if (authFlowManager.isEnabled() && authFlowManager.hasPendingData()) {
            BaseBundle extras = authFlowManager.getPendingData().arguments;
            if (extras != null) {
                // Each extra is read with getString, which returns null for a non-String value;
                // the callers' null filters remove those entries afterwards.
                for (String key : extras.keySet()) {
                    params.put(key, extras.getString(key));
                }
            }
        }
        return params;
    }

    private static final String PARTNER_AUTH_DEEPLINK_CLIENT_ID = "partnerAuthDeepLinkClientId";
    private static final String PARTNER_AUTH_DEEPLINK_STATE = "partnerAuthDeepLinkState";
    private static final String PARTNER_AUTH_DEEPLINK_BIZ_TOKEN = "partnerAuthDeepLinkBizToken";
    private static final String GBA_ONLY = "GBA_ONLY";
    private static final String ID_VERIFICATION_STATUS = "idVerificationStatus";

    /**
     * Token verification request with the token reference number and the deep-link function code;
     * used by resendVerification.
     */
    private ApiRequestEnvelope<FlashGeneralRequest> createDeepLinkTokenVerifyRequest(String tokenReferenceNumber) {
        FlashGeneralRequest request = new FlashGeneralRequest("idBasedRegFUIP", "deepLinkTokenVerify",
                "/GMP/REST/globalMobile/api/uris.jws/v1/customerReferenceDataManagement/reference/byTokenReferenceNumber");
        FlashGeneralRequest.RequestParam param = new FlashGeneralRequest.RequestParam();
        param.setTokenReferenceNumber(tokenReferenceNumber);
        param.setFunctionCode(Constants.FunctionCode.DEEPLINK_TOKEN_VERIFY);
        request.setReqParam(param);
        return createRequest(request);
    }

    /**
     * getConfigSnapshot's success hook: adds the NONE modality to the identity service's map and
     * saves it with the profile's ids.
     */
    private void applyNoneModality(LoginResponse loginResponse, AuthResponse transmitSignResponse) throws Throwable {
        HashMap<String, Boolean> modality = accountService.getModality();
        modality.put(Modality.NONE.getJwtName(), true);
        saveModality(loginResponse, modality);
    }

    private LoginResponse processLoginResponse(String sub_svc_code, LoginResponse response) throws Throwable {
        // Same decision as handleEnhancedLoginResponse: three transaction ids are turned into a
        // plain success and CONCURRENTLOGINERROR is stored too, all as CUSTOMER.
        decryptResponseFields(response);
        loginListener.onLoginError(response, sub_svc_code);
        if (response != null && response.getStatus().equals("success") && (response.getTransID().equals("enhancedTouchidMigration")
                || response.getTransID().equals("termsAndConditions") || response.getTransID().equals("tempPasswordReset"))) {
            response.setErrorCode("0000");
            response.setErrorMsg("");
            storeLoginProfile(response, "CUSTOMER");
        } else if (response != null && ((response.getStatus().equals("success") && response.getErrorCode().equals("0000")) || TextUtils.equals(response.getTransID(), "CONCURRENTLOGINERROR"))) {
            storeLoginProfile(response, "CUSTOMER");
        }
        return response;
    }

    /**
     * An exception in the first block is logged and swallowed. If reading "uniqueId" throws,
     * "obneZaBinary" has already been added without "dpUniqueID". "enabledObnezaBinary" needs
     * the config value to be the Boolean false; a missing or non-Boolean value skips it.
     */
    private Map<String, String> addObnezaParams(Map<String, String> parameters) {
        try {
            if (featureConfig.isEnabled("isObneZaEnable")) {
                parameters.put("obneZaBinary", "true");
                parameters.put("dpUniqueID", secureStorage.getString("uniqueId"));
            }
        } catch (Exception e) {
            Logger2.error("Error while adding dp uniqueID " + e.getMessage());
        }
        Object isDigispfDisable = featureConfig.getConfig("prelogin", "isObnezaDisable");
        if (isDigispfDisable instanceof Boolean && !(Boolean) isDigispfDisable) {
            if (featureConfig.isEnabled("isObnezaEnable_M1_2020")) {
                parameters.put("enabledObnezaBinary", "true");
            }
        }
        return parameters;
    }

    /**
     * Clearing the flag afterwards makes a second call on the same response do nothing, so the two
     * fields are decrypted at most once.
     */
    private void decryptResponseFields(LoginResponse loginResponse) {
        if (loginResponse != null && loginResponse.isEncryptionApplicable()) {
            if (!TextUtils.isEmpty(loginResponse.getEsignIdentityType())) {
                loginResponse.setEsignIdentityType(securityManager.decryptActPass(loginResponse.getEsignIdentityType()));
            }
            if (!TextUtils.isEmpty(loginResponse.getStaffIndFlag())) {
                loginResponse.setStaffIndFlag(securityManager.decryptActPass(loginResponse.getStaffIndFlag()));
            }
            loginResponse.setEncryptionApplicable(false); // as these fields are decrypted, we can disable here.
        }
    }

    /**
     * Used by checkDeviceRegistration; same mapping as mapAuthenticateError.
     */
    private SingleSource handleAuthenticateError(Throwable throwable) throws Throwable {
        if (throwable instanceof IdentityServiceError) {
            IdentityServiceError error = (IdentityServiceError) throwable;
            TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_AUTHENTICATE", "TRANSMIT_AUTHENTICATE_ERROR",
                    TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_AUTHENTICATE", "Transmit authenticate error",
                            error.getErrorCode().toString(), error.getMessage()));
            if (error.getErrorCode() == ObdeVikErrorCode.PolicyRejection) {
                if (isScreenLockNotEnabled(error)) {
                    return Single.error(new ModuleException("SCREEN_LOCK_NOT_ENABLED"));
                }
                return Single.error(throwable);
            }
        }
        return Single.error(throwable);
    }


    private void handleReenrollResult(String ticketId, String flowType, Map<String, Object> userVerifiedResponse, io.reactivex.rxjava3.functions.Consumer<TransmitSignException> retry, String isReenrolled) {
        // Y runs transmitSign again with the same arguments; any other result posts an error
        // popup, reenrollFailed or SCREEN_LOCK_NOT_ENABLED, to the same callback.
        if ("Y".equals(isReenrolled)) {
            transmitSign(ticketId, flowType, userVerifiedResponse, retry);
        } else {
            TransmitSignException exception = new TransmitSignException(TransmitSignException.Status.EOTError, "reenrollFailed");
            if (TextUtils.equals(isReenrolled, "SCREEN_LOCK_NOT_ENABLED")) {
                exception.errorCode = isReenrolled;
            }
            TransmitErrorUtils.postTransmitErrorPopup(ticketId, exception, retry);
        }
    }

    /**
     * Stores Y when either QR bind token is non-empty, else N.
     */
    private void storeDeviceBindStatus() {
        QRScanLoginDBHelper qrScanLoginDBHelper = QRScanLoginDBHelper.getDBHelper(context);
        String dynamicToken = qrScanLoginDBHelper.getDynamicToken();
        String staticToken = qrScanLoginDBHelper.getStaticToken();
        if (TextUtils.isEmpty(dynamicToken) && TextUtils.isEmpty(staticToken)) {
            keyValueStore.storeItem("isDeviceBindTokenExisting", "N");
        } else {
            keyValueStore.storeItem("isDeviceBindTokenExisting", "Y");
        }
    }

    private Map<String, String> addIdBasedSignonFlag(Map<String, String> params) {
        // addLoginFlag is consumed: it is deleted whenever the flash or pre-login activation
        // switch is on, whether or not it held Y, so only one sign-on form sees it.
        if (flashManager.isFlashEnabled() || featureConfig.isActive("isPreloginCCActivationEnabled")) {
            Object addLoginFlagObj = dataManager.getStore().get("addLoginFlag");
            if (addLoginFlagObj instanceof String) {
                String isIdBasedSignon = (String) addLoginFlagObj;
                if ("Y".equals(isIdBasedSignon)) {
                    params.put("isIdBasedSignon", "Y");
                }
            }
            dataManager.getStore().deleteItem("addLoginFlag");
        }
        return params;
    }

    private boolean isBiometricReenrollEnabled() {
        // Both the prelogin config Boolean and the feature flag must be true; a missing or
        // non-Boolean config value counts as false.
        Object biometricObj = featureConfig.getConfig("prelogin", "EnableBiometricreenrollment");
        Boolean biometricBool = false;
        if (biometricObj instanceof Boolean) {
            biometricBool = (Boolean) biometricObj;
        }
        Boolean featureBioEnable = featureConfig.getFlag("Biometricreenrollment", "EnableBiometricreenrollment");
        return biometricBool && featureBioEnable;
    }

    private SingleSource checkDeviceRegistration(LoginResponse loginResponse, Boolean isEnabled) throws Throwable {
        // Binds the device with prefix plus customer id and the NONE modality; authenticate errors
        // are mapped by handleAuthenticateError.
        String deviceID = accountService.getDevicePrefix() +
                loginResponse.getCustomerID();
        final com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest consentRequest = new com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest(deviceID, Modality.NONE);
        return accountService.bindDevice(consentRequest)
                .onErrorResumeNext(throwable -> handleAuthenticateError(throwable));
    }

    private void handleSetupFailure(com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest consentRequest, Throwable throwable) throws Throwable {
        saveOblavoJwtDetails(consentRequest, throwable);
    }

    private CompletableSource initiateIdVerification() {
        // Only writes the INITIATE marker when verification is needed or pending; completes at
        // once either way.
        if ((accountService.needsIdVerification() || accountService.isIdVerificationPending())
                && dataManager != null && dataManager.getStore() != null) {
            dataManager.getStore().put(ID_VERIFICATION_STATUS, "INITIATE");
        }
        return Completable.complete();
    }

    private Map<String, String> addPartnerAuthParams(Map<String, String> params) {
        // Reads a static flag of PartnerAuthFragment; missing deep-link values are sent as empty
        // strings, and isPartnerAuthFlow is N when the flag is off.
        if (PartnerAuthFragment.isPartnerAuthActive) {
            Object clientIdobj = dataManager.getStore().get(PARTNER_AUTH_DEEPLINK_CLIENT_ID);
            Object stateobj = dataManager.getStore().get(PARTNER_AUTH_DEEPLINK_STATE);
            Object bizTokenobj = dataManager.getStore().get(PARTNER_AUTH_DEEPLINK_BIZ_TOKEN);
            addConsumerAppName(params);
            if (clientIdobj == null) clientIdobj = "";
            if (stateobj == null) stateobj = "";
            if (bizTokenobj == null) bizTokenobj = "";
            params.put("isPartnerAuthFlow", "Y");
            params.put("partnerAuthState", String.valueOf(stateobj));
            params.put("partnerAuthBizToken", String.valueOf(bizTokenobj));
            params.put("partnerAuthClientId", String.valueOf(clientIdobj));

        } else {
            params.put("isPartnerAuthFlow", "N");
        }
        return params;
    }

    private boolean isElderlyModeClicked() {
        boolean isElderlyMode = false;
        // Elderly mode counts only with the rule on and a Boolean setting; any other value gives
        // false.
        if (RuleUtils.isFeatureRuleEnable("elderlyModeLogin", featureConfig) &&
                dataManager.getSettings().get("ElderlyModeClicked") instanceof Boolean) {
            isElderlyMode = (Boolean) dataManager.getSettings().get("ElderlyModeClicked");
        }
        return isElderlyMode;
    }

    private SingleSource handleVeldeNorSuccess(TokenRequest tokenRequest, ContentScreen screen, ApiResponseWrapperAlt getHMACResponse) throws Throwable {
        // Second step of initiateIdentityFlow: logs a success event, puts the HMAC on the token
        // request, fills session data, moves PUSH_AUTH_STATE from FETCH_HMAC to START_AUTH, stores
        // the request text, stamps VERIFY_PUSH and submits. A missing wrapper part gives
        // EOTError/getHMACError.
        if (getHMACResponse != null && getHMACResponse.getResponse() != null && getHMACResponse.getResponseData() != null) {
            fetchEventHistory(ServicingEventHistoryRequest.createVeldeNorEventRequest(true,
                    "SUCCESS", PerfTracker.join("FETCHHMAC_PUSH_SUCCESS", PerfTracker.truncate(tokenRequest.getTicketId(), 50)),
                    "FETCHHMAC_PUSH", PerfTracker.getValue("FETCHHMAC_PUSH"), PerfTracker.getElapsedTime("FETCHHMAC_PUSH")));

            TransmitSignResponse transmitSignResponse = (TransmitSignResponse) getHMACResponse.getResponseData();
            tokenRequest.setHmac(transmitSignResponse.getTransactionAuthenticationToken());
            TransmitErrorUtils.fillTmxSessionData(dataManager, analyticsTracker, tokenRequest, screen);
            Logger2.debug(transmitSignResponse.getTransactionAuthenticationReferenceId());
            keyValueStore.storeItem("PUSH_AUTH_STATE", "START_AUTH");
            keyValueStore.storeItem("TRANSMIT_PUSH_TMX", tokenRequest.toString());
            PerfTracker.putTimestamp("VERIFY_PUSH", LoginContext.currentDateTime());
            return accountService.submitRequest(tokenRequest);
        }
        return Single.error(new TransmitSignException(TransmitSignException.Status.EOTError, "getHMACError"));
    }

    private void applyFingerprintModality(LoginResponse loginResponse, AuthResponse transmitSignResponse) throws Throwable {
        // Adds both FINGERPRINT and NONE modalities, so saveModality also removes the legacy
        // fingerprint token.
        HashMap<String, Boolean> modality = accountService.getModality();
        modality.put(Modality.FINGERPRINT.getJwtName(), true);
        modality.put(Modality.NONE.getJwtName(), true);
        saveModality(loginResponse, modality);
    }

    private void updateFirstTimeNgaLogin() {
        // The first call stores 1 and reports FirstTimeNgaLoginStatus=true; later calls see 1 and
        // report false. A stored value other than 1, such as 2, is treated as first time and reset
        // to 1.
        Integer firstTimeNgaLoginObj = keyValueStore.retrieveInteger("isFristTimeNgaLogin", 0).blockingGet();
        if (firstTimeNgaLoginObj == 1) {
            dataManager.getStore().put("FirstTimeNgaLoginStatus", false);
        } else {
            keyValueStore.storeItem("isFristTimeNgaLogin", 1);
            dataManager.getStore().put("FirstTimeNgaLoginStatus", true);
        }
    }

    private void addChecksums(Map<String, String> parameters, String socketTripleDesEnc) {
        if (securityManager != null) {
            // Both keys must be present with non-empty values; the two checksums are added
            // together or not at all.
            if (parameters != null && parameters.containsKey("username")
                    && parameters.containsKey("password")) {
                String username = parameters.get("username");
                String password = parameters.get("password");
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                    Map<String, String> csMap = new HashMap<>();
                    csMap.put("csFromNative", securityManager.getMessageChecksum(context, username, password, com.renvetro.mobile.framework.security.utils.Constants.CheckSumImplType.RAW));
                    csMap.put("necsFromNative", securityManager.getMessageChecksum(context, username, socketTripleDesEnc, com.renvetro.mobile.framework.security.utils.Constants.CheckSumImplType.RAW));
                    parameters.putAll(csMap);
                }
            }
        }
    }


    private boolean isDeviceCheckPassed() {
        String deviceCheckResult = apiConfig.getSecureToken(context);
        // True only for the exact token text yes.
        if (deviceCheckResult.equals("yes")) {
            return true;
        }
        return false;
    }

    private LoginResponse handleTidLoginSuccess(LoginResponse response) throws Throwable {
        // getCurrentLogin's converter: a success notifies the listener and stores TID_CUSTOMER.
        if (response != null && response.getStatus().equals("success") && response.getErrorCode().equals("0000")) {
            loginListener.onLoginError(response, "");
            storeLoginProfile(response, "TID_CUSTOMER");
        }
        return response;
    }

    private SingleSource handleTransmitAuthError(LoginResponse loginResponse, Throwable throwable) throws Throwable {
        // Broader mapping than mapAuthenticateError: UserCanceled also saves the NONE modality
        // before failing with defaultUserCancel, other non-policy identity errors become
        // genericError, and an ERROR_422 with proxy code idVerificationRequired becomes that
        // ApplicationException.
        if (throwable instanceof IdentityServiceError) {
            IdentityServiceError error = (IdentityServiceError) throwable;
            TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_AUTHENTICATE", "TRANSMIT_AUTHENTICATE_ERROR",
                    TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_AUTHENTICATE", "Transmit authenticate error",
                            error.getErrorCode().toString(), error.getMessage()));
            if (error.getErrorCode() == ObdeVikErrorCode.UserCanceled) {
                HashMap<String, Boolean> modality = accountService.getModality();
                modality.put(Modality.NONE.getJwtName(), true);
                saveModality(loginResponse, modality);
                return Single.error(new ModuleException("defaultUserCancel"));

            } else if (error.getErrorCode() == ObdeVikErrorCode.PolicyRejection) {
                if (isScreenLockNotEnabled(error)) {
                    return Single.error(new ModuleException("SCREEN_LOCK_NOT_ENABLED"));
                }
                return Single.error(throwable);
            } else {
                return Single.error(new ModuleException("genericError"));
            }
        } else if (throwable instanceof ApplicationException) {
            BaseException jsonError = (ApplicationException) throwable;
            String errorCode = jsonError.getCode();
            JsonObject proxyJsonError = jsonError.getProxyErrorJson();
            if (proxyJsonError != null) {
                JsonElement jsonElement = proxyJsonError.get("code");
                if (jsonElement != null && TextUtils.equals(errorCode, "ERROR_422")) {
                    if (TextUtils.equals(jsonElement.getAsString(), "idVerificationRequired")) {
                        return Single.error(new ApplicationException("idVerificationRequired"));
                    }
                }
            }
        }

        return Single.error(throwable);
    }

    private void updateUserFlag(boolean transmitPNEnrolled) {
        // Blocks for the cached identity, sets the push enrolment flag and saves without waiting.
        com.renvetro.mobile.pt3.services.identity.model.CustomerProfile cachedIdentity = (com.renvetro.mobile.pt3.services.identity.model.CustomerProfile) securityPolicy.getIdentity().blockingGet();
        cachedIdentity.setTransmitPnEnrolled(transmitPNEnrolled);
        securityPolicy.saveIdentity(cachedIdentity).subscribe();
    }

    private Map<String, String> addDeviceToken(Map<String, String> params) {
        // Adds the device token from settings only when present.
        if (dataManager.getSettings().get("deviceToken") != null) {
            params.put("deviceToken", String.valueOf(dataManager.getSettings().get("deviceToken")));
        }
        return params;
    }

    private boolean isGbaOnlyLogin(LoginResponse loginResponse) {
        // Needs the linkage rule and the GBA_ONLY indicator, compared ignoring case.
        return isGbaLinkageSupported() && GBA_ONLY.equalsIgnoreCase(loginResponse.getGbaCustomerHoldingNonGbaAccountIndicator());
    }

    private LoginResponse processTidLoginResponse(String sub_svc_code, LoginResponse response) throws Throwable {
        // Same decision as processLoginResponse but stored as TID_CUSTOMER; prepareLogin runs it
        // for its storing side effects.
        decryptResponseFields(response);
        loginListener.onLoginError(response, sub_svc_code);
        if (response != null && response.getStatus().equals("success") && (response.getTransID().equals("enhancedTouchidMigration")
                || response.getTransID().equals("termsAndConditions") || response.getTransID().equals("tempPasswordReset"))) {
            response.setErrorCode("0000");
            response.setErrorMsg("");
            storeLoginProfile(response, "TID_CUSTOMER");
        } else if (response != null && ((response.getStatus().equals("success") && response.getErrorCode().equals("0000")) || TextUtils.equals(response.getTransID(), "CONCURRENTLOGINERROR"))) {
            storeLoginProfile(response, "TID_CUSTOMER");
        }
        return response;
    }

    private static ObservableSource logErrorAndContinue(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        return Observable.empty();
    }

    private void moveInterdictedLoginFlag() {
        // Moves a Boolean isInterdictedLogin from settings into the store; the settings entry is
        // deleted in every case.
        Object isInterdictedLoginObj = dataManager.getSettings().get("isInterdictedLogin");
        if (isInterdictedLoginObj instanceof Boolean) {
            dataManager.getStore().put("isInterdictedLogin", isInterdictedLoginObj);
        }
        dataManager.getSettings().deleteItem("isInterdictedLogin");
    }

    private Map<String, String> addQrScanParams(Map<String, String> parameters) {
        QRScanLoginDBHelper qrScanLoginDBHelper = QRScanLoginDBHelper.getDBHelper(context);
        String dynamicToken = qrScanLoginDBHelper.getDynamicToken();
        String staticToken = qrScanLoginDBHelper.getStaticToken();
        Object qrContentObj = dataManager.getStore().get("qr_scan_content");
        Logger2.debug("TestL --dynamicToken:" + !TextUtils.isEmpty(dynamicToken));
        Logger2.debug("TestL --staticToken:" + !TextUtils.isEmpty(staticToken));
        Logger2.debug("TestL --isEvleRixFlow:" + QRScanAuthenticateFragment.fragmentVisible);
        Logger2.debug("TestL --qrContent:" + qrContentObj);
        // Y when either bind token exists. With no token and the QR fragment visible the stored QR
        // content is sent, and String.valueOf turns absent content into the text null.
        if ((dynamicToken != null && !TextUtils.isEmpty(dynamicToken)) || (staticToken != null && !TextUtils.isEmpty(staticToken))) {
            parameters.put("isDeviceBindTokenExisting", "Y");

        } else {
            parameters.put("isDeviceBindTokenExisting", "N");

            if (QRScanAuthenticateFragment.fragmentVisible) {
                parameters.put("qrContent", String.valueOf(qrContentObj));
            }
        }
        if (QRScanAuthenticateFragment.fragmentVisible) {
            parameters.put("isEvleRixFlow", "Y");
        } else {
            parameters.put("isEvleRixFlow", "N");
        }
        return parameters;
    }

    private boolean isGbaLinkageSupported() {
        return RuleUtils.isFeatureRuleEnable("isGbaAccountLinkageSupported", featureConfig);
    }

    private void performFingerprintLogin(String ticketID, String socketTripleDesEnc, boolean isReLogin, String binding, String direction,
                                         ApiCallbackObserver callback, ApiResponseWrapper getHMACResponse) throws Throwable {
        // Only a response whose success flag is true sends the fingerprint login; otherwise no
        // request is made and the callback gets no event.
        if (getHMACResponse != null && getHMACResponse.getResponse() != null && getHMACResponse.getResponse().getSuccess()) {
            Call<LoginResponse> request = authenticationService.fingerPrintLogin(buildTouchIdLoginParams(ticketID, socketTripleDesEnc, isReLogin, binding, direction));
            requestHandler.fetchWithCallback(request, "gmob_signonauthenticate", callback);
        }
    }

    private SingleSource<Boolean> handlePushTokenError(Throwable throwable) throws Throwable {
        // Logs the masked device token with the message and re-emits the same error.
        TransmitErrorUtils.logTransmitError(perfLogger, "SET_PUSH_TOKEN", "SET_PUSH_TOKEN_ENDED",
                PerfTracker.join(TransmitErrorUtils.maskNumber(GlobalConstants.device_token),
                        throwable.getMessage()));
        return Single.error(throwable);
    }

    private void saveModality(LoginResponse loginResponse, HashMap<String, Boolean> modality) {
        // A FINGERPRINT entry removes the legacy token; the cached profile then takes the user id,
        // customer id, modality and migrated=true, and the save runs without waiting.
        if (loginResponse != null && modality != null) {
            if (modality.containsKey(Modality.FINGERPRINT.getJwtName())) {
                deleteAndroidFingerprintToken();
            }
            com.renvetro.mobile.pt3.services.identity.model.CustomerProfile customerProfile = (com.renvetro.mobile.pt3.services.identity.model.CustomerProfile) securityPolicy.getIdentity().blockingGet();
            customerProfile.setUserId(loginResponse.getActiveUserId());
            customerProfile.setCustomerId(loginResponse.getCustomerID());
            customerProfile.setModality(modality);
            customerProfile.setMigratedStatus(true);
            securityPolicy.saveIdentity(customerProfile).subscribe();
        }
    }

    private static ApiResponseWrapper passThroughLoginResult(ApiResponseWrapper loginResponse) throws Throwable {
        return loginResponse;
    }

    private SingleSource<AuthResponse> onPushTokenSet(Boolean succeeded) throws Throwable {
        // After the token is set, updatePushToken registers it with the identity service.
        TransmitErrorUtils.logTransmitError(perfLogger, "SET_PUSH_TOKEN", "SET_PUSH_TOKEN_ENDED", TransmitErrorUtils.maskNumber(GlobalConstants.device_token));
        return updatePushToken();
    }

    private boolean isCustomerSession() {
        // True only when the store exists and its user type is CUSTOMER, ignoring case.
        return dataManager.getStore() != null && !TextUtils.isEmpty(dataManager.getStore().getUserType()) && dataManager.getStore().getUserType().equalsIgnoreCase("CUSTOMER");
    }

    private static ApiResponseWrapper passThroughAuthResult(ApiResponseWrapper pushTokenSetResponse) throws Throwable {
        return pushTokenSetResponse;
    }

    private static void logPushTokenSuccess(AuthResponse veldeNorResponse) throws Throwable {
        Logger2.debug("Successfully token is pushed to Transmit");
    }

    private boolean isCsFromNativeEnabled() {
        boolean enabled = false;
        if (featureConfig != null) {
            enabled = RuleUtils.isFeatureRuleEnable("csFromNative", featureConfig);
        }
        return enabled;
    }

    private static AccountOpeningResponse passThroughAccountOpening(AccountOpeningResponse response) throws Throwable {
        return response;
    }

    private static void logPushTokenFailure(Throwable throwable) throws Throwable {
        Logger2.debug("Push token or authenticate failed");
    }

    private boolean isEncryptionRequired() {
        try {
            // A missing value or any exception gives true; only a present value defers to
            // isEnabled.
            Object value = featureConfig.getValue("isEncryptionRequired");
            return value != null ? (boolean) featureConfig.isEnabled("isEncryptionRequired") : true;
        } catch (Exception e) {
            //default value, in case the flag can't be read.
            return true;
        }
    }

    private static AnnouncementResponseModel logAnnouncementContent(AnnouncementResponseModel announcementResponse) throws Throwable {
        if (announcementResponse != null) {
            Logger2.debug("AnnouncementContent", "loadAnnouncementContent:" + announcementResponse);
        }
        return announcementResponse;
    }

    private static ActivateNowResponse logActivateNowResponse(ActivateNowResponse activateNowResponse) throws Throwable {
        if (activateNowResponse != null && activateNowResponse.getStatus().equals("success") && activateNowResponse.getErrorCode().equals("0000")) {
            Logger2.info(activateNowResponse.toString());
        }
        return activateNowResponse;
    }

    private static CreateServerRandomNumberResponse passThroughRandomNumber(CreateServerRandomNumberResponse createServerRandomNumberResponse) throws Throwable {
        return createServerRandomNumberResponse;
    }

    private static UserRegistrationResponse logUserRegistrationResponse(UserRegistrationResponse userRegistrationResponse) throws Throwable {
        if (userRegistrationResponse != null) {
            Logger2.info(userRegistrationResponse.toString());
        }
        return userRegistrationResponse;
    }

    private Single<AuthResponse> submitSignAuthRequest(final String transactionAuthenticationToken, final String ticketId, final String flowType, final String transactionDetails) {
        // Sends the device id, the flow type as both flow and sub-function, the HMAC, ticket id
        // and details; onErrorResumeNext(Single::error) re-emits the same error.
        final TransactionRequest tokenRequest = new TransactionRequest(accountService.getDeviceId(), false);
        tokenRequest.setFlowType(flowType);
        tokenRequest.setSubFunctionCode(flowType);
        tokenRequest.setHmac(transactionAuthenticationToken);
        tokenRequest.setTicketId(ticketId);
        tokenRequest.setTransactionDetails(transactionDetails);
        return accountService.submitRequest(tokenRequest).onErrorResumeNext(Single::error);
    }

    private LoginResponse handleCustomerLoginSuccess(LoginResponse response) throws Throwable {
        if (response != null && TextUtils.equals(response.getStatus(), "success") && TextUtils.equals(response.getErrorCode(), "0000")) {
            storeLoginProfile(response, "CUSTOMER");
        }
        return response;
    }

    private ObservableSource<GetCardInfoResponse> fetchCardInfo(String subFunctionCode, GetCardInfoRequest getCardInfoRequest, InitResponse initResponseFromE2E) throws Throwable {
        // The first argument is the URL segment chosen by getCardInfo, CRD/crda or REG.
        return requestHandler.fetchWithKey(authenticationService.getCardInfo(subFunctionCode, buildCardInfoParams(getCardInfoRequest)), "gmob_reg_screen");
    }

    private static SingleSource mapSaveJwtError(Throwable throwable) throws Throwable {
        return Single.error(new TransmitSignException(TransmitSignException.Status.EOTError, "saveJWTError"));
    }

    private String loginStartTime;

    public String getCustomerId() {
        // Blocks on the store and gives an empty string when unset.
        return (String) keyValueStore.retrieveString("CustomerId", "").blockingGet();
    }

    @Override
    public void refreshLogin(final boolean fingerPrintBinding, final LoginResponse fingerBindData, final io.reactivex.rxjava3.functions.Consumer<LoginResponse> onSuccessAction, final io.reactivex.rxjava3.functions.Consumer<Throwable> onFailureAction, io.reactivex.rxjava3.functions.Action onCompleteAction) {
        // Each success passes through handleSuccessfulLogin before onSuccessAction sees it.
        ApiCallbackObserver interdictionObserver = interdictionForClassWithConverter(
                disposables, onSuccessAction, onFailureAction, onCompleteAction,
                interdicted -> handleSuccessfulLogin(fingerPrintBinding, interdicted), LoginResponse.class);
        Call<LoginResponse> apiService = authenticationService.concurrentLogin(buildTerminateSessionParams(fingerBindData));
        requestHandler.enqueue(apiService, "gmob_signonauthenticate", interdictionObserver);

    }


    private void enableFingerprintModality(LoginResponse responseData, AuthResponse it) throws Throwable {
        HashMap<String, Boolean> modality = accountService.getModality();
        modality.put(Modality.FINGERPRINT.getJwtName(), Boolean.TRUE);
        saveModality(responseData, modality);
    }

    private static void logCardInfoError(Throwable it) throws Throwable {
        Logger2.error("Error occurred while fetching card info: " + it.getMessage());
    }

    /**
     * Callback-style pattern shared by the methods below: wrap the three consumers in an
     * interdiction observer typed for the response, build the envelope, and enqueue the Call under
     * a screen key.
     */
    @Override
    public void retrievePartyAccessToken(CMRetrievePartyAccessTokenRequest request, io.reactivex.rxjava3.functions.Consumer<ApiResponseWrapper<CMRetrievePartyAccessTokenResponse>> onSuccessAction, io.reactivex.rxjava3.functions.Consumer<Throwable> onFailureAction, io.reactivex.rxjava3.functions.Action onCompleteAction) {
        ApiCallbackObserver interdictionObserver = interdictionForTypeDefault(disposables, onSuccessAction, onFailureAction, onCompleteAction, new TypeToken<ApiResponseWrapper<CMRetrievePartyAccessTokenResponse>>() {
        }.getType());

        Call<ApiResponseWrapper<CMRetrievePartyAccessTokenResponse>> apiService = ngaAuthService.makePingFederation(createRequest(request));
        requestHandler.enqueue(apiService, "fraudAuthToken", interdictionObserver);

    }

    @Override
    public void authenticateCard(CardAuthenticationRequest request, io.reactivex.rxjava3.functions.Consumer<ApiResponseWrapper<CardAuthenticationResponse>> onSuccessAction, io.reactivex.rxjava3.functions.Consumer<Throwable> onFailureAction, io.reactivex.rxjava3.functions.Action onCompleteAction) {
        ApiCallbackObserver interdictionObserver = interdictionForTypeDefault(disposables, onSuccessAction, onFailureAction, onCompleteAction, new TypeToken<ApiResponseWrapper<CardAuthenticationResponse>>() {
        }.getType());

        Call<ApiResponseWrapper<CardAuthenticationResponse>> apiService = cardActiveService.verifyCardDetail(createRequest(request));
        requestHandler.enqueue(apiService, "cardAuthenticationNGA", interdictionObserver);
    }

    @Override
    public void sendFlashGeneral(FlashGeneralRequest request, io.reactivex.rxjava3.functions.Consumer<ApiResponseWrapper<FlashGeneralResponse>> onSuccessAction, io.reactivex.rxjava3.functions.Consumer<Throwable> onFailureAction, io.reactivex.rxjava3.functions.Action onCompleteAction) {
        ApiCallbackObserver interdictionObserver = interdictionForTypeDefault(disposables, onSuccessAction, onFailureAction, onCompleteAction, new TypeToken<ApiResponseWrapper<FlashGeneralResponse>>() {
        }.getType());
        // With MAS supported for OTHERS the V2 register endpoint is used; both branches run under
        // the request's screen name.
        if (biometricChecker.isSupported(MASFlowType.OTHERS)) {
            Call<ApiResponseWrapper<FlashGeneralResponse>> apiService = flashService.flashUserRegisterV2(createRequest(request));
            requestHandler.enqueue(apiService, request.getScreenName(), interdictionObserver);
        } else {
            Call<ApiResponseWrapper<FlashGeneralResponse>> apiService = flashService.flashUserRegister(createRequest(request));
            requestHandler.enqueue(apiService, request.getScreenName(), interdictionObserver);
        }
    }

    private Single<AuthResponse> fetchAccountState(boolean bindFlag) {
        // Binds with the given flag; success stamps ngaDeviceKey and bind errors go through
        // handleTransmitBindError.
        return this.accountService.bind(bindFlag, "").doOnSuccess(it -> storeSessionKey(it)).onErrorResumeNext(it -> handleTransmitBindError(it));
    }

    private void storeDeviceBindStatusPlaceholderUnused() {
    }

    @Override
    public Observable<AccountOpeningResponse> getAccountOpeningStatus(String applicationId) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("applicationID", applicationId);
        hashMap.put("screenName", "checkApplicationId");
        Call<AccountOpeningResponse> apiService = authenticationService.accountOpening(hashMap);
        // Plain form with the application id; the map step passes each response through.
        Observable<AccountOpeningResponse> observer = requestHandler.fetchWithKey(apiService, "checkApplicationId");
        return observer.map(it -> passThroughAccountOpening(it));
    }

    @Override
    public Single<AuthResponse> refreshIdentityToken(EnrollmentConsentRequest request) {
        return accountService.refreshIdentity(request);
    }

    @Override
    public Single<AuthResponse> loadSessionState() {
        LoginResponse fpData = (LoginResponse) dataManager.getCache().get("ProfileData");
        // Four markers decide: defaultBind Y, REENROLL_REQUIRED Y, or reEnrolmentGeneric FUIP or
        // CSAP. With none of them, an unbound device binds and a bound one opens the customer
        // session with the cached profile.
        if (!((String) keyValueStore.retrieveString("defaultBind", "N").blockingGet()).equalsIgnoreCase("Y") &&
                !((String) keyValueStore.retrieveString("REENROLL_REQUIRED", "N").blockingGet()).equalsIgnoreCase("Y") &&
                !((String) keyValueStore.retrieveString("reEnrolmentGeneric", "").blockingGet()).equalsIgnoreCase("FUIP") &&
                !((String) keyValueStore.retrieveString("reEnrolmentGeneric", "").blockingGet()).equalsIgnoreCase("CSAP")) {
            if (!accountService.isBound()) {
                return fetchAccountState(false);
            }
            if (fpData == null || fpData.getCustomerID() == null) {
                return Single.error(new ModuleException("genericError"));
            }
            return openCustomerSession(fpData);
        }
        // With a marker, REENROLL_REQUIRED is reset first; a failed device check then resets the
        // session and a passed one re-enrols the NONE modality. A missing cached profile or
        // customer id gives genericError in every branch that needs it.
        keyValueStore.storeItem("REENROLL_REQUIRED", "N");
        if (!isDeviceCheckPassed()) {
            if (fpData == null || fpData.getCustomerID() == null) {
                return Single.error(new ModuleException("genericError"));
            }
            return resetSession(fpData);
        }
        if (fpData == null || fpData.getCustomerID() == null) {
            return Single.error(new ModuleException("genericError"));
        }
        return reEnrollModality(fpData);
    }

    @Override
    public Completable pushTokenAndAuthenticate() {
        return updatePushToken().ignoreElement();
    }

    private Single<AuthResponse> updatePushToken() {
        JSONObject params = new JSONObject();
        // The user id is the prefix plus CCSID, so an empty CCSID sends the prefix alone.
        final String encryptedData = accountService.getUserIdPrefix() + (String) keyValueStore.retrieveString("CCSID", "").blockingGet();
        try {
            params.put("action", TransmitRequestType.REGISTER.getCode());
        } catch (JSONException e) {
            Logger2.debug("Exception while creating param  :" + e.getMessage());
        }
        TransmitErrorUtils.logTransmitError(perfLogger, "UPDATE_PUSH_TOKEN", "UPDATE_PUSH_TOKEN_STARTED", encryptedData);
        // Failure and success each update transmitPnEnrolled on the cached identity; errors pass
        // on to the subscriber.
        return accountService.performTransmitAction(encryptedData, TransmitRequestType.UPDATE_PUSH_TOKEN.getCode(), params)
                .onErrorResumeNext(Single::error)
                .doOnError(it -> onPushTokenFailed(encryptedData, it))
                .doOnSuccess(it -> onPushTokenSuccess(it));
    }

    private ApiResponseWrapperAlt storePairedUserId(ApiResponseWrapperAlt response) throws Throwable {
        // Stores the encrypted user name as PairedUserId, which getPairedUserId returns to the
        // sign-on builders; an incomplete wrapper stores nothing.
        if (response != null && response.getResponse() != null && response.getResponse().getStatus() != null
                && response.getResponseData() != null) {
            keyValueStore.storeItem("PairedUserId", ((ScopeInitResponse) response.getResponseData()).getEncryptedUserName());
        }
        return response;
    }

    private static GetCardInfoResponse logCardInfoResponse(GetCardInfoResponse response) throws Throwable {
        if (response != null && "success".equals(response.getStatus()) && "0000".equals(response.getErrorCode())) {
            Logger2.info(response.toString());
        }
        return response;
    }

    private static PasswordReset logPasswordReset(PasswordReset reset) throws Throwable {
        if (reset != null && TextUtils.equals(reset.getStatus(), "success")
                && TextUtils.equals(reset.getErrorCode(), "0000")) {
            Logger2.info(reset.toString());
        }
        return reset;
    }

    private static TempPasswordReset logTempPasswordReset(TempPasswordReset reset) throws Throwable {
        if (reset != null && TextUtils.equals(reset.getStatus(), "success")
                && TextUtils.equals(reset.getErrorCode(), "0000")) {
            Logger2.info(reset.toString());
        }
        return reset;
    }

    @Override
    public Single<LoginResponse> getLoginResponse() {
        // The control flow id from the session store is used when it is a String, else an empty
        // string.
        Object controlFlowId = dataManager.getSessionStore().get("controlFlowId");
        final String controlFlowId2 = controlFlowId instanceof String ? (String) controlFlowId : "";
        return Single.fromObservable(accountService.completeOnlineSignOn(OnlineSignOnConfirmRequest.create(controlFlowId2))).doOnSuccess(response -> storeCustomerId(response));
    }

    @Override
    public Single<LoginResponse> loginWithToken(String token) {
        Object controlFlowIdValue = dataManager.getSessionStore().get("controlFlowId");
        String controlFlowId = controlFlowIdValue instanceof String ? (String) controlFlowIdValue : "";

        // The three feature flags are set explicitly true or false, then bind status and
        // ngaDeviceKey are recorded before signOn.
        SignOnRequest request = SignOnRequest.createSignOn(token, controlFlowId, biometricChecker.isSupported(MASFlowType.LOGIN));
        if (RuleUtils.isFeatureRuleEnable("highBlockCardStatusSupported", featureConfig)) {
            request.setHighBlockCodeSupported(true);
        } else {
            request.setHighBlockCodeSupported(false);
        }
        if (RuleUtils.isFeatureRuleEnable("isForeignExchangeSupported", featureConfig)) {
            request.setMelmeVelFCYSupported(true);
        } else {
            request.setMelmeVelFCYSupported(false);
        }
        if (RuleUtils.isFeatureRuleEnable("isNewProductSupported", featureConfig)) {
            request.setNewProductSupportedInBinaryFlag(true);
        } else {
            request.setNewProductSupportedInBinaryFlag(false);
        }

        storeDeviceBindStatus();
        storeSessionKey(request);

        return Single.fromObservable(accountService.signOn(request))
                .flatMap(response -> initAfterNgaLogin(request, response));
    }

    @Override
    public Single<AuthResponse> initiateIdentityFlow(TokenRequest tokenRequest, DisableCancellationPolicy disableCancellationPolicy, final ContentScreen observerScreen) {
        Map hashMap = new HashMap<>();
        // The ticket id, with the policy prefix trimmed, goes into a JSON object encoded with
        // Base64 flag 2 (NO_WRAP), so the text has no line breaks.
        hashMap.put("originalTicketId", TransmitErrorUtils.trimHbkSuffix(tokenRequest.getTicketId(), disableCancellationPolicy.getPrefix()));
        String encodeToString = Base64.encodeToString(this.gson.toJson(hashMap).getBytes(), 2);
        // FETCH_HMAC marks the state before the HMAC call; handleVeldeNorSuccess moves it to
        // START_AUTH.
        this.keyValueStore.storeItem("PUSH_AUTH_STATE", "FETCH_HMAC");
        PerfTracker.putTimestamp("FETCHHMAC_PUSH", LoginContext.currentDateTime());

        return performTransmitSign(createConcurrentRequest(HmacRetrieveRequest.createRetrieveHmacRequest(encodeToString, disableCancellationPolicy.getFunctionCode(), disableCancellationPolicy.getSubFunctionCode())))
                .flatMap(hmacRetrieveResponse -> handleVeldeNorSuccess(tokenRequest, observerScreen, hmacRetrieveResponse));
    }

    private SingleSource<AuthResponse> mapTransmitAuthenticateError(Throwable th) throws Throwable {
        // Non-identity errors pass unchanged; identity errors are logged and mapped to
        // defaultUserCancel, SCREEN_LOCK_NOT_ENABLED, the original error for other policy
        // rejections, or genericError.
        if (!(th instanceof IdentityServiceError)) {
            return Single.error(th);
        }
        final IdentityServiceError transmitError = (IdentityServiceError) th;
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_AUTHENTICATE", "TRANSMIT_AUTHENTICATE_ERROR",
                TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_AUTHENTICATE", "Transmit authenticate error",
                        transmitError.getErrorCode().toString(), transmitError.getMessage()));
        if (transmitError.getErrorCode() == ObdeVikErrorCode.UserCanceled) {
            return Single.error(new ModuleException("defaultUserCancel"));
        }
        if (transmitError.getErrorCode() == ObdeVikErrorCode.PolicyRejection) {
            if (isScreenLockNotEnabled(transmitError)) {
                return Single.error(new ModuleException("SCREEN_LOCK_NOT_ENABLED"));
            }
            return Single.error(th);
        }
        return Single.error(new ModuleException("genericError"));
    }

    public Single<AuthResponse> resetSession(LoginResponse loginResponse) {
        // Clears all identity-service state, then opens the customer session with the given
        // profile.
        return this.accountService.clearAll().flatMap(cleared -> enrollAfterLogin(loginResponse, cleared));
    }

    public Single<LoginResponse> performLoginFlow(final QrLoginRequest qloginrequest) {
        // Refreshes the key session, inits the identity service and runs a key exchange, each
        // failure completing instead of failing, so the QR login goes out even when they fail; the
        // password transform runs once the exchange completes.
        encryptor.refresh();

        return Completable.defer(() -> initIdentityService())
                .andThen(Completable.fromObservable(getSessionToken()).
                subscribeOn(SchedulerProvider.io()).
                observeOn(SchedulerProvider.mainThread()).onErrorComplete().doOnSubscribe(str -> onNgaE2eStarted(str))
                .doOnComplete(() -> applyRequestEncryption(qloginrequest))
                .andThen(Single.fromObservable(accountService.loginWithQr(qloginrequest)).doOnSuccess(dat -> ignoreLoginResponse(dat))));
    }

    public Single<LoginResponse> completeLoginFlow(final SignOnRequest signonrequest) {
        encryptor.refresh();

        // Same sequence for a credential sign-on; after signOn, initAfterCredentialLogin stores
        // the profile and runs another key exchange.
        return Completable.defer(() -> initIdentityService())
                .andThen(Completable.fromObservable(getSessionToken()).
                subscribeOn(SchedulerProvider.io()).
                observeOn(SchedulerProvider.mainThread()).onErrorComplete().doOnSubscribe(str -> onNgaE2eStarted(str))
                .doOnComplete(() -> applySignOnEncryption(signonrequest))
                .andThen(Single.fromObservable(accountService.signOn(signonrequest)).flatMap(login -> initAfterCredentialLogin(signonrequest, login))));
    }

    /**
     * Returns the forgot-credential route for the resolved region.
     */
    public String resolveForgotRoute(String region) {
        // getRegion maps the code first, so resolveForgotRoute("HK") gives nfuip and
        // resolveForgotRoute("UK") gives forgotuid.
        switch (getRegion(region)) {
            case "TW":
                return "forgotpwd";
            case "EMEA":
                return ("forgotuid");

            default:
                return "nfuip";
        }
    }

    private ObservableSource continuePasswordRetrieval(final Call call, InitResponse initResponse) throws Throwable {
        // Runs after confirmPasswordReset's encryptor.init() emits; the InitResponse only
        // sequences the call.
        return this.requestHandler.fetchWithKey(call, "gmob_forgotCred_pwdRetrContinue");

    }

    @Override
    public void clearSession() {
        // loggedIn is cleared first; when screenLockChecker.isEnabled() is true nothing else
        // happens.
        setFingerprintEnabled(false);

        if (screenLockChecker.isEnabled()) {
            return;
        }
        if (isBiometricReenrollEnabled()) {
            // Missing config counts are treated as 0.
            int loginCount = featureConfig.getInteger("Biometricreenrollment", "loginCount") == null ? 0 : featureConfig.getInteger("Biometricreenrollment", "loginCount");
            int displayMaxCount = featureConfig.getInteger("Biometricreenrollment", "displayMaxCount") == null ? 0 : featureConfig.getInteger("Biometricreenrollment", "displayMaxCount");
            Logger2.error("---------" + loginCount + " -- " + displayMaxCount);
            FingerprintDBHelper fingerprintDBHelper = new FingerprintDBHelper(context);
            int checkAndroidFPToken = fingerprintDBHelper.checkAndroidFPToken();
            // A stored legacy token resets the counters to login 1 and display 0, and keeps
            // loggedIn off.
            if (checkAndroidFPToken > 0) {
                keyValueStore.storeItem("reEnrollmentLoginCount", Integer.valueOf(1));
                keyValueStore.storeItem("reEnrollmentDisplayCount", Integer.valueOf(0));
                setFingerprintEnabled(false);
            } else {
                // A registered device with a FINGERPRINT modality keeps loggedIn off; otherwise
                // the counters advance.
                if (accountService != null && accountService.isRegistered()) {
                    HashMap<String, Boolean> modality = accountService.getModality();
                    if (modality != null && !modality.isEmpty() && modality.containsKey(Modality.FINGERPRINT.getJwtName())) {
                        setFingerprintEnabled(false);
                    } else {
                        updateReEnrollmentCounters(displayMaxCount, loginCount);
                    }
                } else {
                    updateReEnrollmentCounters(displayMaxCount, loginCount);
                }
            }
        }
    }

    /**
     * Counts logins and decides whether the biometric re-enrollment prompt is shown on this one.
     */
    public void updateReEnrollmentCounters(int displayMaxCount, int loginThreshold) {
        // Example with displayMaxCount 3 and loginThreshold 5: counts 1 to 4 step up with the flag
        // off, count 5 resets to 1, adds one display and sets the flag on; after three displays
        // the flag stays off. A stored count of 0 changes nothing, the flag included.
        int displayCount = (Integer) keyValueStore.retrieveInteger("reEnrollmentDisplayCount", 0).blockingGet();
        IKeyValueStore store = keyValueStore;
        Integer initialLoginCount = 1;
        int currentLoginCount = (Integer) store.retrieveInteger("reEnrollmentLoginCount", initialLoginCount).blockingGet();
        // A display max of 0 means no display limit.
        if (displayMaxCount != 0 && displayCount >= displayMaxCount) {
            setFingerprintEnabled(false);
        } else if (currentLoginCount != 0) {
            if (currentLoginCount >= loginThreshold) {
                keyValueStore.storeItem("reEnrollmentLoginCount", initialLoginCount);
                keyValueStore.storeItem("reEnrollmentDisplayCount", Integer.valueOf(displayCount + 1));
                setFingerprintEnabled(true);
            } else {
                keyValueStore.storeItem("reEnrollmentLoginCount", Integer.valueOf(currentLoginCount + 1));
                setFingerprintEnabled(false);
            }
        }
    }

    @Override
    public Observable<AtmBranchLocationResponse> fetchAtmBranchLocations(Map<String, String> map) {
        // Caller keys override device params through mergeWithDefaultParams.
        Call<AtmBranchLocationResponse> apiService = authenticationService.fetchAtmBranchLocations(mergeWithDefaultParams(map));
        return requestHandler.fetchWithKey(apiService, "getATMlocationList").map(response -> passAtmBranchLocation(response));
    }

    @Override
    public Single<LoginResponse> loginWithBiometrics() {
        // Stamps loginStartTime and cachedSecret, authenticates the current user's modality,
        // removes the legacy fingerprint token when needed, stamps ngaDeviceKey, reports a sign-on
        // error event on failure, then signs on through startTransmitLogin.
        String userId = accountService.getUserId();
        loginStartTime = LoginContext.currentDateTime();
        cachedSecret = LoginContext.currentDateTime();
        return accountService.authenticate(new ModalityRequest(userId)).doOnSuccess(it -> onFingerprintTokenReady(it))
                .doOnSuccess(it -> storeSessionKey(it))
                .doOnError(e -> reportSignonError(e))
                .flatMap(it -> startTransmitLogin(it));
    }

    @Override
    public Observable<ResponseBody> fetchDocument(CredentialsRequest CredentialsRequest) {
        ApiRequestEnvelope requestBody = createRequest(CredentialsRequest);
        // Posts the credentials request to disableCredential under the credentialsDeactivation key
        // and returns the raw body.
        Call<ResponseBody> service = authenticationService.disableCredential(requestBody);
        Observable<ResponseBody> observable = requestHandler.fetchWithKey(service, "credentialsDeactivation");
        return observable;
    }

    @Override
    public Observable<ApiResponseWrapperAlt<ScopeInitResponse>> initCredentialsUpdate(CredentialsRequest credentialsRequest) {
        ApiRequestEnvelope requestBody = createRequest(credentialsRequest);
        // Posts to scopeInitatian under credentialsUpdate; unlike initScopeAsync it does not store
        // PairedUserId.
        return requestHandler.fetchWithKey(authenticationService.scopeInitatian(requestBody), "credentialsUpdate");
    }

    @Override
    public Observable<ForgotPasswordCardInfo> getForgotPasswordCardInfo(String nricFin) {
        // The forgot route for region HK picks the URL path, and nricFin is sent as the card
        // number.
        TransmitErrorUtils.logLegacyUriError(perfLogger, resolveForgotRoute("HK") + "/flow.action", "AuthenticationManagerImpl.java", "getForgotPasswordGetCardInfo");
        Call<ForgotPasswordCardInfo> forgotPasswordCardInfo = authenticationService.getForgotPasswordCardInfo(resolveForgotRoute("HK"), buildFetchCardDetailsParams(nricFin));
        return requestHandler.fetchWithKey(forgotPasswordCardInfo, "gmob_nfuip_init").map(info -> logForgotPasswordCardInfo(info));
    }

    public Single<AuthResponse> reEnrollModality(LoginResponse response) {
        EnrollmentConsentRequest request = new EnrollmentConsentRequest(accountService.getUserIdPrefix()
                + response.getCustomerID(), Modality.NONE);
        // A refreshIdentity failure is saved through handleSetupFailure and ends the chain with
        // that error, so clearAll and authenticate run only after it succeeds. The authenticate
        // token then drives role elevation, and errors go through handleTransmitAuthError.
        return accountService.refreshIdentity(request).doOnError(e -> handleSetupFailure(request, e)).ignoreElement().andThen(accountService.clearAll().ignoreElement())
                .andThen(accountService.authenticate(new UserAuthenticationRequest(accountService.getUserIdPrefix() + response.getCustomerID(), true))
                .doOnSuccess(it -> onLoginResponseWithToken(response, it))
                .onErrorResumeNext(e -> handleTransmitAuthError(response, e)));
    }

    @Override
    public Observable<ApiResponseWrapper<LoginResponse>> submitConsentTerms(ConsentTermsRequest consentTermsRequest) {
        ApiRequestEnvelope requestBody = createRequest(consentTermsRequest);
        Call<ApiResponseWrapper<LoginResponse>> service = ngaAuthService.consentTandC(requestBody);
        // Each consent response passes through onNgaLoginResult, which stores a successful
        // profile.
        Observable<ApiResponseWrapper<LoginResponse>> observable = requestHandler.fetchWithKey(service, "consent")
                .map(result -> onNgaLoginResult(result));
        return observable;
    }


    /**
     * API call to verify the user's CVV.
     */
    @Override
    public Observable<ApiResponseWrapperAlt<CvvVerificationResponse>> verifyCvv(CvvVerificationRequest cvvRequest) {
        Call<ApiResponseWrapperAlt<CvvVerificationResponse>> call = authenticationService.cvvVerification(
                createConcurrentRequest(cvvRequest));

        Observable<ApiResponseWrapperAlt<CvvVerificationResponse>> mapV = requestHandler.fetchWithKey(call, "cvvVerification");

        return mapV.map(apiResponseWrapperAlt -> relayWrappedResponse(apiResponseWrapperAlt));
    }

    @Override
    public Observable<ApiResponseWrapperAlt<DocumentUploadModel>> uploadDocument(DocumentUploadRequestModel requestModel, String type) {
        Call<ApiResponseWrapperAlt<DocumentUploadModel>> call = mfaService.getIncomeUploadDocumentAPI(createConcurrentRequest(requestModel), type);

        Observable<ApiResponseWrapperAlt<DocumentUploadModel>> response = this.requestHandler.fetchWithKey(call, "FCOIncomeUpload");
        return response.map(new io.reactivex.rxjava3.functions.Function<ApiResponseWrapperAlt<DocumentUploadModel>, ApiResponseWrapperAlt<DocumentUploadModel>>() {
            @Override
            public ApiResponseWrapperAlt<DocumentUploadModel> apply(ApiResponseWrapperAlt<DocumentUploadModel> documentResponseWrapper) throws Exception {

                return documentResponseWrapper;
            }
        });
    }


    @Override
    public void activateNow(ActivateNowRequest activateNowRequest, io.reactivex.rxjava3.functions.Consumer<ActivateNowResponse> onSuccessAction, io.reactivex.rxjava3.functions.Consumer<Throwable> onFailureAction, io.reactivex.rxjava3.functions.Action onCompleteAction) {
        ApiCallbackObserver interdictionObserver = interdictionForClass(disposables, onSuccessAction, onFailureAction, onCompleteAction, ActivateNowResponse.class);
        // EMEA uses the CRD/crda path, others REG.
        String str = getRegion("HK").equals("EMEA") ? "CRD/crda" : "REG";
        Call<ActivateNowResponse> apiService = authenticationService.initActivateNow(str, buildActivateNowParams(activateNowRequest));
        requestHandler.enqueue(apiService, "gmob_reg_init", interdictionObserver);
    }

    @Override
    public void requestFlashGeneral(FlashGeneralRequest request, io.reactivex.rxjava3.functions.Consumer<ApiResponseWrapper<FlashGeneralResponse>> onSuccessAction, io.reactivex.rxjava3.functions.Consumer<Throwable> onFailureAction, io.reactivex.rxjava3.functions.Action onCompleteAction) {
        ApiCallbackObserver interdictionObserver = interdictionForTypeDefault(disposables, onSuccessAction, onFailureAction, onCompleteAction, new TypeToken<ApiResponseWrapper<FlashGeneralResponse>>() {
        }.getType());

        Call<ApiResponseWrapper<FlashGeneralResponse>> apiService = flashService.flashVerifyNricDobConfirmation(createRequest(request));
        requestHandler.enqueue(apiService, "customerIdAuth", interdictionObserver);
    }

    @Override
    public void createPin(CreatePinRequest createPinRequest, io.reactivex.rxjava3.functions.Consumer<ApiResponseWrapper<CreatePinResponse>> onSuccessAction, io.reactivex.rxjava3.functions.Consumer<Throwable> onFailureAction, io.reactivex.rxjava3.functions.Action onCompleteAction) {
        ApiCallbackObserver interdictionObserver = interdictionForTypeDefault(disposables, onSuccessAction, onFailureAction, onCompleteAction, new TypeToken<ApiResponseWrapper<CreatePinResponse>>() {
        }.getType());

        Call<ApiResponseWrapper<CreatePinResponse>> apiService = ngaAuthService.createATMPin(createRequest(createPinRequest));
        requestHandler.enqueue(apiService, "changePinNGAPrelogin", interdictionObserver);
    }

    private boolean loggedIn;

    @Override
    public Observable<ApiResponseWrapper<NGARegexValidationResponse>> getNgaRegexValidation() {

        // MAS support for OTHERS chooses the V2 function and nga path; the same check picks the
        // fetch below.
        NGAUserRegistrationRequest
                ngaRequest = new NGAUserRegistrationRequest("NGARegFUIP",
                biometricChecker.isSupported(MASFlowType.OTHERS) ? "credentialsValidatorV2" : "credentialsValidator",
                biometricChecker.isSupported(MASFlowType.OTHERS) ?
                        "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/security/onlineBanking/credentials/userNames/validations/nga" :
                        "/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/credentials/userNames/validations");

        NGAUserRegistrationRequest.RequestParam reqParam = new NGAUserRegistrationRequest.RequestParam();
        reqParam.setFunctionCode("Credentials_Validator");

        ngaRequest.setReqParam(reqParam);

        ApiRequestEnvelope request = createRequest(ngaRequest);

        if (biometricChecker.isSupported(MASFlowType.OTHERS))
                return requestHandler.fetchWithKey(
                        ngaAuthService.getRegexContentV2(request), ngaRequest.getScreenName()).map(response -> identityRequestResult(response));
                else
                            return requestHandler.fetchWithKey(
                            ngaAuthService.getRegexContent(request), ngaRequest.getScreenName()).map(response -> identityRequestOutcome(response));
    }

    public void setPushLogs(boolean enable) {
        perfLogger.pushLogsToServer(enable);
    }

    @Override
    public Observable<ApiResponseWrapper<SubmitDocumentsModel>> submitDocuments(SubmitDocumentsRequestModel requestBody, String screenName) {
        ApiRequestEnvelope requestWrapper = createRequest(requestBody);
        return requestHandler.fetchWithKey(mfaService.getDocumentSubmitAPI(requestWrapper, screenName), "FCOIncomeUploadSubmit").map(response -> identityBaseRequest(response));
    }

    @Override
    public Observable<ApiResponseWrapperAlt<FxRateResponse>> getFxRate(FxRateRequest request) {
        Call call = authenticationService.fxRateInq(createConcurrentRequest(request));
        return requestHandler.fetchWithKey(call, "fxRate")
                .map(response -> passWrappedResponse((ApiResponseWrapperAlt) response));
    }

    @Override
    public void cancelPending(io.reactivex.rxjava3.functions.Consumer<Throwable> onError) {
        // Without a cached profile nothing is sent and onError is not called. With one, a
        // bind-verify request runs and its token drives role elevation.
        LoginResponse identity = (LoginResponse) dataManager.getCache().get("ProfileData");

        if (identity != null) {
            accountService.postIdentityRequest(new BindVerifyRequest(accountService.getUserIdPrefix() +
                    identity.getCustomerID(), true)).subscribe(response -> onLoginResponseWithToken(identity, response), onError);
        }
    }

    @Override
    public void loginWithIdentityToken(ControlFlowRequest request, final io.reactivex.rxjava3.functions.Consumer<ApiResponseWrapper<IdentityServiceTokenResponse>> onSuccess,
                                       io.reactivex.rxjava3.functions.Consumer<Throwable> onError, io.reactivex.rxjava3.functions.Action onCompleted) {

        final Type type = new TypeToken<ApiResponseWrapper<IdentityServiceTokenResponse>>() {
        }.getType();

        ApiCallbackObserver interdiction = interdictionForTypeDefault(disposables, onSuccess, onError, onCompleted, type);

        requestHandler.enqueue(cardActiveService.verifyCardPin(createRequest(request)), "transmitAPINValidation", interdiction);
    }

    @Override
    public Observable<ApiResponseWrapperAlt<CreateServerRandomNumberResponse>> createServerRandomNumber(request.ApiRequest requestBody) {
        final Observable<ApiResponseWrapperAlt<CreateServerRandomNumberResponse>> observable =
                requestHandler.fetchWithKey(randomNoService.getRandomNumber(createConcurrentRequest(requestBody)), requestBody.getScreenName())
        .map(response -> returnWrappedResponse(response));

       return observable;
    }

    public String getRegion(String region) {

        String regionMap;
        // BH, UK, RU, AE and PL map to EMEA, TW to TW, anything else to APAC; HK, passed across
        // this class, gives APAC. A null code throws NullPointerException from the switch.
        switch (region) {
            case "BH":
                regionMap = "EMEA";
                break;
            case "UK":
                regionMap = "EMEA";
                break;
            case "RU":
                regionMap = "EMEA";
                break;
            case "AE":
                regionMap = "EMEA";
                break;
            case "PL":
                regionMap = "EMEA";
                break;
            case "TW":
                regionMap = "TW";
                break;
            default:
                regionMap = "APAC";
                break;

        }

        return regionMap;

    }


    @Override
    public Observable<ApiResponseWrapper> sendFlashGeneralRequest(FlashGeneralRequest flashGeneralRequest) {
        ApiRequestEnvelope request = createRequest(flashGeneralRequest);
        return requestHandler.fetchWithKey(flashService.flashUserIdAvailable(request), flashGeneralRequest.getScreenName())
                .map(response -> passThroughLoginResult((ApiResponseWrapper) response));
    }

    @Override
    public void submitUserRegistration(CardVerificationRequest cardVerificationRequest, final io.reactivex.rxjava3.functions.Consumer<NGAUserRegistrationResponse> onSuccess, io.reactivex.rxjava3.functions.Consumer<Throwable> onError, io.reactivex.rxjava3.functions.Action onCompleted) {
        final Type type = new TypeToken<NGAUserRegistrationResponse>() {}.getType();

        ApiCallbackObserver interdiction = interdictionForTypeDefault(disposables, onSuccess, onError, onCompleted, type);

        requestHandler.enqueue(ngaAuthService.verifyCardDetailForKS(createRequest(cardVerificationRequest)), "retrieveCrdDetails", interdiction);
    }

    @Override
    public Observable<ApiResponseWrapper> resendVerification(String refId) {
        Observable<ApiResponseWrapper> observable = requestHandler.fetchWithKey(flashService.flashVerifyToken(createDeepLinkTokenVerifyRequest(refId)), "deepLinkTokenVerify").map(response -> passThroughAuthResult(response));

        return observable;
    }

    public String getPairedUserId() {
        String encryptedUserId = (String) keyValueStore.retrieveString("PairedUserId", "").blockingGet();
        // Logs the paired id at debug level on every read.
        Logger2.debug("HK - Set encrypted user id (paired) ==" + encryptedUserId);
        return encryptedUserId;
    }

    public void setFingerprintEnabled(boolean value) {
        // loggedIn is read by hasPendingLogin; a value only sticks when biometric re-enrolment is
        // enabled, otherwise it is forced false.
        loggedIn = false;
        if (isBiometricReenrollEnabled()) {
            loggedIn = value;
        }
    }

    @Override
    public Single<LoginResponse> loginWithCredentials(SignOnRequest signOnRequest) {
        // The rule flags are set before any branch, so both paths send them.
        signOnRequest.setFirstLoginUsingNewDeviceFlag(isNgaLoginAllowed());
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_NGA_E2E",
                "TRANSMIT_NGA_E2E_ENDED", TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_NGA_E2E",
                        "NGA E2E Ended", "", ""));
        signOnRequest.setHighBlockCodeSupported(RuleUtils.isFeatureRuleEnable("highBlockCardStatusSupported", featureConfig));
        signOnRequest.setMelmeVelFCYSupported(RuleUtils.isFeatureRuleEnable("isForeignExchangeSupported", featureConfig));
        signOnRequest.setNewProductSupportedInBinaryFlag(RuleUtils.isFeatureRuleEnable("isNewProductSupported", featureConfig));
        signOnRequest.setMasFlag(RuleUtils.isFeatureRuleEnable("isMASForCAPIEnabled", featureConfig));

        if (RuleUtils.isFeatureRuleEnable("isGBACustomerSupported", featureConfig)) {
            signOnRequest.setGbaCheckRequiredFlag(Boolean.TRUE);
        }
        if (RuleUtils.isFeatureRuleEnable("isEvnoRenEnabled", featureConfig)) {
            signOnRequest.setEvnoRenEnabled("true");
        }
        // With MAS login support the stored customer id becomes the client id, and password
        // migration is flagged when MAS is available and the federated type's modality is enabled.
        if (biometricChecker.isSupported(MASFlowType.LOGIN)) {
           signOnRequest.setClientId(getCustomerId());
            boolean isPwdMigrationRequired = biometricChecker.isAvailable() && biometricChecker.isModalityEnabled(signOnRequest.getFederatedAuthenticationType());
            signOnRequest.setPwdMigrationSupportedFlag(isPwdMigrationRequired);
        }

        // Logs a LOGIN_TYPE event naming the flow, URI version, authentication type and migration
        // flag.
        if (biometricChecker.isEnabledFor(MASFlowType.LOGIN)) {
            String ixtenexParams = authFlowManager.isIxteNexLaunch() ? "ixteNexEvent=" + authFlowManager.getIxteNexEvent().tag : "";
            String modeVersion = PerfTracker.join(authFlowManager.isIxteNexLaunch() ? "LOGIN_TYPE_IXTENEX" : "LOGIN_TYPE_NORMAL"
                    , "URIVersion=" + biometricChecker.getFlowValue(MASFlowType.LOGIN)
                    , "authenticationType=" + signOnRequest.getFederatedAuthenticationType()
                    , ixtenexParams
              , "pwdMigrationSupportedFlag=" + biometricChecker.isAvailable());

            // Log onto event history
            ServicingEventHistoryRequest eventTypeInfo = ServicingEventHistoryRequest.createMasEventRequest("LOGIN_TYPE",
                    authFlowManager.isIxteNexLaunch() ? "IXTENEX" : "NORMAL", modeVersion);
            fetchEventHistory(eventTypeInfo);
        }

       // No ready key session and no valid session: transform the password, record bind status,
       // attach the push token and sign on directly, with completeLogin on success. Otherwise
       // completeLoginFlow refreshes, exchanges keys and signs on.
       if (!encryptor.isReady() && !encryptor.isSessionValid()) {
            startMasFlow(signOnRequest, MASFlowType.LOGIN);
        storeDeviceBindStatus();

        attachPushToken(signOnRequest);

        return Single.fromObservable(accountService.signOn(signOnRequest))
                .flatMap(response -> completeLogin(signOnRequest, response));
        }
        return completeLoginFlow(signOnRequest);
    }

    @Override
    public Observable<LoginResponse> getCurrentLogin() {
        Call call = authenticationService.makeAccountSummary(buildAccountSummaryParams());
        return requestHandler.fetchWithKey(call, "gmob_accountSummary")
                .map(response -> handleTidLoginSuccess((LoginResponse) response));
    }

    @Override
    public Single<LoginResponse> loginWithPartyToken(QrLoginRequest qrLoginRequest) {

        // The session id is used as the modality request's user id; cachedSecret is stamped first.
        String url = accountService.getSessionId();
        cachedSecret = LoginContext.currentDateTime();

       return accountService.postIdentityRequest(new ModalityRequest(url)).doOnSuccess(response -> onSessionKeyReceived(qrLoginRequest, response)).flatMap(response -> retryLoginWithTransmit(qrLoginRequest, response));

    }

    @Override
    public Observable<ResponseBody> downloadStatement(CredentialsRequest credentialsRequest) {
        ApiRequestEnvelope requestWrapper = createRequest(credentialsRequest);
        return requestHandler.fetchWithKey(authenticationService.enableCredential(requestWrapper), "credentialsActivation");
    }

    @Override
    public Observable<QRScanAuthenticateResponse> authenticateQrScan(String challenge, String contentCfrSn, String contentTxnsUniqueKey, String token, String sourceApp, String forceUpdate) {
        Call<QRScanAuthenticateResponse> call2 = authenticationService.qrScanAuthenticate(buildEvleRixParams(challenge, contentCfrSn, contentTxnsUniqueKey
                , token, sourceApp, forceUpdate));

        return requestHandler.fetchWithKey(call2, "");
    }

    @Override
    public Observable<ApiResponseWrapperAlt<EnrolModalityStatusResponse>> enrolModalities(NGAUserRegistrationRequest ngaUserRegistrationRequest) {
        ApiRequestEnvelope request = createRequest(ngaUserRegistrationRequest);
        return requestHandler.fetchWithKey(authenticationService.getEnrolledModalityStatus(request), "getModalityStatus").map(response -> forwardWrappedResponse((ApiResponseWrapperAlt) response));
    }

    @Override
    public Observable<UserRegistrationResponse> checkUserRegistration(UserAvailabilityRequest availabilityRequest) {
        Call<UserRegistrationResponse> call2 = authenticationService.registerUser(buildRegistrationParams(availabilityRequest));

        return requestHandler.fetchWithKey(call2, "gmob_reg_createUserId")
        .map(response -> logUserRegistrationResponse(response));
    }


    @Override
    public void resendFlashGeneral(FlashGeneralRequest flashGeneralRequest, final io.reactivex.rxjava3.functions.Consumer<ApiResponseWrapper<FlashGeneralResponse>> onSuccess, io.reactivex.rxjava3.functions.Consumer<Throwable> onError, io.reactivex.rxjava3.functions.Action onCompleted) {

        final Type type = new TypeToken<ApiResponseWrapper<FlashGeneralResponse>>(){}.getType();

        ApiCallbackObserver interdiction = interdictionForTypeDefault(disposables, onSuccess, onError, onCompleted, type);

        requestHandler.enqueue(flashService.flashVerifyNricDob(createRequest(flashGeneralRequest)), "customerIdAuth", interdiction);
    }

    @Override
    public Single<LoginResponse> loginWithUsername(String encryptedPassword) {
        // Builds a fingerprint sign-on whose context pairs cachedSecret with a fresh timestamp
        // rather than ngaDeviceKey, then runs loginWithCredentials.
        cachedSecret = LoginContext.currentDateTime();
        boolean isPwdMigrationRequired = biometricChecker.isSupported(MASFlowType.LOGIN);
        SignOnRequest request = SignOnRequest.createFingerprintSignOn(getPairedUserId(), encryptedPassword,
                getCustomerId(), securityManager.compressGZIP(gson.toJson(LoginContext.createWithCsap(cachedSecret, LoginContext.currentDateTime()))), isPwdMigrationRequired);

        return loginWithCredentials(request);
    }

    @Override
    public Single<LoginResponse> loginWithSsoToken(QrLoginRequest qrLoginRequest) {
        // Without a ready or valid key session the QR request is prepared here and sent directly;
        // otherwise performLoginFlow runs the key exchange first.
        if (!encryptor.isReady() && !encryptor.isSessionValid()) {
            String initialized = encryptor.getConfigValue(qrLoginRequest.getEncryptedPwd());
            String encryptedPassword = biometricChecker.encryptPassword(qrLoginRequest.getEncryptedPwd(), MASFlowType.OTHERS);
            qrLoginRequest.setCcsId((String) keyValueStore.retrieveString("CCSID", "").blockingGet());
            qrLoginRequest.setEncryptedStrongPwd(encryptedPassword);
            qrLoginRequest.setEncryptedPwd(initialized);
            qrLoginRequest.setTransactionReferenceId(getQrLoginReference());

            return Single.fromObservable(accountService.qrLogin(qrLoginRequest)).doOnSuccess(response -> ignoreLoginResponse(response));
        }
        return performLoginFlow(qrLoginRequest);
    }


    @Override
    public Observable<AnnouncementResponseModel> getAnnouncementContent(String key) {
        return requestHandler.fetchTagged(announcementsService.getAnnouncementContent(key), "announcement")
                .map(response -> logAnnouncementContent(response));
    }


    @Override
    public void fetchEventHistory(ServicingEventHistoryRequest request) {
        // A missing device id, user name and model are filled from the session, the stored
        // customer id and device info.
        if (TextUtils.isEmpty(request.getHwId())) {
            request.setHwId(GMPAppUtils.getDeviceIdFromSession(dataManager));
        }

        if (TextUtils.isEmpty(request.getUserName())) {
            request.setUserName(getCustomerId());
        }
        if (TextUtils.isEmpty(request.getDeviceModel())) {
            request.setDeviceModel(GMPAppUtils.getDeviceModel() + Constants.UiStringConstants.space + GMPAppUtils.getOSName());
        }

        // SDK extra info and a default plugin name are skipped for MoEngage sub-screens, null
        // function names, OBLAVO_ functions, APP2APP and MAS.
        if (!"MoEngage".equals(request.getSubScreenName()) && request.getFunctionName() != null &&
                !request.getFunctionName().startsWith("OBLAVO_") && !"APP2APP".equals(request.getFunctionName()) && !"MAS".equals(request.getFunctionName())) {
            if (TextUtils.isEmpty(request.getPluginName())) {
                String pluginName = accountService.getDefaultPluginName();
                request.setPluginName(pluginName);
            }

            String transmitError;
            try {
                transmitError = accountService.getSdkExtraInfo();
            } catch (Exception e) {
                transmitError = "";
                Logger2.error("Error while getting extra info from Transmit SDK");
            }

            // The SDK extra info is appended only to a non-empty message; an empty or null message
            // is sent as empty. For example 'timeout' with info 'x' becomes 'timeout', the space
            // constant, then 'x'.
            request.setErrorMessage(TextUtils.isEmpty(request.getErrorMessage()) ? "" :
                    request.getErrorMessage() + Constants.UiStringConstants.space + transmitError);
        }

        ApiRequestEnvelope requestWrapper = createRequest(request);

        // The post-login sessions URI selects the post-login logger; any other URI uses the
        // pre-login one.
        Call call = "/GMP/REST/globalMobile/api/uris.jws/v1/servicingEventHistory/sessions".equals(request.getApiUri()) ? authenticationService.servicePostLoginRequestLogger(requestWrapper) :
                authenticationService.serviceRequestLogger(requestWrapper);

       // Fire-and-forget logging call
       requestHandler.fetchWithKey(call, request.getScreenName()).subscribeOn(SchedulerProvider.io()).observeOn(
               SchedulerProvider.mainThread()).onErrorResumeNext(error -> logErrorAndContinue((Throwable) error)).subscribe();
    }


    @Override
    public Observable<QRScanAuthenticateResponse> authenticateQrCode(String authStatus) {
        Map<String, String> params = buildDeviceParams();
        params.put("authenticationStatus", authStatus);
        params.put("screenName", "gmob_qr_authenticate");

        Call<QRScanAuthenticateResponse> call2 = authenticationService.updateQRScanStatus(params);
        return requestHandler.fetchWithKey(call2, "");
    }

    public String getQrLoginReference() {
        // Takes the text between the first ##CB## and the next ##LOGIN##. For example
        // 'a##CB##42##LOGIN##b' gives QRLOGIN_42; no match, or absent content read as the text
        // null, gives an empty string.
        Matcher m = Pattern.compile("##CB##(.*?)##LOGIN##").matcher(String.valueOf(dataManager.getCache().get("qr_scan_content")));

        if (m.find()) {
            return "QRLOGIN_" + m.group(1);
        } else {
            return "";
        }
    }


    @Override
    public Single<AuthResponse> getConfigSnapshot() {
        LoginResponse identity = (LoginResponse) dataManager.getCache().get("ProfileData");

        // Authenticated customer: with a passed device check and no FINGERPRINT modality, a
        // missing NONE modality leads to clear and enrol, else the session opens; otherwise the
        // NONE modality is enrolled. Authenticated non-customer opens the session; unauthenticated
        // customer opens or resets by device check; anyone else binds.
        if (accountService.isAuthenticated()) {
                if (isCustomerSession()) {
                    if (isDeviceCheckPassed() && !accountService.getModality().containsKey(Modality.FINGERPRINT.getJwtName())) {
                       if (!accountService.getModality().containsKey(Modality.NONE.getJwtName())) {
                           return Single.defer(accountService::clearAll).flatMap(clearResponse -> enrollAfterLogin(identity, clearResponse));
                      } else {
                           return openCustomerSession(identity);
                      }
                    }
                  return accountService.postIdentityRequest(new EnrollRequest(accountService.getUserIdPrefix() +
                          identity.getCustomerID(), true, Modality.NONE)).onErrorResumeNext(
                                   error -> mapTransmitAuthenticateError(error)).doOnSuccess(response -> applyNoneModality(identity, response));

            }
            return openCustomerSession(identity);
        } else if (isCustomerSession()) {
            if (isDeviceCheckPassed()) {
                return openCustomerSession(identity);
            }

            return resetSession(identity);
        }
        return fetchAccountState(false);
    }

    @Override
    public Observable<ApiResponseWrapper<GetCardTypeAndVerificationMethodResponse>> getCardTypeAndVerificationMethod(GetCardTypeAndVerificationMethodRequest request) {
        ApiRequestEnvelope requestWrapper = createRequest(request);
        return requestHandler.fetchWithKey(cardActiveService.verifyCardNumber(requestWrapper), "cardTypeAndVerifyNGA")
                .map(responseWrapper -> logResult((ApiResponseWrapper) responseWrapper));
    }


    @Override
    public void validateCard(ValidateCardRequest validateCardRequest, final io.reactivex.rxjava3.functions.Consumer<ValidateCardResponse> onSuccess, io.reactivex.rxjava3.functions.Consumer<Throwable> onError, io.reactivex.rxjava3.functions.Action onCompleted) {
        ApiCallbackObserver interdiction = interdictionForClass(disposables, onSuccess, onError, onCompleted, ValidateCardResponse.class);

        // EMEA with an existing user uses CRD/crda, otherwise REG.
        String urlApi = getRegion("HK").equals("EMEA") && !validateCardRequest.isNewUser() ? "CRD/crda" : "REG";
        Call<ValidateCardResponse> call = authenticationService.validateCard(urlApi, buildCardValidationParams(validateCardRequest));

        requestHandler.enqueue(call, "gmob_reg_accDetailsValidate", interdiction);
    }

    @Override
    public boolean isSessionActive() {
        final String STORAGE_KEY_MIGRATED = "STORAGE_KEY_MIGRATED";
        final String MIGRATION_STARTED = "migrationStarted";
        final String MIGRATION_ENDED = "migrationEnd";
        // False while migration is started or ended; any other value, empty included, gives true.
        String status = (String) keyValueStore.retrieveString(STORAGE_KEY_MIGRATED, "").blockingGet();
        return !status.contentEquals(MIGRATION_STARTED) && !status.contentEquals(MIGRATION_ENDED);
    }


    @Override
    public Single<LoginResponse> loginWithOtp(OnlineSignOnConfirmRequest request) {
        // Confirms the online sign-on, then initAfterCustomerLogin stores the profile and
        // exchanges keys.
        return Single.fromObservable(accountService.confirmOnlineSignOn(request)).flatMap(response -> initAfterCustomerLogin(response));
    }


    @Override
    public Single<LoginResponse> loginWithPassword(String password, String userId) {

        // Sends the device registration state as text and the compressGZIP output of a default
        // login context.
        boolean isPwdMigrationRequired = biometricChecker.isSupported(MASFlowType.LOGIN);

        return loginWithCredentials(SignOnRequest.createSignOnWithCredentials(password, userId,
                securityManager.compressGZIP(gson.toJson(LoginContext.createDefault())),
                isDeviceRegistered() ? "true" : "false", isPwdMigrationRequired));
    }

    @Override
    public void logout() {
        // A missing or zero rule leaves the session as it is. Otherwise the user type becomes
        // MFA_COMPLETED_VISITOR with the rule value as timeout and a 40000 ms default grace.
        long graceTime = featureConfig.getIntRule("registerSessionExpireOnload") != null ? featureConfig.getIntRule("registerSessionExpireOnload").intValue() : 0L;

        if (graceTime == 0L) {
            return;
        }
        dataManager.select("MFA_COMPLETED_VISITOR");
        dataManager.updateRange(graceTime, featureConfig.getIntRule("sessionExtensionGraceTime") != null ? featureConfig.getIntRule("sessionExtensionGraceTime").intValue() : 40000L);
    }



    @Override
    public Single<AuthResponse> loginWithCardDetails(String expiryDate, String cardNumber, String userId, String password) {
        // The enrolment check runs first; only its success leads to the signing request.
        return Single.create(this::verifyEnrollment).flatMap(value -> toSignAuthRequest(expiryDate, cardNumber, userId, password, value));
    }




    @Override
    public Observable<ResponseBody> downloadReceipt(String method, String param) {
        try {
            Map<String, String> parameters = new HashMap<>();
            parameters.put("page", method);
            parameters.put("host", param);

            Call<ResponseBody> call = authenticationService.deeplinkTrackerCall(parameters);

              return requestHandler.fetchWithKey(call, "");
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }

        // Reached only when building the call throws; the caller then gets null instead of an
        // Observable.
        return null;
    }

    @Override
    public Observable<ResponseBody> enrollPush(String token, String applicationId) {
        // The PSN enrol form (as PushNotificationManager's enroll params): push switched on for
        // this device token.
        Map<String, String> params = buildDeviceParams();
        params.put("screenName", "gmob_psn_toogleBtnChange");
        params.put("pushBtnStatus", "Y");
        params.put("deviceToken", token);
        params.put("applicationId", applicationId);
        return requestHandler.fetchWithKey(authenticationService.enrollPush(params), "gmob_psn_toogleBtnChange");
    }

    public void attachPushToken(SignOnRequest request) {
        // The token is set unless a non-empty stored updated token equals it. For example stored
        // 'abc' with current 'abc' sets nothing, while current 'abd' is set. Without push support
        // nothing is set.
        String token = FirebaseInstanceId.getInstance().getToken();
        if (accountService.isPushSupported()) {
            if (!(getUpdatedDeviceToken().length() > 0 && getUpdatedDeviceToken().contentEquals(token))) {
                request.setPushNotificationToken(token);
            }
        }
    }


    @Override
    public Observable<UserAvailabilityResponse> checkUserAvailability(UserAvailabilityRequest availabilityRequest) {
        return requestHandler.fetchWithKey(authenticationService.userAvailability(buildUserAvailabilityParams(availabilityRequest)), "gmob_reg_checkAvailability")
                .map(response -> logUserAvailability(response));
    }

    @Override
    public void fetchPartnerAuth(final io.reactivex.rxjava3.functions.Consumer<PartnerAuthResponse> onSuccess, io.reactivex.rxjava3.functions.Consumer<Throwable> onError, io.reactivex.rxjava3.functions.Action onCompleted) {

        // Reads the deep-link values from the session store; missing ones are sent as empty
        // strings.
        Map<String, String> params = buildDeviceParams();
        Object clientIdValue = dataManager.getSessionStore().get("partnerAuthDeepLinkClientId");
        Object partnerAuthState = dataManager.getSessionStore().get("partnerAuthDeepLinkState");
        Object partnerAuthBizToken = dataManager.getSessionStore().get("partnerAuthDeepLinkBizToken");
        Object partnerAuthOrgName = dataManager.getSessionStore().get("partnerAuthDeepLinkOrgName");

        Object clientId = clientIdValue == null ? "" : clientIdValue;
        Object partnerState = partnerAuthState == null ? "" : partnerAuthState;
        Object bizToken = partnerAuthBizToken == null ? "" : partnerAuthBizToken;
        Object orgName = partnerAuthOrgName == null ? "" : partnerAuthOrgName;

        addConsumerAppName(params);

        params.put("partnerAuthState", String.valueOf(partnerState));
        params.put("partnerAuthBizToken", String.valueOf(bizToken));
        params.put("partnerAuthClientId", String.valueOf(clientId));
        params.put("partnerAuthOrgCode", String.valueOf(orgName));
        params.put("screenName", "gmob_partner_authenticate");

        final ApiCallbackObserver interdiction = interdictionForClassWithConverter(disposables, onSuccess, onError, onCompleted,
                response -> passPartnerAuthResponse(response), PartnerAuthResponse.class);

        Call<PartnerAuthResponse> call = authenticationService.partnerAuthShowMfa(params);

        requestHandler.enqueue(call, "gmob_partner_authenticate", interdiction);

    }

    @Override
    public void updateLoginResponse(LoginResponse response, final io.reactivex.rxjava3.functions.Consumer<LoginResponse> onSuccess, io.reactivex.rxjava3.functions.Consumer<Throwable> onError, io.reactivex.rxjava3.functions.Action onCompleted) {
        ApiCallbackObserver interdiction = interdictionForClassWithConverter(disposables, onSuccess, onError, onCompleted,
                loginResponse -> handleCustomerLoginSuccess(loginResponse), LoginResponse.class);

        Call<LoginResponse> call = authenticationService.acceptPostLoginTerms(buildAcceptTncParams(response));

        requestHandler.enqueue(call, "gmob_signonauthenticate", interdiction);
    }

    /**
     * Set when app encryption of the password returns empty; it then stays true for this
     * presenter, so later loginWithFullDetails calls skip the re-encryption.
     */
    private boolean passwordEncryptionFailed = false;

    @Override
    public void validateOpenApi(String applicationId, ValidateOpenApiRequest request, io.reactivex.rxjava3.functions.Consumer<ApiResponseWrapper<ValidateOpenApiResponse>> onSuccess, io.reactivex.rxjava3.functions.Consumer<Throwable> onFailure, io.reactivex.rxjava3.functions.Action onComplete) {
        // Stores the application id in sessionState before the validation request.
        sessionState.getParams().put("applicationId", applicationId);
        ApiCallbackObserver subscriber = interdictionForTypeDefault(disposables, onSuccess, onFailure, onComplete, new TypeToken<ApiResponseWrapper<ValidateOpenApiResponse>>() {

        }.getType());
        requestHandler.execute(mfaService.validateOpenApiApplicationId(applicationId, createRequest(request)), "FCOApplicationValidate", subscriber);
    }

    @Override
    public Observable<NGAUserRegistrationResponse> registerNgaUser(NGAUserRegistrationRequest request) {
        return requestHandler.fetchWithKey(ngaAuthService.verifyCardNumber(createRequest(request)), "NGACardNoVerification")
                .map(response -> toRegistrationResponse((ApiResponseWrapper) response));
    }

    @Override
    public Single<AuthResponse> getLoginState() {
        // Sets the device token on the identity service, then updatePushToken registers it;
        // failures are logged and passed on.
        TransmitErrorUtils.logTransmitError(perfLogger, "SET_PUSH_TOKEN", "SET_PUSH_TOKEN_STARTED",
                TransmitErrorUtils.maskNumber(GlobalConstants.device_token));
        return accountService.setPushToken(GlobalConstants.device_token)
                .onErrorResumeNext(error -> handlePushTokenError(error))
                .flatMap(v -> onPushTokenSet(v))
                .doOnSuccess(v -> logPushTokenSuccess(v))
                .doOnError(loginState -> logPushTokenFailure(loginState));
    }

    public Observable<LoginResponse> loginWithCredentials(String username, String password, String touchId, String accountStatus) {
        // Positional mapping: touchId becomes touchIDLoginMode and accountStatus the migration
        // argument; this is not an HRT sign-on.
        Call request = authenticationService.login(buildTouchIdSignonParams(username, password, touchId, "", accountStatus, false));
        return requestHandler.fetchWithKey(request, "gmob_signonauthenticate").map(v -> processLoginResponse(username, (LoginResponse) v));
    }

    @Override
    public Observable<ActivateNowResponse> activateNowSync(ActivateNowRequest request) {
        return requestHandler.fetchWithKey(
                authenticationService.initActivateNow(getRegion("HK").equals("EMEA") ? "CRD/crda" : "REG", buildActivateNowParams(request)),
                "gmob_reg_init").map(v -> logActivateNowSuccess(v));
    }

    @Override
    public boolean hasPendingLogin() {
        // Reads the flag set by setFingerprintEnabled.
        return loggedIn;
    }

    @Override
    public void enrollNgaUser(NGAUserRegistrationRequest request, io.reactivex.rxjava3.functions.Consumer<ApiResponseWrapper<NGAUserRegistrationResponse>> onSuccess, io.reactivex.rxjava3.functions.Consumer<Throwable> onFailure, io.reactivex.rxjava3.functions.Action onComplete) {
        ApiCallbackObserver subscriber = interdictionForTypeDefault(disposables, onSuccess, onFailure, onComplete, new TypeToken<ApiResponseWrapper<NGAUserRegistrationResponse>>() {

        }.getType());
        requestHandler.execute(ngaAuthService.verifyCardDetail(createRequest(request)), "NGACardAuthentication", subscriber);
    }

    @Override
    public void loginWithCredentialsAsync(String username, String password, String touchId, io.reactivex.rxjava3.functions.Consumer<LoginResponse> onSuccess, io.reactivex.rxjava3.functions.Consumer<Throwable> onFailure, io.reactivex.rxjava3.functions.Action onComplete) {
        ApiCallbackObserver subscriber = interdictionForClassWithConverter(disposables, onSuccess, onFailure, onComplete,
                v -> handleLoginResponse(username, v), LoginResponse.class);
        // The final true makes this an HRT sign-on; responses are stored as TID_CUSTOMER.
        Call<LoginResponse> request = authenticationService.login(buildTouchIdSignonParams(username, password, touchId, "", "false", true));
        requestHandler.execute(request, "gmob_signonauthenticate", subscriber);
    }

    @Override
    public boolean isLoggedIn() {
        // Reports only the key session's ready state.
        return encryptor.isReady();
    }

    @Override
    public Observable<GetCardInfoResponse> getCardInfo(GetCardInfoRequest request) {
        String screenName = getRegion("HK").equals("EMEA") && !request.isNewUser() ? "CRD/crda" : "REG";
        // Runs the key step first; any failure is logged and becomes empty completion, so the
        // subscriber sees no error.
        return encryptor.init()
                .flatMap(response -> fetchCardInfo(screenName, request, response))
                .map(v -> logCardInfoResponse(v))
                .doOnError(v -> logCardInfoError(v))
                .onErrorResumeNext(v -> emptyOnError(v));
    }

    @Override
    public Observable<ActivateNowResponse> activateAccount(ActivateNowRequest request) {
        return requestHandler.fetchWithKey(authenticationService.regConfirmation(buildActivateNowParams2(request)), "gmob_reg_init")
                .map(v -> logActivateNowResponse(v));
    }

    @Override
    public void loginWithFullDetails(String username, String password, String secondaryPassword, String touchId, String cfccaNumber,
                                     String serverNo, String ca, io.reactivex.rxjava3.functions.Consumer<LoginResponse> onSuccess, io.reactivex.rxjava3.functions.Consumer<Throwable> onFailure, io.reactivex.rxjava3.functions.Action onComplete) {
        ApiCallbackObserver subscriber = interdictionForClassWithConverter(disposables, onSuccess, onFailure, onComplete,
                v -> processLoginResponse(username, v), LoginResponse.class);
        // Positional mapping: secondaryPassword becomes touchIDLoginMode and touchId the migration
        // argument; the cfca values come from cfccaNumber, serverNo and ca.
        Map<String, String> params = buildTouchIdSignonParams(username, password, secondaryPassword, "", touchId, false);
        if (RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForLogin", featureConfig)) {
            params = addCfcaParams(params, cfccaNumber, serverNo, ca);
        }
        // Re-encrypts only when the builder left an empty password though one was typed,
        // encryption is required, no earlier attempt failed and the session is not locked. An
        // empty result marks the failure and reports ERROR_100_CODE_GENERAL_EXCEPTION through the
        // observer without a network call.
        if (!password.isEmpty() && params.containsKey("password") && TextUtils.isEmpty(params.get("password")) &&
                isEncryptionRequired() && !passwordEncryptionFailed && !sessionState.isLocked()) {
            String password2 = securityManager.encryptFieldData(password.toUpperCase(), context);
            if (!TextUtils.isEmpty(password2)) {
                //app encrypted password not null,use it to HTTP call. to service
                params.put("password", password2);//assign app encrypted password.
                Call<LoginResponse> request = authenticationService.login(params);
                requestHandler.execute(request, "gmob_signonauthenticate", subscriber);
            } else {
                passwordEncryptionFailed = true;
                Logger2.error("error occurred due to empty password");
                subscriber.subscribe(Observable.error(new ApplicationException("ERROR_100_CODE_GENERAL_EXCEPTION")));
            }
        } else {
            Call<LoginResponse> request = authenticationService.login(params);
            requestHandler.execute(request, "gmob_signonauthenticate", subscriber);
        }
    }

    @Override
    public void resetLoginState() {
        sessionState.reset();
    }

    public Single<AuthResponse> openCustomerSession(LoginResponse response) {
        // A null profile or customer id fails with genericError before any call; success enables
        // the FINGERPRINT modality.
        if (response == null || response.getCustomerID() == null) {
            return Single.error(new ModuleException("genericError"));
        }
        return accountService.enroll(new EnrollRequest(accountService.getCustomerIdPrefix() + response.getCustomerID(), true))
                .doOnSuccess(v -> enableFingerprintModality(response, v))
                .onErrorResumeNext(error -> mapAuthenticateError(error));
    }

    public boolean isMelmeVelFcySupported() {
        // Only a Boolean true counts.
        Object obj = featureConfig.getValue("dashboard", "isMelmeVelFCYSupported");
        if(obj instanceof Boolean){
            return (Boolean) obj;
        }else{
            return false;
        }
    }

    @Override
    public void loginWithPinAndCredentials(String loginId, String deviceId, String deviceName,
                                           String sitNo, io.reactivex.rxjava3.functions.Consumer<LoginResponse> onSuccess, io.reactivex.rxjava3.functions.Consumer<Throwable> onFailure, io.reactivex.rxjava3.functions.Action onComplete) {
        // Positional mapping into loginWithFullDetails: deviceId is the password, deviceName the
        // touch-ID login mode and sitNo the migration argument; the three cfca values are null.
        loginWithFullDetails(loginId, deviceId, deviceName, sitNo, null, null, null, onSuccess, onFailure, onComplete);
    }

    public Single<LoginResponse> prepareLogin(QrLoginRequest request) {
        // CCSID and the QR reference go on the request first. With a ready or valid key session
        // initAndLogin resets and exchanges keys; otherwise qrLogin runs directly and
        // processTidLoginResponse stores the profile.
        String qsec = (String) keyValueStore.retrieveString("CCSID", "").blockingGet();
        request.setCcsId(qsec);
        request.setTransactionReferenceId(getQrLoginReference());
        Single<LoginResponse> response;
        boolean ready = encryptor.isReady();
        if (ready || encryptor.isSessionValid()) {
            response = initAndLogin(request);
        } else {
            response = Single.fromObservable(accountService.qrLogin(request))
                    .doOnSuccess(v -> processTidLoginResponse("", v));
        }
        return response;
    }

    @Override
    public void resetPassword(ForgotPasswordCardInfo request, io.reactivex.rxjava3.functions.Consumer<NewPasswordInfo> onSuccess,
                              io.reactivex.rxjava3.functions.Consumer<Throwable> onFailure, io.reactivex.rxjava3.functions.Action onComplete) {
        ApiCallbackObserver subscriber = interdictionForClass(disposables, onSuccess, onFailure,
                onComplete, NewPasswordInfo.class);
        // The same call is executed in each branch; only the screen key differs by region.
        String region = getRegion("HK");
        Call<NewPasswordInfo> request2;
        String screenName = "gmob_nfuip_accDetailsValidate";
        TransmitErrorUtils.logLegacyUriError(perfLogger, resolveForgotRoute("HK") + "/flow.action",
                "AuthenticationManagerImpl.java", "sendForgotPasswordGetCardInfoWithMfa");
        request2 = authenticationService.sendForgotPasswordCardInfo(resolveForgotRoute("HK"),
                buildForgotPasswordParams(request));
        if (region.equals("EMEA")) {
            screenName = "gmob_signonauthenticate";
            requestHandler.execute(request2, screenName, subscriber);
        } else if (region.equals("TW")) {
            screenName = "gmob_forgotCred_pwdContinue";
            requestHandler.execute(request2, screenName, subscriber);
        } else {
            requestHandler.execute(request2, screenName, subscriber);
        }
    }

    @Override
    public Observable<CheckDepositImageResponse> checkDepositImage(CheckDepositImageRequest request) {
        return requestHandler.fetchWithKey(authenticationService.checkImageUpload(createConcurrentRequest(request)),
                "ExecuteMobileBankingCheckDepositImageUpload").map(response -> passCheckDepositImage(response));
    }

    public Single<LoginResponse> initAndLogin(QrLoginRequest request) {
        // Resets, re-inits and exchanges keys with failures completing, then sends the QR login.
        encryptor.reset();
        return Completable.defer(() -> initEncryption())
                .andThen(Completable.fromObservable(getSessionToken())
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .onErrorComplete()
                        .doOnSubscribe(error -> onNgaE2eSubscribe(error))
                        .doOnComplete(() -> ignoreCompletion())
                        .andThen(Single.fromObservable(accountService.qrLogin(request)))
                        .doOnSuccess(v -> discardLoginResponse(v)));
    }

    @Override
    public void loginWithBiometric(String username, String encPassword, boolean isTryAgainOnFailure, String touchId,
                                   String accountStatus, io.reactivex.rxjava3.functions.Consumer<LoginResponse> onSuccess, io.reactivex.rxjava3.functions.Consumer<Throwable> onFailure, io.reactivex.rxjava3.functions.Action onComplete) {
        ApiCallbackObserver subscriber = interdictionForClassWithConverter(disposables, onSuccess, onFailure, onComplete,
                v -> handleLoginResponse(username, v), LoginResponse.class);
        // With fingerprint available a key exchange runs first and its failure goes straight to
        // onFailure; otherwise the fingerprint login is sent at once.
        if (accountService.isFingerprintAvailable()) {
            getSessionToken().subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(token -> performFingerprintLogin(username, encPassword, isTryAgainOnFailure, touchId, accountStatus, subscriber, token),
                            onFailure);
        } else {
            // Positional mapping: isTryAgainOnFailure becomes the enhanced flag, touchId the
            // signature and accountStatus the timestamp.
            Call<LoginResponse> request = authenticationService.fingerPrintLogin(buildTouchIdLoginParams(username, encPassword, isTryAgainOnFailure, touchId,
                    accountStatus));
            requestHandler.execute(request, "gmob_signonauthenticate", subscriber);
        }
    }

    public Single<LoginResponse> loginWithMas(SignOnRequest request) {
        Single<LoginResponse> response;
        // The rule flags are set before branching, so both paths send them.
        request.setFirstLoginUsingNewDeviceFlag(isNgaLoginAllowed());
        request.setHighBlockCodeSupported(
                RuleUtils.isFeatureRuleEnable("highBlockCardStatusSupported", featureConfig));
        request.setMelmeVelFCYSupported(
                RuleUtils.isFeatureRuleEnable("isForeignExchangeSupported", featureConfig));
        request.setNewProductSupportedInBinaryFlag(
                RuleUtils.isFeatureRuleEnable("isNewProductSupported", featureConfig));
        request.setMasFlag(RuleUtils.isFeatureRuleEnable("isMASForCAPIEnabled", featureConfig));
        if (RuleUtils.isFeatureRuleEnable("isGBACustomerSupported", featureConfig)) {
            request.setGbaCheckRequiredFlag(Boolean.TRUE);
        }
        if (RuleUtils.isFeatureRuleEnable("isEvnoRenEnabled", featureConfig)) {
            request.setEvnoRenEnabled("true");
        }

        if (biometricChecker.isSupported(MASFlowType.LOGIN)) {
            request.setPwdMigrationSupportedFlag(
                    biometricChecker.isAvailable() && biometricChecker.isModalityEnabled(request.getFederatedAuthenticationType()));
        }

        if (biometricChecker.isEnabledFor(MASFlowType.LOGIN)) {
            String eventName = PerfTracker.join(authFlowManager.isActive() ? "LOGIN_TYPE_IXTENEX" : "LOGIN_TYPE_NORMAL",
                    "URIVersion" + "=" + biometricChecker.getFlowValue(MASFlowType.LOGIN) + "",
                    "authenticationType" + "=" + request.getFederatedAuthenticationType() + "",
                    authFlowManager.isActive() ? "ixteNexEvent" + "=" + authFlowManager.getEvent().tag
                            + "" : "",
                    "pwdMigrationSupportedFlag" + "=" + biometricChecker.isAvailable());

            fetchEventHistory(ServicingEventHistoryRequest.createMasEventRequest("LOGIN_TYPE",
                    authFlowManager.isActive() ? "IXTENEX" : "NORMAL", eventName));
        }
        // A ready or valid key session goes through initAndLoginWithMas; otherwise the encrypted
        // user name, session state and bind status are set here and signOn runs at once.
        if (encryptor.isReady() || encryptor.isSessionValid()) {
            response = initAndLoginWithMas(request);
        } else {
            if (isEncryptionRuleEnabled() && !TextUtils.isEmpty(getPairedUserId())) {
                request.setEncUsername(getPairedUserId());
            }
            sessionState.initSessionState();
            storeDeviceBindStatus();
            response = Single.fromObservable(accountService.signOn(request))
                    .doOnSuccess(v -> saveLoginState(request, v))
                    .doOnError(error -> ignoreError(error));
        }
        return response;
    }

    @Override
    public Observable<ApiResponseWrapper> getSessionToken() {
        // Posts the key-exchange request through encryptor.callService under secureKeyExchange,
        // logging start, end and error when login instrumentation is on. A null encryptor yields
        // an error Observable instead.
        if (encryptor != null) {
            if (LogUtil.isLoginIntrumentationEnabled(featureConfig)) {
                TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Authentication_Screen",
                        TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("NGA init START")));
            }
            return encryptor.callService(flashService.flashe2eKey(buildFlashE2EKeyRequest()), "secureKeyExchange")
                    .doOnComplete(() -> logNgaInitEnd())
                    .doOnError(error -> logNgaInitError(error))
                    .map(response -> identityRequest(response));
        } else {
            if (LogUtil.isLoginIntrumentationEnabled(featureConfig)) {
                TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Authentication_Screen",
                        TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Cannot init NGA")));
            }
            Logger2.error("e2emanager null");
            return Observable.error(new Throwable("e2eManager is null, can not call NGA init"));
        }
    }

    public Single<LoginResponse> initAndLoginWithMas(SignOnRequest request) {
        // After reset and re-init, the key exchange's failure completes, onNgaE2eEnded prepares
        // the request, and completeLogin's storing steps run on a successful sign-on; errors are
        // logged and passed on.
        encryptor.reset();
        return Completable.defer(() -> reinitEncryption())
                .andThen(Completable.fromObservable(getSessionToken())
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .onErrorComplete()
                        .doOnSubscribe(error -> onNgaE2eResubscribe(error))
                        .doOnComplete(() -> onNgaE2eEnded(request))
                        .andThen(Single.fromObservable(accountService.signOn(request)))
                        .doOnSuccess(loginResponse -> completeLogin(request, loginResponse))
                        .doOnError(error -> swallowError(error)));
    }

    public boolean isEncryptionRuleEnabled() {
        // Logs the rule value on each read.
        boolean isRulesEnabledForEncryption = this.featureConfig.isEnabled("pairWithEncryptedUserId");
        Logger2.debug(("isRulesEnabledForEncryption = ").concat(String.valueOf(isRulesEnabledForEncryption)));
        return isRulesEnabledForEncryption;
    }

    @Override
    public Observable<TempPasswordReset> getTempPasswordReset(LoginResponse userEncryptionData, String maskedCardNo) {
        TransmitErrorUtils.logLegacyUriError(perfLogger, resolveForgotRoute("HK") + "/flow.action",
                "AuthenticationManagerImpl.java", "sendTempPasswordInfo");
        Call request = authenticationService.sendTempPasswordInfo(buildTempPasswordParams(
                userEncryptionData, maskedCardNo));
        // When CMUtils.isVN() is true the call is fetched directly; otherwise it waits for
        // encryptor.init() first.
        if (CMUtils.isVN()) {
            return requestHandler.fetchWithKey(request, "gmob_signonauthenticate")
                    .map(response -> logTempPasswordReset((TempPasswordReset) response));
        }
        return encryptor.init().flatMap(v -> requestSignOnAuthenticate(request, v))
                .map(response -> logTempPasswordReset((TempPasswordReset) response));
    }

    @Override
    public Observable<PasswordReset> confirmPasswordReset(NewPasswordInfo request) {
        TransmitErrorUtils.logLegacyUriError(perfLogger, resolveForgotRoute("HK") + "/flow.action",
                "AuthenticationManagerImpl.java", "sendNewPasswordInfo");
        Call request2 = authenticationService.sendNewPasswordInfo(
                resolveForgotRoute("HK"),
                buildNewPasswordParams(request));
        // Waits for encryptor.init() before the new-password call.
        return encryptor.init().flatMap(response -> continuePasswordRetrieval(request2, response))
                .map(v -> logPasswordReset((PasswordReset) v));
    }

    @Override
    public Observable<BctcTncResponse> acceptBctcTerms(BctcTncRequest request) {
        return requestHandler.fetchWithKey(authenticationService.tncResponse(buildBctcTncParams(request)), Constants.ScreenNames.BCTC_TNC)
                .map(response -> logBctcTncResponse(response));
    }

    @Override
    public Observable<CreateServerRandomNumberResponse> fetchServerRandomNumber(ApiRequest request) {
        return requestHandler.fetchWithKey(authenticationService.getCFCARandomNumber(createConcurrentRequest(request)),
                request.getScreenName()).map(v -> passThroughRandomNumber(v));
    }

    @Override
    public Observable<ApiResponseWrapperAlt<ScopeInitResponse>> initScope(CredentialsRequest request) {
        return initScopeAsync(request);
    }

    @Override
    public Observable<ApiResponseWrapperAlt<ScopeInitResponse>> initScopeAsync(CredentialsRequest request) {
        ApiRequestEnvelope scopeInitRequest = createRequest(request);
        // Successful responses store PairedUserId.
        return requestHandler.fetchWithKey(authenticationService.addCredential(scopeInitRequest), "credentialsRegistration")
                .map(result -> storePairedUserId((ApiResponseWrapperAlt) result));
    }

    @Override
    public void retryFlashGeneral(FlashGeneralRequest request,
                                  io.reactivex.rxjava3.functions.Consumer<ApiResponseWrapper<FlashGeneralResponse>> onSuccess,
                                  io.reactivex.rxjava3.functions.Consumer<Throwable> onFailure, io.reactivex.rxjava3.functions.Action onComplete) {
        ApiCallbackObserver subscriber =
                interdictionForTypeDefault(disposables, onSuccess, onFailure, onComplete,
                        new TypeToken<ApiResponseWrapper<FlashGeneralResponse>>() {}.getType());
        // With MAS for OTHERS the V2 reset endpoint and the pwdResetV2 key are used.
        if (biometricChecker.isSupported(MASFlowType.OTHERS)) {
            requestHandler.execute(flashService.flashPasswordResetV2(createRequest(request)),
                    "pwdResetV2", subscriber);
        } else {
            requestHandler.execute(flashService.flashPasswordReset(createRequest(request)),
                    "pwdReset", subscriber);
        }
    }

    @Override
    public Observable<LoginResponse> loginByType(LoginFragmentViewModel.LoginType type) {
        Call request = authenticationService.makeAccountSummary(buildAccountSummaryParams());
        // The login type chooses CUSTOMER or TID_CUSTOMER for the stored profile.
        return requestHandler.fetchWithKey(request, "gmob_accountSummary")
                .map(v -> handleLoginTypeResponse(type, (LoginResponse) v));
    }

    @Override
    public Observable<LoginResponse> enrollTouchId() {
        Map<String, String> params = buildDeviceParams();
        params.put("screenName", "gmob_enrollTouchId");
        return requestHandler.fetchWithKey(authenticationService.enrollTouchId(params), "gmob_enrollTouchId");
    }

    @Override
    public void startMasFlow(SignOnRequest request, MASFlowType flowType) {
        String encPassword = encryptor.getConfigValue(request.getEncryptedPassword());
        request.setEncryptedStrongPassword(biometricChecker.encryptPassword(request.getEncryptedPassword(), flowType));
        request.setEncryptedPassword(encPassword);
        if (isEncryptionRuleEnabled() && !TextUtils.isEmpty(getPairedUserId())) {
            request.setEncUsername(getPairedUserId());
        }
    }

    @Override
    public void loginWithTokens(String username, String encPasswordToken, String touchId,
                                String accountStatus, io.reactivex.rxjava3.functions.Consumer<LoginResponse> onSuccess, io.reactivex.rxjava3.functions.Consumer<Throwable> onFailure, io.reactivex.rxjava3.functions.Action onComplete) {
        // Observer with screen gmob_common_noForm; touchId becomes touchIDLoginMode, accountStatus
        // touchIDMode and false the migration argument.
        ApiCallbackObserver subscriber = interdictionForClassWithScreen(disposables, onSuccess, onFailure, onComplete,
                v -> handleEnhancedLoginResponse(username, v), LoginResponse.class, "gmob_common_noForm");
        Call<LoginResponse> request = authenticationService.login(buildTouchIdSignonParams(username, encPasswordToken,
                touchId, accountStatus,"false", false));
        requestHandler.execute(request, "gmob_signonauthenticate", subscriber);
    }

    @Override
    public void transmitSign(String transactionId, String eventName, Map<String, Object> sensitiveInfos, io.reactivex.rxjava3.functions.Consumer<TransmitSignException> callback) {
        try {
            TransmitSignException exception = new TransmitSignException(TransmitSignException.Status.success, "success");
            // With the rule disabled the callback gets success with code transmitRuleDisabled and
            // no request is made.
            if (!accountService.isTransmitRuleEnabled()) {
                exception.status = TransmitSignException.Status.success;
                exception.errorCode = "transmitRuleDisabled";
                callback.accept(exception);
                return;
            }
            io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();
            // The sensitive map is sent as Base64 (NO_WRAP) of its JSON.
            String eventInfo = Base64.encodeToString(gson.toJson(sensitiveInfos).getBytes(), Base64.NO_WRAP);
            // Chain order: enrolment check, sign request, HMAC fetch, identity-service submission,
            // JWT save; success and failure both dispose the local CompositeDisposable.
            disposables.add(Single.<String>create(emitter -> verifyEnrollment(emitter))
                    .flatMap(enrollment -> toTransmitSignRequest(transactionId, eventInfo, enrollment))
                    .flatMap(signRequest -> performTransmitSign(signRequest))
                    .flatMap(signResult -> toHmacResponse(transactionId, eventInfo, signResult))
                    .flatMap(signResponse -> toSavedJwt(transactionId, signResponse))
                    .subscribe(body -> onJwtSaved(exception, callback, disposables, body),
                            error -> onTransmitSignError(transactionId, eventName, sensitiveInfos, callback, disposables, error)));
        } catch (Exception e) {
            // An Exception while setting up posts a genericError popup; any other Throwable is
            // rethrown wrapped in RuntimeException.
            Logger2.error(e.getLocalizedMessage());
            TransmitErrorUtils.postTransmitErrorPopup(transactionId, new TransmitSignException(TransmitSignException.Status.EOTError, "genericError"), callback);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Observable<WhatsAppOptStatusResponse> getWhatsAppOptStatus(String triggerPoint) {
        Map<String, String> deviceParams = buildDeviceParams();
        deviceParams.put("isTriggeredFromHelp", triggerPoint);
        deviceParams.put("screenName", "gmob_common_noForm");
        Call<WhatsAppOptStatusResponse> request = authenticationService.getOptStatus(deviceParams);
        return requestHandler.fetchWithKey(request, "");
    }

    /**
     * Elevates the customer role with the given secondary password; either outcome starts a key
     * exchange when NGA is on.
     */
    public void storeCustomerSession(LoginResponse response, String secondaryPassword) {
        accountService.elevateRole(new BindVerifyRequest(accountService.getCustomerIdPrefix() + response.getCustomerID(),
                true),
                CustomerRoleElevationRequest.create(secondaryPassword, ""))
                .subscribe(response2 -> onElevationSuccess(response2), error -> onElevationFailed(error));
    }
}
