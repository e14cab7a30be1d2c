package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import analytics.perf.TransmitErrorUtils;
import auth.api.AuthService;
import app.bridge.StorageSession;
import app.content.ContentApi;
import data.AccountDataSource;
import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import paynow.viewmodel.PaymentModeViewModel;
import rules.RulesManager;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;
import app.analytics4.PreLoginQuaviTroHelper;
import app.analytics2.AnalyticsTracker;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.ota.util.OTAConstants;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashTokenVerifyResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragmentViewModel extends LoginBaseViewModel {

    public AuthService accountService;

    private LoginResponse loginResponse;

    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<>();
    public ObservableMap<String, ObservableMap<String, String>> authContentMap = new ObservableArrayMap<>();

    public ObservableField<String> deviceToken = new ObservableField<>();
    private LiveEvent<Boolean> biometricEvent = new LiveEvent<>();

    private PaymentModeViewModel sensorHelper;
    public ObservableField<String> authStatusMessage = new ObservableField<>();


    public LiveEvent<Boolean> successLiveData = new LiveEvent<>();
    public LiveEvent<Map<String, Object>> paramsLiveData = new LiveEvent<>();
    private LiveEvent<LoginResponse> loginResponseLiveData = new LiveEvent<>();

    private LiveEvent<LoginActivity.LoginSuccessState> loginSuccessStateLiveData = new LiveEvent<>();
    private LiveEvent<String> loginErrorCodeEvent = new LiveEvent<>();
    private LiveEvent<String> segmentEvent = new LiveEvent<>();
    private LiveEvent<String> customerSegmentEvent = new LiveEvent<>();
    private LiveEvent<String> transIdEvent = new LiveEvent<>();
    private LiveEvent<String> accountTypeEvent = new LiveEvent<>();
    private LiveEvent<Boolean> networkEvent = new LiveEvent<>();
    private LiveEvent<FlashTokenVerifyResponse> flashTokenLiveData = new LiveEvent<>();

    private LiveEvent<String> proxyErrorEvent = new LiveEvent<>();

    public ObservableMap<String, ObservableMap<String, String>> helpContent = new ObservableArrayMap<>();
    public LiveEvent<String> flagEvent = new LiveEvent<>();

    private LiveEvent<String> errorCodeEvent = new LiveEvent<>();
    private LiveEvent<Boolean> dismissEvent = new LiveEvent<>();
    public LiveEvent<Map<String, Object>> paymentParams = new LiveEvent<>();

    public boolean restartRequired = false;

    private LoginType loginType = LoginType.PW_LOGIN;
    private LiveEvent<IdentityServiceError> identityErrorEvent = new LiveEvent<>();
    private LiveEvent<String> loginErrorEvent = new LiveEvent<>();
    private LiveEvent<Boolean> biometricFailedEvent = new LiveEvent<>();
    private LiveEvent<Boolean> cardOnlyEvent = new LiveEvent<>();
    private LiveEvent<Boolean> signonErrorEvent = new LiveEvent<>();
    public boolean fingerprintEnabled = false;
    private ContentApi contentService;
    private final LiveEvent<String> consentRequiredEvent = new LiveEvent<>();
    private AnalyticsTracker analyticsTracker;
    public FingerprintDBHelper fingerprintDbHelper;
    private EventBus eventBus;
    private RulesManager ruleConfig;
    private IKeyValueStore keyValueStore;
    private PreLoginQuaviTroHelper quaviTroHelper;
    private AppFlowPerfLogger perfLogger;
    private final IdentityServiceApi identityService;

    /**
     * Identity errors go to the identity service and return early. Only non-identity errors can
     * reach the sign-on error event at the end.
     */
    private void handleEnrollError(Throwable error) {
        boolean piierror = false;
        setIsLoading(false);
        if (error != null) {
            if(identityService.isIdentityError(error)){
                // A device token of "Enable" marks this as an enrollment attempt. The token is set
                // from "stateChangeStatus" in onStateChange.
                boolean enroll = "Enable".equals(deviceToken.get());
                identityService.handleIdentityError(enroll,error);
                // When an enrollment needs identity and profile data exists, enrollment is reset
                // and the summary redrawn from the profile. The "reEnrolmentGeneric" flag stored
                // by handleBiometricError is then removed. In every other identity case the
                // card-only event is posted.
                if(enroll && identityService.isIdentityRequired() && getProfileData() != null){
                    clearEnrollmentState();
                    updateLoginSummary(getProfileData());
                    keyValueStore.deleteItem("reEnrolmentGeneric");
                }else {
                    cardOnlyEvent.post(true);
                }
                return;
            }
            // A proxy error code of "idVerificationRequired" suppresses the generic sign-on error
            // below.
            if (error instanceof ApplicationException
                    && "idVerificationRequired".equals(TransmitErrorUtils.getStringProperty(((ApplicationException) error).getProxyErrorJson(), "code"))) {
                piierror = true;
            }
        }
        // The sign-on error is posted only when the identity service is inactive and the error was
        // not the ID-verification code. A null error also reaches this check.
        if(!identityService.isIdentityActive() && !piierror){
            signonErrorEvent.post(true);
        }
    }

    private static void logClearAllFailure(Throwable throwable) throws Throwable {
        Logger2.error("clear all failed " + throwable.getMessage());
    }

    private static boolean isErrorCode812(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 812;
    }

    /**
     * The error code is chosen in this order: the proxy JSON "code", then getErrorCodeFromJson,
     * then the exception's own code. Errors that are not ApplicationException always map to "101".
     * A null error only clears loading.
     */
    private void onLoginFailure(Throwable error) throws Throwable {
        setIsLoading(false);
        if (error != null) {

            if (!TextUtils.isEmpty(error.getMessage()))
                Logger2.error("Error - " + error.getMessage());
            else
                Logger2.error("Error - ");
            if (error instanceof ApplicationException) {
                Logger2.debug("Error - ApplicationException");
                BaseException baseError = (BaseException) error;
                Logger2.debug("Error - BaseException");
                if (baseError.getProxyErrorJson() != null && baseError.getProxyErrorJson().has("code")) {
                    errorCodeEvent.post(baseError.getProxyErrorJson().get("code").getAsString());
                } else {
                    String errorCode = getErrorCodeFromJson(baseError.getProxyErrorJson());
                    if (!TextUtils.isEmpty(errorCode))
                        errorCodeEvent.post(errorCode);
                    else
                        errorCodeEvent.post(baseError.getCode());
                }
            } else {
                errorCodeEvent.post("101");
            }
        }
    }

    /**
     * Only UPGRADE, DOWNGRADE and DVPUPGRADE post the segment event. They also switch loading on,
     * and this method never clears it. Any other value, or null, leaves loading as it was.
     */
    private void processSegment(LoginResponse response) {

        if (!StringUtils.isNullOrEmpty(response.getCustomerSegment())) {
            customerSegmentEvent.post(response.getCustomerSegment());
        }
        if (response.getSegmentUpgrade() != null) {
            if (response.getSegmentUpgrade().equals("UPGRADE")||response.getSegmentUpgrade().equals("DOWNGRADE")||response.getSegmentUpgrade().equals("DVPUPGRADE")) {
                setIsLoading(true);
                segmentEvent.post(response.getSegmentUpgrade());
            }
        }
    }

    private void clearOlderVersion(Boolean event) throws Throwable {
        keyValueStore
                .storeItem(OTAConstants.OLDER_VERSION_TO_BE_DELETED, "")
                .subscribe();
    }

    private void onMarkVersion(BusEvent busEvent) throws Throwable {
        markVersionEvent();
    }

    /**
     * Loading is cleared before the dismiss event is posted, so observers of dismissEvent see the
     * final loading state.
     */
    private void onLoadingDismissed() throws Throwable {
        setIsLoading(false);
        dismissEvent.post(true);
    }



    /**
     * biometricFailedEvent is posted before any type check, so every biometric failure raises it,
     * including null errors.
     */
    private void handleBiometricError(Throwable error) {
        biometricFailedEvent.post(true);
        // Module and page are set before the status inside the switch, and both record calls run
        // once at the end on every path.
        perfLogger.setModuleName("TRANSMIT_BIOMETRIC");
        perfLogger.setPageName("HandleAplicationExceptions");

        if (error instanceof IdentityServiceError) {
            IdentityServiceError identityServiceError = (IdentityServiceError) error;
            perfLogger.setStatus(identityServiceError.getErrorCode().name());

            switch (identityServiceError.getErrorCode()) {
                // An invalidated authenticator removes the fingerprint modality rather than
                // posting a login error code.
                case AuthenticatorInvalidated:
                    String errorMsg = "Transmit authenticate error";
                    String authenticateAction = "TRANSMIT_AUTHENTICATE";
                    TransmitErrorUtils.logTransmitError(perfLogger, authenticateAction, "TRANSMIT_AUTHENTICATE_ERROR", TransmitErrorUtils.buildLogLineWithExtras(authenticateAction, errorMsg, identityServiceError.getErrorCode().toString(), identityServiceError.getMessage()));
                    removeFingerprintModality();

                    break;
                case UserCanceled:
                    String msg = "Transmit login error";
                    String loginAction = "TRANSMIT_LOGIN";
                    TransmitErrorUtils.logTransmitError(perfLogger, loginAction, "TRANSMIT_LOGIN_ERROR", TransmitErrorUtils.buildLogLineWithExtras(loginAction, msg, identityServiceError.getErrorCode().toString(), identityServiceError.getMessage()));
                    onCancel();
                case PolicyRejection:
                    String errmsg = "Transmit authenticate error";
                    String action= "TRANSMIT_AUTHENTICATE";
                    TransmitErrorUtils.logTransmitError(perfLogger, action, "TRANSMIT_AUTHENTICATE_ERROR", TransmitErrorUtils.buildLogLineWithExtras(action, errmsg, identityServiceError.getErrorCode().toString(), identityServiceError.getMessage()));
                // The nested path failure_data.reason.data.error_message is read here. A missing
                // level throws JSONException, which the catch turns into "101". A null error JSON
                // posts nothing here, and only identityErrorEvent is posted.
                if (identityServiceError.getErrorJson() != null) {
                    try {
                        JSONObject jObject = identityServiceError.getErrorJson().getJSONObject("failure_data");
                        JSONObject reason = jObject.getJSONObject("reason");
                        String desc = reason.getJSONObject("data").get("error_message").toString();
                        // "NoRegisteredAuthenticator" stores "CSAP" under "reEnrolmentGeneric".
                        // handleEnrollError deletes that key after a successful re-enrollment
                        // reset.
                        if (desc.equalsIgnoreCase("NoRegisteredAuthenticator")){
                            onNoRegisteredAuthenticator();
                            keyValueStore.storeItem("reEnrolmentGeneric","CSAP").commit();
                        }else{
                            loginErrorEvent.post("101");
                        }
                }catch(Exception e){ loginErrorEvent.post("101"); }

                }
                break;
            }
            // Every IdentityServiceError reaches this post, whichever case matched.
            identityErrorEvent.post(identityServiceError);
        } else if(error instanceof ApplicationException) {
            // ApplicationException errors are mapped by handleErrorCode under the "bioLogin"
            // context. Anything else becomes "101".
            handleErrorCode(error, loginErrorEvent, "bioLogin");
        }else{
            loginErrorEvent.post("101");
        }
        perfLogger.recordTheLogWithSetTime();
        perfLogger.recordTheLog();
    }

    private void onLoadingStarted(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private static boolean isErrorCode816(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 816;
    }

    private static boolean isErrorCode138(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 138;
    }

    private void hideLoadingOnComplete() throws Throwable {
        setIsLoading(false);
    }



    private static boolean isErrorCode806(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 806;
    }

    /**
     * The failure is logged and replaced by Observable.empty(), so the error is not passed
     * downstream.
     */
    private static ObservableSource fallbackOnError(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        return Observable.empty();
    }

    /**
     * Null and empty maps both post null, so observers need only one null check.
     */
    private void setParams(Map<String, Object> params) {
        if (params != null && !params.isEmpty()) {
            paymentParams.post(params);
        } else {
            paymentParams.post(null);
        }
    }

    /**
     * The three fetches run independently. Each observer disposes itself after its first item or
     * any terminal event, so only one emission per section is handled. Errors delivered
     * asynchronously are dropped in onError without logging. The outer catch only covers
     * exceptions thrown while calling fetchJson.
     */
    private void loadContentSections() {
        try {
            contentService.fetchJson("help").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }

                @Override
                public void onNext(JSONObject content) {
                    try {
                        Logger2.info("HELPANDSUPPORT----->onNext");
                        if (content != null) {
                            // The qualified name refers to the field, because the parameter named
                            // content shadows it. Help content is merged only while that field map
                            // is still empty.
                            if (LoginFragmentViewModel.this.content.isEmpty()) {
                                // The payload may or may not be wrapped under a "content" key.
                                // Both forms are accepted.
                                JSONObject jHelp = content.has("content") ? content.getJSONObject("content") : content; 
                                helpContent.putAll(CommonBaseViewModel.toNestedMap(jHelp));
                                getHelpEvent(LoginFragmentViewModel.this).post(true);
                            }
                        }
                    } catch (Exception e) {
                        Logger2.info("HELPANDSUPPORT getContentModule exception" + e.getMessage());
                    }
                    dispose();
                }
            });

            contentService.fetchJson("authentication").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }

                @Override
                public void onNext(JSONObject response) {
                    try {
                        Logger2.info("AUTHENTICATION----->onNext");
                        if (response != null) {
                            JSONObject jResponse = response.has("content") ? response.getJSONObject("content") : response;
                            authContentMap.putAll(CommonBaseViewModel.toNestedMap(jResponse));
                            successLiveData.post(true);
                        }
                    } catch (Exception e) {
                        Logger2.info("AUTHENTICATION getContentModule Exception" + e.getMessage());
                    }
                    dispose();
                }
            });

            contentService.fetchJson("error").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }

                @Override
                public void onNext(JSONObject response) {
                    try {
                        // The "Error_100" read happens first, so a missing key throws before
                        // setDefaultMessages. In that case neither the handler content nor the
                        // error event is updated.
                        Logger2.debug("Error Contents : " + response.get("Error_100").toString());
                        setDefaultMessages(response.getJSONObject("Error_100"));
                        LoginFragmentViewModel.getErrorHandler(LoginFragmentViewModel.this).setContent(response.getJSONObject("Error_100"));
                        getErrorEvent(LoginFragmentViewModel.this).post(true);
                    } catch (Exception e) {
                        Logger2.error("ERROR- getContentModule" + e.getMessage());
                    }
                    dispose();
                }
            });

        } catch (JSONException | CitiContentException e) {
            Logger2.error(e.getMessage());
        }
    }

    /**
     * Each subscription listens to the same bus with its own predicate. Filtering runs on the
     * background scheduler and handlers on the main thread. All of them sit in the composite
     * disposable, so disposing it stops every one. An event whose code matches several predicates
     * reaches each matching handler.
     */
    private void bindBiometricEvents() {
      getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
          .filter(busEvent -> isLoginSuccessEvent(busEvent))
          .subscribeOn(SchedulerProvider.background())
          .observeOn(SchedulerProvider.mainThread())
          .subscribe(new Consumer<BusEvent>() {

            @Override
            public void accept(BusEvent busEvent) throws Exception {
              if (busEvent != null) {
                paramsLiveData.post(busEvent.getData());
              }
            }
          }));
      // The alias is the same instance as this and is captured by the lambdas below.
      LoginFragmentViewModel model = this;
        getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
        .filter((BusEvent busEvent) -> isSessionExpired(busEvent))
        .subscribeOn(SchedulerProvider.background())
        .observeOn(SchedulerProvider.mainThread())
        .subscribe((BusEvent x) -> model.onSessionExpired(x)));

        getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
        .filter((BusEvent busEvent) -> isPasswordChanged(busEvent))
        .subscribeOn(SchedulerProvider.background())
        .observeOn(SchedulerProvider.mainThread())
          .subscribe((BusEvent x) -> model.onPasswordChanged(x)));

        getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
        .filter((BusEvent busEvent)-> isAccountLocked(busEvent))
        .subscribeOn(SchedulerProvider.background())
        .observeOn(SchedulerProvider.mainThread())
          .subscribe((BusEvent x) -> model.onAccountLocked(x)));

        getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
        .filter((BusEvent busEvent)-> isRetryRequired(busEvent))
        .subscribeOn(SchedulerProvider.background())
        .observeOn(SchedulerProvider.mainThread())
        .subscribe((BusEvent x) -> model.onRetryRequired(x)));

        getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
        .filter((BusEvent busEvent)-> isErrorCode3002(busEvent))
        .subscribeOn(SchedulerProvider.background())
        .observeOn(SchedulerProvider.mainThread())
        .subscribe((BusEvent x) -> model.onVersionUpdateEvent(x)));

        getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
          .filter((BusEvent busEvent)-> isErrorCode3003(busEvent))
          .subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.mainThread())
        .subscribe((BusEvent x) -> model.onTouchIdStateChanged(x)));

        getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
          .filter((BusEvent busEvent)-> isErrorCode201(busEvent))
          .subscribeOn(SchedulerProvider.background())
        .observeOn(SchedulerProvider.mainThread())
        .subscribe((BusEvent x) -> model.onAuthRefresh(x)));

        getCompositeDisposable().add(eventBus.ofType(BusEvent.class)
          .filter((BusEvent busEvent)-> isDeviceChanged(busEvent))
          .subscribeOn(SchedulerProvider.background())
        .observeOn(SchedulerProvider.mainThread())
        .subscribe((BusEvent x) -> model.onDeviceChanged(x)));
    }

    private void onEnrollResult(LoginResponse event) throws Throwable {
        Logger2.debug("Enroll Result");
        // Success requires both status "success" and error code "0000". Any other combination is
        // only logged.
        if (event.getStatus().equals("success") && event.getErrorCode().equals("0000")) {
            Logger2.debug("Enroll Result - Success");
            // Any non-null device token, not just "Enable", deletes the stored fingerprint token.
            if (deviceToken.get() != null) {
                fingerprintDbHelper.deleteAndroidFPToken();
            }
            // The response and transaction id are posted before the account summary, flags and
            // segment are updated.
            loginResponseLiveData.post(event);
            transIdEvent.post(event.getTransID());
            updateAccountSummary(event);
            updateCustomerFlags(event);
            processSegment(event);
            // Every successful enrollment ends in exactly one of the two states.
            if (isCardOnlyCustomer(event)) {
                loginSuccessStateLiveData.post(LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER);
            } else {
                loginSuccessStateLiveData.post(LoginActivity.LoginSuccessState.IS_MRC_CUSTOMER);
            }

            String accountType = event.getAccountSummary().getName().toLowerCase();
            if (!"citibusiness".equalsIgnoreCase(accountType)) {
                "sbob".equalsIgnoreCase(accountType);
            }
        } else {
            Logger2.debug("Enroll Result - Error");
        }
    }

    /**
     * deviceToken changes only when the event data contains "stateChangeStatus". The value is cast
     * to String, so a value of another type throws ClassCastException.
     */
    private void onStateChange(BusEvent busEvent) throws Throwable {
        if (busEvent.getData() != null && !busEvent.getData().isEmpty()) {
            if (busEvent.getData().containsKey("stateChangeStatus")) {
                deviceToken.set((String) busEvent.getData().get("stateChangeStatus"));
            }
        }
    }

    /**
     * Exceptions from the callback are logged and not rethrown. Errors that are not Exception
     * subclasses still propagate.
     */
    private static void runOnDeviceDetailsFetched(Action onDeviceDetailsFetched, BusEvent busEvent) throws Throwable {
        Logger2.debug("+++++ DEVICE_DETAILS_FETCHED received ++++++");
        Logger2.debug("+++++ Running callback ++++++");
        try {
            onDeviceDetailsFetched.run();
        } catch (Exception t) {
            Logger2.error(t.getMessage());
        }
    }

    private void setFlagTrue() {
       flagEvent.post("true");
    }

    /**
     * The helper is created once. Later calls with different dependencies are ignored.
     */
    private void initSensorHelper(StorageSession storageSession, AccountDataSource accountDataSource,
                                  RulesManager rulesManager, Gson gson) {
        if(sensorHelper == null) {
            sensorHelper = new PaymentModeViewModel(storageSession, accountDataSource, rulesManager, gson);
        }
    }

    private static void logEnrollError(Throwable throwable) throws Throwable {
        Logger2.debug("Enroll Error");
    }

    /**
     * Codes 5555 and 5556 both pass. onCheckAccountType then treats only 5555 as requiring a
     * restart.
     */
    private static boolean isErrorCode5555Or5556(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 5555 || busEvent.getCode() == 5556;
    }

    /**
     * The inner object is looked up under the same key as the outer one. For example, if
     * getJson("a") returns {"a":{"b":true}}, then ("a","b") gives true. A missing inner object or
     * a missing boolean gives false.
     */
    private boolean getJsonFeatureFlag(String jsonKey, String jsonObjectName) {
        JSONObject jsonObject = (JSONObject) ruleConfig.getJson(jsonKey);
        boolean json1 = jsonObject.optJSONObject(jsonKey) != null;
        return json1 && jsonObject.optJSONObject(jsonKey).optBoolean(jsonObjectName);
    }

    /**
     * The session token is requested on the network scheduler, and both callbacks run on the main
     * thread.
     */
    private void fetchSessionToken() {
       getCompositeDisposable()
                .add(accountService.getSessionToken()
                        .subscribeOn(SchedulerProvider.network())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(
                                result -> onNgaInitSuccess(result),
                                error -> onNgaInitCallError(error)
                        ));
    }

    private void onAccountTypeRetrieved(String accountCity) throws Throwable {
        Logger2.error("Successfully retrieving account type - " + accountCity);
        accountTypeEvent.post(accountCity);
    }

    private void onCheckAccountType(BusEvent busEvent) throws Throwable {
        // 5555 sets restartRequired and posts true. Any other code, including 5556, posts false
        // and leaves restartRequired unchanged.
        if (busEvent.getCode() == 5555) {
            restartRequired = true;
            biometricEvent.post(true);
        } else {
            biometricEvent.post(false);
        }
    }

    private void onAccountTypeError(Throwable throwable) throws Throwable {
        // On failure an empty account type is posted, so observers of accountTypeEvent still
        // receive a value.
        accountTypeEvent.post("");
        Logger2.error("Error in retrieving account type");
    }

    /**
     * Responses are routed by loginType, which defaults to PW_LOGIN. Each response goes to exactly
     * one handler.
     */
    private void onLoginResponseByType(LoginResponse response) throws Throwable {
        if (loginType == LoginType.PW_LOGIN) {
            processCardOnlyLogin(response);
        } else if (loginType == LoginType.FP_LOGIN) {
            onFingerprintLogin(response);
        }
    }

    /**
     * Card-only customers are governed by a separate rule key from other customers.
     */
    private boolean isShowMyQr() {
        return RuleUtils.isFeatureRuleEnable(isCardOnly() ?
                "isShowMyQRForCOCustomer" :
                "isShowMyQR", ruleConfig);
    }

    private void showLoadingOnStart(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    /**
     * Errors follow the same routing by loginType as responses.
     */
    private void onLoginErrorByType(Throwable error) throws Throwable {
        if(loginType==LoginType.PW_LOGIN){
            onLoginLoadError(error);
        }else if (loginType==LoginType.FP_LOGIN){
            onFingerprintLoginError(error);
        }
    }

    private void hideLoadingOnError() throws Throwable {
        setIsLoading(false);
    }

    private void hideLoadingOnDisposable(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    /**
     * A null response or a non-success status posts null. Observers of flashTokenLiveData must
     * treat null as failure.
     */
    private void onFlashResult(ApiResponseWrapper response) throws Throwable {
        Logger2.debug("FlashJob--flashCall() - Result success--");
        if(response != null && response.getStatus() != null && response.getStatus().isSuccess()) {
            flashTokenLiveData.post((FlashTokenVerifyResponse) response.getData());
        } else {
            flashTokenLiveData.post(null);
            Logger2.error("FlashJob--flashCall() - fail--");
        }
    }

    public enum LoginType{

        PW_LOGIN,FP_LOGIN
    }

    private void hideLoadingOnFinal() throws Throwable {
        setIsLoading(false);
    }
    /**
     * Unlike onLoginFailure, only the exception's own code is posted, never the proxy JSON code.
     * The analytics link is tracked on every call, including a null error.
     */
    private void onLoginLoadError(Throwable error) {

        boolean errorReason = LogUtil.isLoginIntrumentationEnabled(ruleConfig);
        // Instrumentation is logged only when the login-instrumentation rule is enabled.
        if(errorReason) {
            TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Login_Screen", TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Login Rseponse from SERVER => ERROR")));
        }
        Logger2.debug("Login Error");

        analyticsTracker.trackLinkWithData("login_default", quaviTroHelper.getQuaviTroParams(false));

        if (error != null) {
            if (!TextUtils.isEmpty(error.getMessage()))
                Logger2.error("Error - " + error.getMessage());
            else
                Logger2.error("Error - ");
            if (error instanceof ApplicationException) {
                Logger2.debug("Error - ApplicationException");
                BaseException baseError = (BaseException) error;
                Logger2.debug("Error - BaseException");
                loginErrorCodeEvent.post(baseError.getCode());

            } else {
                loginErrorCodeEvent.post("101");
            }
        }
    }

    private boolean isAmbushEnabled(){
       return RuleUtils.isFeatureRuleEnable("isAmbushEanbledinAnnounceCommon",ruleConfig);
    }

    private void onFlashError(Throwable error) throws Throwable {
        Logger2.error("FlashJob--flashCall()- Error Block--");
        if (error instanceof ApplicationException) {
            JsonObject proxyErrorJson = ((ApplicationException) error).getProxyErrorJson();
            // The proxy "code" is preferred. An ApplicationException without one posts an empty
            // code. Other errors post their message, which may be null.
            if (proxyErrorJson != null && proxyErrorJson.has("code")) {
                proxyErrorEvent.post(proxyErrorJson.get("code").getAsString());
                Logger2.error("FlashJob--flashCall()- proxyErrorJson--"+proxyErrorJson.toString());
            } else {
                proxyErrorEvent.post("");
            }
        } else {
            Logger2.error("FlashJob--flashCall()- Error Block--"+error.getMessage());
            proxyErrorEvent.post(error.getMessage());
        }
    }

}
