package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.ultima.view.OdysseyUltimaLoginBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.view.widget.CustomerNestedScrollView;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.util.ResourcesUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.utils.ExecutionTimeUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.google.android.material.appbar.AppBarLayout;

import callbacks.BaseAmountEntryUseCase;
import app.callbacks2.SecureActionListener;
import deeplink.DeepDropManager;
import events.AppEventBus;
import events.BusEvent;
import common.SchedulerProvider;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.logging2.Logger2;
import app.login3.LoginNavigationControllerImpl;
import app.ocr.OcrEngineDataManager;
import permission.AppPermission;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import rules.RulesManager;
import app.bridge.StorageSession;
import app.analytics2.AnalyticsTracker;
import validation.AppComponentImpl;
import validation.DobValidator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

import okhttp3.Headers;

import retrofit2.Response;

public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding> implements AppComponentImpl,
                                                                                                                         SecureActionListener, BaseAmountEntryUseCase, DobValidator {

    private LoginFragmentViewModel viewModel;
    private LoginscreenLayoutBinding binding;
    private CitiEditTextLogin userIdEditText;
    private CitiEditTextLogin passwordEditText;
    private CitiButton loginButton;

    private OdysseyUltimaLoginBottomSheet ultimaLoginBottomSheet;

    private CitiHeaderView headerView;
    private TextView disclaimerText;


    private boolean deepLinkPending;
    private ResourcesUtils resourcesUtils;
    private AppBarLayout appBarLayout;
    private String customerSegment;
    private CitiBottomSheet bottomSheet;
    String deviceToken2;
    String deviceToken;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    LoginNavigationControllerImpl navigator;

    private TextView titleView;
    private LinearLayout bodyLayout;

    private View bottomDivider;
    private LinearLayout contentLayout2;
    private TextView subtitleView;

    @Inject
    ErrorHandler errorHandler;

    @Inject
    AnalyticsTracker analytics;

    private CitiFullScreenLoader fullScreenLoader;

    @Inject
    FingerprintAuthenticator deviceSettings;

    @Inject
    StorageSession dataStore;

    @Inject
    RulesManager remoteConfig;

    @Inject
    IRoomKeyValueStore keyValueStore2;
    private String countrySessionId;
    private boolean isBottomSheetOpen;

    @Inject
    AppPermission biometricManager;
    private boolean isCardActivationShown;

    private boolean hasPairedId = false;

    private boolean isAppVersionMismatched = false;

    private boolean isErrorShown = false;

    private boolean isCardLocked = false;

    private boolean userSeenOnboarding = false;

    private boolean isEnrolledPushNotification = false;

    private boolean isBiometricOnly = false;

    public boolean biometricEnabled = false;

    private boolean isQrLoginSuccess = false;

    private boolean isBiometricEnabled = false;

    private boolean isRetrying = false;

    private int migratedUserCount = 0;

    public String activeUserId = "";

    private String displayUserId = "";
    private String pendingAction;

    @Inject
    AppEventBus eventBus;

    CompositeDisposable disposables = new CompositeDisposable();
    private boolean isJwsCallReceived = false;
    private boolean dialogVisible = false;
    private String loginDrawerScreenFlow = "";

    private CitiDialogFragment dialogFragment = new CitiDialogFragment();

    private String activeIxteNex;
    private boolean isAccountLocked = false;
    private boolean isAutoFillEnabled;
    private FxRateFavoritesDataModel fxRateFavorites;

    private ArrayList<String> accountList = new ArrayList<>();
    @Inject
    DeepDropManager analytics2;

    private boolean hasPendingIxteNex = false;
    private boolean isLoginInProgress = false;
    private boolean isCardAdded = false;
    private boolean isLoginPending = false;
    private boolean isAccountLocked2 = false;

    private String coreProductType = "";

    private Boolean isBiometricEnabled3 = false;

    @Inject
    OcrEngineDataManager cardHelper;


    private String cardNumber2 = "";

    private LanguageSelection.SupportedLanguages selectedLanguage = null;

    /**
     * Copies fragment arguments into fields and returns the arguments, or null when there are
     * none, in which case no field changes. It also writes back into the arguments, so a later
     * read sees the updated values. Needs viewModel set, and binding too when the multi-user
     * branch switches the body view.
     */
    private Bundle getBundle() {
        Bundle sb = this.getArguments();
        if (sb != null) {
            isBottomSheetOpen = this.getArguments().getBoolean("isLaunchAfterSignout", false);
            isBiometricEnabled3 = this.getArguments().getBoolean("isPreLoginFUIPDone", false);

            // Runs on every call, independent of the sign-out branch below, and before it.
            if (viewModel.isMultiUserLoginEnabled()) {
                boolean nextLoginWithPassword = this.getArguments().getBoolean("NavigateToDefaultLoginBody", false);
                if (nextLoginWithPassword) {
                    if (biometricManager.isEnabled()) {
                        isAccountLocked2 = true;
                        this.getArguments().putBoolean("multiUserLogin", true);
                    } else {
                        // Each call advances the switcher by one child.
                        binding.bodyViewswitcher.showNext();
                        this.getArguments().putBoolean("NavigateToPassword", false);
                    }
                }
            }
            // The sign-out path runs only while the fragment has a context and is not detached.
            // Otherwise the else branch runs, even when the "isLaunchAfterSignout" argument is
            // true, and every flag is read from the arguments instead.
            if (isBottomSheetOpen && (getContext() != null && !isDetached())) {
                // These fixed values replace whatever the arguments hold for the same flags.
                hasPairedId = true;
                isAppVersionMismatched = false;
                isErrorShown = false;
                isCardLocked = false;
                userSeenOnboarding = true;
                isEnrolledPushNotification = false;
                isBiometricOnly = true;
                isBiometricEnabled = true;
                isRetrying = false;
                saveJwsState(false,false);
                // Order of precedence: pairing, then multi-user, then single user. With pairing,
                // biometrics count as enabled only when the paired id is non-empty.
                if (viewModel.isPairingEnabled() && viewModel.isUserPaired()) {
                    activeUserId = viewModel.getPairedUserId();
                    this.biometricEnabled = !TextUtils.isEmpty(activeUserId);
                } else if (viewModel.isMultiUserLoginEnabled()) {
                    activeUserId = viewModel.getPairedUserId();
                    // Stays false without an activity. The cast requires the host to be a
                    // LoginActivity.
                    this.biometricEnabled = getActivity() != null && ((LoginActivity) getActivity()).isBiometricEnabledFor(activeUserId);
                } else {
                    biometricEnabled = viewModel.isBiometricAvailable(getActivity());
                    activeUserId = viewModel.getPairedUserId();
                }
                loginDrawerScreenFlow = "";
                migratedUserCount = 0;
                // Fragment arguments survive recreation, so writing these back keeps the paired
                // user id available on the next read.
                this.getArguments().putBoolean("isLaunchAfterSignout", true);
                this.getArguments().putString("UserIdPaired", viewModel.getPairedUserId());
            } else {
                hasPairedId = this.getArguments().getBoolean("AppVersionExist", false);

                isAppVersionMismatched = this.getArguments().getBoolean("AppVersionMismatched", false);
                // These two view-model setters are kept opposite each other. Each branch sets one
                // flag true and clears the other.
                if (isAppVersionMismatched) {
                    viewModel.setAppVersionMismatched(true);
                    viewModel.setMigrationJsonExists(false);
                }

                isErrorShown = this.getArguments().getBoolean("MigrationJsonExist", false);

                // If both "AppVersionMismatched" and "MigrationJsonExist" are true, this block
                // runs second and wins. The view model ends with migration JSON true and version
                // mismatch false.
                if(isErrorShown) {
                    viewModel.setMigrationJsonExists(true);
                    viewModel.setAppVersionMismatched(false);

                }

                isCardLocked = this.getArguments().getBoolean("MigrationIsFromM63", false);

                userSeenOnboarding = this.getArguments().getBoolean("UserSeenOnboarding", false);

                isEnrolledPushNotification = this.getArguments().getBoolean("UserEnrolledPushNotification", false);

                isBiometricOnly = this.getArguments().getBoolean("PreLoginTermsAgreed", false);

                isRetrying = this.getArguments().getBoolean("SlideSpalshLayout", false);

                biometricEnabled = this.getArguments().getBoolean("BioMetricsAvailable", false);

                isBiometricEnabled = this.getArguments().getBoolean("IntroScreenShown", false);

                // Defaults to "" rather than null, so the isEmpty check in showKeyboardAndFocus
                // has a value to test.
                activeUserId = this.getArguments().getString("UserIdPaired", "");

                isQrLoginSuccess = this.getArguments().getBoolean("isQRLoginSucess", false);

                displayUserId = this.getArguments().getString("DisplayUserIdPaired", "");

                loginDrawerScreenFlow = this.getArguments().getString("LoginDrawerScreenFlow", "");

                migratedUserCount = this.getArguments().getInt("MigratedUserCount", 0);

                isJwsCallReceived = this.getArguments().getBoolean("JwsServiceCallReceived", false);

                dialogVisible = this.getArguments().getBoolean("JwsServiceSucceeded", false);
                coreProductType = this.getArguments().getString("isCore", "");

            }

            Logger2.debug("LOG_MIGRATION - isIntroScreenShown in LoginFragment = " + isBiometricEnabled);

        }
        return sb;
    }


    private void onStartLoginClicked( View view ) {
        navigateToIntroScreen();
    }

    /**
     * contentLayout2 is not checked, so it must be bound whenever both checked views are.
     * bottomDivider must be a CustomerNestedScrollView for the cast.
     */
    private void scrollToContentLayout() {
        if (appBarLayout != null && bottomDivider != null) {
            // Expand the AppBarLayout
            appBarLayout.setExpanded(true);

            // Use scrollTo() when NestedScrollView is scrolling a LinearLayout
            ((CustomerNestedScrollView) bottomDivider).scrollTo(0, contentLayout2.getTop());
        }
    }

    private void resetActivityState() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).resetLoginState();
        }
    }

    private void setupHeaderTouchListener() {
        headerView.setOnTouchListener((view1, motionEvent) -> onHeaderTouch(view1, motionEvent));
    }

    /**
     * The payload value is cast to String and switched on. A missing key throws
     * NullPointerException, and a non-String value throws ClassCastException. Codes other than the
     * four listed do nothing.
     */
    private void handlePostponeEvent(BusEvent event) throws Throwable {
        String strEvent = (String) event.getPayload().get("handlePostPonePermission");
        switch (strEvent) {
            case "1001":
                loginWithExistingAccount();
                break;
            case "1002":
                binding.odysseyConstraintLayout.activatecardButton.performClick();
                break;
            case "1003":
                binding.odysseyConstraintLayout.registerLink.performClick();
                break;
            case "1004":
                binding.odysseyConstraintLayout.ultimaNTBLink.performClick();
                break;
        }
    }

    /**
     * The pending flow is set before login starts, so it is in place when the login flow runs.
     */
    private void onMcdPostponed(BusEvent event) throws Throwable {
        analytics2.setPendingFlow("ODYSSEY_MCD");
        loginWithExistingAccount();
    }

    /**
     * Unboxes loaderBoolean, so null throws. Showing the loader hides the login button, but hiding
     * the loader does not make the button visible again. A transparent loader is used when
     * biometricManager is enabled.
     */
    private void updateLoadingState( CitiFullScreenLoader loaderx, Boolean loaderBoolean ) {
        if (loaderBoolean) {
            KeyboardListener.forceCloseKeyboard(passwordEditText);
            userIdEditText.clearFocus();
            passwordEditText.clearFocus();
            if (loaderx != null) {
                if (biometricManager.isEnabled())
                    loaderx.showTransparentLoading();
                else
                    loaderx.showLoading();
            }
            if (fullScreenLoader != null) {
                Logger2.debug("Android FP - show loader - confirmationDialog");
                fullScreenLoader.showLoading();
            }
            loginButton.setVisibility(View.GONE);
        } else {
            if (loaderx != null) {
                loaderx.hideLoading();
            }
            if (fullScreenLoader != null) {
                Logger2.debug("Android FP - hide loader - confirmationDialog");
                fullScreenLoader.hideLoading();
            }
        }
    }

    /**
     * A null Boolean throws on unboxing.
     */
    private void triggerLoginIfReady( Boolean isReady ) {
        if (isReady) {
            binding.odysseyConstraintLayout.loginButton.performClick();
        }
    }

    /**
     * Listens on the AppEventBus singleton rather than the injected eventBus. The filter runs on
     * the background scheduler and the handler on the main thread. Keeping the subscription in
     * disposables lets it be disposed with the others.
     */
    private void subscribeToRxEvents() {
        disposables.add(AppEventBus.getInstance().listen(BusEvent.class).filter(busEvent1 ->
                isCode1111Event(busEvent1)).
                subscribeOn(SchedulerProvider.background()).
                observeOn(SchedulerProvider.mainThread()).
                subscribe(busEvent1 ->
                        onSessionExpired(busEvent1)));
    }


    /**
     * With biometrics enabled, the biometric check runs and no keyboard is shown. Otherwise the
     * work is posted to the main looper, so it runs after the current message.
     */
    private void showKeyboardAndFocus() {
        if (biometricEnabled) {
            checkBiometricLogin(false);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!biometricManager.isEnabled()) {
                        // All toggle listeners are removed before one is added, so only this
                        // listener stays registered.
                        KeyboardListener.removeAllKeyboardToggleListeners();
                        KeyboardListener.addKeyboardToggleListener(getActivity(), getSoftKeyboardListener());
                        setVisibilityState(View.GONE);
                        KeyboardListener.showKeyBoard(getActivity());

                        // With no active user the user id field gets focus; otherwise the field
                        // from getLoginEditText does.
                        if (activeUserId.isEmpty()) {
                            getUserIdField().getEditText().requestFocus();
                        } else {
                            getLoginEditText().getEditText().requestFocus();
                        }
                    } else {

                        KeyboardListener.removeAllKeyboardToggleListeners();
                        KeyboardListener.addKeyboardToggleListener(getActivity(), getSoftKeyboardListener());
                        setVisibilityState(View.GONE);

                        // With biometricManager enabled, login is triggered directly instead of
                        // showing the keyboard.
                        binding.odysseyConstraintLayout.loginButton.performClick();


                    }
                }
            });
        }
    }

    /**
     * The flag is cleared at once; the sheet is dismissed 1000 ms later. new Handler() uses the
     * calling thread's looper, so this must run on a looper thread.
     */
    private void hideLoader() {
        isCardActivationShown = false;
        new Handler().postDelayed(() -> dismissNoScreenLockSheet(), 1000);
    }

    /**
     * The flag is cleared before dismissing, so a second call does nothing.
     */
    private void dismissDialogIfShown() {
        if (isAccountLocked) {
            isAccountLocked = false;
            DialogFragment dialog = dialogFragment;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Returns false so the touch is not consumed and the header still handles it.
     */
    private boolean onHeaderTouch( View view, MotionEvent event ) {
        KeyboardListener.forceCloseKeyboard(view);
        userIdEditText.clearFocus();
        passwordEditText.clearFocus();
        return false;
    }

    /**
     * Each true result adds another subscription to disposables.
     */
    private void onRuleResult( boolean result ) {
        if (result) {
            disposables.add(eventBus.listen(BusEvent.class).filter(busEvent -> isCode6666Event(busEvent)).subscribeOn(SchedulerProvider.background()).observeOn(SchedulerProvider.mainThread()).subscribe(busEvent -> onMcdPostponed(busEvent)));
        }
    }

    /**
     * The biometric manager is reset and then always given the fixed segment, whatever segment is
     * passed. The view model and the theme get the passed segment.
     */
    private void applySegmentTheme( String segment ) {
        customerSegment = segment;
        biometricManager.reset();
        biometricManager.setSegment("CITI_HNW");
        viewModel.saveCustomerSegment(customerSegment);
        UIUtils.setThemeForSegment(this.getActivity(), customerSegment, remoteConfig);
    }

    private void onMigratedUserUpdate( Boolean aBoolean ) {
        showMigratedUserLoginBlock();
    }

    private void checkRulesAndProceed() {
        RuleUtils.RuleCallBack ruleCallBack = this::onRuleResult;
        runRulesCheck(remoteConfig, ruleCallBack, this);
    }

    /**
     * Every indicator is first set to gray, then only the one at index id gets white or blue. An
     * id outside the list leaves all of them gray.
     */
    private void setIndicatorImages( List<ImageView> iv, int id, boolean state ) {
        for (int j = 0; j < iv.size(); j++) {
            ImageView image = iv.get(j);
            image.setImageResource(resourcesUtils.getDrawableId(getActivity(), "drawable_deep_gray"));
            if (j == id) {
                image.setImageResource(resourcesUtils.getDrawableId(getActivity(), state ? "drawable_deep_white" : "drawable_deep_blue"));
            }
        }
    }

    /**
     * The sheet is created every time but shown only when the content holds
     * "Userregistration_220". It cannot be cancelled by back or an outside touch, so only the
     * close icon or the button dismiss it.
     */
    private void showRegistrationBottomSheet(String userId) {
        bottomSheet = new CitiBottomSheet(getContext(), R.style.SheetDialog);
        bottomSheet.setContentView(R.layout.user_registration_220layout);

        // Initialize views
        ImageView closeIcon = bottomSheet.findViewById(R.id.close_iv);
        closeIcon.setOnClickListener(this::dismissErrorSheet);

        TextView descText1 = bottomSheet.findViewById(R.id.ur220desc);
        CUCiruclarProgressButton loginButton1 = bottomSheet.findViewById(R.id.registerbtn);

        if (getViewModel().content != null && getViewModel().content.get("Userregistration_220") != null) {

            ObservableMap<String, String> userRegisrationContent = (ObservableMap<String, String>) getViewModel().content.get("Userregistration_220");

            String desc1 = !TextUtils.isEmpty(userRegisrationContent.get("Txt_Userregistration_220_Desc1")) ? userRegisrationContent.get("Txt_Userregistration_220_Desc1") : Constants.DefaultValues.DEFAULT_TEXT;

            String btnTxt = !TextUtils.isEmpty(userRegisrationContent.get("Btn_UR220_logIn")) ? userRegisrationContent.get("Btn_UR220_logIn") : Constants.DefaultValues.DEFAULT_TEXT;


            // An empty userId falls back to the paired user id.
            descText1.setText(desc1 + " " + (TextUtils.isEmpty(userId) ? viewModel.getPairedUserId() : userId));
            loginButton1.setText(btnTxt);
            loginButton1.setOnClickListener(v -> resetToPairedLogin(v));
            bottomSheet.setCancelable(false);
            bottomSheet.setCanceledOnTouchOutside(false);
            bottomSheet.show();
        }

    }

    /**
     * Observers are tied to the view lifecycle, so this must run after the view exists, and they
     * are removed when the view is destroyed.
     */
    private void initObserver() {

        viewModel.getAuthEvent().observe(getViewLifecycleOwner(), new Observer<LoginFragmentViewModel.ApplicationInfo2>() {
            @Override
            public void onChanged( LoginFragmentViewModel.ApplicationInfo2 authEvent ) {
                if (null != authEvent) {
                    setAuthCallback(authEvent);
                }
            }
        });
        viewModel.getFlowState().observe(getViewLifecycleOwner(), new Observer<LoginFragmentViewModel.ActiveRule>() {
            @Override
            public void onChanged( LoginFragmentViewModel.ActiveRule authEvent ) {
                setSelectedFlowState(authEvent);
            }
        });
        viewModel.getFooterLabels().observe(getViewLifecycleOwner(), this::updateFooterLabels);
        Logger2.debug("LOGIN FRAGMENT : onCreateView end " + ExecutionTimeUtil.getExecTimeFromStartup());
        // The rate-app prompt is observed only when no deep link is pending.
        if (!deepLinkPending) {
            observeRateAppPrompt();
        }
        viewModel.partnerAuthResponse.observe(getViewLifecycleOwner(), new Observer<Response<Void>>() {
            @Override
            public void onChanged( Response<Void> voidApiResponse ) {
                // The loader is hidden before the response is checked, so even a null response
                // clears it.
                getFullScreenLoader().hideLoading();
                if (voidApiResponse != null) {
                    // Only code 200 counts as success. Any other code, including other 2xx codes,
                    // goes to the error path and clears the pending flow.
                    if (voidApiResponse.code() == 200 && voidApiResponse.headers() != null) {
                        Headers responseHeader = voidApiResponse.headers();
                        // A header that is missing gives null, which is stored as is.
                        String consumerOrgCode = responseHeader.get("consumerOrgCode");
                        String consumerAppName = responseHeader.get("consumerAppName");
                        String bizToken = responseHeader.get("bizToken");
                        dataStore.getSettings().put("partnerAuthDeepLinkOrgName", consumerOrgCode);
                        dataStore.getSettings().put("partnerAuthDeepLinkAppname", consumerAppName);
                        dataStore.getSettings().put("partnerAuthDeepLinkBizToken", bizToken);

                        Logger2.debug("AppLinkTestStep1 consumerOrgCode--" + consumerOrgCode);
                        Logger2.debug("AppLinkTestStep1 consumerAppName--" + consumerAppName);
                        // The token itself is a secret and is not written to the log
                        Logger2.debug("AppLinkTestStep1 bizToken present--" + (bizToken != null));
                        ((LoginActivity) getBaseActivity()).setPartnerAuthLaunched(true);
                        // The launched flag is set before navigating.
                        navigator.showPartnerAuth();
                    } else {
                        showPartnerAuthError(voidApiResponse.code());
                        analytics2.clearPendingFlow();
                    }
                }
            }
        });
        viewModel.partnerAuthError.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged( Integer errorCode ) {
                getFullScreenLoader().hideLoading();
                showPartnerAuthError(errorCode);
                analytics2.clearPendingFlow();
            }
        });

        viewModel.getMigrationResult().observe(getViewLifecycleOwner(), this::handleMigrationResult);
        viewModel.getA3Event().observe(getViewLifecycleOwner(), this::onA3Event);
        viewModel.getTransmitError().observe(getViewLifecycleOwner(), this::handleTransmitError);
        viewModel.getPEvent().observe(getViewLifecycleOwner(), this::handlePEvent);
        viewModel.getExceptionEvent().observe(getViewLifecycleOwner(), this::handleExceptionEvent);
        viewModel.getNgaErrorCode().observe(getViewLifecycleOwner(), this::handleNgaErrorCode);
        viewModel.getREvent().observe(getViewLifecycleOwner(), this::handleREvent);
        viewModel.getShowLoader().observe(getViewLifecycleOwner(), this::handleShowLoader);
        viewModel.getAuthState().observe(getViewLifecycleOwner(), this::handleAuthEvent);
        viewModel.getReenrolment().observe(getViewLifecycleOwner(), this::handleReenrolment);
        viewModel.getSessionTimeout().observe(getViewLifecycleOwner(), this::onSessionTimeout);
        viewModel.getLoginStateUpdate().observe(getViewLifecycleOwner(), this::handleLoginStateUpdate);
        viewModel.getTransmitAuthError().observe(getViewLifecycleOwner(), this::handleTransmitAuthError);
        viewModel.getLoginResponse().observe(getViewLifecycleOwner(), this::onLoginResponse);
    }


}
