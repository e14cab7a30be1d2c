/*
 * Drives the onboarding steps shown after sign-in. It works out which enrolments are still pending
 * (fingerprint, push notifications, mobile token and card activation), runs fingerprint enrolment
 * and de-enrolment calls, and derives card-only and segment-upgrade status from the profile held
 * in the session store. Collaborators are injected through setters after construction, and most
 * methods expect the storage session and key-value store to be set already.
 * updatePendingEnrolments computes the pending flags and writes them to the session store. The
 * isPending getters read them back and apply login-completion, re-enrolment and rule checks on
 * top. Persistent integer flags go through the asynchronous key-value store, and results reach
 * observers as LiveEvent posts.
 */
package com.renvetro.mobile.pt3.starter.authentication.viewmodel;

import rules.RulesManager;

import app.bridge.StorageSession;

import common.LiveEvent;

import identity.IdentityService;

import android.content.Context;
import android.text.TextUtils;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.services.identity.model.CustomerProfile;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.biometric.data.model.EnrollmentResponse;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.biometric.api.EnrollmentLoginApi;
import app.bridge.KeyValueStore2;
import app.accounts.summary.FeatureSupport;
import app.api.ServiceApi;
import app.auth.api.MasAuthManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.logging2.Logger2;
import app.servicing.ServicingEventRepository;
import auth.api.AuthService;
import analytics.perf.TransmitErrorUtils;
import io.reactivex.rxjava3.disposables.Disposable;
import login.service.LoginService;

/**
 * All dependencies arrive through setters rather than a constructor, so a method reached before
 * its setter has run will find a null field.
 */
public class LoginOnboardViewModel extends BaseViewModel {

    /**
     * Supplies the stored Android fingerprint token that needsTouchIdEnrollment checks for.
     */
    private FingerprintDBHelper fingerprintDBHelper;
    /**
     * When this is null, enrollFingerprint and deEnrollFingerprint do nothing and post no event.
     */
    private EnrollmentLoginApi enrollmentLoginApi;
    /**
     * Reset by computeDpEligible only when checkObnezaLoginFlow reports a full match and this is
     * set.
     */
    private LoginService loginService;
    /**
     * Serializes the profile into ProfileDataString whenever ProfileData is rewritten, and parses
     * the profileAndSettings config in computePushPending.
     */
    protected Gson gson;
    /**
     * Holds flags that persist across launches. Reads are asynchronous, but several getters call
     * blockingGet and so block the calling thread.
     */
    protected IKeyValueStore keyValueStore;
    protected IRoomKeyValueStore roomKeyValueStore;
    protected RulesManager rulesManager;
    protected AuthService authService;
    protected ErrorHandler errorHandler;
    protected IdentityServiceApi identityServiceApi;
    protected IdentityCache identityCache;
    protected ServiceApi serviceApi;
    protected MasAuthManager masAuthManager;
    protected ServicingEventRepository servicingEventRepository;
    protected ContentApi contentApi;
    private AppFlowPerfLogger appFlowPerfLogger;
    /**
     * Holds the profile under ProfileData, the pending-enrolment flags and the flow markers. Most
     * methods dereference it directly, so setSessionManager must run before them.
     */
    protected StorageSession storageSession;
    private FingerprintAuthenticator fingerprintAuthenticator;

    /**
     * Each event is posted by the methods below and exposed through a getter. mfaBottomSheetClosed
     * is exposed under the name getEnrollmentSuccess.
     */
    private LiveEvent<Boolean> closeMfaSheet = new LiveEvent<>();
    private LiveEvent<Boolean> mfaBottomSheetClosed = new LiveEvent<>();
    private LiveEvent<Boolean> closeEnrollNotification = new LiveEvent<>();
    /**
     * An empty string posted here signals that enrolment failed or should be retried. A non-empty
     * value is the token returned by a successful enrolment.
     */
    private LiveEvent<String> touchIdToken = new LiveEvent<>();
    private LiveEvent<Boolean> proceedEvent = new LiveEvent<>();
    /**
     * These three events are public fields as well as having getters, and they carry values read
     * from the key-value store.
     */
    public LiveEvent<Integer> pushEnrolled = new LiveEvent<>();
    public LiveEvent<Integer> onboardingLoaded = new LiveEvent<>();
    public LiveEvent<Boolean> localStorageFetched = new LiveEvent<>();

    /**
     * Success callback for retrieveOnboardingLoaded. It unboxes the stored integer and forwards it
     * unchanged to onboardingLoaded.
     */
    private void onOnboardingLoaded(Integer value) throws Throwable {
        postOnboardingLoaded(value.intValue());
    }

    /**
     * Like the other static error callbacks here, this only logs and posts no event, so observers
     * receive nothing when a read or write fails.
     */
    private static void onOnboardingLoadError(Throwable error) throws Throwable {
        Logger2.error("Error in retrieving onboarding flow loaded");
    }

    /**
     * Posts an empty token so the observer sees a failed enrolment instead of waiting
     * indefinitely.
     */
    private void onFingerprintEnrollError(Throwable error) {
        Logger2.error("Fingerprint Enrollment - Error: " + error.getMessage());
        this.touchIdToken.postValue("");
    }

    /**
     * Completion callback of enrollBiometric. It ends loading and posts mfaBottomSheetClosed once
     * the call has finished.
     */
    private void onMfaEnrollSuccess() throws Throwable {
        closeMfaBottomSheet();
    }

    /**
     * The stored flag is inverted: 0 means fetched. Reading 0 posts true, and reading 1, which is
     * also the default for a missing key, posts false. This matches storeLocalStorageFetched.
     */
    private void onLocalStorageFetched(Integer value) throws Throwable {
        Logger2.debug("IS_LOCAL_STORAGE_CONTENT_FETCHED_ONCE -- 0A Fetched value = " + value);
        boolean fetched = value.intValue() == 0;
        Logger2.debug("IS_LOCAL_STORAGE_CONTENT_FETCHED_ONCE -- 0B Fetched value = " + fetched);
        postLocalStorageFetched(fetched);
    }

    private static void onLocalStorageFetchError(Throwable error) throws Throwable {
        Logger2.error("Error in retrieving local storage content fetched");
    }

    /**
     * Nothing follows a successful write; the subscription only needs a success consumer alongside
     * the error one.
     */
    private static void onLocalStorageStored(Object result) throws Throwable {
    }

    private static void onLocalStorageStoreError(Object error) throws Throwable {
        Logger2.error("Error in storing local storage content fetched");
    }

    private static void onOnboardingStored(Object result) throws Throwable {
    }

    private static void onOnboardingStoreError(Object error) throws Throwable {
        Logger2.error("Error in storing onboarding flow loaded");
    }

    /**
     * Forwards the stored push-enrolment integer (default 1 when absent) to pushEnrolled.
     */
    private void onPushNotificationsEnrolled(Integer value) throws Throwable {
        Logger2.error("Successfully retrieving push notifications enrolled - " + value);
        postPushEnrolled(value.intValue());
    }

    private static void onPushEnrollError(Throwable error) throws Throwable {
        Logger2.error("Error in retrieving push notifications enrolled");
    }

    private static void onPushNotificationsStored(Object result) throws Throwable {
        Logger2.error("Successfully storing push notifications enrolled");
    }

    private static void onPushNotificationsStoreError(Object error) throws Throwable {
        Logger2.error("Error in storing push notifications enrolled");
    }

    public LiveEvent<Boolean> getCloseMfaSheet() {
        return this.closeMfaSheet;
    }

    /**
     * Returns the event posted by closeMfaBottomSheet, not closeMfaSheet; the two sheet-closing
     * events are separate.
     */
    public LiveEvent<Boolean> getEnrollmentSuccess() {
        return this.mfaBottomSheetClosed;
    }

    public LiveEvent<Boolean> getCloseEnrollNotification() {
        return this.closeEnrollNotification;
    }

    public LiveEvent<String> getTouchIdToken() {
        return this.touchIdToken;
    }


    /**
     * Exposes the same RulesManager used by the rule checks below.
     */
    public RulesManager getRemoteConfig() {
        return this.rulesManager;
    }

    public LiveEvent<Boolean> getLocalStorageFetched() {
        return this.localStorageFetched;
    }

    public LiveEvent<Integer> getPushEnrolled() {
        return this.pushEnrolled;
    }

    public LiveEvent<Integer> getOnboardingLoaded() {
        return this.onboardingLoaded;
    }

    /**
     * Each setter below only stores its argument. Because many methods use these fields without a
     * null check, the needed setters must run before those methods.
     */
    public void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * Replaces keyValueStore as well, so calling setKeyValueStore afterwards overrides the store
     * given here.
     */
    public void setStores(IKeyValueStore iKeyValueStore, IRoomKeyValueStore iRoomKeyValueStore) {
        this.keyValueStore = iKeyValueStore;
        this.roomKeyValueStore = iRoomKeyValueStore;
    }

    public void setAuthState(IdentityServiceApi identityServiceApi) {
        this.identityServiceApi = identityServiceApi;
    }

    public void setOnboardingState(AuthService authService) {
        this.authService = authService;
    }

    public void setKeyValueStore(IKeyValueStore iKeyValueStore) {
        this.keyValueStore = iKeyValueStore;
    }

    public void setFingerprintHelper(FingerprintDBHelper fingerprintDBHelper) {
        this.fingerprintDBHelper = fingerprintDBHelper;
    }

    public void setFingerprintChecker(FingerprintAuthenticator fingerprintAuthenticator) {
        this.fingerprintAuthenticator = fingerprintAuthenticator;
    }

    /**
     * Stored as a Boolean under isReenrollCMTFlow and read back by isReenrollCmtFlow, which
     * changes how the fingerprint, push and mobile-token pending checks behave.
     */
    public void setReenrollCmtFlow(boolean reenroll) {
        this.storageSession.getStore().putValue("isReenrollCMTFlow", Boolean.valueOf(reenroll));
    }

    public void setLoginHandler(ContentApi contentApi) {
        this.contentApi = contentApi;
    }

    public void setRemoteConfig(RulesManager rulesManager) {
        this.rulesManager = rulesManager;
    }

    public void setSessionManager(StorageSession storageSession) {
        this.storageSession = storageSession;
    }

    public void setModalityService(IdentityCache identityCache) {
        this.identityCache = identityCache;
    }

    public void setPerfLogger(AppFlowPerfLogger appFlowPerfLogger) {
        this.appFlowPerfLogger = appFlowPerfLogger;
    }

    public void setEligibilityChecker(ServiceApi serviceApi) {
        this.serviceApi = serviceApi;
    }

    public void setMfaEnrollment(EnrollmentLoginApi enrollmentLoginApi) {
        this.enrollmentLoginApi = enrollmentLoginApi;
    }

    public void setAnalyticsTracker(MasAuthManager masAuthManager) {
        this.masAuthManager = masAuthManager;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public void setDpHandler(LoginService loginService) {
        this.loginService = loginService;
    }

    /**
     * Writes the same key that isObnezaLoginDeviceB reads. checkObnezaLoginFlow calls this only
     * with true, and nothing shown here clears the key.
     */
    public void setObnezaLoginDeviceB(boolean deviceB) {
        this.storageSession.getStore().putValue("isCustomerLoginDeviceBFlow", Boolean.valueOf(deviceB));
    }

    /**
     * Error callback passed to enrollBiometric. It delegates so the failure is logged and an empty
     * token is posted.
     */
    private void handleFingerprintEnrollError(Throwable error) {
        onFingerprintEnrollError(error);
    }

    /**
     * Handles a successful call according to the status and transaction ID in the response. Any
     * status other than "success" posts an empty token and leaves the profile untouched.
     */
    private void onFingerprintEnrollSuccess(EnrollmentResponse enrollmentResponse, String tid) {
        Logger2.debug("Fingerprint Enrollment - Success: ");
        if (enrollmentResponse.getStatus().equals("success")) {
            // For this transaction ID the enrolment is issued again with action 4 and the same
            // tid. That nested call's own callbacks then post the outcome.
            if (enrollmentResponse.getTransID().equalsIgnoreCase("already_5_device_register")) {
                TransmitErrorUtils.logLegacyUriError(this.appFlowPerfLogger, "/GMP/TID/flow.action", "LoginOnboardBaseViewModel.java", "fingerprintEnrollmentSuccessHandler");
                enrollFingerprint(4, tid);
            } else if (enrollmentResponse.getTransID().equalsIgnoreCase("tidRetry")) {
                this.touchIdToken.postValue("");
            } else {
                this.touchIdToken.postValue(enrollmentResponse.getTouchIDtoken());
            }
            // All three success branches, the retry included, mark the stored profile as eligible
            // and enrolled. The object and its JSON copy are both rewritten so ProfileData and
            // ProfileDataString stay in step.
            LoginResponse loginResponse = (LoginResponse) this.storageSession.getStore().getValue("ProfileData");
            loginResponse.setTouchIDEligible("Y");
            loginResponse.setTouchIDEnrolled("Y");
            this.storageSession.getStore().putValue("ProfileData", loginResponse);
            this.storageSession.getStore().putValue("ProfileDataString", this.gson.toJson(loginResponse));
            return;
        }
        this.touchIdToken.postValue("");
    }

    /**
     * The action code is passed straight to enrollBiometric. Elsewhere in this class, 2 is used by
     * deEnrollFingerprint and 4 by the retry in onFingerprintEnrollSuccess.
     */
    public void enrollFingerprint(int action, String tid) {
        TransmitErrorUtils.logLegacyUriError(this.appFlowPerfLogger, "/GMP/TID/flow.action", "LoginOnboardBaseViewModel.java", "enrollFingerprintWithMfa");
        if (this.enrollmentLoginApi != null) {
            // Three callbacks are given: success with the response, error, and completion. The
            // completion callback closes the MFA bottom sheet.
            this.enrollmentLoginApi.enrollBiometric(tid, action, response -> this.onFingerprintEnrollSuccess(response, tid), error -> this.handleFingerprintEnrollError(error), () -> this.onMfaEnrollSuccess());
        }
    }

    /**
     * Turns loading off before posting, so the screen is not left in a loading state when the
     * sheet closes.
     */
    public void closeEnrollNotificationSheet() {
        Logger2.debug("In close enroll notification MfaBottomSheetHandler");
        setIsLoading(false);
        this.closeEnrollNotification.postValue(true);
    }

    public void closeMfaBottomSheet() {
        Logger2.debug("In closeMfaBottomSheetHandler");
        setIsLoading(false);
        this.mfaBottomSheetClosed.postValue(true);
    }

    /**
     * Clears the migration marker from settings, then posts closeMfaSheet.
     */
    public void onCloseMfaSheet() {
        Logger2.debug("In closeMfaBottomSheetHandler");
        // A failed delete is only logged, so the close event is still posted.
        try {
            this.storageSession.getSettings().deleteItem("IS_TID_MIGRATION_FLOW");
        } catch (Exception unused) {
            Logger2.debug("Error while removing IS_MIGRATION_FLOW");
        }
        this.closeMfaSheet.postValue(true);
    }

    /**
     * De-enrolment reuses the enrolment call with action code 2 and the same tid.
     */
    public void deEnrollFingerprint(String tid) {
        TransmitErrorUtils.logLegacyUriError(this.appFlowPerfLogger, "/GMP/TID/flow.action", "LoginOnboardBaseViewModel.java", "deEnrollFingerprint");
        enrollFingerprint(2, tid);
    }


    /**
     * Returns true only when all four obneza flags match; otherwise may mark the device B login flow.
     */
    private boolean checkObnezaLoginFlow(String deviceFresh, String dpActive, String deviceIdMatch, String obnezaIdMatch, Boolean isDeviceB) {
        // Each flag counts only for the exact string "Y"; null, empty or any other value is false.
        // isObnezaIdMismatch is the reverse and is true only for "N".
        boolean isDeviceFresh = !TextUtils.isEmpty(deviceFresh) && deviceFresh.equals("Y");
        boolean isDpActive = !TextUtils.isEmpty(dpActive) && dpActive.equals("Y");
        boolean isDeviceIdMatch = !TextUtils.isEmpty(deviceIdMatch) && deviceIdMatch.equals("Y");
        boolean isObnezaIdMismatch = !TextUtils.isEmpty(obnezaIdMatch) && obnezaIdMatch.equals("N");
        if (isDeviceFresh && isDpActive && isDeviceIdMatch && isObnezaIdMismatch) {
            return true;
        }
        // Marks the device B flow only when the rule is on and isDeviceB is true. The flags must
        // then be either fresh, active, device ID mismatch and obneza "N", or not fresh, active,
        // device ID mismatch and obneza not "N". The method still returns false after marking.
        if (RuleUtils.isFeatureRuleEnable("isObnezaCustomerLoginDeviceB", this.rulesManager)
                && ((isDeviceFresh && isDpActive && !isDeviceIdMatch && isObnezaIdMismatch)
                || (!isDeviceFresh && isDpActive && !isDeviceIdMatch && !isObnezaIdMismatch))
                && isDeviceB) {
            setObnezaLoginDeviceB(true);
        }
        return false;
    }


    /**
     * Reads the persisted flag with 1 as the default, so a first launch reports not yet fetched.
     * The subscription is added to the base class's composite disposable.
     */
    public void retrieveLocalStorageFetched() {
        Disposable disposable = this.keyValueStore.retrieveInteger("isLocalStorageContentFetched", 1)
                .subscribe(value -> onLocalStorageFetched(value), error -> onLocalStorageFetchError(error));
        getCompositeDisposable().add(disposable);
    }

    /**
     * isAllFlagsClear already writes 0 to isOnboardingLoaded when clear, so a clear result here
     * writes that value a second time.
     */
    public boolean areAllPendingFlagsClear() {
        boolean allClear = isAllFlagsClear(isPendingFingerprintEnrolment(), isPendingPushNotificationEnrolment(), isPendingMobileTokenEnrolment());
        if (allClear) {
            storeOnboardingLoaded(0);
        }
        return allClear;
    }

    /**
     * Returns "" when there is no session, when the setting is missing, or when it is not a
     * String. Callers therefore never receive null.
     */
    public String getControlFlowId() {
        StorageSession storageSession = this.storageSession;
        if (storageSession != null && storageSession.getSettings().getValue("controlFlowId") != null) {
            Object controlFlowId = this.storageSession.getSettings().getValue("controlFlowId");
            if (controlFlowId instanceof String) {
                return (String) controlFlowId;
            }
        }
        return "";
    }

    /**
     * All three flags must be false. Only then is onboarding recorded as loaded, by storing 0
     * under isOnboardingLoaded.
     */
    public boolean isAllFlagsClear(boolean fingerprintPending, boolean pushPending, boolean tokenPending) {
        boolean allClear = !fingerprintPending && !pushPending && !tokenPending;
        if (allClear) {
            storeOnboardingLoaded(0);
        }
        return allClear;
    }

    /**
     * Blocks on the store read. After lowercasing, any value other than "false" counts as true.
     * For example, "TRUE" gives true, "False" gives false, and a missing key gives the default
     * "false".
     */
    public boolean isCardOnly() {
        return !TextUtils.equals(((String) this.keyValueStore.retrieveString("isCardOnly", "false").blockingGet()).toLowerCase(), "false");
    }

    /** Whether the sign-on answer marks a card-only customer. */
    public boolean isCardOnlyCustomer(LoginResponse loginResponse) {
        return loginResponse.isIsCardOnlyAcc();
    }

    /**
     * A missing or non-Boolean value gives FALSE, so callers can unbox the result without a null
     * check.
     */
    public Boolean isObnezaLoginDeviceB() {
        if (this.storageSession.getStore().getValue("isCustomerLoginDeviceBFlow") instanceof Boolean) {
            return (Boolean) this.storageSession.getStore().getValue("isCustomerLoginDeviceBFlow");
        }
        return Boolean.FALSE;
    }

    /**
     * Returns false when no identity service is set, rather than failing.
     */
    public boolean isDpEnrolled() {
        IdentityService identityService = this.identityServiceApi;
        if (identityService != null) {
            return identityService.isDpEnrolled();
        }
        return false;
    }

    /**
     * Same parsing as isCardOnly, applied to the isEligibleForPayCard key.
     */
    public boolean isEligibleForPayCard() {
        return !TextUtils.equals(((String) this.keyValueStore.retrieveString("isEligibleForPayCard", "false").blockingGet()).toLowerCase(), "false");
    }

    public boolean isFlagEnabled() {
        IdentityServiceApi identityServiceApi = this.identityServiceApi;
        if (identityServiceApi != null) {
            return identityServiceApi.isFlagEnabled();
        }
        return false;
    }

    /**
     * Needs authService to be set, because it is dereferenced without a check.
     */
    public boolean isLoginFlowComplete() {
        return this.authService.isLoginFlowComplete();
    }

    /**
     * Same parsing as isCardOnly, applied to userNavigatingThroughCards.
     */
    public boolean isNavigatingThroughCards() {
        return !TextUtils.equals(((String) this.keyValueStore.retrieveString("userNavigatingThroughCards", "false").blockingGet()).toLowerCase(), "false");
    }

    /**
     * Skipped entirely when no store is set. Otherwise it reads the flag with default 1 and posts
     * it to pushEnrolled.
     */
    public void retrievePushNotificationsEnrolled() {
        IKeyValueStore iKeyValueStore = this.keyValueStore;
        if (iKeyValueStore != null) {
            Disposable disposable = iKeyValueStore.retrieveInteger("isPushNotificationsEnrolled", 1)
                    .subscribe(value -> onPushNotificationsEnrolled(value), error -> onPushEnrollError(error));
            getCompositeDisposable().add(disposable);
        }
    }

    /**
     * Reads with default 1, so onboardingLoaded receives 1 until storeOnboardingLoaded(0) has run.
     */
    public void retrieveOnboardingLoaded() {
        Disposable disposable = this.keyValueStore.retrieveInteger("isOnboardingLoaded", 1)
                .subscribe(value -> onOnboardingLoaded(value), error -> onOnboardingLoadError(error));
        getCompositeDisposable().add(disposable);
    }


    /**
     * Substitutes the default only for null. An empty string is returned as it is.
     */
    public String valueOrDefault(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }

    /**
     * Card-only holds when the response flag is set, or the response has exactly one cluster of
     * type "4", and the stored profile has no type-"4" account in the filtered card list. Both
     * flags are then written asynchronously, and the result is returned without waiting for the
     * writes.
     */
    public boolean resolveCardOnly(LoginResponse loginResponse) {
        // When the response flag is already true, updateCardOnlyAccount is not called. Otherwise
        // it runs here and again on the next line, rewriting the stored profile each time.
        boolean cardOnly = (loginResponse.isIsCardOnlyAcc() || updateCardOnlyAccount(loginResponse.getAccountClusters())) && !hasCardOnlyAccountInList();

        // If the customer would be card-only but has a listed card account, the response flag is
        // cleared and the response is stored as the profile. For example, one type-"4" cluster
        // holding a listed account gives cardOnly false, a stored flag of false, and
        // isCardOnlyConvertToMRC set to "true".
        if ((loginResponse.isIsCardOnlyAcc() || updateCardOnlyAccount(loginResponse.getAccountClusters())) && hasCardOnlyAccountInList()) {
            loginResponse.setIsCardOnlyAcc(false);
            this.storageSession.getStore().putValue("ProfileData", loginResponse);
            this.storageSession.getStore().putValue("ProfileDataString", this.gson.toJson(loginResponse));
        }
        // hasCardOnlyAccountInList is evaluated again here, after the profile may have been
        // replaced above. Write failures are only logged.
        getCompositeDisposable().add(this.keyValueStore.storeItem("isCardOnlyConvertToMRC", String.valueOf(hasCardOnlyAccountInList()))
                .subscribe(result -> { }, error -> Logger2.error("Error in storing card only convert flag")));
        getCompositeDisposable().add(this.keyValueStore.storeItem("isCardOnly", String.valueOf(cardOnly))
                .subscribe(result -> { }, error -> Logger2.error("Error in storing card only flag")));
        return cardOnly;
    }

    /**
     * Returns true only for a list with exactly one non-null cluster whose type equals "4". In
     * that case it also sets the card-only flag on the stored profile, when one exists.
     */
    private boolean updateCardOnlyAccount(List<AccountCluster> accountClusters) {
        boolean cardOnly = false;
        if (accountClusters != null && accountClusters.size() == 1) {
            AccountCluster accountCluster = accountClusters.get(0);
            if (accountCluster != null && accountCluster.getClusterType().equals("4")) {
                LoginResponse loginResponse = (LoginResponse) this.storageSession.getStore().getValue("ProfileData");
                if (loginResponse != null) {
                    loginResponse.setIsCardOnlyAcc(true);
                    this.storageSession.getStore().putValue("ProfileData", loginResponse);
                    this.storageSession.getStore().putValue("ProfileDataString", this.gson.toJson(loginResponse));
                }
                cardOnly = true;
            }
        }
        return cardOnly;
    }

    /**
     * Scans the stored profile, not a passed response, and returns at the first match. It returns
     * false when the store or profile is missing or the profile is not a LoginResponse.
     */
    private boolean hasCardOnlyAccountInList() {
        // Entries are compared as productCode_subProductCode strings. For example, product "P1"
        // with sub-product "S2" is looked up as "P1_S2".
        List filteredCardList = CMUtils.getFilteredCardList(this.rulesManager, this.gson);
        Object profileData = null;
        if (this.storageSession.getStore() != null) {
            profileData = this.storageSession.getStore().getValue("ProfileData");
        }
        if (profileData != null && (profileData instanceof LoginResponse)) {
            LoginResponse loginResponse = (LoginResponse) profileData;
            if (loginResponse.getAccountClusters() != null) {
                for (AccountCluster accountCluster : loginResponse.getAccountClusters()) {
                    // The cluster type is compared ignoring case, but the account type on the next
                    // check must equal "4" exactly.
                    if ("4".equalsIgnoreCase(accountCluster.getClusterType()) && accountCluster.getAccounts() != null) {
                        for (ObjAccountInfoTab objAccountInfoTab : accountCluster.getAccounts()) {
                            if ("4".equals(objAccountInfoTab.getAccountTypeCode()) && filteredCardList != null && filteredCardList.contains(objAccountInfoTab.getProductCode() + "_" + objAccountInfoTab.getSubProductCode())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * True only when the stored profile is a LoginResponse and its customer segment matches the
     * fixed constant, ignoring case.
     */
    private boolean isDvpCustomer() {
        if (this.storageSession.getStore().getValue("ProfileData") instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse) this.storageSession.getStore().getValue("ProfileData");
            if (loginResponse != null && loginResponse.getCustomerSegment() != null
                    && loginResponse.getCustomerSegment().equalsIgnoreCase("CITI_DVP")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires both the feature rule and a stored profile whose segment upgrade is exactly
     * "DVPUPGRADE".
     */
    private boolean isDvpSegmentUpgrade() {
        return isDvpSegmentUpgradeSupported() && hasDvpSegmentUpgrade();
    }

    private boolean hasDvpSegmentUpgrade() {
        if (this.storageSession.getStore().getValue("ProfileData") instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse) this.storageSession.getStore().getValue("ProfileData");
            if (loginResponse != null && TextUtils.equals(loginResponse.getSegmentUpgrade(), "DVPUPGRADE")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats a missing RulesManager as unsupported instead of passing null to RuleUtils.
     */
    private boolean isDvpSegmentUpgradeSupported() {
        RulesManager rulesManager = this.rulesManager;
        return rulesManager != null ? RuleUtils.isFeatureRuleEnable("isDVPSegmentUpgradeSupported", rulesManager) : false;
    }

    /**
     * Case-sensitive: only a segment upgrade of exactly "UPGRADE" matches.
     */
    private boolean isNtbSegmentUpgrade() {
        if (this.storageSession.getStore().getValue("ProfileData") instanceof LoginResponse) {
            LoginResponse loginResponse = (LoginResponse) this.storageSession.getStore().getValue("ProfileData");
            if (loginResponse != null) {
                return "UPGRADE".equals(loginResponse.getSegmentUpgrade());
            }
        }
        return false;
    }

    /**
     * Because && binds tighter than ||, this reads: DVP customer and (DVP upgrade, or NTB rule on
     * and NTB upgrade). A customer who is not DVP is never eligible.
     */
    public boolean isSegmentUpgradeEligible() {
        return isDvpCustomer() && (isDvpSegmentUpgrade() || RuleUtils.isFeatureRuleEnable("isNTBSegmentUpgradeSupported", this.rulesManager) && isNtbSegmentUpgrade());
    }

    /**
     * Scans every account in every cluster of the stored profile and stops at the first account
     * pending activation. Null clusters and null accounts are skipped.
     */
    private boolean computeCardActivationPending() {
        LoginResponse loginResponse = (LoginResponse) this.storageSession.getStore().getValue("ProfileData");
        if (loginResponse != null && loginResponse.getAccountClusters() != null) {
            for (AccountCluster accountCluster : loginResponse.getAccountClusters()) {
                if (accountCluster != null && accountCluster.getAccounts() != null) {
                    for (ObjAccountInfoTab objAccountInfoTab : accountCluster.getAccounts()) {
                        // The value is turned into a string and must equal "TRUE" exactly, case
                        // included. A null value becomes "null" and does not match.
                        if (objAccountInfoTab != null && TextUtils.equals(String.valueOf(objAccountInfoTab.getPendingForActivation()), "TRUE")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Recomputes each pending flag and writes it to the session store, in this order: fingerprint,
     * push, mobile token, card activation. The isPending getters read these values later.
     */
    public void updatePendingEnrolments(Context context, boolean skipPushNotification) {
        // computeFingerprintPending already stores its result, so the same value is written twice.
        setPendingFingerprintEnrolment(computeFingerprintPending(context));
        // Skipping push forces its flag to false without evaluating the push rules.
        if (skipPushNotification) {
            setPendingPushNotificationEnrolment(false);
        } else {
            setPendingPushNotificationEnrolment(computePushPending());
        }
        // The mobile-token flag is the result of computeDpEligible, which may also mark the device
        // B flow as a side effect.
        setPendingMobileTokenEnrolment(computeDpEligible(context));
        setPendingCardActivation(computeCardActivationPending());
    }

    /**
     * Each setPending setter stores a boxed Boolean that the matching isPending getter reads back.
     */
    public void setPendingCardActivation(boolean pending) {
        this.storageSession.getStore().putValue("isPendingCardActivation", Boolean.valueOf(pending));
    }

    public void setPendingFingerprintEnrolment(boolean pending) {
        this.storageSession.getStore().putValue("isPendingFingerprintEnrolment", Boolean.valueOf(pending));
    }

    public void setPendingMobileTokenEnrolment(boolean pending) {
        this.storageSession.getStore().putValue("isPendingMobileTokenEnrolment", Boolean.valueOf(pending));
    }

    public void setPendingPushNotificationEnrolment(boolean pending) {
        this.storageSession.getStore().putValue("isPendingPushNotificationEnrolment", Boolean.valueOf(pending));
    }

    /**
     * The rule value must be an actual Boolean true. A missing value or a value of another type
     * gives false.
     */
    public boolean isMultiUserLoginEnabled() {
        RulesManager rulesManager = this.rulesManager;
        return rulesManager != null && (rulesManager.getRuleValue("multipleUser", "isMultiUserLoginEnabled") instanceof Boolean) && ((Boolean) this.rulesManager.getRuleValue("multipleUser", "isMultiUserLoginEnabled")).booleanValue();
    }

    /**
     * Once the login flow is complete this always reports false, whatever flag is stored.
     */
    public boolean isPendingCardActivation() {
        KeyValueStore2 store = this.storageSession.getStore();
        AuthService authService = this.authService;
        if (authService != null && authService.isLoginFlowComplete()) {
            return false;
        }
        if (store != null) {
            Object value = store.getValue("isPendingCardActivation");
            return value != null && (Boolean) value;
        }
        return false;
    }

    /**
     * If DP is enrolled and the cached profile already lists the fingerprint modality, nothing is
     * pending. In a re-enrolment flow, the flag only counts after the login flow is complete.
     * Otherwise the stored flag decides.
     */
    public boolean isPendingFingerprintEnrolment() {
        IdentityService identityService = this.identityServiceApi;
        if (identityService != null && this.identityCache != null && identityService.isDpEnrolled()) {
            // Blocks until the identity cache returns the profile. The lookup uses the modality's
            // JWT name.
            HashMap<String, Boolean> modality = ((CustomerProfile) this.identityCache.getIdentity().blockingGet()).getModality();
            if (modality != null && modality.containsKey(Modality.FINGERPRINT.getJwtName())) {
                return false;
            }
        }
        // A re-enrolment flow with no authService, or with an incomplete login flow, returns false
        // before the stored flag is read.
        if (isReenrollCmtFlow()) {
            AuthService authService = this.authService;
            if (authService == null || !authService.isLoginFlowComplete()) {
                return false;
            }
        }
        KeyValueStore2 store = this.storageSession.getStore();
        if (store != null) {
            Object value = store.getValue("isPendingFingerprintEnrolment");
            return value != null && (Boolean) value;
        }
        return false;
    }

    public LiveEvent<Boolean> getProceedEvent() {
        return proceedEvent;
    }

    /**
     * A missing or non-Boolean value counts as false.
     */
    public boolean isFromSettings() {
        if (this.storageSession.getStore().getValue("isFromSettings") instanceof Boolean) {
            return ((Boolean) this.storageSession.getStore().getValue("isFromSettings")).booleanValue();
        }
        return false;
    }

    /**
     * A missing or non-Boolean value counts as false, which makes re-enrolment off by default.
     */
    public boolean isReenrollCmtFlow() {
        if (this.storageSession.getStore().getValue("isReenrollCMTFlow") instanceof Boolean) {
            return ((Boolean) this.storageSession.getStore().getValue("isReenrollCMTFlow")).booleanValue();
        }
        return false;
    }

    /**
     * A null context gives false without consulting the authenticator. The result is stored before
     * it is returned.
     */
    private boolean computeFingerprintPending(Context context) {
        boolean pending = context != null && this.fingerprintAuthenticator.isAvailable() && needsTouchIdEnrollment();
        setPendingFingerprintEnrolment(pending);
        return pending;
    }

    /**
     * Blocks on the read. Only an exact match of the stored recovery value counts; the default ""
     * never matches.
     */
    public boolean isRecoveryFromStateChange() {
        IKeyValueStore iKeyValueStore = this.keyValueStore;
        return iKeyValueStore != null && ((String) iKeyValueStore.retrieveString("recoveryFlow", "").blockingGet()).contentEquals("isFromStateChange");
    }

    /**
     * Reads the recovery value up to twice, and accepts either of the two recognised values.
     */
    public boolean isRecoveryFromLoginOrStateChange() {
        IKeyValueStore iKeyValueStore = this.keyValueStore;
        return iKeyValueStore != null && (((String) iKeyValueStore.retrieveString("recoveryFlow", "").blockingGet()).contentEquals("isFromLogin") || ((String) this.keyValueStore.retrieveString("recoveryFlow", "").blockingGet()).contentEquals("isFromStateChange"));
    }

    /**
     * With a profile present, enrolment is needed when no Android fingerprint token is stored, or
     * when the profile is eligible "Y" and enrolled "N". For example, eligible "Y" and enrolled
     * "Y" with a token gives false. With no profile it is false even if the token is absent.
     */
    private boolean needsTouchIdEnrollment() {
        LoginResponse loginResponse = (LoginResponse) this.storageSession.getStore().getValue("ProfileData");
        if (loginResponse != null) {
            String touchIDEnrolled = loginResponse.getTouchIDEnrolled();
            String touchIDEligible = loginResponse.getTouchIDEligible();
            return TextUtils.isEmpty(this.fingerprintDBHelper.getAndroidFPToken()) || !(TextUtils.isEmpty(touchIDEligible) || TextUtils.isEmpty(touchIDEnrolled) || !touchIDEligible.equals("Y") || !touchIDEnrolled.equals("N"));
        }
        return false;
    }

    /**
     * Inverted encoding: true is stored as 0 and false as 1, which onLocalStorageFetched decodes
     * back.
     */
    public void storeLocalStorageFetched(boolean fetched) {
        Logger2.debug("IS_LOCAL_STORAGE_CONTENT_FETCHED_ONCE -- 1 Stored Value = " + fetched);
        int storedValue = fetched ? 0 : 1;
        Logger2.debug("IS_LOCAL_STORAGE_CONTENT_FETCHED_ONCE -- 2 Stored Value = " + storedValue);
        Disposable disposable = this.keyValueStore.storeItem("isLocalStorageContentFetched", Integer.valueOf(storedValue))
                .subscribe(result -> onLocalStorageStored(result), error -> onLocalStorageStoreError(error));
        getCompositeDisposable().add(disposable);
    }

    /**
     * areAllPendingFlagsClear and isAllFlagsClear call this with 0 once every pending flag is
     * clear.
     */
    public void storeOnboardingLoaded(int loaded) {
        Disposable disposable = this.keyValueStore.storeItem("isOnboardingLoaded", Integer.valueOf(loaded))
                .subscribe(result -> onOnboardingStored(result), error -> onOnboardingStoreError(error));
        getCompositeDisposable().add(disposable);
    }

    /**
     * Stores the integer as given, with no mapping. retrievePushNotificationsEnrolled reads it
     * back with default 1.
     */
    public void storePushNotificationEnrolled(int enrolled) {
        Logger2.error("storePushNotificationEnrolled - " + enrolled);
        Disposable disposable = this.keyValueStore.storeItem("isPushNotificationsEnrolled", Integer.valueOf(enrolled))
                .subscribe(result -> onPushNotificationsStored(result), error -> onPushNotificationsStoreError(error));
        getCompositeDisposable().add(disposable);
    }

    /**
     * Does nothing when no store is set. The value returned by storeItem is not subscribed to
     * here.
     */
    public void storeTempName(String name) {
        IKeyValueStore iKeyValueStore = this.keyValueStore;
        if (iKeyValueStore != null) {
            iKeyValueStore.storeItem("tempName", name);
        }
    }

    /**
     * Returns whether mobile-token enrolment should be offered. The DP-eligible check applies only
     * when the prelogin rule is on and a profile exists; a missing profile leaves eligibility
     * true. A full obneza match, a fresh device whose dpActive is "N", or a marked device B flow
     * makes the result true.
     */
    public boolean computeDpEligible(Context context) {

        LoginResponse loginResponse = (LoginResponse) this.storageSession.getStore().getValue("ProfileData");
        // A missing rule leaves the eligibility check off. When present, the value is treated as a
        // Boolean.
        Object checkDpEligible = this.rulesManager.getRuleValue("prelogin", "checkDpEligible");
        boolean isCheckDpEligible = checkDpEligible == null ? false : ((Boolean) this.rulesManager.getRuleValue("prelogin", "checkDpEligible")).booleanValue();
        boolean isDpEligible = true;

        // With the check on, the profile's DP-eligible value must be exactly "true".
        if (loginResponse != null && isCheckDpEligible) {
            isDpEligible = TextUtils.equals(loginResponse.getDPEligible(), "true");
        }
        String deviceFresh = (String) this.storageSession.getStore().getValue("dPDeviceFresh");
        String dpActive = (String) this.storageSession.getStore().getValue("dpActive");
        String deviceIdMatch = (String) this.storageSession.getStore().getValue("dpDeviceIdMatch");
        String obnezaIdMatch = (String) this.storageSession.getStore().getValue("obnezaIdMatch");
        // The device B input is read from isObnezaCustomerLoginDeviceB, but the outcome is
        // written to isCustomerLoginDeviceBFlow; they are separate keys. A missing or non-Boolean
        // value becomes FALSE, so checkObnezaLoginFlow never gets null to unbox.
        Boolean isObnezaCustomerLoginDeviceB = this.storageSession.getStore().getValue("isObnezaCustomerLoginDeviceB") instanceof Boolean
                ? (Boolean) this.storageSession.getStore().getValue("isObnezaCustomerLoginDeviceB") : Boolean.FALSE;
        // Order matters here: checkObnezaLoginFlow can mark the device B flow, and the else-if
        // below reads that mark. For example, fresh "N", active "Y", device ID "N", obneza "Y",
        // with the rule on and device B true, is marked first and then returns true.
        if (isDpEligible) {
            boolean isDeviceFresh = !TextUtils.isEmpty(deviceFresh) && deviceFresh.equals("Y");
            boolean isDpInactive = !TextUtils.isEmpty(dpActive) && dpActive.equals("N");
            // A full obneza match notifies the login service, when one is set, and counts as
            // eligible.
            if (checkObnezaLoginFlow(deviceFresh, dpActive, deviceIdMatch, obnezaIdMatch, isObnezaCustomerLoginDeviceB)) {
                LoginService loginService = this.loginService;
                if (loginService != null) {
                    loginService.reset();
                }
            } else if ((!isDeviceFresh || !isDpInactive) && !isObnezaLoginDeviceB().booleanValue()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * The rule-based checks run only when a RulesManager is set. Without one, the stored flag
     * decides directly.
     */
    public boolean isPendingMobileTokenEnrolment() {
        RulesManager rulesManager = this.rulesManager;
        if (rulesManager != null) {
            // An existing DP enrolment always clears this pending step.
            if (isDpEnrolled()) {
                return false;
            }
            // Outside a re-enrolment flow, a completed login flow means nothing is pending. In a
            // re-enrolment flow this check is skipped.
            if (!isReenrollCmtFlow()) {
                AuthService authService = this.authService;
                if (authService != null && authService.isLoginFlowComplete()) {
                    return false;
                }
            }
            // Either the onboarding rule or the prelogin Boolean can switch this step off. The
            // prelogin value is ignored unless it is a Boolean true.
            if (this.rulesManager.isRuleEnabled("disableObnezaInOnboarding")) {
                return false;
            }
            Object obnezaDisabled = this.rulesManager.getRuleValue("prelogin", "isObnezaDisable");
            if (obnezaDisabled != null && (obnezaDisabled instanceof Boolean) && ((Boolean) obnezaDisabled).booleanValue()) {
                return false;
            }
        }
        // After the rule checks, the value stored by setPendingMobileTokenEnrolment decides. A
        // missing value gives false.
        KeyValueStore2 store = this.storageSession.getStore();
        if (store != null) {
            Object value = store.getValue("isPendingMobileTokenEnrolment");
            return value != null && (Boolean) value;
        }
        return false;
    }

    /**
     * A completed login flow or a re-enrolment flow returns false. Otherwise only a stored Boolean
     * counts, and any other type gives false.
     */
    public boolean isPendingPushNotificationEnrolment() {
        KeyValueStore2 store = this.storageSession.getStore();
        AuthService authService = this.authService;
        if (authService != null && authService.isLoginFlowComplete()) {
            return false;
        }
        if (isReenrollCmtFlow()) {
            return false;
        }
        if (store != null) {
            Object value = store.getValue("isPendingPushNotificationEnrolment");
            if (value instanceof Boolean) {
                return ((Boolean) value).booleanValue();
            }
        }
        return false;
    }

    /**
     * Returns false when the feature config disables push onboarding or when no profile is stored.
     * Without active servicing, it also returns false when device availability is empty, and with
     * the rule on it requires availability "Y". With servicing, a set rule plus an enrolled value
     * of "true" gives false. Every other case is true.
     */
    private boolean computePushPending() {
        RulesManager rulesManager = this.rulesManager;
        if (rulesManager != null) {
            // The config JSON is converted back to text and parsed by Gson into FeatureSupport. An
            // absent config skips this check.
            JSONObject profileAndSettings = (JSONObject) rulesManager.getConfig("profileAndSettings", null);
            if (profileAndSettings != null && this.gson.fromJson(profileAndSettings.toString(), FeatureSupport.class).isPushOnboardingDisabled()) {
                return false;
            }
        }
        LoginResponse loginResponse = (LoginResponse) this.storageSession.getStore().getValue("ProfileData");
        if (loginResponse != null) {
            ServicingEventRepository servicingEventRepository = this.servicingEventRepository;
            // A missing repository is handled the same way as servicing being disabled.
            if (servicingEventRepository == null || !servicingEventRepository.isServicingEnabled()) {
                String isDeviceAvailableForPSN = loginResponse.getIsDeviceAvailableForPSN();
                if (TextUtils.isEmpty(isDeviceAvailableForPSN)) {
                    return false;
                }
                // When this rule is off and availability is non-empty, control falls through to
                // true whatever the availability value is.
                if (RuleUtils.isFeatureRuleEnable("isTWPushOnboarding", this.rulesManager)) {
                    return isDeviceAvailableForPSN.equals("Y");
                }
            } else if (RuleUtils.isFeatureRuleEnable("isPushStatusCheckEnabled", this.rulesManager) && "true".equals(loginResponse.getIsPsnEnrolled())) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns false when no identity service is set.
     */
    public boolean isIdentityEligible() {
        IdentityServiceApi identityServiceApi = this.identityServiceApi;
        if (identityServiceApi != null) {
            return identityServiceApi.isEligible();
        }
        return false;
    }

    /**
     * True when the identity service lists either the fingerprint or the none modality.
     */
    public boolean hasAnyModality() {
        return hasFingerprintModality() || hasNoneModality();
    }

    /**
     * Blocks on the read. True for "NOTENROLLED" or "DISABLED", false for any other value, and
     * FALSE when no store is set.
     */
    public Boolean isPasswordLoginUnavailable() {
        IKeyValueStore iKeyValueStore = this.keyValueStore;
        if (iKeyValueStore != null) {
            String passwordState = (String) iKeyValueStore.retrieveString("user_password", "").blockingGet();
            if (passwordState.contentEquals("NOTENROLLED")) {
                return Boolean.TRUE;
            }
            return passwordState.contentEquals("DISABLED");
        }
        return Boolean.FALSE;
    }

    private void postLocalStorageFetched(boolean fetched) {
        this.localStorageFetched.postValue(fetched);
    }

    private void postOnboardingLoaded(int loaded) {
        this.onboardingLoaded.postValue(Integer.valueOf(loaded));
    }

    private void postPushEnrolled(int enrolled) {
        this.pushEnrolled.postValue(Integer.valueOf(enrolled));
    }

    /**
     * Keys are looked up by the modality's JWT name. A missing service or a null map gives false.
     */
    public boolean hasFingerprintModality() {
        IdentityServiceApi identityServiceApi = this.identityServiceApi;
        return (identityServiceApi == null || identityServiceApi.getModality() == null || !this.identityServiceApi.getModality().containsKey(Modality.FINGERPRINT.getJwtName())) ? false : true;
    }

    public boolean hasNoneModality() {
        IdentityServiceApi identityServiceApi = this.identityServiceApi;
        return (identityServiceApi == null || identityServiceApi.getModality() == null || !this.identityServiceApi.getModality().containsKey(Modality.NONE.getJwtName())) ? false : true;
    }

    /**
     * Adds the fingerprint entry to the identity service's modality map, copies that map into the
     * cached profile and saves it. Nothing happens unless both the service and the cache are set.
     */
    public void enrollFingerprintModality() {
        IdentityServiceApi identityServiceApi = this.identityServiceApi;
        if (!(identityServiceApi == null || this.identityCache == null)) {
            HashMap<String, Boolean> modality = identityServiceApi.getModality();
            // This entry is keyed by the policy name, whereas hasFingerprintModality and
            // isPendingFingerprintEnrolment look up the JWT name.
            modality.put(Modality.FINGERPRINT.getPolicyName(), Boolean.TRUE);
            CustomerProfile customerProfile = (CustomerProfile) this.identityCache.getIdentity().blockingGet();
            customerProfile.setModality(modality);
            // The save is started with an empty subscribe, so this method returns without waiting
            // for the save to finish or reporting its outcome.
            this.identityCache.saveIdentity(customerProfile).subscribe();
        }
    }
}
