/*
 * Backs the login and onboarding screens. It reads and writes flags in a key-value store (app
 * version, terms, intro screen, language, paired user, migration markers) and republishes them
 * through LiveEvent fields that screens observe. Storing a paired user id sets off per-user
 * resets: the onboarding flag, fingerprint de-enrolment, auto-auth and QR data cleanup, and the
 * multi-user list kept under "MultiUserIdList" as a "customerSummary" array of key and
 * customer-type entries. NGA setup runs through initNga and initNgaIfNeeded and reports on
 * initCompleted, initResponse and ngaInitStatus. Password reset, credential regex checks and Adobe
 * offer prefetch turn remote success or error JSON into LiveEvent values.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import app.identity.IdentityServiceApi;

import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;
import dagger.Lazy;
import app.logging2.Logger2;
import app.profile.UserProfileManager;
import app.billing.PushMessageDb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.adobe.marketing.mobile.Target;
import com.adobe.marketing.mobile.TargetParameters;
import com.adobe.marketing.mobile.TargetPrefetch;
import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.content.utils.ContentConstant;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.pt3.BuildConfig;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashPasswordReg;
import com.renvetro.mobile.pt3.starter.authentication.data.model.MigrationResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PartnerAuthFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.QRScanAuthenticateFragment;
import com.renvetro.mobile.pt3.starter.common.model.GenericErrorContent;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.QRScanLoginDBHelper;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Base ViewModel for the login screens: paired user, migration, language, NGA init and password reset state.
 */
public class LoginBaseViewModel extends LoginOnboardViewModel {

    /**
     * Receives the stored version code from fetchAppVersion, which passes -1 as the fallback, so
     * -1 arrives when no version was ever stored.
     */
    public LiveEvent<Integer> appVersion = new LiveEvent<Integer>();
    /**
     * Carries the stored pre-login terms value; fetchPreLoginTermsAgreed passes 0 as its fallback.
     */
    public LiveEvent<Integer> preLoginTermsAgreed = new LiveEvent<>();
    /**
     * Built by parseDefaultErrorContent from the default title, message and button labels; null
     * until that method has run over non-empty content.
     */
    private GenericErrorContent errorContent;
    /**
     * Holds the paired id read just before a new one is written, so storePairedUserId can compare
     * old against new for its per-user resets.
     */
    private String pairedUserId;
    /**
     * Replaced by a new helper on every fingerprint token call, so it only ever refers to the
     * helper used last.
     */
    private FingerprintDBHelper fingerprintDBHelper;
    /**
     * Fed by fetchIntroScreenShown, which passes 1 as the fallback when nothing is stored.
     */
    public LiveEvent<Integer> introScreenShown = new LiveEvent<>();
    public LiveEvent<LanguageSelection.SupportedLanguages> selectedLanguage = new LiveEvent<>();
    /**
     * Set by onLoginResponse to the result of the multi-user card onboarding check.
     */
    private LiveEvent<Boolean> multiUserLoaded = new LiveEvent<>();
    /**
     * Posted true by onInitSuccess; an init failure leaves it untouched.
     */
    private LiveEvent<Boolean> initCompleted = new LiveEvent<>();
    /**
     * Set with the init result by onInitSuccess, right after initCompleted is posted.
     */
    private LiveEvent<InitResponse> initResponse = new LiveEvent<>();
    /**
     * Takes only the strings "success" or "failure" from initNgaIfNeeded and its callbacks.
     */
    private LiveEvent<String> ngaInitStatus = new LiveEvent<>();
    /**
     * Gets the error code from getErrorMessage3, or an empty string when the reset response lacks
     * the success flag.
     */
    private final LiveEvent<String> flashResetError = new LiveEvent<>();
    /**
     * Set true when the MFA step of the password reset is closed.
     */
    private final LiveEvent<Boolean> flashMfaClosed = new LiveEvent<>();
    /**
     * Gets the response data of a reset whose wrapper reports success.
     */
    private final LiveEvent<FlashGeneralResponse> flashResetResponse = new LiveEvent<>();
    /**
     * Published by fetchPairedUserId; storing a new id does not update it.
     */
    public LiveEvent<String> pairedUserIdLive = new LiveEvent<>();
    /**
     * Carries the "isFPMigration" string, "false" when nothing is stored.
     */
    public LiveEvent<String> fingerprintMigration = new LiveEvent<>();
    public LiveEvent<String> migrationFlag = new LiveEvent<>();
    /**
     * Filled by fetchMigrationUserIds with the stored list split into separate ids.
     */
    public LiveEvent<List<String>> migrationUserIds = new LiveEvent<>();
    /**
     * -1 means the onboarding value has not been delivered yet; storePairedUserIdAndCheck fills it
     * from storage, and storePairedUserId reads -1 as 0.
     */
    private int onboardingLoadedFlag = -1;
    /**
     * Built by parseSignon212Content; stays null if that content never had a non-empty
     * "Signon_212" object.
     */
    private GenericErrorContent signon212ErrorContent;
    /**
     * Carries the "isCoreMigration" string from fetchCoreMigration, "false" by fallback.
     */
    public LiveEvent<String> coreMigration = new LiveEvent<>();

    /**
     * Set by onRegexResponse with the validation rules or null; the rules are then used by
     * getPasswordValidationMessage, getUserIdValidationMessage and getFlashPasswordRegs.
     */
    public LiveEvent<NGARegexValidationResponse> regexValidation = new LiveEvent<>();
    /**
     * Receives a filled NGAErrorCode or null from onNgaErrorCodeFailure.
     */
    public LiveEvent<NGAErrorCode> ngaError = new LiveEvent<>();
    /**
     * Receives each raw content string from fetchAdobeOffers.
     */
    public LiveEvent<String> contentRefreshed = new LiveEvent<>();

    /**
     * Reads the three default labels from the inherited error content JSON; a key that is missing
     * or JSON null becomes an empty string, so a partial object still yields content. Nothing
     * changes when the content is null or has no keys, and a JSONException from getString is only
     * printed, leaving any earlier errorContent in place.
     */
    public void parseDefaultErrorContent() {
        try {
            if (getErrorContent() != null && getErrorContent().length() > 0) {
                String title = getErrorContent().isNull("Title_Default") ? "" : getErrorContent().getString("Title_Default");
                String body = getErrorContent().isNull("Msg_Default") ? "" : getErrorContent().getString("Msg_Default");
                String positiveText = getErrorContent().isNull("Txtok_Default") ? "" : getErrorContent().getString("Txtok_Default");
                setErrorContent(new GenericErrorContent(title, body, positiveText));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Parse the Signon_212 error content
     *
     * @param content - content containing the Signon_212 labels
     */
    public void parseSignon212Content(JSONObject content) {
        // The content argument must not be null. optJSONObject gives null when "Signon_212" is
        // absent or not an object; the block is then skipped and any earlier signon212ErrorContent
        // stays. Each label falls back to an empty string when its key is missing.
        if (content.optJSONObject("Signon_212") != null && content.optJSONObject("Signon_212").length() > 0) {
            JSONObject signon212 = content.optJSONObject("Signon_212");
            String title = signon212.has("Hdr_signon212_Login_attempt") ? signon212.optString("Hdr_signon212_Login_attempt")
                    : "";
            String body = signon212.has("Lbl_signon212_Description") ? signon212.optString("Lbl_signon212_Description") : "";
            String positiveText = signon212.has("Lbl_Signon212_Okay") ? signon212.optString("Lbl_Signon212_Okay") : "";
            signon212ErrorContent = new GenericErrorContent(title, body, positiveText);
        }
    }

    public GenericErrorContent getSignon212ErrorContent() {
        return signon212ErrorContent;
    }

    /**
     * Checks the "postponePermissionInPrelogin" flag in the "services" group through isEnabled.
     */
    private boolean isPostponePermissionInprelogin() {
        return rulesManager.isEnabled("services", "postponePermissionInPrelogin");
    }

    /**
     * Casts the value returned for the "prelogin" group to boolean. A NullPointerException, which
     * unboxing a null value raises, is logged and turns into false.
     */
    private boolean isPostponePermissionInPreLogin() {
        try {
            return (boolean) rulesManager.s("prelogin", "postponePermissionInPreLogin");
        } catch (NullPointerException npe) {
            Logger2.error(npe.getMessage());
            return false;
        }
    }

    /**
     * True only when both the prelogin and the services flags hold; the prelogin check runs first,
     * so isEnabled is not called when it gives false.
     */
    public boolean isPostponePermissionEnabled() {
        return isPostponePermissionInPreLogin() && isPostponePermissionInprelogin();
    }

    /**
     * Only keeps the holder in identityServiceApi, which isNgaSupported, initNga and onInitSuccess
     * later read to decide whether NGA steps run.
     */
    @Override
    public void setAuthState(IdentityServiceApi authStateHolder) {
        identityServiceApi = authStateHolder;
    }

    /**
     * Get error content
     *
     * @return - error content
     */
    public GenericErrorContent getGenericErrorContent() {
        return errorContent;
    }

    /**
     * Set error content
     *
     * @param errorContent - error content
     */
    private void setErrorContent(GenericErrorContent errorContent) {
        this.errorContent = errorContent;
    }

    /**
     * Fetch app version
     */
    public void fetchAppVersion() {
        // Passes -1 as the fallback, so appVersion emits -1 when nothing is stored. A retrieval
        // error is only logged, and appVersion then emits nothing.
        getCompositeDisposable().add(keyValueStore.retrieveInteger("AppVersion", -1)
                .subscribe(productFlavour -> onAppVersionRetrieved(productFlavour),
                        throwable -> logAppVersionRetrieveError(throwable)));
    }

    /**
     * Store app version
     */
    public void storeAppVersion(int versionCode) {
        // Writes the string "true" under "IsAppUpdated" next to the new version code.
        keyValueStore.storeItem("IsAppUpdated", String.valueOf(true));
        // The version write result is dropped; a failure is only logged.
        getCompositeDisposable().add(keyValueStore.storeItem("AppVersion", versionCode)
                .subscribe(value -> ignoreStoreResult(value),
                        throwable -> logAppVersionStoreError(throwable)));
    }

    /**
     * Loads the NGA credential regex rules. The loading flag goes on at subscribe and off when the
     * stream ends either way. Success goes to onRegexResponse and an error to
     * onNgaErrorCodeFailure; the subscription is held in the composite disposable.
     */
    public void fetchRegexValidations() {
        getCompositeDisposable().add(
                authService
                        .getNgaRegexValidation()
                        .doOnSubscribe(disposable -> showLoading(disposable))
                        .doOnTerminate(() -> hideLoading())
                        .observeOn(SchedulerProvider.f()).subscribeOn(SchedulerProvider.d())
                        .subscribe(regexValidationResponseApiResponse -> {
                            onRegexResponse(regexValidationResponseApiResponse);
                        }, throwable -> {
                            onNgaErrorCodeFailure(throwable);
                        })
        );
    }

    /**
     * A null wrapper publishes null so observers still get an event; otherwise the unwrapped
     * response data is published, and it may itself be null.
     */
    private void onRegexResponse(ApiResponseWrapper<NGARegexValidationResponse> regexValidationResponseApiResponseWrapper) throws Throwable {
        if (regexValidationResponseApiResponseWrapper != null) {
            Logger2.info("REGEX API", "Success");
            regexValidation.setValue(regexValidationResponseApiResponseWrapper.getResponseData());
        } else {
            Logger2.info("REGEX API", "Failure");
            regexValidation.setValue(null);
        }
    }

    /**
     * Only an ApplicationException whose proxy error JSON has "code" yields a filled NGAErrorCode:
     * screen "CredentialValidation", status from the exception code, error from the JSON code,
     * action "close". Example: proxy JSON {"code":"E1"} with exception code "400" gives status
     * "400" and error "E1". Other ApplicationException cases publish null; any other throwable
     * type publishes nothing.
     */
    private void onNgaErrorCodeFailure(Throwable throwable) throws Throwable {
        Logger2.error(throwable.getMessage());
        NGAErrorCode ngaErrorCode = new NGAErrorCode();
        if (throwable instanceof ApplicationException) {
            ApplicationException appEx = (ApplicationException) throwable;
            JsonObject errJson = appEx.getProxyErrorJson();
            String code = appEx.getCode();
            if (errJson == null) {
                ngaError.setValue(null);
            } else {
                if (errJson.has("code")) {
                    ngaErrorCode.setScreenName("CredentialValidation");
                    ngaErrorCode.setStatusCode(code);
                    ngaErrorCode.setError(errJson.get("code").getAsString());
                    ngaErrorCode.setPositiveAction("close");
                    ngaError.setValue(ngaErrorCode);
                } else {
                    ngaError.setValue(null);
                }
            }
        }
    }

    public LiveEvent<NGAErrorCode> getNgaError() {
        return ngaError;
    }

    public LiveEvent<NGARegexValidationResponse> getRegexValidation() {
        return regexValidation;
    }

    /**
     * Get app version
     *
     * @return - app version
     */
    public LiveEvent<Integer> getAppVersion2() {
        return appVersion;
    }

    /**
     * set app version
     */
    private void setAppVersion(int versionCode) {
        appVersion.setValue(versionCode);
    }

    /**
     * Get pre-login terms agreed
     *
     * @return - pre-login terms agreed
     */
    public LiveEvent<Integer> getPreLoginTermsAgreed() {
        return preLoginTermsAgreed;
    }

    /**
     * Set pre-login terms agreed
     *
     * @param preLoginTermsAgreed - pre-login terms agreed
     */
    private void setPreLoginTermsAgreed(int preLoginTermsAgreed) {
        this.preLoginTermsAgreed.setValue(preLoginTermsAgreed);
    }

    /**
     * Fetch pre-login terms agreed
     */
    public void fetchPreLoginTermsAgreed() {
        // Passes 0 as the fallback, so preLoginTermsAgreed emits 0 when no value was stored;
        // errors are only logged.
        getCompositeDisposable().add(keyValueStore.retrieveInteger("PreLoginTermsAgreed", 0)
                .subscribe(preLoginTermsAgreed -> onPreLoginTermsRetrieved(preLoginTermsAgreed),
                        throwable -> logPreLoginTermsRetrieveError(throwable)
                )
        );
    }

    /**
     * Store pre-login terms agreed
     *
     * @param preLoginTermsAgreed - pre-login terms agreed state
     */
    public void storePreLoginTermsAgreed(int preLoginTermsAgreed) {
        // Stores the integer under "PreLoginTermsAgreed"; success is ignored and a failure only
        // logged.
        getCompositeDisposable().add(
                keyValueStore.storeItem("PreLoginTermsAgreed", preLoginTermsAgreed).subscribe(value -> ignoreStoreResult2(value),
                        throwable -> logPreLoginTermsStoreError(throwable))
        );
    }

    public LiveEvent<Integer> getIntroScreenShown() {
        return introScreenShown;
    }

    /**
     * Set intro screen shown
     *
     * @param introScreenShown - intro screen shown state
     */
    private void setIntroScreenShown(int introScreenShown) {
        this.introScreenShown.setValue(introScreenShown);
    }

    /**
     * Fetch intro screen shown
     */
    public void fetchIntroScreenShown() {
        // Passes 1 as the fallback, so introScreenShown emits 1 when nothing is stored.
        getCompositeDisposable().add(keyValueStore.retrieveInteger("IntroScreenShown", 1)
                .subscribe(introScreenShown -> onIntroScreenShownRetrieved(introScreenShown),
                        throwable -> logIntroScreenRetrieveError(throwable)
                )
        );
    }

    public LiveEvent<String> getNgaInitStatus() {
        return ngaInitStatus;
    }

    /**
     * Store intro screen shown
     *
     * @param introScreenShown - intro screen shown state
     */
    public void storeIntroScreenShown(int introScreenShown) {
        // Stores under "IntroScreenShown", the key fetchIntroScreenShown reads; success is
        // ignored.
        getCompositeDisposable().add(
                keyValueStore.storeItem("IntroScreenShown", introScreenShown).subscribe(value -> ignoreStoreResult3(value),
                        throwable -> logIntroScreenStoreError(throwable))
        );
    }

    public LiveEvent<LanguageSelection.SupportedLanguages> getSelectedLanguage() {
        return selectedLanguage;
    }

    /**
     * Builds one prefetch request per mbox id that AdobeUtils finds in the offer content, each
     * with a "language" profile parameter set to title, and sends all of them in one
     * Target.prefetchContent call. Null content skips the call. If no mbox id is found, the call
     * still goes out with an empty list.
     */
    private void prefetchAdobeContent(String title, JSONObject content) {
        if (content != null) {

            List<TargetPrefetch> prefetchRequests = new ArrayList<>();
            for (String mboxId : AdobeUtils.getMboxID(content)) {
                Map<String, String> profileParameters = new HashMap<>();
                profileParameters.put("language", title);
                Map<String, String> mboxParameters = new HashMap<>();
                mboxParameters.put("", "");
                final TargetParameters targetParameters = new TargetParameters.Builder().g(profileParameters)
                        .i(mboxParameters)
                        .build();
                TargetPrefetch prefetchRequest = new TargetPrefetch(mboxId, targetParameters);
                prefetchRequests.add(prefetchRequest);
            }
            Logger2.debug("Adobe Target Triggering adobe prefetch call with " + title);
            // No extra shared TargetParameters are passed; the callback only logs and reports
            // timing data.
            Target.prefetchContent(prefetchRequests,
                    null, jsonObject -> onAdobePrefetchResponse(jsonObject));
        }
    }

    /**
     * Logs the callback string, then builds a report map: message "200:success" when the string is
     * null and "Failure from Adobe" otherwise, with page name "Prefetch", wrapped in a BusEvent
     * keyed "adobe_prefetch_perf".
     */
    private static void onAdobePrefetchResponse(String jsonObject) {
        Logger2.info("Adobe Target : Adobe response\n" + jsonObject);
        Map<String, Object> adobePrefetchPERF = new HashMap<>();
        adobePrefetchPERF.put("message", TextUtils.equals(null, jsonObject) ? "200:success" : "Failure from Adobe");
        adobePrefetchPERF.put("pageName", "Prefetch");
        EventBus.a().c(new BusEvent("adobe_prefetch_perf", 123772, adobePrefetchPERF));
    }

    /**
     * Clear language selected
     */
    public void clearLanguageSelected() {
        // After this delete, fetchLanguageSelection falls back to an empty string and
        // selectedLanguage then emits null.
        keyValueStore.deleteItem("islanguageSelected");
    }

    /**
     * Turns the "languageSelection" rule value into a string and parses it with Gson. Any
     * exception, such as a null value failing on toString or malformed JSON, returns null.
     */
    public LanguageSelection getSavedLanguageSelection() {
        try {
            String languageStr = rulesManager.v("languageSelection",null).toString();
            LanguageSelection languageSelection = gson.fromJson(languageStr,
                    LanguageSelection.class);
            return languageSelection;
        } catch (Exception e) {
            return null;
        }
    }

    public void fetchLanguageSelection() {
        // The empty fallback reaches setSelectedLanguage, where Gson gives null for it.
        getCompositeDisposable().add(keyValueStore.retrieveString("islanguageSelected", "")
                .subscribe(selectedLanguage -> onSelectedLanguageRetrieved(selectedLanguage),
                        throwable -> logSelectedLanguageRetrieveError(throwable)
                )
        );
    }

    /**
     * Blocks the calling thread until the store returns the list JSON, with a new empty JSONObject
     * as the fallback. The multi-user helpers below read it again on each call, and some of them
     * twice, so every read blocks on its own.
     */
    private JSONObject getMultiUserIdList() {
        return (JSONObject) keyValueStore.retrieveJSONObject("MultiUserIdList", new JSONObject()).blockingGet();
    }

    /**
     * @param userId
     * @return true if userId alraeady present in list
     */
    private boolean isUserIdAvailable(String[] userId) {
        // True as soon as any stored entry's key contains any of the given ids as a substring.
        // Example: a stored key "user12" with ids ["user1"] gives true. A missing
        // "customerSummary" array or entry key throws JSONException, which is logged and gives
        // false.
        try {
            // The list is read once for this null test and again for use.
            if (getMultiUserIdList() != null) {
                JSONObject multiUseridList = getMultiUserIdList();
                if (multiUseridList != null) {
                    JSONArray customerSummary = multiUseridList.getJSONArray("customerSummary");
                    for (int index = 0; index < customerSummary.length(); index++) {
                        for (String value : userId) {
                            JSONObject customersum = customerSummary.getJSONObject(index);
                            if (customersum != null && customersum.getString("multiUserAvailableKey").contains(value)) {
                                return true;

                            }
                        }

                    }
                }
            }
        } catch (JSONException jsonException) {
            Logger2.error("isUserIdAvaiable", jsonException.getMessage());

        }
        return false;
    }

    /**
     * Its effect is on the stored flag: each entry whose customerType is "CO" makes it write
     * "true" under "COOnboardingLoaded", which isCoOnboardingLoaded then reads. A list without
     * "customerSummary" is logged and skipped.
     */
    private boolean isCardOnlyAvailableInMultiUserList(String customerType, String userId) {
        JSONObject multiUseridList = getMultiUserIdList();
        if (multiUseridList != null) {
            try {
                JSONArray customerSummary = multiUseridList.getJSONArray("customerSummary");
                for (int index = 0; index < customerSummary.length(); index++) {
                    JSONObject customerObject = customerSummary.getJSONObject(index);
                    if (customerObject.has("customerType")) {
                        if (customerObject.getString("customerType").equals("CO")) {
                            setCoOnboardingLoaded(true);
                        }
                    }
                }


            } catch (JSONException jsonException) {
                Logger2.error("isCardOnlyAvaibaleInMultiUserList", jsonException.getMessage());

            }
        }
        return false;
    }

    /**
     * Card-only onboarding counts as complete when the CO flag reads "true" and the MRC flag does
     * not; both reads block.
     */
    public boolean isCardOnlyOnboardingComplete() {
        return isCoOnboardingLoaded() && !isMrcOnboardingLoaded();
    }

    /**
     * Blocking read in which only the exact string "true" counts; the empty fallback gives false.
     */
    public boolean isCoOnboardingLoaded() {
        String coOnboardingLoaded = (String) keyValueStore.retrieveString("COOnboardingLoaded", "").blockingGet();
        return TextUtils.equals(coOnboardingLoaded, "true");
    }

    /**
     * Same blocking "true" test as isCoOnboardingLoaded, on the "MRCOnboardingLoaded" key.
     */
    public boolean isMrcOnboardingLoaded() {
        String coOnboardingLoaded = (String) keyValueStore.retrieveString("MRCOnboardingLoaded", "").blockingGet();
        return TextUtils.equals(coOnboardingLoaded, "true");
    }

    /**
     * Stores the boolean as the string "true" or "false", the form the two readers above test for.
     */
    public void setCoOnboardingLoaded(boolean isCoOnboardingLoad) {
        keyValueStore.storeItem("COOnboardingLoaded", String.valueOf(isCoOnboardingLoad));
    }

    public void setMrcOnboardingLoaded(boolean isMrcOnboardingLoad) {
        keyValueStore.storeItem("MRCOnboardingLoaded", String.valueOf(isMrcOnboardingLoad));
    }

    /**
     * Uses exact key comparison, unlike the substring match in isUserIdAvailable. Returns true at
     * the first entry whose key differs from userId, or at userId's own entry when its
     * customerType is present but empty. Example: entries "a" then "b" with userId "b" return true
     * at "a". An entry without a key throws JSONException, which is logged and gives false.
     */
    private boolean isMRCAvailableInMultiUserList(String customerType, String userId) {
        JSONObject multiUseridList = getMultiUserIdList();
        if (multiUseridList != null) {
            try {
                JSONArray customerSummary = multiUseridList.getJSONArray("customerSummary");
                for (int index = 0; index < customerSummary.length(); index++) {
                    JSONObject customerObject = customerSummary.getJSONObject(index);
                    if (!TextUtils.equals(customerObject.getString("multiUserAvailableKey"), userId)) {
                        return true;

                    }
                    if (customerObject.has("customerType") && TextUtils.equals(customerObject.getString("multiUserAvailableKey"), userId) && TextUtils.isEmpty(customerObject.getString("customerType"))) {
                        return true;
                    }
                }
            } catch (JSONException jsonException) {
                Logger2.error("isMRCAvaibaleInMultiUserList", jsonException.getMessage());
            }
        }
        return false;
    }

    /**
     * Runs only with multi-user login on and no MRC onboarding on record. For a card-only login
     * response, onboarding is required when the CO flag is not set. Otherwise it is required when
     * isMRCAvailableInMultiUserList reports another user or an untyped entry for this one. A list
     * without "customerSummary" is logged and gives false.
     */
    private boolean isMultiUserCardOnboardingRequired(String userId, String customerType, LoginResponse loginResponse) {
        if (isMultiUserLoginEnabled()) {
            try {
                JSONObject multiUseridListObject = (JSONObject) keyValueStore.retrieveJSONObject("MultiUserIdList", new JSONObject()).blockingGet();
                JSONArray customerSummaryMultiple = multiUseridListObject.getJSONArray("customerSummary");
                // The scan writes "true" under "MRCOnboardingLoaded" for any "MRC" entry; the next
                // check then reads that flag.
                boolean isMrcUser = isMRCUserInList(customerSummaryMultiple);
                if (!isMrcUser && !isMrcOnboardingLoaded()) {
                    if (resolveCardOnly(loginResponse)) {
                        // The left call runs first, and its scan writes the CO flag that the
                        // right-hand check then reads.
                        if (!isCardOnlyAvailableInMultiUserList(customerType, userId) && !isCoOnboardingLoaded()) {
                            return true;
                        }

                    } else {
                        boolean isMrcUserAvailable = isMRCAvailableInMultiUserList(customerType, userId);
                        if (isMrcUserAvailable) {
                            return true;
                        }
                    }
                }

            } catch (JSONException jsonException) {
                Logger2.error("isMultiUserCardOnboardingCheck", jsonException.getMessage());
            }
        }
        return false;
    }

    /**
     * Writes the MRC onboarding flag for each entry typed "MRC"; a JSONException from an entry
     * that is not an object is logged and ends the scan.
     */
    private boolean isMRCUserInList(JSONArray customerSummary) {
        try {
            for (int index = 0; index < customerSummary.length(); index++) {
                JSONObject customerObject = customerSummary.getJSONObject(index);
                if (customerObject.has("customerType") && TextUtils.equals(customerObject.getString("customerType"), "MRC")) {
                    setMrcOnboardingLoaded(true);
                }
            }


        } catch (JSONException jsonException) {
            Logger2.error("isMRCUserInList", jsonException.getMessage());

        }
        return false;
    }

    /**
     * Compares one old entry's key exactly against each entry of the new array. An entry missing
     * the key throws, is logged and counts as not found, so addToUserIdList keeps the old entry.
     */
    private boolean isUserAvailableInList(JSONArray userIdList, JSONObject multiUser) {
        try {
            for (int index = 0; index < userIdList.length(); index++) {
                JSONObject customersum = userIdList.getJSONObject(index);
                if (TextUtils.equals(customersum.getString("multiUserAvailableKey"), multiUser.getString("multiUserAvailableKey"))) {
                    return true;
                }

            }
        } catch (JSONException jsonException) {
            Logger2.error("isUserAvaiableInList", jsonException.getMessage());
            return false;
        }
        return false;
    }

    /**
     * Skips everything when isUserIdAvailable already finds any of the ids, so no id is added even
     * if only one of them matches. Otherwise builds a fresh array with one entry per new id and
     * appends each old entry whose key differs, so new ids come first and old customerType values
     * survive. Example: stored [{a, CO}] plus ["b"] gives [{b}, {a, CO}].
     */
    private void addToUserIdList(String[] userId) {
        try {
            if (!isUserIdAvailable(userId)) {
                JSONObject multiuserIdList = getMultiUserIdList();
                // Falls back to a new object if the store hands back null, so "customerSummary"
                // can still be put.
                if (multiuserIdList == null) {
                    multiuserIdList = new JSONObject();
                }
                JSONArray customerSummaryArray = new JSONArray();
                for (String s : userId) {
                    JSONObject customerSummaryObject = new JSONObject();
                    customerSummaryObject.put("multiUserAvailableKey", s);
                    customerSummaryArray.put(customerSummaryObject);

                }
                JSONArray oldcustomerSummaryArray = multiuserIdList.optJSONArray("customerSummary");
                if (oldcustomerSummaryArray != null) {
                    for (int index = 0; index < oldcustomerSummaryArray.length(); index++) {
                        // getJSONObject throws for an entry that is not an object; the catch below
                        // then logs it and nothing is stored.
                        if (oldcustomerSummaryArray.getJSONObject(index) != null) {
                            if (!isUserAvailableInList(customerSummaryArray, oldcustomerSummaryArray.getJSONObject(index))) {
                                customerSummaryArray.put(oldcustomerSummaryArray.getJSONObject(index));

                            }
                        }
                    }
                }
                multiuserIdList.put("customerSummary", customerSummaryArray);
                // Blocks until the list is written, so later reads in the same flow see the new
                // ids.
                keyValueStore.storeItem("MultiUserIdList", multiuserIdList).blockingGet();
            }
        } catch (JSONException jsonException) {
            Logger2.error("addToUserIdList", jsonException.getMessage());

        }

    }

    /**
     * Set the customer type of the given user in the stored multi user list from the profile data
     *
     * @param userId - user id to update
     */
    private void updateCustomerType(String userId) {
        // Proceeds only when the session store returns a LoginResponse for "ProfileData". Each
        // entry whose key contains userId as a substring gets customerType "CO" for a card-only
        // response and "MRC" otherwise. The array and an "isMRC" value are then put back and the
        // object stored. A missing array throws JSONException, which is logged, and nothing is
        // stored.
        try {
            if (storageSession != null && storageSession.getStore() != null) {
                Object profileData = storageSession.getStore().b("ProfileData");
                if (profileData instanceof LoginResponse) {
                    LoginResponse loginResponse = (LoginResponse) profileData;
                    JSONObject multiUseridList = getMultiUserIdList();
                    if (multiUseridList != null) {
                        JSONArray customerSummary = multiUseridList.getJSONArray("customerSummary");
                        for (int index = 0; index < customerSummary.length(); index++) {
                            JSONObject customerObject = customerSummary.getJSONObject(index);
                            if (customerObject != null && customerObject.getString("multiUserAvailableKey").contains(userId)) {
                                customerObject.put("customerType", resolveCardOnly(loginResponse) ? "CO" : "MRC");
                            }
                        }
                        // The MRC scan also writes the MRC onboarding flag; its result becomes the
                        // "isMRC" value.
                        if (isMRCUserInList(customerSummary)) {
                            multiUseridList.put("isMRC", true);
                        } else {
                            multiUseridList.put("isMRC", false);
                        }
                        multiUseridList.put("customerSummary", customerSummary);
                    }
                    keyValueStore.storeItem("MultiUserIdList", multiUseridList);
                }
            }
        } catch (JSONException jsonException) {
            Logger2.error("updateCustomerType", jsonException.getMessage());
        }
    }

    /**
     * Republishes every raw string the content API emits through contentRefreshed, and only logs
     * errors; the Disposable is discarded, which the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    public void fetchAdobeOffers() {
        contentApi.fetchRawString().subscribeOn(SchedulerProvider.d()).observeOn(SchedulerProvider.f()).subscribe(response -> setContentRefreshed(response), throwable -> logContentRefreshError(throwable));
    }

    /**
     * Requests the "offers" content with the "ADOBE_OFFERS" key, takes that object from the
     * emitted JSON and prefetches Target content tagged with the given label. The observer
     * disposes itself after its first onNext, on completion or on error, so it handles at most one
     * emission.
     */
    public void fetchAdobeOfferContent(String preloginLabel) {
        Logger2.debug("Adobe Target Triggering adobe content call with :" + preloginLabel);
        try {
            contentApi.fetchWithCallType("offers", "ADOBE_OFFERS", ContentConstant.CallType.ANGULAR_CONTENT)
                    .subscribeOn(SchedulerProvider.d())
                    .observeOn(SchedulerProvider.f())
                    .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Adobe Offers : Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject content) {
                            if (content != null) {
                                try {
                                    // getJSONObject throws when "ADOBE_OFFERS" is absent; the
                                    // catch logs it and skips both the prefetch and the label
                                    // hand-off.
                                    JSONObject triggerContent = content.getJSONObject("ADOBE_OFFERS");
                                    Logger2.debug("Adobe Offers",
                                            "content :" + content.toString());
                                    prefetchAdobeContent(preloginLabel, triggerContent);
                                    if (storageSession != null) {
                                        storageSession.getStore().c("SELECTED_LANGUAGE", preloginLabel);
                                    }
                                } catch (Exception e) {
                                    Logger2.error("Adobe Offers : Error in fetching content.");
                                }
                            }
                            dispose();

                        }
                    });
        } catch (JSONException | CitiContentException e) {
            // fetchWithCallType can throw these checked exceptions when the request is set up;
            // they are logged and no observer runs.
            Logger2.error("Adobe Offers : Error in fetching content.", e.getMessage());
        }
    }

    /**
     * Get multi user loaded
     *
     * @return - multi user loaded state
     */
    public LiveEvent<Boolean> getMultiUserLoaded() {
        return multiUserLoaded;
    }

    /**
     * Opens a new FingerprintDBHelper on the given context and inserts the token with the flag
     * true.
     */
    public void storeFingerprintToken(Context context, String fingerprintToken) {

        Logger2.debug("storeFPToken");
        fingerprintDBHelper = new FingerprintDBHelper(context);
        fingerprintDBHelper.insertAndroidFPToken(fingerprintToken, true);
    }

    /**
     * Reads through a fresh helper on the given context, as storeFingerprintToken does.
     */
    public String getFingerprintToken(Context context) {
        Logger2.debug("getFPToken");
        fingerprintDBHelper = new FingerprintDBHelper(context);
        return fingerprintDBHelper.getAndroidFPToken();
    }

    /**
     * Delete the stored fingerprint token
     *
     * @param context
     */
    public void deleteFingerprintToken(Context context) {
        // Called from storePairedUserId after de-enrolment, so the local token goes only once the
        // server side has been asked to de-enroll.
        fingerprintDBHelper = new FingerprintDBHelper(context);
        fingerprintDBHelper.deleteAndroidFPToken();
    }

    public LiveEvent<InitResponse> getInitResponse() {
        return initResponse;
    }

    public LiveEvent<Boolean> getInitCompleted() {
        return initCompleted;
    }

    /**
     * With NGA on, starts a separate proxy NGA info fetch whose outcome is only logged and does
     * not hold back the events below. initCompleted uses postValue while initResponse uses
     * setValue.
     */
    private void onInitSuccess(ServiceApi authServiceOdeto, InitResponse unused) throws Throwable {
        if (identityServiceApi != null && identityServiceApi.isNgaEnabled()) {
            authServiceOdeto.fetchProxyNgaInfo().subscribeOn(SchedulerProvider.d()).observeOn(SchedulerProvider.f()).subscribe(ngaResponse -> logNgaInitSuccess(ngaResponse), throwable -> logNgaInitFailure(throwable));
        }
        Logger2.debug("Init successful!!!!!!");
        initCompleted.postValue(true);
        initResponse.setValue(unused);
    }

    /**
     * Init failure is only logged; no LiveEvent changes, so observers waiting on initCompleted get
     * nothing.
     */
    private static void onInitUponDoneFailure(Throwable throwable) throws Throwable {
        Logger2.debug("Init upon done button failed!!!!!!");
    }

    /**
     * With a logged-in auth service, requests a session token and maps the result to "success" or
     * "failure" on ngaInitStatus; when not logged in, reports "success" at once. A null
     * authService publishes nothing.
     */
    public void initNgaIfNeeded() {
        Logger2.debug("NGA init call");
        if (authService != null) {
            if (authService.isLoggedIn()) {
                getCompositeDisposable().add(
                        authService.getSessionToken().subscribeOn(SchedulerProvider.d()).observeOn(SchedulerProvider.f()).subscribe(authInitResponseApiResponse -> onNgaInitResponse(authInitResponseApiResponse),
                                throwable -> onNgaInitError(throwable))
                );
            } else {
                ngaInitStatus.setValue("success");
            }
        }
    }

    /**
     * Clears the stored control flow id before running init again, so a later resetPassword keeps
     * its default "idBasedRegFUIP" unless a new id is stored first.
     */
    public void refreshOnboarding() {
        clearControlFlowId();
        initNga(serviceApi);

    }

    /** Whether the sign-on runs through NGA, as the identity service reports it. */
    public boolean isNgaSupported() {
        // Same NGA test that initNga and onInitSuccess use; false while setAuthState has not
        // supplied a holder.
        return identityServiceApi != null && identityServiceApi.isNgaEnabled();
    }

    /**
     * Clears the session and resets the service, refreshes it only when NGA is on, and then runs
     * init; success is handed to onInitSuccess with the same service instance.
     */
    public void initNga(ServiceApi authServiceOdeto) {
        authServiceOdeto.clearSession();
        authServiceOdeto.reset();
        if (identityServiceApi != null && identityServiceApi.isNgaEnabled()) {
            authServiceOdeto.refresh();
        }
        authServiceOdeto.init().subscribeOn(SchedulerProvider.d()).observeOn(SchedulerProvider.f()).subscribe(unused -> onInitSuccess(authServiceOdeto, unused), throwable -> onInitUponDoneFailure(throwable));
    }

    /**
     * isNgaSuccess needs a non-null wrapper, response and success flag set to true; anything else
     * reports "failure".
     */
    private void onNgaInitResponse(ApiResponseWrapper<?> authInitResponseApiResponse) throws Throwable {
        if (isNgaSuccess(authInitResponseApiResponse)) {
            Logger2.debug("NGA init call success--");
            ngaInitStatus.setValue("success");
        } else {
            ngaInitStatus.setValue("failure");
            Logger2.error("NGA init call error--");
        }
    }

    /**
     * Any error on the token request reports "failure", like an unsuccessful response.
     */
    private void onNgaInitError(Throwable throwable) throws Throwable {
        ngaInitStatus.setValue("failure");
        Logger2.error("NGA init call error--");
    }

    public LiveEvent<String> getFlashResetError() {
        return flashResetError;
    }

    public LiveEvent<FlashGeneralResponse> getFlashResetResponse() {
        return flashResetResponse;
    }

    public LiveEvent<Boolean> getFlashMfaClosed() {
        return flashMfaClosed;
    }

    /**
     * Operation and endpoint depend on MAS support for the OTHERS flow: "pwdResetV2" with the NGA
     * path, else "pwdReset" with the older path. A String control flow id in the session store
     * replaces the default. The password is encrypted twice, by MAS and by serviceApi, into the
     * two request fields. Loading is set before the retry call, and each of the three callbacks
     * clears it.
     */
    public void resetPassword(String newPwd) {
        String controlFlowId = "idBasedRegFUIP";
        MASFlowType flow = MASFlowType.OTHERS;
        FlashGeneralRequest request = new FlashGeneralRequest(controlFlowId, masAuthManager.isSupported(flow) ? "pwdResetV2" : "pwdReset", masAuthManager.isSupported(flow) ? "/GMP/REST/globalMobile/api/uris.jws/openapi/v1/security/onlineBanking/passwords/reset/nga" : "/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/passwords/reset");
        Object storeFlowId = storageSession.getStore().b("controlFlowId");
        if (storeFlowId instanceof String) {
            request.controlFlowId = (String) storeFlowId;
        }
        request.encryptedNewStrongPassword = masAuthManager.encryptPassword(newPwd, flow);
        request.encryptedNewPassword = serviceApi.encryptValue(newPwd, false);
        setIsLoading(true);

        authService.retryFlashGeneral(request, this::onFlashResetSuccess, this::onFlashResetError, this::onFlashResetMfaClosed);
    }

    /**
     * Even on the success callback the wrapper's success flag is checked; a false or missing flag
     * publishes an empty string on flashResetError.
     */
    private void onFlashResetSuccess(ApiResponseWrapper<FlashGeneralResponse> response) throws Throwable {
        Logger2.debug("FlashJob--doFlashUserResetPassword SUCCESS");
        setIsLoading(false);

        if (isNgaSuccess(response)) {
            this.flashResetResponse.setValue(response.getResponseData());
        } else flashResetError.setValue("");

    }

    /**
     * Publishes the code from getErrorMessage3, which is empty when no code can be found.
     */
    private void onFlashResetError(Throwable error) throws Throwable {
        Logger2.error("FlashJob--doFlashUserResetPassword Error exception--" + error.getMessage());
        setIsLoading(false);
        flashResetError.setValue(getErrorMessage3(error));
    }

    /**
     * Reached when the MFA step is closed; clears loading and emits true on flashMfaClosed without
     * touching the error or response events.
     */
    private void onFlashResetMfaClosed() throws Throwable {
        Logger2.error("FlashJob--doFlashUserResetPassword Error mfa closed");
        setIsLoading(false);

        flashMfaClosed.setValue(true);
    }

    /**
     * Each level is checked before the Boolean is unboxed, so a null success flag gives false
     * instead of a NullPointerException.
     */
    public boolean isNgaSuccess(ApiResponseWrapper<?> response) {
        return response != null && response.getResponse() != null && response.getResponse().getSuccess() != null && response.getResponse().getSuccess();
    }

    /**
     * Finds a code in an ApplicationException's proxy JSON. Under "rs" it tries
     * errorData.errorCode, then errorData.code, and looks at rsData (errorCode, then code) only
     * when errorData is missing or not an object. Without "rs" it takes a top-level "code".
     * Example: {"rs":{"errorData":{"code":"E12"}}} returns "E12". Other throwables return their
     * message, which may be null; null input or no match returns "".
     */
    public String getErrorMessage3(Throwable throwable) {
        if (throwable instanceof ApplicationException) {
            ApplicationException appEx = (ApplicationException) throwable;
            JsonObject error = appEx.getProxyErrorJson();
            if (error != null && error.has("rs") && error.getAsJsonObject("rs") != null) {
                if (error.getAsJsonObject("rs").has("errorData") && error.getAsJsonObject("rs").getAsJsonObject("errorData") != null && error.getAsJsonObject("rs").get("errorData").isJsonObject()) {
                    if (error.getAsJsonObject("rs").getAsJsonObject("errorData").has("errorCode") && error.getAsJsonObject("rs").getAsJsonObject("errorData").get("errorCode") != null) {
                        return error.getAsJsonObject("rs").getAsJsonObject("errorData").get("errorCode").getAsString();
                    } else if (error.getAsJsonObject("rs").getAsJsonObject("errorData").has("code") && error.getAsJsonObject("rs").getAsJsonObject("errorData").get("code") != null) {
                        return error.getAsJsonObject("rs").getAsJsonObject("errorData").get("code").getAsString();
                    }
                } else if (error.getAsJsonObject("rs").has("rsData") && error.getAsJsonObject("rs").getAsJsonObject("rsData") != null && error.getAsJsonObject("rs").getAsJsonObject("rsData").isJsonObject()) {
                    if (error.getAsJsonObject("rs").getAsJsonObject("rsData").has("errorCode") && error.getAsJsonObject("rs").getAsJsonObject("rsData").get("errorCode") != null) {
                        return error.getAsJsonObject("rs").getAsJsonObject("rsData").get("errorCode").getAsString();
                    } else if (error.getAsJsonObject("rs").getAsJsonObject("rsData").has("code") && error.getAsJsonObject("rs").getAsJsonObject("rsData").get("code") != null) {
                        return error.getAsJsonObject("rs").getAsJsonObject("rsData").get("code").getAsString();
                    }
                }
            } else if (error != null && error.has("code")) {
                return error.get("code").getAsString();
            }
        } else if (throwable != null) {
            return throwable.getMessage();
        }
        return "";
    }

    /**
     * Set pair user id
     *
     * @param pairedUserId - pair user id
     */
    private void setPairedUserId(String pairedUserId) {
        // Publishes only to pairedUserIdLive; the pairedUserId field used to detect a user change
        // stays as it was.
        this.pairedUserIdLive.setValue(pairedUserId);
    }

    /**
     * Get paired userId
     *
     * @return - paired userId
     */
    public String getPairedUserId() {
        // Blocking read that returns an empty string when the store is null or holds no paired id.
        String userID = "";
        if (keyValueStore != null) {
            userID = (String) keyValueStore.retrieveString("PairedUserId", "").blockingGet();
        }
        return userID;
    }

    public LiveEvent<String> getPairedUserIdLive() {
        return pairedUserIdLive;
    }

    /**
     * Fetch paired userId
     */
    public void fetchPairedUserId() {
        // Passes an empty fallback, so pairedUserIdLive emits "" when no user is paired.
        getCompositeDisposable().add(keyValueStore.retrieveString("PairedUserId", "")
                .subscribe(pairedUserId -> onPairedUserIdRetrieved(pairedUserId),
                        throwable -> logPairedUserIdFetchError(throwable)));
    }

    /**
     * Store paired userId
     *
     * @param pairedUserId - paired userId
     */
    public void storePairedUserIdAndCheck(String pairedUserId, Context context, boolean deEnrollFingerPrint, boolean changeOnboardingLoaded) {
        // Starts the onboarding value read (fallback 1) that fills onboardingLoadedFlag, blocks to
        // capture the current paired id into the pairedUserId field, and then writes the new id,
        // with storePairedUserId running on success. The old id has to be captured before the
        // write so that storePairedUserId can compare old against new. Both subscriptions are held
        // in the composite disposable.
        Disposable onboardingLoadedRxJava = keyValueStore.retrieveInteger("isOnboardingLoaded", 1)
                .subscribe(flowType -> setOnboardingLoaded(flowType), throwable -> logOnboardingFlowError(throwable));

        this.pairedUserId = (String) keyValueStore.retrieveString("PairedUserId", "").blockingGet();

        Disposable pairedUserIdRxJava = keyValueStore.storeItem("PairedUserId", pairedUserId)
                .subscribe(value -> storePairedUserId(changeOnboardingLoaded, context, deEnrollFingerPrint, pairedUserId, value),
                        throwable -> logPairedUserIdStoreError(throwable));

        getCompositeDisposable().add(pairedUserIdRxJava);
        getCompositeDisposable().add(onboardingLoadedRxJava);
    }

    /**
     * Runs after the paired user id is stored and resets the per-user state when the user changed
     *
     * @param pairedUserId - paired user id
     */
    private void storePairedUserId(boolean changeOnboardingLoaded, Context context, boolean deEnrollFingerPrint, String pairedUserId, Object value) throws Throwable {
        // Chooses the onboarding value to store: 0 by default, the flag read earlier during QR
        // scan or partner auth, and 1 when changeOnboardingLoaded is set, which also deletes all
        // push messages and overrides the flag. Example: QR scan active with flag -1 gives 0; with
        // changeOnboardingLoaded true it gives 1.
        Logger2.debug("storePairedUserId : Value ID - userIDList = " + value);

        int onboardingLoaded = 0;

        // Reuse the stored onboarding loaded flag only during QR scan or partner authentication
        if (QRScanAuthenticateFragment.fragmentVisible || PartnerAuthFragment.isPartnerAuthActive) {
            // -1 means the read has not delivered a value, and it counts as 0.
            int isLoaded = onboardingLoadedFlag;
            onboardingLoaded = -1 == isLoaded ? 0 : isLoaded;
        }
        if (changeOnboardingLoaded) {
            Logger2.debug("storePairedUserId : SET onboarding NOT loaded");
            new PushMessageDb(context, rulesManager).deleteAll();
            onboardingLoaded = 1; // onboarding loaded false
        }

        // De-enrolment happens only when a fingerprint token is stored; the server-side
        // de-enrolment and bus event come before the local token is deleted.
        if (deEnrollFingerPrint) {
            FingerprintDBHelper mFPDBHelper = new FingerprintDBHelper(context);
            String token = mFPDBHelper.getAndroidFPToken();
            if (!TextUtils.isEmpty(token)) {
                Logger2.debug("storePairedUserId : deEnrollFingerPrint");
                deEnrollFingerprint(pairedUserId);
                EventBus.a().c(new BusEvent("A_LoginBaseViewModel_StorePairUserId", 1229));
                deleteFingerprintToken(context);
            }
        }
        // Every call resets the dashboard-shown value to -1 and stores the chosen onboarding
        // value. The three reset helpers after it compare the previous id with the new one.
        storeDashboardShown();
        storeOnboardingLoaded(onboardingLoaded);
        // Treats an empty or null previous id as a change, so first pairing also runs the
        // auto-auth reset, unlike the QR and GBA resets after it.
        resetAutoAuthOnUserChange(this.pairedUserId, pairedUserId);
        clearQrScanDataIfUserChanged(context, this.pairedUserId, pairedUserId);
        storeGbaOnlyCustomer(this.pairedUserId, pairedUserId);
        // With multi-user login on, the new id joins the stored list unless a substring match is
        // already present.
        if (isMultiUserLoginEnabled()) {
            addToUserIdList(new String[]{pairedUserId});
        }
    }

    /**
     * Chooses the analytics account type: a card-only login whose reward eligibility is exactly
     * the string "true" is "mrc", other card-only logins are "card", and all others "bank".
     */
    public void trackLoginEvent(AnalyticsTracker analyticsTracker, LoginResponse loginResponse) {
        String accType;
        if (loginResponse.isIsCardOnlyAcc()) {
            if ("true".equals(loginResponse.getIsRewardEligible())) {
                accType = "mrc";
            } else {
                accType = "card";
            }
        } else {
            accType = "bank";
        }
        analyticsTracker.trackEventWithData(loginResponse.getCustomerID(), accType, AdobeUtils.getCustomerType(loginResponse), "", "customer", AdobeUtils.getAccountType(loginResponse));
    }

    /**
     * Unboxes the stored Integer into the flag that storePairedUserId reads during QR scan or
     * partner auth.
     */
    private void setOnboardingLoaded(Integer flowType) throws Throwable {
        this.onboardingLoadedFlag = flowType;
    }

    /**
     * TextUtils.equals gives false for null against a non-empty id, so pairing for the first time
     * also clears "autoAuthIsPNAccepted".
     */
    private void resetAutoAuthOnUserChange(String existingPairedUserId, String newPairedUserId) {
        if (!TextUtils.equals(existingPairedUserId, newPairedUserId)) {
            BusEvent autoAuthEvent = new BusEvent("auto_auth_flow_event", 996);
            EventBus.a().c(autoAuthEvent);
            keyValueStore.deleteItem("autoAuthIsPNAccepted");
        }
    }

    /**
     * QR login data is deleted only when an existing, different user is replaced, not on first
     * pairing.
     */
    private void clearQrScanDataIfUserChanged(Context context, String existingPairedUserId, String newPairedUserId) {
        if (!TextUtils.isEmpty(existingPairedUserId) && !TextUtils.equals(existingPairedUserId, newPairedUserId)) {
            QRScanLoginDBHelper qrScanLoginDBHelper = QRScanLoginDBHelper.getDBHelper(context);
            qrScanLoginDBHelper.deleteQRScanDataBase();
        }
    }

    /**
     * Writes -1 under "isDashboardShown" on every pairing; the result is only logged.
     */
    private void storeDashboardShown() {
        Disposable disposable = keyValueStore.storeItem("isDashboardShown", -1)
                .subscribe(value -> logPushNotificationStored(value),
                        throwable -> logPushNotificationStoreError(throwable));
        getCompositeDisposable().add(disposable);
    }

    /**
     * Writes 0 under "isGBAOnlyCustomer" only when an existing, different user is replaced.
     */
    private void storeGbaOnlyCustomer(String existingPairedUserId, String newPairedUserId) {
        if (!TextUtils.isEmpty(existingPairedUserId) && !TextUtils.equals(existingPairedUserId, newPairedUserId)) {
            keyValueStore.storeItem("isGBAOnlyCustomer", 0);
        }
    }

    /**
     * Passes the string "false" as the fallback, so fingerprintMigration emits "false" when
     * nothing is stored.
     */
    public void fetchFingerprintMigration() {
        getCompositeDisposable().add(keyValueStore.retrieveString("isFPMigration", "false")
                .subscribe(migration -> onFingerprintMigrationRetrieved(migration),
                        throwable -> logPairedUserIdRetrieveError(throwable))
        );
    }

    private void setFingerprintMigration(String migration) {
        this.fingerprintMigration.setValue(migration);
    }

    /**
     * Writes under "isFPMigration", the key fetchFingerprintMigration reads.
     */
    public void storeFingerprintMigration(String isMigration) {
        Disposable disposable = keyValueStore.storeItem("isFPMigration", isMigration).subscribe(value -> logMigrationValue(value),
                throwable -> logIsMigrationStoreError(throwable));
        getCompositeDisposable().add(disposable);
    }

    /**
     * Writes under "isCoreMigration", the key fetchCoreMigration reads.
     */
    public void storeCoreMigration(String isMigration) {
        Disposable disposable = keyValueStore.storeItem("isCoreMigration", isMigration).subscribe(value -> logMigrationValueLog(value),
                throwable -> logIsMigrationError(throwable));
        getCompositeDisposable().add(disposable);
    }

    /**
     * True only when the stored per-user value is exactly the string "true"; an empty, null or any
     * other value gives false.
     */
    public boolean isBiometricsAvailableForUser(String userId, Context context, GmAndM63StorageUtils gmAndM63StorageUtils) {
        String tokenAvailable;
        tokenAvailable = gmAndM63StorageUtils.getFingerPrintTokenForUser(context, userId);

        Logger2.debug("LOG_MIGRATION - migration tokenAvailable = " + tokenAvailable);
        boolean isBiometricsAvailable = false;
        if (TextUtils.isEmpty(tokenAvailable)) {
            isBiometricsAvailable = false;
        } else {
            Logger2.debug("LOG_MIGRATION - migration tokenAvailable true ??");
            isBiometricsAvailable = (tokenAvailable.equals("true"));
        }
        Logger2.debug("LOG_MIGRATION - migration isBiometricsAvailable = " + isBiometricsAvailable);
        return isBiometricsAvailable;
    }

    /**
     * Store the migrated user id list and pair a user from it
     *
     * @param migrationResponseData - response containing the user id list
     * @return - number of migrated user ids
     */
    public int migrateUserIds(MigrationResponse migrationResponseData, GmAndM63StorageUtils GmAndM63StorageUtils, Context context) {
        // onMigrationResponse sees the data first. A non-empty id list string is stored raw under
        // "MigrationUserIdList", stripped of quotes and brackets and split on commas. Example:
        // ["u1","u2"] becomes u1 and u2, and 2 is returned. The literal "[]" leaves the count at
        // 0, yet splitting the emptied string still yields one empty id, which the later steps
        // receive.
        int userIDListSize = 0;
        String[] userIDList;
        if (migrationResponseData != null) {


            onMigrationResponse(migrationResponseData);
            String userIdList = migrationResponseData.getUserIdList();
            if (!TextUtils.isEmpty(userIdList)) {
                userIDList = userIdList.replaceAll("\"", "").replace("[", "").replace("]", "").split(",");

                Logger2.debug("", "LoginBaseVM : userIDList = " + userIdList);
                Disposable disposable = keyValueStore.storeItem("MigrationUserIdList", userIdList).subscribe(value -> logUserIdListStored(value),
                        throwable -> logMigrationListStoreError(throwable));
                getCompositeDisposable().add(disposable);

                // Only a list other than the literal "[]" is counted; the count decides pairing
                // when the biometrics rule is off.
                if (!userIdList.equals("[]")) {
                    List<String> userIdLList = Arrays.asList(userIDList);
                    userIDListSize = userIdLList.size();
                    Logger2.debug("userIDList count = " + userIDListSize);
                }

                // Pair the first user with biometrics, or the only user in the list
                boolean isOddysEnabled = rulesManager.getFlag("pairWithEncryptedUserId") != null ? rulesManager.getFlag("pairWithEncryptedUserId") : false;

                // A null "pairWithEncryptedUserId" flag counts as off. When on, ids are tried in
                // list order and only the first one with a "true" token is paired; when off,
                // pairing needs exactly one counted id. Both paths pass false for de-enrolment and
                // the onboarding reset.
                if (isOddysEnabled) {
                    List<String> userIdLList = Arrays.asList(userIDList);
                    if (userIdLList != null) {
                        for (String userID : userIdLList) {
                            if (isBiometricsAvailableForUser(userID, context, GmAndM63StorageUtils)) {
                                storePairedUserIdAndCheck(userID, context, false, false);
                                break;
                            }
                        }
                    }
                } else {
                    if (userIDListSize == 1) {
                        storePairedUserIdAndCheck(userIDList[0], context, false, false);
                    }
                }
                if (isMultiUserLoginEnabled()) {
                    // Every migrated id goes to the multi-user list, subject to the substring
                    // check in isUserIdAvailable.
                    addToUserIdList(userIDList);
                }
            }
        }
        Logger2.debug("userIDList count = " + userIDListSize);
        return userIDListSize;
    }

    /**
     * Serialises the language value with Gson, hands it to the profile manager when one is given,
     * and stores the JSON under "islanguageSelected", which fetchLanguageSelection later parses
     * back.
     */
    public void storeSelectedLanguage(LanguageSelection.SupportedLanguages selectedLanguage, UserProfileManager userProfileManager) {
        String languageSelection = gson.toJson(selectedLanguage, LanguageSelection.SupportedLanguages.class);
        if (userProfileManager != null) {
            userProfileManager.saveLanguageSelection(selectedLanguage);
        }
        Disposable disposable = keyValueStore.storeItem("islanguageSelected", languageSelection).subscribe(value -> ignoreStoreResult4(value),
                throwable -> logSelectedLanguageStoreError(throwable));
        getCompositeDisposable().add(disposable);
    }

    /**
     * Builds a new Gson from the lazy builder on each call; an empty or null string returns null,
     * and malformed JSON makes Gson throw JsonSyntaxException.
     */
    public MigrationResponse parseMigrationResponse(String migrationResponseString, Lazy<GsonBuilder> lazyGson) {
        Gson gson = lazyGson.get().create();
        MigrationResponse migrationResponse = null;
        if (!TextUtils.isEmpty(migrationResponseString)) {
            migrationResponse = gson.fromJson(migrationResponseString, MigrationResponse.class);
        }
        return migrationResponse;
    }

    /**
     * Get migrated user id list using key value storage
     */
    public void fetchMigrationUserIds() {
        // Passes an empty fallback, which onMigrationUserIdsRetrieved turns into a one-element
        // list holding an empty string.
        getCompositeDisposable().add(keyValueStore.retrieveString("MigrationUserIdList", "")
                .subscribe(migrationUserIdList -> onMigrationUserIdsRetrieved(migrationUserIdList),
                        throwable -> logMigrationUserIdRetrieveError(throwable))
        );
    }

    /**
     * Get migrated user id list
     */
    public LiveEvent<List<String>> getMigrationUserIds() {
        return migrationUserIds;
    }

    /**
     * Set migrated user id list
     *
     * @param migrationUserIds - user id list
     */
    public void setMigrationUserIds(List<String> migrationUserIds) {
        this.migrationUserIds.setValue(migrationUserIds);
    }

    /**
     * Migrate active user id
     *
     * @param migrationResponseData - response containing active user id
     * @param lazyGson              - gson
     */
    public int migrateActiveUser(MigrationResponse migrationResponseData, Lazy<GsonBuilder> lazyGson, Context context) {
        // Pairs the active user without de-enrolment or onboarding reset and returns 1, or 0 when
        // there is no active id or no response.
        int activeUserIdSize = 0;
        Gson gson = lazyGson.get().create();
        if (migrationResponseData != null) {
            String activeUserId = migrationResponseData.getActiveUserId();
            if (!TextUtils.isEmpty(activeUserId)) {
                storePairedUserIdAndCheck(activeUserId, context, false, false);
                activeUserIdSize = 1;
            }
        }
        return activeUserIdSize;
    }

    /**
     * Called by migrateUserIds before the list is parsed; empty here, and subclasses may override
     * it.
     */
    protected void onMigrationResponse(MigrationResponse migrationResponse) {
    }

    public boolean isAutoFcoNavigation() {
        return rulesManager.isEnabled("isAutoFCONavigation");
    }

    public boolean isDvpFcoFlow() {
        return rulesManager.isEnabled("fcoDVP", "isDVPFCONTBFlow");
    }

    /**
     * True when either FCO flag holds; the DVP check is skipped when auto navigation is already
     * on.
     */
    public boolean isFcoFlow() {
        return isAutoFcoNavigation() || isDvpFcoFlow();
    }

    /**
     * Check whether the login error is handled.
     *
     * @param code    - error code
     * @param remains - account cluster list
     * @return true for a known error code or a non-empty account cluster list
     */
    protected boolean isLoginErrorHandled(String code, List<AccountCluster> remains) {
        // True when the code is one of the five listed codes; otherwise, including for a null
        // code, true only when the cluster list has entries. Example: "termsAndConditions" gives
        // true; code "other" with an empty list gives false.
        List<String> errorCodeList = new ArrayList<>();
        errorCodeList.add("enhancedTouchidMigration");
        errorCodeList.add("termsAndConditions");
        errorCodeList.add("tempPasswordReset");
        errorCodeList.add("TidActivated");
        errorCodeList.add("CONCURRENTLOGINERROR");
        boolean checkMigration = false;
        if (code != null && errorCodeList.contains(code)) {
            checkMigration = true;
        } else if (code != null && errorCodeList.contains(code)) {
            checkMigration = false;
        } else {
            if (remains != null && remains.size() > 0) {
                checkMigration = true;
            }
        }
        return checkMigration;
    }

    /**
     * Record whether card onboarding is required for the logged-in user,
     * then add the user to the multi user list and update its customer type
     *
     * @param customerID    - logged-in customer id
     * @param loginResponse - login response
     */
    public void onLoginResponse(String customerID, LoginResponse loginResponse) {
        // The onboarding check runs before this customer is added and typed, so it judges the list
        // as it stood before this login; addToUserIdList and updateCustomerType then record the
        // customer with type "CO" or "MRC".
        String customerType;
        if (resolveCardOnly(loginResponse)) {
            customerType = "CO";
        } else {
            customerType = "MRC";
        }
        multiUserLoaded.setValue(isMultiUserCardOnboardingRequired(customerID, customerType, loginResponse));
        addToUserIdList(new String[]{customerID});
        updateCustomerType(customerID);
    }

    public boolean isNotDemoApp() {
        return !BuildConfig.IS_DEMO_APP;
    }

    /**
     * Looks in the certpinning rule's "variants" array for a variant named PROD, ignoring case,
     * and returns its "enabled" value, false by default. No PROD variant gives false. A missing
     * array, a value that is not a JSONObject or any other exception is logged and also gives
     * false.
     */
    public boolean isCertPinningEnabled() {
        try {
            JSONObject jsonObject = (JSONObject) rulesManager.s("applaunch", "certpinning");
            if (jsonObject != null) {
                JSONArray variants = jsonObject.optJSONArray("variants");
                for (int index = 0; index < variants.length(); index++) {
                    JSONObject variantObj = variants.getJSONObject(index);
                    if (variantObj.optString("name").equalsIgnoreCase("PROD")) {
                        return variantObj.optBoolean("enabled", false);
                    }
                }
            }
        } catch (Exception exception) {
            Logger2.error("Error while checkCertPinningEnabledInRule" + exception.getMessage());
        }
        return false;
    }

    /**
     * Used as the doOnSubscribe hook of fetchRegexValidations; hideLoading is its doOnTerminate
     * partner.
     */
    private void showLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    private void hideLoading() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Starts from the rule's description; when the rule has a name, asks errorHandler for the
     * message under "Flash_Reg_FUIP_" plus that name, with the description as the fallback.
     * Example: rule "MinLen" looks up "Flash_Reg_FUIP_MinLen".
     */
    private String getValidationMessage(NGARegexValidationResponse.ValidationRuleList validationRule) {
        String validationMessage = validationRule.getValidationDescription();
        if (!TextUtils.isEmpty(validationRule.getValidationRule())) {
            String validationRuleKey = "Flash_Reg_FUIP_" + validationRule.getValidationRule();
            validationMessage = errorHandler != null ?
                    errorHandler.getErrorMessage(validationRuleKey, validationMessage) : validationMessage;
        }
        return validationMessage;
    }

    /**
     * Walks the rules of PASSWORD credentials in response order and returns the message of the
     * first rule that fails: type "1" fails when the value does not fully match the expression,
     * type "2" when it does. Example: type "1", expression ".{8,}", value "abc" fails. Other rule
     * types are skipped; null means no rule failed or no rules were given.
     */
    public String getPasswordValidationMessage(String value, NGARegexValidationResponse validationResponse) {
        if (validationResponse != null && validationResponse.getCredentialsValidations() != null &&
                validationResponse.getCredentialsValidations().size() > 0) {
            for (NGARegexValidationResponse.CredentialValidation credentialValidation : validationResponse.getCredentialsValidations()) {
                if (credentialValidation.getCredentialType().equalsIgnoreCase("PASSWORD") &&
                        credentialValidation.getValidationRuleList() != null) {
                    for (NGARegexValidationResponse.ValidationRuleList validationRule : credentialValidation.getValidationRuleList()) {
                        if (validationRule.getValidationRuleType().equals("1") &&
                                !value.matches(validationRule.getValidationExpression())) {
                            return getValidationMessage(validationRule);
                        } else if (validationRule.getValidationRuleType().equals("2") &&
                                value.matches(validationRule.getValidationExpression())) {
                            return getValidationMessage(validationRule);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same rule walk as getPasswordValidationMessage, over USERID credentials, with the same "1"
     * and "2" rule types.
     */
    public String getUserIdValidationMessage(String value, NGARegexValidationResponse validationResponse) {
        if (validationResponse != null && validationResponse.getCredentialsValidations() != null &&
                validationResponse.getCredentialsValidations().size() > 0) {
            for (NGARegexValidationResponse.CredentialValidation credentialValidation : validationResponse.getCredentialsValidations()) {
                if (credentialValidation.getCredentialType().equalsIgnoreCase("USERID") &&
                        credentialValidation.getValidationRuleList() != null) {
                    for (NGARegexValidationResponse.ValidationRuleList validationRule : credentialValidation.getValidationRuleList()) {
                        if (validationRule.getValidationRuleType().equals("1") &&
                                !value.matches(validationRule.getValidationExpression())) {
                            return getValidationMessage(validationRule);
                        } else if (validationRule.getValidationRuleType().equals("2") &&
                                value.matches(validationRule.getValidationExpression())) {
                            return getValidationMessage(validationRule);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Copies every PASSWORD rule's name, description, expression and type into FlashPasswordReg
     * items in response order; the list is empty when there is no response or no PASSWORD rules.
     */
    public List<FlashPasswordReg> getFlashPasswordRegs(NGARegexValidationResponse validationResponse) {
        List<FlashPasswordReg> list = new ArrayList<>();
        if (validationResponse != null && validationResponse.getCredentialsValidations() != null) {
            for (NGARegexValidationResponse.CredentialValidation credentialValidation : validationResponse.getCredentialsValidations()) {
                if (credentialValidation.getValidationRuleList() != null &&
                        !TextUtils.isEmpty(credentialValidation.getCredentialType()) &&
                        credentialValidation.getCredentialType().equalsIgnoreCase("PASSWORD")) {
                    for (NGARegexValidationResponse.ValidationRuleList validationRule : credentialValidation.getValidationRuleList()) {
                        String validationRuleName = validationRule.getValidationRule();
                        String validationMessage = validationRule.getValidationDescription();
                        String validationExpression = validationRule.getValidationExpression();
                        String ruleType = validationRule.getValidationRuleType();
                        list.add(new FlashPasswordReg(validationRuleName, validationMessage, validationExpression, ruleType));
                    }
                }
            }
        }
        return list;
    }

    /**
     * Blocking read with a single-space fallback: a stored "true" becomes "false"; anything else
     * becomes "true" only when no paired id is stored. Example: stored "false" with paired id "u1"
     * gives "false".
     */
    public void toggleAppLaunch() {
        String appLaunchFlag = TextUtils.equals("true", (String) keyValueStore.retrieveString("appLaunch", " ").blockingGet()) ? "false" : Boolean.toString(TextUtils.isEmpty(getPairedUserId()));
        keyValueStore.storeItem("appLaunch", appLaunchFlag);
    }

    /**
     * Falls back to "true", unlike the single-space fallback in toggleAppLaunch, so an unset value
     * reads as "true" here.
     */
    public String getAppLaunch() {
        return (String) keyValueStore.retrieveString("appLaunch", "true").blockingGet();
    }

    public LiveEvent<String> getCoreMigration() {
        return coreMigration;
    }

    public boolean isPairedWithCacheValue() {
        return true;
    }

    /**
     * Refreshes the service before the session-token check, whose outcome lands on ngaInitStatus.
     */
    public void resetAndInitNga() {
        serviceApi.refresh();
        initNgaIfNeeded();
    }

    /**
     * Removes "controlFlowId" so resetPassword uses its default id; a null session skips it.
     */
    public void clearControlFlowId() {
        if (storageSession != null) {
            storageSession.getStore().deleteItem("controlFlowId");
        }
    }

    public boolean isLogoutAfterNtbResetRequired() {
        return RuleUtils.isFeatureRuleEnable("isLogoutAfterNTBResetRequired", rulesManager);
    }

    /**
     * A null rulesManager gives false without calling RuleUtils.
     */
    public boolean isSensitiveFieldRegexEnabled() {
        if (rulesManager != null) {
            return RuleUtils.isFeatureRuleEnable("SensitiveField2RegexRegFUIP", rulesManager);
        }
        return false;
    }

    private static void logAppVersionRetrieveError(Throwable throwable) throws Throwable {
        Logger2.error("Error in retrieving App Version");
    }

    private static void logAppVersionStoreError(Object value) throws Throwable {
        Logger2.error("Error in storing App Version");
    }

    /**
     * Numbered no-op success callbacks for store writes whose result is not used.
     */
    private static void ignoreStoreResult(Object value) throws Throwable {
    }

    private static void ignoreStoreResult2(Object value) throws Throwable {
    }

    private static void logPreLoginTermsRetrieveError(Throwable throwable) throws Throwable {
        Logger2.error("Error in retrieving agreed to pre-login terms");
    }

    private static void logPreLoginTermsStoreError(Object value) throws Throwable {
        Logger2.error("Error in storing pre-login terms exist");
    }

    private static void ignoreStoreResult3(Object value) throws Throwable {
    }

    private static void logIntroScreenStoreError(Object value) throws Throwable {
        Logger2.error("Error in storing intro screen shown");
    }

    private static void ignoreStoreResult4(Object value) throws Throwable {
    }

    private static void logSelectedLanguageStoreError(Object value) throws Throwable {
        Logger2.error("Error in storing selected language");
    }

    private static void logIntroScreenRetrieveError(Throwable throwable) throws Throwable {
        Logger2.error("Error in retrieving intro screen shown");
    }

    private static void logSelectedLanguageRetrieveError(Throwable throwable) throws Throwable {
        Logger2.error("Error in retrieving selected language");
    }

    private static void logPairedUserIdStoreError(Object value) throws Throwable {
        Logger2.error("Error in storing paired user ID");
    }

    private static void logOnboardingFlowError(Throwable throwable) throws Throwable {
        Logger2.error("Error in retrieving onboarding flow loaded");
    }

    private static void logPairedUserIdRetrieveError(Throwable throwable) throws Throwable {
        Logger2.error("Error in retrieving Paired User ID");
    }

    private static void logPairedUserIdFetchError(Throwable throwable) throws Throwable {
        Logger2.error("Error in retrieving Paired User ID");
    }

    private static void logCoreMigrationRetrieveError(Throwable throwable) throws Throwable {
        Logger2.error("Error in retrieving Paired User ID");
    }

    private static void logIsMigrationError(Object value) throws Throwable {
        Logger2.error("Error in isMigration");
    }

    private static void logPushNotificationStored(Object value) throws Throwable {
        Logger2.error("Successfully storing push notifications enrolled");
    }

    private static void logPushNotificationStoreError(Object value) throws Throwable {
        Logger2.error("Error in storing push notifications enrolled");
    }

    private static void logMigrationUserIdRetrieveError(Throwable throwable) throws Throwable {
        Logger2.error("Error in retrieving stored migration user list");
    }

    private static void logMigrationValue(Object value) throws Throwable {
        Logger2.debug("isMigration : Value ID - userIDList = " + value);
    }

    private static void logUserIdListStored(Object value) throws Throwable {
        Logger2.debug("LoginBaseVM : userIDList stored = " + value);
    }

    private static void logMigrationListStoreError(Object value) throws Throwable {
        Logger2.error("Error in storing migration user list");
    }

    private static void logNgaInitSuccess(ApiResponseWrapper<?> unused) throws Throwable {
        Logger2.debug(" NGA Init successful");
    }

    private static void logNgaInitFailure(Throwable throwable) throws Throwable {
        Logger2.debug("NGA Init failed " + throwable.getMessage());
    }

    /**
     * Retrieval callbacks from here on pass each stored value into its setter or LiveEvent.
     */
    private void onFingerprintMigrationRetrieved(String migration) throws Throwable {
        Logger2.debug("--- isMigration = " + migration);
        setFingerprintMigration(migration);
    }

    private void onMigrationUserIdsRetrieved(String migrationUserIdList) throws Throwable {
        Logger2.debug("LoginBaseVM : userIDList retrieved = " + migrationUserIdList);
        // Strips brackets and quotes and splits on commas, the same result as migrateUserIds.
        // Example: ["a","b"] gives a fixed-size list of a and b; an empty stored string gives one
        // empty string.
        setMigrationUserIds(Arrays.asList(migrationUserIdList.replace("[", "").replace("]", "").replace("\"", "").split(",")));
    }

    private void onAppVersionRetrieved(Integer versionCode) throws Throwable {
        setAppVersion(versionCode);
    }

    private void onPreLoginTermsRetrieved(Integer preLoginTermsExist) throws Throwable {
        setPreLoginTermsAgreed(preLoginTermsExist);
    }

    private void onIntroScreenShownRetrieved(Integer introScreenShown) throws Throwable {
        setIntroScreenShown(introScreenShown);
    }

    private void onSelectedLanguageRetrieved(String selectedLanguage) throws Throwable {
        setSelectedLanguage(selectedLanguage);
    }

    private void onPairedUserIdRetrieved(String pairedUserId) throws Throwable {
        setPairedUserId(pairedUserId);
    }

    private void onCoreMigrationRetrieved(String migration) throws Throwable {
        Logger2.debug("---odyssey isMigration = " + migration);
        this.coreMigration.setValue(migration);
    }

    /**
     * Gson returns null for an empty string, so a cleared or never-stored language publishes null.
     */
    private void setSelectedLanguage(String selectedLanguage) {
        LanguageSelection.SupportedLanguages language = gson.fromJson(selectedLanguage, LanguageSelection.SupportedLanguages.class);
        this.selectedLanguage.setValue(language);
    }

    private void setContentRefreshed(String refreshedContent) throws Throwable {
        contentRefreshed.setValue(refreshedContent);
    }

    private static void logContentRefreshError(Throwable throwable) throws Throwable {
        Logger2.error("Error in listening to content refresh", throwable);
    }

    /**
     * Passes the string "false" as the fallback, so coreMigration emits "false" when nothing is
     * stored.
     */
    public void fetchCoreMigration() {
        getCompositeDisposable().add(keyValueStore.retrieveString("isCoreMigration", "false")
                .subscribe(migration -> onCoreMigrationRetrieved(migration), throwable -> logCoreMigrationRetrieveError(throwable))
        );
    }

    private static void logMigrationValueLog(Object value) throws Throwable {
        Logger2.debug("isMigration : Value ID - userIDList = " + value);
    }

    private static void logIsMigrationStoreError(Object value) throws Throwable {
        Logger2.error("Error in isMigration");
    }
}
