/*
 * Runs mobile-token onboarding for one screen: it loads the screen labels, can deactivate an
 * existing registration, runs a chain of initialization calls, and runs a second chain of
 * enrollment calls when startSecureChannelSign is called. Each step subscribes to one LoginService
 * call on the io scheduler and handles the result on the main thread. On success a step starts the
 * next one, and lambdas carry values such as the activation message and vectors forward. Steps
 * share state through the license, protocolInfo and sessionKey fields, through the session store
 * (the parsed ServerKey and the activate-instance response) and through secure storage (static and
 * dynamic vectors and the device fingerprint). Enrollment reads what initialization stored, so
 * initialization has to reach its final step first. Outcomes reach observers through LiveEvent
 * pairs: a Boolean event for a non-success status and a BaseException event for a thrown error.
 */
package app.onboarding2;

import io.reactivex.rxjava3.functions.Consumer;

import app.obneza.model.ObneZaActivateData;
import app.obneza.model.ObneZaActivateInstance;
import app.obneza.model.ObneZaActivateLicense;
import app.obneza.model.ObneZaInit;
import app.obneza.model.ObneZaRegister;
import app.obneza.model.ObneZaStatus;
import app.obneza.model.ObneZaOtpResponse;

import common.LiveEvent;
import common.SchedulerProvider;

import dsappmodel.AccountDetails2;
import dsappmodel.AccountResponse;

import keys.ServerKey;

import results.DeviceLoginResponse;
import results.KeyPair2;
import results.OtpResult;
import results.ProfileResponse;

import app.bridge.StorageSession;

import app.content.ContentApi;

import login.service.LoginService;

import app.identity.IdentityServiceApi;

import app.logging2.Logger2;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.VascoDbHelperHandler;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthDBHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the TouchIdSummaryViewModel base for the loading flag, the composite disposable that
 * holds each step's subscription, and buildErrorException. The constructor starts a preference
 * read and a content load; no onboarding service call runs until resetObneza, checkPassword or
 * startSecureChannelSign is called.
 */
public class ObnezaOnboardingViewModel extends TouchIdSummaryViewModel {

    /**
     * Session-store key for the ServerKey parsed from decrypted data. onSecureChannelParsed writes
     * it on both decrypt passes, so the second pass replaces the first. startWithSecureChannel and
     * startSecureChannelSign read it back.
     */
    private static final String CHANNEL_DATA_KEY = "secureChannelMessage";

    /**
     * Maps each screen name to its label map. fetchOnboardingContent fills it with putAll, so a
     * later load replaces screens of the same name and keeps the others.
     */
    public ObservableMap<String, ObservableMap<String, String>> onboardingContent = new ObservableArrayMap<>();
    /**
     * Posted once per content load, carrying the invalid-token title and error message labels.
     */
    public LiveEvent<AlertMessage> alerts = new LiveEvent<>();
    public LiveEvent<String> skipLabel = new LiveEvent<>();
    /**
     * Receives false when an initialization step returns a non-success status or a non-zero result
     * code. It receives true only from the last device-fingerprint step, after the fingerprint is
     * stored.
     */
    private LiveEvent<Boolean> initResult = new LiveEvent<>();
    /**
     * Receives the wrapped exception when any initialization step, or the deactivation before it,
     * fails with a thrown error.
     */
    private LiveEvent<BaseException> initErrors = new LiveEvent<>();
    /**
     * Receives the inverse of the service's weak-password flag, so true means the password was not
     * judged weak.
     */
    private LiveEvent<Boolean> passwordValid = new LiveEvent<>();
    private LiveEvent<BaseException> validateErrors = new LiveEvent<>();
    /**
     * Receives true after the register call returns. It receives false on a failed token
     * verification, on a non-zero device-login result code, or when startSecureChannelSign cannot
     * read its stored inputs.
     */
    private LiveEvent<Boolean> enrollResult = new LiveEvent<>();
    private LiveEvent<BaseException> enrollErrors = new LiveEvent<>();
    public LiveEvent<DescriptionMessage> descriptionEvents = new LiveEvent<>();

    private Context context;
    private StorageSession sessionStore;
    private ContentApi contentManager;
    private SecureStorageManager secureStorage;
    private LoginService obnezaService;
    private IKeyValueStore keyValueStore;
    private AppFlowPerfLogger perfLogger;

    /**
     * Read only by resetObneza. It stays false unless setOverwrite(true) is called, and then
     * resetObneza starts initialization directly.
     */
    private boolean overwrite;
    /**
     * Null until onActivateLicenseResult stores it. onSessionKeyResult then adds the server nonce
     * and vector, and onMultiDeviceLicenseResult adds the device code, before
     * startActivateInstance sends it to submitFeedback.
     */
    private ObneZaActivateLicense license;
    /**
     * Set by onProtocolInfoResult from fetchAccount. startActivateLicense reads its private key,
     * key id and nonce.
     */
    private AccountResponse protocolInfo;
    /**
     * Set by onSessionKeyResult. startDecryptData passes the same value to generateKey on both
     * decrypt passes.
     */
    private String sessionKey;

    public ObnezaOnboardingViewModel(Context context, StorageSession sessionStore, ContentApi cm, SecureStorageManager ss, LoginService p, IKeyValueStore keyValueStore, GmAndM63StorageUtils storageUtils, AppFlowPerfLogger perfLogger, IdentityServiceApi identityApi) {
        // The base-class collaborators are registered before this class keeps its own references
        // to the same objects.
        setSessionManager(sessionStore);
        setStorageUtils(storageUtils);
        setKeyValueStore(keyValueStore);
        setAuthState(identityApi);
        setPerfLogger(perfLogger);
        this.context = context;
        this.sessionStore = sessionStore;
        this.contentManager = cm;
        this.secureStorage = ss;
        this.obnezaService = p;
        this.keyValueStore = keyValueStore;
        this.perfLogger = perfLogger;

        // Copies the stored auto-auth acceptance flag into the session store, using "N" when
        // nothing is stored. The subscription sits in the composite disposable, so it stops when
        // the view model's disposables are cleared.
        getCompositeDisposable().add(this.keyValueStore.retrieveString("autoAuthIsPNAccepted", "N").subscribe(new Consumer<String>() {
            @Override
            public void accept(String value) {
                sessionStore.getStore().put("autoAuthIsPNAccepted", value);
            }
        }));
        // The label load starts as soon as the view model is built and does not depend on any
        // onboarding step.
        fetchOnboardingContent();
    }

    /**
     * Call this before resetObneza for it to take the deactivate-then-initialize path.
     */
    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    /** True once the mobile token enrollment has stored its isObnezaEnrolled flag. */
    public boolean isPasscodeSet() {
        // Only the exact string "true" counts, so a missing key or text such as "TRUE" gives
        // false. onVerifyTokenResult writes this key during enrollment.
        return "true".equals(this.context.getSharedPreferences("citi_store", Context.MODE_PRIVATE)
                .getString("isObnezaEnrolled", "false"));
    }

    public void checkPassword(String password) {
        // The result arrives on passwordValid and failures arrive on validateErrors. Each call
        // adds its own subscription, so repeated calls each post their own result.
        startPasswordCheck(password);
    }

    public LiveEvent<DescriptionMessage> getDescriptionEvents() {
        return descriptionEvents;
    }

    public LiveEvent<BaseException> getEnrollErrors() {
        return enrollErrors;
    }

    public LiveEvent<Boolean> getEnrollResult() {
        return enrollResult;
    }

    public LiveEvent<AlertMessage> getAlerts() {
        return alerts;
    }

    public LiveEvent<BaseException> getInitErrors() {
        return initErrors;
    }

    public LiveEvent<Boolean> getInitResult() {
        return initResult;
    }

    public LiveEvent<BaseException> getValidateErrors() {
        return validateErrors;
    }

    public LiveEvent<Boolean> getPasswordValid() {
        return passwordValid;
    }

    public void resetObneza() {
        // With overwrite set, the existing registration is deactivated first. onDeactivateResult
        // then starts initialization whether or not deactivation reported success; only a thrown
        // error stops it. Without overwrite, initialization starts at once.
        if (overwrite) {
            Map<String, String> map = new HashMap<>();
            // These two entries are the whole request body handed to submitForm for the
            // deactivation.
            map.put("flowType", "unregisterDuringOverwrite");
            map.put("isNormalFlow", "false");
            startDeactivate(map);
        } else {
            startInitObneza();
        }
    }

    private void fetchOnboardingContent() {
        try {
            // fetchJson can throw its checked exceptions synchronously, before any subscription
            // exists; those are caught below. Loading runs on io, and the observer runs on the
            // main thread.
            contentManager.fetchJson("onboarding").subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread()).subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            // This observer is not added to the composite disposable. It ends its
                            // own subscription here, on an error, or after the first item.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A load failure is only logged. No alert, skip label or description
                            // is posted, so observers of those events get nothing.
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject json) {
                            Logger2.debug(json.toString());

                            try {
                                // Accepts content either wrapped in a "content" object or at the
                                // root. For example, {"content":{"S":{"L":"x"}}} and
                                // {"S":{"L":"x"}} give the same nested map.
                                JSONObject contentNode = json.has("content") ? json.getJSONObject("content") : json;

                                final Map<String, ObservableMap<String, String>> nestedMap = CommonBaseViewModel.toNestedMap(contentNode);

                                onboardingContent.putAll(nestedMap);

                                // setting up onboarding alerts
                                String title = onboardingContent.get("OnboardingCitiMobileToken_200")
                                        .get("Lbl_InvalidToken");
                                String message = onboardingContent.get("OnboardingCitiMobileToken_200")
                                        .get("Lbl_errMessage");

                                final String skipLabelText = onboardingContent.get("OnboardingCitiMobileToken_200")
                                        .get("Lbl_Skip");

                                // The alert, skip label and description are posted in that order
                                // from the same item.
                                alerts.post(new AlertMessage(title, message));
                                skipLabel.post(skipLabelText);
                                descriptionEvents.post(new DescriptionMessage(onboardingContent.get("OnboardingCitiMobileToken_200").get("Txt_OnboardingCitiMobileToken_200_Desc5")));
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            // Disposing after the first item means any later items from the same
                            // load are ignored.
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the Obneza initialization process.
     */
    private void startInitObneza() {
        // observeResult takes the result, error and completion callbacks. The result handler
        // continues the chain, the error handler posts to initErrors, and completion clears the
        // loading flag.
        this.obnezaService.observeResult(this::onInitObnezaResult,
                this::onInitObnezaError,
                this::onObnezaInitComplete);
    }

    private void startPasswordCheck(String password) {
        // doOnSubscribe and doOnTerminate sit upstream of observeOn, so they run when the source
        // starts and ends, before the result is handed to the main thread.
        Disposable disposable = this.obnezaService.isRegistered(password)
                .doOnSubscribe(this::onPasswordCheckSubscribe)
                .doOnTerminate(this::onPasswordCheckFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onPasswordWeakResult, this::onPasswordWeakError);
        this.getCompositeDisposable().add(disposable);
    }

    private void onPasswordCheckSubscribe(Disposable disposable) throws Throwable {
        // Like most step hooks in this class, this clears the loading flag at both start and end.
        // Only the deactivation hook raises it.
        setIsLoading(false);
    }

    private void onPasswordCheckFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onPasswordWeakResult(Boolean isPasswordWeak) throws Throwable {
        Logger2.debug("isPasswordWeak() - Result Block");
        // For example, true from isRegistered (weak) posts false, and false posts true.
        this.passwordValid.post(!isPasswordWeak);
    }

    private void onPasswordWeakError(Throwable error) throws Throwable {
        Logger2.error("isPasswordWeak() - Error Block");
        // On error, passwordValid is not posted; only validateErrors receives the wrapped
        // exception.
        reportValidateError(error);
    }

    private void startDeactivate(Map<String, String> map) {
        // The subscription goes into the composite disposable, so clearing it cancels a
        // deactivation still in flight, and initialization is then never started.
        Disposable disposable = this.obnezaService.submitForm(map)
                .doOnSubscribe( this::onDeactivateSubscribe)
                .doOnTerminate(this::onDeactivateFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onDeactivateResult, this::onDeactivateError);
        this.getCompositeDisposable().add(disposable);
    }

    private void onDeactivateSubscribe(Disposable disposable) throws Throwable {
        // The only hook that sets loading to true. onDeactivateFinally clears it when submitForm
        // ends, and that happens before initialization begins.
        setIsLoading(true);
    }

    private void onDeactivateFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onDeactivateResult(final ObneZaStatus response) throws Throwable {
        // Logout runs only when the status is "success" and the code is "0000". Other responses
        // are just logged, and both branches go on to initialization.
        if (TextUtils.equals(response.getStatus(), "success") && TextUtils.equals(response.getErrorCode(), "0000")) {
            this.obnezaService.logout();
        } else {
            Logger2.error("deenollObneza - error" + response.getErrorMsg());
        }
        startInitObneza();
    }

    private void onDeactivateError(Throwable error) throws Throwable {
        // A thrown error ends the chain here, and initialization is not started. It is reported on
        // initErrors rather than a separate deactivation event.
        Logger2.error("deenollObneza - Error Block");
        reportInitError(error);
    }

    /**
     * Result block for initObneza.
     *
     * @param response - the Obneza response.
     */
    private void onInitObnezaResult(final ObneZaInit response) {
        Logger2.debug("initObneza() - Result Block");
        // Both checks must pass, and TextUtils.equals treats a null as unequal. For example,
        // status "success" with code "0001" posts false on initResult and stops initialization.
        if (TextUtils.equals(response.getStatus(), "success") &&
                TextUtils.equals(response.getErrorCode(), "0000")) {
            Logger2.debug("initObneza() - success : " + response.toString());
            // The successful init response is handed unchanged to requestChallenge.
            subscribeInitObneza(response);
        } else {
            Logger2.error("initObneza() - fail : " + response.getErrorMsg());
            initResult.post(false);
        }
    }

    private void onInitObnezaError(final Throwable error) {
        Logger2.error("initObneza() - Error Block");
        reportInitError(error);
    }

    private void onObnezaInitComplete() throws Throwable {
        // Runs when observeResult completes, so the loading flag ends cleared even if no result
        // step follows.
        setIsLoading(false);
    }

    private void subscribeInitObneza(final ObneZaInit response) {
        // Second initialization step: requestChallenge's result carries the activation password
        // that startPasswordActivation uses.
        Disposable disposable = this.obnezaService.requestChallenge(response)
                .doOnSubscribe(this::onInitObnezaSubscribe)
                .doOnTerminate(this::onInitObnezaFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onActivateDataResult, this::onActivateDataError);
        this.getCompositeDisposable().add(disposable);
    }

    private void onInitObnezaSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void onInitObnezaFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onActivateDataResult(final ObneZaActivateData response) throws Throwable {
        Logger2.debug("activateData() - Result Block");
        // Uses the same status-and-code rule as the other status checks. A failure here posts
        // false on initResult and stops initialization.
        if (TextUtils.equals(response.getStatus(), "success") &&
                TextUtils.equals(response.getErrorCode(), "0000")) {
            Logger2.debug("activateData() - success : " + response.toString());
            // The same response object is carried forward, and onProtocolInfoResult fills in its
            // client key and vector later.
            startPasswordActivation(response);
        } else {
            Logger2.error("activateData() - fail : " + response.getErrorMsg());
            initResult.post(false);
        }
    }

    private void onActivateDataError(Throwable error) throws Throwable {
        Logger2.error("activateData() - Error Block");
        reportInitError(error);
    }

    private void onDecryptSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void onDecryptFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * The arguments arrive from startActivateLicense as activationMessage1 and
     * serverInitialVector2, under the parameter names token and activationSMS.
     */
    private void onSessionKeyResult(String token, String activationSMS, AccountDetails2 response) throws Throwable {
        Logger2.debug("generateSessionKey() - Result Block");
        // Stored before startDecryptData runs because that method reads the field, not a
        // parameter. The two license setters fill values that submitFeedback sends later.
        sessionKey = response.getSessionKey();
        this.license.setEncryptedServerNonce(response.getEncryptedSessionKey());
        this.license.setClientInitialVector(response.getSessionInitialVector());
        // true marks the first decrypt pass. It leads through parsing and the fingerprint step to
        // fetchProfile instead of finishing initialization.
        startDecryptData(token, activationSMS, true);
    }

    private void onVerifyTokenError(Throwable error) throws Throwable {
        Logger2.error("verifyToken() - Error Block");
        // Reports on enrollErrors because sendRequest in startGetProperties, an enrollment step,
        // routes its errors here.
        reportEnrollError(error);
    }

    private void onSessionKeySubscribe(final Disposable disposable) {
        setIsLoading(false);
    }

    private void onSessionKeyFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onDecryptResult(boolean isOverwriteFlow, final byte[] decryptedData) throws Throwable {
        Logger2.debug("decryptData() - Result Block");
        // The decrypted bytes become text through the platform default charset before being
        // parsed.
        startParseSecureChannel(new String(decryptedData), isOverwriteFlow);
    }

    private void onDecryptError(final Throwable errors) {
        Logger2.error("decryptData() - Error Block");
        reportInitError(errors);
    }

    private void onParseSecureChannelSubscribe(final Disposable disposable) {
        setIsLoading(false);
    }

    private void onParseSecureChannelFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onSecureChannelParsed(boolean isOverwriteFlow, final ServerKey response) throws Throwable {
        Logger2.debug("getParseSecureChannelMessage() - Result Block");
        // Stored before the fingerprint step so that startWithSecureChannel, reached on the first
        // pass, can read the key back.
        sessionStore.getStore().put(CHANNEL_DATA_KEY, response);
        startDeviceFingerprint(isOverwriteFlow);
    }

    private void onSecureChannelParseError(Throwable error) throws Throwable {
        Logger2.error("getParseSecureChannelMessage() - Error Block");
        reportInitError(error);
    }

    private void onFingerprintSubscribe(final Disposable disposable) {
        setIsLoading(false);
    }

    private void onFingerprintFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onDeviceFingerprintResult(boolean isOverwriteFlow, final String response) throws Throwable {
        Logger2.debug("getDeviceFingerprint() - Result Block");
        // On the first pass (true) the fingerprint goes straight into fetchProfile and is not
        // stored. On the second pass (false), reached from onActivateInstanceResult, it is stored
        // and initialization reports success.
        if (isOverwriteFlow) {
            startWithSecureChannel(response);
        } else {
            secureStorage.putString("deviceFingerprint", response);
            this.initResult.post(true);
            Logger2.debug("---------- END of Obneza INIT");
        }
    }

    private void onDeviceFingerprintError(Throwable error) throws Throwable {
        Logger2.error("getDeviceFingerprint() - Error Block");
        reportInitError(error);
    }

    private void onSecureChannelSubscribe(final Disposable disposable) {
        setIsLoading(false);
    }

    private void onSecureChannelFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onMultiDeviceLicenseResult(final ProfileResponse license) throws Throwable {
        Logger2.debug("getMultiDeviceActivateLicense() - Result Block");
        // A result code of 0 means success, and any other code posts false on initResult after
        // logging to the performance logger.
        if (license.getResultCode() == 0) {
            Logger2.debug("getMultiDeviceActivateLicense() - success : " + license.toString());
            // The device code byte becomes its signed decimal text; for example, 7 gives "7" and
            // -1 gives "-1".
            this.license.setDeviceCode(Byte.toString(license.getDeviceCode()));
            // Both vectors are stored before startActivateInstance. startSecureChannelSign reads
            // them back during enrollment.
            secureStorage.putBytes("staticVector", license.getStaticVector());
            secureStorage.putBytes("dynamicVector", license.getDynamicVector());
            startActivateInstance();
        } else {
            Logger2.debug("getMultiDeviceActivateLicense() - fail : " + license.getResultCode());
            logObnezaError("Obneza_Error", "MultiDeviceActivateLicense - fail : " + license.getResultCode());
            initResult.post(false);
        }
    }

    private void onMultiDeviceLicenseError(Throwable error) throws Throwable {
        Logger2.error("getMultiDeviceActivateLicense() - Error Block");
        // The error message is logged to the performance logger before the exception is reported
        // on initErrors.
        logObnezaError("Obneza_Error", error.getMessage());
        reportInitError(error);
    }

    private void onMultiDeviceActivateSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void onMultiDeviceActivateFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onMultiDeviceActivateResult(final ServerKey key, String deviceFingerPrint, byte[] staticVector, String activationSMS, final DeviceLoginResponse response) throws Throwable {
        Logger2.debug("multiDeviceActivateInstance() - Result Block");
        // On result code 0 the response's dynamic vector replaces the stored one and is passed on
        // with the original static vector. Any other code posts false on enrollResult.
        if (response.getResultCode() == 0) {
            final byte[] dynamicVector = response.getDynamicVector();
            secureStorage.putBytes("dynamicVector", dynamicVector);
            startSignatureFromSecureChannel(key, deviceFingerPrint, staticVector, dynamicVector, activationSMS);
        } else {
            enrollResult.post(false);
            // The result code is turned into text by concatenation with an empty string, so code 5
            // logs "5".
            logObnezaError("Obneza_Error", "" + response.getResultCode());
        }
    }

    private void onMultiDeviceActivateError(Throwable error) throws Throwable {
        Logger2.error("multiDeviceActivateInstance() - Error Block");
        logObnezaError("Obneza_Error", error.getMessage());
        reportEnrollError(error);
    }

    private void onActivateInstanceSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void onActivateInstanceFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onActivateInstanceResult(final ObneZaActivateInstance response) throws Throwable {
        Logger2.debug("activateInstance() - Result Block");
        // Uses the same status-and-code rule as the other status checks. A failure posts false on
        // initResult.
        if (TextUtils.equals(response.getStatus(), "success") &&
                TextUtils.equals(response.getErrorCode(), "0000")) {
            Logger2.debug("activateInstance() - success : " + response.toString());
            // Kept in the session store so that onObnezaPropertiesResult can reuse it during
            // enrollment.
            sessionStore.getStore().put("activateInstanceResponse", response);
            // Second decrypt pass, using activationMessage2 and serverInitialVector3 with the same
            // sessionKey field. The false flag makes its fingerprint step finish initialization.
            startDecryptData(response.getActivationMessage2(), response.getServerInitialVector3(), false);
        } else {
            Logger2.error("activateInstance() - fail : " + response.getErrorMsg());
            initResult.post(false);
        }
    }

    private void onActivateInstanceError(Throwable error) throws Throwable {
        Logger2.error("activateInstance() - Error Block");
        reportInitError(error);
    }

    private void onSignatureSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void onSignatureFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onSignatureGenerated(byte[] staticVector, byte[] dynamicVector, String activationSMS, final OtpResult response) throws Throwable {
        Logger2.debug("generateSignatureFromSecureChannelMessage() - Result Block");
        // The response's dynamic vector is stored in secure storage. The call below still passes
        // on the dynamicVector argument this method received, along with the new signature.
        final byte[] nextDynamicVector = response.getDynamicVector();
        secureStorage.putBytes("dynamicVector", nextDynamicVector);
        startGenerateSignature(staticVector, dynamicVector, response.getSignature(), activationSMS);
    }

    private void onSignatureError(Throwable error) throws Throwable {
        Logger2.error("generateSignatureFromSecureChannelMessage() - Error Block");
        logObnezaError("Obneza_Error", error.getMessage());
        reportEnrollError(error);
    }

    private void onProtocolInfoResult(final ObneZaActivateData response, AccountResponse protocolInfo) throws Throwable {
        Logger2.debug("initProtocol() - Result Block");
        // The response object is updated in place with the public key and challenge, and that same
        // object goes to validateRequest.
        response.setClientKey(protocolInfo.getPublicKey());
        response.setClientInitialVector(protocolInfo.getChallenge());
        // Stored for startActivateLicense, which needs its private key, key id and nonce.
        this.protocolInfo = protocolInfo;
        startInitProtocol(response);
    }

    private void onProtocolInfoError(Throwable error) throws Throwable {
        Logger2.error("initProtocol() - Error Block");
        logObnezaError("Obneza_Error", error.getMessage());
        reportInitError(error);
    }

    private void onInitProtocolSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void onInitProtocolFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Result block for activateLicense.
     */
    private void onActivateLicenseResult(final ObneZaActivateLicense response) throws Throwable {
        Logger2.debug("activateLicense() - Result Block");
        if (TextUtils.equals(response.getStatus(), "success") &&
                TextUtils.equals(response.getErrorCode(), "0000")) {
            Logger2.debug("activateLicense() - success : " + response.toString());
            // Kept as a field because later steps mutate and send it, and startActivateLicense
            // reads several of its values.
            license = response;
            // These values fill startActivateLicense's activationSMS and sessionKey parameters, in
            // that order.
            startActivateLicense(response.getActivationMessage1(), license.getServerInitialVector2());
        } else {
            Logger2.error("activateLicense() - fail : " + response.getErrorMsg());
            initResult.post(false);
        }
    }

    /**
     * Error block for activateLicense.
     */
    private void onActivateLicenseError(final Throwable error) throws Throwable {
        Logger2.error("activateLicense() - Error Block");
        reportInitError(error);
    }

    private void onRegisterSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void onRegisterFinally() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Result block for register.
     */
    private void onRegisterResult(final ObneZaRegister response) throws Throwable {
        Logger2.debug("register() - Result Block");
        Logger2.debug("register() - Either success of fail will consider DONE");
        // The service is reset and the registration marked before success is posted. The
        // response's content is not checked, so any returned response counts as done.
        this.obnezaService.reset();
        secureStorage.putString("registration", "SUCCESS");
        // Only this step posts true on enrollResult.
        this.enrollResult.post(true);
        Logger2.debug("---------- END of Obneza ENROLL");
    }

    private void onRegisterError(Throwable error) throws Throwable {
        Logger2.error("register() - Error Block");
        reportEnrollError(error);
    }

    private void onTransactionOtpResult(ObneZaOtpResponse obneZaOtpResponse, String transactionSigningOtp) throws Throwable {
        Logger2.debug("generateTransactionSigningOTP() - Result Block");
        // The OTP is set on the verify-token response, and that object becomes the register
        // request.
        obneZaOtpResponse.setTransactionSigningOTP(transactionSigningOtp);
        startRegisterObneza(obneZaOtpResponse);
    }

    private void onTransactionOtpError(Throwable error) throws Throwable {
        Logger2.error("generateTransactionSigningOTP() - Error Block");
        reportEnrollError(error);
    }

    private void onVascoOtpSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void onVascoOtpFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onVascoOtpResult(ObneZaOtpResponse obneZaOtpResponse, String token, String vascoOtp) throws Throwable {
        Logger2.debug("generateVascoOTP() - Result Block");
        // The unlock-code result is stored as the response's vasco OTP before a transaction OTP is
        // generated from the same token.
        obneZaOtpResponse.setVascoOtp(vascoOtp);
        startVascoOtp(token, obneZaOtpResponse);
    }

    private void onVascoOtpError(Throwable error) throws Throwable {
        Logger2.error("generateVascoOTP() - Error Block");
        reportEnrollError(error);
    }

    private void onPostVerifySubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void onPostVerifyFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onObnezaPropertiesSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }    private void onVerifySignSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void onObnezaPropertiesFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onVerifySignFinally() throws Throwable {
        setIsLoading(false);
    }

    private void onObnezaPropertiesResult(String vascoOtp, String token, KeyPair2 inProfileResponse) throws Throwable {
        Logger2.debug("getObnezaProperties() - Result Block");
        // The device code from verifySignature becomes the instance's sequence number.
        final byte deviceCode = inProfileResponse.getDeviceCode();

        // Reads the response stored by onActivateInstanceResult during initialization and mutates
        // it in place. The vascoOtp parameter holds the loginWithCredentials signature, and token
        // holds the activation SMS.
        ObneZaActivateInstance activateInstance = (ObneZaActivateInstance) this.sessionStore.getStore().get("activateInstanceResponse");
        activateInstance.setClientSignature(vascoOtp);
        activateInstance.setSequenceNumber(deviceCode);
        startGetProperties(activateInstance, token);
    }

    private void onObnezaPropertiesError(Throwable error) throws Throwable {
        Logger2.error("getObnezaProperties() - Error Block");
        logObnezaError("Obneza_Error", error.getMessage());
        reportEnrollError(error);
    }

    private void onVerifyTokenResult(String token, ObneZaOtpResponse verifyTokenResponse) throws Throwable {
        Logger2.debug("verifyToken() - Result Block");
        // Uses the same status-and-code rule as the other status checks. A failure posts false on
        // enrollResult and stops enrollment.
        if (TextUtils.equals(verifyTokenResponse.getStatus(), "success") &&
                TextUtils.equals(verifyTokenResponse.getErrorCode(), "0000")) {
            Logger2.debug("verifyToken() - success : " + verifyTokenResponse.toString());

            String uniqueID = verifyTokenResponse.getUniqueID();
            secureStorage.putString("uniqueId", uniqueID);

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so isPasscodeSet sees "true" right away.
            this.context.getSharedPreferences("citi_store", Context.MODE_PRIVATE)
                    .edit()
                    .putString("isObnezaEnrolled", "true")
                    .apply();

            VascoDbHelperHandler obnezaTypeEnrolled = new VascoDbHelperHandler(this.context);
            obnezaTypeEnrolled.updateRegistrationFlag();

            // startActivateInstance deleted the old auto-auth token during initialization. A token
            // is decrypted and saved only when this response carries one.
            if (verifyTokenResponse.getAutoAuthToken() != null) {
                String decryptAutoToken = RSAPlugin.decryptAesData(verifyTokenResponse.getAutoAuthToken());
                AutoAuthDBHelper autoAuthDb = new AutoAuthDBHelper(this.context);
                autoAuthDb.updateAutoAuthToken(decryptAutoToken);
            }

            // Enrollment continues with the unlock code; enrollResult is not posted yet.
            startPostVerify(token, verifyTokenResponse);
        } else {
            Logger2.error("verifyToken() - fail : " + verifyTokenResponse.getErrorMsg());
            enrollResult.post(false);
        }
    }

    private void reportInitError(final Throwable error) {
        // A null error is ignored. Each of the three report methods wraps the message with code
        // "101" and posts on its own event.
        if (error != null) {
            Logger2.error("init error : " + error);
            this.initErrors.post(buildErrorException("101", error.getMessage()));
        }
    }

    private void reportEnrollError(final Throwable error) {
        if (error != null) {
            Logger2.error("enroll error : " + error);
            this.enrollErrors.post(buildErrorException("101", error.getMessage()));
        }
    }

    private void reportValidateError(final Throwable error) {
        if (error != null) {
            Logger2.error("validate error : " + error);
            this.validateErrors.post(buildErrorException("101", error.getMessage()));
        }
    }

    public void logObnezaError(String inPageFlow, String inErrorMessage) {
        // An empty or null page flow records nothing. A null message still records the log, just
        // without setting its error text.
        if (!StringUtils.isNullOrEmpty(inPageFlow)) {
            perfLogger.setErrorModuleName("Obneza");
            perfLogger.setErrorPageName(inPageFlow);
            if (inErrorMessage != null) {
                perfLogger.setError(inErrorMessage);
            }
            perfLogger.recordTheErrorLog();
        }
    }

    private void onActivationPasswordSubscribe(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    private void onActivationPasswordFinally() throws Throwable {
        setIsLoading(false);
    }

    private void startPasswordActivation(ObneZaActivateData response) {
        Logger2.debug("activationPassword received");
        // The lambda captures the requestChallenge response so onProtocolInfoResult can fill in
        // its client key and vector.
        Disposable disposable = this.obnezaService.fetchAccount(response.getActivationPassword())
                .doOnSubscribe(this::onActivationPasswordSubscribe)
                .doOnTerminate(this::onActivationPasswordFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(protocolInfo -> onProtocolInfoResult(response, protocolInfo), this::onProtocolInfoError);
        this.getCompositeDisposable().add(disposable);
    }

    private void startInitProtocol(final ObneZaActivateData response) {
        // validateRequest's result is handled as the license-activation response.
        Disposable disposable = this.obnezaService.validateRequest(response)
                .doOnSubscribe(this::onInitProtocolSubscribe)
                .doOnTerminate(this::onInitProtocolFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onActivateLicenseResult, this::onActivateLicenseError);
        this.getCompositeDisposable().add(disposable);
    }

    private void startActivateLicense(String activationSMS, String sessionKey) {
        // Combines protocolInfo values with values from the license just stored. Both are set by
        // earlier steps in this chain before this call.
        Disposable disposable = this.obnezaService.fetchAccountDetails(protocolInfo.getPrivateKey(), protocolInfo.getKeyId(), license.getServerKey(), license.getServerNonces(), protocolInfo.getNonce(), license.getServerInitialVector1())
                .doOnSubscribe(this::onSessionKeySubscribe)
                .doOnTerminate(this::onSessionKeyFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(digiResponse -> onSessionKeyResult(activationSMS, sessionKey, digiResponse), this::onSessionKeyError);
        this.getCompositeDisposable().add(disposable);
    }

    private void onSessionKeyError(Throwable error) throws Throwable {
        Logger2.error("generateSessionKey() - Error Block");
        logObnezaError("Obneza_Error", error.getMessage());
        reportInitError(error);
    }

    private void startDecryptData(String token, String activationSMS, boolean isOverwriteFlow) {
        // Both decrypt passes read the sessionKey field set once by onSessionKeyResult. The
        // isOverwriteFlow flag is only carried through to the later steps.
        Disposable disposable = this.obnezaService.generateKey(token, this.sessionKey, activationSMS)
                .doOnSubscribe(this::onDecryptSubscribe)
                .doOnTerminate(this::onDecryptFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(decryptedData -> onDecryptResult(isOverwriteFlow, decryptedData), this::onDecryptError);
        this.getCompositeDisposable().add(disposable);
    }

    private void startParseSecureChannel(final String data, boolean isOverwriteFlow) {
        // Decrypted text is parsed into the ServerKey that onSecureChannelParsed stores.
        Disposable disposable = this.obnezaService.getUser(data)
                .doOnSubscribe(this::onParseSecureChannelSubscribe)
                .doOnTerminate(this::onParseSecureChannelFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(secureChannel -> onSecureChannelParsed(isOverwriteFlow, secureChannel), this::onSecureChannelParseError);
        this.getCompositeDisposable().add(disposable);
    }

    private void startDeviceFingerprint(boolean isOverwriteFlow) {
        // getToken takes no input. Its result is the device fingerprint, and the flag decides
        // whether it is used or stored.
        Disposable disposable = this.obnezaService.getToken()
                .doOnSubscribe(this::onFingerprintSubscribe)
                .doOnTerminate(this::onFingerprintFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(deviceFingerPrint -> onDeviceFingerprintResult(isOverwriteFlow, deviceFingerPrint), this::onDeviceFingerprintError);
        this.getCompositeDisposable().add(disposable);
    }

    private void startWithSecureChannel(String deviceFingerPrint) {
        // Reads the key stored by the first decrypt pass, which ran just before this step.
        final ServerKey key = (ServerKey) this.sessionStore.getStore().get(CHANNEL_DATA_KEY);
        Disposable disposable = this.obnezaService.fetchProfile(key, deviceFingerPrint)
                .doOnSubscribe(this::onSecureChannelSubscribe)
                .doOnTerminate(this::onSecureChannelFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onMultiDeviceLicenseResult, this::onMultiDeviceLicenseError);
        this.getCompositeDisposable().add(disposable);
    }

    private void startActivateInstance() {
        // The auto-auth token is deleted before the license is submitted. onVerifyTokenResult may
        // store a new one later.
        clearAutoAuthToken();

        Disposable disposable = this.obnezaService.submitFeedback(this.license)
                .doOnSubscribe(this::onActivateInstanceSubscribe)
                .doOnTerminate(this::onActivateInstanceFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onActivateInstanceResult, this::onActivateInstanceError);
        this.getCompositeDisposable().add(disposable);
    }

    private void clearAutoAuthToken() {
        AutoAuthDBHelper db = new AutoAuthDBHelper(this.context);
        db.deleteAutoAuthToken();
    }

    private void startMultiDeviceActivate(final ServerKey key, String fingerprint, byte[] staticVector, byte[] dynamicVector, String activationSMS) {
        // Enrollment's first service call, using the stored key, fingerprint and both vectors plus
        // the caller's activation SMS.
        Disposable disposable = this.obnezaService.loginWithDevice(key, fingerprint, staticVector, dynamicVector, activationSMS)
                .doOnSubscribe(this::onMultiDeviceActivateSubscribe)
                .doOnTerminate(this::onMultiDeviceActivateFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(deviceLoginResponse -> onMultiDeviceActivateResult(key, fingerprint, staticVector, activationSMS, deviceLoginResponse),
                        this::onMultiDeviceActivateError);
        this.getCompositeDisposable().add(disposable);
    }

    private void startSignatureFromSecureChannel(final ServerKey key, String deviceFingerprint, byte[] staticVector, byte[] dynamicVector, String activationSMS) {
        Disposable disposable = this.obnezaService.loginWithCredentials(key, deviceFingerprint, staticVector, dynamicVector, activationSMS)
                .doOnSubscribe(this::onSignatureSubscribe)
                .doOnTerminate(this::onSignatureFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(response -> onSignatureGenerated(staticVector, dynamicVector, activationSMS, response), this::onSignatureError);
        this.getCompositeDisposable().add(disposable);
    }

    /**
     * Public entry point for enrollment. It reads the vectors and fingerprint from secure storage
     * and the key from the session store, all written during initialization.
     */
    public void startSecureChannelSign(final String activationSMS) {
        try {
            byte[] staticVector = secureStorage.getBytes("staticVector");
            byte[] dynamicVector = secureStorage.getBytes("dynamicVector");
            String fingerprint = secureStorage.getString("deviceFingerprint");
            ServerKey key = (ServerKey) this.sessionStore.getStore().get(CHANNEL_DATA_KEY);
            startMultiDeviceActivate(key, fingerprint, staticVector, dynamicVector, activationSMS);
        } catch (Exception e) {
            // Any exception while reading those inputs posts false on enrollResult, and nothing is
            // posted on enrollErrors.
            this.enrollResult.post(false);
        }
    }

    /**
     * The signature from the previous step travels as secureChargeMessage and is set as the
     * instance signature in onObnezaPropertiesResult.
     */
    private void startGenerateSignature(byte[] staticVector, byte[] dynamicVector, String secureChargeMessage, String activationSMS) {
        // verifySignature's result supplies the device code used as the sequence number. The
        // signature and activation SMS ride along in the lambda.
        Disposable disposable = this.obnezaService.verifySignature(staticVector, dynamicVector)
                .doOnSubscribe(this::onVerifySignSubscribe)
                .doOnTerminate(this::onVerifySignFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(r -> onObnezaPropertiesResult(secureChargeMessage, activationSMS, r), this::onObnezaPropertiesError);
        this.getCompositeDisposable().add(disposable);
    }

    private void startGetProperties(ObneZaActivateInstance activateInfo, final String activationSMS) {
        // sendRequest's response is handled as the token-verification response.
        Disposable disposable = this.obnezaService.sendRequest(activateInfo)
                .doOnSubscribe(this::onObnezaPropertiesSubscribe)
                .doOnTerminate(this::onObnezaPropertiesFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(r -> onVerifyTokenResult(activationSMS, r), this::onVerifyTokenError);
        this.getCompositeDisposable().add(disposable);
    }

    private void startPostVerify(final String token, final ObneZaOtpResponse response) {
        // Requests the unlock code for the same token, with the second argument fixed to true.
        Disposable disposable = this.obnezaService.loadUnlockCode(token, true)
                .doOnSubscribe(this::onPostVerifySubscribe)
                .doOnTerminate(this::onPostVerifyFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(vascoOtp -> onVascoOtpResult(response, token, vascoOtp), this::onVascoOtpError);
        this.getCompositeDisposable().add(disposable);
    }

    private void startVascoOtp(final String token, final ObneZaOtpResponse response) {
        // The transaction OTP is generated from the challenge in the verify-token response.
        Disposable disposable = this.obnezaService.generateVascoOtp(token, response.getTransactionChallenge())
                .doOnSubscribe(this::onVascoOtpSubscribe)
                .doOnTerminate(this::onVascoOtpFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(otpResponse -> onTransactionOtpResult(response, otpResponse), this::onTransactionOtpError);
        this.getCompositeDisposable().add(disposable);
    }

    private void startRegisterObneza(final ObneZaOtpResponse response) {
        // Final enrollment call. Its response, whatever it contains, leads to onRegisterResult
        // posting success.
        Disposable disposable = this.obnezaService.submitRequest(response)
                .doOnSubscribe(this::onRegisterSubscribe)
                .doOnTerminate(this::onRegisterFinally)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::onRegisterResult, this::onRegisterError);
        this.getCompositeDisposable().add(disposable);
    }

    /**
     * Inner holder for the title and message posted on alerts; both may be null when labels are
     * missing.
     */
    public class AlertMessage {
        public String title;
        public String message;

        public AlertMessage(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }

    /**
     * Inner holder for the description text posted on descriptionEvents.
     */
    public class DescriptionMessage {
        public String text;

        public DescriptionMessage(String text) {
            this.text = text;
        }
    }
}
