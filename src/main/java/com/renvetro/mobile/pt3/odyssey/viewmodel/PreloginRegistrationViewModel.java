/*
 * View model for the prelogin registration screen. On construction it fetches the "prelogin" JSON
 * content, merges it into contentMap and publishes the registration texts, plus the sign-on texts
 * when featureFlags is enabled, through LiveEvents. authenticateWithFingerprint builds a
 * fingerprint enrollment consent request from the session's controlFlowId and
 * fingerprintCancelled, then calls refreshIdentityToken. The outcome is routed to onBindSuccess or
 * onBindFailure, which publish either a token, an error or a cancel flag. Observers reach each
 * stream through the getters.
 */
package com.renvetro.mobile.pt3.odyssey.viewmodel;

import common.LiveEvent;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;

import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import app.selection2.AuthResponse;
import auth.api.AuthService;

import accessibility.AccessibilityManager2;

import rules.RulesManager;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginBaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.google.gson.Gson;

import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class PreloginRegistrationViewModel extends LoginBaseViewModel {

    public ObservableMap<String, ObservableMap<String, String>> secondaryContentMap = new ObservableArrayMap<>();
    /**
     * Read by authenticateWithFingerprint as the consent value of the request; an unset (null)
     * value is sent as false.
     */
    public ObservableField<Boolean> fingerprintCancelled = new ObservableField<>();
    protected RulesManager viewModelFactory;
    private AuthService authService;
    private ContentApi contentService;
    private StorageSession sessionManager19;
    private ServiceApi authenticationHelper;
    private Gson gson18;
    private IdentityServiceApi telemetryTracker;
    /**
     * Filled by loadPreloginContent with the nested form of the content section; putAll adds or
     * overwrites keys and never clears earlier entries.
     */
    public ObservableMap<String, ObservableMap<String, String>> contentMap = new ObservableArrayMap<>();
    public LiveEvent<String> messageLiveData = new LiveEvent<>();
    private LiveEvent<RegistrationContent> registrationLiveData = new LiveEvent<>();
    private LiveEvent<SignonContent> signonContentLiveData = new LiveEvent<>();
    private IKeyValueStore keyValueStore29;
    /**
     * Carries the bind token, or null when the response has no token, so observers get a value
     * either way.
     */
    protected LiveEvent<String> bindResultLiveData = new LiveEvent<>();
    protected LiveEvent<IdentityServiceError> errorLiveData = new LiveEvent<>();
    /**
     * Set to true only when the identity service reports a user cancellation, kept apart from
     * errorLiveData.
     */
    protected LiveEvent<Boolean> cancelFlagLiveData = new LiveEvent<>();
    private AccessibilityManager2 featureFlags;

    /**
     * All fields are assigned before loadPreloginContent runs, because its callbacks use
     * contentService and featureFlags.
     */
    public PreloginRegistrationViewModel(AuthService authService,
                                         StorageSession sessionManager, ContentApi contentService,
                                         RulesManager viewModelFactory, ServiceApi authenticationHelper,
                                         IKeyValueStore keyValueStore, Gson gson, ErrorHandler errorHandler, IdentityServiceApi telemetryTracker,
                                         AccessibilityManager2 featureFlags) {
        this.authService = authService;
        this.viewModelFactory = viewModelFactory;
        this.contentService = contentService;
        this.featureFlags = featureFlags;
        this.sessionManager19 = sessionManager;
        this.authenticationHelper = authenticationHelper;
        this.errorHandler = errorHandler;
        this.gson18 = gson;
        this.keyValueStore29 = keyValueStore;
        this.telemetryTracker = telemetryTracker;
        setOnboardingState(this.authService);
        setSessionManager(this.sessionManager19);
        setAuthState(this.telemetryTracker);
        loadPreloginContent();
    }


    /**
     * Load the data from prelogin json content file
     */
    private void loadPreloginContent() {
        try {
            // Each callback disposes this observer, so handling ends after the first emission, the
            // first error or completion.
            contentService.fetchJson("prelogin").subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onNext(JSONObject content) {
                    JSONObject contentSection;

                    if (content != null) {
                        try {
                            // Content may arrive wrapped under a "content" key or unwrapped; both
                            // shapes resolve to the same section object.
                            contentSection = content.has("content") ? content.getJSONObject("content") : content;
                            if (PreloginRegistrationViewModel.this.contentMap != null) {
                                PreloginRegistrationViewModel.this.contentMap.putAll(CommonBaseViewModel.toNestedMap(contentSection));
                            }

                            // getJSONObject throws JSONException when this key is missing, which
                            // jumps to the catch and also skips the sign-on block below.
                            if (contentSection.getJSONObject("Userregistration_210") != null) {
                                JSONObject registerContentJSON = contentSection.getJSONObject("Userregistration_210");
                                // isNull is true for a missing key as well as a JSON null, so each
                                // absent text becomes "" rather than failing.
                                String descText2 = registerContentJSON.isNull("Txt_Userregistration_210_Desc4") ? "" : registerContentJSON.getString("Txt_Userregistration_210_Desc4");
                                String termsAndCond = registerContentJSON.isNull("Lbl_Userregistration_210_TNC") ? "" : registerContentJSON.getString("Lbl_Userregistration_210_TNC");
                                String descText = registerContentJSON.isNull("Txt_Userregistration_210_estatement") ? "" : registerContentJSON.getString("Txt_Userregistration_210_estatement");
                                String loginHintText = registerContentJSON.isNull("Txt_Userregistration_210_Desc3") ? "" : registerContentJSON.getString("Txt_Userregistration_210_Desc3");
                                String loginWarningText = registerContentJSON.isNull("Txt_Userregistration_210_Desc5") ? "" : registerContentJSON.getString("Txt_Userregistration_210_Desc5");
                                String buttonText = registerContentJSON.isNull("Lbl_Userregistration_210_Reg") ? "" : registerContentJSON.getString("Lbl_Userregistration_210_Reg");
                                // Arguments follow the constructor order (estatement, Desc3, Reg
                                // label, Desc5, Desc4, TNC), not the order in which the strings
                                // were read.
                                registrationLiveData.setValue(new RegistrationContent(descText, loginHintText, buttonText, loginWarningText, descText2, termsAndCond));
                            }

                            // Sign-on texts are published only while the flag is enabled;
                            // optJSONObject returns null for a missing section, so it is skipped
                            // without an exception.
                            if (featureFlags.isEnabled()) {
                                JSONObject signonJson = contentSection.optJSONObject("Signon_210");
                                if (signonJson != null) {
                                    // optString returns "" for any missing key, so every field of
                                    // the built object is non-null.
                                    SignonContent signonContent = new SignonContent()
                                            .withCloseText(signonJson.optString("Txt_Close"))
                                            .withToggleOnPrimary(signonJson.optString("Txt_ToggleOn"))
                                            .withToggleOnSecondary(signonJson.optString("Txt_ToggleOn"))
                                            .withToggleText(signonJson.optString("Txt_Toggle"));
                                    signonContentLiveData.setValue(signonContent);
                                }
                            }

                        } catch (JSONException jsonObjErr) {
                            // A malformed section only logs; dispose below still runs because the
                            // catch is inside the null check.
                            Logger2.error("Error in fetching content for Prelogin user registration Module");
                        }
                    }
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException jsonObjErr) {
            Logger2.error("Error in fetching content for Prelogin user registration Module");
        }
    }

    /**
     * Only a non-null response with a non-empty token counts as success; for example, a token of
     * "" publishes null.
     */
    private void onBindSuccess(AuthResponse authResponse) throws Throwable {
        if (authResponse != null && !TextUtils.isEmpty(authResponse.getToken())) {
            Logger2.debug("TestBindCall---success-");
            Logger2.debug("TestBindCall---success-");

            bindResultLiveData.setValue(authResponse.getToken());
        } else {
            bindResultLiveData.setValue(null);
        }
    }

    /**
     * Splits failures three ways: a user cancellation goes to cancelFlagLiveData, other identity
     * errors go to errorLiveData, and any other throwable goes to errorLiveData as null.
     */
    private void onBindFailure(Throwable e) throws Throwable {
        Logger2.debug("TestBindCall---failure-");
        if (e instanceof IdentityServiceError) {
            IdentityServiceError identityServiceError = (IdentityServiceError) e;
            if (identityServiceError.getErrorCode() == ObdeVikErrorCode.UserCanceled) {
                cancelFlagLiveData.postValue(true);
            } else {
                errorLiveData.setValue(identityServiceError);
            }
        } else {
            errorLiveData.setValue(null);
        }
    }


    /**
     * The disposable returned by subscribe is discarded, hence the suppressed lint check.
     */
    @SuppressLint("CheckResult")
    public void authenticateWithFingerprint() {

        // Anything stored under "controlFlowId" that is not a String, including null, leaves the
        // id as "".
        Object cacheValue = sessionManager19.getSettings().get("controlFlowId");
        String controlFlowId = "";
        if (cacheValue instanceof String) {
            controlFlowId = (String) cacheValue;
        }
        Boolean consentValue = fingerprintCancelled.get();
        if (consentValue == null) {
            consentValue = false;
        }
        // Arguments are the fingerprint modality, the control flow id, the consent flag and a
        // fixed true.
        EnrollmentConsentRequest enrollmentConsentRequest = new EnrollmentConsentRequest(
                Modality.FINGERPRINT
                , controlFlowId
                , consentValue
                , true
        );

        // Both handlers declare throws Throwable, which RxJava 3's functional Consumer allows, so
        // they can be passed as method references.
        authService.refreshIdentityToken(enrollmentConsentRequest)
                .subscribe(
                        this::onBindSuccess,
                        this::onBindFailure
                );


    }

    /**
     * Getters expose the same LiveEvent instances for the lifetime of the view model, so observers
     * can subscribe before content or bind results arrive.
     */
    public LiveEvent<SignonContent> getSignonContentLiveData() {
        return signonContentLiveData;
    }

    public LiveEvent<IdentityServiceError> getErrorLiveData() {
        return errorLiveData;
    }

    public LiveEvent<String> getBindResultLiveData() {
        return bindResultLiveData;
    }

    public LiveEvent<Boolean> getCancelFlagLiveData() {
        return cancelFlagLiveData;
    }

    public LiveEvent<RegistrationContent> getRegistrationLiveData() {
        return registrationLiveData;
    }

    /**
     * Holds the six registration texts taken from the Userregistration_210 section; any text
     * missing from the JSON is "".
     */
    public class RegistrationContent {

        /**
         * Sources of the fields: estatementText from Txt_Userregistration_210_estatement,
         * desc3Text from Desc3, registerLabel from Lbl_Userregistration_210_Reg, desc5Text from
         * Desc5, desc4Text from Desc4 and tncLabel from Lbl_Userregistration_210_TNC.
         */
        public String estatementText, desc3Text, registerLabel, desc5Text, desc4Text, tncLabel;

        public RegistrationContent(String estatementText, String desc3Text, String registerLabel, String desc5Text, String desc4Text, String tncLabel) {
            this.estatementText = estatementText;
            this.desc3Text = desc3Text;
            this.registerLabel = registerLabel;
            this.desc5Text = desc5Text;
            this.desc4Text = desc4Text;
            this.tncLabel = tncLabel;
        }
    }

    /**
     * Fluent holder for the sign-on texts; each with method sets one field and returns this so
     * calls chain into one expression.
     */
    public class SignonContent {
        public String closeText;
        public String toggleText;
        public String toggleOnSecondary;
        public String toggleOnPrimary;

        /**
         * Fields stay null until the matching with method is called.
         */
        public SignonContent() {
        }

        public SignonContent withCloseText(String closeText) {
            this.closeText = closeText;
            return this;
        }

        public SignonContent withToggleText(String toggleText) {
            this.toggleText = toggleText;
            return this;
        }

        public SignonContent withToggleOnSecondary(String toggleOnSecondary) {
            this.toggleOnSecondary = toggleOnSecondary;
            return this;
        }

        public SignonContent withToggleOnPrimary(String toggleOnPrimary) {
            this.toggleOnPrimary = toggleOnPrimary;
            return this;
        }
    }
}
