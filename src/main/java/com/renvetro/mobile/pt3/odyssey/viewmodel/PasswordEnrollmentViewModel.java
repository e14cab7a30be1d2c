/*
 * Drives password creation after sign-up: the constructor loads pre-login screen text into live
 * events, and the screen then calls checkUserAvailability and submitPassword. submitPassword reads
 * the stored "user_password" flag and picks one of two credential calls, enrollPassword or
 * updatePassword. Either call, on success, marks the flag "ENROLLED" and runs
 * checkEnrollmentStatus, whose result is published through enrollmentDone. Every network result
 * comes back on the main thread, and the outcomes are published only through LiveEvent fields. The
 * key-value store is shared state: "controlFlowId" is read for each request, and the flags written
 * here decide the path of later calls.
 */
package com.renvetro.mobile.pt3.odyssey.viewmodel;

import common.LiveEvent;
import common.SchedulerProvider;

import app.content.ContentApi;

import android.text.TextUtils;

import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.credentials.CredentialsRequest;
import app.identity.IdentityServiceApi;
import app.identity2.IdentityCache;
import app.selection2.AuthResponse;
import auth.api.AuthService;
import app.logging2.Logger2;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.model.ScreenDetailsContent;
import com.renvetro.mobile.pt3.services.identity.model.CustomerProfile;
import com.renvetro.mobile.pt3.services.identity.model.EnrollRequest;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashGeneralRequest;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginBaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import schedulers.IoScheduler;
import rules.RulesManager;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class PasswordEnrollmentViewModel extends LoginBaseViewModel {

    private final ContentApi contentService;
    private final StorageSession sessionStore;
    private final IKeyValueStore store;
    private final ServiceApi encryptor;
    private final LiveEvent<ScreenDetailsContent> screenDetails = new LiveEvent<>();
    private final LiveEvent<String> availabilityResult = new LiveEvent<>();
    private final LiveEvent<Boolean> enrollmentDone = new LiveEvent<>();
    private final LiveEvent<String> doneLabel = new LiveEvent<>();
    private final LiveEvent<LearnMoreContent> learnMoreContent = new LiveEvent<>();

    public PasswordEnrollmentViewModel(AuthService auth,
                                       StorageSession session,
                                       ContentApi contentSvc,
                                       IKeyValueStore kvStore,
                                       RulesManager ruleSvc,
                                       ServiceApi encrService,
                                       IdentityCache idCache,
                                       IdentityServiceApi identServiceApi,
                                       ErrorHandler errorHandler) {
        // Fields assigned without a declaration here belong to the base class; they must be set
        // before loadPreLoginContent runs, because content loading starts inside the constructor.
        authService = auth;
        contentService = contentSvc;
        sessionStore = session;
        encryptor = encrService;
        store = kvStore;
        identityCache = idCache;
        identityServiceApi = identServiceApi;
        setSessionManager(session);
        setOnboardingState(auth);
        setRemoteConfig(ruleSvc);
        setErrorHandler(errorHandler);
        rulesManager = ruleSvc;
        loadPreLoginContent();
        parseDefaultErrorContent();
    }

    private void loadPreLoginContent() {
        try {
            // fetchJson declares checked exceptions, so the subscription sits in a try block; on
            // those exceptions the content live events are never published.
            contentService.fetchJson("prelogin")
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            // The observer disposes itself on completion, on error and after its
                            // first onNext, so at most one content emission is handled.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            // A single JSONException stops the rest of this block: if
                            // "Password_700" is missing, screenDetails has already been published
                            // but doneLabel and learnMoreContent never are.
                            if (jsonObject != null) {
                                try {
                                    JSONObject userreg = jsonObject.getJSONObject("Userregistration_210");
                                    String title = valueOrDefault(userreg.getString("Txt_Userregistration_210_Title"), " ");
                                    String welcome = valueOrDefault(userreg.getString("Txt_Userregistration_UserID"), " ");
                                    String userID = valueOrDefault(userreg.getString("Txt_Userregistration_UserID"), " ");
                                    String password = valueOrDefault(userreg.getString("Txt_Userregistration_210_Password"), " ");
                                    String pswdHint = valueOrDefault(userreg.getString("Txt_Userregistration_210_Password"), " ");
                                    String confPassword = valueOrDefault(userreg.getString("Txt_Userregistration_210_ConfPassword"), " ");
                                    String confPswdHint = valueOrDefault(userreg.getString("Txt_Userregistration_210_ConfPassword"), " ");
                                    String createPwdButton = valueOrDefault(userreg.getString("Lbl_Userregistration_210_Reg"), " ");
                                    String pswdMismatch = valueOrDefault(userreg.getString("Txt_PasswordMismatch"), " ");
                                    String userIdAvailability = valueOrDefault(userreg.getString("Lbl_UserIDAvailableText"), " ");
                                    String errorMsg = valueOrDefault(userreg.getString("Err_UsernamePasswordSame"), " ");
                                    String keepSecure = valueOrDefault(userreg.getString("Txt_Signon_learnmore"), " ");

                                    screenDetails.setValue(new ScreenDetailsContent(title, welcome,
                                            userID, password, pswdHint, confPassword, confPswdHint,
                                            createPwdButton, pswdMismatch, userIdAvailability,
                                            errorMsg, keepSecure));

                                    // isNull is true both when the key is absent and when it holds
                                    // JSON null; either case publishes an empty label instead of
                                    // throwing.
                                    if (jsonObject.getJSONObject("Password_700").isNull("Lbl_done")) {
                                        doneLabel.setValue("");
                                    } else {
                                        doneLabel.setValue(jsonObject.getJSONObject("Password_700").getString("Lbl_done"));
                                    }

                                    String learnMoreTitle = valueOrDefault(jsonObject.getJSONObject("LearnMore_100").getString("Txt_LearnMore_100_Title"), " ");
                                    String desc1 = valueOrDefault(jsonObject.getJSONObject("LearnMore_100").getString("Txt_LearnMore_100_Desc1"), " ");
                                    String desc2 = valueOrDefault(jsonObject.getJSONObject("LearnMore_100").getString("Txt_LearnMore_100_Desc2"), " ");

                                    learnMoreContent.setValue(new LearnMoreContent(learnMoreTitle, desc1, desc2));
                                } catch (JSONException je) {
                                    Logger2.debug("--- exception --" + je.getMessage());
                                }
                            }
                            dispose();
                        }
                    });
        } catch (JSONException | CitiContentException e) {
            Logger2.debug("--- content exception --" + e.getMessage());
        }
    }

    /**
     * Casts whatever the session store holds under "ProfileData"; checkEnrollmentStatus depends on
     * a LoginResponse being stored there.
     */
    private LoginResponse getProfileData() {
        return (LoginResponse) sessionStore.getStore().getValue("ProfileData");
    }

    /**
     * Only null is replaced by the fallback; an empty string is returned as it is.
     */
    public String valueOrDefault(String what, final String ifNull) {

        return what == null ? ifNull : what;
    }

    /**
     * Sends a user's password enrollment data to the server.
     *
     * @param userId   The user's Username
     * @param password The user's intended password
     */
    private void enrollPassword(final String userId, final String password) {
        // Blocks the calling thread until the stored control flow id is read, and uses an empty
        // string when none is stored.
        final String ctrlId = (String) store.retrieveString("controlFlowId", "").blockingGet();
        // A local container that both callbacks dispose, so the subscription ends after its single
        // result and does not outlive the request.
        final CompositeDisposable compDispose = new CompositeDisposable();

        compDispose.add(authService.initScopeAsync(CredentialsRequest.addCredentials(
                        ctrlId,
                        userId,
                        encryptor.encryptValue(password, false)))
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        t -> onEnrollSuccess(compDispose, t),
                        e -> onEnrollError(compDispose, e)
                ));
    }

    /**
     * Sends a password update request to the service api
     *
     * @param password New password to update
     */
    private void updatePassword(final String password) {
        // Unlike enrollPassword, this subscription goes into the shared composite, so it lives
        // until that composite is cleared.
        String ctrlId = (String) store.retrieveString("controlFlowId", "").blockingGet();

        Disposable subscribe = authService.downloadStatement(CredentialsRequest.activateCredentials(ctrlId, encryptor.encryptValue(password, false)))
                .observeOn(SchedulerProvider.mainThread())
                .subscribeOn(SchedulerProvider.io())
                .subscribe(
                        r -> onUpdateSuccess(r),
                        e -> onUpdateError(e)
                );

        getCompositeDisposable().add(subscribe);
    }

    /**
     * Enrolls the password modality if everything goes well
     */
    private void checkEnrollmentStatus() {
        // The enrolled user id is the session prefix followed by the customer id, for example
        // prefix "p-" and customer "42" give "p-42".
        String sessionPrefix = identityServiceApi.getSessionPrefix();
        String userId = sessionPrefix + getProfileData().getCustomerID();
        EnrollRequest request = new EnrollRequest(userId, true, Modality.NONE);
        // During onboarding the request is also tagged as passed by onboarding and marked ready.
        if (identityServiceApi.isOnboardingFlow()) {
            request.setPassedBy("onboarding");
            request.setReady(true);
        }
        Disposable subscribe = identityServiceApi.enrollModality(request)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        r -> onStatusSuccess(r),
                        e -> onStatusError(e)
                );

        getCompositeDisposable().add(subscribe);
    }

    private void onAvailabilityResponse(final ApiResponseWrapper proxyResponseWrapper) throws Throwable {
        Logger2.debug("proxyResponseWrapper.getRs().getSuccess()--" + proxyResponseWrapper.getResponse().getSuccess());
        // Success publishes the string "0000" and failure publishes an empty string, so observers
        // tell the two outcomes apart by value.
        if (isNgaSuccess(proxyResponseWrapper)) {
            availabilityResult.setValue("0000");
        } else {
            availabilityResult.setValue("");
            Logger2.error("call - fail : " + proxyResponseWrapper.getResponse().getErrorData());
        }

    }

    private void onAvailabilityError(Throwable throwable) throws Throwable {
        Logger2.error("doUserAvailabilityCheck()- Error Block--" + throwable.getMessage());
        // The error text comes from the base class helper getErrorMessage3, so the same live event
        // carries either a code or a message.
        availabilityResult.setValue(getErrorMessage3(throwable));
    }

    private void onEnrollSuccess(CompositeDisposable compositeDisposable, ApiResponseWrapperAlt apiResponseWrapper) throws Throwable {
        // The store write is fire and forget; checkEnrollmentStatus starts without waiting for it.
        store.storeItem("user_password", "ENROLLED").subscribe();
        checkEnrollmentStatus();
        compositeDisposable.dispose();
    }

    private void onEnrollError(CompositeDisposable compositeDisposable, final Throwable e) throws Throwable {
        // Only failure of the credential call itself publishes FALSE; later status failures
        // publish TRUE.
        enrollmentDone.setValue(Boolean.FALSE);
        compositeDisposable.dispose();
    }

    private void onUpdateSuccess(final ResponseBody responseBody) throws Throwable {
        store.storeItem("user_password", "ENROLLED").subscribe();
        checkEnrollmentStatus();
    }

    private void onUpdateError(final Throwable e) throws Throwable {
        enrollmentDone.setValue(Boolean.FALSE);
    }

    private void onStatusSuccess(AuthResponse authResponse) throws Throwable {
        enrollmentDone.setValue(Boolean.TRUE);
    }

    private void onStatusError(final Throwable e) throws Throwable {
        // Even when the modality enrollment fails, the screen is told enrollment is done; the
        // customer's migrated flag is cleared and a generic re-enrolment marker is stored instead.
        enrollmentDone.setValue(Boolean.TRUE);
        saveReEnrolmentFlag(false);
        store.storeItem("reEnrolmentGeneric", "FUIP").subscribe();
    }

    public void submitPassword(final String userId, final String password) {
        // Only the exact stored value "NOTENROLLED" takes the enroll path; an empty default or any
        // other value, including "ENROLLED", leads to a password update.
        if (((String) store.retrieveString("user_password", "").blockingGet()).
                contentEquals("NOTENROLLED")) {
            enrollPassword(userId, password);
        } else {
            updatePassword(password);
        }
    }

    public void checkUserAvailability(final String userId) {
        // The request built by buildAvailabilityRequest is changed here: its referenceCategory is
        // replaced with the registrations path.
        FlashGeneralRequest availabilityRequest = buildAvailabilityRequest();
        String ctrlId = (String) store.retrieveString("controlFlowId", "").blockingGet();
        if (ctrlId != null)
            availabilityRequest.controlFlowId = ctrlId;
        // TextUtils.isEmpty is also true for null, so a null user id is sent as an empty user
        // name.
        if (TextUtils.isEmpty(userId))
            availabilityRequest.userName = "";
        else
            availabilityRequest.userName = userId;
        availabilityRequest.referenceCategory = "/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/additionalCredentials/userNames/registrations";
        Logger2.debug("---doUserAvailabilityCheck--");
        // Work runs on the IO scheduler, and the result is delivered to onAvailabilityResponse or
        // onAvailabilityError on the main thread.
        getCompositeDisposable().add(authService.sendFlashGeneralRequest(availabilityRequest).subscribeOn(IoScheduler.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(
                        proxyResponseWrapper -> onAvailabilityResponse(proxyResponseWrapper),
                        throwable -> onAvailabilityError(throwable)
                ));
    }

    public LiveEvent<LearnMoreContent> getLearnMoreContent() {
        return learnMoreContent;
    }

    public LiveEvent<ScreenDetailsContent> getScreenDetails() {
        return screenDetails;
    }

    /**
     * Protected so a subclass can supply a different base request; checkUserAvailability uses
     * whatever this returns.
     */
    protected FlashGeneralRequest buildAvailabilityRequest() {
        return new FlashGeneralRequest("NGARegFUIP", "checkUserNameAvailability",
                "/GMP/REST/globalMobile/api/uris.jws/v1/security/onlineBanking/userNames/availability/retrieve");

    }

    public RulesManager getRulesManager() {
        return rulesManager;
    }

    public LiveEvent<String> getAvailabilityResult() {
        return availabilityResult;
    }

    public LiveEvent<Boolean> getEnrollmentDone() {
        return enrollmentDone;
    }

    public LiveEvent<String> getDoneLabel() {
        return doneLabel;
    }

    /** A user id is to be created only when none is paired yet. */
    public Boolean isUserIdCreationRequired() {
        // True when the paired user id is null or empty, including when the store is absent and
        // getPairedUserId returns "".
        return android.text.TextUtils.isEmpty(getPairedUserId());
    }

    @Override
    public String getPairedUserId() {

        // Blocking read; a missing store yields an empty string rather than an exception.
        return store != null ? (String) store.retrieveString("PairedUserId", "").blockingGet() : "";
    }

    public Boolean isPasswordNotEnrolled() {

        // Same test that submitPassword uses to choose enrollment, so this matches the path the
        // next submission will take.
        return store != null && ((String) store.retrieveString("user_password", "").blockingGet()).contentEquals("NOTENROLLED");
    }

    public void saveReEnrolmentFlag(boolean value) {
        // Blocks until the cached identity is read, changes its migrated flag, and starts the save
        // without waiting for it to finish.
        CustomerProfile customerProfile = (CustomerProfile) identityCache.getIdentity().blockingGet();
        customerProfile.setMigrated(value);
        identityCache.saveIdentity(customerProfile).subscribe();
    }

    /**
     * Inner holder for the learn-more title and two descriptions; it has no setters, so its values
     * are fixed when it is built from the "LearnMore_100" content.
     */
    public class LearnMoreContent {
        private String title;
        private String desc1;
        private String desc2;

        public LearnMoreContent(String title, String desc1, String desc2) {
            this.title = title;
            this.desc1 = desc1;
            this.desc2 = desc2;
        }

        public String getDesc1() {
            return desc1;
        }

        public String getDesc2() {
            return desc2;
        }

        public String getTitle() {
            return title;
        }
    }
}
