/*
 * Shows the success screen after registration or verification and decides where the user goes
 * next. onActivityCreated copies the launch arguments into fields, wires the screen-text observer
 * and the button, and adds the login response, success, error, NGA error code and control-flow id
 * observers only when regNgaSuccess is true. The button then hands over to the login screen,
 * starts a biometric or password login through the view model, or, without regNgaSuccess, runs
 * continueFlow or completeOnboarding. continueFlow branches on product change type, transId and
 * the FCO flag, and can run again from the session-data observer or the personal-info callbacks.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.R;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.NextGenHomeViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseFragment;
import com.renvetro.mobile.pt3.starter.common.utils.PreLoginFlashErrorHandler;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import app.analytics2.AnalyticsTracker;
import app.analytics4.PreLoginQuaviTroHelper;
import app.bridge.StorageSession;
import features.FeatureFlags;
import app.login3.LoginNavigationControllerImpl;
import app.logging2.Logger2;
import app.mfa.MfaPresenter;
import app.ocr.OcrEngineDataManager;
import ixtenex.IxteNexManager;
import rules.RulesManager;
import events.BusEvent;
import events.EventBus;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import odyssey.citi.com.loading.CUCiruclarProgressButton;

public class FlashRegisterSuccessFragment extends BaseFragment<NextGenHomeViewModel> {

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navigator;

    @Inject
    AnalyticsTracker analyticsTracker;

    @Inject
    FeatureFlags flowChecker;

    @Inject
    PreLoginFlashErrorHandler errorHandler;

    @Inject
    MfaPresenter personalInfoUpdater;

    @Inject
    IxteNexManager telleTroManager;

    @Inject
    RulesManager featureFlags;

    @Inject
    OcrEngineDataManager sdkDownloadChecker;

    @Inject
    StorageSession eventLogger;

    @Inject
    FeatureFlags mfaManager;

    @Inject
    IKeyValueStore keyValueStore;

    private NextGenHomeViewModel viewModel;

    private TextView titleView;
    private TextView subtitleView;
    private TextView bodyView;
    private CUCiruclarProgressButton submitButton;

    /**
     * Read from flashIsCardHolder; it is the card-holder value passed on when no login runs on
     * this screen.
     */
    private boolean isCardHolder;

    /**
     * Read from isCalledByPreCardActive. When it is true and regNgaSuccess is false, the button
     * runs continueFlow instead of completeOnboarding.
     */
    private boolean calledByPreCardActive;

    /**
     * Read from flashUserID. An empty value picks the biometric body and binding when
     * isFeatureFourEnabled is on; a non-empty value is appended to the body text and is the
     * fallback paired user id.
     */
    private String userId;

    /**
     * Read from regNgaSuccess; it gates both the login observers and the login branch of the
     * button.
     */
    private boolean ngaRegisterSuccess;

    /**
     * Token passed to bindPasswordlessBiometric on the biometric login path.
     */
    private String bindToken;

    /**
     * Read from flashSensitiveFieldLess. After a login success, true ends in completeOnboarding
     * and false in continueFlow.
     */
    private boolean sensitiveFieldLess;

    /**
     * Read from PRE_LOGIN_NGA_RESET, defaulting to false. It is forwarded to the view model and,
     * on click without regNgaSuccess, makes the base activity show an empty message.
     */
    private boolean preLoginNgaReset;

    /**
     * Last customer segment delivered by getCustomerSegment; it is passed to the upgrade and
     * downgrade navigation calls.
     */
    private String verifyStatus;

    /**
     * Last value delivered by getSegmentUpgradeState. UPGRADE picks navigator.noOpEvent and
     * DOWNGRADE picks noOpStatus in continueFlow.
     */
    private String productChangeType;

    /**
     * Starts as the launch arguments. navigateToCardOrOnboarding replaces it with a new Bundle,
     * and navigateWithControlFlowId adds controlFlowId to it.
     */
    private Bundle arguments;

    /**
     * Private SharedPreferences opened in onActivityCreated; handleLoginResponse writes
     * staffIndFlag into it.
     */
    private SharedPreferences prefs;

    @Override
    protected NextGenHomeViewModel getViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(NextGenHomeViewModel.class);
        return viewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments every boolean stays false and userId and bindToken stay null, so a
        // click goes to completeOnboarding(false).
        if (getArguments() != null) {
            arguments = getArguments();
            isCardHolder = getArguments().getBoolean("flashIsCardHolder");
            calledByPreCardActive = getArguments().getBoolean("isCalledByPreCardActive");
            userId = getArguments().getString("flashUserID");
            ngaRegisterSuccess = getArguments().getBoolean("regNgaSuccess");
            bindToken = getArguments().getString("bindToken");
            sensitiveFieldLess = getArguments().getBoolean("flashSensitiveFieldLess");
            preLoginNgaReset = getArguments().getBoolean("PRE_LOGIN_NGA_RESET",false);
        }
        initListener();
        // Login streams are observed only here, matching the button branch that starts a login
        // only when regNgaSuccess is true.
        if(ngaRegisterSuccess) {
            initAPIObserver();
        }
        // Records the start of the flashVerify step in analytics every time onActivityCreated
        // runs.
        analyticsTracker.trackLinkWithData("flashVerify", PreLoginQuaviTroHelper.getInstance().buildStartParams());
        prefs = getContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View root = LayoutInflater.from(getContext()).inflate(R.layout.flash_register_success, container, false);

        titleView = root.findViewById(R.id.flashRegSuccTitle);
        subtitleView = root.findViewById(R.id.flashRegSuccSubTitle);
        bodyView = root.findViewById(R.id.bodyTxt);
        submitButton = root.findViewById(R.id.loginEnterBtn);

        return root;

    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter();
        CitiStatusBarUtil.setTranslucent(getActivity());//Translucent status bar
        CitiStatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.app_color_white), false);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        CitiStatusBarUtil.setTranslucent(getActivity());//Translucent status bar
        setDarkStatusBar(resolveThemeColorForStatusBar(getContext().getTheme(), R.attr.primaryColor));
    }

    private void initListener() {
        viewModel.setPreLoginNgaReset(preLoginNgaReset);
        // Screen text is observed with the view lifecycle owner, so that observer follows the
        // view, while the login observers are tied to the fragment.
        viewModel.screenText.observe(getViewLifecycleOwner(), this::renderState);
        submitButton.setOnClickListener(this::onContinueClicked);
    }

    private void initAPIObserver() {
        viewModel.getLoginResponse().observe(this, this::handleLoginResponse);
        viewModel.getLoginSuccessState().observe(this, this::onLoginSuccess);
        viewModel.getLoginError().observe(this, this::onLoginError);
        viewModel.getNgaErrorCode().observe(this, this::onNgaError);
        viewModel.getControlFlowIdEvent().observe(this, this::onControlFlowId);
    }

    /**
     * Example: with regNgaSuccess true and the remote flag off, isFeatureFourEnabled on and an
     * empty userId, the spinner starts and bindPasswordlessBiometric(bindToken) runs. With userId
     * "abc" and isFeatureThreeEnabled on, "abc" goes into validationMessage before
     * loginWithPassword. If neither feature applies, the spinner is stopped and the button reset
     * straight away.
     */
    private void onContinueClicked(View view) {
        if (ngaRegisterSuccess) {
            // With this remote flag on, registration success skips the in-place login and goes to
            // the login screen.
            if (featureFlags.isFlagEnabled("isNGARegisterSuccessToLoginEnable")) {
                navigateToLogin();
            } else {
                submitButton.startLoading();
                if (flowChecker.isFeatureFourEnabled() && android.text.TextUtils.isEmpty(userId)) {
                    Logger2.debug("TestPasswordLessBindCall--NGA biometric login--");
                    viewModel.bindPasswordlessBiometric(bindToken);
                } else if (flowChecker.isFeatureThreeEnabled()) {
                    Logger2.debug("TestPasswordLessBindCall--NGA password login--");
                    if (!android.text.TextUtils.isEmpty(userId)) {
                        viewModel.validationMessage.setValue(userId);
                    }
                    viewModel.loginWithPassword();
                } else {
                    submitButton.stopLoading();
                    submitButton.resetButton();
                }

            }
        } else {
            if (calledByPreCardActive) {
                continueFlow(isCardHolder);
            } else if (preLoginNgaReset && getBaseActivity() != null) {
                getBaseActivity().showMessage("", "");
            } else {
                completeOnboarding(isCardHolder);
            }
        }
    }


    /**
     * Prefers the view model's paired user id and falls back to flashUserID; a null result is sent
     * as an empty string. This screen is popped before launchLogin runs.
     */
    private void navigateToLogin() {
        String pairedUserId = !TextUtils.isEmpty(viewModel.getPairedUserId()) ? viewModel.getPairedUserId() : userId;

        Bundle bundle = new Bundle();
        bundle.putBoolean("PreLoginTermsAgreed", true);
        bundle.putString("UserIdPaired", pairedUserId != null ? pairedUserId : "");

        navigator.popBackStack();
        navigator.launchLogin(bundle);
    }

    /**
     * Saves staffIndFlag in preferences on every response. When a customer segment is present, it
     * is stored and its theme applied. isFreshInstallForStaff is always set to N.
     */
    private void handleLoginResponse(LoginResponse loginResponse) {
        prefs.edit().putString("staffIndFlag", loginResponse.getStaffIndFlag()).apply();
        if (loginResponse.getCustomerSegment() != null) {
            keyValueStore.storeItem("CustomerSegmentOdysseySplash", loginResponse.getCustomerSegment());
            UIUtils.setThemeForSegment(getActivity(), loginResponse.getCustomerSegment(), featureFlags);
        }
        keyValueStore.storeItem("isFreshInstallForStaff", "N");
    }

    private void onLoginSuccess(LoginActivity.LoginSuccessState state) {
        // Stops and resets the spinner first, so the button is usable again whatever the next step
        // does.
        submitButton.stopLoading();
        submitButton.resetButton();
        Logger2.debug("TestNGALogin---login success");
        BusEvent busEvent = new BusEvent("webview", 814);
        EventBus.getInstance().post(busEvent);
        // Only IS_CARDONLY_CUSTOMER counts as card-only; every other success state passes false
        // on.
        boolean cardOnly = state == LoginActivity.LoginSuccessState.IS_CARDONLY_CUSTOMER;

        if (sensitiveFieldLess) {
            completeOnboarding(cardOnly);
        } else {
            continueFlow(cardOnly);
        }
    }

    /**
     * Stops the spinner, reports the exception message to analytics under flashVerify, pops this
     * screen and then shows the generic error alert.
     */
    private void onLoginError(BaseException exception) {
        submitButton.stopLoading();
        submitButton.resetButton();
        Logger2.debug("TestNGALogin---login error--" + exception.toString());
        analyticsTracker.trackLinkWithData("flashVerify", PreLoginQuaviTroHelper.getInstance().buildErrorParams(exception.getMessage()));
        navigator.popBackStack();
        showGenericErrorAlert();
    }

    private void onNgaError(NGAErrorCode errorCode) {
        submitButton.stopLoading();
        submitButton.resetButton();
        showInvalidError(errorCode);
    }

    private void onControlFlowId(String flowId) {
        navigateWithControlFlowId(flowId);
    }

    /**
     * The biometric body is chosen under the same test that picks bindPasswordlessBiometric on
     * click. Otherwise the body text gets the user id with a leading space in a styled span, if
     * one exists, and then a full stop, for example "Your ID is" + " abc" + ".".
     */
    private void renderState(NextGenHomeViewModel.ScreenText screenText) {
        titleView.setText(TextUtils.isEmpty(screenText.title) ? "" : screenText.title);
        subtitleView.setText(TextUtils.isEmpty(screenText.subtitle) ? "" : screenText.subtitle);
        if (flowChecker.isFeatureFourEnabled() && android.text.TextUtils.isEmpty(userId)) {
            bodyView.setText(TextUtils.isEmpty(screenText.biometricBody) ? "" : screenText.biometricBody);
        } else {
            bodyView.setText(TextUtils.isEmpty(screenText.bodyText) ? "" : screenText.bodyText);
            if (!android.text.TextUtils.isEmpty(userId)) {
                bodyView.append(setSpanString(" "+userId));
            }
            bodyView.append(".");
        }

        submitButton.setText(TextUtils.isEmpty(screenText.buttonLabel) ? "" : screenText.buttonLabel);
    }

    /**
     * Stores flashNoOnBoarding = yes in the key-value store and passes the card-holder value to
     * navigator.setSwipeEnabled.
     */
    private void completeOnboarding(boolean isCardHolder) {
        keyValueStore.storeItem("flashNoOnBoarding", "yes");
        navigator.setSwipeEnabled(isCardHolder);
    }

    /**
     * Adds observers that write verifyStatus and productChangeType, then branches on those fields.
     * UPGRADE and DOWNGRADE pop this screen and hand over to the navigator. Otherwise the
     * onboarding state is set to 0 and pending enrolments are updated; then a transId of
     * termsAndConditions opens the terms, the FCO flow loads languages first, and anything else
     * goes to navigateToCardOrOnboarding.
     */
    private void continueFlow(boolean isCardHolder) {
        final boolean cardOnly = isCardHolder;

        viewModel.getCustomerSegment().observe(this, this::setVerifyStatus);
        viewModel.getSegmentUpgradeState().observe(this, this::setProductChangeType);
        String pairedUserId = !TextUtils.isEmpty(viewModel.getPairedUserId()) ? viewModel.getPairedUserId() : userId;
        // The paired id, from the view model or else flashUserID, is stored only when cashpin is
        // supported.
        if (viewModel.isCashpinSupported()) {
            viewModel.storePairedUserIdAndCheck(pairedUserId, getContext(), false, false);
        }
        // The null checks come before equals, so an unset change type falls through to the else
        // branch.
        if (productChangeType != null && productChangeType.equals("UPGRADE")) {
            navigator.popBackStack();
            navigator.noOpEvent(verifyStatus, cardOnly);
        } else if (productChangeType != null && productChangeType.equals("DOWNGRADE")) {
            navigator.popBackStack();
            navigator.noOpStatus(verifyStatus, cardOnly);
        } else {
            viewModel.storeOnboardingLoaded(0);
            viewModel.updatePendingEnrolments(getContext(), false);
            // Compared ignoring case, so TermsAndConditions matches too.
            if (viewModel.getTransId().equalsIgnoreCase("termsAndConditions")) {
                openTermsAndConditions(isCardHolder);
            } else {
                if (viewModel.isFcoFlow()) {
                    viewModel.getSelectedLanguage().observe(this, (languages) -> onLanguagesLoaded(cardOnly, languages));
                    viewModel.fetchLanguageSelection();
                } else {
                    navigateToCardOrOnboarding(cardOnly);
                }
            }
        }
    }

    /**
     * With no pending flags left, it ends on setSwipeEnabled. Otherwise it replaces arguments with
     * a new bundle holding flashUserID and the card-holder value, pops this screen and opens
     * onboarding setup.
     */
    private void navigateToCardOrOnboarding(boolean isCardHolder) {
        if (viewModel.areAllPendingFlagsClear()) {
            navigator.setSwipeEnabled(isCardHolder);
        } else {
            arguments = new Bundle();
            arguments.putString("UserIdPaired", userId);
            arguments.putBoolean("IsCardHolder", isCardHolder);
            navigator.popBackStack();
            navigator.openOnboardSetup(arguments);
        }
    }

    /**
     * Reads the FCO flag and then clears it with setFcoFlow(false). With FCO on and isFcoEnabled
     * true, it activates the manager if it is inactive, then checks personal info when the
     * FCORegistrationFlow rule allows, or else ends on setSwipeEnabled. Otherwise it records the
     * SDK status, observes session data and checks personal info. A null languages value gives an
     * empty locale id.
     */
    private void onLanguagesLoaded(boolean isCardHolder, LanguageSelection.SupportedLanguages languages) {
        boolean fcoFlow = viewModel.isFcoFlow();
        viewModel.setFcoFlow(false);
        if (fcoFlow && mfaManager.isFcoEnabled()) {
            // Link the trade link manually if it is not linked yet
            if (!telleTroManager.isActive()) {
                telleTroManager.activate("TELLETRO");
            }
            if (featureFlags.isFlagEnabledFor("FCORegistrationFlow", "isSessionMFAInterdictable")) {
                checkPersonalInfoAndProceed(isCardHolder, languages != null ? languages.getCountrySpecificLocaleId() : "");
            } else {
                navigator.setSwipeEnabled(isCardHolder);
            }
        } else {
            downloadSdkStatus();
            observeTelleTroStatus(isCardHolder);
            checkPersonalInfoAndProceed(isCardHolder, languages != null ? languages.getCountrySpecificLocaleId() : "");
        }
    }

    /**
     * A status of "TELLETRO" (any case) with a non-empty eventType links out; any other status
     * re-enters continueFlow. Both values are cast to String.
     */
    private void observeTelleTroStatus(boolean isCardHolder) {
        viewModel.getSessionData().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(@Nullable Map<String, Object> stringObjectMap) {
                if (stringObjectMap != null) {
                    String ghost = (String) stringObjectMap.get("status");
                    String action = (String) stringObjectMap.get("eventType");
                    // The SDK status is recorded again on every session-data change, before the
                    // branch.
                    downloadSdkStatus();
                    if (ghost.equalsIgnoreCase("TELLETRO") && !TextUtils.isEmpty(action)) {
                        navigator.openTelleTro(action);
                    } else {
                        continueFlow(isCardHolder);
                    }
                }
            }
        });
    }

    /**
     * sendCode gets three callbacks. The first action ends on setSwipeEnabled or opens the FCO web
     * flow with the application id and locale id. The Throwable consumer and the last action both
     * fall back to continueFlow with the same card-holder value.
     */
    private void checkPersonalInfoAndProceed(boolean isCardHolder, String localeSpecificLocaleId) {
        personalInfoUpdater.sendCode("personalInfo", new io.reactivex.rxjava3.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        if (viewModel.isFcoFlow() && mfaManager.isFcoEnabled()) {
                            navigator.setSwipeEnabled(isCardHolder);
                        } else {
                            //navigate to FCO flow
                            navigator.openFcoCordova(viewModel.getApplicationId(), localeSpecificLocaleId, Constants.UiStringConstants.empty);
                        }
                    }
                },
                new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //Continue flow without personal info update
                        continueFlow(isCardHolder);
                    }
                },
                new io.reactivex.rxjava3.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        continueFlow(isCardHolder);
                    }
                });
    }

    /**
     * Uses the given flow id. When it is empty, it takes controlFlowId from the session settings,
     * but only if that value is a String; otherwise the original empty or null value is kept. The
     * id is added to arguments, which are then passed to openPostLoginTerms.
     */
    private void navigateWithControlFlowId(String from) {
        String controlFlowId = from;
        if (TextUtils.isEmpty(controlFlowId)) {
            final Object cfId = eventLogger.getSettings().get("controlFlowId");
            if (cfId instanceof String) controlFlowId = (String) cfId;
        }
        arguments.putString("controlFlowId", controlFlowId);
        navigator.openPostLoginTerms(arguments);
    }

    /**
     * Requests the paired user id, and each value delivered opens post-login terms with
     * UserSeenOnboarding set to true.
     */
    private void openTermsAndConditions(boolean isCardHolder) {

        viewModel.fetchPairedUserId();
        viewModel.getPairedUserIdLive().observe(this, pairedUserId -> openOnboardingBundle(isCardHolder, pairedUserId));
    }

    private void openOnboardingBundle(boolean isCardHolder, String pairedUserId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsCardHolder", isCardHolder);
        bundle.putString("UserIdPaired", pairedUserId);
        bundle.putBoolean("UserSeenOnboarding", true);
        navigator.openPostLoginTerms(bundle);
    }


    /**
     * Records download success in the session store only when engine data is available. Any
     * exception is printed and swallowed, so the calling navigation goes on.
     */
    private void downloadSdkStatus() {
        try {
            if (sdkDownloadChecker.isEngineDataAvailable()) {
                eventLogger.getStore().put("FCO_SDK_DOWNLOADING_STATUS", "FCO_SDK_DOWNLOADING_SUCCESS");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Every non-null segment also calls startFcoFlow on mfaManager.
     */
    private void setVerifyStatus(String customerSegment) {
        this.verifyStatus = customerSegment;
        if (mfaManager != null && customerSegment != null) mfaManager.startFcoFlow();
    }

    private void setProductChangeType(String productChange) {
        this.productChangeType = productChange;
    }

    /**
     * All three spans cover the whole string: the size is unchanged at 1.0, the colour is blue_v2
     * and the style is bold.
     */
    private SpannableString setSpanString(String userId) {
        SpannableString spannable = new SpannableString(userId);
        spannable.setSpan(new RelativeSizeSpan(1.0f), 0, userId.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.blue_v2)),0, userId.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, userId.length(), 1);
        return spannable;
    }

    private void showInvalidError(NGAErrorCode errorCode) {
        // The dismiss callback does nothing, so closing the alert triggers no further action from
        // this fragment.
        errorHandler.showTransmitErrorAlert(getContext(), errorCode, FlashRegisterSuccessFragment::doNothing);
    }

    private static void doNothing() {
    }

    /**
     * Shows an alert only when the view model and its getErrorContent are non-null. The title,
     * message and button text are read from getGenericErrorContent, and each getViewModel call
     * fetches the view model again and re-caches it.
     */
    protected void showGenericErrorAlert() {
        if (getViewModel() != null && getViewModel().getErrorContent() != null) {
            errorHandler.showFlashErrorAlert(getContext(), getViewModel().getGenericErrorContent().genericErrorTitle, getViewModel().getGenericErrorContent().genericErrorMsg, getViewModel().getGenericErrorContent().genericErrorButtonText,  true, null);
        }

    }
}
