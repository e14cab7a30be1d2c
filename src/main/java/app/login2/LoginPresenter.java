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

import authresult.AuthResponse;

import app.bridge.StorageSession;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.network.base.NetworkResponse;
import com.renvetro.mobile.framework.security.encryption.helpers.EncryptionHelper;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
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

import prefguard.access.PreferenceReader;

import retrofit2.Call;

import common.SchedulerProvider;

import auth2.SignOnRequest;
import signon.TransmitErrorInfo;

import transmit.TransmitUtils;

import yo.e_2;
import yo.n_2;
import yo.q_2;
import yo.u_2;
import yo.v_2;
import yo.y_2;

/**
 * Login presenter: builds request parameters, stores login state and maps transmit signing and
 * HMAC failures to TransmitSignException values for the callers.
 */
public class LoginPresenter extends InterdictionBaseService implements AuthService {
    private String pendingValue;
    private boolean flowActive;
    private String flowValue;
    private boolean flowHandled = false;
    private MfaPresenter disposables;
    private ServiceApi encryptor;
    private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private ApiService2 requestHandler;
    private Context context;
    private AuthenticationService authenticationService;
    private IRandomNoService randomNoService;
    private FingerprintAuthenticator apiConfig;
    private Gson gson;
    private TextFieldMaskUtils textFieldMaskUtils;
    private SecureStorageManager secureStorage;
    private LoginService appConfigStore;
    private IRoomKeyValueStore roomStore;
    private RulesManager featureConfig;
    private IKeyValueStore keyValueStore;
    protected StorageSession dataStore;
    private IxteNexManager authFlowManager;
    private AppFlowPerfLogger perfLogger;
    private AnnouncementsService announcementsService;
    private FlashService flashService;
    private FlashManager flashManager;
    private OpenApiMFAService mfaService;
    private NGAAuthenticationService ngaAuthService;
    private OpenApiCardActiveService cardActiveService;
    private final IdentityServiceApi accountService;
    private com.google.firebase.crashlytics.a_2 crashlytics;
    private final LoginListener loginListener;
    private IdentityCache securityPolicy;
    private ContentApi analyticsTracker;
    private GlassboxManager analyticsLogger;
    private ISecuredPreference securedPreference;
    private ItemInfo deviceBinding;
    private AuthSessionState screenLockChecker;
    private MasAuthManager biometricChecker;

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
            ItemInfo deviceBinding, AuthSessionState screenLockChecker, MasAuthManager biometricChecker) {
        // The parent takes the same StorageSession, which is also kept in the protected field for
        // subclasses.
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
    }

    // Emits an empty string when the device may go on with transmit signing, else the matching error.
    private void verifyEnrollment(v_2<String> emitter) {
        // Starts as reenrollment/"userNotBound"; each branch below overrides only what differs,
        // and the first matching check wins, so the screen lock check runs before embargo and
        // binding.
        TransmitSignException ex = new TransmitSignException(TransmitSignException.Status.reenrollment, "userNotBound");
        if (screenLockChecker.isEnabled()) {
            ex.status = TransmitSignException.Status.EOTError;
            ex.errorCode = "SCREEN_LOCK_NOT_ENABLED";
            emitter.onError(ex);
        } else if (accountService.isEmbargoEnabled() && accountService.isInEmbargo()) {
            ex.status = TransmitSignException.Status.EOTError;
            ex.errorCode = "embargo";
            emitter.onError(ex);
        } else if (TextUtils.isEmpty(accountService.getBoundUserId())) {
            // No bound user keeps the default reenrollment status and "userNotBound" code.
            emitter.onError(ex);
        } else if (!accountService.isBindingValid() && isCustomerSession()) {
            ex.errorCode = "reenrollRequired";
            emitter.onError(ex);
        } else {
            emitter.a("");
        }
    }

    private static void ignoreLoginResponse(LoginResponse response) throws Throwable {
    }

    private static CheckDepositImageResponse passCheckDepositImage(CheckDepositImageResponse response) throws Throwable {
        return response;
    }

    private q_2 requestSignOnAuthenticate(Call call, InitResponse response) throws Throwable {
        return requestHandler.request(call, "gmob_signonauthenticate");
    }

    private e_2 initEncryption() throws Throwable {
        // Encryption setup runs on the io scheduler and is observed on the main thread.
        return yo.a_2.o(encryptor.init()).x(SchedulerProvider.io()).p(SchedulerProvider.mainThread()).q();
    }

    private static ApiResponseWrapperAlt passWrappedResponse(ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    private static TempPasswordReset identityRequestState(TempPasswordReset state) throws Throwable {
        // Logs only a successful reply with code "0000"; null or failed states pass through
        // unchanged.
        if (state != null && TextUtils.equals(state.getStatus(), "success")
                && TextUtils.equals(state.getErrorCode(), "0000")) {
            Logger2.info(state.toString());
        }
        return state;
    }

    // Replaces each account number of the first cluster by its re-encrypted form, then stores the profile.
    private void reEncryptAccountNumbers(LoginResponse response, SignOnRequest request) {
        try {
            // Only the first account cluster is handled; an empty cluster list makes get(0) throw,
            // which the catch below logs, and nothing is stored.
            if (response != null && response.getAccountClusters() != null
                    && response.getAccountClusters().get(0) != null
                    && response.getAccountClusters().get(0).getAccountInfoTabs() != null) {
                List<ObjAccountInfoTab> list = response.getAccountClusters().get(0).getAccountInfoTabs();
                for (int index = 0; index <= list.size() - 1; index++) {
                    // The decrypted value is split on '|' and only the first field is
                    // re-encrypted, so "A|B" becomes encrypt("A"); a value with no '|' is kept
                    // whole.
                    String[] parts = securityManager.getAESDecryptedString(list.get(index).getEncAccNo()).split("\\|");
                    // Tabs are updated in place on the response, so a failure partway leaves
                    // earlier entries re-encrypted and later ones untouched.
                    response.getAccountClusters().get(0).getAccountInfoTabs().get(index)
                            .setEncAccNo(securityManager.encrypt(parts[0]));
                }
                // The profile is stored only after every account number has been converted.
                storeLoginProfile(response, resolveProfileType(request));
            }
        } catch (Exception error) {
            Logger2.error("Error while decrypting encAccNo and storing encrypted value in Session");
        }
    }

    private void onNgaE2eSubscribe(io.reactivex.rxjava3.disposables.a_2 disposable) throws Throwable {
        TransmitUtils.logPerfEvent(perfLogger, "TRANSMIT_NGA_E2E", "TRANSMIT_NGA_E2E_STARTED",
                TransmitUtils.buildPerfData("TRANSMIT_NGA_E2E", "NGA E2E Started", "", ""));
    }

    private static NetworkResponse passNetworkResponse(NetworkResponse response) throws Throwable {
        return response;
    }

    /**
     * The error is logged and replaced by the returned source instead of reaching the subscriber.
     */
    private static q_2 emptyOnError(Throwable error) throws Throwable {
        Logger2.error(error.getMessage());
        return n_2.u();
    }

    private void deleteAndroidFingerprintToken() {
        // Without a context nothing is deleted; with one, the token is removed only if at least
        // one is stored.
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

    private static void logStoredUcid(LoginResponse response, Long delay) throws Throwable {
        Logger2.debug("Securely stored ucid " + response.getUcid());
    }

    private void addEncryptedCvv(String cvv, ValidateCardRequest request, Map<String, String> params) {
        try {
            // Double encryption needs both the feature flag and a non-empty random string from the
            // request; otherwise params are left as they were.
            if (featureConfig.isFeatureEnabled("isCvvDoubleEncryptedEnable") && !TextUtils.isEmpty(request.getRandomString())) {
                String encryptedCvv = EncryptionHelper.encryptData(cvv.getBytes(),
                        EncryptionHelper.hexStringToByteArray(GMPAppUtils.aesKeyNative),
                        EncryptionHelper.hexStringToByteArray(request.getRandomString()));
                // An empty cipher text adds neither key, so the flag is never sent without the
                // encrypted value.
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
        // Same rule as identityRequestState: only a "success" reply with code "0000" is logged,
        // and the value is returned as is.
        if (info != null && TextUtils.equals(info.getStatus(), "success")
                && TextUtils.equals(info.getErrorCode(), "0000")) {
            Logger2.info(info.toString());
        }
        return info;
    }

    private static void logUcidFetchError(Throwable error) throws Throwable {
        Logger2.error("Error while fetching ucid " + error.getMessage());
    }

    private void saveLoginState(SignOnRequest request, LoginResponse response) throws Throwable {
        // The profile is stored here and again by reEncryptAccountNumbers; the second store holds
        // the re-encrypted account numbers.
        storeLoginProfile(response, resolveProfileType(request));
        updateFirstTimeNgaLogin();
        storeUpdatedDeviceToken(response, request);
        reEncryptAccountNumbers(response, request);
    }

    private static ApiResponseWrapperAlt forwardWrappedResponse(ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    private static BctcTncResponse logBctcTncResponse(BctcTncResponse response) throws Throwable {
        // A null response is returned without logging.
        if (response != null) {
            Logger2.info(response.toString());
        }
        return response;
    }

    private Map<String, String> buildAccountSummaryParams() {
        // Keys put after the device params replace any of the same name.
        Map<String, String> params = buildDeviceParams();
        params.put("screenName", "gmob_accountSummary");
        params.put("refreshCustInfo", "true");
        params.put("refreshBalanceInfo", "true");
        return params;
    }

    private static void ignoreError(Throwable error) throws Throwable {
        Logger2.error("preventive fix : OnErrorNotImplementedException is resolved on implementing this ");
    }

    // Maps a failed HMAC call to a transmit error; an embargo cool-off reply is flagged as "embargo".
    private y_2 mapHmacError(Throwable error) throws Throwable {
        Logger2.error("transmit auth getHMAC error");
        TransmitSignException signError = new TransmitSignException(TransmitSignException.Status.EOTError, "getHMACError");
        if (error instanceof ApplicationException) {
            BaseException exception = (ApplicationException) error;
            String errorCode = exception.getErrorCode();
            JsonObject body = exception.getErrorBody();
            // Embargo is flagged only for an ERROR_422 whose body code matches; the null checks
            // keep getAsString from running on a missing field.
            if (body != null && body.get("code") != null && TextUtils.equals(errorCode, "ERROR_422")
                    && TextUtils.equals(body.get("code").getAsString(), "enrollmentEmbargoCoolOffPeriodNotPassed")) {
                signError.errorCode = "embargo";
                // Records the embargo in the session cache as well as on the returned error.
                SessionCache.getInstance().put("embargo", Boolean.TRUE);
            }
        }
        // The mapped error is handed back as a value instead of being thrown.
        return u_2.o(signError);
    }

    private y_2 toTransmitSignRequest(String transmitSignUrl, String transmitUserName, String previous) throws Throwable {
        return buildTransmitSignRequest(transmitSignUrl, transmitUserName);
    }

    private Map<String, String> buildBctcTncParams(BctcTncRequest request) {
        Map<String, String> params = buildDeviceParams();
        params.put("screenName", Constants.ScreenNames.BCTC);
        // Values come straight from the request; a deviceId here replaces one already in the base
        // map.
        params.put("deviceId", request.getDeviceId());
        params.put("policyPdfVersion", request.getPolicyPdfVersion());
        params.put("tncPdfVersion", request.getTncPdfVersion());
        params.put("updateType", request.getUpdateType());
        params.put("acceptTime", request.getAcceptTime());
        return params;
    }

    private e_2 reinitEncryption() throws Throwable {
        return yo.a_2.o(encryptor.init()).x(SchedulerProvider.io()).p(SchedulerProvider.mainThread()).q();
    }

    private static AtmBranchLocationResponse passAtmBranchLocation(AtmBranchLocationResponse response) throws Throwable {
        return response;
    }

    private y_2 toHmacResponse(String transmitSignUrl, String transmitUserName, ApiResponseWrapperAlt response) throws Throwable {
        return handleHmacResponse(transmitSignUrl, transmitUserName, response);
    }

    private Map<String, String> buildCardInfoParams(GetCardInfoRequest request) {
        Map<String, String> params = buildDeviceParams();
        params.put("isThick", "true");
        params.put("m63RetailFlow", "true");
        params.put("deviceType", "android");
        params.put("screenName", "gmob_reg_screen");
        params.put("activateCard", "Y");
        params.put("eiName", "fetchCardDetails");
        params.put("appName", "M63Core");
        // EMEA existing users go through the pre-login card activation flow and send the card as
        // CARDNO; everyone else sends it as regField_1.
        if (getRegion("HK").equals("EMEA") && !request.isNewUser()) {
            params.put("CAFlowMode", "PreLoginFlow");
        }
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
        // The email OTP flag is sent only outside EMEA or for new users, and only when the rule is
        // enabled.
        if (RuleUtils.isFeatureRuleEnable("isEmailChallenge", featureConfig)
                && (!getRegion("HK").equals("EMEA") || request.isNewUser())) {
            params.put("isEmailOTPNativeEnabled", "Y");
        }
        return params;
    }

    private void onNgaE2eResubscribe(io.reactivex.rxjava3.disposables.a_2 disposable) throws Throwable {
        TransmitUtils.logPerfEvent(perfLogger, "TRANSMIT_NGA_E2E", "TRANSMIT_NGA_E2E_STARTED",
                TransmitUtils.buildPerfData("TRANSMIT_NGA_E2E", "NGA E2E Started", "", ""));
    }

    private static ApiResponseWrapperAlt returnWrappedResponse(ApiResponseWrapperAlt response) throws Throwable {
        return response;
    }

    private y_2 toSavedJwt(String transmitSignUrl, AuthResponse authResponse) throws Throwable {
        return saveTransmitJwt(transmitSignUrl, authResponse);
    }

    // Adds the device and CFCA certificate details when CFCA scanning is enabled.
    private Map<String, String> addCfcaParams(Map<String, String> params) {
        try {
            // A missing config value counts as disabled; a non-Boolean value throws, is caught
            // below and adds nothing.
            if (featureConfig.getValue("cfca", "isCfcaScanEnabled") == null ? false
                    : ((Boolean) featureConfig.getValue("cfca", "isCfcaScanEnabled")).booleanValue()) {
                params.put("phoneModel", Build.MODEL);
                params.put("phoneOSVersion", Build.VERSION.RELEASE);
                params.put("phoneOS", "android");
                params.put("phoneMake", Build.MANUFACTURER);
                // Mode 0 is Context.MODE_PRIVATE; missing entries are sent as empty strings.
                SharedPreferences sharedPreferences = context.getSharedPreferences("citiLaunch", 0);
                String certSerial = PreferenceReader.getString(sharedPreferences, "CFCA_CERT_SERIAL", "");
                String secureEnv = PreferenceReader.getString(sharedPreferences, "isSecEnv", "");
                String sdkVersion = PreferenceReader.getString(sharedPreferences, "cfcaSDKVersion", "");
                params.put("CFCASerialNumber", certSerial);
                params.put("CFCASecurityFlag", secureEnv);
                params.put("CFCASDKversion", sdkVersion);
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

    private void onNgaE2eEnded(SignOnRequest request) throws Throwable {
        TransmitUtils.logPerfEvent(perfLogger, "TRANSMIT_NGA_E2E", "TRANSMIT_NGA_E2E_ENDED",
                TransmitUtils.buildPerfData("TRANSMIT_NGA_E2E", "NGA E2E Ended", "", ""));
        // The paired user id is set only when the encryption rule is on and an id exists.
        if (isEncryptionRuleEnabled() && !TextUtils.isEmpty(getPairedUserId())) {
            request.setPairedUserId(getPairedUserId());
        }
        // Bind status is stored before the push token is attached to the request.
        storeDeviceBindStatus();
        attachPushToken(request);
    }

    private static NetworkResponse relayNetworkResponse(NetworkResponse response) throws Throwable {
        return response;
    }

    private void onJwtSaved(TransmitSignException result, Bo.e_2 callback, zo.a_2 disposable, ResponseBody body) throws Throwable {
        TransmitUtils.logPerfEvent(perfLogger, "TRANSMIT_SAVEJWT", "TRANSMIT_SAVEJWT_ENDED",
                TransmitUtils.buildPerfData("TRANSMIT_SAVEJWT", "Transmit SaveJwt Ended", "", ""));
        // ResponseBody.string() reads and closes the body, so it cannot be read again after this
        // log.
        Logger2.debug("transmitSigning -- " + body.string());
        result.status = TransmitSignException.Status.success;
        result.errorCode = "success";
        // The callback gets the success result before the subscription is disposed.
        callback.accept(result);
        disposable.dispose();
    }

    private Map<String, String> buildTerminateSessionParams(LoginResponse response) {
        Map<String, String> params = buildParamsWithFek();
        params.put("screenName", "gmob_signonauthenticate");
        // Without a response only the screen name is sent; with one, the key names come from the
        // response itself.
        if (response != null) {
            params.put(response.getEiName(), "terminatePrevSessionAndContinue");
            params.put(response.getFekName(), response.getFek());
        }
        return params;
    }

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
    private void onTransmitSignError(String transmitSignUrl, String transmitUserName, Map params, Bo.e_2 callback,
            zo.a_2 disposable, Throwable error) throws Throwable {
        Logger2.error("transmitSigning -- " + error.getLocalizedMessage());
        TransmitErrorInfo errorInfo = TransmitUtils.parseError(error);
        // Retryable errors start the transmit login again, passing "Y" or "N" for a forced retry.
        if (errorInfo.isRetryable()) {
            dispatchTransmitLogin(transmitSignUrl, transmitUserName, params, callback, errorInfo.isRetryForced() ? "Y" : "N");
        } else {
            // Enum.valueOf throws IllegalArgumentException if the parsed status is not a constant
            // name.
            TransmitSignException signError = new TransmitSignException(
                    TransmitSignException.Status.valueOf(errorInfo.getStatus()), errorInfo.getErrorCode());
            // A screen lock error replaces the error code with "SCREEN_LOCK_NOT_ENABLED".
            if (TextUtils.equals(errorInfo.getCode(), "SCREEN_LOCK_NOT_ENABLED")) {
                signError.errorCode = "SCREEN_LOCK_NOT_ENABLED";
            }
            TransmitUtils.deliverError(transmitSignUrl, signError, callback);
        }
        // The subscription is disposed on both paths, after any retry has been dispatched.
        disposable.dispose();
    }

    private static void swallowError(Throwable error) throws Throwable {
        Logger2.error("preventive fix : OnErrorNotImplementedException is resolved on implementing this ");
    }

    private y_2 toSignAuthRequest(String transmitSignUrl, String transmitUserName, String callingModule, String payload,
            String previous) throws Throwable {
        return submitSignAuthRequest(transmitSignUrl, transmitUserName, callingModule, payload);
    }
}
