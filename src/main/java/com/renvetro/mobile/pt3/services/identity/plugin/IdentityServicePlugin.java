/*
 * Bridges JavaScript actions from a Cordova web view to the app's identity, enrollment, credential
 * and signing services. pluginInitialize injects dependencies and fills a map from lowercase
 * action names to handlers. execute looks up the handler, runs it, records the callback context
 * and arguments in fields, and then starts an ID-verification check on the UI thread. Simple
 * handlers answer at once from flags or session data. Others start RxJava chains or thread-pool
 * tasks whose callbacks reply later. The recorded callbackContext, lastArgs, jwtSuccess,
 * fedEnrollRequired, pendingSubscription and pendingCallbackContext are shared by those later
 * callbacks and by the dialog and sheet listeners this class implements.
 */
package com.renvetro.mobile.pt3.services.identity.plugin;

import static com.renvetro.mobile.pt3.services.identity.model.Modality.FINGERPRINT;
import static com.renvetro.mobile.pt3.services.identity.model.Modality.NONE;

import navigation.DashboardNavigator;

import io.reactivex.rxjava3.functions.Consumer;

import app.bridge.StorageSession;

import app.callbacks2.ContinueCancelListener;

import app.identity.IdentityServiceApi;

import app.identity.callback.IdentityServiceConsumer;

import app.identity2.IdentityCache;

import app.auth.fingerprint.FingerprintAuthenticator;

import app.auth.ui.TransmitRequestType;

import app.logging2.Logger2;

import app.prelogin.store.FeatureRules;

import app.selection2.AuthResponse;


import app.credentials.CredentialsRequest;

import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;

import app.servicing.PushNotificationRepository;

import app.servicing.ServicingEventRepository;

import app.oblavo.AuthResult;

import app.oblavo.OblavoRequest;

import app.rallenor.OblavoCallback;

import analytics.perf.JsonMapper;

import analytics.perf.TransmitErrorUtils;

import auth.api.AuthService;

import validation.FieldValidator;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import android.app.Activity;
import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationRequest;
import com.renvetro.mobile.pt3.services.identity.model.AuthRequest;
import com.renvetro.mobile.pt3.services.identity.model.BindRequest;
import com.renvetro.mobile.pt3.services.identity.model.FederationDeenrollRequest;
import com.renvetro.mobile.pt3.services.identity.model.ModalitySettings;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.model.EnrollRequest;
import com.renvetro.mobile.pt3.services.identity.plugin.model.EnrolModalityStatusResponse;
import com.renvetro.mobile.pt3.services.identity.plugin.model.ScopeInitResponse;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.GMApplication;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements FieldValidator and ContinueCancelListener so the plugin can pass itself to dashboard
 * sheets and dialogs, which then call validate, onContinue or onCancel.
 */
public class IdentityServicePlugin extends CordovaPlugin implements FieldValidator, ContinueCancelListener {

    /**
     * Source of the feature flags, the enrolled-modality map and the authenticate and bind calls
     * used by the enrollment flows.
     */
    @Inject
    IdentityServiceApi enrollmentManager;

    @Inject
    StorageSession sessionStore;

    @Inject
    JsonMapper transmitRepository;

    /**
     * Holds ModalitySettings. updateModality and removeModality read it with blockingGet, change
     * the map and save it back.
     */
    @Inject
    IdentityCache modalityStore;

    /**
     * getSecureToken must return "yes" for startEnrollment to go past its initial checks.
     */
    @Inject
    FingerprintAuthenticator transmitConfig;

    @Inject
    AuthService gmApiService;

    @Inject
    Gson gson;

    /**
     * Persists "controlFlowId", which initScope writes and disableUserIdFlow reads, and
     * "user_password", the credential state read by getCredentialAction.
     */
    @Inject
    IKeyValueStore keyValueStore;

    @Inject
    OblavoCallback modalityDialogPresenter;

    /**
     * Gives the servicing flag that selects the push-enrollment path in handleTransmitSigning, and
     * the status value stored as deviceId.
     */
    @Inject
    ServicingEventRepository transmitFeatureFlags;

    @Inject
    PushNotificationRepository transmitClient;


    @Inject
    AppFlowPerfLogger perfLogger;

    /**
     * Its telletro flag decides whether handleError answers a genericError ModuleException through
     * pendingCallbackContext.
     */
    @Inject
    FeatureRules obdeVikManager;

    /**
     * Disposed only in onDestroy. Most flows build their own local CompositeDisposable and dispose it
     * in their own callbacks, so those are not tied to this group.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Keys are stored in lowercase, and execute lowercases the incoming action, so action matching
     * ignores case.
     */
    private final Map<String, ActionHandler> actionHandlers = new HashMap<>();
    /**
     * Arguments of the most recent matched action. onContinue reuses them, so they may belong to a
     * different action than register.
     */
    private JSONArray lastArgs;
    /**
     * Context of the most recent matched action. It is assigned only after the handler returns, so
     * callbacks that reply through this field (validate, onCancel, handleAuthError, handleError)
     * answer whichever action came last.
     */
    private CallbackContext callbackContext;
    /**
     * In-memory copy of the credential state that is also written to keyValueStore under
     * "user_password".
     */
    private String userPasswordState = "";
    /**
     * Becomes TRUE when ID verification succeeds or the stored jwtStatusCall contains "success",
     * and is reset after replies. Together with isNotEnrolling, it decides whether an auth error
     * goes to handleAuthError or to handleError.
     */
    private Boolean jwtSuccess = Boolean.FALSE;
    /**
     * Computed on the UI thread by startFingerprintCheck, and read by startEnrollment to choose
     * between the authenticate branch and the bind branch.
     */
    private boolean fedEnrollRequired = false;
    /**
     * Event-bus subscription that waits for re-enroll events during gmTransmitSigning. It is
     * replaced on each such call and disposed once that flow replies.
     */
    private CompositeDisposable pendingSubscription;
    /**
     * Set whenever an authenticate or bind starts. handleError uses it for one genericError reply
     * and then clears it.
     */
    private CallbackContext pendingCallbackContext;

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        // Injection runs only when the host application is a GMApplication. Otherwise every
        // @Inject field stays null.
        if (getActivity() != null && getActivity().getApplication() instanceof GMApplication) {
            ((GMApplication) getActivity().getApplication()).getAppComponent().inject(this);
        }

        // Keys are lowercased to match the lookup in execute. For example, "isSessionElevated" is
        // stored as "issessionelevated".
        actionHandlers.put("isSessionElevated".toLowerCase(), this::handleIsSessionElevated);
        actionHandlers.put("isNGALogin".toLowerCase(), this::handleIsNgaLogin);
        actionHandlers.put("isTransmitEnabled".toLowerCase(), this::handleIsTransmitEnabled);
        actionHandlers.put("isTransmitPNSShowPLD".toLowerCase(), this::handleIsTransmitPnsShowPld);
        actionHandlers.put("isTransmitEnabledAndMigrated".toLowerCase(), this::handleIsTransmitEnabledAndMigrated);
        actionHandlers.put("getEnrolledModality".toLowerCase(), this::handleGetEnrolledModality);
        actionHandlers.put("getUserDetail".toLowerCase(), this::handleGetUserDetail);
        actionHandlers.put("register".toLowerCase(), this::handleRegister);
        actionHandlers.put("deRegister".toLowerCase(), this::handleDeRegister);
        actionHandlers.put("transmitSigning".toLowerCase(), this::handleTransmitSigning);
        actionHandlers.put("gmTransmitSigning".toLowerCase(), this::handleGmTransmitSigning);

        actionHandlers.put("enableUserId".toLowerCase(), this::handleEnableUserId);
        actionHandlers.put("disableUserId".toLowerCase(), this::handleDisableUserId);
        actionHandlers.put("managePLDTapped".toLowerCase(), this::handleManagePld);
        actionHandlers.put("getModalityStatus".toLowerCase(), this::handleGetModalityStatus);
        actionHandlers.put("getFirstLoginUsingNewDeviceflagValue".toLowerCase(), this::handleFirstLoginFlag);
        actionHandlers.put("embargoEnabled".toLowerCase(), this::handleEmbargoEnabled);
        actionHandlers.put("embargoMfaRequired".toLowerCase(), this::handleEmbargoMfaRequired);
        actionHandlers.put("isPostloginPullAllowed".toLowerCase(), this::checkPostLoginPull);
        actionHandlers.put("launchSecureAppBrowserWithPKCE".toLowerCase(), this::handleLaunchBrowser);
    }

    private void handleEmbargoMfaRequired(JSONArray args, CallbackContext callbackContext) {
        sendSuccess(callbackContext, enrollmentManager.isEmbargoMfaRequired());
    }

    /**
     * Unlike most actions, this path replies through success or error directly with an AuthResult
     * JSON, not through sendResultWithModality.
     */
    private void handleLaunchBrowser(JSONArray args, CallbackContext callbackContext) {
        handleTransmitRequest(args, callbackContext);
    }

    private void handleTransmitRequest(JSONArray args, CallbackContext callbackContext) {
        // A JSON object is required at args[0]. Otherwise the reply goes to the error channel, and
        // since buildAuthResultJson does not copy the subject, the INVALID_PARAMS value set here
        // does not appear in the reply.
        if (args == null || args.optJSONObject(0) == null) {
            AuthResult authResult = new AuthResult();
            authResult.setSuccess(false);
            authResult.setSubject("INVALID_PARAMS");
            sendResultObject(callbackContext, authResult);
            return;
        }
        final JSONObject transmitParams = args.optJSONObject(0);
        // The cast requires the current activity to be a BaseActivity, or a ClassCastException is
        // thrown before any reply is sent.
        final OblavoRequest oblavoRequest = new OblavoRequest((BaseActivity) getActivity());
        oblavoRequest.setParams(transmitParams);
        oblavoRequest.setCodeVerifier("PLUGIN");
        // The presenter reports asynchronously, and each AuthResult is forwarded to the caller's
        // context.
        modalityDialogPresenter.handleResult(oblavoRequest, authResult -> forwardResult(callbackContext, authResult));
    }

    private void forwardResult(CallbackContext callbackContext, AuthResult authResult) {
        sendResultObject(callbackContext, authResult);
    }

    private void sendResultObject(CallbackContext callbackContext, AuthResult authResult) {
        // The success flag only selects the Cordova channel. Both channels carry the same JSON
        // body.
        if (authResult.isSuccess()) {
            callbackContext.success(buildAuthResultJson(authResult));
        } else {
            callbackContext.error(buildAuthResultJson(authResult));
        }
    }

    /**
     * cFID is always sent as an empty string. On JSONException this returns null, and null is what
     * the caller passes to success or error.
     */
    private JSONObject buildAuthResultJson(AuthResult authResult) {
        try {
            return new JSONObject()
                    .put("success", authResult.isSuccess())
                    .put("authCode", authResult.getAuthToken())
                    .put("cFID", "")
                    .put("errorCode", authResult.getErrorCode())
                    .put("state", authResult.getState());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    private void checkPostLoginPull(JSONArray jsonArray, final CallbackContext callbackContext) {
        // Observable.just with subscribeOn moves the two flag checks onto the scheduler thread. If
        // the success handler throws, RxJava routes the exception to the error handler, so the
        // caller then gets false.
        final CompositeDisposable subscriptions = new CompositeDisposable();
        subscriptions.add(Observable.just("")
                .subscribeOn(SchedulerProvider.getScheduler())
                .subscribe(
                        m -> onPostLoginSuccess(callbackContext, subscriptions, m),
                        e -> onPostLoginError(callbackContext, subscriptions, e)
                ));
    }

    private void onPostLoginSuccess(CallbackContext callbackContext, final CompositeDisposable subscriptions, String m) throws Throwable {
        // The reply is true only when transmit is enabled and post-login pull is allowed. The
        // allowance check receives null.
        sendSuccess(callbackContext, enrollmentManager.isTransmitEnabled() && enrollmentManager.isPostloginPullAllowed(null));
        subscriptions.dispose();
    }

    private void onPostLoginError(CallbackContext callbackContext, final CompositeDisposable subscriptions, Throwable e) throws Throwable {
        sendSuccess(callbackContext, Boolean.FALSE);
        subscriptions.dispose();
    }

    private void disableUserIdFlow(CallbackContext callbackContext) {
        // Blocking is acceptable here because this runs on Cordova's thread pool through
        // disableUserIdAsync. The flow ID is the one onScopeInitResponse saved, or "" if none was
        // saved.
        String flowId = (String) keyValueStore.retrieveString("controlFlowId", "").blockingGet();

        final CompositeDisposable subscriptions = new CompositeDisposable();
        subscriptions.add(gmApiService.fetchDocument(CredentialsRequest.deactivateCredentials(flowId))
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(
                        r -> onUserPasswordDisabled(callbackContext, subscriptions, r),
                        e -> onControlFlowError(callbackContext, subscriptions, e)
                ));
    }

    private void onControlFlowError(CallbackContext callbackContext, final CompositeDisposable subscriptions, Throwable e) throws Throwable {
        sendFailure(callbackContext);
        subscriptions.dispose();
    }

    private void onUserPasswordDisabled(CallbackContext callbackContext, final CompositeDisposable subscriptions, ResponseBody r) throws Throwable {
        // The raw ResponseBody is the reply result. The local modality and credential state are
        // updated only after the reply is sent.
        sendSuccess(callbackContext, r);
        // Removes the NONE modality key, and this runs only after the deactivate call has
        // succeeded.
        removeModality(NONE);
        keyValueStore.storeItem("user_password", "DISABLED").subscribe();
        subscriptions.dispose();
    }


    private void fetchModalityStatus(CallbackContext callbackContext) {
        try {
            // The request carries fixed identifiers, a fixed path and the ENROLLMENT_CHECK
            // function code, so the server reports the current enrollment status.
            NGAUserRegistrationRequest request = new NGAUserRegistrationRequest("NGAManageAuthenticator",
                    "getModalityStatus",
                    "/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/registrations/status");
            NGAUserRegistrationRequest.RequestParam reqParam = new NGAUserRegistrationRequest.RequestParam();
            reqParam.setFunctionCode("ENROLLMENT_CHECK");
            request.setReqParam(reqParam);
            final CompositeDisposable subscriptions = new CompositeDisposable();
            subscriptions.add(gmApiService.enrolModalities(request)
                    .observeOn(SchedulerProvider.getScheduler())
                    .subscribe(
                            r -> onEnrolStatusResponse(callbackContext, subscriptions, r),
                            e -> onEnrolStatusError(callbackContext, subscriptions, e)
                    ));
        } catch (Exception e) {
            sendFailure(callbackContext);
        }
    }

    private void onEnrolStatusError(CallbackContext callbackContext, final CompositeDisposable subscriptions, Throwable e) throws Throwable {
        sendFailure(callbackContext);
        subscriptions.dispose();
    }

    private void onEnrolStatusResponse(CallbackContext callbackContext, final CompositeDisposable subscriptions, ApiResponseWrapperAlt r) throws Throwable {
        // A failure reply is sent when the wrapper, its rsData or the enrolled-method list is
        // null.
        if (r == null || r.getResponse().getRsData() == null || ((EnrolModalityStatusResponse) r.getResponseData()).getEnrolledAuthenticationMethods() == null) {
            sendFailure(callbackContext);
            subscriptions.dispose();
            return;
        }
        List<EnrolModalityStatusResponse.AuthenticationMethod> r1 = ((EnrolModalityStatusResponse) r.getResponseData()).getEnrolledAuthenticationMethods();
        // Only the first method is checked. For example, [{authenticationType:"USER_PASSWORD",
        // authenticationTypeStatus:"ENROLLED"}] stores "ENROLLED", because the type comparison
        // ignores case.
        if (r1 != null && !r1.isEmpty() && r1.get(0).getAuthenticationType().equalsIgnoreCase("user_password")) {
            userPasswordState = r1.get(0).getAuthenticationTypeStatus();
            keyValueStore.storeItem("user_password", userPasswordState).subscribe();
        }
        // rsData is turned into JSON text with Gson and then parsed into a JSONObject for the
        // Cordova reply.
        sendSuccess(callbackContext, new JSONObject(gson.toJson(r.getResponse().getRsData())));
    }

    private void sendFailure(CallbackContext callbackContext) {
        // Failures also travel on the success channel. JavaScript tells them apart by the
        // "failure" message and the empty result.
        sendResultWithModality("failure", callbackContext, "");
    }

    /**
     * The title selects both the credential action sent to initScope and the follow-up step in
     * dispatchAction.
     */
    private void executeInBackground(final CallbackContext callbackContext, String title) {
        cordova.getThreadPool().execute(() -> initScope(title, callbackContext));
    }

    private void initScope(String title, CallbackContext callbackContext) {
        final CompositeDisposable subscriptions = new CompositeDisposable();
        // getCredentialAction maps the title to the request action. For example, "disableUserId"
        // becomes DISABLE_CREDENTIALS.
        subscriptions.add(gmApiService.initScope(CredentialsRequest.updateCredentials(getCredentialAction(title)))
                .observeOn(SchedulerProvider.getScheduler())
                .subscribe(
                        r -> onScopeInitResponse(callbackContext, title, subscriptions, r),
                        e -> onScopeInitError(callbackContext, subscriptions, e)
                ));
    }

    private void onScopeInitError(CallbackContext callbackContext, final CompositeDisposable subscriptions, Throwable e) throws Throwable {
        sendFailure(callbackContext);
        subscriptions.dispose();
    }

    private void onScopeInitResponse(CallbackContext callbackContext, String title, final CompositeDisposable subscriptions, ApiResponseWrapperAlt r) throws Throwable {
        // The control flow ID is stored only when response data exists, but dispatchAction runs
        // either way.
        if (r != null && r.getResponse() != null && r.getResponse().getRsData() != null)
            keyValueStore.storeItem("controlFlowId", ((ScopeInitResponse) r.getResponseData()).getControlFlowId()).subscribe();
        dispatchAction(callbackContext, title);
        subscriptions.dispose();
    }

    private void dispatchAction(CallbackContext callbackContext, String title) {
        // enableUserId and managePLDTapped open the create-user sheet, and their reply arrives
        // later through validate or onCancel. disableUserId runs the deactivate call. Unknown
        // titles do nothing and send no reply.
        switch (title) {
            case "enableUserId":
                showDashboardEnrollment();
                break;
            case "disableUserId":
                disableUserIdAsync(callbackContext);
                break;
            case "managePLDTapped":
                showDashboardEnrollment();
                break;
            default:
                break;
        }
    }

    private void handleIsSessionElevated(JSONArray args, CallbackContext callbackContext) {
        sendSuccess(callbackContext, getSessionElevated());
    }

    private Boolean getSessionElevated() {
        // Only a Boolean stored under this key counts. A missing key or a value of another type
        // reports FALSE.
        if (sessionStore.getStore().getItem("isSessionElevated") instanceof Boolean) {
            Boolean isSessionElevated = (Boolean) sessionStore.getStore().getItem("isSessionElevated");
            return isSessionElevated;
        }
        return Boolean.FALSE;
    }

    private void handleIsNgaLogin(JSONArray args, CallbackContext callbackContext) {
        sendSuccess(callbackContext, enrollmentManager.isNgaLogin());
    }

    private void handleIsTransmitEnabled(JSONArray args, CallbackContext callbackContext) {
        sendSuccess(callbackContext, enrollmentManager.isTransmitEnabled());
    }

    private void handleIsTransmitEnabledAndMigrated(JSONArray args, CallbackContext callbackContext) {
        sendSuccess(callbackContext, enrollmentManager.isTransmitEnabled() && enrollmentManager.isMigrated());
    }

    private void handleIsTransmitPnsShowPld(JSONArray args, CallbackContext callbackContext) {
        sendSuccess(callbackContext, enrollmentManager.isTransmitPnsShowPld());
    }

    private void handleManagePld(JSONArray args, CallbackContext callbackContext) {
        executeInBackground(callbackContext, "managePLDTapped");
    }

    private void handleGetModalityStatus(JSONArray args, CallbackContext callbackContext) {
        // The status call is made only when the PNS-show-PLD flag is on. Otherwise the caller gets
        // an immediate failure.
        if (enrollmentManager.isTransmitPnsShowPld()) {
            cordova.getThreadPool().execute(() -> fetchModalityStatus(callbackContext));
        } else {
            sendFailure(callbackContext);
        }
    }

    private void handleGetEnrolledModality(JSONArray args, CallbackContext callbackContext) {
        // The key alone decides the answer and its Boolean value is ignored. The cast needs
        // getModality to return a HashMap.
        Map<String, Boolean> modalityMap = (HashMap<String, Boolean>) enrollmentManager.getModality();
        sendSuccess(callbackContext, modalityMap.containsKey(FINGERPRINT.getJwtName()) ? FINGERPRINT.getJwtName() : NONE.getJwtName());
    }

    private void handleEnableUserId(JSONArray args, CallbackContext callbackContext) {
        executeInBackground(callbackContext, "enableUserId");
    }

    private void handleDisableUserId(JSONArray args, CallbackContext callbackContext) {
        executeInBackground(callbackContext, "disableUserId");
    }

    private void handleGetUserDetail(JSONArray args, CallbackContext callbackContext) {
        sendSuccess(callbackContext, transmitRepository.getProfileOrNull(getProfileData()));
    }

    private void handleFirstLoginFlag(JSONArray args, CallbackContext callbackContext) {
        sendSuccess(callbackContext, getLoginStatus());
    }

    private void handleEmbargoEnabled(JSONArray args, CallbackContext callbackContext) {
        sendSuccess(callbackContext, enrollmentManager.isEmbargoEnabled());
    }

    private Boolean getLoginStatus() {
        // When the new-device flow is off, the answer is TRUE. Otherwise it is the session's
        // FirstTimeNgaLoginStatus, with FALSE as the fallback.
        if (!enrollmentManager.isNewDeviceFlowEnabled()) {
            return Boolean.TRUE;
        }
        return getFirstTimeNgaLoginStatus();
    }

    private Boolean getFirstTimeNgaLoginStatus() {
        if (sessionStore.getStore().getItem("FirstTimeNgaLoginStatus") instanceof Boolean) {
            Boolean loginStatus = (Boolean) sessionStore.getStore().getItem("FirstTimeNgaLoginStatus");
            return loginStatus;
        }
        return Boolean.FALSE;
    }


    private LoginResponse getProfileData() {
        // Returns null when no ProfileData is in the session. The enrollment requests call
        // getCustomerID on this result directly, so enrollment needs a stored profile.
        return (LoginResponse) sessionStore.getStore().getItem("ProfileData");
    }

    private void handleRegister(JSONArray args, CallbackContext callbackContext) {
        startEnrollment(args, callbackContext, FINGERPRINT);
    }

    private void handleDeRegister(JSONArray args, CallbackContext callbackContext) {
        // deRegister runs registerModality, which sends a FederationDeenrollRequest.
        registerModality(args, callbackContext, FINGERPRINT);
    }

    private void registerModality(JSONArray args, CallbackContext callbackContext, Modality social) {
        // A pending or in-progress ID verification is cleared before deenrolling.
        if (enrollmentManager.isIdVerificationPending() || enrollmentManager.isIdVerificationInProgress()) {
            sessionStore.getStore().deleteItem("idVerificationStatus");
        }
        // With no modality on the stored identity there is nothing to deenroll, so the caller gets
        // a failure.
        if (modalityStore.getIdentity().blockingGet().getModality().isEmpty()) {
            sendFailure(callbackContext);
        } else {
            // The customer ID is the manager's prefix plus the profile's customer ID.
            // removeModalityOnSuccess runs in doOnSuccess, before the success reply.
            runAuthenticate(callbackContext, applyRequestArgs(args, new FederationDeenrollRequest(enrollmentManager.getCustomerIdPrefix() + getProfileData().getCustomerID(), social)), r -> removeModalityOnSuccess(social, r));
        }
    }

    private void removeModalityOnSuccess(Modality social, AuthResponse r) throws Throwable {
        removeModality(social);
    }

    private void removeModality(Modality modality) {
        // Does nothing when the stored modality map is empty. Otherwise the key is removed, the
        // settings are saved and the enrollment is refreshed.
        if (!modalityStore.getModalitySettings().blockingGet().getModality().isEmpty()) {
            final ModalitySettings modality2 = modalityStore.getModalitySettings().blockingGet();
            final HashMap<String, Boolean> m = modality2.getModality();
            m.remove(modality.getJwtName());
            modality2.setModality(m);
            modalityStore.saveModalitySettings(modality2).subscribe();
            enrollmentManager.refreshEnrollment();

        }
    }


    private void handleTransmitSigning(JSONArray jsonArray, CallbackContext callbackContext) {
        JSONObject data = new JSONObject();

        try {
            data.put("title", "failure");
            data.put("errorCode", "genericError");
            // && binds tighter than ||, so the check fails only for null args, or for fewer than
            // three args with servicing off. With servicing on, a short array continues, and
            // missing entries read as "".
            if (jsonArray == null || jsonArray.length() < 3 && !transmitFeatureFlags.isServicingEnabled()) {
                data.put("errorCode", "dataNotEligible");
                sendResultWithModality("failure", callbackContext, data);
                TransmitErrorUtils.logTransmitError(perfLogger, "Transmit Payment", "Transmit Payment", TransmitErrorUtils.buildLogLine("Transmit Payment", "Transmit Api has failed due to " + data.get("errorCode")));
                return;
            }
            String  title = jsonArray.optString(0);
            String token= jsonArray.optString(1);
            String extraDataStr = jsonArray.optString(2);
            // This local Gson shadows the injected field. fromJson returns null for an empty
            // string, so extraData can be null.
            Gson gson = new Gson();

            Type type = new TypeToken<Map<String, Object>>(){}.getType();

            Map<String, Object> extraData = gson.fromJson(extraDataStr, type);


            // The title is compared without case. Push enrollment needs servicing enabled, so
            // "PushEnrollMoengage" with servicing off goes to startTransmitSign like any other
            // title.
            if (TextUtils.equals(title.toLowerCase(), "PushEnrollMoengage".toLowerCase()) && transmitFeatureFlags.isServicingEnabled()){
                Map<String, Object> combinedData = new HashMap<>();
                // Copies extraData only when it is present and non-empty, so the push path always
                // starts from a mutable map.
                if(extraData != null && extraData.size() > 0){
                    combinedData.putAll(extraData);
                }


                // Errors on this chain are logged through onTransmitPushError and answered with failure.
                transmitFeatureFlags.getServicingStatus().subscribe(deviceId -> enrollPushDevice(combinedData, token, callbackContext, deviceId), e -> {
                    onTransmitPushError(e);
                    sendResultWithModality("failure", callbackContext, data);
                });
            }
            else{
                startTransmitSign(title, token, extraData, callbackContext);
            }

        } catch (Exception e) {
            sendResultWithModality("failure", callbackContext, data);
            TransmitErrorUtils.logTransmitError(perfLogger, "Transmit Payment", "Transmit Payment", TransmitErrorUtils.buildLogLine("Transmit Payment", "Transmit Api has failed due to invalid plugin argument"));
        }
    }

    private void enrollPushDevice(Map<String, Object> combinedData, String token, CallbackContext callbackContext, String deviceToken) throws Throwable {
        // The chain builds the payload in steps: the servicing status becomes deviceId, the push
        // token becomes deviceToken, and sendMineLio adds applicationName before signing.
        combinedData.put("deviceId", deviceToken);
        transmitClient.getDeviceToken().subscribe(s -> sendMineLio(combinedData, token, callbackContext, s), e -> {
            onTransmitSigningError(e);
            sendFailure(callbackContext);
        });
    }

    private void sendMineLio(Map<String, Object> combinedData, String token, CallbackContext callbackContext, String pushToken) throws Throwable {
        combinedData.put("deviceToken", pushToken);
        combinedData.put("applicationName", "GM");

        // The title is fixed here instead of reusing the caller's, whose case may differ.
        startTransmitSign("PushEnrollMoengage", token, combinedData, callbackContext);
    }

    private void onTransmitPushError(Throwable throwable) throws Throwable {
        Logger2.error("transmitSigning -- " + throwable.getLocalizedMessage());
        TransmitErrorUtils.logTransmitError(perfLogger, "Transmit Payment", "Transmit Payment", TransmitErrorUtils.buildLogLine("Transmit Payment", "Transmit Api has failed in PN"));
    }

    private void onTransmitSigningError(Throwable throwable) throws Throwable {
        Logger2.error("transmitSigning -- " + throwable.getLocalizedMessage());
        TransmitErrorUtils.logTransmitError(perfLogger, "Transmit Payment", "Transmit Payment", TransmitErrorUtils.buildLogLine("Transmit Payment", "Transmit Api has failed in PN"));
    }

    private void startTransmitSign(String title, String token, Map<String, Object> extraData, CallbackContext callbackContext) {
        // This JSONObject is shared with TransmitSignCallback, which fills in the title and
        // errorCode before replying.
        JSONObject data = new JSONObject();
        final CompositeDisposable subscriptions = new CompositeDisposable();
        // The just("") emission moves the transmitSign call onto the scheduler thread, and a throw
        // there goes to onTransmitSignFailed.
        subscriptions.add(Observable.just("")
                .subscribeOn(SchedulerProvider.getScheduler())
                .subscribe(
                        m -> onTransmitSignReady(title, token, extraData, data, callbackContext, subscriptions, m),
                        e -> onTransmitSignFailed(callbackContext, data, subscriptions, e)
                ));
    }

    private void onTransmitSignReady(String title, String token, Map<String, Object> extraData, JSONObject data,
                                     CallbackContext callbackContext, final CompositeDisposable subscriptions, String m) throws Throwable {
        gmApiService.transmitSign(title, token, extraData, new TransmitSignCallback(this, data, callbackContext));
        // Disposing here does not cancel the signing. The reply comes from TransmitSignCallback.
        subscriptions.dispose();
    }

    private void onTransmitSignFailed(CallbackContext callbackContext, JSONObject data, final CompositeDisposable subscriptions, Throwable e) throws Throwable {
        Logger2.error("transmitSigning -- " + e.getLocalizedMessage());
        sendResultWithModality("failure", callbackContext, data);
        TransmitErrorUtils.logTransmitError(perfLogger, "Transmit Payment", "Transmit Payment", TransmitErrorUtils.buildLogLine("Transmit Payment", "Transmit Api has failed due to invalid plugin argument"));
        subscriptions.dispose();
    }

    private void handleGmTransmitSigning(JSONArray jsonArray, CallbackContext callbackContext) {
        JSONObject data = new JSONObject();

        try {
            data.put("title", "failure");
            data.put("errorCode", "genericError");
            // Exactly four positional values are read: state, title, token and label, in that
            // order.
            if ((jsonArray == null || jsonArray.length() < 4)) {
                data.put("errorCode", "dataNotEligible");
                sendResultWithModality("failure", callbackContext, data);
                return;
            }

            final String signState = jsonArray.optString(0);
            final String signTitle = jsonArray.optString(1);
            final String signToken = jsonArray.optString(2);
            final String signLabel = jsonArray.optString(3);
            // Signing starts before the bus subscription below is created.
            transmitSign(signState, signTitle, signToken, signLabel, callbackContext);

            this.pendingSubscription = new CompositeDisposable();

            // Bus events with status 352 go to an IdentityServiceConsumer built with the same sign
            // arguments, data and context.
            pendingSubscription.add(EventBus.getInstance()
                    .observe(BusEvent.class)
                    .filter(business -> isRetryableStatus(business))
                    .subscribeOn(SchedulerProvider.getSubscribeScheduler())
                    .observeOn(SchedulerProvider.getScheduler())

                    .subscribe(new IdentityServiceConsumer(this, signState, signTitle, signToken, signLabel, callbackContext, data)));

        } catch (Exception e) {
            sendResultWithModality("failure", callbackContext, data);
            TransmitErrorUtils.logTransmitError(perfLogger, "Transmit Payment", "Transmit Payment", TransmitErrorUtils.buildLogLine("Transmit Payment", "GM Flow Transmit Api has failed due to invalid plugin argument"));
        }
    }

    private static boolean isRetryableStatus(BusEvent business) {
        return business.getStatusCode() == 352;
    }

    /**
     * Public static entry point that rethrows any throwable via sneakyThrow, so the caller does
     * not have to declare checked exceptions.
     */
    public static void callReenroll(IdentityServicePlugin plugin, final String signState, final String signTitle, final String signToken, final String signLabel, final CallbackContext callbackContext, JSONObject data, BusEvent business) {
        try {
            plugin.handleReenrollResult(signState, signTitle, signToken, signLabel, callbackContext, data, business);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void handleReenrollResult(String signState, String signTitle, String signToken, String signLabel,
                                      final CallbackContext callbackContext, JSONObject data, BusEvent business) throws Throwable {
        // Defaults to "N" when the payload or its reenrollResult string is absent, which produces
        // reenrollFailed below.
        String reenrollStatus = "N";

        if ((business.getPayload() != null) && (business.getPayload().get("reenrollResult") instanceof String)) {
            reenrollStatus = (String) business.getPayload().get("reenrollResult");
        }
        // "Y" retries the same sign request and stops listening for further re-enroll events.
        if (TextUtils.equals(reenrollStatus, "Y")) {
            transmitSign(signState, signTitle, signToken, signLabel, callbackContext);

            this.pendingSubscription.dispose();
            return;
        }

        data.put("title", "failure");
        // For example, SCREEN_LOCK_NOT_ENABLED becomes screenLockDisabled, and any other value,
        // such as "N", becomes reenrollFailed.
        data.put("errorCode", TextUtils.equals(reenrollStatus, "SCREEN_LOCK_NOT_ENABLED") ? "screenLockDisabled" : "reenrollFailed");
        sendResultWithModality("failure", callbackContext, data);

        if (!TextUtils.equals(data.get("title").toString(), "failure"))
            TransmitErrorUtils.logTransmitError(perfLogger, "Transmit Payment", "Transmit Payment", TransmitErrorUtils.buildLogLine("Transmit Payment", "GM Transmit Api has failed due to " + data.get("errorCode")));

        this.pendingSubscription.dispose();
    }

    private void transmitSign(String signState, String signTitle, String signToken, String signLabel, final CallbackContext callbackContext) {
        CompositeDisposable subscriptions = new CompositeDisposable();

        // Results go to onTransmitSuccess or onTransmitError. The local group is not kept, so it
        // is not disposed later.
        subscriptions.add(gmApiService.loginWithCardDetails(signState, signTitle, signToken, signLabel)
                .subscribeOn(SchedulerProvider.getScheduler())
                .subscribe(r -> onTransmitSuccess(callbackContext, r), e -> onTransmitError(callbackContext, e)));
    }

    private void onTransmitError(CallbackContext callbackContext, Throwable e) throws Throwable {
        handleReenrollError(e, callbackContext);
        // This disposes the class-level group, which is otherwise disposed only in onDestroy.
        this.subscriptions.dispose();
    }

    private void onTransmitSuccess(CallbackContext callbackContext, AuthResponse r) throws Throwable {
        JSONObject data = new JSONObject();
        // A non-null response replies success with its token. A null response replies and logs a
        // genericError failure.
        if (r != null) {
            data.put("title", "success");
            data.put("errorCode", "success");
            data.put("token", r.getToken());

            sendResultWithModality("success", callbackContext, data);
        } else {
            data.put("title", "failure");
            data.put("errorCode", "genericError");

            sendResultWithModality("failure", callbackContext, data);
            TransmitErrorUtils.logTransmitError(perfLogger, "Transmit Payment", "Transmit Payment", TransmitErrorUtils.buildLogLine("Transmit Payment", "GM Transmit Api has failed due to " + data.get("errorCode")));
        }
        // Stops listening for re-enroll events once a sign result has been sent.
        if (this.pendingSubscription != null)
            this.pendingSubscription.dispose();
    }

    private void handleReenrollError(Throwable e, CallbackContext callbackContext) {
        JSONObject data = new JSONObject();

        try {
            auth2.AuthResponse authError = TransmitErrorUtils.toAuthenticateErrorInfo(e);

            if (authError.isSuccess()) {
                // When the error info reports success, a re-enroll-required notice is posted with
                // "Y" or "N" from isRetry. No reply is sent and pendingSubscription stays open, so
                // the reply comes after the re-enroll result arrives.
                TransmitErrorUtils.postTransmitReenrollRequired(null, authError.isRetry() ? "Y" : "N");
            } else {
                // The reply's title and errorCode are taken from getAccessToken and
                // getRefreshToken respectively.
                data.put("title", authError.getAccessToken());
                data.put("errorCode", authError.getRefreshToken());

                sendResultWithModality("failure", callbackContext, data);
                TransmitErrorUtils.logTransmitError(perfLogger, "Transmit Payment", "Transmit Payment", TransmitErrorUtils.buildLogLine("Transmit Payment", "GM Transmit Api has failed due to " + authError.getRefreshToken()));

                if (this.pendingSubscription != null)
                    this.pendingSubscription.dispose();
            }
        } catch (JSONException jsonException) {
            // A JSON failure here is only logged, and the caller gets no reply.
            Logger2.error(jsonException.getMessage());
        }
    }


    private void startFingerprintCheck() {
        // execute calls this after every matched action, and it works only when the activity is a
        // BaseActivity.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Set on the UI thread after the handler has already run, so a register
                    // handler reads the value computed for an earlier action.
                    fedEnrollRequired = (!TextUtils.isEmpty(enrollmentManager.getUserId()) || enrollmentManager.isAuthenticated());
                    if (enrollmentManager.isIdVerificationPending() || enrollmentManager.isIdVerificationInProgress()) {
                        // Verification is requested only while ID verification is pending or in
                        // progress.
                        activity.getViewModel().getVerificationHelper().requestVerification(activity, verified -> onFingerprintResult(verified));
                    }
                }

                private void onFingerprintResult(Boolean verified) {
                    if (verified) {
                        // After a successful verification, enrollment restarts with null args and
                        // the recorded callbackContext, and jwtSuccess makes later auth errors go
                        // to handleError.
                        jwtSuccess = Boolean.TRUE;
                        sessionStore.getStore().deleteItem("idVerificationStatus");
                        registerModalityStatic(IdentityServicePlugin.this, null, getCallbackContext(IdentityServicePlugin.this), FINGERPRINT);
                    } else {
                        sendFailureFor(IdentityServicePlugin.this, getCallbackContext(IdentityServicePlugin.this));
                    }
                }
            });
        }
    }

    private void startEnrollment(JSONArray args, CallbackContext callbackContext, Modality social) {
        if (enrollmentManager.isIdVerificationPending() || enrollmentManager.isIdVerificationInProgress()) {
            // Marks verification as initiated, loads jwtSuccess from the session, tags the
            // activity and hides the dashboard loader before enrolling.
            sessionStore.getStore().put("idVerificationStatus", "INITIATE");
            loadJwtStatus();
            if (getActivity() instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) getActivity();
                activity.setSinglePassPassedBy("IdentityServicePlugin");
            }
            if (getActivity() instanceof DashboardTabbarActivity) {
                DashboardTabbarActivity dashboardTabbarActivity = (DashboardTabbarActivity) getActivity();
                ((DashboardNavigator) dashboardTabbarActivity.getNavigationController()).hideLoader();
            }
        } else {
            sessionStore.getStore().deleteItem("idVerificationStatus");
        }
        // Everything below requires the secure token value "yes". Any other value replies with a
        // failure.
        if (transmitConfig.getSecureToken(getActivity()).equals("yes")) {
            // Three branches, checked in order. First, a JSON object at args[0] with
            // isTransmitEnabledAndMigrated true authenticates an EnrollRequest. Second,
            // fedEnrollRequired authenticates the same request. Otherwise, a FED_ENROLL bind runs.
            // With null args, as from the verification callback, the first branch is skipped.
            if (args != null && args.optJSONObject(0) != null && args.optJSONObject(0).optBoolean("isTransmitEnabledAndMigrated")) {
                runAuthenticate(callbackContext, applyRequestArgs(args, new EnrollRequest(enrollmentManager.getCustomerIdPrefix() + getProfileData().getCustomerID(), false)), r -> addModalityOnSuccess(social, r));
            } else if (fedEnrollRequired) {
                runAuthenticate(callbackContext, applyRequestArgs(args, new EnrollRequest(enrollmentManager.getCustomerIdPrefix() + getProfileData().getCustomerID(), false)), r1 -> addModalityRegistration(social, r1));
            } else {
                runFedEnroll(callbackContext, applyCredentialArgs(args, new BindRequest(enrollmentManager.getCustomerIdPrefix() + getProfileData().getCustomerID(), social, "FED_ENROLL")), r -> setModalityResult(social, r));
            }
        } else {
            sendFailure(callbackContext);
        }
    }

    private Activity getActivity() {
        return cordova.getActivity();
    }

    private void sendSuccess(CallbackContext callbackContext, Object result) {
        // Every success reply shares the envelope built by sendResultWithModality.
        sendResultWithModality("success", callbackContext, result);
    }

    private void sendResultWithModality(String title, CallbackContext callbackContext, Object result) {
        try {
            // Every reply from this method uses the success channel, with "message" carrying
            // "success" or "failure". A null result becomes "".
            final JSONObject jsonObject = new JSONObject()
                    .put("message", title)
                    .put("result", result == null ? "" : result);
            Map<String, Boolean> modalityMap = enrollmentManager.getModality();
            // Each reply also reports the current modality: the fingerprint name when that key is
            // present, otherwise NONE.
            jsonObject.put("modality", modalityMap.containsKey(FINGERPRINT.getJwtName()) ? FINGERPRINT.getJwtName() : NONE.getJwtName());
            callbackContext.success(jsonObject);
        } catch (JSONException e) {
            // If building the JSON fails, the error is only printed and no reply is sent.
            e.printStackTrace();
        }
    }


    /**
     * Set the preference only after successfully binding
     *
     * @param social
     */

    private void addModalityOnSuccess(Modality social, AuthResponse r) throws Throwable {
        // Runs in doOnSuccess, so the modality is saved before the success reply.
        updateModality(social.getJwtName());
    }

    private void updateModality(String l) {
        // Runs on the Rx thread from doOnSuccess, so blocking on the settings read does not block
        // the UI thread.
        final ModalitySettings modality = modalityStore.getModalitySettings().blockingGet();
        final HashMap<String, Boolean> m = modality.getModality();
        // Any name other than the fingerprint name, compared without case, is stored as NONE,
        // always with the value TRUE.
        m.put(l.equalsIgnoreCase(FINGERPRINT.getJwtName()) ? FINGERPRINT.getJwtName() : NONE.getJwtName(), Boolean.TRUE);
        modality.setModality(m);
        modalityStore.saveModalitySettings(modality).subscribe();
        // Enabling fingerprint also clears any stored Android fingerprint token.
        if (l.equalsIgnoreCase(FINGERPRINT.getJwtName())) {
            deleteFingerprintToken();
        }
    }

    private void deleteFingerprintToken() {
        if (getActivity() != null) {
            FingerprintDBHelper fingerprint = new FingerprintDBHelper(getActivity());
            // A deletion happens only when at least one token row is found.
            if (fingerprint.checkAndroidFPToken() > 0) {
                fingerprint.deleteAndroidFPToken();
            }
        }

    }


    /**
     * Reads jwtToken and controlFlowId from the first element of args into the request.
     *
     * @param args [
     *             {
     *             jwtToken
     *             controlFlowId
     *             },
     *             ...Ignored
     *             ]
     * @param l    request to fill
     * @return the same request
     */
    private <T extends BindRequest> T applyCredentialArgs(JSONArray args, T l) {
        // The request is marked ready even when args is empty.
        l.setReady(true);
        if (args != null && args.length() >= 1) {
            // args[0] must be a JSON object whenever args is non-empty, because optJSONObject
            // returns null otherwise and these calls would throw. Missing keys give "".
            l.setJwtToken(args.optJSONObject(0).optString("jwtToken"));
            l.setControlFlowId(args.optJSONObject(0).optString("controlFlowId"));
            return l;
        }
        return l;
    }

    private void runFedEnroll(final CallbackContext callbackContext, BindRequest q, Consumer<AuthResponse> r1) {
        // The bind runs on Cordova's thread pool. startBind reports through r1 and
        // callbackContext.
        cordova.getThreadPool().execute(() -> startBind(callbackContext, r1));
    }

    private <T extends AuthRequest> T applyRequestArgs(JSONArray args, T l) {
        // Mirrors applyCredentialArgs for AuthRequest types, with the same rule that args[0] must
        // be a JSON object.
        l.setReady(true);
        if (args != null && args.length() >= 1) {
            l.setJwtToken(args.optJSONObject(0).optString("jwtToken"));
            l.setControlFlowId(args.optJSONObject(0).optString("controlFlowId"));
            return l;
        }
        return l;
    }


    private void runAuthenticate(final CallbackContext callbackContext, AuthRequest q, Consumer<AuthResponse> r1) {
        cordova.getThreadPool().execute(() -> startAuthenticate(callbackContext, q, r1));
    }

    private void startAuthenticate(final CallbackContext callbackContext,
                                   final AuthRequest q,
                                   final Consumer<AuthResponse> r1) {
        try {
            final CompositeDisposable pending = new CompositeDisposable();
            // Recorded so handleError can answer a genericError for this request even after a
            // later action has replaced callbackContext.
            this.pendingCallbackContext = callbackContext;
            q.setPassedBy("IdentityServicePlugin");
            // doOnSuccess runs r1, the local modality change, before onAuthenticateSuccess
            // replies. If r1 throws, the error path runs instead.
            pending.add(enrollmentManager.authenticateRequest(q)
                    .subscribeOn(SchedulerProvider.getScheduler())
                    .doOnSuccess(r1)
                    .subscribe(
                            r -> onAuthenticateSuccess(q, callbackContext, pending, r),
                            e -> onAuthenticateError(q, callbackContext, pending, e)));
        } catch (Exception e) {
            // Only logged, so the caller gets no reply in this case.
            Logger2.error(" transmitAuthenticate exception" + e.getMessage());
        }
    }

    private void onAuthenticateError(AuthRequest q, CallbackContext callbackContext, final CompositeDisposable pending, Throwable e) throws Throwable {
        // While ID verification is pending or in progress and jwtSuccess is false, the error goes
        // to handleAuthError and pending is left undisposed. Otherwise the error is handled here.
        if (!isNotEnrolling() && !jwtSuccess)
            handleAuthError(e);
        else {
            if (enrollmentManager.isEnrolled()) {
                checkNoneModality();
            }
            // Deregister requests always get a plain failure. Other request types go through
            // handleError's code-based choice.
            if (q.getRequestType().equals(TransmitRequestType.DEREGISTER)) {
                sendFailure(callbackContext);
                jwtSuccess = Boolean.FALSE;
            } else
                handleError(e);
            pending.dispose();
        }
    }

    private void onAuthenticateSuccess(AuthRequest q, CallbackContext callbackContext, final CompositeDisposable pending, AuthResponse r) throws Throwable {
        // FED_ENROLL requests wait for refreshPushToken before replying. Other flows reply with
        // the token at once.
        if (q.getFlowType().contentEquals("FED_ENROLL")) {
            refreshPushToken(callbackContext, r.getToken());
        } else {
            sendSuccess(callbackContext, r.getToken());
        }
        jwtSuccess = Boolean.FALSE;
        pending.dispose();
    }

    private boolean isNotEnrolling() {
        // True only when the manager exists and ID verification is neither in progress nor
        // pending.
        return enrollmentManager != null && !enrollmentManager.isIdVerificationInProgress() && !enrollmentManager.isIdVerificationPending();
    }

    private void checkNoneModality() {
        // The login-state call runs only when NONE is enrolled, and its result is discarded.
        if (enrollmentManager.getModality().containsKey(NONE.getJwtName())) {
            try {
                CompositeDisposable subscriptions = new CompositeDisposable();
                subscriptions.add(gmApiService.getLoginState()
                        .observeOn(SchedulerProvider.getScheduler())
                        .subscribe(
                                r -> disposeOnSuccess(subscriptions, r),
                                e -> disposeOnPushTokenError(subscriptions, e)));
            } catch (Exception e) {
                Logger2.error("transmit push token failed" + e.getMessage());
            }
        }
    }

    private static void disposeOnPushTokenError(CompositeDisposable subscriptions, Throwable e) throws Throwable {
        Logger2.error("transmit push token failed" + e.getMessage());
        subscriptions.dispose();
    }

    private static void disposeOnSuccess(CompositeDisposable subscriptions, AuthResponse r) throws Throwable {
        subscriptions.dispose();
    }


    private void startBind(final CallbackContext callbackContext, Consumer<AuthResponse> l) {
        try {
            final CompositeDisposable subscriptions = new CompositeDisposable();
            this.pendingCallbackContext = callbackContext;
            // The BindRequest built by startEnrollment is not passed here. The bind uses fixed
            // arguments.
            subscriptions.add(enrollmentManager.bindIdentityService(true, "IdentityServicePlugin")
                    .subscribeOn(SchedulerProvider.getScheduler())
                    .doOnSuccess(l)
                    .subscribe(
                            r -> onEnrollSuccess(callbackContext, subscriptions, r),
                            e -> onBindError(subscriptions, e)));
        } catch (Exception e) {
            Logger2.error("transmitBind exception" + e.getMessage());
        }
    }

    private void onBindError(CompositeDisposable subscriptions, Throwable e) throws Throwable {
        // Same routing as onAuthenticateError, except there is no deregister branch.
        if (!isNotEnrolling() && !jwtSuccess)
            handleAuthError(e);
        else {
            if (enrollmentManager.isEnrolled()) {
                checkNoneModality();
            }
            handleError(e);
            subscriptions.dispose();
        }
    }

    private void onEnrollSuccess(CallbackContext callbackContext, final CompositeDisposable subscriptions, AuthResponse r) throws Throwable {
        // refreshPushToken keeps its own group, so disposing this one afterwards does not cancel
        // it.
        refreshPushToken(callbackContext, r.getToken());
        subscriptions.dispose();
        jwtSuccess = Boolean.FALSE;
    }

    private void refreshPushToken(CallbackContext callbackContext, String token) {
        // When enrolled, the token reply waits for a login-state call and is sent on either its
        // success or its error. When not enrolled, it is sent at once. If the subscribe itself
        // throws, the error is only logged and no reply is sent.
        if (enrollmentManager.isEnrolled()) {
            try {
                CompositeDisposable subscriptions = new CompositeDisposable();
                subscriptions.add(gmApiService.getLoginState()
                        .observeOn(SchedulerProvider.getScheduler())
                        .subscribe(r -> onPushTokenSuccess(callbackContext, token, subscriptions, r),
                                e -> onPushTokenError(callbackContext, token, subscriptions, e)));
            } catch (Exception e) {
                Logger2.error("transmit push token failed" + e.getMessage());
            }
        } else {
            sendSuccess(callbackContext, token);
        }
    }

    private void onPushTokenError(CallbackContext callbackContext, String token, CompositeDisposable subscriptions, Throwable e) throws Throwable {
        Logger2.error("transmit push token failed" + e.getMessage());
        sendSuccess(callbackContext, token);
        subscriptions.dispose();
    }

    private void onPushTokenSuccess(CallbackContext callbackContext, String token, CompositeDisposable subscriptions, AuthResponse r) throws Throwable {
        sendSuccess(callbackContext, token);
        subscriptions.dispose();
    }

    private void handleAuthError(Throwable e) {
        // Replies go to the recorded callbackContext. For other exceptions, only ERROR_500 and
        // JWT_OTP_CANCEL get a failure, and every other code gets no reply.
        if (!(e instanceof IdentityServiceError)) {
            if (e instanceof ApplicationException) {
                ApplicationException exception = (ApplicationException) e;
                if (exception.getCode().equals("ERROR_500")) {
                    sendFailure(callbackContext);
                }
            } else {
                if (e instanceof ModuleException) {
                    ModuleException exception = (ModuleException) e;
                    if ("JWT_OTP_CANCEL".equals(exception.getCode())) {
                        sendFailure(callbackContext);
                    }
                }
            }
        } else {
            IdentityServiceError oblavoAuthError = (IdentityServiceError) e;
            // A user cancel or policy rejection shows the education dialog on the dashboard. Its
            // continue restarts enrollment and its cancel replies an empty success.
            if (oblavoAuthError.getErrorCode() == ObdeVikErrorCode.UserCanceled
                    || oblavoAuthError.getErrorCode() == ObdeVikErrorCode.PolicyRejection) {
                Activity currentActivity = getActivity();
                if (currentActivity instanceof DashboardTabbarActivity) {
                    DashboardTabbarActivity activity = (DashboardTabbarActivity) currentActivity;
                    activity.showEducationDialog(this);
                }
            }
        }
    }

    /**
     * JWT_OTP_CANCEL_OBLAVO is ignored. genericError replies only when the telletro flag is on
     * and a pending context exists, and then only once.
     */
    private void handleError(Throwable e) {
        if (e instanceof IdentityServiceError) {
            IdentityServiceError oblavoAuthError = (IdentityServiceError) e;
            if (oblavoAuthError.getErrorCode() == ObdeVikErrorCode.UserCanceled
                    || oblavoAuthError.getErrorCode() == ObdeVikErrorCode.PolicyRejection) {
                Activity currentActivity = getActivity();
                if (currentActivity instanceof DashboardTabbarActivity) {
                    DashboardTabbarActivity activity = (DashboardTabbarActivity) currentActivity;
                    activity.showEducationDialog(this);
                }
            } else {
                // Any other IdentityServiceError code gets a failure and clears jwtSuccess.
                sendFailure(callbackContext);
                jwtSuccess = Boolean.FALSE;
            }
        } else if (e instanceof ModuleException) {
            ModuleException exception = (ModuleException) e;
            if ("JWT_OTP_CANCEL_OBLAVO".equals(exception.getCode())) {
                return;
            } else if ("JWT_OTP_CANCEL".equals(exception.getCode())) {
                sendFailure(callbackContext);
                jwtSuccess = Boolean.FALSE;
            } else if (obdeVikManager.isTransmitTelletroFVEnabled() && this.pendingCallbackContext != null && "genericError".equals(exception.getCode())) {
                // pendingCallbackContext is cleared here and set again by the next
                // startAuthenticate or startBind.
                sendFailure(this.pendingCallbackContext);
                this.pendingCallbackContext = null;
            }
        } else {
            // Throwables of any other type always get a failure.
            sendFailure(callbackContext);
            jwtSuccess = Boolean.FALSE;
        }
    }

    /**
     * Static accessors let the anonymous Runnable and TransmitSignCallback reach private members.
     */
    private static CallbackContext getCallbackContext(IdentityServicePlugin identityServicePlugin) {
        return identityServicePlugin.callbackContext;
    }


    private static void sendFailureFor(IdentityServicePlugin identityServicePlugin, CallbackContext callbackContext) {
        identityServicePlugin.sendFailure(callbackContext);
    }

    private static void registerModalityStatic(IdentityServicePlugin identityServicePlugin, JSONArray args, CallbackContext callbackContext, Modality social) {
        identityServicePlugin.startEnrollment(args, callbackContext, social);

    }

    /**
     * Package-private so TransmitSignCallback can reply using the same envelope.
     */
    static void sendResultFor(IdentityServicePlugin identityServicePlugin, String title, CallbackContext callbackContext, Object m) {
        identityServicePlugin.sendResultWithModality(title, callbackContext, m);

    }

    /**
     * Set the preference only after successfully binding
     *
     * @param social
     */

    private void addModalityRegistration(Modality social, AuthResponse r) throws Throwable {
        // Has the same effect as addModalityOnSuccess.
        updateModality(social.getJwtName());
    }

    /**
     * Set the preference only after successfully binding
     *
     * @param social
     */
    private void setModalityResult(Modality social, AuthResponse r) throws Throwable {
        // Stores the fingerprint name when the manager's map already holds the given modality's
        // name, and NONE otherwise. For example, FINGERPRINT with no such key stores NONE as TRUE.
        updateModality(enrollmentManager.getModality().containsKey(social.getJwtName()) ? FINGERPRINT.getJwtName() : Modality.NONE.getJwtName());
    }


    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // A null action would throw here, before the lookup.
        ActionHandler handler = actionHandlers.get(action.toLowerCase());

        if (handler != null) {
            // The handler runs before the fields below are updated, and unchecked exceptions from
            // it propagate out of execute.
            handler.handle(args, callbackContext);
            this.callbackContext = callbackContext;
            this.lastArgs = args;
            startFingerprintCheck();
            return true;
        }
        // Returning false makes Cordova report the action as invalid.
        return false;
    }

    @Override
    public void validate(String field, Boolean valid) {
        // A null valid counts as invalid and gets a failure. A valid field other than the two
        // checked here gets no reply.
        if (Boolean.TRUE.equals(valid)) {
            if (field.contentEquals("PASSWORD_CONFIRM")) {
                // A confirmed password replies success and records ENROLLED both in memory and in
                // the store.
                sendSuccess(callbackContext, "success");
                userPasswordState = "ENROLLED";
                keyValueStore.storeItem("user_password", "ENROLLED").subscribe();
            } else if (field.contentEquals("PASSWORD") && getActivity() instanceof DashboardTabbarActivity) {
                DashboardTabbarActivity activity = (DashboardTabbarActivity) getActivity();
                ((DashboardNavigator) activity.getNavigationController()).showPasswordChanged(this);
            }
        } else {
            sendFailure(callbackContext);
        }
    }

    @Override
    public void onCancel() {
        // Cancel is reported as a success with an empty result, so JavaScript can tell it from a
        // failure by the result.
        sendSuccess(callbackContext, "");
    }

    @Override
    public void onContinue() {
        // Retries enrollment with the last recorded args, which may come from an action other than
        // register.
        startEnrollment(lastArgs, callbackContext, FINGERPRINT);
    }

    private String getCredentialAction(String title) {
        switch (title) {
            case "enableUserId":
                // Blocking is acceptable because this runs on the thread pool via initScope.
                // NOTENROLLED gives ADD_CREDENTIALS, and any other stored value, including "",
                // gives ENABLE_CREDENTIALS.
                return ((String) keyValueStore.retrieveString("user_password", "").blockingGet()).contentEquals("NOTENROLLED") ? "ADD_CREDENTIALS" : "ENABLE_CREDENTIALS";
            case "disableUserId":
                return "DISABLE_CREDENTIALS";
            case "managePLDTapped":
                return "ENABLE_CREDENTIALS";
            default:
                return "";
        }
    }

    private void disableUserIdAsync(final CallbackContext callbackContext) {
        cordova.getThreadPool().execute(() -> disableUserIdFlow(callbackContext));
    }

    private void showDashboardEnrollment() {
        // Outside the dashboard activity nothing opens, so the caller gets no reply.
        if (getActivity() instanceof DashboardTabbarActivity) {
            DashboardTabbarActivity activity = (DashboardTabbarActivity) getActivity();
            ((DashboardNavigator) activity.getNavigationController()).showCreateUserSheet(IdentityServicePlugin.this);
        }
    }


    private void loadJwtStatus() {
        if (sessionStore != null && sessionStore.getStore() != null && sessionStore.getStore().getItem("jwtStatusCall") instanceof String) {
            String signpassStatus = (String) sessionStore.getStore().getItem("jwtStatusCall");
            // Any string containing "success" sets true, for example "success_call", while
            // "failed" sets false. A value of another type leaves jwtSuccess unchanged.
            jwtSuccess = signpassStatus.contains("success");
        }

    }

    @Override
    public void onDestroy() {
        // Only the class-level group is disposed here, and the per-call groups are not tracked.
        subscriptions.dispose();
        super.onDestroy();
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is rethrown unchanged. The return
        // type lets callers write throw.
        throw (T) thrown;
    }

    @FunctionalInterface
    private interface ActionHandler {
        void handle(JSONArray args, CallbackContext callbackContext);
    }
}
