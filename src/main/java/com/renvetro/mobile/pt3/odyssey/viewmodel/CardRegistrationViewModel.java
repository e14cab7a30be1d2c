/*
 * Drives the card registration screen: it collects the injected services, fetches the prelogin
 * content and turns it into on-screen labels and validation messages, and sends the registration
 * and fingerprint requests. The constructor hands the services to the parent, starts the content
 * fetch and then reads two activation flags from the key-value store. The content handler uses
 * those flags and isPaired to choose the JSON sections, and posts RegistrationLabels and
 * ValidationErrors events. registerUser sends its three callbacks to separate LiveEvents.
 * startFingerprintEnroll and startAuthentication observe identity calls on the main thread and
 * post to the parent's bindResultLiveData, errorLiveData or userCancelEvent.
 */
package com.renvetro.mobile.pt3.odyssey.viewmodel;

import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;
import rules.RulesManager;
import accessibility.AccessibilityManager2;
import app.api.ServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.imageloader.FeatureFlags;
import app.logging2.Logger2;
import app.selection2.AuthResponse;
import auth.api.AuthService;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationRequest;
import com.renvetro.mobile.pt3.odyssey.model.NGAUserRegistrationResponse;
import com.renvetro.mobile.pt3.services.identity.model.EnrollmentConsentRequest;
import com.renvetro.mobile.pt3.services.identity.model.EnrollRequest;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.services.identity.utility.IdentityServiceError;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashEnrolledAuthenticationMethods;
import com.renvetro.mobile.pt3.starter.authentication.data.service.NGAAuthenticationService;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardRegistrationViewModel extends PreloginRegistrationViewModel {

    /**
     * True only when the stored "isFromMASCardActivation" string equals "true"; together with
     * isFromAddCvvActivation it makes loadPrelogin read the MAS content sections instead of the
     * plain ones.
     */
    private final boolean isFromMasActivation;
    private IdentityServiceApi identityService;
    /**
     * Section name to key to text, filled by loadPrelogin from the content document and read
     * through getContentText; entries only accumulate, so a later fetch overwrites matching keys
     * and keeps the rest.
     */
    protected ObservableMap<String, ObservableMap<String, String>> contentMap2 = new ObservableArrayMap<>();
    private AuthService registrationRepository;
    private ContentApi contentService2;
    private IKeyValueStore keyValueStore30;
    private StorageSession sessionManager20;
    /**
     * Gets the registration response when neither successResponse branch of onRegistrationResult
     * applies, and null when the result wrapper itself is null.
     */
    private LiveEvent<NGAUserRegistrationResponse> registrationResponse = new LiveEvent<>();
    private LiveEvent<RegistrationLabels> registrationLabels = new LiveEvent<>();
    private LiveEvent<ValidationErrors> validationErrors = new LiveEvent<>();
    private LiveEvent<NGAErrorCode> errorCode = new LiveEvent<>();
    private LiveEvent<Boolean> mfaClosed = new LiveEvent<>();
    private LiveEvent<NGAErrorCode> ngaErrorCode = new LiveEvent<>();
    private NGAAuthenticationService authenticationService;
    private EventBus obdeVikService;
    private FingerprintAuthenticator mfaService;
    private FeatureFlags featureFlags2;

    /**
     * False until setPaired is called; when true, loadPrelogin picks the reset section and
     * isNewUserFlow returns false.
     */
    private boolean isPaired;
    /**
     * Bound from the view; onRegistrationResult compares it to "Yes" ignoring case, so "yes" and
     * "YES" both match and null never does.
     */
    public ObservableField<String> cvvChoice = new ObservableField<>();
    /**
     * Receives the response in the two cases onRegistrationResult routes away from
     * registrationResponse, so a screen must observe both events.
     */
    private LiveEvent<NGAUserRegistrationResponse> successResponse = new LiveEvent<>();

    /**
     * The same authService, sessionManager and keyValueStore instances reach the parent, the local
     * fields and the setter calls below, so every path works on one set of services.
     */
    public CardRegistrationViewModel(AuthService authService, StorageSession sessionManager, ContentApi contentService, RulesManager viewModelFactory, ServiceApi serviceApi, IKeyValueStore keyValueStore, Gson gson, ErrorHandler errorHandler, NGAAuthenticationService ngaLoginService, EventBus obdeVikService, FingerprintAuthenticator mfaService, IdentityServiceApi identityService, FeatureFlags featureFlags, AccessibilityManager2 accessibilityManager) {
        super(authService, sessionManager, contentService, viewModelFactory, serviceApi, keyValueStore, gson, errorHandler, identityService, accessibilityManager);
        this.registrationRepository = authService;
        // viewModelFactory and errorHandler are inherited fields; they are assigned again after
        // super so this class's rule checks read the RulesManager passed here.
        this.viewModelFactory = viewModelFactory;
        this.contentService2 = contentService;
        this.errorHandler = errorHandler;
        this.keyValueStore30 = keyValueStore;
        this.authenticationService = ngaLoginService;
        this.obdeVikService = obdeVikService;
        this.mfaService = mfaService;
        this.featureFlags2 = featureFlags;
        this.identityService = identityService;

        this.sessionManager20 = sessionManager;
        setFingerprintChecker(mfaService);
        setKeyValueStore(keyValueStore);
        setSessionManager(sessionManager20);
        setAuthState(identityService);
        setOnboardingState(authService);
        setRemoteConfig(viewModelFactory);

        initNgaIfNeeded();
        // The content fetch starts before the two activation flags are read below, so the section
        // choice in onNext uses whatever values the flags and isPaired hold when the content
        // arrives.
        loadPrelogin();
        // blockingGet waits for the store on the calling thread; the default "false" makes a
        // missing key read as false, and equals is case-sensitive, so only the exact text "true"
        // sets the flag.
        isFromMasActivation = ((String) this.keyValueStore30.retrieveString("isFromMASCardActivation", "false").blockingGet()).equals("true");
        isFromAddCvvActivation = ((String) this.keyValueStore30.retrieveString("isFromAddCvvCardActivation", "false").blockingGet()).equals("true");
        
    }

    /**
     * Read in loadPrelogin alongside isFromMasActivation; either one being true selects the MAS
     * sections.
     */
    private boolean isFromAddCvvActivation;

    /**
     * Maps identity failures to three outcomes: a UserCanceled code posts true on userCancelEvent,
     * any other IdentityServiceError goes to errorLiveData, and any other throwable sets
     * errorLiveData to null, so observers get an event without detail.
     */
    private void onIdentityError(Throwable th) {

        if (th instanceof IdentityServiceError) {
            IdentityServiceError error = (IdentityServiceError) th;
            ObdeVikErrorCode code = error.getErrorCode();
            if (code == ObdeVikErrorCode.UserCanceled) {
                userCancelEvent.postValue(true);
            } else {
                errorLiveData.setValue((IdentityServiceError) th);
            }
        } else {
            errorLiveData.setValue(null);
        }
    }

    /**
     * Example: on the card activation flow with isPaired false and both the sign-up and username
     * rules on, any response goes to successResponse. Otherwise, with feature four on, cvvChoice
     * "Yes" and an empty user name, it also goes to successResponse. Every other response goes to
     * registrationResponse. A non-null wrapper with null data posts nothing at all.
     */
    private void onRegistrationResult(ApiResponseWrapper result) throws Throwable {
        Logger2.debug("NGA Card Auth - Result success--");
        if (result != null) {
            if (result.getResponseData() != null) {
                // Runs before any routing, so the password status is stored for every response
                // with data, whichever event is posted.
                storePasswordStatus((NGAUserRegistrationResponse) result.getResponseData());
                // isNewUserFlow is simply !isPaired, so a paired user never takes this branch.
                if(identityService.isCardActivationFlow() && isNewUserFlow() && isSignUpEnabled() && isUsernameRequired()){
                    successResponse.setValue((NGAUserRegistrationResponse) result.getResponseData());
                    return;
                } else
                if(featureFlags2.isFeatureFourEnabled() && cvvChoice.get()!=null && cvvChoice.get().equalsIgnoreCase("Yes") && TextUtils.isEmpty(((NGAUserRegistrationResponse) result.getResponseData()).getUserName())) {
                        successResponse.setValue((NGAUserRegistrationResponse) result.getResponseData());
                } else {
                    registrationResponse.setValue((NGAUserRegistrationResponse) result.getResponseData());
                }


            }
        } else {
            registrationResponse.setValue(null);
        }
    }

    /**
     * Only an ApplicationException whose proxy JSON carries a "code" member gives a filled error;
     * every other failure, including one without that JSON, posts null on errorCode. The local
     * variable shares its name with the ngaErrorCode field but is posted on errorCode.
     */
    private void onRegistrationError(Throwable th) throws Throwable {
        Logger2.error("NGA Card Auth -  Error exception--" + th.getMessage());
        NGAErrorCode ngaErrorCode = new NGAErrorCode();
        if (th instanceof ApplicationException) {
            ApplicationException applicationException = (ApplicationException) th;
            JsonObject errorJson = applicationException.getProxyErrorJson();
            String statusCode = applicationException.getCode();
            if (errorJson != null && errorJson.has("code")) {
                ngaErrorCode.setScreenName("CardAuth");
                ngaErrorCode.setStatusCode(statusCode);
                // getAsString reads the "code" value as text; the HTTP-style status comes
                // separately from getCode.
                ngaErrorCode.setError(errorJson.get("code").getAsString());
                ngaErrorCode.setPositiveAction("close");
                errorCode.setValue(ngaErrorCode);
            } else {
                errorCode.setValue(null);
            }
        } else {
            errorCode.setValue(null);
        }
    }

    /**
     * Third callback of enrollNgaUser: it ends the loading state before telling the screen through
     * mfaClosed, so the spinner does not outlive the closed MFA step.
     */
    private void onMfaClosed() throws Throwable {
        setIsLoading(false);
        Logger2.error("NGA Card Auth -  Error mfa closed");
        mfaClosed.setValue(true);
    }

    /**
     * A non-empty result is posted and then continueAfterBind ends loading; a null response or
     * empty result posts null and leaves the loading state as it was.
     */
    private void onBindResult(AuthResponse authResponse) throws Throwable {
        if (authResponse != null && !TextUtils.isEmpty(authResponse.getResult())) {
            bindResultLiveData.setValue(authResponse.getResult());
            continueAfterBind();
        } else {
            bindResultLiveData.setValue(null);
        }
    }

    /**
     * Same posting rule as onBindResult but without ending the loading state, since the
     * authentication path has no follow-up step.
     */
    private void onAuthResult(AuthResponse authResponse) throws Throwable {
        if (authResponse != null && !TextUtils.isEmpty(authResponse.getResult())) {
            bindResultLiveData.setValue(authResponse.getResult());
        } else {
            bindResultLiveData.setValue(null);
        }
    }

    /**
     * Stores the status of the user password when it is the first
     * enrolled authentication method of the response.
     */
    private void storePasswordStatus(NGAUserRegistrationResponse ngaUserRegistrationResponse) {
        // Only the first list element is checked. Example: a list starting with an entry of type
        // "USER_PASSWORD" stores that entry's status under "user_password", while a list whose
        // first entry is another type stores nothing. A null type throws, and the catch below only
        // logs it.
        try {
            if (ngaUserRegistrationResponse != null && ngaUserRegistrationResponse.getEnrolledAuthList() != null) {
                List<FlashEnrolledAuthenticationMethods> enrolledAuthenticationMethodsList = ngaUserRegistrationResponse.getEnrolledAuthList();
                if (enrolledAuthenticationMethodsList != null && !enrolledAuthenticationMethodsList.isEmpty() &&
                        enrolledAuthenticationMethodsList.get(0).getAuthenticationType()
                                .equalsIgnoreCase("user_password")) {

                    keyValueStore.storeItem("user_password",
                            enrolledAuthenticationMethodsList.get(0).getAuthenticationTypeStatus());
                }
            }
        } catch (Exception e) {
            Logger2.debug("exception while fetching pld status");
        }
    }

    /**
     * Note the argument order: output pattern before input pattern. Null or empty input, or text
     * that does not parse, gives ""; a parse failure also prints its stack trace. Both formats use
     * the default locale, and DateFormat.parse may stop before the end of the text.
     */
    public String formatDate(String washDate,String outputPattern, String inputPattern) {

        if(!TextUtils.isEmpty(washDate)) {
            DateFormat inputFormat = new SimpleDateFormat(inputPattern);
            DateFormat outputFormat = new SimpleDateFormat(outputPattern);
            Date date = null;
            try {
                date = inputFormat.parse(washDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Reached with null only when the parse above threw; returning "" keeps format from
            // receiving null.
            if (date == null) {
                return "";
            }
            return outputFormat.format(date);
        } else
            return "";
    }

    /**
     * The three lambdas route success, failure and MFA close to their handlers; since those
     * handlers declare Throwable, the callback interfaces must allow it. Nothing here turns
     * loading on.
     */
    public void registerUser(NGAUserRegistrationRequest request) {

        registrationRepository.enrollNgaUser(request, result-> {
                    onRegistrationResult(result);
                },
                error -> {
                    onRegistrationError(error);
                },
                () -> {
                    onMfaClosed();
                });
    }

    public LiveEvent<NGAUserRegistrationResponse> getSuccessResponse() {
        return successResponse;
    }

    public LiveEvent<Boolean> getMfaClosed() {
        return mfaClosed;
    }

    public LiveEvent<RegistrationLabels> getRegistrationLabels() {
        return registrationLabels;
    }

    public LiveEvent<ValidationErrors> getValidationErrors() {
        return validationErrors;
    }

    public LiveEvent<NGAErrorCode> getErrorCode() {
        return errorCode;
    }

    public LiveEvent<NGAErrorCode> getNgaErrorCode() {
        return ngaErrorCode;
    }

    public RulesManager getRulesManager() {
        return viewModelFactory;
    }

    public boolean isBiometricSupported() {
        return identityService.isBiometricSupported();
    }

    public boolean isBiometricFeatureEnabled() {
        // Both biometric rule checks look up a named feature rule in the RulesManager held in
        // viewModelFactory.
        return RuleUtils.isFeatureRuleEnable("isBiometricFeatureEnabled", viewModelFactory);
    }

    public boolean isBiometricAllowed() {
        return RuleUtils.isFeatureRuleEnable("isBiometricAllowed", viewModelFactory);
    }

    public boolean hasEnrolledBiometrics() {
        return identityService.isBiometricEnrolled();
    }

    public LiveEvent<NGAUserRegistrationResponse> getRegistrationResponse() {
        return registrationResponse;
    }

    /**
     * Example: ("Userregistration_205", "Btn_userregistration_205_Continue") returns the stored
     * text once loadPrelogin has filled the map; an unknown section or key, or a null section map,
     * returns the missing-content constant instead of null.
     */
    public String getContentText(String str, String str2) {
        if (contentMap2 == null || !contentMap2.containsKey(str)) {
            return Constants.UiStringConstants.missingContent;
        }
        if (contentMap2.get(str) == null || !contentMap2.get(str).containsKey(str2)) {
            return Constants.UiStringConstants.missingContent;
        }
        return contentMap2.get(str).get(str2);
    }

    /**
     * The section names below are top-level members of the fetched document; the fetch's checked
     * exceptions are caught at the bottom and printed.
     */
    public void loadPrelogin() {
        final String WEBSITE_PRELOGIN = "prelogin";
        final String CONTENT = "content";
        final String USER_REG = "Userregistration_205";
        final String USER_REG_MAS = "UserregistrationMAS_205";
        final String USER_RESET = "UserReset_205";
        final String USER_REG_ERROR = "Userregistration_900";
        final String USER_REG_MAS_ERROR = "UserregistrationMAS_900";

        try {
            contentService2.fetchJson(WEBSITE_PRELOGIN).subscribe(new DisposableObserver<JSONObject>() {
                @Override
                public void onComplete() {
                    // Completion and error both just dispose; a failed fetch posts no labels or
                    // validation errors.
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }

                @Override
                public void onNext(JSONObject jsonElement) {
                    try {
                        String desc1 = "";
                        String desc2 = "";
                        String desc3 = "";
                        String desc4 = "";
                        String cvvHeader = "";
                        String cvvPlaceHolder = "";
                        String cvvTips = "";
                        String dobHeader = "";
                        String dobPlaceHolder = "";
                        String accountHeader = "";
                        String accountPlaceHolder = "";
                        String pinHeader = "";
                        String pinPlaceHolder = "";
                        String expiryHeader = "";
                        String expiryPlaceHolder = "";
                        String continueBtnLabel = "";

                        if (jsonElement != null) {

                            // Reads the "content" member when it exists, otherwise the whole
                            // emission, so both document shapes fill contentMap2.
                            JSONObject contentDoc = jsonElement.has(CONTENT) ? jsonElement.getJSONObject(CONTENT) : jsonElement;
                            contentMap2.putAll(CommonBaseViewModel.toNestedMap(contentDoc));

                            JSONObject registrationJSONObject = null;

                            // Section choice: paired users always get the reset section; otherwise
                            // the MAS section is used when either activation flag is set, and the
                            // plain one when neither is. getJSONObject throws if the section is
                            // missing, and the catch below then skips both labels and validation
                            // errors.
                            if (isFromMasActivation || isFromAddCvvActivation) {
                                if(!isPaired)
                                    registrationJSONObject = jsonElement.getJSONObject(USER_REG_MAS);
                                else
                                    registrationJSONObject = jsonElement.getJSONObject(USER_RESET);
                            }
                            else {
                                if(!isPaired)
                                    registrationJSONObject = jsonElement.getJSONObject(USER_REG);
                                else
                                    registrationJSONObject = jsonElement.getJSONObject(USER_RESET);
                            }

                            // isNull is true for a missing key as well as a JSON null, so every
                            // absent label becomes "". The same key names are read whichever
                            // section was chosen.
                            desc1 = registrationJSONObject.isNull("Hdr_userregistration_205_Desc1") ? "" : registrationJSONObject.getString("Hdr_userregistration_205_Desc1");
                            desc2 = registrationJSONObject.isNull("Hdr_userregistration_205_Desc2") ? "" : registrationJSONObject.getString("Hdr_userregistration_205_Desc2");
                            desc3 = registrationJSONObject.isNull("Hdr_userregistration_205_Desc3") ? "" : registrationJSONObject.getString("Hdr_userregistration_205_Desc3");
                            desc4 = registrationJSONObject.isNull("Hdr_userregistration_205_Desc4") ? "" : registrationJSONObject.getString("Hdr_userregistration_205_Desc4");
                            cvvHeader = registrationJSONObject.isNull("Hdr_userregistration_205_CVV") ? "" : registrationJSONObject.getString("Hdr_userregistration_205_CVV");
                            cvvPlaceHolder = registrationJSONObject.isNull("Lbl_userregistration_205_CVV_PlaceHolder") ? "" : registrationJSONObject.getString("Lbl_userregistration_205_CVV_PlaceHolder");
                            cvvTips = registrationJSONObject.isNull("Txt_userregistration_205_CVV_Tips") ? "" : registrationJSONObject.getString("Txt_userregistration_205_CVV_Tips");
                            dobHeader = registrationJSONObject.isNull("Hdr_userregistration_205_DOB") ? "" : registrationJSONObject.getString("Hdr_userregistration_205_DOB");
                            dobPlaceHolder = registrationJSONObject.isNull("Lbl_userregistration_205_DOB_PlaceHolder") ? "" : registrationJSONObject.getString("Lbl_userregistration_205_DOB_PlaceHolder");
                            continueBtnLabel = registrationJSONObject.isNull("Btn_userregistration_205_Continue") ? "" : registrationJSONObject.getString("Btn_userregistration_205_Continue");
                            accountHeader = registrationJSONObject.isNull("Hdr_userregistration_205_AccountNumber") ? "" : registrationJSONObject.getString("Hdr_userregistration_205_AccountNumber");
                            accountPlaceHolder = registrationJSONObject.isNull("Lbl_userregistration_205_AccountNumber_PlaceHolder") ? "" : registrationJSONObject.getString("Lbl_userregistration_205_AccountNumber_PlaceHolder");
                            pinHeader = registrationJSONObject.isNull("Hdr_userregistration_205_PIN") ? "" : registrationJSONObject.getString("Hdr_userregistration_205_PIN");
                            pinPlaceHolder = registrationJSONObject.isNull("Lbl_userregistration_205_PIN_PlaceHolder") ? "" : registrationJSONObject.getString("Lbl_userregistration_205_PIN_PlaceHolder");
                            expiryHeader = registrationJSONObject.isNull("Hdr_userregistration_205_Expiry") ? "" : registrationJSONObject.getString("Hdr_userregistration_205_Expiry");
                            expiryPlaceHolder = registrationJSONObject.isNull("Lbl_userregistration_205_Expiry_PlaceHolder") ? "" : registrationJSONObject.getString("Lbl_userregistration_205_Expiry_PlaceHolder");

                            registrationLabels.setValue(new RegistrationLabels(desc1, desc2, desc3, desc4, cvvHeader, cvvPlaceHolder, cvvTips,
                                    dobHeader, dobPlaceHolder, accountHeader, accountPlaceHolder, pinHeader, pinPlaceHolder,
                                    expiryHeader, expiryPlaceHolder, continueBtnLabel));
                        }

                        // This lookup sits outside the null check above; on a null emission it
                        // throws NullPointerException, which the first catch logs.
                        JSONObject errorJSONObject = null;
                        if (isFromMasActivation || isFromAddCvvActivation) {
                            errorJSONObject = jsonElement.getJSONObject(USER_REG_MAS_ERROR);
                        }
                        else {
                            errorJSONObject = jsonElement.getJSONObject(USER_REG_ERROR);
                        }

                        if (errorJSONObject != null) {
                            String cvvError = "";
                            String dobError = "";
                            String accountError = "";
                            String pinError = "";
                            String expiryError = "";

                            // Each message falls back to "" when its key is absent, so the screen
                            // receives a ValidationErrors object even when the section lacks some
                            // keys.
                            cvvError = errorJSONObject.isNull("Errcode_minlengthcvv") ? "" : errorJSONObject.getString("Errcode_minlengthcvv");
                            dobError = errorJSONObject.isNull("Errcode_minlengthdob") ? "" : errorJSONObject.getString("Errcode_minlengthdob");
                            accountError = errorJSONObject.isNull("Errcode_minlengthaccno") ? "" : errorJSONObject.getString("Errcode_minlengthaccno");
                            pinError = errorJSONObject.isNull("Errcode_minlengthpin") ? "" : errorJSONObject.getString("Errcode_minlengthpin");
                            expiryError = errorJSONObject.isNull("Errcode_minlengthexpdate") ? "" : errorJSONObject.getString("Errcode_minlengthexpdate");

                            validationErrors.setValue(new ValidationErrors(cvvError, dobError, accountError, pinError, expiryError));
                        }

                    } catch (NullPointerException ex) {
                        // NullPointerException, JSONException and any other exception are only
                        // logged; dispose below still runs in every case.
                        Logger2.error("Null Pointer Exeption: " + ex.getMessage());
                    } catch (JSONException ex) {
                        Logger2.error("Json Exeption: " + ex.getMessage());
                    } catch (Exception ex) {
                        Logger2.error("Exception: " + ex.getMessage());
                    }

                    // Disposing after the first emission means at most one emission is handled per
                    // loadPrelogin call.
                    dispose();
                }
            });
        } catch (JSONException | CitiContentException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does not reload content; the labels change only when content arrives after this call, or
     * when loadPrelogin runs again.
     */
    public void setPaired(boolean paired) {
        this.isPaired = paired;
    }

    /** A new registration, not the reset of a paired user (see setPaired). */
    public boolean isNewUserFlow() {
        return !isPaired;
    }

    public boolean isSignUpEnabled() {
        return RuleUtils.isFeatureRuleEnable("isSignUpEnabled", viewModelFactory);
    }

    public boolean isUsernameRequired() {
        return RuleUtils.isFeatureRuleEnable("isUsernameRequired", viewModelFactory);
    }

    /** The device is bound: the loading state of the enrolment ends, the sheet navigates on the posted result. */
    private void continueAfterBind() {
        setIsLoading(false);
    }

    /**
     * An inner class, so each instance keeps a reference to this view model. Absent labels hold
     * "", never null, when built by loadPrelogin.
     */
    public class RegistrationLabels {

        public String desc1;
        public String desc2;
        public String desc3;
        public String desc4;
        public String cvvHeader;
        public String cvvPlaceholder;
        public String cvvTips;
        public String dobHeader;
        public String dobPlaceholder;
        public String accountHeader;
        public String accountPlaceholder;
        public String pinHeader;
        public String pinPlaceholder;
        public String expiryHeader;
        public String expiryPlaceholder;
        public String continueLabel;

        /**
         * All sixteen parameters are Strings taken by position, so swapping two arguments still
         * compiles; keep the order in step with the call in loadPrelogin.
         */
        public RegistrationLabels(String desc1, String desc2, String desc3, String desc4, String cvvHeader, String cvvPlaceholder,
                                  String cvvTips, String dobHeader, String dobPlaceholder, String accountHeader, String accountPlaceholder,
                                  String pinHeader, String pinPlaceholder, String expiryHeader, String expiryPlaceholder, String continueLabel) {
            this.desc1 = desc1;
            this.desc2 = desc2;
            this.desc3 = desc3;
            this.desc4 = desc4;
            this.cvvHeader = cvvHeader;
            this.cvvPlaceholder = cvvPlaceholder;
            this.cvvTips = cvvTips;
            this.dobHeader = dobHeader;
            this.dobPlaceholder = dobPlaceholder;
            this.accountHeader = accountHeader;
            this.accountPlaceholder = accountPlaceholder;
            this.pinHeader = pinHeader;
            this.pinPlaceholder = pinPlaceholder;
            this.expiryHeader = expiryHeader;
            this.expiryPlaceholder = expiryPlaceholder;
            this.continueLabel = continueLabel;
        }
    }

    /**
     * Built only by loadPrelogin, with "" for each missing message.
     */
    public class ValidationErrors {

        public String cvvError;
        public String dobError;
        public String accountError;
        public String pinError;
        public String expiryError;

        public ValidationErrors(String cvvError, String dobError, String accountError, String pinError, String expiryError) {
            this.cvvError = cvvError;
            this.dobError = dobError;
            this.accountError = accountError;
            this.pinError = pinError;
            this.expiryError = expiryError;
        }
    }

    public void startFingerprintEnroll() {
        // On the Oblavo flow enrolment is forced and the policy is switched. The subscription
        // joins the composite disposable and is observed on the main thread.
        EnrollRequest enrollRequest = new EnrollRequest("", Modality.FINGERPRINT, "FED_ENROLL", getControlFlowId());
        if (identityService.isOblavoFlow()) {
            enrollRequest.setReady(true);
            enrollRequest.setFlowType("OBLAVO_REG");
        }
        try {
            // Exceptions thrown while building the chain are only logged. Stream results go to
            // onBindResult, which ends loading on success, and stream errors go to
            // onIdentityError.
            getCompositeDisposable().add(identityService.enroll(enrollRequest)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(
                            this::onBindResult,
                            this::onIdentityError
                    )
            );
        } catch (Exception ex) {
            Logger2.error("transmitBind exception" + ex.getMessage());
        }

    }

    public void startAuthentication() {
        // Clears identity state first and always forces the consent request, while enrolment is
        // forced only on the Oblavo flow.
        identityService.clearAll().subscribe();
        EnrollmentConsentRequest enrollmentConsentRequest = new EnrollmentConsentRequest("", Modality.FINGERPRINT, "FED_ENROLL", getControlFlowId());
        enrollmentConsentRequest.setReady(true);
        try {
            // Success goes to onAuthResult, which posts the result but leaves the loading state
            // unchanged.
            getCompositeDisposable().add(identityService.bindDevice(enrollmentConsentRequest)
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(
                            this::onAuthResult,
                            this::onIdentityError
                    )
            );
        } catch (Exception ex) {
            Logger2.error("transmit Authentication exception" + ex.getMessage());
        }

    }

    /**
     * Returns false when no RulesManager is set, so the add-CVV path stays off without rules.
     */
    public boolean isAddCvvEnabled() {
        if(viewModelFactory!=null) {
            return RuleUtils.isFeatureRuleEnable("isAddCVVForPreloginCardActivationEnabled", viewModelFactory);
        }
        return false;
    }

    /**
     * Only the character at end minus one is tested, and an empty return drops the whole inserted
     * range. Example: with valid "0123456789", typing "7" is kept, while pasting "1a" tests "a"
     * and drops both characters.
     */
    public InputFilter[] createCvvFilters(String valid, int maxLength) {
        // Rejects the last typed character when it is not one of the valid characters
        InputFilter cvvSpecialCharacterFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (!TextUtils.isEmpty(source)) {
                    String c = source.toString().substring(end - 1, end);
                    if (!valid.contains(c + "")) {
                        return "";
                    }
                }
                return null;
            }
        };
        // Android applies the filters in array order, so the length limit runs before the
        // character check.
        return new InputFilter[]{new InputFilter.LengthFilter(maxLength), cvvSpecialCharacterFilter};
    }


    /**
     * A null or empty id stores nothing, so any earlier "PairedUserId" value remains.
     */
    public void storePairedUserId(String userId) {
        if(!TextUtils.isEmpty(userId))
            keyValueStore30.storeItem("PairedUserId",userId);
    }
}
