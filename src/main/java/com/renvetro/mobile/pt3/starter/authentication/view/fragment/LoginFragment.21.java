package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyStateChangeBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.view.ui.AppMigrationAlertHelper;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.education.view.fragment.BiometricSkipBottomSheetDialog;
import com.renvetro.mobile.pt3.starter.education.view.fragment.EduIntroBottomSheetDialog;
import com.renvetro.mobile.pt3.starter.embargo.view.EmbargoNewDeviceBottomSheet;
import com.renvetro.mobile.pt3.util.ResourcesUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.ExecutionTimeUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.analytics2.AnalyticsTracker;
import appconfig.AppConfig;
import carousel.CarouselAdapter;
import config.ConfigService;
import data.DataHelper;
import device.DeviceSettings;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import callback.NavigationListener;
import events.LoginEventBus;
import glassbox.GlassboxLogger;
import app.auth.api.AuthSessionState;
import handler.IAppConfigHandler;
import helper.LoginHelper;
import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import app.logging2.Logger2;
import navigation.LoginNavigator;
import app.elvolor.ElvoLorTracker;
import permission.AppPermission;
import remoteconfig.RemoteConfig;
import screenlock.ScreenLockChecker;
import session.SessionStore;
import app.bridge.StorageSession;
import settings.AppSettings;
import app.analytics4.PreLoginQuaviTroHelper;
import quavitro.QuaviTroTracker;
import tracking.Analytics;
import transmit.LogFormatter;
import analytics.perf.TransmitErrorUtils;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Named;

public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding>
        implements SecureActionListener, IAppConfigHandler, AuthSessionState, ContinueCancelListener {

    public boolean biometricEnabled = false;
    public String activeUserId = "";
    public boolean cvvRequired = false;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    PreLoginQuaviTroHelper quaviTroHelper;
    @Inject
    LoginHelper loginHelper;
    String cachedTitleOne;
    String defaultUserName;
    @Inject
    AppSettings appSettings;
    @Inject
    StorageSession dataStore;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    Analytics analytics;
    @Inject
    DeviceSettings deviceSettings;
    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    LoginNavigator navigator;
    @Inject
    LoginEventBus eventBus;
    @Inject
    ConfigService configService;
    @Inject
    IKeyValueStore keyValueStore;
    @Inject
    IRoomKeyValueStore keyValueStore2;
    @Inject
    AppPermission biometricManager;
    @Inject
    @Named("GcbGlassbox")
    GlassboxLogger glassboxLogger;
    @Inject
    ScreenLockChecker screenLockChecker;
    @Inject
    AppConfig appConfig;
    @Inject
    DataHelper dataHelper;
    @Inject
    AppFlowPerfLogger perfLogger2;
    @Inject
    RemoteConfig remoteConfig;
    private CitiDialogFragment dialogFragment = new CitiDialogFragment();
    private LoginFragmentViewModel viewModel;
    private LoginscreenLayoutBinding binding;
    private TextView createAccountLink, forgotPasswordText;
    private ViewSwitcher viewSwitcher;
    private TextView titleView;
    private CitiEditTextLogin userIdEditText, passwordEditText;
    private LinearLayout contentLayout;
    String applicationId;
    private boolean isBottomSheetOpen;
    String lastBranch;
    /**
     * Keeps the card activation prompt to once per fragment instance.
     */
    private boolean cardActivationPrompted = false;
    private CitiFullScreenLoader fullScreenLoader;
    private String ixteNexCode;
    private Bundle extras;
    private boolean hasPostedStartup;
    private String controlFlowId2;
    private ResourcesUtils resourcesUtils;
    private SharedPreferences sharedPreferences;
    private String cachedPin;
    private String pendingSource;
    private TextWatcher loginTextWatcher;
    private TextWatcher passwordWatcher;
    private View.OnFocusChangeListener usernameFocusListener;
    private View.OnFocusChangeListener passwordFocusListener;
    private KeyboardListener.SoftKeyboardToggleListener keyboardToggleListener;
    private com.renvetro.mobile.pt3.starter.authentication.view.widget.ProductPagerSnapHelper gridAdapter;
    private CarouselAdapter carouselAdapter;
    private FxRateFavoritesDataModel fxRateFavorites;
    private QuaviTroTracker loginTracker;
    private QuaviTroTracker resumeTracker;
    private QuaviTroTracker pageTracker;

    @Override
    public void onDestroyView() {
        // Cancelling the animation can throw during teardown; it is logged so the credential
        // clearing below still runs.
        try {
            binding.odysseyConstraintLayout.loginButton.cancelAnimation();
        } catch (Exception e1) {
            Logger2.error(Objects.requireNonNull(e1.getMessage()));
        }
        activeUserId = "";
        disposables.dispose();
        updateViewState(true);
        resetLoginFields();
        // The ViewModel outlives the view, so the typed user id and password are cleared here to
        // keep them out of the next view.
        ObservableField<String> field = viewModel.userIdText;
        if (field != null) {
            field.set("");
        }
        ObservableField<String> field1 = viewModel.passwordText;
        if (field1 != null) {
            field1.set("");
        }
        // Called last so the view is still available to the cleanup above.
        super.onDestroyView();
    }

    public void onLoginClick() {
        // The activity is notified before the login request starts; tracking runs after it.
        notifyLoginActivity();
        viewModel.login();
        analytics.trackEvent("login_default", quaviTroHelper.getLoginData(false));
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, the screen and its children are hidden from accessibility services so they
        // are not read behind other content.
        if (mAccessibilityManager.isEnabled() && getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
    }

    @Override
    public void onResume() {
        Logger2.debug("LOGIN FRAGMENT : onResume start " + ExecutionTimeUtil.getExecTimeFromStartup());
        super.onResume();
        if (viewModel.isExistingUser()) {
            ExecutionTimeUtil.setAppLoginTime(ExecutionTimeUtil.getExecTimeFromStartup());
            TransmitErrorUtils.loadCcsid(keyValueStore);
        }
        updateLoginFlags();
        observeActivityEvents();
        registerRuleCallback();
        // Removing first keeps a single toggle listener registered even though onResume runs many
        // times.
        KeyboardListener.removeAllKeyboardToggleListeners();
        KeyboardListener.addKeyboardToggleListener(getActivity(), keyboardToggleListener);
        KeyboardListener.forceCloseKeyboard(getView());
        userIdEditText.clearFocus();
        passwordEditText.clearFocus();

        setLoginViewsVisibility(View.VISIBLE);
        if (biometricManager.isEnabled()) {
            startBackgroundAnimation();
        }
        Logger2.debug("LOGIN FRAGMENT : onResume end " + ExecutionTimeUtil.getExecTimeFromStartup());
        updateViewState(false);
        storeFreshInstallForStaff();
        // Restores what onPause hid and moves screen reader focus to this screen.
        if (mAccessibilityManager.isEnabled() && getView() != null) {
            getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            getView().performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
        }
        adjustLogoMargin();
        // The stored flag defaults to "false" when missing; this runs the disclosure on resume
        // while it is still unshown, and onViewCreated handles the "true" case.
        if (TextUtils.equals(keyValueStore.retrieveString("prominent_disclosure_is_shown",
                "false").d(), "false")) {
            handleProminentDisclosure();
        }
    }

    @Override
    public void onStart() {
        Logger2.debug("LOGIN FRAGMENT : onStart start " + ExecutionTimeUtil.getExecTimeFromStartup());
        super.onStart();
        Logger2.debug("LOGIN FRAGMENT : onResume end " + ExecutionTimeUtil.getExecTimeFromStartup());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger2.debug("LOGIN FRAGMENT : onViewCreated start " + ExecutionTimeUtil.getExecTimeFromStartup());
        super.onViewCreated(view, savedInstanceState);
        view.post(() -> ((ElvoLorTracker) null).recordFirstDraw());
        glassboxLogger.registerView(view, getClass().getSimpleName());
        sharedPreferences = getContext().getSharedPreferences("citiLaunch", 0);
        extras = getBundle();
        observeActivityState();
        initObserver();
        Logger2.debug("LOGIN FRAGMENT : onViewCreated end " + ExecutionTimeUtil.getExecTimeFromStartup());
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setScreenName("Login_Screen");
            // While a bottom sheet is open, the login screen view is not tracked.
            if (!isBottomSheetOpen) {
                ((LoginActivity) getActivity()).trackScreenView("BAULoginView");
            }

            // Observing with the view lifecycle drops the observer when the view is destroyed, not
            // only the fragment.
            LoginFragment fragment = this;
            ((LoginActivity) getActivity()).getActivityViewModel().getInboxResult()
                    .observe(getViewLifecycleOwner(), map -> fragment.handleInboxResult(map));

        }
        viewModel.loadScreenContent();
        if (TextUtils.equals(keyValueStore.retrieveString
                ("prominent_disclosure_is_shown", "false").d(), "true")) {
            handleProminentDisclosure();
        }

        AppMigrationAlertHelper.MigrationAlertType type = AppMigrationAlertHelper.getAlertType(remoteConfig, keyValueStore, isBottomSheetOpen);
        // NONE means no migration alert is shown.
        if (type != AppMigrationAlertHelper.MigrationAlertType.NONE && getActivity() != null) {
            ((LoginActivity) getActivity()).showMigrationAlert(type);
        }
        // Guarded so the startup callback is posted once per fragment instance even if the view is
        // recreated.
        if (!hasPostedStartup) {
            hasPostedStartup = true;
            binding.getRoot().post(() -> ((ElvoLorTracker) null).recordInteractive());
        }
    }

    /**
     * Returns true only when an embargo or education sheet is shown; every other path returns
     * false, and only the legacy path moves on by itself.
     */
    public boolean initiateEduJourney(boolean shouldCopyUserDataFile) {
        boolean shouldBlockTransmitAndOnBoard = viewModel.shouldBlockTransmitAndOnBoard();
        boolean isUserAccessBlocked = analyticsTracker.isUserAccessBlocked();
        boolean isScreenLockNotAvailable = screenLockChecker.isScreenLockNotAvailable();
        boolean shouldHideEdu = appConfig.shouldHideEdu();
        boolean isTransmitMandatory = appConfig.isTransmitEnrollmentMandatory();
        // The flags are stored on every call, before any branch returns, so the log reflects the
        // inputs of the latest decision.
        String deviceInfo = LogFormatter.join(new String[]{
                "isBiometricSetupAvailable " + biometricEnabled,
                "isUserAccessBlocked " + isUserAccessBlocked,
                "shouldBlockTransmitAndOnBoard " + shouldBlockTransmitAndOnBoard,
                "isScreenLockNotAvailable" + isScreenLockNotAvailable,
                "shouldHideEdu " + shouldHideEdu,
                "isTransmitEnrollmentMandatory " + isTransmitMandatory
        });
        dataStore.getStore().putValue("DEVICE_INFO_FOR_TRANSMIT_LOG", deviceInfo);
        // Falls back to the legacy path when education is hidden, when enrollment is optional and
        // the device has no screen lock, or when onboarding is blocked; returns false since no
        // sheet is shown here.
        if (shouldHideEdu || (!isTransmitMandatory && isScreenLockNotAvailable) || shouldBlockTransmitAndOnBoard) {
            appConfig.log("Legacy initiateIdentityServiceEduJourney");
            onNextClicked();
            return false;
        }
        // Blocked users get neither a sheet nor the legacy step, so nothing advances from here.
        if (isUserAccessBlocked) {
            return false;
        }

        if (!isOfferEligible()) {
            this.binding.odysseyConstraintLayout.loginButton.stopLoading();
            this.binding.odysseyConstraintLayout.loginButton.resetState();
        }

        // Stored as "Y" or "N" before either sheet is shown, so both follow-up flows can read it.
        keyValueStore.storeItem("defaultBind", shouldCopyUserDataFile ? "Y" : "N");
        // The embargo sheet takes priority over the education sheet whenever embargo is on and the
        // offer is not eligible.
        if (appConfig.isEmbargoEnabled() && !isOfferEligible()) {
            final EmbargoNewDeviceBottomSheet embargoNewDeviceBottomSheet =
                    com.renvetro.mobile.pt3.starter.embargo.view.EmbargoNewDeviceBottomSheet.newInstance();
            embargoNewDeviceBottomSheet.show(getChildFragmentManager(), EmbargoNewDeviceBottomSheet.class.getSimpleName());
            embargoNewDeviceBottomSheet.setEmbargoCallback(new NavigationListener() {
                @Override
                public void onContinue() {
                    // Marks the session as a device change before login continues.
                    dataStore.getStore().putValue("DEVICE_CHANGE_FLOW", Boolean.TRUE);
                    LoginFragment.viewModelOf(LoginFragment.this).continueLogin();
                }

                @Override
                public void onAction(String whichButton) {
                    // Any button value other than these two is ignored.
                    if ("CANCELLATION".equals(whichButton)) {
                        onNextClicked();
                    } else if ("FALLBACK".equals(whichButton)) {
                        dataStore.getStore().putValue("embargoEduShow", appConfig.getEmbargoEduShow());
                        LoginFragment.viewModelOf(LoginFragment.this).continueLogin();
                    }
                }
            });
            return true;
        } else {
            Context context = getContext();
            // The instanceof check also rejects a missing profile, so a null value never reaches
            // the cast.
            if (context != null && dataStore.getStore().getValue("ProfileData") instanceof LoginResponse) {
                LoginResponse profileData = (LoginResponse) dataStore.getStore().getValue("ProfileData");

                EduIntroBottomSheetDialog eduIntroBottomSheetDialog = new EduIntroBottomSheetDialog(
                        context, viewModel.screenContent, this, viewModel.getEduContent(),
                        profileData.Q(),
                        RuleUtils.isFeatureRuleEnable("isEduFromHtmlEnabled", remoteConfig),
                        perfLogger2,
                        remoteConfig
                );
                // When the offer is eligible the sheet cannot be dismissed.
                eduIntroBottomSheetDialog.setDismissible(!isOfferEligible());
                eduIntroBottomSheetDialog.show();
                return true;
            }
        }
        return false;
    }

    public void addLoginSegment() {
        // Marks the segment screen as not shown; the log entry is written only when login
        // instrumentation is enabled.
        navigator.setSegmentScreenShown(false);
        if (LogUtil.isLoginIntrumentationEnabled(remoteConfig)) {
            TransmitErrorUtils.logSegment(perfLogger2, "Login_Instrumentation", "Login_Screen",
                    TransmitErrorUtils.buildSegmentMessage("Login_Instrumentation", LogUtil.logMsg("Adding segment screen")));
        }
    }

    public void checkCameraPermission() {
        if (getActivity() instanceof LoginActivity) {
            // Request code 6700 comes back with the permission result; the scanner opens here only
            // when the permission is already granted.
            if (ContextCompat.checkSelfPermission((LoginActivity) getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 6700);
            } else {
                navigator.openScanner(pendingSource, cachedPin, controlFlowId2);
            }
        } else {
            navigator.openScanner(pendingSource, cachedPin, controlFlowId2);
        }
    }

    public void showErrorMessage(String getText) {
        // Looks up "Title_<key>" and "Txtok_<key>" in the error content, falling back to "Error"
        // and "OK".
        errorHandler.showDownArrowButtonErrorMessage(getContext(),
                errorHandler.getErrorContent().optString("Title_" + getViewModelText(getText), "Error"),
                errorHandler.getErrorMessage(getViewModelText(getText)),
                errorHandler.getErrorContent().optString("Txtok_" + getViewModelText(getText), "OK"), null, null, null, false);
    }

    @Override
    public void setAccessibilityAction() {
        // With accessibility on, the action is applied after a delay; otherwise the base behaviour
        // runs.
        if (mAccessibilityManager.isEnabled()) {
            setAccessibilityActionWithDelay();
        } else {
            super.setAccessibilityAction();
        }
    }

    public void showCancelBiometricPopup() {
        BiometricSkipBottomSheetDialog biometricSkipBottomSheetDialog =
                new BiometricSkipBottomSheetDialog(getActivity(), viewModel.screenContent.get("Biometricskip_200"), this);
        biometricSkipBottomSheetDialog.setCancelable(false);
        biometricSkipBottomSheetDialog.show();
    }

    @Override
    public void reset() {
        if (LogUtil.isLoginIntrumentationEnabled(remoteConfig)) {
            TransmitErrorUtils.logSegment(perfLogger2, "Login_Instrumentation", "Login_Screen",
                    TransmitErrorUtils.buildSegmentMessage("Login_Instrumentation", LogUtil.logMsg("Use finger click")));
        }
        notifyLoginActivity();
        ((BaseActivity) getBaseActivity()).dismissKeyboard();
        // Existing users refresh the screen when the device setting is "yes" (any case) and log in
        // with the saved account otherwise; new users go to the biometric check.
        if (viewModel.isExistingUser()) {
            if (deviceSettings.getSetting(getContext()).equalsIgnoreCase("yes")) {
                refreshLoginScreen();
            } else {
                loginWithExistingAccount();
            }
        } else {
            checkBiometricLogin(true);
        }
    }

    public void showDelayedLoading(final String event) {
        // Does nothing for a null event or when the view model cannot take actions now.
        if (event != null && viewModel.canHandleAction()) {
            if (getActivity() instanceof LoginActivity) {
                this.fullScreenLoader = ((LoginActivity) getActivity()).findViewById(R.id.fullScreenLoader);
                if (fullScreenLoader != null) {
                    fullScreenLoader.showLoading();
                }
            }
            // After 2000 ms the pending action is handled first, then the event is forwarded to
            // the view model.
            new Handler().postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              LoginFragment.handlePendingAction(LoginFragment.this, event);
                                              LoginFragment.viewModelOf(LoginFragment.this).handleAction(event);
                                          }
                                      }
                    , 2000L);
            if (fullScreenLoader != null) {
                fullScreenLoader.hideLoading();
            }
        }
    }

    public void showOdysseyStateChangeSheet() {
        notifyLoginActivity();
        Bundle args = new Bundle();
        // The four cached strings fill the sheet's title, body, cancel and enable texts.
        args.putString("stateChangeTitle", applicationId);
        args.putString("stateChangeBody", lastBranch);
        args.putString("stateChangeCancel", cachedTitleOne);
        args.putString("stateChangeEnable", defaultUserName);
        OdysseyStateChangeBottomSheet odysseyStateChangeBottomSheet = OdysseyStateChangeBottomSheet.newInstance(args);
        odysseyStateChangeBottomSheet.setArguments(args);
        odysseyStateChangeBottomSheet.setContentView(getFragmentManager(), getContext());
        odysseyStateChangeBottomSheet.setWindowStyleAnimation(2132017179);
        odysseyStateChangeBottomSheet.show(getChildFragmentManager(), odysseyStateChangeBottomSheet.getTag());
        // Existing users cannot dismiss the sheet and must pick an option.
        if (viewModel.isExistingUser()) {
            odysseyStateChangeBottomSheet.setCancelable(false);
        }
    }

    /**
     * Flags the change in the session, resets biometrics, marks the token for removal and requires
     * CVV before choosing which prompt to show.
     */
    public void onTouchIdStateChanged() {
        SessionStore store = dataStore.getStore();
        Boolean changed = Boolean.TRUE;
        store.putValue("isTouchIDStateChanged", changed);
        viewModel.resetBiometric(getActivity());
        keyValueStore2.storeItem("isTokenRemove", "Y");
        // Set when the biometric state changes, so the next login asks for CVV.
        cvvRequired = true;
        Logger2.debug("TestL-- Saved touchid state changed flag--");
        // A null value counts as disabled.
        if (viewModel.getBiometricEnabled().getValue() != null && viewModel.getBiometricEnabled().getValue()) {
            viewModel.biometricState.set("Enable");
            updateDefaultLoginLayout(false, true);
            viewModel.getBiometricStateChanged().p(changed);
        } else if (isSessionFlagSet()) {
            viewModel.biometricState.set("Enable");
            updateDefaultLoginLayout(false, true);
            viewModel.getBiometricStateChanged().p(changed);
        } else {
            LoginFragment fragment = this;
            viewModel.getWelcomeContent().observe(getViewLifecycleOwner(), content -> fragment.applyWelcomeContent(content));
            // Without either flag the user is asked to re-enable, through the Odyssey sheet when
            // biometrics are available or through a generic sheet otherwise.
            if (biometricManager.isEnabled()) {
                showOdysseyStateChangeSheet();
            } else {
                final CitiBottomSheet bottomSheetDialog = new CitiBottomSheet(getContext());
                bottomSheetDialog.createBottomSheet("ERROR", applicationId, lastBranch,
                        2131232005, defaultUserName, cachedTitleOne);
                bottomSheetDialog.show();
                bottomSheetDialog.setPrimaryButtonClickListener(view -> fragment.onEnableClicked(bottomSheetDialog, view));
                bottomSheetDialog.setSecondaryButtonClickListener(view -> fragment.onDisableClicked(bottomSheetDialog, view));
                // Not cancelable, so the user must choose enable or disable.
                bottomSheetDialog.setCancelable(false);
            }
        }
    }

    /**
     * Branches are checked in priority order: pending credit activation, pending debit activation,
     * login-enabled handling, then the feature rules, and the generic prompt last.
     */
    public void onActivateCardClick() {
        if (viewModel.hasPendingCardActivation()) {
            viewModel.startCardActivation();
            navigator.openActivationScreen();
        } else if (viewModel.hasPendingDebitActivation()) {
            viewModel.startDebitActivation();
            navigator.openActivationScreen();
        } else if (isLoginEnabled()) {
            UIUtils.handleBCTCPermission("1002");
        } else if (RuleUtils.isFeatureRuleEnable("isPreloginCCActivationEnabled", remoteConfig)) {
            showCardTypeSelector();
            analytics.trackState("App Launch", PreLoginQuaviTroHelper.getInstance().buildAction("Activate Card"));
        } else if (RuleUtils.isFeatureRuleEnable("enable_gmref_prelogin_debitcard_activation", remoteConfig)) {
            navigator.openDebitCardActivation();
        } else if (viewModel.isCardActivationPending()) {
            openCardActivation();
        } else {
            // The card activation prompt is shown only once per fragment instance
            if (!cardActivationPrompted) {
                cardActivationPrompted = true;
                navigator.showCardActivation(false);
            }
            // The delayed check and tracking run on every click, even after the one-time prompt.
            scheduleDelayedCheck();
            analytics.trackState("App Launch", PreLoginQuaviTroHelper.getInstance().buildAction("Activate Card"));
        }
    }

    public void resetToolbarScrollFlags() {
        ((CollapsingToolbarLayout.LayoutParams) binding.rootLayout.getLayoutParams()).setCollapseMode(1);
        // Requests a new layout pass so the changed collapse mode takes effect.
        binding.rootLayout.requestLayout();
    }

    @Override
    public LoginFragmentViewModel getViewModel() {
        // Caches the instance in viewModel, which the rest of the fragment reads; the provider
        // returns the same instance for this fragment on every call.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginFragmentViewModel.class);
        return viewModel;
    }

}
