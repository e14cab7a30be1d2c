/*
 * Backs the login screen: it loads pre-login text when constructed, signs in with credentials,
 * checks user availability, registers users and writes two values to a key-value store. Each
 * network call is an Rx chain that sets the loading flag on subscribe, clears it on termination,
 * runs on the io scheduler and handles the outcome on the main thread. A response counts as
 * success only with status "success" and error code "0000"; anything else becomes a BaseException
 * on the matching error event, and thrown errors use code "101". Null responses are ignored, and
 * every subscription is added to the base class's composite disposable.
 */
package app.auth.viewmodel;

import io.reactivex.rxjava3.core.Observable;
import app.bridge.StorageSession;

import app.cardactivation.UserAvailabilityService;

import app.content.ContentApi;

import app.logging2.Logger2;

import common.LiveEvent;
import common.SchedulerProvider;

import auth.api.AuthService;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserAvailabilityResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.UserRegistrationResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginViewModel extends BaseViewModel {

    private AuthService           authService;
    private UserAvailabilityService userRepository;
    private         StorageSession                                  configManager;
    private         ContentApi                                      contentRepository;
    private         LiveEvent<UserAvailabilityResponse>             availabilitySuccess        = new LiveEvent<>();
    private         LiveEvent<BaseException>                        availabilityFailure        = new LiveEvent<>();
    /**
     * Set only for an unsuccessful availability response, carrying the raw response alongside the
     * exception on availabilityFailure.
     */
    private         LiveEvent<UserAvailabilityResponse>             availabilityResponse       = new LiveEvent<>();
    private         LiveEvent<UserRegistrationResponse>             registrationSuccess        = new LiveEvent<>();
    private         LiveEvent<BaseException>                        registrationFailure        = new LiveEvent<>();
    /**
     * Merged content sections, kept across loads because putAll only adds or overwrites keys.
     */
    public          ObservableMap<String, ObservableMap<String, String>> contentMap              = new ObservableArrayMap<>();
    private         LiveEvent<ObservableMap<String, ObservableMap<String, String>>> contentLiveData      = new LiveEvent<>();
    private         LiveEvent<LoginActivity.LoginSuccessState>      loginSuccessState          = new LiveEvent<>();
    private         LiveEvent<BaseException>                        loginError                 = new LiveEvent<>();
    /**
     * Carries the raw segment change value, set only for "UPGRADE" or "DOWNGRADE".
     */
    private         LiveEvent<String>                               segmentUpgrade             = new LiveEvent<>();
    private         LiveEvent<String>                               customerSegment            = new LiveEvent<>();
    /**
     * Optional store; when it is null, the two store methods return without doing anything.
     */
    private         IKeyValueStore                                  keyValueStore19;

    public LoginViewModel(
            AuthService authService,
            UserAvailabilityService userRepository,
            StorageSession configManager,
            ContentApi contentRepository,
            IKeyValueStore keyValueStore19
    ) {
        this.authService = authService;
        this.userRepository = userRepository;
        this.configManager = configManager;
        this.contentRepository = contentRepository;
        this.keyValueStore19 = keyValueStore19;

        // The content fetch starts here, before any login call can be made.
        loadPreloginContent();
    }

    /**
     * Sits before subscribeOn and observeOn in the chain, so, like the finish hook, it is not
     * moved to the main thread.
     */
    private void onAvailabilityStart(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void onAvailabilityFinish() throws Throwable {
        setIsLoading(false);
    }

    private void onAvailabilityResponse(UserAvailabilityResponse result) throws Throwable {
        // A null response emits nothing; onAvailabilityFinish still clears the loading flag on
        // termination.
        if (result != null) {
            if (result.getStatus().equals("success") && result.getErrorCode().equals("0000")) {
                availabilitySuccess.setValue(result);
            } else {
                Logger2.error(result.getErrorCode());
                // A failed check sets both events in this order, so observers of either one learn
                // of it.
                availabilityFailure.setValue(buildErrorException(result.getErrorCode(), result.getErrorMsg()));
                availabilityResponse.setValue(result);
            }
        }
    }

    private void onAvailabilityError(Throwable exception) throws Throwable {
        Logger2.error(exception.getMessage());
        availabilityFailure.setValue(buildErrorException("101", exception.getMessage()));
    }

    private void onContentLoaded(JSONObject ob) throws Throwable {
        if (ob != null) {
            // Content nested under a "content" key is unwrapped; otherwise the whole object is
            // treated as the section map.
            contentMap.putAll(CommonBaseViewModel.toNestedMap(ob.has("content") ? ob.getJSONObject("content") : ob));
            contentLiveData.setValue(contentMap);
        }
    }

    private static void onContentError(Throwable throwable) throws Throwable {
        Logger2.error("Error in fetching content");
    }

    private void onLoginStart(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void onLoginFinish() throws Throwable {
        setIsLoading(false);
    }

    private void onLoginResponse(LoginResponse response) throws Throwable {
        if (response != null) {
            // A missing error code becomes "" so that the equals check below cannot fail on null,
            // and an error built from it carries "" rather than null.
            if (response.getErrorCode() == null) {
                response.setErrorCode("");
            }
            if (response.getStatus().equals("success") && response.getErrorCode().equals("0000")) {

                // This check comes on top of the login result. For example, "DOWNGRADE" sets the
                // loading flag again and emits "DOWNGRADE" and the customer segment, and the
                // card-only flag still picks a success state afterwards. Any other value, or null,
                // skips this block.
                if (response.getSegmentUpgrade() != null && (response.getSegmentUpgrade().equals("UPGRADE") || response.getSegmentUpgrade().equals("DOWNGRADE"))) {
                    setIsLoading(true);
                    segmentUpgrade.setValue(response.getSegmentUpgrade());
                    customerSegment.setValue(response.getCustomerSegment());
                }

                // Exactly one success state is emitted: card-only accounts get
                // IS_CARDONLY_CUSTOMER and all others get IS_MRC_CUSTOMER.
                if (response.isIsCardOnlyAcc()) {
                    loginSuccessState.setValue(LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER);
                } else {
                    loginSuccessState.setValue(LoginActivity.LoginSuccessState.IS_MRC_CUSTOMER);
                }
            } else {
                // The error event is set before logging, and its code may be "" when the server
                // sent none.
                loginError.setValue(buildErrorException(response.getErrorCode(), response.getErrorMsg()));
                Logger2.error(response.getErrorCode());
            }
        }
    }

    private void onLoginError(Throwable exception) throws Throwable {
        // Errors thrown by the chain use the fixed code "101" with the throwable's message.
        loginError.setValue(buildErrorException("101", exception.getMessage()));
        Logger2.error(exception.getMessage());
    }

    private void onRegistrationStart(Disposable d) throws Throwable {
        setIsLoading(true);
    }

    private void onRegistrationFinish() throws Throwable {
        setIsLoading(false);
    }

    private void onRegistrationResponse(UserRegistrationResponse result) throws Throwable {
        if (result != null) {
            if (result.getStatus().equals("success") && result.getErrorCode().equals("0000")) {
                registrationSuccess.setValue(result);
            } else {
                Logger2.error(result.getErrorCode());
                registrationFailure.setValue(buildErrorException(result.getErrorCode(), result.getErrorMsg()));
            }
        }
    }

    private void onRegistrationError(Throwable exception) throws Throwable {
        Logger2.error(exception.getMessage());
        registrationFailure.setValue(buildErrorException("101", exception.getMessage()));
    }

    /**
     * Does nothing on a successful write.
     */
    private static void onOnboardingStored(Object value) throws Throwable {
    }

    private static void onOnboardingStoreError(Object value) throws Throwable {
        Logger2.error("Error in storing onboarding flow loaded");
    }

    /**
     * Logs, at error level, the value the store emits on success.
     */
    private static void onPairedUserIdStored(Object value) throws Throwable {
        Logger2.error("Value ID - userIDList = " + value);
    }

    private static void onPairedUserIdStoreError(Object value) throws Throwable {
        Logger2.error("Error in storing paired user ID");
    }

    /***
     * Load the pre-login content and publish it as a nested content map
     */
    private void loadPreloginContent() {
        try {
            // No schedulers are set, so the content callbacks run on the thread fetchJson emits
            // on.
            getCompositeDisposable().add(contentRepository.fetchJson("prelogin")
                    .subscribe(this::onContentLoaded, LoginViewModel::onContentError));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (CitiContentException e) {
            e.printStackTrace();
        }
    }

    public LiveEvent<String> getCustomerSegment() {
        return customerSegment;
    }

    public LiveEvent<BaseException> getLoginError() {
        return loginError;
    }

    public LiveEvent<LoginActivity.LoginSuccessState> getLoginSuccessState() {
        return loginSuccessState;
    }

    public LiveEvent<String> getSegmentUpgrade() {
        return segmentUpgrade;
    }

    public StorageSession getConfigManager() {
        return configManager;
    }

    public LiveEvent<BaseException> getAvailabilityFailure() {
        return availabilityFailure;
    }

    public LiveEvent<UserAvailabilityResponse> getAvailabilityResponse() {
        return availabilityResponse;
    }

    public LiveEvent<UserAvailabilityResponse> getAvailabilitySuccess() {
        return availabilitySuccess;
    }

    public LiveEvent<BaseException> getRegistrationFailure() {
        return registrationFailure;
    }

    public LiveEvent<UserRegistrationResponse> getRegistrationSuccess() {
        return registrationSuccess;
    }

    /**
     * Builds a sign-on request from the two credentials plus fixed remaining arguments, then
     * converts the single-value call to an Observable so it uses the same chain as the other
     * requests. The outcome goes to loginSuccessState, segmentUpgrade and customerSegment, or to
     * loginError.
     */
    public void login(String username, String password) {
        Disposable disposable =
                authService.loginWithCredentials(auth2.SignOnRequest.createSignOnWithCredentials(username, password, "", "false", false)).toObservable()
                        .doOnSubscribe(this::onLoginStart)
                        .doOnTerminate(this::onLoginFinish)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::onLoginResponse, this::onLoginError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * Registration takes the same request type as the availability check; the outcome goes to
     * registrationSuccess or registrationFailure.
     */
    public void registerUser(UserAvailabilityRequest request) {
        Disposable disposable =
                userRepository.registerUser(request)
                        .doOnSubscribe(this::onRegistrationStart)
                        .doOnTerminate(this::onRegistrationFinish)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::onRegistrationResponse, this::onRegistrationError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * Writes the int under "isOnboardingLoaded"; success is ignored and a failure is only logged.
     */
    public void storeOnboardingLoaded(int value) {
        if (keyValueStore19 == null) return;
        Disposable disposable = keyValueStore19.storeItem("isOnboardingLoaded", value)
                .subscribe(LoginViewModel::onOnboardingStored, LoginViewModel::onOnboardingStoreError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * Stores the string under "PairedUserId" and logs the outcome either way.
     */
    public void storePairedUserId(String value) {
        if (keyValueStore19 == null) return;
        Disposable disposable = keyValueStore19.storeItem("PairedUserId", value)
                .subscribe(LoginViewModel::onPairedUserIdStored, LoginViewModel::onPairedUserIdStoreError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * The outcome feeds availabilitySuccess, or availabilityFailure together with
     * availabilityResponse.
     */
    public void checkUserAvailability(UserAvailabilityRequest request) {
        Disposable disposable =
                userRepository.checkUserAvailability(request)
                        .doOnSubscribe(this::onAvailabilityStart)
                        .doOnTerminate(this::onAvailabilityFinish)
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(SchedulerProvider.mainThread())
                        .subscribe(this::onAvailabilityResponse, this::onAvailabilityError);
        getCompositeDisposable().add(disposable);
    }

    /**
     * Returns the event that carries the content map, not the public contentMap field itself.
     */
    public LiveEvent<ObservableMap<String, ObservableMap<String, String>>> getContentMap() {
        return contentLiveData;
    }
}
