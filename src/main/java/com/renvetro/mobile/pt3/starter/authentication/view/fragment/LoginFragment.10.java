package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;

import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.N_2;
import androidx.recyclerview.widget.RecyclerView;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapperAlt;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.pt3.DbHelperHandler;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.fingerprint.FingerprintUsersDBHelper;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyCvvBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyFcoBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.HandicapTip;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PreLoginOffer;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ValidateOpenApiResponse;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyBoardManager;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.util.AccessibilitySettingUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.gson.Gson;

import validation.DobValidator;
import validation.ExpiryValidator;

import app.login3.LoginNavigationControllerImpl;
import app.analytics4.LoginPresenter;
import app.analytics2.AnalyticsTracker;
import app.remote.Readiness;
import app.api.ServiceApi;
import app.ocr.OcrEngineDataManager;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.payment.qr.PaymentUtils;
import datastore.SessionDataStore;
import rules.RulesManager;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import ixtenex.IxteNexManager;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import org.json.JSONObject;

public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding> implements ExpiryValidator, SecureActionListener,
        ContinueCancelListener, DobValidator {

    @Inject
    KeyBoardManager keyBoardManager;

    private LoginFragmentViewModel viewModel;

    @Inject
    FeatureFlags biometricManager;

    private LoginscreenLayoutBinding binding;

    private Bundle extras;

    public OdysseyLoginBottomSheet odysseyLoginSheet;

    private CitiEditTextLogin passwordEditText;

    private OdysseyFcoBottomSheet fcoBottomSheet;

    private OdysseyCvvBottomSheet odysseyCvvSheet;

    String errorTitle;

    String errorMessage;

    @Inject
    Gson gson;

    private String fallbackUserId;

    private FxRateResponse fxRateResponse;

    private boolean flowMode;

    private String pendingSource;

    private String cachedPin;

    private String controlFlowId2;

    @Inject
    IKeyValueStore keyValueStore;

    private Toolbar toolbar;

    private String savedUsername;

    private CitiBottomSheet bottomSheet;

    @Inject
    @Named("FRAGMENT")
    N_2.b_2 viewModelFactory;

    @Inject
    LoginNavigationControllerImpl navigator;

    private TextView titleView;

    private RecyclerView recyclerView;

    @Inject
    ErrorHandler errorHandler;

    private String cardSuffix;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    ServiceApi serviceApi;

    private String biometricSubtitle;

    private CitiFullScreenLoader fullScreenLoader;

    @Inject
    OcrEngineDataManager cardHelper;

    private String biometricLoginText;

    @Inject
    SessionDataStore dataStore;

    private String cardNumber;

    @Inject
    RulesManager remoteConfig;

    private String cardSuffix2;

    private RelativeLayout buttonContainer2;

    @Inject
    EventBus eventBus;

    private RecyclerView recyclerView2;

    private FxRateFavoritesDataModel fxRateFavorites;

    @Inject
    IxteNexManager ixteNexManager;

    @Inject
    AppFlowPerfLogger perfLogger2;

    private View contentView;

    @Inject
    FingerprintAuthenticator fingerprintAuthenticator;

    @Inject
    Readiness readiness;

    String biometricLabel;

    private CitiBottomSheet bottomSheet2;

    private int toolbarHeight = 0;

    public boolean biometricEnabled = false;

    private boolean isQrLoginSuccess = false;

    public String activeUserId = "";

    private String accountNumber3 = "";

    private LanguageSelection.SupportedLanguages selectedLanguage = null;

    zo.a_2 disposables = new zo.a_2();

    private CitiDialogFragment dialogFragment = new CitiDialogFragment();

    private boolean isAccountLocked = false;

    private ArrayList<String> accountList = new ArrayList<>();

    private boolean deepLinkPending = false;

    private LoginFragmentViewModel.ActiveRule activeRule = null;

    private Boolean isBiometricEnabled3 = Boolean.FALSE;

    private boolean isFcoPending = false;

    private String cachedUsername = "";

    private String pendingCurrency = "";

    private String cachedUsername2 = "";

    private View.OnFocusChangeListener passwordFocusListener;

    private LoginPresenter animationHolder;

    private LoginPresenter balanceObserver;

    private LoginPresenter accountsAction;

    private LoginPresenter cardAction;

    private LoginPresenter cvvObserver;

    /**
     * Runs the validation result: with field-level errors it routes to the DVP flow, the terms
     * screen or the greeting flow; without them it continues login or opens account opening. Any
     * open FCO sheet is dismissed first in every case.
     */
    private void handleValidationResponse(String str, ValidateOpenApiResponse validateOpenApiResponse) {
        if (fcoBottomSheet != null) {
            fcoBottomSheet.dismiss();
        }
        if (validateOpenApiResponse != null) {
            // An empty control flow id is stored as null, so later readers only need a null check.
            controlFlowId2 = !TextUtils.isEmpty(validateOpenApiResponse.getControlFlowId()) ? validateOpenApiResponse.getControlFlowId() : null;

            List<ValidateOpenApiResponse.FieldLevelError> fieldLevelErrrorList = validateOpenApiResponse.getFieldLevelErrors();
            if (fieldLevelErrrorList != null) {
                // Outside the greeting flow the errors decide navigation; inside it they only
                // supply the greeting alias.
                if (!viewModel.isGreetingFlow()) {
                    Iterator<ValidateOpenApiResponse.FieldLevelError> it1 = fieldLevelErrrorList.iterator();
                    String productCategoryReason = null;
                    boolean isDvp = false;
                    boolean isIpbMigrated = false;
                    boolean isCitigoldMigrated = false;
                    while (it1.hasNext()) {
                        ValidateOpenApiResponse.FieldLevelError fieldLevelError = it1.next();
                        // Entries that are null or have no field name are skipped and change no
                        // flag.
                        if (fieldLevelError != null && !TextUtils.isEmpty(fieldLevelError.getFieldName())) {

                            if (fieldLevelError.getFieldName().equalsIgnoreCase("customerSegment")) {
                                // A customerSegment entry counts as DVP when its reason is
                                // "CitiDVP" or one the view model matches.
                                if (!TextUtils.isEmpty(fieldLevelError.getReasonCode()) && (fieldLevelError.getReasonCode().equalsIgnoreCase("CitiDVP") || viewModel.matchesReason(fieldLevelError.getReasonCode()))) {
                                    isDvp = true;
                                }

                                if (!TextUtils.isEmpty(fieldLevelError.getReasonCode()) && fieldLevelError.getReasonCode().equalsIgnoreCase("Citigold")) {
                                    isCitigoldMigrated = true;
                                }

                                if (!TextUtils.isEmpty(fieldLevelError.getReasonCode()) && fieldLevelError.getReasonCode().equalsIgnoreCase("IpbCitigold")) {
                                    isIpbMigrated = true;
                                }
                            }
                            // Reset isDvp for Citigold customers whose function code is not a DVP reason
                            if (isCitigoldMigrated && (viewModel.isFunctionCodeCheckEnabled()) &&
                                    (fieldLevelError.getFieldName().equalsIgnoreCase("functionCode") &&
                                            !viewModel.matchesReason(fieldLevelError.getReasonCode()))) {
                                isDvp = false;
                            }
                            // The last productCategoryType entry wins, and one with an empty
                            // reason clears an earlier value back to null.
                            if (fieldLevelError.getFieldName().equalsIgnoreCase("productCategoryType")) {
                                if (!TextUtils.isEmpty(fieldLevelError.getReasonCode())) {
                                    productCategoryReason = fieldLevelError.getReasonCode();
                                } else {
                                    productCategoryReason = null;
                                }
                            }
                        }
                    }
                    // DVP Navigation
                    if ((isDvp || (isIpbMigrated && viewModel.isIpbDvpEnabled()))) {
                        navigator.openDvpFlow(str, controlFlowId2, productCategoryReason);
                    } else {
                        if (!isIpbMigrated) {
                            navigator.openScreen("tnc");
                        }
                    }
                } else {
                    for (ValidateOpenApiResponse.FieldLevelError fieldLevelError : fieldLevelErrrorList) {
                        if (fieldLevelError != null && !TextUtils.isEmpty(fieldLevelError.getFieldName())) {
                            // Every givenName entry updates the greeting, so the last one is what
                            // stays on screen.
                            if (fieldLevelError.getFieldName().equalsIgnoreCase("givenName")) {
                                updateGreeting(null, fieldLevelError.getReasonCode());
                            }
                        }
                    }
                    // Source and language code are stored before the camera permission check
                    // starts.
                    pendingSource = str;
                    cachedPin = viewModel.getLanguageCode(selectedLanguage);
                    checkCameraPermission();
                }
            } else {
                // No field errors: the session is marked as a deeplink or ixtenex flow before any
                // navigation.
                dataStore.getSession().put("isDeeplinkOrIxtenexFlow", true);
                if (biometricManager.isOdysseyEnabled() && getActivity() instanceof LoginActivity)
                    ((LoginActivity) getActivity()).getLoginHelper().onValidationCompleted(true, str);
                if (validateOpenApiResponse.getLiabilitiesApplicationValidationResponseBean() != null) {
                    viewModel.setControlFlowId(validateOpenApiResponse.getLiabilitiesApplicationValidationResponseBean().getmControlFlowId());
                    if (viewModel.isGreetingFlow()) {
                        updateGreeting(validateOpenApiResponse.getLiabilitiesApplicationValidationResponseBean().getApplicantDetails(), Constants.UiStringConstants.empty);
                    }
                    // Registered online-banking users stay on login. Anyone else is sent to
                    // account opening.
                    if (validateOpenApiResponse.getLiabilitiesApplicationValidationResponseBean().isRegisteredOnlineBankingUserFlag()) {
                        // The next screen is forced only when no user is active yet.
                        if (activeUserId.isEmpty()) {
                            showNextScreen(true);
                        }
                        showKeyboardAndFocus();
                        if (biometricManager.isOdysseyEnabled()) {
                            // Odyssey has a single open-account link. The other layout has three,
                            // and all of them are updated.
                            updateOpenAccountVisibility(binding.odysseyConstraintLayout.openABankAccountLink);
                        } else {
                            updateOpenAccountVisibility(binding.biometricLoginBody.openABankAccountLink);
                            updateOpenAccountVisibility(binding.biometricLoginBody.openABankAccountLoginlink);
                            updateOpenAccountVisibility(binding.defaultLoginBody.openABankAccountLink);
                        }
                    } else {
                        navigator.openAccountOpening(true);
                    }
                }
            }
        }
    }

    private void observeLoginState() {
        viewModel.getFooterLabels().i(getViewLifecycleOwner(), this::applyFooterLabels);
    }

    static String getPendingCurrency(LoginFragment fragment) {
        return fragment.pendingCurrency;
    }

    static LoginFragmentViewModel getViewModelOf(LoginFragment fragment) {
        return fragment.viewModel;
    }

    static void updateFavoritesFromModel(LoginFragment fragment, FxRateFavoritesDataModel model) {
        fragment.bindFxRateFavorites(model);
    }

    private void showQuestionSheet(String title, String details, String negativeButtonText, String positiveButtonText) {
        // The sheet is created once and reused; each call replaces its content.
        if (bottomSheet2 == null) {
            bottomSheet2 = new CitiBottomSheet(getContext());
        }
        bottomSheet2.createBottomSheet("QUESTION",
                title,
                details,
                2131231983,
                negativeButtonText,
                positiveButtonText);
        bottomSheet2.show();
        // The user cannot dismiss the sheet by back press or outside tap, only through its
        // buttons.
        bottomSheet2.setCancelable(false);
        bottomSheet2.setCanceledOnTouchOutside(false);
        bottomSheet2.setSecondaryButtonClickListener(this::onQuestionSecondaryClick);
    }

    private void resetOdysseyLoginButton() {
        if (biometricManager.isOdysseyEnabled()) {
            // The default color is applied only when no custom color is set, so a custom color
            // survives the reset.
            if (!binding.odysseyConstraintLayout.loginButton.hasCustomColor())
                binding.odysseyConstraintLayout.loginButton.applyColor(-1);
            binding.odysseyConstraintLayout.loginButton.stopLoading();
            binding.odysseyConstraintLayout.loginButton.enableButton();
            biometricEnabled = false;
            // The button text is refreshed 400 ms after the reset instead of right away.
            yo.a_2.A(400L, TimeUnit.MILLISECONDS, xo.b_2.e()).u(this::updateLoginButtonText);
            // A stored customer segment shows the segment splash. The empty default means no
            // splash.
            if (!((String) keyValueStore.retrieveString("CustomerSegmentOdysseySplash", "").d()).isEmpty())
                navigator.showSegmentSplash();
        }

    }

    private void handleCvvResponse(ApiResponseWrapperAlt result) {
        if (result != null && result.getResponse() != null) {
            if (result.getResponse().isSuccess()) {
                // The customer role is updated only when the response carries one.
                if (result.getResponseData() != null && ((CvvVerificationResponse) result.getResponseData()).getUpdateCustomerRole() != null)
                    viewModel.updateCustomerRole(((CvvVerificationResponse) result.getResponseData()).getUpdateCustomerRole());
                if (odysseyCvvSheet != null) {
                    odysseyCvvSheet.dismiss();
                }
                // The CVV sheet is dismissed before login continues.
                startLoginFlow();
            } else {
                odysseyCvvSheet.displayError(false);
            }
        } else {
            odysseyCvvSheet.displayError(false);
        }
    }

    private void onHelpClick(View v) {
        navigator.openHelp();
    }

    private void handleSessionEvent(BusEvent event) throws Throwable {
        showOtpDialog();
    }

    private void handleBottomSheetAction(String str) {
        // Only this exact action closes the login sheet. Putting the constant first keeps a null
        // action from failing.
        if ("DISMISS_LOGIN_BOTTOM_SHEET".equals(str) && odysseyLoginSheet != null) {
            odysseyLoginSheet.dismiss();
        }
    }

    private static void dismissSheet(CitiBottomSheet citiBottomSheet_, View view) {
        citiBottomSheet_.dismiss();
    }

    private void registerRuleCallback() {
        RuleUtils.RuleCallBack paymentUtilsRuleCallback = status -> onElvaVelRuleChecked(status);
        PaymentUtils.checkElvaVelRule(remoteConfig, paymentUtilsRuleCallback, this);
    }

    static String getCustomerSegment(LoginFragment fragment) {
        return fragment.accountNumber3;
    }

    static FxRateFavoritesDataModel getFavoritesModel(LoginFragment fragment) {
        return fragment.fxRateFavorites;
    }

    static void applyPreLoginOffer2(LoginFragment fragment, PreLoginOffer preLoginOffer) {
        fragment.applyPreLoginOfferToScreen(preLoginOffer);
    }

    private void resetLoginState() {
        resetOdysseyLoginButton();
        loginWithExistingAccount();
    }

    private void handleFxRateResponse(ApiResponseWrapperAlt result) {
        // Anything other than a successful response with a body leaves the FX section as it was.
        if (result != null && result.getResponse() != null && result.getResponse().isSuccess()) {
            fxRateResponse = (FxRateResponse) result.getResponseData();
            buttonContainer2.setVisibility(View.VISIBLE);

            // If the rule is missing or not a JSONObject, an empty object is parsed, giving a
            // model with default fields.
            Object favourites = remoteConfig.getRule("ESafeL1Favourites", null);
            FxRateFavoritesDataModel responseData = gson.fromJson(
                    (favourites instanceof JSONObject ? (JSONObject) favourites : new JSONObject()).toString(),
                    FxRateFavoritesDataModel.class);

            JSONObject currencyPrefs = buildCurrencyPreferences(getOtherToCurrencyCode(responseData));
            // With no currency preferences the favourites are not rebound. Missing currency keys
            // come through as "" from optString.
            if (currencyPrefs != null)
                bindFxRateFavorites(applyFavoriteCurrencies(responseData,
                        currencyPrefs.optString("firstCurrency"),
                        currencyPrefs.optString("secondCurrency"),
                        currencyPrefs.optString("thirdCurrency")));
        }
    }

    private void captureToolbarHeight() {
        toolbarHeight = toolbar.getHeight();
    }

    private static boolean isCode4000Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 4000;
    }

    private void onRetryDelayElapsed() {
        hideNetworkNotify();
    }

    private void showFcoError(String errorCode) {
        // An open FCO sheet shows the error inline; otherwise a standalone sheet with a single OK
        // button is shown.
        if (fcoBottomSheet != null) {
            fcoBottomSheet.displayError(errorHandler.getErrorMessage(errorCode));
        } else {
            CitiBottomSheet bottomSheetFCO = new CitiBottomSheet(getContext());
            bottomSheetFCO.createBottomSheet("QUESTION",
                    errorHandler.getErrorMessage(errorCode),
                    Constants.UiStringConstants.empty,
                    -1,
                    errorHandler.getErrorContent().optString("Txtok_Default"),
                    Constants.UiStringConstants.empty);
            bottomSheetFCO.show();
            bottomSheetFCO.setPrimaryButtonClickListener(v -> dismissSheet(bottomSheetFCO, v));
        }
        // A pending deep drop is cleared on every FCO error, whichever sheet shows it.
        if (ixteNexManager.isPending()) {
            ixteNexManager.clear();
        }
    }

    /* Observe Clicks */
    private void observeLoginButtonClicks() {
        // Login clicks pass through a one-second operator before reaching the handler. The
        // subscription goes into disposables so it ends with them.
        Disposable disposable = Bk.a_2.a(binding.odysseyConstraintLayout.loginButton)
                .w0(1L, TimeUnit.SECONDS)
                .k0(unit -> onLoginButtonClicked(unit));
        disposables.b(disposable);
    }

    /**
     * An alias takes precedence over the applicant's given name. Example: fallbackUserId "Hi" and
     * alias "Ann" give "Hi, Ann".
     */
    private void updateGreeting(ValidateOpenApiResponse.ApplicantDetailsBean applicantDetails, String useAlias) {
        String usernameOnCard = Constants.UiStringConstants.empty;

        if (!TextUtils.isEmpty(useAlias))
            usernameOnCard = String.format("%s, %s", fallbackUserId, useAlias);
        else if (applicantDetails != null && applicantDetails.getNameBean() != null && !TextUtils.isEmpty(applicantDetails.getNameBean().getGivenName()))
            usernameOnCard = String.format("%s, %s", fallbackUserId, applicantDetails.getNameBean().getGivenName());

        // With no alias and no given name the greeting text is left unchanged.
        if (!TextUtils.isEmpty(usernameOnCard)) {
            // Odyssey with an active user writes only the logo greeting; otherwise both body
            // greetings are written.
            if (!biometricManager.isOdysseyEnabled() || activeUserId.isEmpty()) {
                binding.biometricLoginBody.greetingMsg.setText(usernameOnCard);
                binding.defaultLoginBody.greeting.setText(usernameOnCard);
            } else {
                if (!StringUtils.isNullOrEmpty(usernameOnCard))
                    binding.defaultLogoGreetLayout.tvGreetText.setText(usernameOnCard);
            }
        }
    }

    static CitiBottomSheet getInfoSheet(LoginFragment fragment) {
        return fragment.bottomSheet;
    }

    static LoginFragmentViewModel.ActiveRule getViewState(LoginFragment fragment) {
        return fragment.activeRule;
    }

    static void applyErrorMessage(LoginFragment fragment, String errorMessage, String errorTitle) {
        fragment.updateErrorMessage(errorMessage, errorTitle);
    }

    private void applyDeepLinkDetails() {
        FragmentActivity activity = getActivity();
        if (activity instanceof LoginActivity) {
            LoginActivity loginActivity = (LoginActivity) activity;
            // Link details are read only when the activity reports a pending deep link, and a null
            // result opens nothing.
            if (loginActivity.hasPendingDeepLink()) {
                LinkDetails linkDetails = ixteNexManager.getLinkDetails();
                if (linkDetails != null) {
                    loginActivity.openDeepLink(linkDetails.arguments);
                }
            }
        }
    }

    private void showHandicapAlert(HandicapTip handicapTip) {
        // The alert needs accessibility services on and a non-null tip.
        if (getActivity() != null && new AccessibilitySettingUtils().isAccessibilitySettingsOn(getActivity())) {
            if (handicapTip != null)
                navigator.showAccessibilityAlert(
                        handicapTip.getTxt_HandicapAlertTitle(),
                        handicapTip.getTxt_HandicapAlertMsg(),
                        handicapTip.getBtn_ensure(),
                        handicapTip.getBtn_cancel());
        }
    }

    private static boolean isCode1111Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 1111;
    }

    private void resetAccessibilityFocus() {
        clearAccessibilityAction();
    }

    private void handleConnectionError(Boolean hasError) {
        // A null value changes nothing; true shows the error and false hides it.
        if (hasError != null && hasError) {
            // Defaults fill in only when no title or message is set, so an earlier specific text
            // is kept.
            errorTitle = TextUtils.isEmpty(errorTitle) ? "Unable to connect" : errorTitle;
            errorMessage = TextUtils.isEmpty(errorMessage) ? "Please try again later." : errorMessage;
            displayError(errorTitle, errorMessage);
            // The error is hidden again after 4 seconds on the calling thread's looper.
            new Handler().postDelayed(() -> onRetryDelayElapsed(), 4000L);
        } else if (hasError != null && !hasError) {
            hideNetworkNotify();
        }
    }

    private void dismissFcoSheet(Boolean dismiss) {
        // The argument is ignored; any emission dismisses the sheet.
        if (fcoBottomSheet != null) {
            fcoBottomSheet.dismiss();
        }
    }

    private void observeScreenEvents() {
        viewModel.getScreenEvents().i(getViewLifecycleOwner(), this::onScreenEvent);
    }

    static Bundle getSavedArgs(LoginFragment fragment) {
        return fragment.extras;
    }

    static CitiEditTextLogin getLoginEditText(LoginFragment fragment) {
        return fragment.passwordEditText;
    }

    static void applyBannerOffer(LoginFragment fragment, PreLoginOffer preLoginOffer) {
        fragment.showMoreProducts(preLoginOffer);
    }

    private void clearSessionToken() {
        new DbHelperHandler(getContext()).deleteSptoken();
    }

    private void subscribeToSessionEvents() {
        // Only code 123771 events pass, and they are handled on the main thread. The subscription
        // belongs to the view model's disposables, not the view's.
        viewModel.getCompositeDisposable().b(
                EventBus.getInstance().toObservable(BusEvent.class)
                        .x(event -> isCode123771Event(event))
                        .U(SchedulerProvider.mainThread())
                        .k0(event -> handlePostponeEvent(event)));
    }

    private void forwardNotification(String event) {
        handleNavigation(event);
    }

    private void onSessionExpired(BusEvent event) throws Throwable {
        setLoginButtonVisible(true);
    }

    private void onSessionRefresh(BusEvent event) throws Throwable {
        // Nothing is scheduled without a view. Focus is cleared after 200 ms.
        if (getView() != null) {
            new Handler().postDelayed(() -> resetAccessibilityFocus(), 200L);
        }
    }

    private void handleElvaVelFlow(Boolean elvaVelEnabled) {
        // Null or false does nothing.
        if (elvaVelEnabled != null && elvaVelEnabled) {
            // The deep drop rule must be set before the continue handling runs.
            if (isElvaVelFlow())
                viewModel.setIxteNexRule(IxteNexRules.PL_ELVAVEL_HYBRID);
            else
                viewModel.setIxteNexRule(IxteNexRules.PL_SNPPREDP_HYBRID);
            handleContinueClick();
        }
    }

    private void onRefreshClick(View v) {
        startDelayedLogin();
    }

    private void resetScreenState() {
        // Only in flow mode: view model state is reset before observers and listeners are attached
        // again.
        if (flowMode) {
            viewModel.resetState();
            observeViewModel();
            setupClickListeners();
            setupFxRateSection();
            applyLoginButtonMargins();
            adjustRootLayoutHeight();
            refreshGreeting();
        }
    }

    private void refreshLoginScreen() {
        // The button shows loading and is disabled before login starts, which blocks repeat taps.
        binding.odysseyConstraintLayout.loginButton.showLoading();
        binding.odysseyConstraintLayout.loginButton.disableButton();
        // A biometric or QR success counts as ready. Otherwise login waits for the status
        // emission.
        if (Boolean.TRUE.equals(isBiometricEnabled3) || Boolean.TRUE.equals(isQrLoginSuccess)) {
            viewModel.loginReady = true;
        }
        if (viewModel.loginReady) {
            viewModel.startLogin();
        } else {
            viewModel.getLoginStatus().i(getViewLifecycleOwner(), this::handleLoginResult);
        }
    }

    static LoginPresenter getCvvObserver(LoginFragment fragment) {
        return fragment.cvvObserver;
    }

    static String getSavedUsername(LoginFragment fragment) {
        return fragment.savedUsername;
    }

    static void reloadPendingData(LoginFragment fragment) {
        fragment.scrollToContentLayout();
    }

    /**
     * Deletes fingerprint saved details.
     *
     * @param userId activeuserid
     */
    private void deleteFingerprintUser(String userId) {
        // Saved fingerprint details are deleted only while fingerprint login is enabled.
        if (viewModel.isFingerprintEnabled()) {
            FingerprintUsersDBHelper dbHelper = new FingerprintUsersDBHelper(getContext());
            dbHelper.deleteAndroidFPUsersDetails(userId);
        }
    }

    private static boolean isCode123771Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 123771;
    }

    private static boolean isCode6666Event(BusEvent busEvent) throws Throwable {
        return busEvent.getCode() == 6666;
    }

    private void onContinueClick(View v) {
        // The checks run in order, so open-account beats card application and card application
        // beats password reset. The flow flag is cleared before navigating.
        if (viewModel.isOpenAccountFlow()) {
            viewModel.clearOpenAccountFlow();
            navigator.continueApplication();
        } else if (viewModel.isCardApplicationFlow()) {
            viewModel.clearCardApplicationFlow();
            navigator.continueApplication();
        } else if (viewModel.isPasswordResetFlow()) {
            resetPasswordField();
        } else {
            navigator.openAccountOpening(false);
        }
    }

    private void onRetryRequested(Boolean retry) {
        // Announcements are set up again only on true.
        if (retry) {
            setupAnnouncements();
        }
    }
}
