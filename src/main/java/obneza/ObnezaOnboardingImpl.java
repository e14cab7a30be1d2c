/*
 * Enrolls a device for one-time passwords and generates those passwords, behind the LoginService
 * interface. Onboarding chains REST calls: observeResult starts it, and requestChallenge,
 * validateRequest, submitFeedback, sendRequest and submitRequest each build their request from the
 * previous step's response. Local ObnezaCrypto and ObnezaSdk work is wrapped in
 * Observable.fromCallable, so it runs on subscription and failures reach onError. Secure storage
 * holds staticVector, dynamicVector and timeDrift, keyed by a device fingerprint that
 * getDeviceFingerprint picks from a preferences marker. The session store holds the server's
 * enrollment flags, which saveLoginResponse, logout and reset rewrite.
 */
package obneza;

import app.auth.fingerprint.FingerprintAuthenticator;
import dsapp.ObnezaSdk;
import dsappmodel.AccountDetails2;
import dsappmodel.AccountResponse;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import app.identity.IdentityServiceApi;
import keys.ServerKey;
import app.logging2.Logger2;
import login.service.LoginService;
import app.mfa.MfaPresenter;
import app.obneza.model.ObneZaActivateData;
import app.obneza.model.ObneZaActivateInstance;
import app.obneza.model.ObneZaActivateLicense;
import app.obneza.model.ObneZaInit;
import app.obneza.model.ObneZaOtpResponse;
import app.obneza.model.ObneZaRegister;
import app.obneza.model.ObneZaStatus;
import app.interdiction.ApiService2;
import otp.ObnezaCrypto;
import io.reactivex.rxjava3.core.Observable;
import results.DeviceLoginResponse;
import results.KeyPair2;
import results.OtpResult;
import results.ProfileResponse;
import results.ValidationResponse;
import retrofit2.Call;
import rules.RulesManager;
import support.ApiCallbackObserver;
import common.SchedulerProvider;
import app.device2.PreferenceUtils;
import app.bridge.StorageSession;
import app.payment.qr.TokenDatabase;

import com.ralvirio.mobile.domain_common.common.base.InterdictionBaseService;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthSignatureHelper;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.obneza.service.ObnezaService;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.security.device.DeviceManagerImpl;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManagerImpl;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.GlobalConstants;
import com.google.gson.Gson;
import com.cyvevex.obneza.sdk.utils.devicebinding.DeviceBindingSDKException;
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException;
import com.cyvevex.dsapp.client.exceptions.DSAPPException;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implementation of obneza interface that facilitates restful client support of obneza.
 */
public class ObnezaOnboardingImpl extends InterdictionBaseService implements LoginService {
    /**
     * Session-wide maps: getStore() carries the enrollment flags, ProfileData and
     * ProfileDataString, and getSettings() carries timeDrift, deviceToken and ISSecureStorageSDK.
     * The same object is handed to the base class and to resetSecureStorage.
     */
    private StorageSession secureSessionStore;
    /**
     * Only used as the first argument to interdictionForClassWithConverter in observeResult.
     */
    private MfaPresenter apiClient;
    /**
     * Sends every onboarding and unregister Call. observeResult uses execute with a callback
     * observer, and every other request uses fetchWithKey, which returns an Observable. Each call
     * passes a screen key.
     */
    private ApiService2 requestHandler;
    private FingerprintAuthenticator appConfig;
    private SecurityManager securityManager;
    /**
     * Builds the Retrofit Calls for the init, activation, verify, register and unregister
     * endpoints from parameter maps.
     */
    private ObnezaService obnezaService;
    /**
     * Instance-level access to the secure storage for timeDrift, the two vectors and write. The
     * static resetSecureStorage and removeSecureStorageKeys go through
     * SecureStorageManagerImpl.getInstance() instead.
     */
    private SecureStorageManager secureStorage;
    private Context context;
    private Gson gson;
    /**
     * Rule source read by group and key: the migration rule in observeResult, isAutoAuthEnabled in
     * buildVerifyTokenParams, and the pull rule through RuleUtils in saveLoginResponse. Rule
     * values are cast straight to boolean, so they must be Booleans when present.
     */
    private RulesManager autoAuthPreferences;
    /**
     * Stays false until observeResult runs. Until then clearObnezaEnrollment never reinitializes
     * storage.
     */
    private boolean migrationFixNeeded = false;
    /**
     * Only its isFeatureEnabled result is read, to gate the local enrollment check in
     * isObnezaEnrolled.
     */
    private IdentityServiceApi sessionState;
    /**
     * Receives the error module, page and message in recordObnezaError.
     */
    private AppFlowPerfLogger perfLogger;
    /**
     * Holds the last value given to loadUnlockCode until its 45-second timer sets it back to null.
     */
    private String unlockCode;

    /**
     * Only stores the collaborators; nothing is called on them until a method runs.
     */
    public ObnezaOnboardingImpl(final FingerprintAuthenticator appConfig,
                                  StorageSession secureSessionStore,
                                  ApiService2 requestHandler,
                                  SecureStorageManager secureStorage, MfaPresenter apiClient,
                                  SecurityManager securityManager,
                                  ObnezaService obnezaService,
                                  Context context,
                                  Gson gson,
                                  RulesManager autoAuthPreferences,
                                  AppFlowPerfLogger perfLogger,
                                  IdentityServiceApi sessionState) {
        super(secureSessionStore);
        this.appConfig = appConfig;
        this.secureSessionStore = secureSessionStore;
        this.requestHandler = requestHandler;
        this.apiClient = apiClient;
        this.securityManager = securityManager;
        this.obnezaService = obnezaService;
        this.secureStorage = secureStorage;
        this.context = context;
        this.gson = gson;
        this.autoAuthPreferences = autoAuthPreferences;
        this.perfLogger = perfLogger;
        this.sessionState = sessionState;
    }

    /**
     * Deferred through fromCallable: computeObnezaResponse forwards to buildOtpSecret, which calls
     * ObnezaCrypto.generateResponseWithKey with the fixed arguments 0 and 8 and the pin as its
     * last argument. Nothing runs until the Observable is subscribed.
     */
    @Override
    public Observable<OtpResult> loginWithCredentials(final ServerKey staticVector, final String uniqueId, final byte[] initialDynamicVector, final byte[] fatalCounter, final String pin) {
        return Observable.fromCallable(() ->
                computeObnezaResponse(staticVector, uniqueId, initialDynamicVector, fatalCounter, pin)
        );
    }

    /**
     * Returns whatever ObnezaCrypto.getProperties yields for the two arrays, reached through
     * fetchKeyPair and deriveKeyPair; no comparison is made in this class. The same SDK call
     * supplies passwordFatalCounter in the OTP paths.
     */
    @Override
    public Observable<KeyPair2> verifySignature(final byte[] bytes, final byte[] bytes1) {
        return Observable.fromCallable(() ->
                fetchKeyPair(bytes, bytes1)
        );
    }

    private KeyPair2 deriveKeyPair(byte[] bytes, byte[] bytes1) {
        return ObnezaCrypto.getProperties(bytes, bytes1);
    }

    private KeyPair2 fetchKeyPair(byte[] bytes, byte[] bytes1) throws Exception {
        return deriveKeyPair(bytes, bytes1);
    }

    /**
     * Runs loadActivationData on subscription. That method returns null when decryption fails, and
     * RxJava 3 fromCallable turns a null result into a NullPointerException on onError, so callers
     * see an error rather than an empty value.
     */
    @Override
    public Observable<AccountResponse> fetchAccount(final String string) {
        return Observable.fromCallable(() ->
                fetchActivationData(string)
        );

    }

    private AccountResponse fetchActivationData(String string) throws Exception {
        return loadActivationData(string);
    }

    /**
     * Validates and decrypts the activation password, returning null on any DSAPPException. Only
     * DSAPPException is caught, so a null string throws NullPointerException from length() out of
     * this method. Example: a 10-character value is validated directly, while a 20-character one
     * goes through securityManager.decryptActPass first.
     */
    private AccountResponse loadActivationData(String string) {
        AccountResponse accountResponse = null;
        try {
            // short values are used as they are, longer ones are decrypted first
            if (string.length() < 15) {
                // When validation throws DSAPPException, the decrypt call below is skipped and the
                // method returns null.
                ObnezaSdk.validateActivationPassword(string);

                accountResponse = ObnezaSdk.decryptActivationData(string);
            } else {
                // A null result from decryptActPass skips both SDK calls, so the method returns
                // null without any exception.
                String activationPassword = securityManager.decryptActPass(string);
                if (activationPassword != null) {
                    ObnezaSdk.validateActivationPassword(activationPassword);
                    accountResponse = ObnezaSdk.decryptActivationData(activationPassword);
                }
            }
        } catch (DSAPPException e) {
            // The SDK error is logged at debug level only; the caller learns of it only through
            // the null return.
            Logger2.debug("DSAPPException.. " + e.getMessage());
        }
        return accountResponse;
    }

    /**
     * Emits the device fingerprint from getDeviceFingerprint, which depends on the
     * obnezaEnrollmentFp preference marker. With the marker absent, the Observable errors with
     * ApplicationException.
     */
    @Override
    public Observable<String> getToken() {
        return Observable.fromCallable(() ->
                getFingerprint2()
        );
    }

    private String getFingerprint2() throws Exception {
        return getDeviceFingerprint(context);
    }

    /**
     * Checks the string with ObnezaCrypto.isValid through checkValidCode and isValidCode; no
     * server call is made.
     */
    @Override
    public Observable<Boolean> isRegistered(String string) {
        return Observable.fromCallable(() ->
                checkValidCode(string)
        );
    }

    /**
     * Signs transactionInput locally through fetchTransactionSignature and
     * buildTransactionSignature, on subscription.
     */
    @Override
    public Observable<ProfileResponse> fetchProfile(final ServerKey staticVector, final String username) {
        return Observable.fromCallable(() ->
                fetchTransactionSignature(staticVector, username)
        );
    }

    /**
     * Deferred call to ObnezaCrypto.signWithServerKey through buildSignedOtp and signOtpWithKeys.
     * The arguments reach it in a different order: dynamic vector first, then the counter, then
     * the server key third.
     */
    @Override
    public Observable<DeviceLoginResponse> loginWithDevice(final ServerKey staticVector, final String uniqueId, final byte[] initialDynamicVector, final byte[] fatalCounter, final String pin) {
        return Observable.fromCallable(() ->
                buildSignedOtp(staticVector, uniqueId, initialDynamicVector, fatalCounter, pin)
        );
    }

    /**
     * The six strings travel by position. createActivationPayload names its parameters currentDT,
     * challenge, ocraSuite, timeDrift, counter, otpData, so trxInfo fills currentDT, currentDT
     * fills ocraSuite and ocraSuite fills timeDrift. ObnezaSdk.createRequest still receives them
     * in this method's order. A DSAPPException yields null, which fromCallable reports as
     * NullPointerException.
     */
    @Override
    public Observable<AccountDetails2> fetchAccountDetails(String trxInfo, String challenge, String currentDT, String ocraSuite,
                                                            String counter, String keyData) {
        return Observable.fromCallable(() ->
                createSecureRequest(trxInfo, challenge, currentDT, ocraSuite, counter, keyData)
        );
    }

    private AccountDetails2 createSecureRequest(String trxInfo, String challenge, String currentDT, String ocraSuite,
                                                String counter, String keyData) throws Exception {
        return createActivationPayload(trxInfo, challenge, currentDT, ocraSuite, counter, keyData);
    }

    /**
     * Deferred ObnezaSdk.generateKey through encryptData and computeSignature. As with
     * fetchAccountDetails, an SDK failure becomes a null result and so an error on the Observable.
     */
    @Override
    public Observable<byte[]> generateKey(String trxInfo, String challenge, String keyData) {
        return Observable.fromCallable(() ->
                encryptData(trxInfo, challenge, keyData)
        );

    }

    /**
     * Unlike the deferred crypto wrappers, the parameter map and the Retrofit Call are built at
     * call time, before any subscription. The body goes to the unregister endpoint under the
     * gmob_obnezaConfirm key.
     */
    @Override
    public Observable<ObneZaStatus> submitForm(Map<String, String> params) {
        final Map<String, String> body = buildDeviceParams();
        // Caller entries are added last, so a caller key that matches a device parameter replaces
        // the device value.
        body.putAll(params);

        final Call<ObneZaStatus> unregisterCall = obnezaService.unregisterOnboardingObneZa(body);
        return requestHandler
                .fetchWithKey(unregisterCall, "gmob_obnezaConfirm")
                .map(obneZaStatus -> onUnregistered(obneZaStatus));
    }


    /**
     * The arguments are swapped on the way in. guId_vascoSecureStorage becomes
     * generateOtpWithFingerprint's uniqueId, which is split into 8-character chunks, and value
     * becomes its pin.
     */
    @Override
    public Observable<String> generateVascoOtp(String value, String guId_vascoSecureStorage) {
        return Observable.fromCallable(() ->
                generateOtpWithFingerprint(guId_vascoSecureStorage, value)
        );
    }

    /**
     * Fire-and-forget: the Disposable is not kept, so the request cannot be cancelled from here.
     * On success onUnregisterSuccess calls logout, which resets the session flags and clears local
     * enrollment. On failure only a log line is written and local state is left as it was.
     */
    @Override
    public void clearSession() {
        unregisterObneza()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.io())
                .subscribe(obneZaStatus -> onUnregisterSuccess(obneZaStatus), throwable -> onUnregisterFailure(throwable));
    }

    /**
     * Fifth request of the onboarding chain. It takes the instance-activation response and posts
     * the client signature and sequence number, plus auto-auth and push keys when
     * buildVerifyTokenParams allows them.
     */
    @Override
    public Observable<ObneZaOtpResponse> sendRequest(final ObneZaActivateInstance obneZaActivateData) {
        final Call<ObneZaOtpResponse> onboardingTokenVerifyCall = obnezaService.verifyTokenOnboardingObneZa(buildVerifyTokenParams(obneZaActivateData));

        return requestHandler
                .fetchWithKey(onboardingTokenVerifyCall, "gmob_obnezaConfirm")
                .map(obneZaStatus -> onTokenVerifiedObneZaTransform(obneZaStatus));

    }

    /**
     * Third request of the chain: it turns the data-activation response into a license activation
     * carrying clientKey and clientInitialVector.
     */
    @Override
    public Observable<ObneZaActivateLicense> validateRequest(final ObneZaActivateData obneZaInit) {
        final Call<ObneZaActivateLicense> onboardingLicenseActivateCall = obnezaService.activateLicenseOnboardingObneZa(buildLicenseActivationParams(obneZaInit));

        return requestHandler
                .fetchWithKey(onboardingLicenseActivateCall, "gmob_obnezaConfirm")
                .map(obneZaLicenseActivate -> onLicenseActivatedObneZaTransform(obneZaLicenseActivate));

    }

    /**
     * Passes the response through unchanged and logs it only on status success with error code
     * 0000. A non-null response whose status or error code is null throws NullPointerException
     * inside map, which the Observable reports as an error; the other equals-based transforms
     * behave the same way.
     */
    private static ObneZaActivateLicense onLicenseActivatedObneZaTransform(ObneZaActivateLicense obneZaActivateLicense) throws Throwable {
        if (null != obneZaActivateLicense && obneZaActivateLicense.getStatus().equals("success") && obneZaActivateLicense.getErrorCode().equals("0000")) {
            Logger2.info(obneZaActivateLicense.toString());
        }
        return obneZaActivateLicense;
    }

    @Override
    public void observeResult(final Consumer<ObneZaInit> onSuccess, final Consumer<Throwable> onError, Action onComplete) {
        // This must run before clearObnezaEnrollment, which reads the field. A missing rule
        // counts as false. A present rule must hold a Boolean, or the cast throws.
        migrationFixNeeded = autoAuthPreferences.getRule("prelogin", "isObnezaMigrationFixNeed") == null ? false
                : (boolean) autoAuthPreferences.getRule("prelogin", "isObnezaMigrationFixNeed");
        // When the migration rule is on and the stored marker is anything other than
        // "obnezaEnrollmentFpNew", this clears the whole enrollment. clearObnezaEnrollment
        // then reinitializes storage itself, because migrationFixNeeded is already true at that
        // point. In every other case storage is only reinitialized. Either way the marker ends as
        // "obnezaEnrollmentFpNew" if nothing throws.
        if (migrationFixNeeded && !PreferenceUtils.getString(context.getSharedPreferences("citi_store", Context.MODE_PRIVATE), "obnezaEnrollmentFp", "")
                .equals("obnezaEnrollmentFpNew")) {
            clearObnezaEnrollment();
        } else {
            resetSecureStorage(context, secureSessionStore);
        }
        // The converter handed to the observer is onOnboardingInitialized, which only logs and
        // returns its input.
        final ApiCallbackObserver callbackObserver = interdictionForClassWithConverter(this.apiClient, onSuccess, onError, onComplete, obneZaInit -> onOnboardingInitialized(obneZaInit), ObneZaInit.class);

        // The storage work above has already run synchronously on the calling thread before this
        // request is built. The init body carries flowType obnezaM63.
        final Call<ObneZaInit> onboardingInitCall = obnezaService.initOnboardingObneZa(buildSignonAuthParams());

        // This step uses callbacks, unlike the Observable steps. It also uses the
        // gmob_signonauthenticate key rather than gmob_obnezaConfirm.
        requestHandler.execute(onboardingInitCall, "gmob_signonauthenticate", callbackObserver);
    }


    /**
     * Second request of the chain, built from the init response's eiName. The response's server
     * time is then written as timeDrift by the transform below.
     */
    @Override
    public Observable<ObneZaActivateData> requestChallenge(ObneZaInit obneZaInit) {
        final Call<ObneZaActivateData> onboardingDataActivateCall = obnezaService.activateDataOnboardingObneZa(buildDataActivationParams(obneZaInit));
        return requestHandler
                .fetchWithKey(onboardingDataActivateCall, "gmob_obnezaConfirm")
                .map(digipassdata -> onDataActivatedObneZaTransform(digipassdata));
    }

    /**
     * Only a response with status success and error code 0000 triggers the time resync; other
     * responses pass through untouched.
     */
    private ObneZaActivateData onDataActivatedObneZaTransform(ObneZaActivateData digipassdata) throws Throwable {
        if (digipassdata != null && digipassdata.getStatus().equals("success") && digipassdata.getErrorCode().equals("0000")) {

            Logger2.info(digipassdata.toString());
            //synchronize the server time
            resyncServerTime(digipassdata.getServerTime());
        }

        return digipassdata;
    }

    /**
     * Fourth request: posts deviceCode, clientInitialVector and encryptedServerNonce from the
     * license response.
     */
    @Override
    public Observable<ObneZaActivateInstance> submitFeedback(final ObneZaActivateLicense obnezaLicenses) {
        final Call<ObneZaActivateInstance> onboardingInstanceActivateCall = obnezaService.activateInstanceOnboardingObneZa(buildInstanceActivationParams(obnezaLicenses));

        return requestHandler
                .fetchWithKey(onboardingInstanceActivateCall, "gmob_obnezaConfirm")
                .map(instanceActivateLicense -> onInstanceActivatedObneZaTransform(instanceActivateLicense));
    }

    private static ObneZaActivateInstance onInstanceActivatedObneZaTransform(ObneZaActivateInstance obneZaActivateInstance) throws Throwable {
        if (null != obneZaActivateInstance && obneZaActivateInstance.getStatus().equals("success") && obneZaActivateInstance.getErrorCode().equals("0000")) {
            Logger2.info(obneZaActivateInstance.toString());
        }
        return obneZaActivateInstance;
    }

    /**
     * Last request of the chain: posts the OTP values from the verify-token response with the
     * registerNotify action.
     */
    @Override
    public Observable<ObneZaRegister> submitRequest(final ObneZaOtpResponse obnezaResponse) {
        final Call<ObneZaRegister> onboardingRegisterCall = obnezaService.registerOnboardingObneZa(buildRegisterParams(obnezaResponse));

        return requestHandler
                .fetchWithKey(onboardingRegisterCall, "gmob_obnezaConfirm")
                .map(registerObneZa -> onRegisteredObneZaTransform(registerObneZa));


    }

    /**
     * Copies the four server enrollment flags and the server time from the login response into the
     * session store, resyncs timeDrift, and may clear local enrollment. The flags form a
     * four-letter key in the order fresh, active, device-id match, unique-id match. Example: N, Y,
     * N, Y gives NYNY, which shouldResetObneza treats as a reset case.
     */
    @Override
    public void saveLoginResponse(LoginResponse loginResponse) {
        String dpIsDeviceFresh = loginResponse.getDPIsDeviceFresh();
        String dpActiveReg = loginResponse.getDPActiveReg();
        String dpDeviceIDMatch = loginResponse.getDPDeviceIDMatch();
        String dpUniqueIdMatch = loginResponse.getDPUniqueIdMatch();
        String obnezaServerTime = loginResponse.getDP_serverTime();
        // Plain concatenation: a null flag contributes the text null. A response with no flags
        // gives nullnullnullnull, which matches neither reset pattern.
        String obnezaFlags = dpIsDeviceFresh + dpActiveReg + dpDeviceIDMatch + dpUniqueIdMatch;
        // with the rule enabled, a registration whose unique id does not match is handled as not registered
        if (RuleUtils.isFeatureRuleEnable("isTransmitAuthenticationPullEnabled", autoAuthPreferences)
                && "YYYN".equals(obnezaFlags)) {
            // The locals are rewritten along with the response, so the store writes and
            // shouldResetObneza below see "YNNN". The unique id match stays "N" and the fresh
            // flag stays "Y" in the response.
            dpActiveReg = "N";
            loginResponse.setDPActiveReg("N");
            loginResponse.setDPDeviceIDMatch("N");
            obnezaFlags = "YNNN";
            dpDeviceIDMatch = "N";
        }
        // The possibly rewritten locals are stored here, while dPDeviceFresh and obnezaIdMatch
        // come straight from the response.
        secureSessionStore.getStore().put("dPDeviceFresh", dpIsDeviceFresh);
        secureSessionStore.getStore().put("dpActive", dpActiveReg);
        secureSessionStore.getStore().put("dpDeviceIdMatch", dpDeviceIDMatch);
        secureSessionStore.getStore().put("obnezaIdMatch", dpUniqueIdMatch);
        secureSessionStore.getStore().put("AutoResync", obnezaServerTime);
        secureSessionStore.getStore().put("DpMultiDive", obnezaFlags);
        secureSessionStore.getStore().put("isObnezaCustomerLoginDeviceB", loginResponse.isObnezaCustomerLoginDeviceB());

        // The server time must be numeric if present. resyncServerTime catches only
        // SecureStorageSDKException, so a NumberFormatException from parsing leaves
        // saveLoginResponse before the reset check.
        resyncServerTime(loginResponse.getDP_serverTime());
        Logger2.debug("Obneza Flags = " + obnezaFlags);

        // A reset clears the local secure storage and enrollment preferences, then the stored push
        // tokens.
        if (shouldResetObneza(obnezaFlags)) {
            clearObnezaEnrollment();
            clearPushState();
        }
    }

    /**
     * True for NYNY and NNNY. It is also true whenever isObnezaEnrolled reports true, and then the
     * flags do not matter at all.
     */
    private boolean shouldResetObneza(String obnezaFlags) {
        return obnezaFlags.equals("NYNY")
                || obnezaFlags.equals("NNNY")
                || isObnezaEnrolled();
    }

    private boolean isValidCode(String unlockCode) {
        return ObnezaCrypto.isValid(unlockCode);
    }

    /**
     * Reads the preference only when the identity feature is enabled; otherwise the result is
     * false. The match is case-sensitive: only the exact text true counts, as produced by
     * Boolean.TRUE.toString(), while resetSecureStorage and clearObnezaEnrollment write false.
     */
    private boolean isObnezaEnrolled() {
        boolean flag = false;
        if (this.sessionState.isFeatureEnabled()) {
            SharedPreferences prefs = context.getSharedPreferences("citi_store", Context.MODE_PRIVATE);
            String isEnrolled = PreferenceUtils.getString(prefs, "isObnezaEnrolled", "false");
            flag = Boolean.TRUE.toString().equals(isEnrolled);
        }
        return flag;
    }

    private OtpResult computeObnezaResponse(ServerKey serverKey, String uniqueId, byte[] initialDynamicVector, byte[] fatalCounter, String pin) throws Exception {
        return buildOtpSecret(serverKey, uniqueId, initialDynamicVector, fatalCounter, pin);
    }

    /**
     * Parses a copy of the given text with ObnezaCrypto.parse and returns the ServerKey from its
     * getValue().
     */
    private ServerKey parseServerKey(String content) {
        return ObnezaCrypto.parse(new String(content)).getValue();
    }

    /**
     * Returns null on DSAPPException after a debug log; other exceptions propagate. See
     * fetchAccountDetails for how the caller's arguments map onto these names.
     */
    private AccountDetails2 createActivationPayload(String currentDT, String challenge, String ocraSuite, String timeDrift, String counter, String otpData) {
        AccountDetails2 accountDetails2 = null;

        try {
            accountDetails2 = ObnezaSdk.createRequest(currentDT, challenge, ocraSuite, timeDrift, counter, otpData);
        } catch (DSAPPException e) {
            Logger2.debug("DSAPPException.. " + e.getMessage());
        }
        return accountDetails2;
    }

    private byte[] encryptData(String value, String challenge, String keyData) throws Exception {
        return computeSignature(value, challenge, keyData);
    }

    /**
     * Null on DSAPPException, which fromCallable in generateKey turns into an error.
     */
    private byte[] computeSignature(String value, String challenge, String keyData) {
        byte[] bytes = null;
        try {
            bytes = ObnezaSdk.generateKey(value, challenge, keyData);
        } catch (DSAPPException e) {
            Logger2.debug("DSAPPException.. " + e.getMessage());
        }
        return bytes;
    }

    /**
     * The caller's pin arrives here as OTP. The values 0 and 8 are fixed for every call.
     */
    private OtpResult buildOtpSecret(ServerKey serverKey, String uniqueId, byte[] dynamicVector, byte[] fatalCounter, String OTP) {
        return (ObnezaCrypto.generateResponseWithKey(dynamicVector, fatalCounter, serverKey, uniqueId, 0, 8, OTP));
    }


    /**
     * Produces an OTP from an unlock code using the stored vectors and timeDrift, then stores the
     * dynamic vector the SDK returns. Every exception in the try lands in the catch, including the
     * wrong pin and failure exceptions thrown below. Its message is recorded through
     * recordObnezaError, and the caller receives a RuntimeException with the message generate
     * vasco otp failed. A missing timeDrift makes Long.valueOf throw NumberFormatException, which
     * ends the same way.
     */
    private String generateOtpFromUnlockCode(String unlockCodeValue) throws Exception {
        OtpResult otpResult;

        String OTP = "";

        try {
            long timeDrift = Long.valueOf(secureStorage.getString("timeDrift"));
            // A fingerprint failure here throws ApplicationException, which ends in the catch
            // below; generateOtpWithFingerprint instead tolerates it.
            String d = getDeviceFingerprint(context);

            Logger2.debug("Generates " + "generateResponseOnly" + " function");
            // Passes 1 and the fingerprint as the last two arguments; the otpResult return code
            // alone decides the branch below.
            otpResult = ObnezaCrypto.generateResponseOnly(secureStorage.getBytes("staticVector"),
                    secureStorage.getBytes("dynamicVector"),
                    unlockCodeValue, timeDrift, 1, d);

            // Its return code is only logged; the branches below look at otpResult alone.
            ValidationResponse vr = ObnezaCrypto.validatePassword(secureStorage.getBytes("staticVector"),
                    secureStorage.getBytes("dynamicVector"),
                    unlockCodeValue);

            Logger2.debug("Unlock code ValidationResponse Code : " + vr.getReturnCode());
            Logger2.debug("Unlock code ValidationResponse Code : " + ObnezaCrypto.getMessageForReturnCode(vr.getReturnCode()));

            // On failure, the dynamic vector from the failed result still replaces the stored one.
            // It is written out before the exception, so the stored vector reflects this attempt
            // too.
            if (otpResult.getReturnCode() != 0) {
                Logger2.debug("The password generation has FAILED - [ " + otpResult.getReturnCode()
                        + ": " + ObnezaCrypto.getMessageForReturnCode(otpResult.getReturnCode()) + " ]");
                recordObnezaError("Obneza_Error", otpResult.getReturnCode() + ": " + ObnezaCrypto.getMessageForReturnCode(otpResult.getReturnCode()));
                byte[] dynamicvector = otpResult.getDynamicVector();

                byte passwordFatalCounter = ObnezaCrypto.getProperties(
                        secureStorage.getBytes("staticVector"),
                        dynamicvector).getPasswordFatalCounter();

                Logger2.debug("The password generation has FAILED. Dynamic vector : " + dynamicvector);
                Logger2.debug("The password generation has FAILED. passwordFatalCounter : " + passwordFatalCounter);

                secureStorage.putBytes("dynamicVector", dynamicvector);
                persistFingerprint();
                // Only return code -4029 selects the wrong pin message. Either message is recorded
                // by recordObnezaError in the catch and then replaced.
                if (otpResult.getReturnCode() == -4029) {
                    throw new RuntimeException("wrong pin");
                } else {
                    throw new RuntimeException("failure");
                }
            } else {
                byte[] dynamicvector = otpResult.getDynamicVector();

                byte passwordFatalCounter = ObnezaCrypto.getProperties(
                        secureStorage.getBytes("staticVector"),
                        dynamicvector).getPasswordFatalCounter();

                Logger2.debug("The password generation has SUCCEEDED. Response code : " + otpResult.getReturnCode());
                Logger2.debug("The password generation has SUCCEEDED. Dynamic vector : " + dynamicvector);
                Logger2.debug("The password generation has SUCCEEDED. passwordFatalCounter : " + passwordFatalCounter);

                // The put must come before persistFingerprint, whose write then follows the
                // update.
                secureStorage.putBytes("dynamicVector", dynamicvector);

                persistFingerprint();
                // Set only on success, so a normal return always carries the SDK response.
                OTP = otpResult.getResponse();

                Logger2.debug("The password generation has SUCCEEDED");
                Logger2.debug("OTP generated");
            }
        } catch (Exception e) {
            Logger2.error("generate vasco otp failed");
            recordObnezaError("Obneza_Error", e.getMessage());
            throw new RuntimeException("generate vasco otp failed");
        }
        return OTP;
    }

    /**
     * Calls ObnezaCrypto.generateTransactionSignature with a fixed hex-encoded parameter string as
     * its second argument and the fixed values (byte) 0 and 0L. Only serverKey and
     * transactionInput vary between calls.
     */
    private ProfileResponse buildTransactionSignature(ServerKey serverKey, String transactionInput) {
        return ObnezaCrypto.generateTransactionSignature(serverKey,
                "380802B7010346444E0210DD705C623E9B4A69C51960CF8ED83A830301010401040501100601010701010801010901010A01010B01000C01010E01010F01011001013801033C0101460106470101112F120100130101140101150C524F3644333220202020202016010117040480D2021801002901062A01002B01002C0102112F120100130101140102150C524F3844333220202020202016010117040480D2021801002901082A01002B01002C0102112F120100130101140103150C524F3136483332434420202016010117040480D20218010029010F2A01002B01012C01011135120100130101140104150C43523644333220202020202016010117040583D6D21801011901062101062901062A01002B01002C0102115F120100130101140105150C534738443332202020202020160101170405DDD6D21801081901001A01001B01001C01001D01001E01001F01002001002101082201082301082401082501082601082701082801082901082A01002B01002C0102115F120100130101140106150C534738483332202020202020160101170405DDD6D21801081901001A01001B01001C01001D01001E01001F01002001002101082201082301082401082501082601082701082801082901082A01002B01002C0101115F120100130101140107150C534731364833322020202020160101170405DDD6D21801081901001A01001B01001C01001D01001E01001F01002001002101082201082301082401082501082601082701082801082901102A01002B01002C01011147120100130101140108150C5343313620202020202020201601011704058316D01801041901101A01101B01101C01102101102201102301102401102901102A01002B01002C01023D35120100130101140101150C434954494D464120202020201601011704018314D01801011901102101102901052A01002B01002C0102",
                transactionInput, (byte) 0, 0L);
    }

    /**
     * The OTP parameter is the pin passed to loginWithDevice.
     */
    private DeviceLoginResponse signOtpWithKeys(ServerKey serverKey, String uniqueId, byte[] dynamicvector, byte[] fatalCounter, String OTP) {

        return (ObnezaCrypto.signWithServerKey(dynamicvector, fatalCounter, serverKey, uniqueId, OTP));
    }

    private Boolean checkValidCode(String uCode) throws Exception {
        return isValidCode(uCode);

    }


    /**
     * Register body: device parameters plus the screen key. The eiName from the response is used
     * as a parameter name whose value is registerNotify. With a null response only the device and
     * screen fields are sent.
     */
    private Map<String, String> buildRegisterParams(ObneZaOtpResponse obneZaOtpResponse) {
        Map<String, String> params = buildDeviceParams();
        params.put("screenName", "gmob_obnezaConfirm");
        params.put("isNormalFlow", "true");
        if (null != obneZaOtpResponse) {
            params.put(obneZaOtpResponse.getEiName(), "registerNotify");
            params.put("vascoOtp", obneZaOtpResponse.getVascoOtp());
            params.put("transactionSigningOTP", obneZaOtpResponse.getTransactionSigningOTP());

        }
        return params;
    }

    /**
     * Unlike the other transforms, this one checks only status, not the error code, before
     * logging.
     */
    private static ObneZaRegister onRegisteredObneZaTransform(ObneZaRegister register) throws Throwable {
        if (null != register && register.getStatus().equals("success")) {
            Logger2.info(register.toString());
        }

        return register;
    }

    private static ObneZaInit onOnboardingInitialized(ObneZaInit obneZaInit) throws Throwable {
        if (null != obneZaInit && obneZaInit.getStatus().equals("success") && obneZaInit.getErrorCode().equals("0000")) {
            Logger2.info(obneZaInit.toString());
        }
        return obneZaInit;
    }

    /**
     * Verify-token body. Auto-auth and push keys are added only when notifications are enabled and
     * either no push enrolment is pending or the pending one was accepted. Example: notifications
     * on, isPendingPushNotificationEnrolment true and autoAuthIsPNAccepted N adds neither
     * autoAuthKey nor deviceToken. With autoAuthIsPNAccepted Y, each key can be added, if its
     * eligibility flag is Y and the isAutoAuthEnabled rule is true.
     */
    private Map<String, String> buildVerifyTokenParams(ObneZaActivateInstance digipassactivateinstance) {
        Map<String, String> params = buildDeviceParams();
        params.put("screenName", "gmob_signonauthenticate");
        params.put("isNormalFlow", "true");
        String isNotificationEnrolled = "N";
        int isPendingPushNotificationEnrolment = 0;
        String isAutoAuthPNAccepted = "N";
        boolean isAutoAuthEnabled = false;
        if (null != digipassactivateinstance) {
            params.put(digipassactivateinstance.getEiName(), "tokenVerify");
            params.put("clientSignature", digipassactivateinstance.getClientSignature());
            // Byte.toString gives a signed decimal: 5 becomes 5, and a byte of 0xFF becomes -1.
            params.put("sequenceNumber", Byte.toString(digipassactivateinstance.getSequenceNumber()));
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                isNotificationEnrolled = "Y";
            }
            // The stored value must be a Boolean, as the cast unboxes it. An absent value means 0,
            // not pending.
            if (secureSessionStore.getStore().get("isPendingPushNotificationEnrolment") != null) {
                isPendingPushNotificationEnrolment = ((boolean) secureSessionStore.getStore().get("isPendingPushNotificationEnrolment")) ? 1 : 0;
            }
            if (secureSessionStore.getStore().get("autoAuthIsPNAccepted") == null) {
                isAutoAuthPNAccepted = "N";
            } else {
                // Any stored value must be a String; it is compared case-insensitively with Y
                // below.
                isAutoAuthPNAccepted = (String) secureSessionStore.getStore().get("autoAuthIsPNAccepted");
            }
            if (autoAuthPreferences.getRule("autoAuthentication", "isAutoAuthEnabled") != null) {
                isAutoAuthEnabled = (boolean) autoAuthPreferences.getRule("autoAuthentication", "isAutoAuthEnabled");
            }
            if ("Y".equalsIgnoreCase(isNotificationEnrolled) && (isPendingPushNotificationEnrolment == 0 || isAutoAuthPNAccepted.equalsIgnoreCase("Y"))) {
                if (digipassactivateinstance.getIsAAEligible() != null && "Y".equalsIgnoreCase(digipassactivateinstance.getIsAAEligible()) && isAutoAuthEnabled) {
                    params.put("autoAuthKey", AutoAuthSignatureHelper.getInstance().createPublicKey());
                }
                if (digipassactivateinstance.getIsPNEligible() != null && "Y".equalsIgnoreCase(digipassactivateinstance.getIsPNEligible()) && isAutoAuthEnabled) {
                    // With no deviceToken in the settings, the key is left out even when push is
                    // eligible.
                    if (secureSessionStore.getSettings().get("deviceToken") != null) {
                        params.put("deviceToken", String.valueOf(secureSessionStore.getSettings().get("deviceToken")));
                    }
                }
            }

        }
        // Device details are added on every call, including when the instance is null.
        params.put("phoneMake", Build.MANUFACTURER);
        params.put("phoneModel", Build.MODEL);
        params.put("phoneOS", "Android");
        params.put("phoneOSVersion", Build.VERSION.RELEASE);
        params.put("raspSDKRootStatus", GlobalConstants.RASP_ROOT_STATUS);
        params.put("vascoRootSDKStatus", "N");
        params.put("isHardwareRooted", securityManager.isDeviceRooted(context) ? "Y" : "N");
        return params;
    }

    private static ObneZaOtpResponse onTokenVerifiedObneZaTransform(ObneZaOtpResponse obneZaOtpResponse) throws Throwable {
        if (null != obneZaOtpResponse && obneZaOtpResponse.getStatus().equals("success") && obneZaOtpResponse.getErrorCode().equals("0000")) {
            Logger2.info(obneZaOtpResponse.toString());
        }

        return obneZaOtpResponse;
    }

    /**
     * TextUtils.equals accepts null, so unlike the other transforms a missing status or error code
     * simply skips the log instead of throwing.
     */
    private static ObneZaStatus onUnregistered(ObneZaStatus obneZaStatus) throws Throwable {
        if (null != obneZaStatus && TextUtils.equals(obneZaStatus.getStatus(), "success") && TextUtils.equals(obneZaStatus.getErrorCode(), "0000")) {

            Logger2.info(obneZaStatus.toString());
        }

        return obneZaStatus;
    }

    /**
     * Writes the secure storage keyed by the current device fingerprint. Only
     * SecureStorageSDKException is caught. ApplicationException from getDeviceFingerprint is
     * unchecked, since neither method declares it, and it propagates to the caller. The value
     * 15000 matches the one used when resetSecureStorage opens the storage.
     */
    private void persistFingerprint() {
        try {
            String uniqueId = getDeviceFingerprint(context);
            secureStorage.write(uniqueId, 15000, context);
        } catch (SecureStorageSDKException e) {
            Logger2.error("Error while writing into SecureStorageSDK " + e.getMessage());
        }

    }

    /**
     * Data-activation body: the init response's eiName becomes a parameter name with the value
     * dataActivation. A null response sends only the base fields.
     */
    private Map<String, String> buildDataActivationParams(ObneZaInit obneZaInit) {
        Map<String, String> params = buildDeviceParams();
        params.put("screenName", "gmob_signonauthenticate");
        params.put("isNormalFlow", "true");

        if (null != obneZaInit) {
            params.put(obneZaInit.getEiName(), "dataActivation");
        }
        return params;
    }


    private Map<String, String> buildInstanceActivationParams(ObneZaActivateLicense obneZaActivateLicense) {
        Map<String, String> params = buildDeviceParams();
        params.put("screenName", "gmob_signonauthenticate");
        params.put("isNormalFlow", "true");
        if (null != obneZaActivateLicense) {
            params.put(obneZaActivateLicense.getEiName(), "instanceActivation");
            params.put("deviceCode", obneZaActivateLicense.getDeviceCode());
            params.put("clientInitialVector", obneZaActivateLicense.getClientInitialVector());
            params.put("encryptedServerNonce", obneZaActivateLicense.getEncryptedServerNonce());
        }
        return params;
    }

    /**
     * Unlike the other activation bodies, this one has no isNormalFlow entry.
     */
    private Map<String, String> buildLicenseActivationParams(ObneZaActivateData obneZaActivateData) {
        Map<String, String> params = buildDeviceParams();
        params.put("screenName", "gmob_signonauthenticate");

        if (null != obneZaActivateData) {
            params.put(obneZaActivateData.getEiName(), "licenseActivation");
            params.put("clientKey", obneZaActivateData.getClientKey());
            params.put("clientInitialVector", obneZaActivateData.getClientInitialVector());
        }
        return params;
    }

    /**
     * Converts the server time to a drift with ObnezaCrypto.computeTimeShift and keeps it in both
     * secure storage and the session settings. The settings copy is what resetSecureStorage
     * restores after reinitializing storage. A null time is ignored; a non-numeric one throws
     * NumberFormatException, which the catch does not handle.
     */
    private void resyncServerTime(String serverTime) {
        Logger2.debug("resync DP servertime called " + serverTime);
        if (serverTime != null) {
            long timeDrift = ObnezaCrypto.computeTimeShift(Long.parseLong(serverTime));
            try {
                secureStorage.putString("timeDrift", String.valueOf(timeDrift));
                secureSessionStore.getSettings().put("timeDrift", String.valueOf(timeDrift));
            } catch (SecureStorageSDKException e) {
                Logger2.error("resync DP servertime failed ");
            }
        }
    }

    /**
     * Init body: device parameters, the screen key and flowType obnezaM63, with no isNormalFlow.
     */
    private Map<String, String> buildSignonAuthParams() {
        Map<String, String> parameters = buildDeviceParams();
        parameters.put("screenName", "gmob_signonauthenticate");

        parameters.put("flowType", "obnezaM63");
        return parameters;
    }

    private DeviceLoginResponse buildSignedOtp(final ServerKey staticVector, final String uniqueId, final byte[] initialDynamicVector, final byte[] fatalCounter, final String pin) throws Exception {
        return signOtpWithKeys(staticVector, uniqueId, initialDynamicVector, fatalCounter, pin);
    }

    // Splits the value into pieces of at most chunkSize characters.
    private String[] splitIntoChunks(String value, int chunkSize) {
        // Example with chunkSize 8: a 10-character value gives a piece of 8, then one of 2, and an
        // empty value gives an empty array. chunkSize must be positive, or the loop never
        // advances.
        List<String> c = new ArrayList<String>();
        for (int i = 0; i < value.length(); i += chunkSize) {
            c.add(value.substring(i, Math.min(value.length(), i + chunkSize)));
        }
        return c.toArray(new String[0]);
    }

    /**
     * Generates an OTP from a pin, with the unique id passed as 8-character chunks. timeDrift is
     * read before the try, so a missing or non-numeric value escapes as NumberFormatException
     * rather than as the error RuntimeException. A fingerprint failure only logs and leaves an
     * empty fingerprint for the SDK call.
     */
    private String generateOtpWithFingerprint(String uniqueId, String pin) throws Exception {
        OtpResult otpResult;
        String OTP = "";

        String[] chunks = splitIntoChunks(uniqueId, 8);
        long timeDrift = Long.valueOf(secureStorage.getString("timeDrift"));
        String platformFingerprint = "";
        try {
            platformFingerprint = getDeviceFingerprint(context);
            Logger2.debug("platformFingerprint retrieved");
        } catch (Exception e) {
            Logger2.debug("platformFingerprint exception...." + e.getMessage());
        }
        Logger2.debug("Generates " + "Vasco OTP" + " function");

        try {
            // The fixed 5 here differs from the 1 used in the unlock-code path.
            otpResult = ObnezaCrypto.generateOtp(secureStorage.getBytes("staticVector"),
                    secureStorage.getBytes("dynamicVector"),
                    chunks, pin, timeDrift, 5, platformFingerprint);
            // On both success and failure the new dynamic vector is put and written out
            // with persistFingerprint, as the unlock-code path does. The "failure" thrown below is
            // replaced by "error" in the catch.
            if (otpResult.getReturnCode() == 0) {
                byte[] dynamicvector = otpResult.getDynamicVector();

                byte passwordFatalCounter = ObnezaCrypto.getProperties(
                        secureStorage.getBytes("staticVector"),
                        dynamicvector).getPasswordFatalCounter();

                Logger2.debug("The password generation has SUCCEEDED. Response code : " + otpResult.getReturnCode());
                Logger2.debug("The password generation has SUCCEEDED. Dynamic vector : " + dynamicvector);
                Logger2.debug("The password generation has SUCCEEDED. passwordFatalCounter : " + passwordFatalCounter);

                secureStorage.putBytes("dynamicVector", dynamicvector);
                persistFingerprint();
                OTP = otpResult.getResponse();

                Logger2.debug("The password generation has SUCCEEDED");
                Logger2.debug("OTP generated");
            } else {
                Logger2.debug("The password generation has FAILED - [ " + otpResult.getReturnCode()
                        + ": " + ObnezaCrypto.getMessageForReturnCode(otpResult.getReturnCode()) + " ]");
                recordObnezaError("Obneza_Error", otpResult.getReturnCode() + ": " + ObnezaCrypto.getMessageForReturnCode(otpResult.getReturnCode()));

                byte[] dynamicvector = otpResult.getDynamicVector();

                byte passwordFatalCounter = ObnezaCrypto.getProperties(
                        secureStorage.getBytes("staticVector"),
                        dynamicvector).getPasswordFatalCounter();

                Logger2.debug("The password generation has FAILED. Dynamic vector : " + dynamicvector);
                Logger2.debug("The password generation has FAILED. passwordFatalCounter : " + passwordFatalCounter);

                secureStorage.putBytes("dynamicVector", dynamicvector);
                persistFingerprint();


                throw new RuntimeException("failure");
            }
        } catch (Exception e) {
            // Whatever was thrown, its message is recorded, and the caller always gets a
            // RuntimeException with the message error.
            Logger2.debug("OTP exception : " + e.getMessage());
            recordObnezaError("Obneza_Error", e.getMessage());
            throw new RuntimeException("error");
        }
        return OTP;
    }

    private ProfileResponse fetchTransactionSignature(ServerKey serverKey, String transactionInput) throws Exception {

        return buildTransactionSignature(serverKey, transactionInput);
    }


    /**
     * Same pass-through logging as the other equals-based transforms; used only by
     * unregisterObneza.
     */
    private static ObneZaStatus onUnregisterResponseObneZa(ObneZaStatus obneZaStatus) throws Throwable {
        if (null != obneZaStatus && obneZaStatus.getStatus().equals("success") && obneZaStatus.getErrorCode().equals("0000")) {
            Logger2.info(obneZaStatus.toString());
        }

        return obneZaStatus;
    }


    /**
     * Unregister body for clearSession: flowType unregisterDuringOverwrite with _eventId disable.
     */
    private Map<String, String> buildUnregisterParams() {
        Map<String, String> params = buildDeviceParams();
        params.put("screenName", "gmob_signonauthenticate");
        params.put("isNormalFlow", "true");

        params.put("flowType", "unregisterDuringOverwrite");
        params.put("_eventId", "disable");
        return params;
    }

    /**
     * The Call is created when this method runs; clearSession subscribes to the result on the io
     * scheduler.
     */
    private Observable<ObneZaStatus> unregisterObneza() {
        final Call<ObneZaStatus> obneZaStatusCall = obnezaService.unregisterOnboardingObneZa(buildUnregisterParams());
        return requestHandler
                .fetchWithKey(obneZaStatusCall, "gmob_obnezaConfirm")
                .map(obneZaStatus -> onUnregisterResponseObneZa(obneZaStatus));


    }

    /**
     * Only logs; the throwable is not inspected, and local enrollment is left in place.
     */
    private static void onUnregisterFailure(Throwable throwable) throws Throwable {
        Logger2.error("Unregister obneza failed");
    }

    /**
     * Any emitted response, whatever its status, leads to logout and so to clearing local
     * enrollment.
     */
    private void onUnregisterSuccess(ObneZaStatus obneZaStatus) throws Throwable {
        Logger2.debug("Unregister obneza success");
        logout();
    }

    /**
     * Rebuilds the secure storage under the new fingerprint. First it marks the device not
     * enrolled and drops the fingerprint marker. It then initializes, restores timeDrift, writes,
     * and sets the marker to "obnezaEnrollmentFpNew" last. If any step before the last one
     * throws, the marker stays absent, and getDeviceFingerprint throws until a later reset
     * succeeds.
     */
    public static void resetSecureStorage(Context context, StorageSession storageSession) {
        try {

            Logger2.debug("Deleting SECURE_STORAGE and Reinit SECURE_STORAGE with new fp");
            context.getSharedPreferences("citi_store", Context.MODE_PRIVATE)
                    .edit()
                    .putString("isObnezaEnrolled", Boolean.FALSE.toString())
                    .remove("obnezaEnrollmentFp")
                    .apply();

            // This uses the same salt name as the "obnezaEnrollmentFpNew" branch of
            // getDeviceFingerprint, so the storage opened here and the later writes through
            // persistFingerprint use matching ids.
            String uniqueId = DeviceManagerImpl.getInstance().getFingerprint("FINGERPRINT_SALT_PLACEHOLDER", context);
            // Storage is opened under the name vascoSecureStorage with the new id;
            // deleteVascoStorage passes the same name.
            SecureStorageManagerImpl.getInstance().initSecureStorage("vascoSecureStorage", uniqueId, 15000, context);
            storageSession.getSettings().put("ISSecureStorageSDK", Boolean.TRUE.toString());
            Object o = storageSession.getSettings().get("timeDrift");
            if (o != null) {
                String timeDrift = String.valueOf(o);
                SecureStorageManagerImpl.getInstance().putString("timeDrift", timeDrift);
            } else {
                // With no drift in the session settings, 0 is stored, so later Long.valueOf reads
                // of timeDrift succeed.
                SecureStorageManagerImpl.getInstance().putString("timeDrift", "0");
            }
            SecureStorageManagerImpl.getInstance().write(uniqueId, 15000, context);
            context.getSharedPreferences("citi_store", Context.MODE_PRIVATE)
                    .edit()
                    .putString("obnezaEnrollmentFp", "obnezaEnrollmentFpNew")
                    .apply();
        } catch (SecureStorageSDKException | DeviceBindingSDKException e) {
            // Only the two SDK exceptions are caught here. Other exceptions propagate to the
            // caller: from observeResult they escape, while clearObnezaEnrollment swallows them in
            // its own catch.
            Logger2.error("Exception while clearSecureStorageAndReInit");
            Logger2.error(e.getMessage());
        }
    }

    /**
     * Deletes the stored keys and enrollment preferences, then rebuilds storage only when the
     * migration rule value read by observeResult is true. Without that rebuild the marker stays
     * absent, so getDeviceFingerprint and everything built on it throw until resetSecureStorage
     * next runs. All exceptions are swallowed after a log line.
     */
    private void clearObnezaEnrollment() {
        try {
            deleteVascoStorage();
            // On its normal path, deleteVascoStorage has already removed both entries. This writes
            // isObnezaEnrolled false back and repeats the marker removal, which also covers the
            // case where deleteVascoStorage threw before its own removal.
            context.getSharedPreferences("citi_store", Context.MODE_PRIVATE)
                    .edit()
                    .putString("isObnezaEnrolled", Boolean.FALSE.toString())
                    .remove("obnezaEnrollmentFp")
                    .apply();

            if (migrationFixNeeded) {
                resetSecureStorage(context, secureSessionStore);
            }
            Logger2.debug("Clearing stored obneza unique ID successful.");
        } catch (Exception ex) {
            Logger2.error("Clearing stored obneza unique ID failed.");
        }
    }

    /**
     * The keys are removed and written out while the "obnezaEnrollmentFp" marker is still set.
     * persistFingerprint needs that marker through getDeviceFingerprint, and deleteVascoStorage
     * clears it only after this returns. Any exception, including the ApplicationException thrown
     * when the marker is already absent, is swallowed here.
     */
    private void removeSecureStorageKeys() {
        try {
            SecureStorageManagerImpl.getInstance().remove("uniqueId");
            SecureStorageManagerImpl.getInstance().remove("registration");
            SecureStorageManagerImpl.getInstance().remove("timeDrift");
            SecureStorageManagerImpl.getInstance().remove("dynamicVector");
            SecureStorageManagerImpl.getInstance().remove("staticVector");
            SecureStorageManagerImpl.getInstance().remove("userid");
            persistFingerprint();

        } catch (Exception e) {

        }
    }

    /**
     * Removes all stored push tokens by opening a TokenDatabase and calling clearTokens.
     */
    private void clearPushState() {
        final TokenDatabase db = new TokenDatabase(context);
        db.clearTokens();
    }

    /**
     * The order matters. The keys are removed while the marker is still set, then the storage name
     * is passed on, and only then are the enrollment flag and marker removed. A
     * SecureStorageSDKException from the middle step skips the preference removal, which
     * clearObnezaEnrollment repeats.
     */
    private void deleteVascoStorage() {
        try {
            removeSecureStorageKeys();
            com.cyvevex.obneza.sdk.utils.securestorage.b_2.delete("vascoSecureStorage", context);
            context.getSharedPreferences("citi_store", Context.MODE_PRIVATE)
                    .edit()
                    .remove("isObnezaEnrolled")
                    .remove("obnezaEnrollmentFp").apply();
        } catch (SecureStorageSDKException e) {
            Logger2.debug("Exception", "********** deleteVascoDetails exception " + e.getMessage());
        }
    }

    /**
     * Resolves the device id that keys the secure storage. A missing or empty marker throws.
     * "obnezaEnrollmentFpNew", in any case, selects the salted device fingerprint, and any other
     * value selects the platform fingerprint. Every failure surfaces as
     * ApplicationException("OBNEZA_ENROLLEMENT_EXCEPTION").
     */
    public static String getDeviceFingerprint(Context context) {
        String uniqueId = "";
        try {
            SharedPreferences sharedPref = context.getSharedPreferences("citi_store",
                    Context.MODE_PRIVATE);
            String obnezaEnrollmentFpStatus = PreferenceUtils.getString(sharedPref, "obnezaEnrollmentFp", "");
            // TextUtils.isEmpty treats null and an empty value alike, so both throw.
            if (TextUtils.isEmpty(obnezaEnrollmentFpStatus)) {
                Logger2.debug("OBNEZA_ENROLLEMENT_FP used is empty!!!!");
                throw new ApplicationException("OBNEZA_ENROLLEMENT_EXCEPTION");
            }
            Logger2.debug("OBNEZA_ENROLLEMENT_FP used is " + obnezaEnrollmentFpStatus);
            // Case-insensitive, unlike the exact equals check in observeResult.
            if (obnezaEnrollmentFpStatus.equalsIgnoreCase("obnezaEnrollmentFpNew")) {
                uniqueId = DeviceManager.getInstance().getFingerprint("FINGERPRINT_SALT_PLACEHOLDER", context);
            } else {
                uniqueId = DeviceManager.getInstance().getPlatformFingerprint("PLATFORM_FINGERPRINT_SALT_PLACEHOLDER", context);
            }
        } catch (Exception e) {
            Logger2.error("Exception while retrieving obneza fp");
            // The exception thrown above for an empty marker is caught here too and replaced by an
            // equal one. The underlying cause is not attached.
            throw new ApplicationException("OBNEZA_ENROLLEMENT_EXCEPTION");
        }
        return uniqueId;
    }

    /**
     * Deferred parse of the given string into a ServerKey through fetchServerKey and
     * parseServerKey.
     */
    @Override
    public Observable<ServerKey> getUser(String strOcraSuite) {
        return Observable.fromCallable(() ->
                fetchServerKey(strOcraSuite)
        );

    }

    private ServerKey fetchServerKey(String strOcraSuite) throws Exception {
        return parseServerKey(strOcraSuite);
    }

    /**
     * Does nothing when the screen name is null or empty. A null message skips setError, so only
     * the module and page are set before the log is recorded.
     */
    public void recordObnezaError(String screenname, String exceptionMsg) {
        if (!StringUtils.isNullOrEmpty(screenname)) {
            perfLogger.setErrorModuleName("Obneza");
            perfLogger.setErrorPageName(screenname);
            if (exceptionMsg != null) {
                perfLogger.setError(exceptionMsg);
            }
            perfLogger.recordTheErrorLog();
        }
    }

    /**
     * Returns the four enrollment flags of the stored ProfileData as one string, not a device
     * identifier. Null flags become empty, so a profile with only fresh N and active Y yields NY.
     * Returns null when there is no ProfileData or when reading it throws, for example a
     * ClassCastException.
     */
    @Override
    public String getDeviceId() {
        try {
            LoginResponse loginResponse =
                    (LoginResponse) secureSessionStore.getStore().get("ProfileData");
            if (loginResponse != null) {
                final String dPIsDeviceFresh =
                        loginResponse.getDPIsDeviceFresh() == null ? ""
                                : loginResponse.getDPIsDeviceFresh();
                final String dpActiveReg =
                        loginResponse.getDPActiveReg() == null ? ""
                                : loginResponse.getDPActiveReg();
                final String dpDeviceIDMatch =
                        loginResponse.getDPDeviceIDMatch() == null ? ""
                                : loginResponse.getDPDeviceIDMatch();
                final String dpUniqueIdMatch =
                        loginResponse.getDPUniqueIdMatch() == null ? ""
                                : loginResponse.getDPUniqueIdMatch();
                String obnezaFlage = dPIsDeviceFresh + dpActiveReg + dpDeviceIDMatch + dpUniqueIdMatch;
                return obnezaFlage;
            }
        } catch (Exception e) {
            Logger2.error("Error while retrieving DPEnrollmentStatus");
        }
        return null;
    }

    /**
     * Puts the session into the not-enrolled state YNNN, mirrors it into ProfileData and its JSON
     * copy, then clears local enrollment. ProfileData must be present: a null entry makes the
     * first setter throw NullPointerException after the flag writes are already done.
     */
    @Override
    public void logout() {
        secureSessionStore.getStore().put("dPDeviceFresh", "Y");
        secureSessionStore.getStore().put("dpActive", "N");
        secureSessionStore.getStore().put("dpDeviceIdMatch", "N");
        secureSessionStore.getStore().put("obnezaIdMatch", "N");
        secureSessionStore.getStore().put("DpMultiDive", "YNNN");

        LoginResponse loginResponse =
                (LoginResponse) secureSessionStore.getStore().get("ProfileData");
        loginResponse.setDPIsDeviceFresh("Y");
        loginResponse.setDPActiveReg("N");
        loginResponse.setDPDeviceIDMatch("N");
        loginResponse.setDPUniqueIdMatch("N");
        secureSessionStore.getStore().put("ProfileData", loginResponse);

        String loginResponseJson = gson.toJson(loginResponse);
        // The JSON copy is rewritten so that ProfileDataString stays in step with the modified
        // object.
        secureSessionStore.getStore().put("ProfileDataString", loginResponseJson);

        clearObnezaEnrollment();
    }

    /**
     * Opposite of logout, for the session only: the flags become NYYY in ProfileData, its JSON
     * copy and the store. Secure storage and preferences are left untouched. ProfileData must be
     * present here too.
     */
    @Override
    public void reset() {
        LoginResponse loginResponse =
                (LoginResponse) secureSessionStore.getStore().get("ProfileData");
        loginResponse.setDPIsDeviceFresh("N");
        loginResponse.setDPActiveReg("Y");
        loginResponse.setDPDeviceIDMatch("Y");
        loginResponse.setDPUniqueIdMatch("Y");
        secureSessionStore.getStore().put("ProfileData", loginResponse);

        String loginResponseJson = gson.toJson(loginResponse);
        secureSessionStore.getStore().put("ProfileDataString", loginResponseJson);

        secureSessionStore.getStore().put("dPDeviceFresh", "N");
        secureSessionStore.getStore().put("dpActive", "Y");
        secureSessionStore.getStore().put("dpDeviceIdMatch", "Y");
        secureSessionStore.getStore().put("obnezaIdMatch", "Y");
        secureSessionStore.getStore().put("DpMultiDive", "NYYY");
    }

    /**
     * Used as a map step on the 45-second timer; returns the tick value unchanged.
     */
    private Long clearUnlockCode(Long t) throws Throwable {
        Logger2.debug("CLearing unlock code>>>>>>>>>");
        this.unlockCode = null;
        return t;
    }

    /**
     * Stores the code, optionally schedules its clearing, and returns a deferred OTP computation.
     * That computation runs only on subscription and uses the argument, not the field. Each call
     * with shouldclearUnlockCode true starts its own timer that is never disposed, so an earlier
     * timer can clear a newer code. Example: codes set at 0 s and 30 s are both cleared at 45 s,
     * 15 seconds after the second was set.
     */
    @Override
    public Observable<String> loadUnlockCode(String unlockCodeValue, boolean shouldclearUnlockCode) {
        this.unlockCode = unlockCodeValue;


        if (shouldclearUnlockCode) {
            Observable.timer(45000, TimeUnit.MILLISECONDS)
                    .map(this::clearUnlockCode)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.io())
                    .subscribe();
        }
        return Observable.fromCallable(() ->
                generateOtpFromUnlockCode(unlockCodeValue)
        );
    }

}
