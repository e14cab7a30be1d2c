/*
 * Drives the device-enrollment onboarding screen: it loads onboarding text and runs the push
 * notification steps. The constructor passes its dependencies to base-class setters, keeps some in
 * fields and starts a one-shot fetch that posts an OnboardingContent. Each push step reports
 * through its own LiveEvent pair. registerPushNotification3 reports the device token,
 * initPushNotification3 reports the push configuration result and enrollPushNotification3 reports
 * enrollment. These methods do not call one another; the types let a caller pass the token from
 * getDeviceTokenLiveData into initPushNotification3 and an OnboardingResponse into
 * enrollPushNotification3. A successful enrollment also rewrites the cached LoginResponse in both
 * object and JSON form.
 */
package app.onboarding2;

import common.LiveEvent;
import common.SchedulerProvider;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.biometric.api.EnrollmentLoginApi;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.identity.IdentityServiceApi;
import login.service.LoginService;
import rules.RulesManager;
import app.servicing.PushNotificationRepository;
import app.logging2.Logger2;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.GlobalConstants;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;
import com.renvetro.mobile.pt3.starter.pushnotification.model.OnboardingResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthDBHelper;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceEnrollmentViewModel extends TouchIdSummaryViewModel {

    /**
     * Carries either the token or an empty string when fetching it fails, so observers tell the
     * two apart only by emptiness.
     */
    private LiveEvent<String> deviceTokenSubject = new LiveEvent<>();

    /**
     * Success and error results of the push-configuration step; every error is a BaseException
     * from buildErrorException.
     */
    private LiveEvent<OnboardingResponse> pushInitSubject = new LiveEvent<>();
    private LiveEvent<OnboardingResponse> enrollSuccessSubject = new LiveEvent<>();

    private LiveEvent<BaseException> pushInitErrorSubject = new LiveEvent<>();
    private LiveEvent<BaseException> enrollErrorSubject = new LiveEvent<>();

    /**
     * All fields are positional constructor arguments; the call in loadOnboardingContent passes
     * values whose local names differ from these parameter names, so trace that call before
     * reordering.
     */
    public class OnboardingContent {

        public String title;
        public String subtitle;
        public String buttonLabel;
        public String buttonDescription;
        public String description2;
        public String description3;
        public String getStartedLabel;
        public String description1;
        public String notificationsLabel;
        public String fingerprintLabel;

        public OnboardingContent(String title, String subTitle, String buttonLabel, String buttonDescription, String description2, String description3, String getStarted, String description1, String notificationsLabel, String fpLabel) {
            this.title = title;
            this.subtitle = subTitle;
            this.buttonLabel = buttonLabel;
            this.buttonDescription = buttonDescription;
            this.description2 = description2;
            this.description3 = description3;
            this.getStartedLabel = getStarted;
            this.description1 = description1;
            this.notificationsLabel = notificationsLabel;
            this.fingerprintLabel = fpLabel;
        }
    }

    /**
     * Section name to key to text, filled by putAll from the fetched JSON.
     */
    public ObservableMap<String, ObservableMap<String, String>> onboardingContent = new ObservableArrayMap<>();
    public LiveEvent<OnboardingContent> contentSubject = new LiveEvent<>();

    /**
     * Kept only so markAutoAuthEnrolled can open an AutoAuthDBHelper.
     */
    private Context context;

    private StorageSession storageSession;
    private FingerprintDBHelper fingerprintDbHelper;
    private PushNotificationRepository pushService;
    /**
     * Serialises the updated profile into "ProfileDataString" after a successful enrollment.
     */
    private Gson gson8;
    private ContentApi contentService;
    private AppFlowPerfLogger perfLogger5;

    public DeviceEnrollmentViewModel(Context context, EnrollmentLoginApi enrollmentLoginApi, FingerprintAuthenticator fingerprintAuthenticator,
                                     DeviceManager deviceManager, StorageSession userService, PushNotificationRepository pushNotificationRepository,
                                     ContentApi contentService, GmAndM63StorageUtils storageUtils, Gson gson, FingerprintDBHelper fingerprintDbHelper,
                                     LoginService loginService, IKeyValueStore keyValueStore, RulesManager rulesManager, IdentityServiceApi auth,
                                     AppFlowPerfLogger perfLogger) {

        // The base-class setters run before loadOnboardingContent is started on the last line.
        setSessionManager(userService);
        setStorageUtils(storageUtils);
        setFingerprintChecker(fingerprintAuthenticator);
        setMfaEnrollment(enrollmentLoginApi);
        setFingerprintHelper(fingerprintDbHelper);
        setDpHandler(loginService);
        setKeyValueStore(keyValueStore);
        setGson(gson);
        setRemoteConfig(rulesManager);
        setAuthState(auth);
        setPerfLogger(perfLogger);

        this.context = context;

        storageSession = userService;

        this.fingerprintDbHelper = fingerprintDbHelper;
        this.pushService = pushNotificationRepository;
        gson8 = gson;
        this.contentService = contentService;
        this.perfLogger5 = perfLogger;
        loadOnboardingContent();
    }

    // isAAEnrolledOnCurrentDevice

    private void markAutoAuthEnrolled() {
        // A new helper reads the stored auto-auth token; only a non-empty token writes "Y", and
        // nothing is cleared otherwise, so an earlier "Y" survives.
        AutoAuthDBHelper aADbHelper = new AutoAuthDBHelper(context);
        String deviceAuthToken = aADbHelper.getAutoAuthToken();
        if (!TextUtils.isEmpty(deviceAuthToken)) {
            storageSession.getStore().put("isAAEnrolledOnCurrentDevice", "Y");
        }
    }

    private void loadOnboardingContent() {
        try {
            // This subscription is not tracked in the composite disposable; the observer disposes
            // itself after the first onNext, on completion or on error, so only one emission is
            // handled.
            contentService.fetchJson("onboarding")
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(new DisposableObserver<JSONObject>() {
                        @Override
                        public void onComplete() {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger2.error("Error in fetching content");
                            dispose();
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            Logger2.debug(jsonObject.toString());
                            try {
                                JSONObject content = jsonObject.has("content") ? jsonObject.getJSONObject("content") : jsonObject;
                                onboardingContent.putAll(CommonBaseViewModel.toNestedMap(content));

                                // If section Onboarding_200 is missing, the map is still filled
                                // but nothing is posted.
                                if (onboardingContent.get("Onboarding_200") != null) {
                                    String title = onboardingContent.get("Onboarding_200").get("Txt_Onboarding_200_androidfp");

                                    String description1 = onboardingContent.get("Onboarding_200").get("Txt_Onboarding_800_Desc1");

                                    String notificationsLabel = onboardingContent.get("Onboarding_200").get("Txt_Onboarding_200_Notifications");
                                    String description2 = onboardingContent.get("Onboarding_200").get("Txt_Onboarding_800_Desc2");

                                    String cmtLabel = onboardingContent.get("Onboarding_200").get("Txt_Onboarding_200_CMT");
                                    String description3 = onboardingContent.get("Onboarding_200").get("Txt_Onboarding_800_Desc3");

                                    String fingerPrintLabel = onboardingContent.get("Onboarding_200").get("Txt_Onboarding_200");
                                    // The button description and the subtitle are always empty
                                    // strings.
                                    String buttonDescription = "";

                                    String getStarted = onboardingContent.get("Onboarding_200").get("Lbl_getstarted");

                                    // Traced by position: title gets Txt_Onboarding_200, subtitle
                                    // "", buttonLabel Lbl_getstarted, buttonDescription "",
                                    // description2 Txt_Onboarding_200_CMT, description3
                                    // Txt_Onboarding_800_Desc3, getStartedLabel
                                    // Txt_Onboarding_200_Notifications, description1
                                    // Txt_Onboarding_800_Desc2, notificationsLabel
                                    // Txt_Onboarding_200_androidfp and fingerprintLabel
                                    // Txt_Onboarding_800_Desc1.
                                    contentSubject.post(new OnboardingContent(fingerPrintLabel, "", getStarted, buttonDescription, cmtLabel, description3, notificationsLabel, description2, title, description1));
                                }
                            } catch (Exception e) {
                                // Lookup or parse failures are only logged; observers of
                                // contentSubject receive nothing.
                                Logger2.error("Error in fetching content.");
                            }
                            dispose();
                        }
                    });

        } catch (JSONException | CitiContentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Used as doOnSubscribe, so the loading flag is set to false as soon as the push-config call
     * is subscribed; the Disposable parameter only matches the callback type.
     */
    private void hideLoadingOnDispose(Disposable disposable) throws Throwable {
        setIsLoading(false);
    }

    /**
     * Used as doOnTerminate, so it runs after both success and error.
     */
    private void hideLoadingOnComplete() throws Throwable {
        setIsLoading(false);
    }

    private void handlePushInitResult(OnboardingResponse response) throws Throwable {
        Logger2.debug("initPushNotification() - Result Block");
        // Both conditions are needed. For example, status "success" with code "0001" goes to the
        // error branch and posts code "0001". TextUtils.equals treats null as unequal, so a null
        // status also fails.
        if (TextUtils.equals(response.getStatus(), "success") &&
                TextUtils.equals(response.getErrorCode(), "0000")) {
            Logger2.debug("initPushNotification() - success : " + response.toString());
            pushInitSubject.post(response);
        } else {
            Logger2.error("initPushNotification() - fail : " + response.getErrorMsg());
            pushInitErrorSubject.post(buildErrorException(response.getErrorCode(), response.getErrorMsg()));
        }
    }

    private void handlePushInitError(Throwable throwable) throws Throwable {
        Logger2.error("initPushNotification() - Error Block");
        // A null throwable posts nothing; otherwise the error is posted with code "101" and the
        // throwable's message.
        if (throwable != null) {
            Logger2.error("initPushNotification() - error : " + throwable);
            pushInitErrorSubject.post(buildErrorException("101", throwable.getMessage()));
        }
    }

    private void handleDeviceToken(String token) throws Throwable {
        Logger2.debug("registerPushNotification() - device token =  " + token);
        // The token is written to a global static before posting, so code outside this class can
        // read it after the event fires.
        GlobalConstants.device_token = token;
        deviceTokenSubject.post(token);
    }

    private void handleDeviceTokenError(Throwable throwable) throws Throwable {
        Logger2.error("registerPushNotification() - error");
        // A failure is reported as an empty token rather than as an error, and the throwable is
        // not logged.
        deviceTokenSubject.post("");
    }

    public boolean isPlayServicesAvailable(Context context) {
        String resultCode = pushService.checkPlayServicesAvailable(context);
        // Only the exact result "AVAILABLE" returns true; any other string, or null, returns
        // false.
        return android.text.TextUtils.equals("AVAILABLE", resultCode);
    }

    public void enrollPushNotification3(OnboardingResponse onboardingResponse) {
        // Hands three callbacks to the repository: this class's result and error handlers, plus
        // the inherited closeMfaBottomSheet.
        pushService.sendPushUpdate(onboardingResponse,
            this::handleEnrollResult,
            this::handleEnrollError,
            this::closeMfaBottomSheet
        );
    }

    public void handleEnrollError(Throwable throwable) {
        Logger2.error("enrollPushNotification() - Error Block");
        // Same rules as handlePushInitError: nothing is posted for a null throwable, and code
        // "101" is used otherwise.
        if (throwable != null) {
            Logger2.error("enrollPushNotification() - error : " + throwable);
            enrollErrorSubject.post(buildErrorException("101", throwable.getMessage()));
        }
    }

    public void handleEnrollResult(OnboardingResponse response) {
        Logger2.debug("enrollPushNotification() - Result Block");
        // Same success test as the push-init step: status "success" and error code "0000".
        if (TextUtils.equals(response.getStatus(), "success") && TextUtils.equals(response.getErrorCode(), "0000")) {
            Logger2.debug("enrollPushNotification() - success : " + response.toString());

            // Observers are notified before the profile is updated, so a cached "ProfileData" must
            // exist; if it is absent, the setters below throw NullPointerException after success
            // has already been posted.
            enrollSuccessSubject.post(response);

            LoginResponse loginResponseCurrent = (LoginResponse) storageSession.getStore().get("ProfileData");
            loginResponseCurrent.setIsNewUserForPSN("N");
            loginResponseCurrent.setIsAllowInboxMessageDisplay(true);
            loginResponseCurrent.setIsDeviceAvailableForPSN("Y");

            // The object and its JSON string are both rewritten so the two stored forms of the
            // profile stay in step.
            storageSession.getStore().put("ProfileData", loginResponseCurrent);

            String profileDataString = gson8.toJson(loginResponseCurrent);
            storageSession.getStore().put("ProfileDataString", profileDataString);
        } else {
            Logger2.error("enrollPushNotification() - fail : " + response.getErrorMsg());
            enrollErrorSubject.post(buildErrorException(response.getErrorCode(), response.getErrorMsg()));
        }
    }

    public LiveEvent<BaseException> getEnrollErrorLiveData() {
        return enrollErrorSubject;
    }

    public LiveEvent<OnboardingResponse> getEnrollSuccessLiveData() {
        return enrollSuccessSubject;
    }

    public LiveEvent<String> getDeviceTokenLiveData() {
        return deviceTokenSubject;
    }

    public LiveEvent<BaseException> getPushInitErrorLiveData() {
        return pushInitErrorSubject;
    }

    public LiveEvent<OnboardingResponse> getPushInitSuccessLiveData() {
        return pushInitSubject;
    }

    public void initPushNotification3(String deviceToken) {
        // Auto-auth enrolment is marked before the fetch and whatever its result.
        markAutoAuthEnrolled();
        Disposable disposable = pushService.fetchPushConfig(deviceToken)
                .doOnSubscribe(this::hideLoadingOnDispose)
                .doOnTerminate(this::hideLoadingOnComplete)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::handlePushInitResult, this::handlePushInitError);
        // Added to the composite disposable, unlike the content fetch, so this call is tracked
        // with the view model's other subscriptions.
        getCompositeDisposable().add(disposable);
    }


    public void registerPushNotification3() {
        Disposable disposable = pushService.getDeviceToken()
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(this::handleDeviceToken, this::handleDeviceTokenError);
        // Tracked in the composite disposable like initPushNotification3; the result arrives
        // through getDeviceTokenLiveData.
        getCompositeDisposable().add(disposable);
    }

    public void storeFingerprintToken(String token) {
        Logger2.debug("storeFPToken");
        fingerprintDbHelper.insertAndroidFPToken(token, true);
    }
}
