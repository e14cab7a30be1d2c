/*
 * Handles the login screen's steps after authentication. Prelogin content is merged into
 * contentMap on creation, and the injected services are passed to the base class setters. Two
 * paths report a login outcome through loginResultState. loadProfileAndLogin sends the stored
 * "ProfileData" login response to the consent repository with callbacks. acceptPostLoginTerms
 * submits consent terms and, on a successful response with accounts, also reports through
 * loginSuccessState whether the customer is card only. The remaining events (proceed, FCO,
 * navigation, extra data) are one-shot signals for the screen, and the FCO flag itself is kept in
 * the login repository's settings map.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.bridge.StorageSession;

import common.SchedulerProvider;
import common.LiveEvent;
import events.EventBus;

import app.content.ContentApi;

import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ConsentTermsRequest;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.google.gson.Gson;

import app.logging2.Logger2;

import app.auth.fingerprint.FingerprintAuthenticator;
import login.service.LoginService;
import rules.RulesManager;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.servicing.ServicingEventRepository;
import auth.api.AuthService;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginViewModel2 extends LoginBaseViewModel {

    private StorageSession loginRepository;
    private AuthService consentRepository;
    private EventBus schedulerProvider;
    private ContentApi contentService;

    private LiveEvent<Boolean> proceedState = new LiveEvent<>();
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();

    /**
     * Filled by field injection, not by the constructor, so resolveActiveUserId can only decrypt
     * once injection has happened.
     */
    @Inject
    com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private LiveEvent<Boolean> fcoState = new LiveEvent<>();
    private LiveEvent<Boolean> loginResultState = new LiveEvent<>();
    private final LiveEvent<Boolean> navigationState = new LiveEvent<>();
    private LiveEvent<Map<String, Object>> extraData = new LiveEvent<>();

    private final LiveEvent<LoginResponse> loginResponseState = new LiveEvent<>();

    private LiveEvent<LoginActivity.LoginSuccessState> loginSuccessState = new LiveEvent<>();

    /**
     * The prelogin fetch starts first; its callback only touches contentMap, which already exists.
     * servicingEventRepository is not declared in this class, so the assignment sets an inherited
     * field.
     */
    public LoginViewModel2(IKeyValueStore keyValueStore, StorageSession loginRepository, AuthService consentRepository, ContentApi contentService, FingerprintAuthenticator fingerprintAuthenticator, EventBus schedulerProvider, FingerprintDBHelper fingerprintDBHelper, LoginService loginService, RulesManager rulesManager, Gson gson, IdentityServiceApi identityServiceApi, IdentityCache identityCache, ServicingEventRepository servicingEventRepository) {
        this.loginRepository = loginRepository;
        this.consentRepository = consentRepository;
        this.contentService = contentService;
        this.schedulerProvider = schedulerProvider;
        this.servicingEventRepository = servicingEventRepository;
        fetchPreloginContent();
        setKeyValueStore(keyValueStore);
        setSessionManager(loginRepository);
        setFingerprintChecker(fingerprintAuthenticator);
        setFingerprintHelper(fingerprintDBHelper);
        setDpHandler(loginService);
        setRemoteConfig(rulesManager);
        setGson(gson);
        setAuthState(identityServiceApi);
        setModalityService(identityCache);
    }

    /**
     * Runs on the IO scheduler, delivers on the main thread, and disposes after the first value,
     * an error or completion. The merge updates contentMap and fires no event, so anything that
     * needs the content must observe the observable map itself.
     */
    private void fetchPreloginContent() {
        try {
            this.contentService
                    .fetchJson("prelogin")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            Logger2.debug(jsonObject.toString());
                            try {
                                // Content wrapped under "content" is unwrapped; otherwise the
                                // whole object is used. Existing sections with the same name are
                                // replaced.
                                contentMap.putAll(CommonBaseViewModel.toNestedMap(jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject));
                            } catch (Exception e) {
                                Logger2.error("Error in fetching content.");
                            }
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onComplete() {
                            dispose();
                        }

                    });
        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    public LiveEvent<Boolean> getProceedState() {
        return proceedState;
    }

    public LiveEvent<LoginResponse> getLoginResponseState() {
        return loginResponseState;
    }

    public String getCurrentLanguage() {
        return contentService.getBaseUrl();
    }

    public LiveEvent<Boolean> getNavigationState() {
        return navigationState;
    }

    public LiveEvent<Boolean> getFcoState() {
        return fcoState;
    }

    /**
     * Three cases. If encryption applies and an id is present, the id is decrypted through
     * securityManager. If the id is empty, the stored "PairedUserId" value is read, defaulting to
     * "". Otherwise the raw id is returned. Example: encryption applicable but the id is "" gives
     * the stored value. blockingGet blocks the calling thread until the store answers.
     */
    public String resolveActiveUserId(LoginResponse loginResponse) {
        return loginResponse.isEncryptionApplicable() && !TextUtils.isEmpty(loginResponse.getActiveUserId())
                ? securityManager.decryptActPass(loginResponse.getActiveUserId())
                : TextUtils.isEmpty(loginResponse.getActiveUserId()) ? (String) keyValueStore.retrieveString("PairedUserId", "").blockingGet() : loginResponse.getActiveUserId();
    }

    public String getApplicationId() {
        // Returns "" when there is no "applicationID" setting; a non-String value would fail the
        // cast with ClassCastException.
        return (String) ((loginRepository.getSettings().get("applicationID") != null) ? loginRepository.getSettings().get("applicationID") : "");
    }

    public LiveEvent<Map<String, Object>> getExtraData() {
        return extraData;
    }

    public LiveEvent<Boolean> getLoginResultState() {
        return loginResultState;
    }

    public LiveEvent<LoginActivity.LoginSuccessState> getLoginSuccessState() {
        return loginSuccessState;
    }

    public boolean isFcoFlow() {
        // A missing "isFCOFlow" setting reads as false; any other value is cast and unboxed as a
        // boolean.
        return (boolean) (loginRepository.getSettings().get("isFCOFlow")!= null ? loginRepository.getSettings().get("isFCOFlow") : false);
    }

    public void triggerProceed() {
        proceedState.setValue(true);
    }

    public void triggerFco() {
        fcoState.setValue(true);
    }

    public void setFcoFlow(boolean value) {
        // Written into the repository's shared settings map, where isFcoFlow reads it back.
        loginRepository.getSettings().put("isFCOFlow", value);
    }

    /**
     * The cast profile is passed on as stored, even if nothing is stored under "ProfileData".
     * Loading is switched on here and switched off by whichever callback runs:
     * onAcceptTermsResult, onAcceptTermsError or onTermsComplete.
     */
    public void loadProfileAndLogin() {
        LoginResponse loginResponse = (LoginResponse) loginRepository.getStore().get("ProfileData");
        setIsLoading(true);
        consentRepository.updateLoginResponse(
                loginResponse,
                this::onAcceptTermsResult,
                this::onAcceptTermsError,
                this::onTermsComplete
        );
    }

    /**
     * Called from doOnSubscribe; the disposable argument is not used.
     */
    private void onTermsSubscribe(Disposable d1) throws Throwable {
        setIsLoading(true);
    }

    private void onTermsComplete() throws Throwable {
        setIsLoading(false);
    }

    /**
     * A null wrapper or null data reports failure without touching loading; doOnTerminate clears
     * it afterwards anyway. Success needs status "success", error code "0000" and at least one
     * account cluster. The customer type is sent through loginSuccessState before loginResultState
     * fires true.
     */
    private void onLoginResponse(ApiResponseWrapper responseWrapper) throws Throwable {
        Logger2.debug("sucesss");
        if (responseWrapper == null || responseWrapper.getResponseData() == null) {
            loginResultState.setValue(false);
        } else {
            setIsLoading(false);
            if (((LoginResponse) responseWrapper.getResponseData()).getStatus().equals("success") &&
                    ((LoginResponse) responseWrapper.getResponseData()).getErrorCode().equals("0000") &&
                    !((LoginResponse) responseWrapper.getResponseData()).getAccountClusters().isEmpty()) {
                if (isCardOnlyCustomer((LoginResponse) responseWrapper.getResponseData())) {
                    loginSuccessState.setValue(LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER);
                } else {
                    loginSuccessState.setValue(LoginActivity.LoginSuccessState.IS_MRC_CUSTOMER);
                }
                loginResultState.setValue(true);
            } else {
                loginResultState.setValue(false);
            }
        }
    }

    /**
     * Any error from the request ends in a failed login result.
     */
    private void onLoginError(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        loginResultState.setValue(false);
    }

    /**
     * Clears loading and reports failure; only a fixed message is logged, not the error itself.
     */
    public void onAcceptTermsError(Throwable e) {
        Logger2.error("acceptPostLoginTerms() - Error Block");
        setIsLoading(false);
        loginResultState.setValue(false);
    }

    /**
     * Unlike onLoginResponse, this path checks only status and error code, not account clusters,
     * and sets no loginSuccessState.
     */
    public void onAcceptTermsResult(LoginResponse loginResponse) {
        setIsLoading(false);
        Logger2.debug("acceptPostLoginTerms() - Result Block");
        if (loginResponse.getStatus().equals("success") && loginResponse.getErrorCode().equals("0000")) {
            Logger2.debug("acceptPostLoginTerms() - success : " + loginResponse.toString());
            loginResultState.setValue(true);
        } else {
            Logger2.error("acceptPostLoginTerms() - fail : " + loginResponse.getErrorMsg());
            loginResultState.setValue(false);
        }
    }

    /**
     * doOnSubscribe turns loading on, and doOnTerminate turns it off after either success or
     * error. The resulting disposable is added to the base class's composite disposable, which
     * then owns it.
     */
    public void acceptPostLoginTerms(ConsentTermsRequest submitTermsParams) {
        Disposable loginDisposable = consentRepository.submitConsentTerms(submitTermsParams)
                .doOnSubscribe(d1 -> onTermsSubscribe(d1))
                .doOnTerminate(() -> onTermsComplete())
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(responseWrapper -> onLoginResponse(responseWrapper), throwable -> onLoginError(throwable));

        getCompositeDisposable().add(loginDisposable);
    }
}
