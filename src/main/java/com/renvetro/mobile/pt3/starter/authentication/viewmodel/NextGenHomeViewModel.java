/*
 * Extends the login view model with username and token logins, loading of the registration result
 * texts, and its own segment events. The constructor passes every dependency to the superclass and
 * then hands several of them to base setters. Both logins add their subscription to the composite
 * disposable and hold the loading flag while the request runs. On success they mark the identity
 * service logged in and pass the response to handleLoginResponse, and a failure goes to
 * onLoginFailure. loginWithPassword and bindPasswordlessBiometric are follow-ups from the success
 * screen that feed those two logins.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import common.LiveEvent;
import events.EventBus;

import app.bridge.StorageSession;

import app.content.ContentApi;

import auth.api.AuthService;

import app.auth.fingerprint.FingerprintAuthenticator;

import rules.RulesManager;

import login.service.LoginService;

import app.analytics2.AnalyticsTracker;

import app.api.ServiceApi;

import app.identity.IdentityServiceApi;

import app.identity2.IdentityCache;

import accessibility.AccessibilityManager2;

import app.servicing.ServicingEventRepository;

import app.auth.api.MasAuthManager;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import android.text.TextUtils;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey.viewmodel.LoginViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class NextGenHomeViewModel extends LoginViewModel {

    /**
     * Receives the texts built by loadRegistrationContent; which field carries which text differs
     * between its two branches.
     */
    public LiveEvent<RegistrationContent> registrationContent = new LiveEvent<>();
    /**
     * This event and the next are returned by the overrides at the end of the class; nothing in
     * this class posts to them.
     */
    private LiveEvent<String> segmentUpgradeStateLive = new LiveEvent<>();
    private LiveEvent<String> customerSegmentLive = new LiveEvent<>();
    private ContentApi contentApi;
    private StorageSession storageSession;
    private AuthService authService;
    protected RulesManager rulesManager;
    private IdentityServiceApi identityServiceApi;
    private IKeyValueStore keyValueStore;

    public NextGenHomeViewModel(
            AuthService authService,
            StorageSession storageSession,
            ContentApi contentApi,
            IKeyValueStore keyValueStore,
            Gson gson,
            FingerprintAuthenticator fingerprintAuthenticator,
            RulesManager rulesManager,
            FingerprintDBHelper fingerprintDBHelper,
            LoginService dpHandler,
            AnalyticsTracker analyticsTracker,
            EventBus eventBus,
            ServiceApi serviceApi,
            ErrorHandler errorHandler,
            IdentityServiceApi identityServiceApi,
            IdentityCache identityCache,
            AccessibilityManager2 accessibilityManager,
            ServicingEventRepository servicingEventRepository,
            MasAuthManager masAuthManager
    ) {
        super(authService,
                storageSession,
                contentApi,
                keyValueStore,
                gson,
                fingerprintAuthenticator,
                rulesManager,
                fingerprintDBHelper,
                dpHandler,
                analyticsTracker, eventBus,
                serviceApi,
                errorHandler,
                identityServiceApi,
                identityCache,
                accessibilityManager,
                servicingEventRepository,
                masAuthManager);
        this.contentApi = contentApi;
        this.storageSession = storageSession;
        this.authService = authService;
        this.rulesManager = rulesManager;
        this.identityServiceApi = identityServiceApi;
        this.keyValueStore = keyValueStore;
        // servicingEventRepository is not declared here, so this assigns the inherited field.
        this.servicingEventRepository = servicingEventRepository;
        setKeyValueStore(this.keyValueStore);
        setOnboardingState(this.authService);
        setSessionManager(this.storageSession);
        setRemoteConfig(this.rulesManager);
        setAuthState(identityServiceApi);
        setModalityService(identityCache);
    }


    public void submitUsernameLogin(String username) {
        // The subscription is kept in the view model's composite disposable rather than left
        // untracked.
        getCompositeDisposable().add(authService.loginWithUsername(username)
                .doOnSubscribe((Disposable d) -> {
                    setIsLoading(true);
                })
                .doFinally(() -> {
                    setIsLoading(false);
                })
                .subscribe(
                        (LoginResponse response) -> {
                            // The logged-in state is set before the response is handled.
                            identityServiceApi.setLoggedIn(true);
                            handleLoginResponse(response);
                        },
                        this::onLoginFailure
                )
        );
    }

    public void submitTokenLogin() {
        // getBizToken returns "" when the session store holds no String under "bizToken", so that
        // empty token is what gets sent.
        getCompositeDisposable().add(authService.loginWithToken(getBizToken())
                .doOnSubscribe((Disposable d) -> {
                    setIsLoading(true);
                })
                .doFinally(() -> {
                    setIsLoading(false);
                })
                .subscribe(
                        loginResponse -> {
                            identityServiceApi.setLoggedIn(true);
                            // The paired id is stored only when it is non-null and non-empty;
                            // otherwise any stored PairedUserId is left as it was.
                            if (!TextUtils.isEmpty(getPairedUserIdLive().getValue())) {
                                keyValueStore.storeItem("PairedUserId", getPairedUserIdLive().getValue());
                            }
                            handleLoginResponse(loginResponse);
                        },
                        this::onLoginFailure
                )
        );
    }

    public void loadRegistrationContent(boolean isTouchId) {
        try {
            // isTouchId picks the UserReset_700 pair; false picks Userregistration_700.
            String contentLabel = isTouchId ? "UserReset_700" : "Userregistration_700";
            // No schedulers are set here, so the callbacks run on whatever thread fetchPair emits
            // on.
            contentApi.fetchPair("prelogin", contentLabel).
                    subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject object) {

                            // A null item skips both the post and dispose, so the observer stays
                            // subscribed for later items.
                            if (object != null) {
                                try {
                                    // After a state-change recovery the whole response is merged
                                    // into the inherited contentMap, and texts are posted only
                                    // when both StateChnage_200 and StateChnagetouchid_700 exist,
                                    // though only the second supplies them.
                                    if (isRecoveryFromStateChange()) {
                                        contentMap.putAll(CommonBaseViewModel.toNestedMap(object.has("content") ? object.getJSONObject("content") : object));
                                        if (contentMap.get("StateChnage_200") != null && contentMap.get("StateChnagetouchid_700") != null) {
                                            // A single space is the default handed to
                                            // valueOrDefault for each missing key.
                                            String header = valueOrDefault(contentMap.get("StateChnagetouchid_700").get("Txt_statechangeandroidfp_700_Title"), " ");
                                            String desc = valueOrDefault(contentMap.get("StateChnagetouchid_700").get("Txt_statechangeandroidfp_700_desc"), " ");
                                            String doneLabel = valueOrDefault(contentMap.get("StateChnagetouchid_700").get("Lbl_Done"), " ");
                                            // Arguments map to (header, title, userId, doneLabel,
                                            // desc), so the header field is "", the title field
                                            // gets the section's title text and desc gets its
                                            // description.
                                            registrationContent.postValue(new RegistrationContent("", header, "", doneLabel, desc));
                                        }
                                    } else {
                                        //For this case Title will be assigned the content for Header
                                        String title = object.isNull("Hdr_UR700_Success") ? "" : object.getString("Hdr_UR700_Success");
                                        // isNull is true for an absent key and for a JSON null, so
                                        // either case gives "" instead of throwing in getString.
                                        String desc = object.isNull("Txt_UR700_registeredSuccess") ? "" : object.getString("Txt_UR700_registeredSuccess");
                                        String userId = object.isNull("Txt_UR700_userID") ? "" : object.getString("Txt_UR700_userID");
                                        String doneLabel = object.isNull("Link_UR700_done") ? "" : object.getString("Link_UR700_done");
                                        String alreadyExistsDesc = !object.isNull("Lbl_Userregistration_700_Desc4") ? object.getString("Lbl_Userregistration_700_Desc4") : "";
                                        // Arguments map to (header, title, userId, doneLabel,
                                        // desc): the success header fills header, the
                                        // registered-success text fills title, and the Desc4 text
                                        // fills desc.
                                        registrationContent.postValue(new RegistrationContent(title, desc, userId, doneLabel, alreadyExistsDesc));
                                    }
                                } catch (JSONException e) {
                                    // A JSON error only prints; nothing is posted, but dispose
                                    // below still runs.
                                    e.printStackTrace();
                                }
                                dispose();
                            }
                        }
                    });
        } catch (JSONException e) {
            // fetchPair can throw this and the next exception before subscribing; both are only
            // printed.
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    protected String getBizToken() {
        // Returns "" whenever the value under "bizToken" is missing or not a String.
        return storageSession.getStore().load("bizToken") instanceof String ? (String) storageSession.getStore().load("bizToken") : "";
    }

    /** Texts of the Flash registration success screen. */
    public LiveEvent<ScreenText> screenText = new LiveEvent<>();
    /**
     * Set through setPreLoginNgaReset; nothing in this class reads it.
     */
    private boolean preLoginNgaReset;

    /** Whether the success screen follows a pre-login NGA password reset. */
    public void setPreLoginNgaReset(boolean preLoginNgaReset) {
        this.preLoginNgaReset = preLoginNgaReset;
    }

    /** Password login after the registration, for the user id set on validationMessage (else the paired one). */
    public void loginWithPassword() {
        // validationMessage is inherited; a null or empty value falls back to getPairedUserId.
        String userId = validationMessage.getValue();
        submitUsernameLogin(TextUtils.isEmpty(userId) ? getPairedUserId() : userId);
    }

    /** Biometric (password-less) login with the bind token of the registration. */
    public void bindPasswordlessBiometric(String bindToken) {
        // The token must be stored under "bizToken" before submitTokenLogin runs, because that
        // call reads it back through getBizToken.
        storageSession.getStore().put("bizToken", bindToken);
        submitTokenLogin();
    }

    public class ScreenText {
        public String title;
        public String subtitle;
        public String bodyText;
        public String biometricBody;
        public String buttonLabel;

        public ScreenText(String title, String subtitle, String bodyText, String biometricBody, String buttonLabel) {
            this.title = title;
            this.subtitle = subtitle;
            this.bodyText = bodyText;
            this.biometricBody = biometricBody;
            this.buttonLabel = buttonLabel;
        }
    }

    public class RegistrationContent {
        public String title, desc, userId, doneLabel;
        public String header;

        /**
         * The parameter order differs from the field order: header comes first and desc last.
         */
        public RegistrationContent(String header, String title, String userId, String doneLabel, String desc) {
            this.header = header;
            this.title = title;
            this.userId = userId;
            this.doneLabel = doneLabel;
            this.desc = desc;
        }
    }

    @Override
    public LiveEvent<String> getCustomerSegment() {
        // Returns this class's own event in place of the inherited one; the same holds for
        // getSegmentUpgradeState below.
        return customerSegmentLive;
    }

    @Override
    public LiveEvent<String> getSegmentUpgradeState() {
        return segmentUpgradeStateLive;
    }

}
