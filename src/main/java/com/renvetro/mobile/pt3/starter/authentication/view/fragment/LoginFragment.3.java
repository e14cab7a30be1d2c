package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;
import features.HandiCapManager;

import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;
import androidx.lifecycle.N_2;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.ui.views.CitiFullScreenLoader;
import com.renvetro.mobile.framework.ui.views.CitiHeaderView;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.ultima.view.OdysseyUltimaLoginBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.NoScreenLockBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateResponse;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.rapidbanner.RapidBannerResponse;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;

import validation.ExpiryValidator;
import validation.DobValidator;

import app.login3.LoginNavigationControllerImpl;
import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import rules.RulesManager;
import app.auth.api.AuthSessionState;
import app.identity.IdentityServiceApi;
import contracts.AnalyticsContract;
import app.analytics4.LoginPresenter;
import app.logging2.Logger2;
import events.BusEvent;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import analytics.perf.TransmitErrorUtils;

public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding> implements ExpiryValidator, SecureActionListener, ContinueCancelListener,
        DobValidator {

    @Inject
    @Named("FRAGMENT")
    N_2.b_2 viewModelFactory;
    private String countrySessionId;
    private String footerTitleOne;
    private String footerTitleTwo;
    private String footerTitleFour;
    private String flashCvvPrimaryId;
    private String labelInstantPayment;
    private String labelPayNow;
    private String labelBlikCode;
    private String labelCmt;
    private String cachedCode;
    private String labelAngbao;
    private String labelPaymentSlip;
    private String labelBlikMoneyTransfer;
    private String biometricOptionText;
    private String biometricLoginText;
    private String biometricSubtitle;
    private String labelScanPayText;
    private String ixteNexCode;
    private SharedPreferences sharedPreferences;
    @Inject
    LoginNavigationControllerImpl navigator;
    @Inject
    ErrorHandler errorHandler;

    String cardNumber;
    String accountNumber;
    @Inject
    RulesManager remoteConfig;

    @Inject
    HandiCapManager configService;
    @Inject
    IdentityServiceApi appConfig;
    @Inject
    FeatureFlags biometricManager;
    private CitiHeaderView headerView;

    private RelativeLayout badgeLayout;
    private LinearLayout contentLayout2;
    private Bundle extras;
    private OdysseyUltimaLoginBottomSheet ultimaLoginBottomSheet;
    private NoScreenLockBottomSheet noScreenLockBottomSheet;
    LoginResponse loginResponse;
    public boolean biometricEnabled = false;
    private boolean isLoading = false;
    public String activeUserId = "";
    private CitiFullScreenLoader fullScreenLoader;
    private boolean cardActivationPrompted = false;
    private boolean isAutoLoginEnabled = false;
    private boolean hasMultipleUsers = false;
    private ViewSwitcher viewSwitcher;
    private int maxAttempts, attemptCount;
    @Inject
    StorageSession dataStore;
    @Inject
    AnalyticsTracker analytics;
    @Inject
    AppFlowPerfLogger perfLogger2;
    private boolean dialogVisible = false;
    private String footerTitleThree;
    private boolean isAccountLocked2 = false;
    private LoginPresenter bannerHolder;
    private FxRateResponse fxRateResponse;
    private FxRateFavoritesDataModel fxRateFavorites;
    private LoginFragmentViewModel.PromoText activeRule = null;
    private View.OnFocusChangeListener passwordFocusListener;
    private boolean isAutoFillEnabled;
    private LoginPresenter animationHolder;
    private LoginPresenter secondAnimationHolder;
    private LoginFragmentViewModel viewModel;
    @Inject
    AnalyticsContract analyticsManager;
    @Inject
    AuthSessionState screenLockChecker;
    private boolean isJwsCallReceived = false;

    private LoginscreenLayoutBinding binding;

    /**
     * The button label depends on biometricEnabled first, then on whether activeUserId is empty.
     * Each label falls back to a bundled string when the server text is empty. viewModel.content
     * is expected to hold weblogonRes and "Signon_200", plus "Signon_230" when extras is set.
     */
    private void applyLoginButtonText(String weblogonRes) {
        if (biometricEnabled) {
            binding.odysseyConstraintLayout.loginButton.setText(
                    !TextUtils.isEmpty(viewModel.content.get(weblogonRes).get("Lbl_Signon_login")) ?
                            viewModel.content.get(weblogonRes).get("Lbl_Signon_login") :
                            getResources().getString(R.string.Lbl_Signon_SingleAccount_Login));
        } else {
            if (this.activeUserId.isEmpty()) {
                binding.odysseyConstraintLayout.loginButton.setText(
                        !TextUtils.isEmpty(viewModel.content.get(weblogonRes).get("Lbl_Signon_existing")) ?
                                viewModel.content.get(weblogonRes).get("Lbl_Signon_existing") :
                                getResources().getString(R.string.Txt_Signon_230_ExistingCustomer));
            } else {
                binding.odysseyConstraintLayout.loginButton.setText(
                        !TextUtils.isEmpty(viewModel.content.get("Signon_200").get("Txt_Signon_EnterPassword")) ?
                                viewModel.content.get("Signon_200").get("Txt_Signon_EnterPassword") :
                                getResources().getString(R.string.Txt_Signon_200_EnterPassword));
            }
        }

        if (extras != null) {
            extras.putString("userid", viewModel.content.get("Signon_230").get("Txt_Signon_UserID"));
            extras.putString("Lbl_MFA_Accessibility_AndroidSensitive",
                    viewModel.content.get("Signon_230").get("Lbl_MFA_Accessibility_AndroidSensitive"));
            extras.putString("password", viewModel.content.get("Signon_230").get("Txt_Signon_Password"));
            extras.putString("login", viewModel.content.get(weblogonRes).get("Lbl_Signon_login"));
            extras.putString("usefingerPrint",
                    !TextUtils.isEmpty(viewModel.content.get("Signon_200").get("Txt_Signon_200_biometriclogin_android_fp")) ?
                            viewModel.content.get("Signon_200").get("Txt_Signon_200_biometriclogin_android_fp") :
                            getResources().getString(R.string.Txt_Signon_200_biometriclogin_android_fp));
            extras.putBoolean("isRuleEnabledToShowUserId", isAutoLoginEnabled);
            extras.putString("forgot_password", viewModel.content.get("Signon_200").get("Txt_Signon_Forgot"));
            extras.putString("login_title", viewModel.content.get("Signon_230").get("Txt_Signon_230_Greet1"));
            extras.putString("learn_more", viewModel.content.get("Signon_230").get("Txt_Signon_learnmore"));
        }
        // The flag is cleared before the call so that the pending existing-account login runs only
        // once for each time the flag is set.
        if (this.isAccountLocked2) {
            this.isAccountLocked2 = false;
            loginWithExistingAccount();
        }
    }

    /**
     * The "JwsServiceSucceeded" key is written from dialogVisible.
     */
    private void saveJwsState(boolean isJwsCallReceived, boolean dialogVisible) {
        this.isJwsCallReceived = isJwsCallReceived;
        this.dialogVisible = dialogVisible;

        if (extras != null) {
            extras.putBoolean("JwsServiceCallReceived", isJwsCallReceived);
            extras.putBoolean("JwsServiceSucceeded", this.dialogVisible);
        }
    }

    /**
     * These static accessors give code outside the instance access to private state.
     */
    static RelativeLayout getRelativeLayout(LoginFragment loginFragment) {
        return loginFragment.badgeLayout;
    }

    static void setSelectedFlowState(LoginFragment loginFragment, LoginFragmentViewModel.PromoText promoText) {
        loginFragment.activeRule = promoText;
    }

    /**
     * Mirrors showNextScreen. It slides back to the left, resets isLoading, restores the
     * Signon_220 copy and hides the header.
     */
    private void showPreviousScreen() {
        viewSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.frame_in_left));
        viewSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.frame_out_right));
        viewSwitcher.showPrevious();

        isLoading = false;
        registerRuleCallback();
        applyCopyrightText("Signon_220");
        headerView.setVisibility(View.INVISIBLE);
    }

    private String getViewModelText(String key) {
        return viewModel.mapErrorCode(key);
    }

    /**
     * isAutoFillEnabled works as a one-shot guard: the banner is shown at most once per fragment
     * instance, and the shown code never sets the flag back to false.
     */
    private void showBannerOnce(String authToken, RapidBannerResponse rapidBannerResponse) {
        if (!isAutoFillEnabled) {
            isAutoFillEnabled = true;
            showBanner(rapidBannerResponse, authToken);
        }
    }

    private void logMfaEnrollmentError(String data) {
        if (LogUtil.isLoginIntrumentationEnabled(remoteConfig)) {
            TransmitErrorUtils.logTransmitError(perfLogger2, "Login_Instrumentation",
                    "Login_Screen",
                    TransmitErrorUtils.buildLogLine("Login_Instrumentation",
                            LogUtil.logMsg("MFA Enrollment error")));
        }
    }

    private void onObneZaClicked() {

        // The deep drop rule is set before handleContinueClick so the continuation flow can read
        // it.
        if (isObneZaEnrolled()) {
            viewModel.setIxteNexRule(IxteNexRules.DD_FPS_HYBRID);

            handleContinueClick();

        } else {

            errorHandler.handleError(getContext(), new ModuleException("ObneZaNotEnrolled"), false);
        }

    }

    private void resetFingerprintRegistering() {
        cardActivationPrompted = false;
    }


    /**
     * labelCmt depends on registration and on whether the fingerprint link is visible, so that
     * visibility must be set before this runs. updateLoginFlags runs only after every label field
     * is assigned.
     */
    private void applyFooterLabels(LoginFragmentViewModel.LoginOptions data) {
        if (viewModel.isUserRegistered(this.readAutoAuthToken())) {
            labelCmt = binding.defaultLoginBody.fingerprintLoginLink.getVisibility() == View.VISIBLE ?
                    data.preLoginPull210 :
                    data.preLoginPull200;
        } else {
            labelCmt = data.cmt;
        }

        labelPayNow = data.tsPull;
        footerTitleOne = data.payNow;

        footerTitleTwo = data.payId;
        biometricLoginText = data.scanPay;

        ixteNexCode = data.duitNow;
        footerTitleFour = data.fps;
        biometricSubtitle = data.qr;
        countrySessionId = data.jetcoElvaVel;

        flashCvvPrimaryId = data.ePayment;
        labelPaymentSlip = data.paySlipGenerator;

        labelInstantPayment = data.instantPay;

        cachedCode = data.blikMobTransfer;
        labelBlikCode = data.blikCode;
        labelAngbao = data.fpsSendAngbao;

        labelBlikMoneyTransfer = data.killSwitch;

        biometricOptionText = data.profileAndSearch;

        labelScanPayText = data.pnInbox;
        Logger2.debug("FOOTER - labelCmt = " + labelCmt);
        Logger2.debug("FOOTER - labelPayNow = " + footerTitleOne);

        Logger2.debug("FOOTER - labelPayID = " + footerTitleTwo);
        Logger2.debug("FOOTER - labelScanPay = " + biometricLoginText);
        Logger2.debug("FOOTER - labelDuitNow = " + ixteNexCode);
        Logger2.debug("FOOTER - labelFps = " + footerTitleFour);
        Logger2.debug("FOOTER - labelQR = " + biometricSubtitle);
        Logger2.debug("FOOTER - labelJetcoScanPay = " + countrySessionId);

        Logger2.debug("FOOTER - labelEPayment = " + flashCvvPrimaryId);
        Logger2.debug("FOOTER - labelPaymentSlipGenerator = " + labelPaymentSlip);
        Logger2.debug("FOOTER - labelInstantPayment = " + labelInstantPayment);

        Logger2.debug("FOOTER - labelBlikMoneyTransfer = " + cachedCode);

        Logger2.debug("FOOTER - labelBlikcode = " + labelBlikCode);
        Logger2.debug("FOOTER - labelAngbao = " + labelAngbao);

        updateLoginFlags();
    }


    private void setRegisterLinkListener() {
        binding.biometricLoginBody.registerLink.setOnClickListener(v -> onRegisterClicked(v));
    }


    /**
     * attemptCount receives the width and maxAttempts the height, in pixels. getRealSize is called
     * through reflection; if that throws, the getMetrics values remain, and they can be smaller
     * than the real size.
     */
    private void measureScreenSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        attemptCount = outMetrics.widthPixels;
        maxAttempts = outMetrics.heightPixels;

        try {
            Point realSize = new Point();
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            attemptCount = realSize.x;
            maxAttempts = realSize.y;

        } catch (Exception e) {
            Logger2.error("DeviceSizeInPixels" + e.getMessage());
        }
    }

    /**
     * Returns without doing anything once the fragment is detached. When the entry is missing or
     * empty, the text is cleared instead of keeping the old label.
     */
    private void updateLoginButtonText() {
        if (getActivity() != null && isAdded()) {
            if (viewModel.content
                    .containsKey("Signon_200")
                    && viewModel.content
                    .get("Signon_200")
                    .containsKey("Txt_Signon_EnterPassword")
                    && !TextUtils.isEmpty(viewModel.content
                    .get("Signon_200")
                    .get(
                            "Txt_Signon_EnterPassword"))) {
                binding.odysseyConstraintLayout.loginButton
                        .setText(
                                viewModel.content
                                        .get("Signon_200")
                                        .get("Txt_Signon_EnterPassword"));
            } else {
                binding.odysseyConstraintLayout.loginButton.setText("");
            }
        }
    }

    static LinearLayout getLinearLayout(LoginFragment loginFragment) {
        return loginFragment.contentLayout2;
    }

    /**
     * Only reinstalls the password focus listener.
     */
    static void clearPendingLogin(LoginFragment loginFragment) {
        loginFragment.setupPasswordFocusListener();
    }

    /**
     * Returning users, where activeUserId is set, switch to Signon_210 with no animation; new
     * users slide in from the right to Signon_230. The header visibility change is posted to the
     * main looper, so it runs after the current main-thread work.
     */
    private void showNextScreen(boolean isCallFromPreLogin) {
        String screenKey;
        if (!this.activeUserId.isEmpty()) {
            viewSwitcher.setInAnimation(null);
            viewSwitcher.setOutAnimation(null);
            screenKey = "Signon_210";

        } else {
            viewSwitcher.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.frame_in_right));
            viewSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.frame_out_left));
            screenKey = "Signon_230";

        }
        viewSwitcher.showNext();
        isLoading = true;
        registerRuleCallback();
        applyCopyrightText(screenKey);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                LoginFragment.getHeaderView(LoginFragment.this).setVisibility(isCallFromPreLogin ? View.VISIBLE : View.INVISIBLE);
            }
        });
        if (configService.isEnabled()) {
            setAccessibilityAction();
        }
    }

    /**
     * Copies rates from fxRateResponse into the favorites model by matching currency codes, with
     * slot 0 for baseCurrency, 1 for targetOne and 2 for targetTwo. A code missing from the
     * response leaves its slot at 0.0, so matching entries get a rate of 0.0. Only the first offer
     * and first bid of each tier are read. data is changed in place, cached in fxRateFavorites and
     * returned. fxRateResponse must already be set.
     */
    private FxRateFavoritesDataModel applyFxRates(FxRateFavoritesDataModel data, String baseCurrency, String targetOne,
                                                  String targetTwo) {
        double[] exchangeRates = new double[3];
        double[] buyRateRates = new double[3];
        List<FxRateResponse.FxRateTiersDetails> list = fxRateResponse.getmListOfRatesForAllFxComodityInqRs()
                .getmFxRateTiersDetails();
        // If a code appears in several tiers, the last one wins. Because of the else-if chain, a
        // tier matching baseCurrency never fills a target slot, even when a target equals the
        // base.
        for (int i = 0; i < list.size(); i++) {
            if (baseCurrency.equalsIgnoreCase(list.get(i).getmHigherHierarchyCurrencyCode())) {
                exchangeRates[0] = list.get(i).getmOffer().get(0);
                buyRateRates[0] = list.get(i).getmBid().get(0);
            } else if (targetOne.equalsIgnoreCase(list.get(i).getmHigherHierarchyCurrencyCode())) {
                exchangeRates[1] = list.get(i).getmOffer().get(0);
                buyRateRates[1] = list.get(i).getmBid().get(0);

            } else if (targetTwo.equalsIgnoreCase(list.get(i).getmHigherHierarchyCurrencyCode())) {
                exchangeRates[2] = list.get(i).getmOffer().get(0);
                buyRateRates[2] = list.get(i).getmBid().get(0);
            }
        }
        List<FxRateFavoritesDataModel.FxRateSells> fxRateSells = data.getFxRateSells();
        // Sells match on their from-currency and take the offer rate; buys below match on their
        // to-currency and take the bid rate. Entries that match no code keep their current rate.
        for (int i = 0; i < fxRateSells.size(); i++) {
            FxRateFavoritesDataModel.FxRateSells sell = fxRateSells.get(i);
            if (baseCurrency.equalsIgnoreCase(sell.getFromCurCode())) {
                sell.setRate((exchangeRates[0]));
            } else if (targetOne.equalsIgnoreCase(sell.getFromCurCode())) {
                sell.setRate((exchangeRates[1]));

            } else if (targetTwo.equalsIgnoreCase(sell.getFromCurCode())) {
                sell.setRate((exchangeRates[2]));
            }
            // Removing and reinserting at the same index keeps the size and order unchanged, so
            // the index loop visits each entry exactly once.
            fxRateSells.remove(i);
            fxRateSells.add(i, sell);
        }
        List<FxRateFavoritesDataModel.FxRateBuy> fxRateBuy = data.getFxRateBuy();
        for (int i = 0; i < fxRateBuy.size(); i++) {
            FxRateFavoritesDataModel.FxRateBuy buy = fxRateBuy.get(i);
            if (baseCurrency.equalsIgnoreCase(buy.getToCurCode())) {
                buy.setRate((buyRateRates[0]));
            } else if (targetOne.equalsIgnoreCase(buy.getToCurCode())) {
                buy.setRate((buyRateRates[1]));

            } else if (targetTwo.equalsIgnoreCase(buy.getToCurCode())) {
                buy.setRate((buyRateRates[2]));
            }
            fxRateBuy.remove(i);
            fxRateBuy.add(i, buy);
        }
        data.setFxRateSells(fxRateSells);
        data.setFxRateBuy(fxRateBuy);
        fxRateFavorites = data;

        return data;
    }

    /**
     * Sets the GridView height to its tallest child when it holds at most three items.
     */
    private static void fixGridViewHeight(GridView gridView) {
        Logger2.debug("child count === " + gridView.getChildCount());
        if (gridView.getChildCount() > 0) {
            int maxChildHeight = 0;
            for (int i = 0; i < gridView.getChildCount(); i++) {
                View gridItem = gridView.getChildAt(i);
                if (gridItem.getHeight() > maxChildHeight) {
                    maxChildHeight = gridItem.getHeight();

                }
                Logger2.debug("child height === " + gridItem.getHeight());

            }
            // Child heights are 0 before layout, so nothing changes until the children are
            // measured. With more than three children the height is left as it is.
            if (maxChildHeight > 0 && gridView.getChildCount() <= 3) {
                ViewGroup.LayoutParams gvLayoutParams = gridView.getLayoutParams();
                gvLayoutParams.height = maxChildHeight;
                gridView.setLayoutParams(gvLayoutParams);
            }
        }
    }

    /**
     * Order matters here. The BCTC policy runs first, then the response and user id are stored.
     * The loader is hidden and login is started even when loginResponse is null.
     */
    private void handleLoginResponse(LoginResponse loginResponse) {
        Logger2.debug("getLoginResponse success");
        if (RuleUtils.isFeatureRuleEnable("isBCTCPolicyEnabled", remoteConfig)) {
            handleBctcPolicy();
        }

        if (loginResponse != null) {
            this.loginResponse = loginResponse;
            if (hasMultipleUsers) {

                // Falls back to the paired user id when the response has none, and stores it only
                // when it is non-empty.
                activeUserId = TextUtils.isEmpty(loginResponse.getActiveUserId())
                        ? viewModel.getPairedUserId()
                        : this.loginResponse.getActiveUserId();
                if (!TextUtils.isEmpty(activeUserId)) {
                    viewModel.storePairedUserIdAndCheck(
                            activeUserId, getContext(), false, false);
                }
            }

            // When both hasMultipleUsers and this flag are on, the same id is resolved and stored
            // a second time.
            if (biometricManager.isEnabled()) {

                activeUserId =
                        TextUtils.isEmpty(this.loginResponse.getActiveUserId()) ? viewModel.getPairedUserId() :
                                this.loginResponse.getActiveUserId();
                if (!TextUtils.isEmpty(activeUserId)) {
                    viewModel.storePairedUserIdAndCheck(
                            activeUserId, getContext(), false, false);
                }
            }

            sharedPreferences.edit().putString("staffIndFlag",
                    this.loginResponse.getStaffIndFlag()).apply();
            if (getActivity() != null) {
                AdobeUtils.syncIdentifier(getActivity().getApplicationContext(),
                        Constants.OdysseyConstants.authenticatedState, dataStore, remoteConfig);
                analytics.setAuthenticationState(
                        AdobeUtils.getAudienceManagerKey(getActivity().getApplicationContext(), remoteConfig)
                        , AdobeUtils.getCCSID(dataStore)
                        , AdobeUtils.getAuthState(Constants.OdysseyConstants.authenticatedState)
                );
            }
        }
        if (fullScreenLoader != null) {
            fullScreenLoader.hideLoading();
        }
        // The screen-lock state only picks the mode string; both branches start login.
        if (screenLockChecker.isEnabled()) {
            appConfig.initiateLogin("INITIATE_WITHOUT_SCREENLOCK");
        } else {
            appConfig.initiateLogin("INITIATE_WITH_SCREENLOCK");

        }
    }

    /**
     * Returns true only for codes 123 and 124.
     */
    private static boolean isRetryableError(BusEvent busEvent) throws Throwable {

        return busEvent.getCode() == 123 || busEvent.getCode() == 124;
    }

    /**
     * cardActivationPrompted debounces taps. The bottom nav is shown once, and after 1000 ms the
     * flag resets so a later tap works again. new Handler() posts to the looper of the calling
     * thread.
     */
    private void onRegisterClicked(View v) {
        if (!cardActivationPrompted) {
            cardActivationPrompted = true;
            navigator.setBottomNavVisible(true);
        }
        new Handler().postDelayed(() -> resetFingerprintRegistering(), 1000);
    }

}
