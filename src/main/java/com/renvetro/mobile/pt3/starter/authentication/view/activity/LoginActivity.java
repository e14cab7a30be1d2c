/*
 * Android activity that hosts the pre-login fragments in the R.id.llSkip container and forwards
 * most navigation to LoginNavigationControllerImpl. It binds a PreLoginViewModel that is created
 * lazily from the injected factory. On a fresh start it shows the splash, then clears it and
 * launches login once the web layer reports its storage migration done. An error intent or a deep
 * link met at launch is handled in onCreate. Login progress is shared state: notifyLoginComplete
 * sets loginComplete and activityFlag, and the reset methods clear them. The nested
 * ResponseObserver handles one JSON reply and then either shows an error sheet or clears login
 * state and navigates.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.analytics2.AnalyticsTracker;
import app.api.ServiceApi;
import app.bridge.StorageSession;
import app.config4.ConfigStore;
import app.content.ContentApi;
import app.context2.LoggerSink;
import app.deeplink.DeepLinkParser;
import app.identity.IdentityServiceApi;
import app.inject.SupportFragmentInjectorProvider;
import app.logging2.Logger2;
import app.login3.LoginNavigationControllerImpl;
import app.mfa.MfaService;
import app.profile.UserProfileManager;

import com.google.gson.GsonBuilder;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.DbProfileSelectionStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.BuildConfig;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.ActivityLoginBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.service.PartnerAuthService;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.SplashFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.ui.AppMigrationAlertHelper;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreLoginViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.rapidbanner.RapidBannerResponse;
import com.renvetro.mobile.pt3.starter.common.cordova.AppLevelCordovaWebViewCreator;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.DeviceDetailsBuilder;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.GmAndM63StorageUtils;

import connectivity.ConnectivityChecker;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import deeplink.DeepDropManager;
import deeplink.DeepLinkParserContract;

import features.FeatureFlags;
import features.FlashManager;
import managers.HandiCapManager;

import guard.FragmentStateGuard;

import helpers.SessionHelper;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.HashMap;

import javax.inject.Inject;

import kdkj.strings.StringIndexer;

import loginflow.LoginFlowHandler;

import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

import rules.RulesManager;
import rules.RulesStore;

/**
 * The launcher: hosts the pre-login screens, starting with the splash, and hands navigation to its
 * LoginNavigationControllerImpl. Its fragments are injected from fragmentInjector.
 */
public class LoginActivity extends BaseActivity<PreLoginViewModel> implements SupportFragmentInjectorProvider {

    /** What a successful login found the customer to be; it decides where the app goes next. */
    public enum LoginSuccessState {
        IS_CARDONLY_CUSTOMER,
        IS_MRC_CUSTOMER
    }

    /** Why the password-reset screens were opened. */
    public enum PasswordResetState {
        IS_FORGOT_PASSWORD,
        IS_TROUBLE_LOGGING
    }

    /**
     * Keys shared by createErrorIntent and onCreate; both must use the same strings, so change
     * them only here.
     */
    static final String EXTRA_IS_ERROR = "isError";
    static final String EXTRA_ERROR_REASON = "errorReason";
    static final String EXTRA_ERROR_MESSAGE = "errorMessage";

    // First, as the navigation controller injected below already asks for the view model.
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    SessionHelper sessionHelper;
    @Inject
    PartnerAuthService partnerAuthService;
    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    ConnectivityChecker connectivityChecker;
    @Inject
    UserProfileManager userProfileManager;
    @Inject
    RulesStore rulesStore;
    @Inject
    DbProfileSelectionStore profileSelectionStore;
    @Inject
    CitiDbProvider dbProvider;
    @Inject
    dagger.Lazy<DeviceDetailsBuilder> deviceDetailsBuilder;
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    @Inject
    LoginFlowHandler loginFlowHandler;
    @Inject
    ContentApi contentApi;
    @Inject
    FragmentStateGuard fragmentStateGuard;
    @Inject
    DeepDropManager ixteNexManager;
    @Inject
    DeepLinkParserContract deepLinkParserContract;
    @Inject
    DeepLinkParser deepLinkParser;
    @Inject
    ServiceApi serviceApi;
    @Inject
    dagger.Lazy<ErrorHandler> errorHandler;
    @Inject
    FlashManager flashManager;
    @Inject
    dagger.Lazy<GmAndM63StorageUtils> storageUtils;
    @Inject
    dagger.Lazy<GsonBuilder> gsonBuilder;
    @Inject
    HandiCapManager handiCapManager;
    @Inject
    IdentityServiceApi identityServiceApi;
    @Inject
    ConfigStore configStore;
    @Inject
    LoggerSink loggerSink;
    @Inject
    LoginNavigationControllerImpl loginNavigationController;
    @Inject
    FeatureFlags featureFlags;
    @Inject
    RulesManager rulesManager;
    @Inject
    StorageSession storageSession;
    @Inject
    MfaService mfaService;

    /** Set by AutoAuthManager while an auto-authentication is being prepared. */
    public boolean autoAuthLoading;
    /** Cleared by the transmit screen once the pending login has been handed over. */
    public boolean loginPending;

    /**
     * Created on first use by getViewModel8 and reused afterwards. Read it through that method,
     * because the field is null before the first call.
     */
    private PreLoginViewModel viewModel;
    private ActivityLoginBinding binding;
    /**
     * A Cordova plugin waiting for an activity result. It is cleared before being called, so each
     * registration receives at most one result.
     */
    private CordovaPlugin activityResultCallback;
    /**
     * Set true by notifyLoginComplete and false by resetLoginState. Both use setValue, so these
     * calls must run on the main thread.
     */
    private final MutableLiveData<Boolean> activityFlag = new MutableLiveData<>();
    /**
     * Set by showRapidBanner to whether a banner reply arrived.
     */
    private final MutableLiveData<Boolean> announcementTrigger = new MutableLiveData<>();
    private final MutableLiveData<String> activityEvents = new MutableLiveData<>();
    /**
     * partnerAuthRequest is read and written only through its accessors; partnerAuthLaunched is
     * also cleared by resetLoginState.
     */
    private boolean partnerAuthRequest;
    private boolean partnerAuthLaunched;
    /**
     * Passed to navigateAfterLogin when login completes. It stays as last set, since no reset
     * method clears it.
     */
    private boolean skipDashboard;
    /**
     * True from notifyLoginComplete until onLoginDismissed or resetLoginState; canOpenIxteNex
     * requires it.
     */
    private boolean loginComplete;
    private String screenName;
    private Intent pendingDeepLink;

    /** An intent that opens the login screen afresh, as after a sign-off. */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the task, so the login
        // screen opens as the only one and back does not return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    /** An intent that opens the login screen and shows why the session ended. */
    public static Intent createErrorIntent(boolean isError, String reason, String message, Context context) {
        // Builds on createIntent, so the error intent also clears the task.
        Intent intent = createIntent(context);
        intent.putExtra(EXTRA_IS_ERROR, isError);
        intent.putExtra(EXTRA_ERROR_REASON, reason);
        intent.putExtra(EXTRA_ERROR_MESSAGE, message);
        return intent;
    }

    /**
     * Static helpers for the nested observer and listener, which are static classes and hold the
     * activity as a field.
     */
    static void clearLoginState(LoginActivity activity) {
        activity.resetLoginState();
    }

    /**
     * The key and nextState are joined with no separator: key "A" and state "B" give "AB".
     */
    static void navigateWithKey(LoginActivity activity, String key, String nextState) {
        activity.loginNavigationController.notifyCordovaWithoutSplash(key + nextState);
    }

    /**
     * The null and isFinishing checks stop a click that arrives while the activity is closing from
     * dismissing its sheet.
     */
    static void dismissSheet(LoginActivity activity, CitiBottomSheet sheet) {
        if (sheet != null && !activity.isFinishing()) {
            sheet.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is made first so that the view model, the lifecycle owner and the observers
        // below attach to the inflated layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.setViewModel(getViewModel8());
        // The layout's LiveData bindings update only with a lifecycle owner set.
        binding.setLifecycleOwner(this);
        // The rooted-device gate: the view model's root check (once the rules are loaded) asks for the warning.
        getViewModel8().getRootedPopupEvent().observe(this, show -> {
            // Boolean.TRUE.equals treats a null or false value as no warning.
            if (Boolean.TRUE.equals(show)) {
                loginNavigationController.openRootedWarning(null);
            }
        });
        getViewModel8().initRootAndCrashlytics(this);
        // Only on a fresh start. After recreation the fragment manager restores the splash or
        // whatever replaced it, and adding another would stack a second copy.
        if (savedInstanceState == null) {
            showSplash();
        }
        // The error flag defaults to false, so a plain launch intent shows no alert. The reason is
        // passed as both the first and the third argument of showAlert.
        if (getIntent() != null && getIntent().getBooleanExtra(EXTRA_IS_ERROR, false)) {
            String reason = getIntent().getStringExtra(EXTRA_ERROR_REASON);
            showAlert(reason, getIntent().getStringExtra(EXTRA_ERROR_MESSAGE), reason, null);
        }
        // A launch with a data URI is only stored here; openDeepLink acts on it later.
        if (getIntent() != null && getIntent().getData() != null) {
            pendingDeepLink = getIntent();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that later getIntent calls, such as the one in the splash
        // observer, see this intent rather than the launch one.
        setIntent(intent);
        // An intent without data still becomes the current intent but is not stored as a pending
        // link.
        if (intent.getData() != null) {
            handleDeepLinkIntent(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A Cordova plugin that started an activity gets its result here.
        if (activityResultCallback != null) {
            // The field is cleared before the call, so a plugin that registers again from inside
            // onActivityResult keeps its new registration.
            CordovaPlugin callback = activityResultCallback;
            activityResultCallback = null;
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The splash stays up while the web layer is set up behind it and migrates its HTML5 storage;
     * once that is done (the splash re-posts it when it was done first), the login screen takes
     * over, with the introduction on top on the first launch.
     */
    private void showSplash() {
        SplashFragment splash = new SplashFragment();
        // commitNow adds the splash synchronously, so it is in place before the observer and
        // onLoginSetup below run.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.llSkip, splash, SplashFragment.class.getSimpleName())
                .commitNow();
        // The status passed in is ignored; any emission clears the splash and launches login.
        AppLevelCordovaWebViewCreator.getMigrationDataCompleted().observe(this, status -> {
            loginNavigationController.clearSplashScreen();
            // getIntent is read when the emission arrives, so an intent delivered earlier through
            // onNewIntent supplies the extras.
            loginNavigationController.launchLogin(getIntent().getExtras());
            // isFirstLaunch is asked of this splash instance, captured when it was created.
            if (splash.isFirstLaunch()) {
                loginNavigationController.openIntroduction();
            }
        });
        // Called at once with true; onContinueWithRootedDevice calls it again with false.
        loginNavigationController.onLoginSetup(true);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    public PreLoginViewModel getViewModel8() {
        // Lazy creation needs the injected factory, so this must not run before injection has set
        // viewModelFactory.
        if (viewModel == null) {
            // ViewModelProviders gives back the same instance for this activity across
            // configuration changes, so a rotation keeps the view model's state.
            viewModel = ViewModelProviders.of(this, viewModelFactory).get(PreLoginViewModel.class);
        }
        return viewModel;
    }

    /**
     * getViewModel and the four named getters below all return the single instance from
     * getViewModel8.
     */
    @Override
    public PreLoginViewModel getViewModel() {
        return getViewModel8();
    }

    public PreLoginViewModel getLoginViewModel() {
        return getViewModel8();
    }

    public PreLoginViewModel getPreLoginViewModel() {
        return getViewModel8();
    }

    public PreLoginViewModel getActivityViewModel() {
        return getViewModel8();
    }

    public PreLoginViewModel getSharedViewModel() {
        return getViewModel8();
    }

    @Override
    public StorageSession getViewBinding() {
        // Returns the injected StorageSession; the layout binding stays private in the binding
        // field.
        return storageSession;
    }

    @Override
    public BaseNavigationControllerImpl getNavigationController() {
        return loginNavigationController;
    }

    public LoginNavigationControllerImpl getLoginNavigationController() {
        return loginNavigationController;
    }

    public LoginFlowHandler getLoginHelper() {
        return loginFlowHandler;
    }

    public LoginFlowHandler getOnboardingHandler() {
        return loginFlowHandler;
    }

    /** This activity, as the sheets and dialogs it opens take it. */
    public LoginActivity getActivity() {
        return this;
    }

    /** The fragment on top of the login container. */
    public Fragment getCurrentFragment() {
        // Null when nothing has been added to the container yet.
        return getSupportFragmentManager().findFragmentById(R.id.llSkip);
    }

    /** The version a stored session must have been written by; older sessions go through login again. */
    public int getRequiredVersion() {
        // Comes from BuildConfig, so its value changes only with a new build.
        return BuildConfig.VERSION_CODE;
    }

    public MutableLiveData<Boolean> getActivityFlag() {
        return activityFlag;
    }

    /** The flash token the activity hands to the login screen. */
    public MutableLiveData<String> getActivityEvents() {
        return activityEvents;
    }

    public MutableLiveData<Boolean> getAnnouncementTrigger() {
        return announcementTrigger;
    }

    public void setActivityResultCallback(CordovaPlugin plugin) {
        activityResultCallback = plugin;
    }

    public boolean isReady() {
        return !isFinishing() && !isDestroyed() && !isInBackground();
    }

    public boolean canOpenIxteNex() {
        // Needs both readiness and a completed login, so it returns false before
        // notifyLoginComplete and after any reset.
        return isReady() && loginComplete;
    }

    /** Returns true when the bundle named something this screen opens itself. */
    public boolean handleIxteNexBundle(Bundle bundle) {
        // Only the presence of the flash key matters, not its value; a bundle with flash mapped to
        // null still counts.
        if (bundle == null || !bundle.containsKey("flash")) {
            return false;
        }
        // openFlashLink passes the whole bundle, so every extra reaches launchLogin, not just
        // flash.
        openFlashLink(bundle);
        return true;
    }

    /** A deep link met before login opens the login screen, which carries it on after sign-on. */
    public void openIxteNex(Bundle bundle) {
        loginNavigationController.launchLogin(bundle);
    }

    public void openFlashLink(Bundle extras) {
        loginNavigationController.launchLogin(extras);
    }

    public void onTelleTroIxteNex() {
        loginNavigationController.openTelleTro("IXTENEX");
    }

    /** An action of the web layer, passed back to it with its type. */
    public void handleAction(String action, String type) {
        JSONObject message = new JSONObject();
        // If putting the type fails, the error is logged and the message is still sent, without
        // the type key.
        try {
            message.put("type", type);
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        loginNavigationController.notifyCordovaWithoutSplash(action, message);
    }

    public void handleTelletroInputs(String applicationId, String availableId) {
        // Null ids are stored as empty strings, so a later read finds the key present with an
        // empty value rather than missing.
        storageSession.getStore().put("telletroApplicationId", applicationId == null ? "" : applicationId);
        storageSession.getStore().put("telletroUserIdAvailable", availableId == null ? "" : availableId);
    }

    public boolean hasPendingDeepLink() {
        return pendingDeepLink != null;
    }

    public void handleDeepLinkIntent(Intent intent) {
        // Replaces any pending link; only the latest one is kept.
        pendingDeepLink = intent;
    }

    /** Opens the pending deep link now that the user is signed on. */
    public void openDeepLink(Bundle arguments) {
        Intent link = pendingDeepLink;
        // Cleared before launch, so a second call finds no link and launches login with the given
        // arguments or null.
        pendingDeepLink = null;
        // Given arguments win. Otherwise the link's query parameters, read through
        // parseQueryParamsSafe, become the extras. With no link, or a link without a URI, extras
        // is null.
        Bundle extras = arguments != null ? arguments
                : link != null && link.getData() != null ? deepLinkParser.parseQueryParamsSafe(link.getData()) : null;
        loginNavigationController.launchLogin(extras);
    }

    public boolean hasPartnerAuthRequest() {
        return partnerAuthRequest;
    }

    public void setPartnerAuthRequest(boolean partnerAuthRequest) {
        this.partnerAuthRequest = partnerAuthRequest;
    }

    public void setPartnerAuthLaunched(boolean partnerAuthLaunched) {
        this.partnerAuthLaunched = partnerAuthLaunched;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
        // Every screen name set is also sent to analytics at once.
        analyticsTracker.trackScreen(screenName);
    }


    public void setPageName(String pageName) {
        // perfLogger comes from the base class and may be null, in which case the page name is
        // dropped.
        if (perfLogger != null) {
            perfLogger.setPageName(pageName);
        }
    }

    /** Whether the next login skips the dashboard; read by navigateAfterLogin. */
    public void updateDashboardMode(boolean skipDashboard) {
        this.skipDashboard = skipDashboard;
    }

    public void changeLanguage(LanguageSelection.SupportedLanguages language) {
        // The language is stored before recreate, so the rebuilt activity starts with it already
        // saved.
        getViewModel8().storeSelectedLanguage(language, userProfileManager);
        recreate();
    }

    /** Restarts the login in the chosen legal entity's profile. */
    public void switchProfile(String legalEntity, String source) {
        // The same legalEntity value goes to the store under selectedLegalEntity and to the
        // analytics context under legalEntity.
        storageSession.getStore().put("selectedLegalEntity", legalEntity);
        HashMap<String, String> contextData = new HashMap<>();
        contextData.put("legalEntity", legalEntity);
        analyticsTracker.trackAction(source, contextData);
        loginNavigationController.restartLoginForProfileSwitch();
    }

    public boolean isBiometricEnabledFor(String userId) {
        // A null userId gives false without asking the identity service.
        return userId != null && identityServiceApi.isAliasRegistered(userId);
    }

    public boolean isBiometricUser(String userId) {
        return isBiometricEnabledFor(userId);
    }

    public boolean isBiometricSetupAvailable(String userId) {
        // Example: a user with no registered alias on a device with fingerprint enabled gives
        // true; a registered user or a null id gives false.
        return userId != null && !isBiometricEnabledFor(userId) && isBiometricsAvailable(userId);
    }

    public boolean isBiometricsAvailable(String userId) {
        return identityServiceApi.isModalityEnabled(Modality.FINGERPRINT.getPolicyName());
    }

    public void showLoading() {
        // The loading state lives in the view model, so it survives recreation along with it.
        getViewModel8().setIsLoading(true);
    }

    public void hideLoading() {
        getViewModel8().setIsLoading(false);
    }

    @Override
    public void onPrepareUi() {
        // Shows the loader view directly. hideLoginLoader and hideMenu both hide it, but only
        // hideLoginLoader also clears the view model's loading flag.
        binding.loader.setVisibility(View.VISIBLE);
    }

    public void hideLoginLoader() {
        binding.loader.setVisibility(View.GONE);
        hideLoading();
    }

    public void hideMenu() {
        binding.loader.setVisibility(View.GONE);
    }

    public void showMigrationAlert(AppMigrationAlertHelper.MigrationAlertType type) {
        // A JSONObject rule yields its Android object. Any other rule type, a missing rule, or a
        // missing Android entry leads to the empty object "{}" being parsed instead.
        Object notification = rulesManager.getGlobalRule("SGPBMergerNotification");
        JSONObject content = notification instanceof JSONObject ? ((JSONObject) notification).optJSONObject("Android") : null;
        AppMigrationAlertHelper.showAlert(this, AppMigrationAlertHelper.parseAlertContent(content == null ? "{}" : content.toString()),
                type, analyticsTracker);
    }

    /** The permission prompt the login put off: asked for once the home screen is up. */
    public void showPendingPrompt() {
        // Opens the dialog with an empty Bundle, so it gets no arguments from here.
        loginNavigationController.openPushNotificationDialog(new Bundle());
    }

    /** Tells the home screen whether there is an announcement banner to show. */
    public void showRapidBanner(RapidBannerResponse response, String source) {
        // setValue delivers at once to active observers and must run on the main thread; a null
        // response posts false.
        announcementTrigger.setValue(response != null);
    }

    public void checkScreenRecording() {
        updateScreenshotRules();
    }

    public void onContinueWithRootedDevice() {
        // Stores CONTINUE under isHardwareRooted in settings, then runs login setup again with
        // false where onCreate passed true.
        storageSession.getSettings().putString("isHardwareRooted", "CONTINUE");
        loginNavigationController.onLoginSetup(false);
    }

    public void onWarningScreenShown() {
        setScreenName("USB_Debugging_Warning");
    }

    public void onLoginDismissed() {
        // Clears only loginComplete and leaves activityFlag as it was; resetLoginState clears
        // both.
        loginComplete = false;
        hideLoading();
    }

    public void dismissLogin() {
        // State is cleared before the back stack is popped, so the screen shown after the pop sees
        // loginComplete as false.
        onLoginDismissed();
        loginNavigationController.popBackStack();
    }

    public void notifyLoginComplete() {
        // loginComplete and activityFlag are set before navigating, so screens opened by
        // navigateAfterLogin see the completed state; skipDashboard picks the route.
        loginComplete = true;
        activityFlag.setValue(Boolean.TRUE);
        loginNavigationController.navigateAfterLogin(skipDashboard);
    }

    public void resetLoginState() {
        loginComplete = false;
        partnerAuthLaunched = false;
        // skipDashboard is left as set; only updateDashboardMode changes it.
        activityFlag.setValue(Boolean.FALSE);
    }

    public void resetLoginView() {
        resetLoginState();
        loginNavigationController.popBackStack();
    }

    void resetState() {
        resetLoginState();
    }

    public void prepareForAutoAuth() {
        // Both are public fields set together here; this class never clears them.
        autoAuthLoading = true;
        loginPending = true;
    }

    public void logLoginEvent(String event, String detail) {
        // Every logged login event is also sent to analytics through trackError, with detail as
        // its message.
        Logger2.debug(event, detail);
        trackError(event, detail);
    }

    public void trackError(String event, String message) {
        HashMap<String, String> contextData = new HashMap<>();
        // A null message becomes an empty string, so the context map never holds null.
        contextData.put("errorMessage", message == null ? "" : message);
        analyticsTracker.trackAction(event, contextData);
    }

    public void trackLoginError(String event, String message) {
        trackError(event, message);
    }

    public void trackScreen(String screen) {
        analyticsTracker.trackScreen(screen);
    }

    public void trackScreenView(String screen) {
        analyticsTracker.trackScreen(screen);
    }

    public void trackInstrumentation(String event, String page, String message) {
        // Goes only to the debug log, with page and message joined by a space; nothing is sent to
        // analytics.
        Logger2.debug(event, page + " " + message);
    }

    /**
     * Handles a JSON reply for a login step and carries the nextState used when navigating.
     */
    static class ResponseObserver extends DisposableObserver<JSONObject> {
        /**
         * Holds the activity and the nextState given at construction. The class is static, so
         * these fields are its only link to them.
         */
        final LoginActivity this$0;
        final String val$nextState;

        ResponseObserver(LoginActivity loginActivity1, String item) {
            this.this$0 = loginActivity1;
            this.val$nextState = item;
        }

        public void onComplete() {
            // Disposing on each terminal event releases the subscription, and dispose on an
            // already disposed observer does nothing.
            this.dispose();
        }

        /**
         * Errors are dropped without logging or any message to the user.
         */
        public void onError(Throwable e) {
            this.dispose();
        }

        public void onNext(JSONObject jsonObject) {
            // A null or empty object skips all handling and only disposes.
            if(jsonObject != null && jsonObject.length() != 0) {
                String missingContent = Constants.UiStringConstants.missingContent;
                // Each text falls back to missingContent when its key is absent. A present key is read as
                // a string.
                String errorHeader = jsonObject.has(StringIndexer._getString("2167"))?jsonObject.optString(StringIndexer._getString("2167")):missingContent;
                String errorMessage = jsonObject.has(StringIndexer._getString("2168"))?jsonObject.optString(StringIndexer._getString("2168")):missingContent;
                LoginActivity activity = this.this$0;
                // Without engine data an error sheet is shown. Otherwise a store entry is written, login
                // state is cleared and the activity navigates with nextState.
                if(!activity.connectivityChecker.isEngineDataAvailable()) {
                    Logger2.error(StringIndexer._getString("2169"));
                    // errorHeader and errorMessage go in as the second and fifth arguments; the
                    // other texts come from StringIndexer.
                    CitiBottomSheet sheet = new CitiBottomSheet(this.this$0.getActivity());
                    String secondaryText = StringIndexer._getString("2170");
                    sheet.createBottomSheet(StringIndexer._getString("2171"), errorHeader, StringIndexer._getString("2172"), -1, errorMessage, secondaryText);
                    sheet.show();
                    // Set after show within the same call, so it is in place before any click can
                    // be handled.
                    sheet.setPrimaryButtonClickListener(new SheetClickListener(this, sheet));
                } else {
                    Logger2.error(StringIndexer._getString("2173"));
                    activity = this.this$0;
                    activity.storageSession.getStore().put(StringIndexer._getString("2174"), StringIndexer._getString("2175"));
                    activity = this.this$0;
                    // clearLoginState resets loginComplete, partnerAuthLaunched and activityFlag
                    // before navigation, so the next screen starts with no completed login.
                    LoginActivity.clearLoginState(activity);
                    LoginActivity.navigateWithKey(this.this$0, StringIndexer._getString("2176"), this.val$nextState);
                }
            }

            // Disposing after the first item means later emissions are ignored.
            this.dispose();
        }

        static class SheetClickListener implements View.OnClickListener {
            /**
             * Keeps the observer, not the activity, and reaches both the activity and nextState
             * through it.
             */
            final ResponseObserver this$1;
            final CitiBottomSheet val$sheet;

            SheetClickListener(ResponseObserver loginActivity$ResponseObserver1, CitiBottomSheet bottomSheet) {
                this.this$1 = loginActivity$ResponseObserver1;
                this.val$sheet = bottomSheet;
            }

            /**
             * Navigates with the enclosing observer's nextState first, then writes a store entry, resets
             * the activity's state and dismisses the sheet last.
             */
            public void onClick(View v) {
                LoginActivity.navigateWithKey(this.this$1.this$0, StringIndexer._getString("2155"), this.this$1.val$nextState);
                LoginActivity activity = this.this$1.this$0;
                activity.storageSession.getStore().put(StringIndexer._getString("2156"), StringIndexer._getString("2157"));
                activity = this.this$1.this$0;
                // resetState runs the same resetLoginState that clearLoginState runs in the other
                // branch, so both paths end with login state cleared.
                activity.resetState();
                LoginActivity.dismissSheet(this.this$1.this$0, this.val$sheet);
            }
        }
    }
}
