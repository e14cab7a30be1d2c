package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;

import sqr.SqrManager;
import rules.RulesManager;
import app.ocr.OcrEngineDataManager;
import app.logging2.Logger2;
import events.EventBus;
import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import glassbox.GlassboxManager;
import app.bridge.StorageSession;
import app.analytics2.AnalyticsTracker;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.api.ServiceApi;
import validation.DobValidator;
import validation.ExpiryValidator;
import app.login3.LoginNavigationControllerImpl;
import app.analytics4.PreLoginQuaviTroHelper;
import quavitro.QuaviTroEvent;
import app.common.model.ItemInfo;
import config.AppConfig;
import auth.api.SessionState;
import accounts.AccountService;
import app.auth.api.AuthSessionState;
import analytics.perf.TransmitErrorUtils;
import analytics.perf.PerfTracker;
import app.payment.qr.PaymentUtils;
import io.reactivex.rxjava3.core.Completable;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.notifications.CitiNotificationBanner;
import com.renvetro.mobile.framework.ui.views.ui_helper.CitiNotificationPopup;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.ultima.view.OdysseyUltimaLoginBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.NoScreenLockBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CvvVerificationRequest;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashTokenVerifyResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateRequest;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.sqr_reg.fragment.SQRSelectBottomSheet;
import com.renvetro.mobile.pt3.starter.sqr_reg.model.SQRFlow;
import com.renvetro.mobile.pt3.util.ResourcesUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Login screen fragment. It picks between the biometric and default login layouts, gates login on
 * session clearance and screen-lock checks, and also sends CVV checks and FX rate requests.
 */
public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding> implements ExpiryValidator, SecureActionListener, ContinueCancelListener, DobValidator {
    private LoginFragmentViewModel viewModel;
    private boolean isAutoLoginEnabled = false;
    private boolean isCaptchaShown = false;

    @Inject
    EventBus eventBus;
    private LoginscreenLayoutBinding binding;
    private boolean hasPairedDevice = false;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Starts as an empty string; code below calls isEmpty() on it directly.
     */
    public String activeUserId = "";
    @Inject
    LoginNavigationControllerImpl navigator;
    private String pendingAction;
    /**
     * Set on the first login or create-account tap so the same flow does not open twice.
     */
    private boolean cardActivationPrompted = false;
    public OdysseyLoginBottomSheet odysseyLoginSheet;
    private OdysseyUltimaLoginBottomSheet ultimaLoginBottomSheet;
    private NoScreenLockBottomSheet noScreenLockSheet;
    private CitiEditTextLogin userIdEditText;
    private CitiEditTextLogin passwordEditText;

    private LoginFragmentViewModel.ApplicationInfo2 authCallback = null;
    String defaultUserName;
    private RecyclerView accountList2;
    @Inject
    AnalyticsTracker analytics;
    private boolean isAnalyticsEnabled = true;
    /**
     * Set in setRequired; showCreateAccountFlow reads it to hide the loader.
     */
    private boolean isCardActivationShown;
    private boolean isCardHolder;
    public boolean biometricEnabled = false;
    private TextView errorText3, createUserLink, createAccountLink;
    private TextView headerText;
    private LinearLayout footerContainer;
    private LinearLayout linksContainer;
    private RelativeLayout headerLayout;
    private CitiFullScreenLoader fullScreenLoader2;
    private ResourcesUtils resourcesUtils;
    @Inject
    FeatureFlags biometricManager;

    @Inject
    FingerprintAuthenticator deviceSettings;
    @Inject
    ErrorHandler errorHandler;

    @Inject
    PreLoginQuaviTroHelper analyticsEvents;
    @Inject
    RulesManager remoteConfig;

    @Inject
    OcrEngineDataManager cardHelper;
    private FlashTokenVerifyResponse flashTokenResponse;

    @Inject
    ServiceApi analyticsManager;

    @Inject
    StorageSession dataStore;

    @Inject
    TextFieldMaskUtils maskUtils;
    private FxRateFavoritesDataModel fxRateFavorites;
    @Inject
    @Named("GcbGlassbox")
    GlassboxManager glassboxLogger;
    @Inject
    SessionState sessionState;
    @Inject
    AccountService accountService;
    @Inject
    SqrManager sqrManager;
    @Inject
    IKeyValueStore keyValueStore;
    @Inject
    AppConfig appConfig;
    @Inject
    AppFlowPerfLogger perfLogger;
    @Inject
    ItemInfo deviceIdProvider;
    @Inject
    AuthSessionState screenLockChecker;
    private String footerTitleOne;
    private String currentSession;
    private String statusMessage = "";
    private KeyboardListener.SoftKeyboardToggleListener keyboardToggleListener;
    private QuaviTroEvent pageLoadEvent;
    private QuaviTroEvent linkClickEvent;
    private QuaviTroEvent errorEvent;
    private QuaviTroEvent exitEvent;

    public void verifyCardCvv(String pin, String CardID) {
        CvvVerificationRequest cvvVerificationRequest = new CvvVerificationRequest("manageCard", "cvvVerification", "/GMP/REST/globalMobile/api/uris.jws/v1/cards/cvv/verification");
        cvvVerificationRequest.setCardId(CardID);
        // The "#v2" suffix is appended only while the feature rule checked here is on; otherwise
        // the value is sent unchanged.
        if (RuleUtils.isFeatureRuleEnable("enableThalesPINBlockFormat", remoteConfig)) {
            cvvVerificationRequest.setEncryptedCvv(pin + "#v2");
        } else {
            cvvVerificationRequest.setEncryptedCvv(pin);
        }
        // The key device id is attached only when the provider's title is non-empty; otherwise the
        // field is left unset.
        if (!TextUtils.isEmpty(deviceIdProvider.getTitle())) {
            cvvVerificationRequest.setKeyDeviceId(deviceIdProvider.getTitle());
        }


        viewModel.verifyCvv(cvvVerificationRequest);
        viewModel.getCvvVerificationResult().observe(getViewLifecycleOwner(), t_ -> handleCvvResponse(t_));
    }

    /**
     * True only when the response field equals "Y" in any letter case; null or empty gives false.
     */
    public boolean isDpDeviceIdMatch(LoginResponse model) {
        String sDPDeviceIdMatch = model.getDPDeviceIDMatch();
        if (!TextUtils.isEmpty(sDPDeviceIdMatch) && sDPDeviceIdMatch.equalsIgnoreCase("Y")) {
            return true;
        }
        return false;
    }

    public void observeSessionFlag() {
        viewModel.getLoaderState().observe(getViewLifecycleOwner(), b1 -> onFinishLoading(b1));
    }

    /**
     * Returns without change while the IDV prompt state is true or the session flag is set. A null
     * prompt state counts as false.
     */
    public void setLoginButtonVisible(boolean flag) {
        if (viewModel.getIdvPromptState().getValue() != null && (Boolean) viewModel.getIdvPromptState().getValue() || isSessionFlagSet())
            return;
        // INVISIBLE rather than GONE keeps the space of both views, so the layout does not shift
        // when they toggle.
        binding.biometricLoginBody.loginButton.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        binding.biometricLoginBody.labelUserid.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }

    public LoginFragmentViewModel.ApplicationInfo2 getViewState() {
        return authCallback;
    }

    /**
     * Takes no arguments: every call sends the same fixed inquiry, and the response goes to
     * handleFxRateResponse.
     */
    public void requestFxRates() {
        FxRateRequest fxRateRequest = new FxRateRequest("eSafeEnhancements", "fxRate", "/GMP/REST/globalMobile/api/uris.jws/private/v1/market/fx");
        FxRateRequest.ListOfRatesForAllFxComodityInqRq listOfRatesForAllFxComodityInqRq = new FxRateRequest.ListOfRatesForAllFxComodityInqRq();
        FxRateRequest.FxRateInquiryInput fxRateInquiryInput = new FxRateRequest.FxRateInquiryInput();
        fxRateInquiryInput.setmCustomerBuyCurrencyCode("CNY");
        fxRateInquiryInput.setmCustomerSellAmount(0);
        fxRateInquiryInput.setmRelationshipPricingGroup("GCGG01");
        fxRateInquiryInput.setmCustomerSellCurrencyCode("ALL");
        listOfRatesForAllFxComodityInqRq.setmFxRateInquiryInput(fxRateInquiryInput);
        fxRateRequest.setmListOfRatesForAllFxComodityInqRq(listOfRatesForAllFxComodityInqRq);
        viewModel.fetchFxRates(fxRateRequest);
        viewModel.getFxRates().observe(getViewLifecycleOwner(), t_ -> handleFxRateResponse(t_));
    }

    // Error codes after which the stored biometric token is deleted
    public boolean isDeleteTokenError(String error) {
        boolean deleteToken = false;
        Logger2.debug("Android FP - errorCode = " + error);
        // Null or empty codes return false without building the list. Matching against the list is
        // exact and case-sensitive.
        if (!TextUtils.isEmpty(error)) {
            ArrayList<String> errorCodes = new ArrayList<String>();
            errorCodes.add("REC01_TI_FP_301");
            errorCodes.add("REC01_TI_FP_311");
            errorCodes.add("EOS00_TI_FP_651");
            errorCodes.add("REC01_TI_311");
            errorCodes.add("EOS11_TI_2");
            errorCodes.add("EOS00_TI_311");
            errorCodes.add("EOS00_SOPW001");
            errorCodes.add("EOS00_TI_651");
            errorCodes.add("REC01_TI_301");
            errorCodes.add("EOS00_TI_306");
            if (errorCodes.contains(error)) {
                deleteToken = true;
            }
        }
        Logger2.debug("AFP - Delete Token = " + deleteToken);
        return deleteToken;
    }

    public void observeTip() {

        viewModel.getTip().observe(getViewLifecycleOwner(), tip -> showHandicapAlert(tip));

    }

    /**
     * The shown flag is reset on every call. In banner mode a clear-all hides the banner; in popup
     * mode announcements go to the popup instead.
     */
    public void setupAnnouncements() {
        viewModel.setAnnouncementShown(false);
        if (viewModel.isBannerAnnouncementEnabled()) {

            final CitiNotificationBanner announcementView = binding.announcementView;
            // The logo is set only while attached to a context; getContext() returns null once
            // detached.
            if (getContext() != null)
                announcementView.setLogo(ContextCompat.getDrawable(getContext(), 2131231211));
            announcementView.setMaxHeight(viewModel.getAnnouncementMaxHeight());
            announcementView.setItemClickListener(new CitiNotificationBanner.NotificationListener() {
                @Override
                public void clearAll() {
                    announcementView.setVisibility(View.GONE);
                }

                @Override
                public void itemClick(int position) {


                }
            });
            viewModel.getAnnouncements().observe(getViewLifecycleOwner(), model -> showAnnouncementBanner(announcementView, model));
        } else {
            final CitiNotificationPopup announcementNotify = binding.announcementNotify;

            viewModel.getAnnouncements().observe(getViewLifecycleOwner(), model -> showAnnouncementPopup(announcementNotify, model));

        }
    }

    protected LoginFragmentViewModel getViewModel() {
        return viewModel;
    }

    public void updateLoginButtonText2() {

        if (viewModel.isOdysseyEnabled()) {
            // Falls back to the default text when no localized text is available
            String strLoginBtnTxt = !TextUtils.isEmpty(viewModel.getContentText("Signon_200", "Txt_Signon_EnterPassword")) ? viewModel.getContentText("Signon_200", "Txt_Signon_EnterPassword") : getResources().getString(2131951698);
            binding.odysseyConstraintLayout.loginButton.setText(strLoginBtnTxt);
        }
    }

    //Dynamic layout for biometric
    public void showBiometricLoginLayout() {
        TextView tvUserId = binding.biometricLoginBody.labelUserid;

        binding.biometricLoginBody.registerLink.setVisibility(View.INVISIBLE);
        binding.biometricLoginBody.welcomeMsg.setVisibility(View.GONE);
        binding.biometricLoginBody.greetingMsg.setVisibility(View.VISIBLE);
        binding.biometricLoginBody.activatecardButton.setVisibility(View.GONE);
        binding.biometricLoginBody.openABankAccountLoginlink.setVisibility(View.GONE);

        if (viewModel.isCreateUserLinkEnabled()) {
            createUserLink = binding.biometricLoginBody.llCreateUserAndDifferentUser.findViewById(R.id.link_create_id);
            createAccountLink = binding.biometricLoginBody.llCreateUserAndDifferentUser.findViewById(R.id.btn_diff_user);
            binding.biometricLoginBody.llCreateUserAndDifferentUser.setVisibility(View.VISIBLE);
            setupLinkListeners();
        }
        viewModel.fetchDefaultUserId();
        viewModel.getDefaultUserId().observe(getViewLifecycleOwner(), s1 -> updateUserIdLabel(tvUserId, s1));

        // The user id label is hidden but keeps its space while auto login is enabled.
        tvUserId.setVisibility(isAutoLoginEnabled ? View.INVISIBLE : View.VISIBLE);
        if (biometricManager.isOdysseyUiEnabled()) {
            updateOpenAccountVisibility(binding.odysseyConstraintLayout.openABankAccountLink);

        } else {
            updateOpenAccountVisibility(binding.biometricLoginBody.openABankAccountLink);
        }
        observeSecurityPrompt();

    }


    /**
     * The flag's current value is read once up front so a value already set acts at once. Any
     * exception while reading counts as disabled.
     */
    public void observeActivityState() {
        if (getActivity() instanceof LoginActivity) {
            final LoginActivity activity = (LoginActivity) getActivity();


            boolean isScreenRecordingEnable = false;
            try {
                String sEnableValue = activity.getActivityViewModel().getScreenRecordingFlag().getValue();
                if (!StringUtils.isNullOrEmpty(sEnableValue)) {
                    // Any letter case of "true" enables the check.
                    isScreenRecordingEnable = sEnableValue.equalsIgnoreCase("true") ? true : false;
                }
            } catch (Exception e) {
                isScreenRecordingEnable = false;
            }

            if (isScreenRecordingEnable) {
                activity.checkScreenRecording();

            }

            // These observers are bound to the activity's lifecycle, not the fragment view's, so
            // they stay active after this fragment's view is destroyed.
            activity.getActivityViewModel().getScreenRecordingFlag().observe(getActivity(), new Observer<String>() {
                @Override
                public void onChanged(String s) {

                    if (!StringUtils.isNullOrEmpty(s) && s.equalsIgnoreCase("true")) {
                        activity.checkScreenRecording();
                    }
                }
            });

            activity.getActivityViewModel().getInitResponse().observe(getActivity(), response -> onBiometricInit(response));
        }
    }

    /**
     * Mirrors showCreateAccountFlow with code "1001". cardActivationPrompted is set before the
     * sheet opens, so a repeated tap while it is set only reschedules the check and logs the
     * state.
     */
    public void loginWithExistingAccount() {
        if (isLoginEnabled()) {
            UIUtils.handleBCTCPermission("1001");
        } else {
            if (!cardActivationPrompted) {
                cardActivationPrompted = true;
                prepareLoginFlow();
                if (isSessionExpiredEvent()) {
                    showNoScreenLockSheet(false);
                } else {
                    showOdysseyLoginSheet("");
                }
                analytics.trackLinkWithData("login_default", analyticsEvents.getDefaultLoginData(false));
            }
            scheduleDelayedCheck();
            analytics.trackStateWithData("App Launch", PreLoginQuaviTroHelper.getInstance().getLoginLinkData("Log in with existing account"));
        }
    }

    public String getLocalizedString(String key) {
        return viewModel.getLocalizedString(key);
    }


    /**
     * The fingerprint link shows only when auto login was tried, isAnalyticsEnabled is true and no
     * auto auth callback arrived; every other case hides it.
     */
    public void updateDefaultLoginLayout(boolean triedAutoLogin, boolean autoAuthCallback) {
        if (triedAutoLogin && isAnalyticsEnabled && !autoAuthCallback) {
            binding.defaultLoginBody.fingerprintLoginLink.setVisibility(View.VISIBLE);
            if (viewModel.shouldHideTellUs()) {
                binding.tellus.setVisibility(View.GONE);
            }
        } else {
            binding.defaultLoginBody.fingerprintLoginLink.setVisibility(View.GONE);
        }
        binding.biometricLoginBody.openABankAccountLoginlink.setVisibility(View.GONE);
        if (viewModel.isCreateUserLinkEnabled()) {
            createUserLink = binding.defaultLoginBody.llCreateUserAndDifferentUser.findViewById(R.id.link_create_id);
            createAccountLink = binding.defaultLoginBody.llCreateUserAndDifferentUser.findViewById(R.id.btn_diff_user);
            binding.defaultLoginBody.llCreateUserAndDifferentUser.setVisibility(View.VISIBLE);
            setupLinkListeners();
        }
        if (biometricManager.isOdysseyUiEnabled()) {
            updateOpenAccountVisibility(binding.odysseyConstraintLayout.openABankAccountLink);
            showUltimaLoginSheet();
        } else {
            updateOpenAccountVisibility(binding.defaultLoginBody.openABankAccountLink);
        }
        viewModel.fetchDefaultUserId();
        viewModel.getDefaultUserId().observe(getViewLifecycleOwner(), s3 -> onDefaultUserIdLoaded(s3));

        // Advances only while the switcher still shows child 0.
        if (binding.bodyViewswitcher.getDisplayedChild() == 0)
            showNextScreen(false);
        String strDefaultUser = viewModel.getStoredUserId();
        // No stored user id: show the user id input
        if (TextUtils.isEmpty(strDefaultUser)) {
            binding.defaultLoginBody.learnmoreLink.setVisibility(View.VISIBLE);
            binding.defaultLoginBody.inUserid.setVisibility(View.VISIBLE);

        } else {
            // A stored id replaces the input field. It fills the view model and activeUserId, and
            // the id input and learn-more link are hidden.
            viewModel.userId.set(strDefaultUser);

            activeUserId = strDefaultUser;
            binding.defaultLoginBody.learnmoreLink.setVisibility(View.GONE);
            binding.defaultLoginBody.inUserid.setVisibility(View.GONE);
            TextView tvUserId = binding.defaultLoginBody.labelUserid;

            if (activeUserId != null && isCaptchaShown) {
                String caption = maskUtils.getMaskedUserId(strDefaultUser, viewModel.getUnmaskedLength(), activeUserId.length() - viewModel.getUnmaskedLength(), PaymentUtils.getContentOrDefault("Signon_200", "Lbl_Masking_Character", viewModel.localizedContent, "\u2022"));

                tvUserId.setText(caption);
            } else {
                tvUserId.setText(strDefaultUser);
            }
            tvUserId.setVisibility(isAutoLoginEnabled ? View.INVISIBLE : View.VISIBLE);
        }
        observeSecurityPrompt();
    }


    public void handleSessionResult(String captchaText, String fps) {
        // The captcha text is submitted only when it is non-null and captcha is on. With captcha
        // on, the result goes to an observer instead of the block below.
        if (captchaText != null && viewModel.isCaptchaEnabled()) {
            viewModel.submitCaptcha(captchaText);
        }
        if (viewModel.isCaptchaEnabled()) {
            viewModel.getCaptchaResult().observe(getViewLifecycleOwner(), response -> handleAccountOpening(fps, response));
        } else {
            // Only an fps of "true", in any letter case, triggers the UI update. It is posted to
            // the main looper, so it runs after the current message finishes.
            if (!TextUtils.isEmpty(fps) && fps.equalsIgnoreCase("true")) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The footer is shown only when no user id is active.
                        if (activeUserId.isEmpty())
                            applyFooterVisibility(LoginFragment.this, true);
                        requestLoginFocus(LoginFragment.this);
                        if (biometricManager.isOdysseyUiEnabled()) {
                            updateOpenAccountVisibility(getBinding(LoginFragment.this).odysseyConstraintLayout.openABankAccountLink);
                        } else {
                            updateOpenAccountVisibility(getBinding(LoginFragment.this).biometricLoginBody.openABankAccountLink);
                            updateOpenAccountVisibility(getBinding(LoginFragment.this).biometricLoginBody.openABankAccountLoginlink);
                            updateOpenAccountVisibility(getBinding(LoginFragment.this).defaultLoginBody.openABankAccountLink);

                        }

                    }
                });

            }
        }
    }

    /**
     * Waits for the activity's session clearance only when the enableInvalidSessionClearance rule
     * is on, the data store is ready and the activity supplies a completable. In every other case
     * it goes straight to saveCredentialsAndLogin.
     */
    public void clearInvalidSession(String finalCapText, String deviceFingerPrintId) {
        if (RuleUtils.isFeatureRuleEnable("enableInvalidSessionClearance", remoteConfig) && dataStore.isReady()) {
            if (getBaseActivity() != null) {
                Completable completable = getBaseActivity().getSessionClearance();
                if (completable != null) {
                    completable.subscribe(new io.reactivex.rxjava3.observers.a_2() {
                        // Completion and error take the same path, so a failed clearance still
                        // forwards the login with the same captcha text and fingerprint id.
                        @Override
                        public void onComplete() {
                            forwardLoginAction(LoginFragment.this, finalCapText, deviceFingerPrintId);
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            forwardLoginAction(LoginFragment.this, finalCapText, deviceFingerPrintId);
                            dispose();
                        }
                    });
                } else {
                    saveCredentialsAndLogin(finalCapText, deviceFingerPrintId);
                }
            } else {
                saveCredentialsAndLogin(finalCapText, deviceFingerPrintId);
            }
        } else {
            saveCredentialsAndLogin(finalCapText, deviceFingerPrintId);
        }
    }

    public void observeActivityEvents() {
        if (getActivity() instanceof LoginActivity) {
            LoginActivity activity = (LoginActivity) getActivity();
            activity.getActivityFlag().observe(getActivity(), b1 -> noOpBoolean(b1));

            activity.getActivityViewModel().getInitResponse().observe(getActivity(), response -> onInitForBiometric(response));
        }
    }

    /**
     * Offer eligibility wins over everything else and returns right after pushing the next event.
     */
    public void onNextClicked() {

        if (isOfferEligible()) {
            viewModel.getNextEvent().p(viewModel.getNextEventValue());
            return;
        }
        // Onboarding setup opens only for a paired device whose onboarding is not done. The bundle
        // carries the active user id and the card-holder flag.
        if (hasPairedDevice && !viewModel.isOnboardingDone()) {
            Bundle bundle = new Bundle();
            bundle.putString("UserIdPaired", activeUserId);
            bundle.putBoolean("IsCardHolder", isCardHolder);
            navigator.showOnboardSetup(bundle);
        } else {
            viewModel.setOnboardingRequired(false);
            continueWithoutPairing();
        }
    }

    /**
     * Same clearance gate as clearInvalidSession. Button states are applied only after the
     * completable finishes, whichever way it ends; otherwise checkBiometricLogin runs at once.
     */
    public void applyLoginFlags(boolean triedAutoLogin, boolean isCardHolder, boolean autoAuthCallback) {
        if (RuleUtils.isFeatureRuleEnable("enableInvalidSessionClearance", remoteConfig) && dataStore.isReady()) {
            if (getBaseActivity() != null) {
                Completable completable = getBaseActivity().getSessionClearance();
                if (completable != null) {
                    completable.subscribe(new io.reactivex.rxjava3.observers.a_2() {
                        @Override
                        public void onComplete() {
                            setButtonStates(LoginFragment.this, triedAutoLogin, isCardHolder, autoAuthCallback);
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            setButtonStates(LoginFragment.this, triedAutoLogin, isCardHolder, autoAuthCallback);
                            dispose();
                        }
                    });
                } else {
                    checkBiometricLogin(triedAutoLogin, isCardHolder, autoAuthCallback);
                }
            } else {
                checkBiometricLogin(triedAutoLogin, isCardHolder, autoAuthCallback);
            }
        } else {
            checkBiometricLogin(triedAutoLogin, isCardHolder, autoAuthCallback);
        }
    }

    /**
     * Does nothing unless attached to a BaseActivity. The loader appears before the bundle login
     * starts.
     */
    public void restoreLoginState(Bundle bundle) {

        if (getBaseActivity() != null) {
            fullScreenLoader2.showLoading();
            if (biometricManager.isOdysseyUiEnabled()) {
                // All keyboard toggle listeners are cleared first, so this fragment's listener is
                // the only one registered.
                KeyboardListener.removeAllKeyboardToggleListeners();
                KeyboardListener.addKeyboardToggleListener(getActivity(), keyboardToggleListener);
                KeyboardListener.forceCloseKeyboard(passwordEditText);
                userIdEditText.clearFocus();
                passwordEditText.clearFocus();
            }
            // Closes the login sheet, when one exists, before the bundle login starts.
            if (odysseyLoginSheet != null) {
                odysseyLoginSheet.dismiss();
            }
            viewModel.loginWithBundle(bundle);
        }
    }

    /**
     * When the screen-lock check is skipped this only drops the sheet reference. Otherwise false
     * opens the login sheet and true opens account creation.
     */
    @Override
    public void setRequired(boolean b) {
        if (appConfig.isScreenLockCheckSkipped()) {
            noScreenLockSheet = null;
        } else {
            fullScreenLoader2.showLoading();
            // Setting this makes showCreateAccountFlow hide the loader shown just above.
            isCardActivationShown = true;
            if (!b) {
                showOdysseyLoginSheet("");
            } else {
                showCreateAccountFlow();
            }
        }
    }

    /**
     * The screen-lock prompt takes precedence when the prompt is enabled and the device has no
     * screen lock. Only otherwise is the current screen recorded and the request retried.
     */
    @Override
    public void onRetry() {
        if (appConfig.isScreenLockPromptEnabled() && screenLockChecker.isScreenLockNotAvailable()) {
            showScreenLockPrompt(true);
        } else {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).setCurrentScreen("loginFragment");
            }
            viewModel.retry();
        }
    }

    /**
     * When isLoginEnabled() is true, code "1003" is passed on instead. Otherwise the first tap
     * picks, in order of priority, the SQR sheet, the registration options or plain registration.
     */
    public void showCreateAccountFlow() {
        if (isLoginEnabled()) {
            UIUtils.handleBCTCPermission("1003");
        } else {
            if (!cardActivationPrompted) {
                cardActivationPrompted = true;
                if (sqrManager.isSqrRegistrationEnabled()) {
                    SQRSelectBottomSheet.newInstance(SQRFlow.REG).show(getChildFragmentManager(), SQRSelectBottomSheet.class.getSimpleName());
                } else if (accountService.isFeatureThreeEnabled()) {
                    navigator.showRegistrationOptions();
                } else {
                    navigator.showRegistration(true);
                }

                analytics.trackStateWithData("App Launch", PreLoginQuaviTroHelper.getInstance().getCreateAccountLinkData("Create a login account"));
            }
            // Handler() without a looper uses the calling thread's looper; clearLoginPending runs
            // 1000 ms later.
            new Handler().postDelayed(() -> clearLoginPending(), 1000L);
        }
        // Runs after both branches, so the loader from setRequired is hidden even when the
        // permission path is taken.
        if (isCardActivationShown) {
            hideLoader();
        }
    }

    /**
     * Order matters here: prepareLogin runs first, then the device info line is stored, then
     * exactly one login path is chosen.
     */
    public void onLoginButtonClicked() {
        viewModel.prepareLogin();

        SessionState currentSessionState = sessionState;
        if (currentSessionState != null && currentSessionState.isEnabled()) {
            sessionState.setUserName(activeUserId);
        }
        boolean isUserAccessBlocked = sessionState.isUserAccessBlocked();
        String strDevice = deviceSettings.getTouchIdSupport(getContext());
        boolean isDeviceSupportTouchID = strDevice.equalsIgnoreCase("yes") ? true : false;

        // Each entry is a "name value" pair, such as "isUserAccessBlocked false". The joined line
        // is saved under DEVICE_INFO_FOR_TRANSMIT_LOG before any branch runs, so every path below
        // can read it.
        String deviceInfo = TransmitErrorUtils.join(new String[]{"isBiometricSetupAvailable " + biometricEnabled, "isUserAccessBlocked " + isUserAccessBlocked, "isDeviceSupportTouchID " + isDeviceSupportTouchID, "isScreenLockNotAvailable " + screenLockChecker.isScreenLockNotAvailable()});
        dataStore.getStore().putString("DEVICE_INFO_FOR_TRANSMIT_LOG", deviceInfo);

        // Biometric paths apply only when biometric setup is available and access is not blocked;
        // any other combination falls through to flash verification.
        if (biometricEnabled && !isUserAccessBlocked) {
            if (!activeUserId.isEmpty()) {
                viewModel.userId.set(activeUserId);
            }
            if (viewModel.isBiometricLoginEnabled()) {
                // The touch id answer counts as supported only for "yes", in any letter case.
                if (isDeviceSupportTouchID) {
                    if (LogUtil.isLoginIntrumentationEnabled(remoteConfig)) {
                        // The start time is stored as epoch milliseconds with isRecordLoginTime as
                        // the string "true", and only while the instrumentation rule is on.
                        keyValueStore.storeItem("logStartTime", Long.valueOf(Calendar.getInstance().getTimeInMillis()));
                        keyValueStore.storeItem("isRecordLoginTime", "true");

                        PerfTracker.logEvent(perfLogger, "Login_Instrumentation", "Login_Screen", PerfTracker.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Login button clicked through Biometric")));
                    }
                    refreshLoginScreen();
                } else {
                    loginWithExistingAccount();
                }
            } else {
                proceedBiometricLogin(false);
                if (LogUtil.isLoginIntrumentationEnabled(remoteConfig)) {
                    keyValueStore.storeItem("logStartTime", Long.valueOf(Calendar.getInstance().getTimeInMillis()));
                    keyValueStore.storeItem("isRecordLoginTime", "true");

                    PerfTracker.logEvent(perfLogger, "Login_Instrumentation", "Login_Screen", PerfTracker.buildLogLine("Login_Instrumentation", LogUtil.logMsg("Login button clicked through Biometric")));
                }
            }
        } else {
            proceedFlashVerification();
        }
    }
}
