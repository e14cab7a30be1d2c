/*
 * Drives the profile and settings screen. The constructor starts loading "profile" content into
 * profileContent and subscribes to the event bus. A bus event with code 111 triggers
 * fetchSettings, whose result reaches observers through settingsResponse or errorEvent. The other
 * public methods answer synchronously from injected helpers and from the LoginResponse kept in the
 * session store under "ProfileData". Those helpers cover enrollment and biometric status, play
 * services, stored flags and profile text. Methods that read "ProfileData" expect it to be present
 * and of that type.
 */
package app.dashboard;

import app.accounts.summary.FeatureSupport;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.logging2.Logger2;
import app.network.api.CitiMobileApi;
import app.servicing.PushNotificationRepository;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;
import common.SchedulerProvider;

import rules.RulesManager;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;

import login.service.LoginService;

import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.fingerprint.EnhancedFPUtil;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSettingsViewModel extends BaseViewModel {

    private CitiMobileApi dataSource;
    private ContentApi contentRepository;
    FingerprintAuthenticator enrollmentManager;
    private PushNotificationRepository playServicesChecker;
    private LoginService obnezaManager;
    private StorageSession profileRepository;
    private EventBus rxBus;
    private FingerprintDBHelper fingerprintDBHelper;
    private IKeyValueStore keyValueStore;
    /**
     * Set only by onSettingsLoaded and exposed through getSettingsResponse.
     */
    private LiveEvent<CMSettingsResponse> settingsResponse = new LiveEvent<>();
    public ObservableMap<String, ObservableMap<String, String>> profileContent = new ObservableArrayMap<>();
    public LiveEvent<String> contentLoaded = new LiveEvent<>();
    private LiveEvent<BaseException> errorEvent = new LiveEvent<>();
    private RulesManager localStore;
    private Gson gson;


    public ProfileSettingsViewModel(Gson gson, RulesManager localStore, StorageSession profileRepository,
                                    ContentApi contentRepository, FingerprintAuthenticator enrollmentManager,
                                    PushNotificationRepository playServicesChecker, LoginService obnezaManager,
                                    CitiMobileApi dataSource, EventBus rxBus, FingerprintDBHelper fingerprintDBHelper, IKeyValueStore keyValueStore) {
        this.dataSource = dataSource;
        this.contentRepository = contentRepository;
        this.profileRepository = profileRepository;
        this.enrollmentManager = enrollmentManager;
        this.playServicesChecker = playServicesChecker;
        this.obnezaManager = obnezaManager;
        this.rxBus = rxBus;
        this.fingerprintDBHelper = fingerprintDBHelper;
        this.keyValueStore = keyValueStore;
        this.localStore = localStore;
        this.gson = gson;


        // Both calls add their subscriptions to the composite disposable, so content loading and
        // the login-event listener live as long as the view model.
        fetchProfileContent();
        subscribeToEvents();
    }

    /**
     * Only logs, so profileContent stays empty, contentLoaded never fires and getProfileValue
     * keeps returning "".
     */
    private static void onContentError(Throwable e) throws Throwable {
        Logger2.error("Error while fetching content");
    }

    /**
     * Fills profileContent only once. Later responses are ignored after the map has entries, and
     * contentLoaded is posted only on that first fill.
     */
    private void onContentLoaded(JSONObject response) throws Throwable {

        if (response != null && profileContent.isEmpty()) {
            Logger2.debug("SettingsHome", "Module :" + response.toString());


            profileContent.putAll(CommonBaseViewModel.toNestedMap(response.has("content") ? response.getJSONObject("content") :
                    response));

            contentLoaded.postValue("SUCCESS");
        }

    }

    private void hideLoading() throws Throwable {
        setIsLoading(false);
    }

    /**
     * Only bus events with code 111 pass the filter.
     */
    private static boolean isLoginEvent(BusEvent event) throws Throwable {
        return event.getEventCode() == 111;
    }


    /**
     * The event itself is ignored; every matching event starts a new settings refresh.
     */
    private void onLoginEvent(BusEvent event) throws Throwable {
        fetchSettings();
    }

    private void showLoading(Disposable disposable) throws Throwable {
        setIsLoading(true);
    }

    /**
     * fetchJson can throw before any subscription exists, and those exceptions are only printed.
     * No schedulers are set, so onContentLoaded runs on the thread the content source emits on.
     */
    private void fetchProfileContent() {

        try {
            this.getCompositeDisposable().add(contentRepository.fetchJson("profile").subscribe(r -> onContentLoaded(r), e -> onContentError(e)));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        } catch (OnErrorNotImplementedException | ApplicationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Filtering runs on the computation scheduler and onLoginEvent on the main thread. The
     * constructor already calls this public method, so each further call adds another subscription
     * and makes one login event trigger fetchSettings once more.
     */
    public void subscribeToEvents() {
            this.getCompositeDisposable().add(this.rxBus.observe(BusEvent.class).filter(event -> isLoginEvent(event))
                    .subscribeOn(SchedulerProvider.computation()).observeOn(SchedulerProvider.mainThread())
                    .subscribe(event -> onLoginEvent(event)));
    }

    /**
     * Returns true as soon as any tab in any account cluster has category code "4", ignoring case.
     * It returns false only after checking all tabs.
     */
    public boolean hasAccountTabFour() {
        LoginResponse loginResponse = (LoginResponse)profileRepository.getStore().get("ProfileData");
        for (AccountCluster accountCluster : loginResponse.getAccountClusters()) {
            for (ObjAccountInfoTab objAccountInfoTab : accountCluster.getObjAccountInfoTab()) {
                if (objAccountInfoTab.getCategoryCode().equalsIgnoreCase("4"))
                    return true;
            }
        }


        return  false;
    }

    /**
     * True only when the checker returns exactly "AVAILABLE"; any other string, including
     * different letter case, means unavailable.
     */
    public boolean isPlayServicesAvailable(Context context) {
        return playServicesChecker.checkPlayServicesAvailable(context).equals("AVAILABLE");
    }


    /**
     * True only when the device id equals "NYYY" ignoring case; the same test feeds
     * getObnezaEnrollmentStatus.
     */
    public boolean isObnezaEnrolled() {
        if(obnezaManager.getDeviceId().equalsIgnoreCase("NYYY")){
            return true;
        }else{
            return false;
        }

    }

    /**
     * getSecureToken is called up to twice. The result is true when the token is exactly "yes" or
     * "Not Enrolled", with case-sensitive comparison.
     */
    public boolean isFingerprintEnrolled(Context context) {
        return enrollmentManager.getSecureToken(context).equals("yes") ||enrollmentManager.getSecureToken(context).equals("Not Enrolled") ;
    }

    public LiveEvent<CMSettingsResponse> getSettingsResponse() {
        return settingsResponse;
    }

    /**
     * The loading flag is on while the refresh runs on the io scheduler. Results are handled on
     * the main thread by onSettingsLoaded or onSettingsError.
     */
    public void fetchSettings() {
        Disposable disposable =
                dataSource.refreshDashboard()
                        .doOnSubscribe(r -> showLoading(r))
                        .doOnTerminate(() -> hideLoading())

                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(r -> onSettingsLoaded(r), e -> onSettingsError(e));

        getCompositeDisposable().add(disposable);
    }

    /**
     * The response data is cast to CMSettingsResponse. An unsuccessful response posts an error
     * built from the error data text, with "error" as the second argument.
     */
    private void onSettingsLoaded(ApiResponseWrapperAlt response) throws Throwable {
        if (response.getResponse().getSuccess()) {
            Logger2.debug(response.getResponse().getSuccess().toString(), "");
            settingsResponse.postValue((CMSettingsResponse)response.getResponseData());
        } else {
            errorEvent.postValue(buildErrorException(response.getResponse().getErrorData().toString(), "error"));
        }
    }

    /**
     * The throwable's message is logged and passed as the second argument, with "error" first,
     * which is the reverse of the order used in onSettingsLoaded.
     */
    private void onSettingsError (Throwable error) throws Throwable {
        Logger2.error (error.getMessage());
        errorEvent.postValue(buildErrorException("error", error.getMessage()));
    }

    /**
     * Always returns an object; if the put fails, the object is empty rather than null.
     */
    public JSONObject getObnezaEnrollmentStatus(){
        JSONObject jsonObject = new JSONObject();
        try {
            // Stored as the string "true" or "false", not a JSON boolean. It uses the same
            // device-id test as isObnezaEnrolled.
            jsonObject.put("callObneZaSetup",obnezaManager.getDeviceId().equalsIgnoreCase("NYYY")?"true":"false");
        }catch (JSONException e){
            Logger2.error("Error in getObnezaEnrollmentStatus " + e.getMessage());
        }

        return jsonObject;
    }

    public LiveEvent<BaseException> getErrorEvent() {
        return errorEvent;
    }

    /**
     * ENHFPEnrolled is true only when the profile's touch ID enrolled and eligible flags are both
     * "Y" (any case). The device must also report "Yes" for compatibility, and at least one
     * fingerprint token must be stored. The touch ID, face ID and face ID support keys are always
     * false. Enhanced biometric support mirrors device compatibility.
     */
    public JSONObject getFingerPrintEnrollmentStatus(Context context){
        LoginResponse response = (LoginResponse)profileRepository.getStore().get("ProfileData");
        JSONObject jsonObject = new JSONObject();
        try {
            boolean isfpDeviceCompatible = "Yes".equalsIgnoreCase(EnhancedFPUtil.deviceCompatibilty(context));
            int enrowCount = fingerprintDBHelper.checkAndroidFPToken();

            jsonObject.put("ENHFPEnrolled",!TextUtils.isEmpty(response.getTouchIDEnrolled())
                    &&!TextUtils.isEmpty(response.getTouchIDEligible())
                    && "Y".equalsIgnoreCase(response.getTouchIDEnrolled())
                    && "Y".equalsIgnoreCase(response.getTouchIDEligible())
                    &&  isfpDeviceCompatible
                    &&  (enrowCount > 0)
            );

            jsonObject.put("ENHTouchIDEnrolled",false);
            jsonObject.put("ENHFaceIDEnrolled",false);
            jsonObject.put("deviceSupportedFaceID",false);
            jsonObject.put("deviceSupportedEnhancedBiometric",isfpDeviceCompatible);
        }catch (JSONException e){
            Logger2.error("Error in getFingerPrintEnrollmentStatus " + e.getMessage());
        }

        return jsonObject;
    }

    /**
     * Defaults to 1 when no value has been stored under the key.
     */
    public Single<Integer> getDiagnosticLoggingEnabled(){
        return keyValueStore.retrieveInteger("isAppDiagnosticLoggingEnabled", 1);
    }

    public String getProfileValue(String contentId){
        // Reads only section "Profile_100", which stays empty until contentLoaded has fired; "" when
        // the section or the key is missing.
        if (profileContent.containsKey("Profile_100") && profileContent.get("Profile_100").containsKey(contentId)) {
            return profileContent.get("Profile_100").get(contentId);
        }
        return "";
    }

    /**
     * Expects a JSONObject stored under "profileAndSettings". It is turned to text and parsed
     * again by gson into FeatureSupport.
     */
    public FeatureSupport getProfileAndSettings(){
        JSONObject retrieveSettingsContent = (JSONObject) localStore.retrieve("profileAndSettings", null);
        FeatureSupport settingsConfig = gson.fromJson(
                retrieveSettingsContent.toString(),FeatureSupport.class
        );
        return settingsConfig;
    }

    public LoginResponse getLoginResponse(){
        return (LoginResponse)profileRepository.getStore().get("ProfileData");
    }


}
