/*
 * ViewModel behind the user-registration screen that loads screen and help content, checks user-id
 * availability, registers the user, logs in and checks typed user ids and passwords against
 * patterns sent by the server. Each network call runs on the io scheduler, is observed on the main
 * thread and is added to the composite disposable; results reach the view only through LiveEvent
 * fields, and a loading flag is raised on subscribe and cleared on terminate. The availability
 * calls store the latest response in lastAvailabilityResponse, which validateUserIdFormat and
 * validatePasswordFormat read. Until an availability call has succeeded, those two validators
 * return an empty message. The constructor starts the content loads and the session-event
 * subscription. When the keyboard feature rule is on, it also fetches a server random number and
 * reads the password rule limits.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

import app.bridge.StorageSession;

import events.BusEvent;

import events.EventBus;

import common.LiveEvent;

import common.SchedulerProvider;

import app.content.ContentApi;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.analytics2.AnalyticsTracker;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.identity.IdentityServiceApi;

import app.identity2.IdentityCache;

import app.logging2.Logger2;

import app.servicing.ServicingEventRepository;

import request.ApiRequest;

import auth.api.AuthService;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.keboard_cfcca.data.model.CreateServerRandomNumberResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.RegUserFields;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserRegistrationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateCardResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.help_support.data.model.HelpRuleValidationResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;

import rules.RulesManager;

import io.reactivex.rxjava3.disposables.Disposable;

import login.service.LoginService;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * keyValueStore, gson and servicingEventRepository are assigned below but not declared in this
 * class, so they and setIsLoading come from LoginBaseViewModel.
 */
public class UserRegistrationFragmentViewModel extends LoginBaseViewModel {
    private AuthService authService;
    /**
     * Holds the same instance as authService, as the constructor sets it; availability and
     * registration calls go through this reference and the login and random-number calls go
     * through authService.
     */
    private AuthService registrationService;
    private StorageSession sessionManager;
    private ContentApi contentManager;
    private RulesManager configProvider;
    private AnalyticsTracker profileHelper;
    private EventBus rxBus;
    /**
     * Posted only by handleServerRandomNumber, and only for a non-null response.
     */
    private LiveEvent<CreateServerRandomNumberResponse> serverRandomNumber = new LiveEvent<>();

    private LiveEvent<UserAvailabilityResponse> availabilitySuccess = new LiveEvent<>();
    /**
     * Failures of checkUserAvailability arrive here as a BaseException; the raw response for the
     * same failure goes to availabilityErrorResponse.
     */
    private LiveEvent<BaseException> availabilityError = new LiveEvent<>();
    private LiveEvent<BaseException> validationError = new LiveEvent<>();
    private LiveEvent<UserAvailabilityResponse> availabilityErrorResponse = new LiveEvent<>();

    private LiveEvent<UserRegistrationResponse> registrationSuccess = new LiveEvent<>();
    private LiveEvent<BaseException> registrationError = new LiveEvent<>();

    /**
     * Public so data binding can read it; keyed by content section, then by label key, and filled
     * from the "prelogin" content document.
     */
    public ObservableMap<String, ObservableMap<String, String>> loginContent = new ObservableArrayMap<>();
    public ObservableMap<String, ObservableMap<String, String>> helpContent = new ObservableArrayMap<>();

    private LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentState = new LiveEvent<>();

    private LiveEvent<LoginActivity.LoginSuccessState> loginSuccessState = new LiveEvent<>();
    private LiveEvent<BaseException> loginError = new LiveEvent<>();
    private LiveEvent<String> segmentUpgradeState = new LiveEvent<>();
    private LiveEvent<String> customerSegment = new LiveEvent<>();
    /**
     * Carries the literal "Success" once the help map has been filled the first time.
     */
    public LiveEvent<String> helpContentLoaded = new LiveEvent<>();
    public LiveEvent<String> skipLabel = new LiveEvent<>();
    public LiveEvent<String> pageTitle = new LiveEvent<>();

    /**
     * These four limits are set only by loadPasswordRules, which the constructor calls only when
     * the keyboard rule is on; otherwise they keep the int default of 0.
     */
    private int pwdNo2ConsecutiveLimit;
    private int usrSeq3CharLimit;
    private int usrSeq3NumLimit;
    private int pwdOneWordLeastLimit;
    private boolean isIdentityAuthorizationSuccess = false;
    private boolean isAccountSaved = false;

    private LiveEvent<UserAvailabilityResponse> availabilityState = new LiveEvent<>();
    public LiveEvent<String> validationMessage = new LiveEvent<>();
    private final LiveEvent<String> controlFlowId = new LiveEvent<>();
    /**
     * Last availability response received by either availability call, kept even when that
     * response reports an error; the two format validators read their patterns from it.
     */
    private UserAvailabilityResponse lastAvailabilityResponse;

    private LiveEvent<NGAErrorCode> ngaErrorCode = new LiveEvent<>();
    private LiveEvent<Boolean> loadingFlag = new LiveEvent<>();
    public LiveEvent<LoginResponse> loginResponse = new LiveEvent<>();
    /**
     * Receives the data map of each bus event that passes the isSessionExpired filter.
     */
    private LiveEvent<Map<String, Object>> sessionData = new LiveEvent<>();

    /**
     * Constructs the ViewModel wiring all login, availability and session dependencies.
     *
     * @param authService Service for registration and authentication calls.
     */
    public UserRegistrationFragmentViewModel(AuthService authService, StorageSession sessionManager, ContentApi contentManager, IKeyValueStore keyValueStore, Gson gson, FingerprintAuthenticator fingerprintAuthenticator, RulesManager configProvider, FingerprintDBHelper fingerprintDB, LoginService loginService, AnalyticsTracker profileHelper,EventBus rxBus, IdentityServiceApi identityService, IdentityCache identityCache, ServicingEventRepository servicingRepository) {
        this.authService = authService;
        this.registrationService = authService;
        this.sessionManager = sessionManager;
        this.contentManager = contentManager;
        this.keyValueStore = keyValueStore;
        this.configProvider = configProvider;
        this.profileHelper = profileHelper;
        this.rxBus = rxBus;
        this.servicingEventRepository = servicingRepository;
        // The content requests start before the base-class setters run; their handlers touch only
        // loginContent, helpContent and the LiveEvent fields, which field initialisers have
        // already created.
        loadPreloginContent();
        loadHelpContent();
        setSessionManager(sessionManager);
        setKeyValueStore(keyValueStore);
        setFingerprintChecker(fingerprintAuthenticator);
        setFingerprintHelper(fingerprintDB);
        setDpHandler(loginService);
        setGson(gson);
        setRemoteConfig(configProvider);

        setAuthState(identityService);
        observeSessionEvents();
        // isCfcaKeyboardEnabled reads configProvider, so this check must stay after the assignment
        // of configProvider above.
        if(isCfcaKeyboardEnabled()){
            loadCfcaRandomNumber();
            loadPasswordRules();
        }
    }

    /**
     * Validates the minimum required parts of the availability response before emitting state updates.
     */
    private void handleAvailabilityResponse(UserAvailabilityResponse response) throws Throwable {
        if (response != null) {
            // Success needs status "success" and error code "0000" together; a success status with
            // any other non-empty code falls to the error branch.
            if (response.getStatus().equals("success") && !TextUtils.isEmpty(response.getErrorCode()) && response.getErrorCode().equals("0000")) {
                availabilitySuccess.post(response);
            } else if (TextUtils.isEmpty(response.getErrorCode())) {
                // An empty or missing error code is reported as a validation error that carries a
                // null exception instead of a built one.
                validationError.post(null);
            } else {
                Logger2.error(response.getErrorCode());
                availabilityError.post(buildErrorException(response.getErrorCode(), response.getErrorMsg()));
                availabilityErrorResponse.post(response);
            }
            // The response is recorded whatever branch ran, so the format validators always use
            // the rules from the newest reply.
            lastAvailabilityResponse = response;
            availabilityState.post(response);
        }
    }

    private void onAvailabilityError(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        // A transport or parsing failure has no server code, so it is reported under the fixed
        // code "101" with the throwable's message.
        availabilityError.post(buildErrorException("101", throwable.getMessage()));
    }

    /**
     * The Disposable parameter is there only to fit the Consumer signature that doOnSubscribe
     * expects; it is not used.
     */
    private void showLoadingOnAvailability(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingOnAvailability() throws Throwable {
        setIsLoading(false);
    }

    protected void handlePreloginContent(JSONObject content) throws JSONException {
        if (content != null) {
            // The server may wrap the sections in a "content" object or send them at the top
            // level; both shapes end up as the same nested map.
            JSONObject nested = content.has("content") ? content.getJSONObject("content") : content;
            loginContent.putAll(CommonBaseViewModel.toNestedMap(nested));
            if (loginContent.get("Userregistration_210") != null){
                String lblSkip = loginContent.get("Userregistration_210").get("Lbl_Skip");
                // An empty skip label falls back to Constants.UiStringConstants.missingContent, so
                // the view always receives a string. For example, an empty Lbl_Skip posts that
                // constant instead of "".
                String skipLabelText = TextUtils.isEmpty(lblSkip) ? Constants.UiStringConstants.missingContent : lblSkip;
                skipLabel.post(skipLabelText);
            }
            JSONObject landingContent = getDefaultMessages();
            // When getDefaultMessages returns null, an empty title is posted so observers still
            // get an emission.
            String headerTitle = landingContent != null ? landingContent.optString("Title_Default") : "";
            pageTitle.post(headerTitle);
            // Posts the same map instance that data binding reads, not a copy.
            contentState.post(loginContent);
        }
    }

    private static void onPreloginContentError(Throwable throwable) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    private void handleHelpContent(JSONObject content) throws Throwable {
        // The isEmpty guard lets only the first non-empty load fill the map. Later calls to the
        // public loadHelpContent neither overwrite it nor post helpContentLoaded again.
        if (content != null && helpContent.isEmpty()) {
            JSONObject nested = content.has("content") ? content.getJSONObject("content") : content;
            helpContent.putAll(CommonBaseViewModel.toNestedMap(nested));
            helpContentLoaded.post("Success");
        }
    }

    private static void onHelpContentError(Throwable throwable) throws Throwable {
        Logger2.error("Error in fetching content for Help and Support Module");
    }

    private void loadPreloginContent() {
        try {
            // The catch blocks cover only exceptions that fetchJson throws while the call is set
            // up; failures after subscribing go to onPreloginContentError.
            getCompositeDisposable().add(
                    contentManager.fetchJson("prelogin")
                            .subscribe(this::handlePreloginContent, UserRegistrationFragmentViewModel::onPreloginContentError)
            );
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    public void loadHelpContent() {
        try {
            getCompositeDisposable().add(
                    contentManager.fetchJson("help")
                            .subscribe(this::handleHelpContent,UserRegistrationFragmentViewModel::onHelpContentError)
            );
        } catch (JSONException | CitiContentException e) {
            Logger2.error("Error in fetching content for Help and Support Module");
        }
    }


    private void showLoadingOnRandomNumber(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingOnRandomNumber() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A null response is dropped without any event, and the loading flag is still cleared by
     * doOnTerminate.
     */
    private void handleServerRandomNumber(CreateServerRandomNumberResponse response) throws Throwable {
        if (response != null) {
            serverRandomNumber.post(response);
        }
    }

    private void onServerRandomNumberError(Throwable throwable) throws Throwable {
        // Random-number failures are posted on registrationError, so observers of registration
        // errors also receive them under code "101".
        registrationError.post(buildErrorException("101", throwable.getMessage()));
        Logger2.error(throwable.getMessage());
    }

    private void showLoadingOnRegUserValidation(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingOnRegUserValidation() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Unlike handleAvailabilityResponse, this only refreshes the stored rules and
     * availabilityState. It posts no success or error events, so the view must read the outcome
     * from availabilityState.
     */
    private void handleAvailabilityUpdate(UserAvailabilityResponse response) throws Throwable {
        if (response != null) {
            lastAvailabilityResponse = response;
            availabilityState.post(response);
        }
    }

    private static void onAvailabilityUpdateError(Throwable throwable) throws Throwable {
        // Failures here are only logged; no LiveEvent is posted, and the view learns of the end
        // only through the loading flag.
        Logger2.error(throwable.getMessage());
    }

    private void showLoadingOnRegistration(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoadingOnRegistration() throws Throwable {
        setIsLoading(false);
    }

    private void handleRegistrationResponse(UserRegistrationResponse response) throws Throwable {
        if (response != null) {
            // The error code is compared without an emptiness check, so the response must carry
            // one whenever the status is "success".
            if (response.getStatus().equals("success") && response.getErrorCode().equals("0000")) {
                registrationSuccess.post(response);
            } else {
                Logger2.error(response.getErrorCode());
                registrationError.post(buildErrorException(response.getErrorCode(), response.getErrorMsg()));
            }
        }
    }

    private void onRegistrationError(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        registrationError.post(buildErrorException("101", throwable.getMessage()));
    }

    private static boolean isSessionExpired(BusEvent busEvent) throws Throwable {
        // Only bus events whose type equals 902 pass the filter; every other event type is
        // ignored.
        return busEvent.getType() == 902;
    }

    private void observeSessionEvents() {
        // The bus is subscribed on the background scheduler and delivered on the main thread, so
        // sessionData is posted from the main thread.
        getCompositeDisposable().add(
                rxBus.observe(BusEvent.class)
                        .filter(UserRegistrationFragmentViewModel::isSessionExpired)
                        .subscribeOn(SchedulerProvider.background())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(new Consumer<BusEvent>() {
                            @Override
                            public void accept(BusEvent busEvent) throws Exception {
                                if (busEvent != null)
                                    sessionData.post(busEvent.getData());
                            }
                        })
        );
    }

    /**
     * The rule entry is cast to Gson's LinkedTreeMap and its value to String before parsing. Any
     * failure returns the default: an index past the list end, a null list, a missing key, a
     * non-String value or non-numeric text. For example {"usrSeq3Num":"4"} gives 4, and "abc"
     * gives the default 3.
     */
    private int parseRuleLimit(List<Object> ruleList, int index, String key, int defaultValue) {
        try {
            return Integer.parseInt((String) ((LinkedTreeMap) ruleList.get(index)).get(key));
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            return defaultValue;
        }
    }

    private void handleLoginError(Throwable throwable, LiveEvent<String> errorEvent, String fragmentTag) {
        NGAErrorCode error = new NGAErrorCode();
        // The throwable is cast without a type check; onLoginFailure calls this only after its own
        // instanceof test.
        ApplicationException appError = (ApplicationException) throwable;
        JsonObject proxyErrorJson = appError.getProxyErrorJson();
        // With a proxy error body, the server's "code" drives the routing below. Without one, the
        // application error's own code and message are posted.
        if (proxyErrorJson != null) {
            error.setStatusCode(appError.getCode());
            if (proxyErrorJson.get("code") != null) {
                error.setError(proxyErrorJson.get("code").getAsString());
                error.setScreenName(fragmentTag);
                error.setStatusCode(appError.getCode());
                error.setError(proxyErrorJson.get("code").getAsString());
                error.setPositiveAction("close");
            }
            error.setPassedBy(fragmentTag);
            // A body without "code" switches on the empty string and so reaches the default
            // branch.
            switch (proxyErrorJson.get("code") != null ? proxyErrorJson.get("code").getAsString() : "") {
                case "consentRequired":
                    // The control flow id for consent comes in the optional "moreInfo" object
                    if (!proxyErrorJson.has("moreInfo") || proxyErrorJson.get("moreInfo").isJsonNull()) {
                        // A missing or JSON-null "moreInfo" still posts an empty id, so the view
                        // is told that consent is required. A "moreInfo" object without
                        // "controlFlowId" posts nothing.
                        controlFlowId.post("");
                    } else {
                        // The cast assumes "moreInfo" is a JSON object when present; a primitive
                        // or array value would fail here.
                        JsonObject moreInfoJsonObj = (JsonObject) proxyErrorJson.get("moreInfo");
                        if (moreInfoJsonObj.get("controlFlowId") != null) {
                            String controlFlowIdValue = moreInfoJsonObj.get("controlFlowId").getAsString();
                            controlFlowId.post(controlFlowIdValue);
                        }
                    }
                    break;
                default:
                    // Every proxy code other than "consentRequired" reaches the view as an
                    // NGAErrorCode with the screen tag, status code and a "close" action. The tag
                    // and action are set only when "code" was present.
                    ngaErrorCode.post(error);
                    break;
            }
        } else if (appError != null) {
            errorEvent.post(appError.getCode());
            loginError.post(buildErrorException(appError.getCode(), appError.getMessage()));
        } else {
            errorEvent.post("101");
        }
    }

    private void loadPasswordRules() {
        HelpRuleValidationResponse rules = RuleUtils.getSpecialRulesObject(gson, configProvider, "services", HelpRuleValidationResponse.class);
        // The rules are read by position: index 0 to 3 must hold the keys below in that order. An
        // entry at the wrong index falls back to its default of 2, 3, 3 or 1.
        List<Object> validationRules = rules.getSecureFieldValidationRules();
        pwdNo2ConsecutiveLimit = parseRuleLimit(validationRules, 0, "pwdNo2Consecutive", 2);
        usrSeq3CharLimit = parseRuleLimit(validationRules, 1, "usrSeq3Char", 3);
        usrSeq3NumLimit = parseRuleLimit(validationRules, 2, "usrSeq3Num", 3);
        pwdOneWordLeastLimit = parseRuleLimit(validationRules, 3, "pwdOneWordLeast", 1);
    }

    public boolean isCashpinSupported() {
        // The rule must exist and be a Boolean; a missing rule or a value of any other type yields
        // false.
        if (configProvider != null && configProvider.getRuleValue("userRegistration", "isCashpinSupported") instanceof Boolean) {
            return (boolean) configProvider.getRuleValue("userRegistration", "isCashpinSupported");
        } else {
            return false;
        }
    }

    public boolean isFcoFlow() {
        Object value = sessionManager.getCache().get("isFCOFlow");
        // A missing cache entry means false; setFcoFlow writes the same "isFCOFlow" key.
        return value != null ? (boolean) value : false;
    }

    public void checkUserAvailability(UserAvailabilityRequest request) {
        // Raises the loading flag on subscribe and clears it on success or error. The outcome is
        // split among availabilitySuccess, validationError and availabilityError, and the response
        // is stored for the format validators.
        Disposable disposable = registrationService.checkUserAvailability(request)
                .doOnSubscribe(this::showLoadingOnAvailability)
                .doOnTerminate(this::hideLoadingOnAvailability)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::handleAvailabilityResponse, this::onAvailabilityError);
        // Adding the disposable to the composite ties the request to the ViewModel's lifetime.
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<BaseException> getValidationError() {
        return validationError;
    }

    public LiveEvent<UserAvailabilityResponse> getAvailabilitySuccess() {
        return availabilitySuccess;
    }

    public LiveEvent<BaseException> getAvailabilityError() {
        return availabilityError;
    }

    public LiveEvent<UserAvailabilityResponse> getAvailabilityErrorResponse() {
        return availabilityErrorResponse;
    }

    public void setFcoFlow(boolean val) {
        sessionManager.getCache().put("isFCOFlow", val);
    }

    public LiveEvent<LoginActivity.LoginSuccessState> getLoginSuccessState() {
        return loginSuccessState;
    }

    public LiveEvent<BaseException> getLoginError() {
        return loginError;
    }

    public LiveEvent<String> getControlFlowIdEvent() {
        return controlFlowId;
    }

    public LiveEvent<NGAErrorCode> getNgaErrorCode() {
        return ngaErrorCode;
    }

    public String getContentLocale() {
        // Returns the content manager's base URL as the content locale.
        return contentManager.getBaseUrl();
    }

    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentState() {
        return contentState;
    }


    public void login(String acctNum, String pin) {
        setIsLoading(true);
        // Passes an empty string and "false" as fixed arguments. The three callbacks take a parsed
        // response, a thrown error, and completion, which only clears the loading flag.
        authService.loginWithPinAndCredentials(acctNum, pin, "","false", this::handleLoginResponse, this::onLoginError, this::handleLoginException);
    }

    /** The login call's completion: the result handlers have run by now. */
    private void handleLoginException() {
        setIsLoading(false);
    }

    protected void onLoginError(Throwable throwable) {

        setIsLoading(false);
        // Thrown errors carry no server code, so they are reported under "101".
        loginError.post(buildErrorException("101", throwable.getMessage()));
        Logger2.error(throwable.getMessage());
    }

    protected void onLoginFailure(Throwable responseError) {
        setIsLoading(false);
        // Only ApplicationException failures are mapped; any other throwable just clears the
        // loading flag.
        if (responseError != null && responseError instanceof ApplicationException) {
            handleLoginError(responseError, new LiveEvent<>(), "login");
        }
    }

    /**
     * Retrieves the stored application identifier shared across flows.
     *
     * @return The application identifier or empty when unavailable.
     */
    public String getApplicationId() {
        Object value = sessionManager.getCache().get("applicationID");
        return value != null ? (String) value : "";
    }


    protected void handleLoginResponse(LoginResponse response) {
        setIsLoading(false);
        if (response != null) {
            // A null error code is replaced with "" so that the equals check below cannot throw.
            if (response.getErrorCode() == null) {
                response.setErrorCode("");
            }
            // Success needs a case-insensitive "success" status, error code "0000" and at least
            // one account cluster; failing any of these posts loginError instead.
            if (response.getStatus().equalsIgnoreCase("success") && response.getErrorCode().equals("0000") && response.getAccountClusters() != null && response.getAccountClusters().size() > 0) {
                if (response.getSegmentUpgrade() != null && (response.getSegmentUpgrade().equals("UPGRADE") || response.getSegmentUpgrade().equals("DOWNGRADE"))) {
                    // The loading flag, cleared at the start of this method, is raised again, so
                    // the indicator stays on while observers react to the segment change.
                    setIsLoading(true);
                    segmentUpgradeState.post(response.getSegmentUpgrade());
                    customerSegment.post(response.getCustomerSegment());
                }
                loginResponse.post(response);
                if (configProvider.isEnabled("isCustomerIdSupported")) {
                    if(!TextUtils.isEmpty(response.getCustomerID())) {
                        // With no active user id, the stored password marker is set to
                        // "NOTENROLLED" before the customer id is paired.
                        if (response.getActiveUserId() == null) {
                            keyValueStore.storeItem("user_password", "NOTENROLLED");
                        }
                        storePairedUserId(response.getCustomerID());
                        keyValueStore.storeItem("CustomerId", response.getCustomerID());
                    }
                }
                // Runs after the customer-id pairing, so when both ids are present PairedUserId
                // ends up holding the active user id. For example, customer "C1" and active user
                // "U1" leave "U1" stored.
                if (!TextUtils.isEmpty(response.getActiveUserId())) {
                    storePairedUserId(response.getActiveUserId());
                }
                // getTransId later reads this ProfileData entry, so it needs a successful login
                // first.
                sessionManager.getSessionStore().put("ProfileData", response);
                // isCardOnlyCustomer picks the success state: card-only customers get
                // IS_CARDONLY_CUSTOMER and all others get IS_MRC_CUSTOMER.
                if (isCardOnlyCustomer(response)) {
                    loginSuccessState.post(LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER);
                } else {
                    loginSuccessState.post(LoginActivity.LoginSuccessState.IS_MRC_CUSTOMER);
                }
                trackLoginEvent(profileHelper, response);
            } else {
                loginError.post(buildErrorException(response.getErrorCode(), response.getErrorMsg()));
                Logger2.error(response.getErrorCode());
            }
        }
    }

    public LiveEvent<Map<String, Object>> getSessionData() {
        return sessionData;
    }

    public LiveEvent<String> getSegmentUpgradeState() {
        return segmentUpgradeState;
    }

    public LiveEvent<String> getCustomerSegment() {
        return customerSegment;
    }

    public LiveEvent<LoginResponse> getLoginResponse() {
        return loginResponse;
    }

    public void registerUser(UserAvailabilityRequest request) {
        // Uses the same availability request type but calls checkUserRegistration; the result goes
        // to registrationSuccess or registrationError.
        Disposable disposable = registrationService.checkUserRegistration(request)
                .doOnSubscribe(this::showLoadingOnRegistration)
                .doOnTerminate(this::hideLoadingOnRegistration)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::handleRegistrationResponse, this::onRegistrationError);
        getCompositeDisposable().add(disposable);
    }

    public boolean isNeedShowSuccessScreenAfterRegistration() {
        // A missing rule means false; a present value is cast to Boolean, so the rule must hold a
        // boolean.
        return configProvider.getRuleValue("register", "isNeedShowSuccessScreenAfterRegistration") == null ? false
                : ((Boolean) configProvider.getRuleValue("register", "isNeedShowSuccessScreenAfterRegistration")).booleanValue();
    }

    public LiveEvent<UserRegistrationResponse> getRegistrationSuccess() {
        return registrationSuccess;
    }

    public LiveEvent<BaseException> getRegistrationError() {
        return registrationError;
    }

    public void checkUserAvailabilityUpdate(UserAvailabilityRequest request) {
        // Same request as checkUserAvailability but handled by handleAvailabilityUpdate, which
        // only refreshes the stored rules and state.
        Disposable disposable = registrationService.checkUserAvailability(request)
                .doOnSubscribe(this::showLoadingOnRegUserValidation)
                .doOnTerminate(this::hideLoadingOnRegUserValidation)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::handleAvailabilityUpdate, UserRegistrationFragmentViewModel::onAvailabilityUpdateError);
        getCompositeDisposable().add(disposable);
    }

    public LiveEvent<UserAvailabilityResponse> getAvailabilityState() {
        return availabilityState;
    }

    public LiveEvent<String> getValidationMessage() {
        return validationMessage;
    }

    public LiveEvent<String> getPageTitle() {
        return pageTitle;
    }

    /**
     * Returns the label of the failing format for USERID fields in the card response, or "" when
     * all pass or the response is null. String.matches must cover the whole id: a format with key
     * unameLengthRange and value ^.{6,20}$ rejects "abc" and returns its label.
     */
    public String validateUserIdWithCard(String userId, ValidateCardResponse cardResponse) {
        String errorMessage = "";
        if (cardResponse != null) {
            List<RegUserFields> regUserFields = cardResponse.getRegUserFields();
            if (regUserFields != null && regUserFields.size() > 0) {
                for (RegUserFields regUserField : regUserFields) {
                    List<RegUserFields.RegFields> regFields = regUserField.getRegFields();
                    for (RegUserFields.RegFields regField : regFields) {
                        if (regField.getFieldKey().equalsIgnoreCase("USERID")) {
                            List<RegUserFields.RegFieldFormats> regFieldFormats = regField.getRegFieldFormats();
                            if (regFieldFormats != null) {
                                for (RegUserFields.RegFieldFormats regFieldFormat : regFieldFormats) {
                                    // These three keys, and any format with rule type "1", are
                                    // patterns the id must match; every other format is a pattern
                                    // the id must not match.
                                    if (regFieldFormat.getKey().equals("unameLengthRange") || regFieldFormat.getKey().equals("usrOneWordLeast") || regFieldFormat.getKey().equals("usrOneValidChar") || (regFieldFormat.getRuleType() != null && regFieldFormat.getRuleType().equals("1"))) {
                                        if (!userId.matches(regFieldFormat.getValue())) {
                                            errorMessage = regFieldFormat.getLabel();
                                            // The break leaves only the current format list, so
                                            // outer loops go on and a failure in a later USERID
                                            // field replaces this message.
                                            break;
                                        }
                                    } else {
                                        if (userId.matches(regFieldFormat.getValue())) {
                                            errorMessage = regFieldFormat.getLabel();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            return "";
        }
        return errorMessage;
    }

    /**
     * Reads the patterns from the last availability response and returns "" if no availability
     * call has completed yet. Only rule types "1" (must match) and "2" (must not match) are
     * checked; other types are skipped.
     */
    public String validateUserIdFormat(String userId) {
        String errorMessage = "";
        if (lastAvailabilityResponse != null) {
            List<UserAvailabilityResponse.RegUserFields> regUserFieldsList = lastAvailabilityResponse.getRegUserFields();
            if (regUserFieldsList != null && regUserFieldsList.size() > 0) {
                for (UserAvailabilityResponse.RegUserFields userFields : regUserFieldsList) {
                    List<UserAvailabilityResponse.RegFields> regFields = userFields.getRegFields();
                    for (UserAvailabilityResponse.RegFields field : regFields) {
                        if (field.getFieldKey().equalsIgnoreCase("USERID")) {
                            List<UserAvailabilityResponse.RegFieldFormats> formats = field.getRegFieldFormats();
                            if (formats != null) {
                                for (UserAvailabilityResponse.RegFieldFormats format : formats) {
                                    // Unlike the card variant, there is no null check on the rule
                                    // type here, so each format must carry one.
                                    if (format.getRuleType().equals("1")) {
                                        if (!userId.matches(format.getValue())) {
                                            errorMessage = format.getLabel();
                                            break;
                                        }
                                    } else if (format.getRuleType().equals("2")) {
                                        if (userId.matches(format.getValue())) {
                                            errorMessage = format.getLabel();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            return "";
        }
        return errorMessage;
    }

    /**
     * Same scheme as validateUserIdWithCard but for PASSWORD fields, with pwdLengthRange,
     * pwdOneValidChar and pwdOneWordLeast as the must-match keys.
     */
    public String validatePasswordWithCard(String password, ValidateCardResponse cardResponse) {
        String errorMessage = "";
        if (cardResponse != null) {
            List<RegUserFields> regUserFields = cardResponse.getRegUserFields();
            if (regUserFields != null && regUserFields.size() > 0) {
                for (RegUserFields regUserField : regUserFields) {
                    List<RegUserFields.RegFields> regFields = regUserField.getRegFields();
                    for (RegUserFields.RegFields regField : regFields) {
                        if (regField.getFieldKey().equalsIgnoreCase("PASSWORD")) {
                            List<RegUserFields.RegFieldFormats> regFieldFormats = regField.getRegFieldFormats();
                            if (regFieldFormats != null) {
                                for (RegUserFields.RegFieldFormats regFieldFormat : regFieldFormats) {
                                    if (regFieldFormat.getKey().equals("pwdLengthRange") || regFieldFormat.getKey().equals("pwdOneValidChar") || regFieldFormat.getKey().equals("pwdOneWordLeast") || (regFieldFormat.getRuleType() != null && regFieldFormat.getRuleType().equals("1"))) {
                                        if (!password.matches(regFieldFormat.getValue())) {
                                            errorMessage = regFieldFormat.getLabel();
                                            break;
                                        }
                                    } else {
                                        if (password.matches(regFieldFormat.getValue())) {
                                            errorMessage = regFieldFormat.getLabel();
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            return "";
        }
        return errorMessage;
    }

    /**
     * Same scheme as validateUserIdFormat but for PASSWORD fields; returns "" before any
     * availability response has been stored.
     */
    public String validatePasswordFormat(String password) {
        String errorMessage = "";
        List<UserAvailabilityResponse.RegUserFields> regUserFieldsList = null;
        if (lastAvailabilityResponse != null) {
            regUserFieldsList = lastAvailabilityResponse.getRegUserFields();
        } else {
            return "";
        }
        if (regUserFieldsList != null && regUserFieldsList.size() > 0) {
            for (UserAvailabilityResponse.RegUserFields userFields : regUserFieldsList) {
                List<UserAvailabilityResponse.RegFields> regFields = userFields.getRegFields();
                for (UserAvailabilityResponse.RegFields field : regFields) {
                    if (field.getFieldKey().equalsIgnoreCase("PASSWORD")) {
                        List<UserAvailabilityResponse.RegFieldFormats> formats = field.getRegFieldFormats();
                        if (formats != null) {
                            for (UserAvailabilityResponse.RegFieldFormats format : formats) {
                                if (format.getRuleType().equals("1")) {
                                    if (!password.matches(format.getValue())) {
                                        errorMessage = format.getLabel();
                                        break;
                                    }
                                } else if (format.getRuleType().equals("2")) {
                                    if (password.matches(format.getValue())) {
                                        errorMessage = format.getLabel();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return errorMessage;
    }

    public String getPairedUserId() {
        // Blocks the calling thread until the store answers; "" is returned when no paired id has
        // been saved.
        return (String) keyValueStore.retrieveString("PairedUserId", "").blockingGet();
    }

    public String getTransId() {
        LoginResponse response = (LoginResponse) sessionManager.getSessionStore().get("ProfileData");
        // Relies on ProfileData, which only a successful handleLoginResponse stores in the session
        // store.
        return response.getTransID();
    }

    public void storePairedUserId(String usrId) {
        // With no store set, the id is not saved at all.
        if (keyValueStore == null)
            return;
        // blockingGet waits for the write, so a following getPairedUserId sees the new id.
        keyValueStore.storeItem("PairedUserId", usrId).blockingGet();
    }

    public StorageSession getSessionManager() {
        return sessionManager;
    }

    public void loadCfcaRandomNumber(){
        // The request carries a fixed module name, operation name and service path, so every call
        // asks the server for a fresh random number.
        ApiRequest request = new ApiRequest("cfca", "getServerRandomNoForCFCA", "/GMP/REST/globalMobile/bctc/getServerRandomNoForCFCA.jws");
        Disposable disposable = authService.fetchServerRandomNumber(request)
                .doOnSubscribe(this::showLoadingOnRandomNumber)
                .doOnTerminate(this::hideLoadingOnRandomNumber)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::handleServerRandomNumber, this::onServerRandomNumberError);
        getCompositeDisposable().add(disposable);
    }

    public boolean isCfcaKeyboardEnabled(){
        // The keyboard feature is on only when this named rule is enabled in configProvider; the
        // constructor uses it to decide whether to fetch the random number and the password rules.
        return RuleUtils.isFeatureRuleEnable("isCFCAKeyboardEnabledForLogin",configProvider);
    }

}
