package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;

import app.callbacks2.ContinueCancelListener;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.marketing.mobile.MobileCore;
import com.renvetro.mobile.framework.network.base.ApiResponseWrapper;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.pt3.GlobalConstants;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.odyssey.security_switch.view.EmergencyCenterBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashTokenVerifyResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FooterButton;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.ui.AutoFitHeightViewPager;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.utils.AdobeUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;
import com.google.android.material.tabs.TabLayout;

import app.callbacks2.SecureActionListener;
import validation.ExpiryValidator;
import validation.DobValidator;

import app.login3.LoginNavigationControllerImpl;
import app.identity.IdentityServiceApi;
import app.remote.Readiness;
import app.analytics2.AnalyticsTracker;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.analytics4.LoginPresenter;
import app.ui.adapters.FooterButtonAdapter;
import app.logging2.Logger2;
import sqr.SqrManager;
import ixtenex.IxteNexManager;
import events.BusEvent;
import events.EventBus;
import rules.RulesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding> implements  ExpiryValidator,
        SecureActionListener, ContinueCancelListener, DobValidator {

    // ViewModel & DI


    @Inject
    IRoomKeyValueStore keyValueStore2;

    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;


    @Inject
    AnalyticsTracker analytics;

    @Inject
    FingerprintAuthenticator deviceSettings;

    @Inject
    ErrorHandler errorHandler;

    @Inject
    SqrManager sqrManager;

    @Inject
    IdentityServiceApi identityService;

    @Inject
    Readiness readiness;

    @Inject
    EventBus eventBus;

    @Inject
    IxteNexManager ixteNexManager;

    // Core Components
    private FooterButtonAdapter accountAdapter;

    private LoginscreenLayoutBinding binding;

    private LoginFragmentViewModel viewModel;
    private AutoFitHeightViewPager viewPager;

    private GridView footerButtonsGrid;
    private GridView odysseyFooterGrid;
    private TabLayout fxTabs;
    private View productFocusDivider;


    // UI State
    private int attemptCount2 = 0;
    private boolean isLoading = false;
    /**
     * An empty string means no user id. Checks here rely on it being empty rather than null.
     */
    public String activeUserId = "";
    private String accountNumber3 = "";
    private boolean hasPendingTouchId = false;
    private boolean isCardActivationShown;

    // Flags
    private boolean isBannerVisible = false;
    /**
     * Written only by updateFooterButtons from its argument.
     */
    private boolean isKeyboardVisible = false;
    private boolean hasPrimaryOption = false;
    private boolean isCountdownRunning = false;
    private boolean hasFaceId = false;
    private boolean hasSecondaryFooter = false;
    private boolean isBiometricEnabled4 = false;
    private boolean isQrScanEnabled = false;
    private boolean hasFingerprintOption = false;
    private boolean hasQuaternaryFooter = false;
    private boolean hasSavedUserId = false;

    private TextView errorText3;
    private boolean isOfferShown = false;
    private boolean isFlashEnabled = false;
    private boolean isFxEnabled = false;
    private boolean isTermsAccepted = false;
    private boolean isRegisterVisible = false;

    private LinearLayout defaultContainer;

    private boolean isOdysseyVisible = false;
    private boolean isOnboarding = false;
    private boolean isEmailVerified = false;
    private boolean isDeviceTrusted2 = false;
    private boolean isLoginInProgress = false;
    private boolean isCardAdded = false;
    private boolean isAccountLocked2 = false;

    private boolean isIntroShown = false;


    // Rule & Config


    @Inject
    RulesManager remoteConfig;

    @Inject
    FeatureFlags biometricManager;

    // Navigation & Data
    @Inject
    StorageSession dataStore;


    @Inject
    LoginNavigationControllerImpl navigator;

    // Strings / Text
    private String biometricSubtitle, greetingName, biometricLoginText,
            countrySessionId, billPay, labelCmt, lastCountry, cachedCode;

    private String labelPayNow, labelScanPayText, flashCvvPrimaryId,
            labelAngbao, labelPaymentSlip, labelBlikMoneyTransfer,
            labelInstantPayment, labelBlikCode, biometricOptionText;

    String errorTitle;
    String accountId;
    String statusText;

    // Inputs & Limits
    private int inputLimit = 100;
    private View.OnFocusChangeListener passwordFocusListener;

    // Collections & RX
    private ArrayList<String> accountList = new ArrayList<>();
    zo.a_2 disposables = new zo.a_2();

    // Dialog & Misc
    private CitiDialogFragment dialogFragment = new CitiDialogFragment();
    private LanguageSelection.SupportedLanguages selectedLanguage = null;
    private FlashTokenVerifyResponse flashTokenResponse;

    // Responses & Models
    private FxRateResponse fxRateResponse;
    private FxRateFavoritesDataModel fxRateFavorites;
    private LinearLayout actionLayout;
    private RecyclerView recyclerView2;

    private EmergencyCenterBottomSheet emergencyCenterSheet;

    // Observers / Controllers
    private final LoginPresenter loginStatusObserver;
    /**
     * Each presenter in this group is handed to exactly one footer button in updateFooterButtons
     * as its action.
     */
    private final LoginPresenter bannerPresenter;
    private LoginPresenter animationHolder;
    private LoginPresenter biometricRouter;
    private LoginPresenter cancelAction;
    private LoginPresenter balanceObserver;
    private LoginPresenter accountsAction;
    private LoginPresenter cardAction;
    private LoginPresenter alertsAction;
    private LoginPresenter biometricStatusObserver;
    private LoginPresenter migrationResultSource;
    private LoginPresenter passwordLoginAction;
    private LoginPresenter loginTracker;
    private FingerprintDBHelper fingerprintDbHelper;

    /**
     * Rebuilds the footer from the flag fields each time keyboard visibility changes. The column
     * count comes from the noOfBtn tally, not from the size of the button list built below.
     * Example: only hasPrimaryOption and isFxEnabled set gives noOfBtn 2.
     */
    private void updateFooterButtons(boolean isShow) {
        // ====================== STATE SYNC ======================
        isKeyboardVisible = isShow;

        // Keyboard state gates biometric login only once a user id is stored. With an empty id,
        // isBiometricEnabled4 keeps its earlier value.
        if (!TextUtils.isEmpty(activeUserId)) {
            isBiometricEnabled4 = isLoginInProgress && isKeyboardVisible;
        }

        // ====================== SCAN AND PAY ======================
        if (accountList.contains(IxteNexRules.DD_ELVAVEL_CORE_FEATURE.getValue())
                && !getViewModel().isAccountEligible(accountNumber3)
                && !getViewModel().hasPreLoginOffer()) {

            // This runs after the keyboard rule, so the scan-and-pay restriction always wins over
            // it.
            isBiometricEnabled4 = false;
        }

        // ====================== QR SCAN ======================
        isQrScanEnabled = remoteConfig.getRuleValue("qrScanAuthenticate", "isQRScanAuthenticateEnabled") != null
                && (Boolean) remoteConfig.getRuleValue("qrScanAuthenticate", "isQRScanAuthenticateEnabled")
                && remoteConfig.isRuleEnabled("isQRLoginApplicable");

        // Kept in a static field, so the value outlives this fragment and is read beyond it.
        GlobalConstants.isQRScanLoginEnabled = isQrScanEnabled;

        // This may be overridden further down when showQrLogin is evaluated.
        if (isQrScanEnabled && !isIntroShown) {
            binding.biometricLoginBody.qrScanLogin.setVisibility(View.VISIBLE);
        }

        // Falls back to the missing-content constant when the content map or its QRLogin_100
        // section is absent. The inner key lookup can still yield null.
        lastCountry =(viewModel.authContentMap != null && viewModel.authContentMap.get("QRLogin_100")!= null)? viewModel.authContentMap.get("QRLogin_100").get("Hdr_QRLogin_100"): Constants.UiStringConstants.missingContent;
        binding.biometricLoginBody.qrScanLogin.setText(lastCountry);

        // ====================== BUTTON COUNT ======================
        int noOfBtn = 0;

        if (hasPrimaryOption) noOfBtn++;
        // Any number of these four flags adds a single slot, not one each.
        if (hasFaceId || hasSecondaryFooter || hasFingerprintOption || hasQuaternaryFooter)
            noOfBtn++;

        if (isOfferShown) noOfBtn++;
        if (isFlashEnabled) noOfBtn++;
        if (isOdysseyVisible) noOfBtn++;

        // The title follows which source is set: both gives biometricSubtitle, only biometric
        // gives biometricLoginText, only a saved id gives countrySessionId. With neither set the
        // title stays empty and the button's visibility flag is false.
        boolean showBiometricBtn = isBiometricEnabled4 || hasSavedUserId;
        if (showBiometricBtn) noOfBtn++;

        String biometricTitle = "";
        if (isBiometricEnabled4 && hasSavedUserId) {
            biometricTitle = biometricSubtitle;
        } else if (isBiometricEnabled4) {
            biometricTitle = biometricLoginText;
        } else if (hasSavedUserId) {
            biometricTitle = countrySessionId;
        }

        // QR login needs the rule on and no intro showing, and then either no user id or the
        // hide-QR rule off.
        boolean showQrLogin = isQrScanEnabled && !isIntroShown &&
                (TextUtils.isEmpty(activeUserId) ||
                        !RuleUtils.isFeatureRuleEnable("isTransmitHideQRLoginEnabled", remoteConfig));

        // True only when identity is verified and NGA is enabled. It drives both a slot and the
        // startProcess button.
        isCountdownRunning = identityService.isIdentityVerified()
                && viewModel.isNgaEnabled();

        // With nothing else counted and no load running, the QR link stays in the login body and
        // takes a footer slot only in the FeatureFlags-enabled layout. Otherwise the body link is
        // hidden and QR takes a footer slot. Example: no slots counted, not loading, flag off
        // leaves noOfBtn at 0, so the footer is hidden.
        if (showQrLogin) {
            if (noOfBtn == 0 && !isLoading) {
                binding.biometricLoginBody.qrScanLogin.setVisibility(View.VISIBLE);
                if (biometricManager.isEnabled()) {
                    noOfBtn++;
                }
            } else {
                binding.biometricLoginBody.qrScanLogin.setVisibility(View.GONE);
                noOfBtn++;
            }
        }

        // These are counted after the QR decision on purpose: whether QR stays in the body depends
        // only on the slots counted above.
        if (isFxEnabled) noOfBtn++;
        if (isRegisterVisible) noOfBtn++;
        if (isTermsAccepted) noOfBtn++;
        if (isOnboarding) noOfBtn++;
        if (isDeviceTrusted2) noOfBtn++;
        if (isCountdownRunning) noOfBtn++;
        if (isEmailVerified) noOfBtn++;

        // ====================== BUTTON CREATION ======================
        if (getContext() == null) return;

        // Reached only with a context attached. Flags set above have already been updated even
        // when the method returns early. The first argument of each button is its visibility flag;
        // the list below decides separately which buttons are added.
        FooterButton startProcess = new FooterButton(isCountdownRunning,
                ContextCompat.getDrawable(getContext(), 2131231794),
                labelPayNow,
                bannerPresenter,
                ContextCompat.getColor(getContext(), 2131099827),
                false);

        FooterButton passwordLogin = new FooterButton(hasPrimaryOption,
                biometricManager.isEnabled()
                        ? ContextCompat.getDrawable(getContext(), 2131232085)
                        : ContextCompat.getDrawable(getContext(), 2131232084),
                labelCmt,
                loginStatusObserver,
                ContextCompat.getColor(getContext(), 2131099827),
                false);

        // On a dark background the icon changes and the text turns white in the
        // FeatureFlags-enabled layout. The text turns white on a dark background in either layout.
        FooterButton faceIdLogin = new FooterButton(showBiometricBtn,
                biometricManager.isEnabled()
                        ? ContextCompat.getDrawable(getContext(), isDarkBackground() ? 2131231164 : 2131232132)
                        : ContextCompat.getDrawable(getContext(), 2131232131),
                biometricTitle,
                balanceObserver,
                isDarkBackground() ? Color.WHITE
                        : ContextCompat.getColor(getContext(), 2131099827),
                false);

        FooterButton addCardQR = new FooterButton(showQrLogin,
                biometricManager.isEnabled()
                        ? ContextCompat.getDrawable(getContext(), 2131232112)
                        : ContextCompat.getDrawable(getContext(), 2131232131),
                lastCountry,
                passwordLoginAction,
                ContextCompat.getColor(getContext(), 2131099827),
                false);

        FooterButton extractedAccount = new FooterButton(isOfferShown,
                biometricManager.isEnabled()
                        ? ContextCompat.getDrawable(getContext(), 2131232080)
                        : ContextCompat.getDrawable(getContext(), 2131232107),
                flashCvvPrimaryId,
                accountsAction,
                ContextCompat.getColor(getContext(), 2131099827),
                false);

        FooterButton extractedPayBillCVV = new FooterButton(isFlashEnabled,
                biometricManager.isEnabled()
                        ? ContextCompat.getDrawable(getContext(), 2131232069)
                        : ContextCompat.getDrawable(getContext(), 2131232108),
                labelPaymentSlip,
                cardAction,
                ContextCompat.getColor(getContext(), 2131099827),
                false);

        FooterButton splitTicket = new FooterButton(isFxEnabled,
                ContextCompat.getDrawable(getContext(), 2131232070),
                labelInstantPayment,
                alertsAction,
                ContextCompat.getColor(getContext(), 2131099827),
                false);

        FooterButton sendMoney = new FooterButton(isRegisterVisible,
                ContextCompat.getDrawable(getContext(), 2131232101),
                cachedCode,
                biometricStatusObserver,
                ContextCompat.getColor(getContext(), 2131099827),
                false);

        FooterButton payBillRedCode = new FooterButton(isTermsAccepted,
                ContextCompat.getDrawable(getContext(), 2131232068),
                labelBlikCode,
                migrationResultSource,
                ContextCompat.getColor(getContext(), 2131100918),
                false);

        FooterButton angbaoButton = new FooterButton(isOdysseyVisible,
                ContextCompat.getDrawable(getContext(), 2131231780),
                labelAngbao,
                loginTracker,
                ContextCompat.getColor(getContext(), 2131100918),
                true);

        FooterButton sendMoneyBlik = new FooterButton(isOnboarding,
                ContextCompat.getDrawable(getContext(), 2131232286),
                labelBlikMoneyTransfer,
                animationHolder,
                ContextCompat.getColor(getContext(), 2131100918),
                false);

        FooterButton fingerLoginBtn = new FooterButton(isDeviceTrusted2,
                ContextCompat.getDrawable(getContext(), 2131232133),
                biometricOptionText,
                biometricRouter,
                ContextCompat.getColor(getContext(), 2131100918),
                false);

        FooterButton elvaVelButton = new FooterButton(isEmailVerified,
                ContextCompat.getDrawable(getContext(), 2131232506),
                labelScanPayText,
                cancelAction,
                ContextCompat.getColor(getContext(), 2131099827),
                false);

        // ====================== BUTTON LIST ======================
        ArrayList<FooterButton> footerButtonList = new ArrayList<>();

        // While the session is blocked, only the forced-visible sendMoneyBlik button is listed and
        // the column count is pinned to 1.
        if (!identityService.isSessionBlocked()) {

            if (isCountdownRunning) footerButtonList.add(startProcess);
            if (isOdysseyVisible) footerButtonList.add(angbaoButton);

            // Centre alignment places the password button between the account and pay-bill CVV
            // buttons.
            if (isCmtCentreAlignment()) {
                footerButtonList.add(extractedAccount);
                footerButtonList.add(passwordLogin);
                footerButtonList.add(extractedPayBillCVV);
            } else {
                footerButtonList.add(passwordLogin);
            }

            // The null check and the added value come from two separate calls to
            // buildFooterButton.
            if (buildFooterButton() != null) footerButtonList.add(buildFooterButton());
            if (isFxEnabled) footerButtonList.add(splitTicket);
            if (isRegisterVisible) footerButtonList.add(sendMoney);
            if (isTermsAccepted) footerButtonList.add(payBillRedCode);

            // These two are always added. Whether they show is carried by their showBiometricBtn
            // and showQrLogin flags.
            footerButtonList.add(faceIdLogin);
            footerButtonList.add(addCardQR);

            if (isOnboarding) footerButtonList.add(sendMoneyBlik);
            if (isDeviceTrusted2) footerButtonList.add(fingerLoginBtn);
            if (isEmailVerified) footerButtonList.add(elvaVelButton);

        } else {
            sendMoneyBlik.setVisibility(true);
            footerButtonList.add(sendMoneyBlik);
            noOfBtn = 1;
        }

        // ====================== ADAPTER ======================
        accountAdapter = new FooterButtonAdapter(
                getContext(),
                viewModel.filterFooterButtons(footerButtonList),
                biometricManager.isEnabled(),
                hasOdysseyTheme(),
                isCompactMode(),
                mAccessibilityManager,
                viewModel.lookupContent("Signon_200", "Txt_Button")
        );

        // ====================== GRID HANDLING ======================
        if (biometricManager.isEnabled()) {

            // GONE here releases the space. The other layout uses INVISIBLE, which keeps the
            // grid's space reserved when it is empty.
            binding.odysseyConstraintLayout.odyFooterButtons
                    .setVisibility(noOfBtn > 0 ? View.VISIBLE : View.GONE);

            odysseyFooterGrid.setAdapter(accountAdapter);
            odysseyFooterGrid.setNumColumns(mapPageIndex(noOfBtn));

            // One button, or more than three, stretches the columns. Two or three keep column
            // width and spread the spacing evenly.
            if (noOfBtn == 1 || noOfBtn > 3) {
                odysseyFooterGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            } else {
                odysseyFooterGrid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
            }

            // The height is reset to WRAP_CONTENT only when it differs, since setLayoutParams
            // requests a new layout. With FX enabled or three mapped columns, sizing is left to
            // postGridSetup instead.
            if (!isFxEnabled && mapPageIndex(noOfBtn) != 3) {
                ViewGroup.LayoutParams params = odysseyFooterGrid.getLayoutParams();
                if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    odysseyFooterGrid.setLayoutParams(params);
                }
            } else {
                postGridSetup(odysseyFooterGrid);
            }

        } else {

            binding.footerButtons.setVisibility(noOfBtn > 0 ? View.VISIBLE : View.INVISIBLE);

            footerButtonsGrid.setAdapter(accountAdapter);
            footerButtonsGrid.setNumColumns(noOfBtn);

            if (noOfBtn == 1 || noOfBtn > 3) {
                footerButtonsGrid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            } else {
                footerButtonsGrid.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
            }
        }
    }


    //ADOBE Tracking
    private void sendAdobeTracking() {
        // The version code falls back to an empty string when the fragment has no context. The
        // advertising identifier goes to MobileCore only when Audience Manager is enabled.
        HashMap<String, String> contextData = new HashMap<>();
        contextData.put("adobe_id", AdobeUtils.getAdobeID());

        analytics.trackActionWithContext("HK",
                Locale.getDefault().getLanguage(),
                GMPAppUtils.getDeviceManuModel(),
                this.getContext() != null
                        ? GMPAppUtils.getVersionCode(this.getContext()) : "",
                AdobeUtils.getAdvertisingID(), "",
                "PROD",
                MobileCore.d(),
                contextData);
        if (AdobeUtils.isAudienceManagerEnabled(remoteConfig)) {
            Logger2.debug("ContextData : AdvertisingID - sending to Adobe : AudienceManager is Enabled");
            MobileCore.setAdvertisingIdentifier(AdobeUtils.getAdvertisingID());
        }
        analytics.trackEventWithData("", "", "", "", "prospect", "");
    }


    /**
     * Observes the view model's payment parameters and hands each update to onDisplayUserIdPaired.
     */
    private void observeViewModel() {
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed even
        // if the fragment itself lives on.
        viewModel.paymentParams.observe(this.getViewLifecycleOwner(), this::onDisplayUserIdPaired);
    }
    /**
     * While the intro overlay is showing, taps are routed by screen position to the tab titles
     * beneath it. A short, nearly still tap closes the keyboard and clears focus from both input
     * fields.
     */
    private void setupInnerLayoutTouchListener() {
        binding.innerLayout.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private long lastTouchTime;
            private float rawX, rawY;
            private Rect intro1Rect, intro2Rect, intro3Rect, intro4Rect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchTime = System.currentTimeMillis();
                        downX = event.getX();
                        downY = event.getY();
                        if (isShowingIntro(LoginFragment.this)) {
                            // Raw coordinates are in screen space, matching the global visible
                            // rects they are tested against on ACTION_UP.
                            rawX = event.getRawX();
                            rawY = event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isShowingIntro(LoginFragment.this)) {
                            // Each rect is created once and reused on later touches.
                            if (intro1Rect == null) intro1Rect = new Rect();
                            if (getTabOneTitle(LoginFragment.this).getGlobalVisibleRect(intro1Rect) && intro1Rect.contains((int) rawX, (int) rawY)) {
                                getTabOneTitle(LoginFragment.this).performClick();
                            }

                            if (intro2Rect == null) intro2Rect = new Rect();
                            if (getTabTwoTitle(LoginFragment.this).getGlobalVisibleRect(intro2Rect) && getTabTwoTitle(LoginFragment.this).getVisibility() == View.VISIBLE && intro2Rect.contains((int) rawX, (int) rawY)) {
                                getTabTwoTitle(LoginFragment.this).performClick();
                            }


                            if (intro3Rect == null) intro3Rect = new Rect();
                            if (getTabThreeTitle(LoginFragment.this).getGlobalVisibleRect(intro3Rect) && getTabThreeTitle(LoginFragment.this).getVisibility() == View.VISIBLE && intro3Rect.contains((int) rawX, (int) rawY)) {
                                getTabThreeTitle(LoginFragment.this).performClick();
                            }

                            if (intro4Rect == null) intro4Rect = new Rect();
                            if (getTabFourTitle(LoginFragment.this).getGlobalVisibleRect(intro4Rect) && getTabFourTitle(LoginFragment.this).getVisibility() == View.VISIBLE && intro4Rect.contains((int) rawX, (int) rawY)) {
                                getTabFourTitle(LoginFragment.this).performClick();
                            }
                        }
                        // The tap test uses under 1000 ms and under 15 dp. Returning false leaves
                        // a tap unconsumed; every other event returns true.
                        long pressDuration = System.currentTimeMillis() - lastTouchTime;
                        float distanceMoved = distanceInDp(downX, downY, event.getX(), event.getY());
                        // A short tap that barely moved closes the keyboard and clears the input focus
                        if (pressDuration < 1000L && distanceInDp(downX, downY, event.getX(), event.getY()) < 15.0F) {
                            // Removing all listeners first leaves exactly one keyboard toggle
                            // listener registered.
                            KeyboardListener.removeAllKeyboardToggleListeners();
                            KeyboardListener.addKeyboardToggleListener(getActivity(), getSoftKeyboardListener(LoginFragment.this));
                            KeyboardListener.forceCloseKeyboard(v);
                            getUserIdField(LoginFragment.this).clearFocus();
                            getLoginEditText(LoginFragment.this).clearFocus();
                            return false;
                        }
                        break;
                }
                return true;
            }

            // Converts the pixel distance to dp by dividing by density. Example: dx 9 and dy 12
            // give 15 px, which is 7.5 dp at density 2.
            private float distanceInDp(float x1, float y1, float x2, float y2) {
                float dx = x1 - x2;
                float dy = y1 - y2;
                return toDp((float) Math.sqrt(dx * dx + dy * dy));
            }

            private float toDp(float px) {
                final float scale = getResources().getDisplayMetrics().density;
                return px / scale;

            }

        });
    }

    /**
     * Returns the last buy code that is not USD, GBP or EUR. It returns an empty string when every
     * code is one of those or the list is empty. A null argument throws a NullPointerException.
     */
    private String getOtherToCurrencyCode(FxRateFavoritesDataModel fxRateFavorites) {
        String currencyCode = "";
        for (FxRateFavoritesDataModel.FxRateBuy rateBuy : fxRateFavorites.getFxRateBuy()) {
            String code = rateBuy.getToCurCode();
            if (!TextUtils.equals(code, "USD") && !TextUtils.equals(code, "GBP") && !TextUtils.equals(code, "EUR"))
                currencyCode = code;
        }
        return currencyCode;
    }




    private static void hideView(View view) {
        view.setVisibility(View.GONE);
    }


    private static void onNgaInitSuccess(ApiResponseWrapper resp) throws Throwable {
        Logger2.debug(" NGA Init successful");
    }

    /**
     * Code 123 carries a touch ID token in its data map. Any other code has its whole map stored
     * as details, and a null map is skipped.
     */
    private void handleMfaResponse(BusEvent mfaEvent) throws Throwable { // on MFA status event
        if (mfaEvent.getCode() == 123) {
            Logger2.debug("Received tid token from mfa response, storing token.........");
            storeTouchIdToken((String) mfaEvent.getData().get("touchIDToken"));
        } else {
            Logger2.debug("Received dp response from mfa response, storing details.........");
            Map<String, String> DpMetaData = mfaEvent.getData();
            if (DpMetaData != null) storeDetails(DpMetaData);
        }
    }
    private void clearSubmitGuard() {
        isBannerVisible = false;
    }

    /**
     * Personalised with no user id and a non-empty greeting shows the greeting and welcome text on
     * two lines. Otherwise it shows the greeting and the formatted user id. When not personalised,
     * the header changes only if both user id and greeting are non-empty. The two body greeting
     * views are always set.
     */
    private void updateGreeting(LoginFragmentViewModel.ConfirmationDetails confirmationDetailsInfo) {

        greetingName = viewModel.getGreeting(confirmationDetailsInfo.greeting1, confirmationDetailsInfo.greeting2, confirmationDetailsInfo.greeting3);

        if (biometricManager.isEnabled()) {
            if (viewModel.isGreetingPersonalised()) {
                if (TextUtils.isEmpty(activeUserId) && !TextUtils.isEmpty(greetingName)) {
                    binding.defaultLogoGreetLayout.tvGreetText.setText(String.format("%s\n%s", greetingName, confirmationDetailsInfo.welcomeText));
                } else {
                    binding.defaultLogoGreetLayout.tvGreetText.setText(String.format("%s\n%s", greetingName, formatUserName(activeUserId)));
                }
            } else if (!activeUserId.isEmpty() && !StringUtils.isNullOrEmpty(greetingName)) {
                binding.defaultLogoGreetLayout.tvGreetText.setText(greetingName);
            }
        }

        binding.biometricLoginBody.greetingMsg.setText(greetingName);
        binding.defaultLoginBody.greeting.setText(greetingName);


        refreshGreeting();
    }


    /**
     * Hides the Ultima NTB link when SQR is enabled, shows the register and activate-card links
     * and wires the Ultima NTB link click.
     */
    private void setupLinks() {
        // SQR hides only the NTB link, and its click listener is attached even then. The register
        // and activate-card links are always shown.
        if (sqrManager.isSqrEnabled()) {
            binding.odysseyConstraintLayout.ultimaNTBLink.setVisibility(View.GONE);
        }
        binding.odysseyConstraintLayout.registerLink.setVisibility(View.VISIBLE);
        binding.odysseyConstraintLayout.activatecardButton.setVisibility(View.VISIBLE);
        binding.odysseyConstraintLayout.ultimaNTBLink.setOnClickListener(view -> setupUltimaLinkClick(view));
    }

}
