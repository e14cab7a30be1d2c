package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;
import features.HandiCapManager;

import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.lifecycle.N_2;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.framework.ui.views.ui_helper.CitiNotificationPopup;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import com.renvetro.mobile.pt3.services.identity.model.Modality;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.view.ui.LockableScrollView;
import com.renvetro.mobile.pt3.starter.authentication.view.widget.LoginHelperView;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.util.ResourcesUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.ExecutionTimeUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import validation.ExpiryValidator;
import validation.DobValidator;

import app.login3.LoginNavigationControllerImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import app.device2.PreferenceUtils;

import app.ui.adapters.ProductListAdapter;

import auth.api.SessionState;
import app.identity.IdentityServiceApi;
import app.welteren.AccountRepository;
import app.analytics2.AnalyticsTracker;
import app.auth.fingerprint.FingerprintAuthenticator;
import rules.RulesManager;
import app.config4.ConfigStore;
import device.DeviceCapabilities;
import ixtenex.IxteNexManager;
import app.api.ServiceApi;
import tracking.AnalyticsEventsHelper;
import app.analytics4.PreLoginQuaviTroHelper;
import app.logging2.Logger2;

public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding>
        implements ExpiryValidator, SecureActionListener, ContinueCancelListener, DobValidator {

    private TextView headingView;
    private LoginFragmentViewModel viewModel;
    @Inject
    FeatureFlags featureFlags;
    private LoginscreenLayoutBinding binding;
    private Bundle extras;
    public OdysseyLoginBottomSheet odysseyLoginSheet;
    private CitiEditTextLogin passwordEditText;
    private ProductListAdapter productListAdapter;
    private LoginHelperView loginHelperView;
    private TextView errorText;
    @Inject
    SessionState sessionState;
    private IxteNexRules ixteNexRules;
    private LockableScrollView lockableScroll;
    private TextView titleView;
    private boolean viewsInitialized;
    LoginResponse loginResponse;
    private ResourcesUtils resourcesUtils;
    private AppBarLayout.e_2 appBarListener;
    private String customerSegment;
    @Inject
    IKeyValueStore keyValueStore;
    private String flowType;
    @Inject
    IdentityServiceApi appConfig;
    private String lastLegalUrl;
    @Inject
    AccountRepository dataHelper;
    private ScrollView scrollView;
    @Inject
    @Named("FRAGMENT")
    N_2.b_2 viewModelFactory;
    @Inject
    LoginNavigationControllerImpl navigator;
    private TextView subtitleText;
    private boolean isCardHolder;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    AnalyticsTracker analytics;
    private SharedPreferences sharedPreferences;
    @Inject
    FingerprintAuthenticator deviceSettings;
    private TabLayout productTabs;
    private String elderlyModeValue;
    private TabLayout fxTabs;
    private String customerGeoCode;
    @Inject
    RulesManager remoteConfig;
    @Inject
    ConfigStore configStore;
    private FxRateFavoritesDataModel fxRateFavorites;
    @Inject
    DeviceCapabilities deviceCapabilities;
    @Inject
    AppFlowPerfLogger perfLogger;
    private String lastErrorCode;
    private CitiButton cancelButton;
    private String lastMigrationCode;
    @Inject
    IxteNexManager ixteNexManager;
    private String deepLinkData;
    @Inject
    HandiCapManager handiCapManager;
    private String pendingDeepLink;
    @Inject
    ServiceApi serviceApi;
    private TextView footerTitleOne;
    private LinearLayout defaultContainer;
    private TextView footerTitleTwo;
    @Inject
    AnalyticsEventsHelper analyticsEvents;
    private TextView footerTitleThree;
    private boolean userSeenOnboarding = false;
    private boolean isAnimating = false;
    private boolean isBiometricOnly = false;
    private boolean hasPairedDevice = false;
    public String activeUserId = "";
    public String biometricToken = "";
    private boolean isRegisterEnabled = false;
    private boolean cardActivationPrompted = false;
    private boolean isFingerprintEnabled = false;
    private boolean isFaceEnabled = false;
    private boolean isDataLoaded = false;
    private boolean hasMultipleUsers = false;
    private boolean isJwsCallReceived = false;
    private boolean dialogVisible = false;
    private CitiDialogFragment dialogFragment = new CitiDialogFragment();
    private ArrayList<String> accountList = new ArrayList<>();
    private boolean flowMode = false;
    private boolean isLoginPending = false;
    private boolean isAngbaoEnabled = false;
    private boolean isBackEnabled = false;
    private LoginFragmentViewModel.ApplicationInfo2 authCallback = null;
    private TextView.OnEditorActionListener editorActionListener;
    private PreLoginQuaviTroHelper quaviTroHelper;

    private void startLoginFlow() {
        viewModel.resetSession();
        if (dataHelper != null) {
            dataHelper.refresh();
        }

        updateAnnouncementVisibility();

        // A missing setting counts as false. Any non-null value must be a Boolean, or the cast
        // throws ClassCastException.
        Boolean isAutoLogin = (Boolean)
                (remoteConfig.getValue("autoAuthentication", "isAutoAuthEnabled") == null
                        ? false
                        : remoteConfig.getValue("autoAuthentication", "isAutoAuthEnabled"));

        // This bundle copies isCardHolder and customerSegment as they stand now. Later changes to
        // those fields do not reach the upgrade, downgrade or PFM screens.
        Bundle cardOnlyBundle = new Bundle();
        cardOnlyBundle.putBoolean("IsCardHolder", isCardHolder);
        cardOnlyBundle.putString("customerSegment", customerSegment);

        ExecutionTimeUtil.setSetTime(System.currentTimeMillis());

        boolean isDpFlowActive = false;

        // Only this branch sets userSeenOnboarding to true, and it also moves to login step 1. All
        // five conditions must hold, and when they do the Obneza eligibility check in the else
        // branch is skipped.
        if (featureFlags.isGranted() && deviceCapabilities.isSupported() && viewModel.isFcoFlow() && !userSeenOnboarding && isTelleTroDeepLink()) {

            userSeenOnboarding = true;
            viewModel.setLoginStep(1);

        } else {
            if (RuleUtils.isFeatureRuleEnable("isObnezaCustomerLoginDeviceB", remoteConfig)) {
                viewModel.updateDpEligibility(getContext());
                // The order matters here. isDpFlowActive reads userSeenOnboarding before the check
                // below can clear it, so a Obneza flow is detected only when onboarding was
                // already seen.
                isDpFlowActive = userSeenOnboarding && viewModel.isObnezaLoginDevice();
                viewModel.setObnezaFlow(isDpFlowActive);
            }

            // A completed login flow or an active Obneza flow clears userSeenOnboarding. This
            // sends the routing below down the not-onboarded path.
            if (viewModel.isLoginFlowComplete() || isDpFlowActive) {
                userSeenOnboarding = false;
            }
        }
        // In multi-user mode, routing waits for the login event. userSeenOnboarding and
        // loginResponse are read when the event is emitted, not when the observer is registered.
        if (viewModel.isMultiUserEnabled()) {

            viewModel.getLoginEvent().observe(getViewLifecycleOwner(), loginSucceeded -> {
                // The emitted value is unboxed, so it must never be null.
                if (loginSucceeded) {
                    setCardShown(false);
                }

                if (!userSeenOnboarding) {
                    viewModel.setLoginStep(0);
                    viewModel.loadConfig(getContext(), isAnimating);

                    if (viewModel.isFirstLogin()) {

                        // The push reminder needs four things: the response flag must be "Y" in
                        // any case, auto-auth must be enabled, and the reminder must not have been
                        // shown yet. The same test appears in every branch that offers the
                        // reminder.
                        if (loginResponse != null &&
                                loginResponse.getIsAAReminder() != null &&
                                "Y".equalsIgnoreCase(loginResponse.getIsAAReminder()) &&
                                isAutoLogin && !appConfig.isAaReminderShown()) {

                            Bundle b = new Bundle();
                            b.putBoolean("IsCardHolder", isCardHolder);
                            navigator.showPushNotificationDialog(b);

                        } else {
                            refreshLoginForm();
                        }

                    } else {

                        Bundle b = new Bundle();
                        b.putString("UserIdPaired", activeUserId);
                        b.putBoolean("IsCardHolder", isCardHolder);

                        if (featureFlags.isGranted()) {
                            if (viewModel.isCardOnlyLogin(loginResponse)) {
                                viewModel.setCardOnlyFlag(true);

                            } else {
                                b.putBoolean("mrcPopup", viewModel.isCardOnlyOnboardingComplete());
                                viewModel.setMrcOnboardingLoaded(true);

                            }
                        } else {
                            b.putBoolean("mrcPopup", viewModel.isCardOnlyOnboardingComplete());

                        }
                        navigator.showOnboardSetup(b);
                    }

                } else {
                    // UPGRADE is checked first, so it wins over DOWNGRADE. A required upgrade from
                    // the view model also leads to the upgrade screen.
                    if ((flowType != null && flowType.equals("UPGRADE")) || viewModel.isUpgradeRequired()) {
                        navigator.showSegmentUpgrade(cardOnlyBundle);

                    } else if (flowType != null && flowType.equals("DOWNGRADE")) {
                        navigator.showSegmentDowngrade(cardOnlyBundle);

                    } else if (viewModel.isPfmRequired() &&
                            ((String) keyValueStore.retrieveString("IS_PFM_INTRO_SEEN", "false").d())
                                    .equalsIgnoreCase("false")) {

                        navigator.showPfm(cardOnlyBundle);

                    } else {

                        if (loginResponse != null &&
                                loginResponse.getIsAAReminder() != null &&
                                "Y".equalsIgnoreCase(loginResponse.getIsAAReminder()) &&
                                isAutoLogin && !appConfig.isAaReminderShown()) {

                            Bundle b = new Bundle();
                            b.putBoolean("IsCardHolder", isCardHolder);
                            navigator.showPushNotificationDialog(b);

                        } else {
                            refreshLoginForm();
                        }
                    }
                }
            });

            viewModel.resolveCardOnly(activeUserId, loginResponse);

        } else {

            // A "yes" here forces the not-onboarded path once. The key is deleted at once, so only
            // this call is affected.
            if (TextUtils.equals((CharSequence) keyValueStore.retrieveString("flashNoOnBoarding", "").d(), "yes")) {
                userSeenOnboarding = false;
                keyValueStore.deleteItem("flashNoOnBoarding");
            }

            // The onboarded path also needs "newusercheck" to be absent or empty. Any stored value
            // falls through to the else branch.
            if (userSeenOnboarding && ((String) keyValueStore.retrieveString("newusercheck", "").d()).isEmpty()) {
                if ((flowType != null && flowType.equals("UPGRADE")) || viewModel.isUpgradeRequired()) {
                    navigator.showSegmentUpgrade(cardOnlyBundle);

                } else if (flowType != null && flowType.equals("DOWNGRADE")) {
                    navigator.showSegmentDowngrade(cardOnlyBundle);

                } else if (viewModel.isPfmRequired() &&
                        ((String) keyValueStore.retrieveString("IS_PFM_INTRO_SEEN", "false").d())
                                .equalsIgnoreCase("false")) {

                    navigator.showPfm(cardOnlyBundle);

                } else if (loginResponse != null &&
                        loginResponse.getIsAAReminder() != null &&
                        "Y".equalsIgnoreCase(loginResponse.getIsAAReminder()) &&
                        isAutoLogin && !appConfig.isAaReminderShown()) {

                    Bundle b = new Bundle();
                    b.putBoolean("IsCardHolder", isCardHolder);
                    navigator.showPushNotificationDialog(b);

                } else if (!deviceCapabilities.isSupported() &&
                        featureFlags.isObnezaEnabled() &&
                        !featureFlags.isDisabled() &&
                        ((String) keyValueStore.retrieveString("ota_viewed_intro", "false").d()).equals("false")) {

                    if (viewModel.isDpEnrolled() && viewModel.hasDeviceId()) {
                        if (viewModel.hasAccountNumber() && !viewModel.fingerprintEnabled) {
                            navigator.showOtaOnboarding(getArguments());
                        } else {
                            HashMap<String, Boolean> modalities = viewModel.getModalityMap();
                            // A null modality map counts as "no NONE entry" and leads to the edu
                            // journey.
                            if (modalities != null && modalities.containsKey(Modality.NONE.getJwtName())) {
                                routeNextScreen();
                            } else {
                                initiateEduJourney(viewModel.fingerprintEnabled);
                            }
                        }
                    } else if (viewModel.isNgaRequired()) {
                        if (viewModel.isBiometricPending || viewModel.isFingerprintAvailable()) {
                            initiateEduJourney(viewModel.fingerprintEnabled);
                        } else {
                            navigateToHome();
                        }
                    } else {
                        navigator.showOtaOnboarding(getArguments());
                    }

                } else {

                    // This mirrors the OTA branch above. The difference is that an account number
                    // without fingerprint shows the credential flow, and the last fallback goes to
                    // navigateToHome instead of OTA onboarding.
                    if (viewModel.isDpEnrolled() && viewModel.hasDeviceId()) {
                        if (viewModel.hasAccountNumber() && !viewModel.fingerprintEnabled) {
                            showCredentialFlow();
                        } else if (viewModel.getModalityMap() != null &&
                                viewModel.getModalityMap().containsKey(Modality.NONE.getJwtName())) {

                            routeNextScreen();
                        } else {
                            initiateEduJourney(viewModel.fingerprintEnabled);
                        }
                    } else if (viewModel.isNgaRequired()) {
                        if (viewModel.isBiometricPending || viewModel.isFingerprintAvailable()) {
                            initiateEduJourney(viewModel.fingerprintEnabled);
                        } else {
                            navigateToHome();
                        }
                    } else {
                        navigateToHome();
                    }
                }

            } else {
                viewModel.setLoginStep(0);
                viewModel.loadConfig(getContext(), isAnimating);

                if (viewModel.isFirstLogin()
                        && ((String) keyValueStore.retrieveString("newusercheck", "").d()).isEmpty()) {

                    if (loginResponse != null &&
                            loginResponse.getIsAAReminder() != null &&
                            "Y".equalsIgnoreCase(loginResponse.getIsAAReminder()) &&
                            isAutoLogin && !appConfig.isAaReminderShown()) {

                        Bundle b = new Bundle();
                        b.putBoolean("IsCardHolder", isCardHolder);
                        navigator.showPushNotificationDialog(b);

                    } else if (viewModel.isDpEnrolled() && viewModel.hasDeviceId()) {
                        if (viewModel.hasAccountNumber() && !viewModel.fingerprintEnabled) {
                            navigateToHome();
                        } else if (viewModel.getModalityMap() != null &&
                                viewModel.getModalityMap().containsKey(Modality.NONE.getJwtName())) {

                            routeNextScreen();
                        } else {
                            initiateEduJourney(viewModel.fingerprintEnabled);
                        }
                    } else if (viewModel.isNgaRequired()) {
                        if (viewModel.isBiometricPending || viewModel.isFingerprintAvailable()) {
                            initiateEduJourney(viewModel.fingerprintEnabled);
                        } else {
                            navigateToHome();
                        }
                    } else {
                        navigateToHome();
                    }

                } else {

                    // The re-enrol marker is stored before routeNextScreen, so the next screen can
                    // already read it.
                    if (viewModel.isDpEnrolled() && viewModel.getModalityMap() != null &&
                            viewModel.getModalityMap().containsKey(Modality.NONE.getJwtName())) {

                        hasPairedDevice = true;

                        keyValueStore.storeItem("TRANSMIT_REENROLL_SAME_SESSION", "true");

                        routeNextScreen();

                    } else if (viewModel.isMfaRequired()) {

                        navigateToHome();

                    } else {

                        Bundle b = new Bundle();
                        b.putString("UserIdPaired", activeUserId);
                        b.putBoolean("IsCardHolder", isCardHolder);
                        navigator.showOnboardSetup(b);
                    }
                }
            }
        }
    }

    private void navigateToIntroScreen() {
        Bundle bundle = new Bundle();
        // IntroScreenShown is always true here. Only the JWS flag varies.
        bundle.putBoolean("IntroScreenShown", true);
        bundle.putBoolean("JwsServiceCallReceived", isJwsCallReceived);
        navigator.showDifferentUserId(bundle);

    }

    private void showConcurrentLoginError(boolean isConcurrent) {

        // The activity is null once the fragment is detached. Returning here avoids building the
        // sheet.
        if (getActivity() == null) return;

        CitiBottomSheet bottomSheet = new CitiBottomSheet(getActivity());

        // This observer is registered even when the content block below is missing. In that case
        // no sheet is shown.
        viewModel.getHandleLoginEvent().observe(getViewLifecycleOwner(), this::handleLoginResponse);

        if (viewModel.content != null &&
                viewModel.content.containsKey("SignonError_100")) {

            Map<String, String> content = viewModel.content.get("SignonError_100");

            String title = content.get("Txt_concurrent_login_title");
            String desc = content.get("Txt_concurrent_login_desc");
            String primaryText = content.get("Txt_concurrent_login_continue");
            String secondaryText = content.get("Txt_concurrent_login_cancel");

            // Each text that is missing or empty falls back to missingContent, so the sheet never
            // shows a blank title or button.
            bottomSheet.createBottomSheet(
                    "ERROR",
                    TextUtils.isEmpty(title) ? Constants.UiStringConstants.missingContent : title,
                    TextUtils.isEmpty(desc) ? Constants.UiStringConstants.missingContent : desc,
                    2131231529,
                    TextUtils.isEmpty(primaryText) ? Constants.UiStringConstants.missingContent : primaryText,
                    TextUtils.isEmpty(secondaryText) ? Constants.UiStringConstants.missingContent : secondaryText
            );

            bottomSheet.show();
            bottomSheet.setCanceledOnTouchOutside(false);

            bottomSheet.setPrimaryButtonClickListener(view ->
                    onBottomSheetConfirm(bottomSheet, isConcurrent, view)
            );

            bottomSheet.setSecondaryButtonClickListener(view ->
                    onResetConfirmed(bottomSheet, view)
            );

            // Backing out of the sheet clears the error state, empties the login field and returns
            // to the dashboard. It also shows the login button again.
            bottomSheet.setOnCancelListener(dialog -> {
                bottomSheet.dismiss();
                viewModel.resetErrorState();
                getLoginEditText().setText("");
                navigator.popToDashboard();
                setLoginButtonVisible(true);
            });
        }
    }

    private void hideTopErrorIfShown() {
        CitiNotificationPopup topErrorLayout = binding.topErrorLayout;
        // isRegisterEnabled marks the top error popup as shown. Clearing it before hiding makes
        // repeat calls do nothing.
        if (isRegisterEnabled) {
            isRegisterEnabled = false;
            hideNotificationPopup(topErrorLayout);
        }
    }

    private void handleReenrolment(Boolean isReEnroll) {

        // The re-enrol marker (integer 1) and the identity flag are saved only for a
        // Obneza-enrolled device with a device id. The cancel popup is shown in every case.
        if (viewModel.isDpEnrolled() && viewModel.hasDeviceId()) {
            keyValueStore.storeItem("STORAGE_KEY_REENROL", Integer.valueOf(1)).C();
            saveIdentityFlag(true);
        }

        showCancelBiometricPopup();
    }

    private void onHeaderFocusChanged(View v, boolean hasFocus) {
        // Gaining focus hides the login views. Losing focus does not bring them back.
        if (hasFocus) {
            setLoginViewsVisibility(View.GONE);
        }
    }

    private void handleLoginSuccess(LoginResponse loginResponse) {

        Logger2.debug("Login Success (AFP)");

        if (!viewModel.isAppRatingEligibilityEnabled() && !viewModel.isNpsSupported()) {
            getBaseActivity().toolbar.invalidate();
        }

        subscribeToRxEvents();

        // A null response keeps the previous loginResponse, and lastLegalUrl keeps its previous
        // value as well. The routing below then reads those older values.
        if (loginResponse != null) {
            this.loginResponse = loginResponse;

            // The token arrives encrypted and is stored only after decryption.
            if (loginResponse.getEnhancedTIDtoken() != null) {
                viewModel.storeFingerprintToken(getContext(),
                        RSAPlugin.decryptAesData(String.valueOf(loginResponse.getEnhancedTIDtoken())));
            }

            if (hasMultipleUsers) {
                // The response's active user id takes precedence, and the paired id is the
                // fallback. An id that is still empty is not stored.
                activeUserId = TextUtils.isEmpty(this.loginResponse.getActiveUserId())
                        ? viewModel.getPairedUserId()
                        : this.loginResponse.getActiveUserId();

                if (!TextUtils.isEmpty(activeUserId)) {
                    viewModel.storePairedUserIdAndCheck(activeUserId, getContext(), false, false);
                }
            }

            sharedPreferences.edit()
                    .putString("staffIndFlag", this.loginResponse.getStaffIndFlag())
                    .apply();

            // The transaction id drives the routing below. "CONCURRENTLOGINERROR" must match
            // exactly, while "termsAndConditions" ignores case.
            lastLegalUrl = this.loginResponse.getTransID();
        }

        if (viewModel != null) {
            // isCardOnlyLogin receives the argument, which can be null, not the stored
            // loginResponse.
            isCardHolder = viewModel.isCardOnlyLogin(loginResponse);
        }

        if (viewModel.isDpEnrolled()) {
            binding.odysseyConstraintLayout.loginButton.reset();
            binding.odysseyConstraintLayout.loginButton.refresh();
        }

        // Returning early in a migration flow skips all routing. It also skips the session flag
        // and the LOGIN_FLOW marker at the end of this method.
        if (isMigrationFlow()) {
            navigator.setSwipeEnabled(isCardHolder);
            return;
        }

        // The order of precedence is: a successful auth, then the session flag, then ordinary
        // routing. Only ordinary routing dismisses the dialog.
        if (viewModel.getAuthSuccess().getValue() != null &&
                (Boolean) viewModel.getAuthSuccess().getValue()) {

            viewModel.getResetFlowLiveData().p(loginResponse);
            biometricToken = viewModel.getFingerprintToken(getContext());

        } else if (isSessionFlagSet()) {

            if (TextUtils.equals(lastLegalUrl, "CONCURRENTLOGINERROR")) {
                viewModel.getConcurrentLoginLiveData().p(Boolean.TRUE);
                showConcurrentLoginError(true);
            } else {
                viewModel.getLoginErrorLiveData().p(Boolean.TRUE);
            }

            biometricToken = viewModel.getFingerprintToken(getContext());

        } else {

            dismissDialog();

            if (lastLegalUrl != null &&
                    lastLegalUrl.equalsIgnoreCase("termsAndConditions")) {

                navigateToOnboarding();

            } else if (TextUtils.equals(lastLegalUrl, "CONCURRENTLOGINERROR")) {
                showConcurrentLoginError(true);

            } else {

                // appMode 5 comes before every route below it.
                if (this.loginResponse != null &&
                        this.loginResponse.getAppMode() == 5) {
                    showFlashVerifyDialog();

                } else if (viewModel.isHkfcoRequired()) {
                    viewModel.saveFcoFlow(false);
                    handleFlowCompletion("HKFCOLoginFlow");

                } else if (isAngbaoEnabled) {
                    // This path sets the TID migration flag before completing with "HKJetcoQR".
                    // Without Obneza enrolment or a device id match, the normal login flow
                    // starts instead.
                    if (viewModel.isDpEnrolled() ||
                            isDpDeviceIdMatch(this.loginResponse)) {
                        setTidMigrationFlag();
                        handleFlowCompletion("HKJetcoQR");
                    } else {
                        startLoginFlow();
                    }

                } else if (ixteNexRules != null &&
                        TextUtils.equals(IxteNexRules.DD_PAYID_CORE.getValue(),
                                ixteNexRules.getValue())) {

                    handleFlowCompletion("payID");

                } else if (checkCvvVerification()) {
                    handleFlowCompletion("flashCVVVerificationNTB");

                } else {
                    startLoginFlow();
                }
            }
        }

        // This runs on every path except a migration flow, including the concurrent-login and
        // error paths.
        if (featureFlags.isGranted()) {
            sessionState.setEnabled(true);
            analytics.trackLinkWithData("touchid", AnalyticsEventsHelper.getInstance().addStatus("success"));
        }

        // Every path that gets this far stores "Biometric_Login", whatever branch was taken above.
        keyValueStore.storeItem("LOGIN_FLOW", "Biometric_Login").C();
    }

    private void refreshLoginState() {
        updateAnnouncementVisibility();
    }

    private void navigateToHome() {
        String pendingUserId = viewModel.getPendingAccountId();

        // A pending account is followed only when its id is non-empty and the view model still
        // reports it as pending. Otherwise only the swipe setting changes.
        if (!TextUtils.isEmpty(pendingUserId)
                && viewModel.hasPendingAccount(pendingUserId)) {
            observeUserIdChange(pendingUserId);
        } else {
            navigator.setSwipeEnabled(isCardHolder);
        }
    }

    private void checkBiometricLogin(boolean isFPMigration, boolean isSignIn, boolean isRegistrationMigration) {

        // Outside a migration, an unavailable biometric sensor logs the state change and returns
        // without a prompt.
        if (!isFPMigration) {
            if (!deviceSettings.isAvailable()) {
                logStateChange("A_LoginFragment_StateChange", "BiometricTokenRemoved");
                onTouchIdStateChanged();
                return;
            }

            Logger2.debug("++++++++++++++++++++++++ checkTouchID !isFPMigration ++++++++++++++++++++++++");

            analytics.trackLinkWithData("login_biometric", analyticsEvents.buildBiometricEvent(true));

            setLoginButtonVisible(false);

            // The migration flag is passed as the string "false" here and as "true" in the
            // migration branch.
            navigator.showFingerprintDialog(
                    this,
                    biometricToken,
                    "false",
                    isSignIn,
                    isJwsCallReceived,
                    dialogVisible,
                    isRegistrationMigration,
                    authCallback
            );

        } else {
            String usernameKey = PreferenceUtils.getString(
                    sharedPreferences,
                    "d034cac1253c4850843c7cbabbef169g",
                    ""
            );

            // A missing preference defaults to "", so an absent key also leads to the prompt.
            if (usernameKey.isEmpty()) {
                analytics.trackLinkWithData("login_biometric", analyticsEvents.buildBiometricEvent(true));

                setLoginButtonVisible(false);

                navigator.showFingerprintDialog(
                        this,
                        biometricToken,
                        "true",
                        isSignIn,
                        isJwsCallReceived,
                        dialogVisible,
                        isRegistrationMigration,
                        authCallback
                );
            }
            else if (getViewModel().getAuthSuccess().getValue() != null &&
                    (Boolean) getViewModel().getAuthSuccess().getValue()) {
                getViewModel().getAuthSuccessEvent().p(Boolean.TRUE);

            } else if (isSessionFlagSet()) {

                getViewModel().getPairedUserEvent().p(Boolean.TRUE);
            }
        }
    }

    // The prompt is suppressed while biometric-only mode is active.
    private boolean shouldShowBiometricPrompt(boolean isConfirmationFlow, boolean isMigrationFlow) {

        // Each flow checks its own flag: a plain login needs fingerprint, a confirmation needs
        // face, and a migration needs loaded data. When confirmation and migration are both true,
        // the first case fails and either of the other two can allow the prompt.
        if (!isBiometricOnly &&
                isFingerprintEnabled &&
                !isConfirmationFlow &&
                !isMigrationFlow) {
            return true;
        }

        if (isConfirmationFlow &&
                !isBiometricOnly &&
                isFaceEnabled) {
            return true;
        }

        if (isMigrationFlow &&
                !isBiometricOnly &&
                isDataLoaded) {
            return true;
        }

        return false;
    }


    private void navigateToMustChangePassword(boolean isPwdExpired, NGARegexValidationResponse ngaRegex) {
        // When extras is null, the screen is opened with null and none of these values.
        if (extras != null) {
            extras.putBoolean("IsCardHolder", isCardHolder);
            extras.putString("UserIdPaired", viewModel.username.get());
            extras.putBoolean("UserSeenOnboarding", userSeenOnboarding);
            extras.putBoolean("CorePasswordExpired", isPwdExpired);
            extras.putParcelable("ngaCardRegex", ngaRegex);
            extras.putBoolean("isFromMustChangeReset", true);
        }
        navigator.showTempPassword(extras);
    }


    private void observeViewModel2() {
        // Both observers are tied to the view lifecycle and stop when the view is destroyed.
        viewModel.getNavigationLiveData().observe(getViewLifecycleOwner(), this::onRegexResponse);
        viewModel.getErrorCodeLiveData().observe(getViewLifecycleOwner(), this::handleCardAuthError);
    }


    private void onSessionTimeout(Boolean success) {
        // The success value is ignored, and every call retries the concurrent login.
        retryConcurrentLogin();

    }

    private void onPasswordFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {

            // The end button is hidden while typing and comes back on blur. The error text is not
            // restored on blur.
            passwordEditText.getEndTextButton().setVisibility(View.INVISIBLE);
            passwordEditText.clearError();
            errorText.setVisibility(View.GONE);
            setLoginViewsVisibility(View.GONE);

        } else {
            passwordEditText.getEndTextButton().setVisibility(View.VISIBLE);

        }
    }

}
