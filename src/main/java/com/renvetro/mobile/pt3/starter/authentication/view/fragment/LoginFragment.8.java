package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;

import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ObservableMap;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.model.OdysseyFcoBottomSheetModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.MoreProducts;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PreLoginOffer;
import com.renvetro.mobile.pt3.starter.authentication.data.model.Product;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.view.ui.AutoFitHeightViewPager;
import com.renvetro.mobile.pt3.starter.authentication.view.widget.PagerGridLayoutManager;
import com.renvetro.mobile.pt3.starter.authentication.view.widget.ProductPagerSnapHelper;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;

import validation.ExpiryValidator;

import app.login3.LoginNavigationControllerImpl;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import kotlin.Unit;

import app.ui.adapters.ProductListAdapter;
import app.ui.list.BaseRecyclerAdapter;
import org.json.JSONObject;

import auth2.OnlineSignOnConfirmRequest;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.identity.IdentityServiceApi;
import validation.DobValidator;
import rules.RulesManager;
import events.EventBus;
import events.BusEvent;
import ixtenex.IxteNexManager;
import logging.Logger;

/**
 * Login screen fragment: reads login configuration, maps the customer's product type to a segment
 * and deep-drop feature flags, and drives the pre-login product list, dialogs and accessibility
 * labels.
 */
public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding> implements ExpiryValidator, SecureActionListener, ContinueCancelListener, DobValidator {

    private LoginFragmentViewModel viewModel;
    @Inject
    FeatureFlags biometricManager;
    private LoginscreenLayoutBinding binding;
    private Bundle extras;
    private CitiEditTextLogin passwordEditText;
    private PagerGridLayoutManager pagerGridManager;
    private ProductListAdapter productAdapter;
    private ProductPagerSnapHelper pagerSnapHelper;
    private boolean deepLinkPending;
    LoginResponse loginResponse;
    OtpGeneratorAlertDialog otpDialog;
    @Inject
    IKeyValueStore keyValueStore;
    private Toolbar toolbar;
    @Inject
    IdentityServiceApi appConfig;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private int screenWidthPx;
    @Inject
    LoginNavigationControllerImpl navigator;
    private int screenHeightPx;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    AnalyticsTracker analytics;
    private String activeIxteNex;
    @Inject
    StorageSession dataStore;
    @Inject
    RulesManager remoteConfig;
    @Inject
    EventBus eventBus;
    private RecyclerView productPager;
    private AutoFitHeightViewPager viewPager;
    private String welcomeMessage;
    private FxRateFavoritesDataModel fxRateFavorites;
    @Inject
    IxteNexManager ixteNexManager;
    private LinearLayout pageIndicatorLayout;
    @Inject
    AppFlowPerfLogger perfLogger;
    private String elderlyModeValue;
    private RelativeLayout bottomOverlay;
    private String productSegment;
    private TextView forgotLabel;
    String applicationId;
    String lastBranch;
    private TextView productGridTitle;
    String defaultUserName;
    private TextView productsTitle;
    private RecyclerView productGrid;
    String cachedTitleOne;
    String cachedTitleTwo;
    private TextView headerTextView;
    String biometricLabel;
    String lastMask;
    /**
     * Starts true so the first eligible pass shows the policy terms. applyAccessibilityLabels
     * resets it to true after skipping one pass.
     */
    private boolean showPolicyTnc = true;
    public boolean biometricEnabled = false;
    public String activeUserId = "";
    private boolean showTncOnFreshInstall = false;
    private boolean showTncOnUpgrade = false;
    private boolean showTncOnVersionUpdate = false;
    private boolean isAutoLoginEnabled = false;
    private boolean isCaptchaShown = false;
    private boolean pairWithEncryptedUserId = false;
    private boolean isJetcoQrEnabled = false;
    private boolean isJwsCallReceived = false;
    private String loginFlowType = "";
    private CitiDialogFragment dialogFragment = new CitiDialogFragment();
    private boolean isAngbaoEnabled = false;
    private boolean isFpsEnabled = false;
    private boolean isProfileSearchEnabled = false;
    private boolean isBlikCodeEnabled = false;
    private boolean isBlikTransferEnabled = false;
    private boolean isPaymentSlipEnabled = false;
    private boolean isDuitNowEnabled = false;
    private boolean isEPaymentEnabled = false;
    private boolean isIxteNexEnabled = false;
    /**
     * Default used when the SignOn config has no passwordMaxLength entry.
     */
    private int passwordMaxLength = 14;
    private LoginFragmentViewModel.PendingOffer pendingOfferData = null;
    private LoginFragmentViewModel.ActiveRule activeRule = null;
    private int inputLimit = 100;
    private int bottomMarginPx = 0;
    /**
     * 30000 ms is 30 seconds.
     */
    private int timeoutMillis = 30000;
    private float animationDistance = 150.0F;
    private String fcoOkLabel = "";
    private String fcoUnsupportedMessage = "";
    private String cardNumber = "";
    private String coreProductType = "";
    private String flowControlId;
    private String cachedPrompt;
    private boolean isForceLogin;

    /**
     * Needs viewModel and remoteConfig to be set, because both are read here before
     * observeLoginTypes registers its observer.
     */
    private void readLoginConfig() {
        showTncOnFreshInstall = remoteConfig.getBooleanConfig("TncConfig", "showTncOnFreshInstall");
        showTncOnUpgrade = remoteConfig.getBooleanConfig("TncConfig", "showTncOnUpgrade");
        showTncOnVersionUpdate = remoteConfig.getBooleanConfig("TncConfig", "showTncOnVersionUpdate");
        isAutoLoginEnabled = viewModel.isAutoLoginEnabled();
        isCaptchaShown = viewModel.isCaptchaShown();
        pairWithEncryptedUserId = remoteConfig.isConfigEnabled("pairWithEncryptedUserId");
        isJetcoQrEnabled = RuleUtils.isFeatureRuleEnable("isJetcoQrEnabled", remoteConfig);

        // The Integer is checked for null before it is unboxed into the int field, so a missing
        // entry keeps the default of 14 instead of throwing.
        if (remoteConfig.getIntegerConfig("SignOn", "passwordMaxLength") != null) {
            passwordMaxLength = remoteConfig.getIntegerConfig("SignOn", "passwordMaxLength");
        }

        observeLoginTypes();
    }

    private void handleLoginResponse(Boolean result) {
        // A null result is treated like false, and nothing happens.
        if (result != null && result) {
            // A null response keeps the previous loginResponse.
            if (viewModel.getLoginResponse() != null) {
                loginResponse = viewModel.getLoginResponse();
            }
            // With the session flag set, the session dialog event is raised and the login flow is
            // not started.
            if (isSessionFlagSet()) {
                viewModel.getSessionDialogEvent().p(Boolean.TRUE);
            } else {
                startLoginFlow();
            }
        }
    }

    private void applyAccessibilityLabels(ObservableMap<String, ?> contentMap) {
        // When showPolicyTnc is false, one eligible pass skips the policy prompt and sets the flag
        // back to true, so the next pass shows it.
        if (RuleUtils.isFeatureRuleEnable("isBCTCPolicyEnabled", remoteConfig) && getActivity() != null) {
            if (showPolicyTnc) {
                showPolicyTncIfNeeded();
            } else {
                showPolicyTnc = true;
            }
        }
        // loginFlowType starts as "" rather than null, so these equals calls cannot throw on the
        // default value.
        if (loginFlowType.equals("newAlreadyRegisterUser")) {
            showAlreadyRegisteredError();
        }

        if (loginFlowType.equals("ActivateCardFlow")) {
            startActivateCardFlow();
        }

        viewModel.updateContentState();

        // Labels are applied only when accessibility is on and a content map is present. Each
        // content section is applied only if its key exists.
        if (mAccessibilityManager.isAccessibilityEnabled() && contentMap != null) {
            binding.scrollViewOuter.setFocusable(false);
            binding.scrollViewInner.setFocusable(false);
            if (contentMap.containsKey("Signon_200")) {
                String buttonRole = viewModel.lookupContent("Signon_200", "Txt_Button");
                binding.defaultLogoGreetLayout.citiLogo.setContentDescription((CharSequence) ((ObservableMap) contentMap.get("Signon_200")).get("Txt_CitiLogo"));
                binding.rootLayout.setContentDescription((CharSequence) ((ObservableMap) contentMap.get("Signon_200")).get("Txt_PreLoginTitle"));
                // The description is built from the open-account link text followed by the button
                // role text.
                binding.odysseyConstraintLayout.openABankAccountLink.setContentDescription(String.format(getString(R.string.open_bank_account_link), viewModel.lookupContent("Signon_200", "Link_Signon_200_OpenBankAccount"), buttonRole));

                AccessibilityManager.addAccessInfoRoleDesc(binding.txtSupportLink, buttonRole);
                AccessibilityManager.addAccessInfoRoleDesc(binding.txtLanguageLink, buttonRole);
            }
            if (contentMap.containsKey("Signon_210")) {
                binding.txtCopyrightMessage.setContentDescription((CharSequence) ((ObservableMap) contentMap.get("Signon_210")).get("Txt_CopyrightVoiceOver"));
            }
        }
    }

    /**
     * Matches only bus events whose code is 271.
     */
    private static boolean isSessionInvalidCode(BusEvent it) throws Throwable {
        return it.getCode() == 271;
    }

    /**
     * The CVV view is reset first, then the stored "verify_CVV" item is removed.
     */
    private void clearVerifyCvvState() {
        resetCvvView();
        dataStore.getStore().deleteItem("verify_CVV");
    }

    private void applyWelcomeContent(LoginFragmentViewModel.SecurityParams bean) {

        applicationId = bean.title200;
        lastBranch = bean.desc200;
        defaultUserName = bean.enable;
        cachedTitleOne = bean.no;
        cachedTitleTwo = bean.title700;
        biometricLabel = bean.desc700;
        lastMask = bean.done;

    }

    /**
     * URLs without the "deeplink.action?page" marker open in the web view. Marked URLs are routed
     * as deep-link intents through the hosting LoginActivity, which both casts require as the
     * host.
     */
    private void handleDeepLink(String title, String url) {
        if (!url.contains("deeplink.action?page")) {
            ((LoginNavigationControllerImpl) ((LoginActivity) getActivity()).getNavigator()).showWebviewWithUrl(title, url, true);
        } else {
            scrollToContentLayout();
            ((LoginActivity) getActivity()).handleDeepLinkIntent(new Intent().setData(Uri.parse(url)));
            // A login step follows only when a deep link is pending and the feature flag is on. It
            // is biometric login when a user id is known and biometrics are enabled, and
            // existing-account login otherwise.
            if (deepLinkPending && biometricManager.isEnabled()) {
                if (!TextUtils.isEmpty(activeUserId) && biometricEnabled) {
                    checkBiometricLogin(false);
                } else {
                    loginWithExistingAccount();
                }
            }
        }
    }

    /**
     * Static bridges like this one let the anonymous listener classes below reach private members
     * through LoginFragment.this.
     */
    static TextView getForgotLabel(LoginFragment fragment) {
        return fragment.forgotLabel;
    }

    static void updateLoginViewOf(LoginFragment fragment) {
        fragment.updateLoginView();
    }

    private void observeLoginTypes() {
        isIxteNexEnabled = viewModel.isIxteNexEnabled();
        viewModel.getProductTypeLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String productType) {
                // The string switch needs a non-null product type. CASA_LOANS maps to the same
                // segment as CASA_ONLY, and CASA_CARDS and CASA_CARDS_LOANS both map to MRC.
                switch (productType) {
                    case "CASA_ONLY":
                        LoginFragment.setProductSegment(LoginFragment.this, "CASAONLY");
                        break;
                    case "CARDS_LOANS":
                        LoginFragment.setProductSegment(LoginFragment.this, "CARDS_LOANS");
                        break;
                    case "CASA_CARDS":
                        LoginFragment.setProductSegment(LoginFragment.this, "MRC");
                        break;
                    case "CASA_LOANS":
                        LoginFragment.setProductSegment(LoginFragment.this, "CASAONLY");
                        break;
                    case "CASA_CARDS_LOANS":
                        LoginFragment.setProductSegment(LoginFragment.this, "MRC");
                        break;
                    case "CARDS_ONLY":
                        LoginFragment.setProductSegment(LoginFragment.this, "CARDSONLY");
                        break;
                    default:
                        // Unknown types fall back to "default". They are upgraded to MRC only if
                        // MRC-eligible and not a single-product customer.
                        LoginFragment.setProductSegment(LoginFragment.this, "default");
                        if (LoginFragment.isMrcEligible(LoginFragment.this) && !LoginFragment.getFragmentViewModel(LoginFragment.this).isSingleProduct()) {
                            LoginFragment.setProductSegment(LoginFragment.this, "MRC");
                        }
                        break;
                }
                // Runs after the switch, so GBA-only overrides whatever segment was chosen above.
                if (LoginFragment.getFragmentViewModel(LoginFragment.this).isGbaOnly()) {
                    LoginFragment.setProductSegment(LoginFragment.this, "GBA_ONLY");
                }
                // Deep-drop flags are recomputed only for a non-empty customer segment with
                // non-null rules. Otherwise they keep their previous values.
                if (!TextUtils.isEmpty(LoginFragment.getCustomerSegment(LoginFragment.this))) {
                    LoginFragment fragment = LoginFragment.this;
                    LoginFragment.setIxteNexRules(fragment, LoginFragment.getFragmentViewModel(fragment).getIxteNexRuleIds(LoginFragment.getCustomerSegment(LoginFragment.this)));
                    if (LoginFragment.getIxteNexRules(LoginFragment.this) != null) {
                        LoginFragment.setAngbaoEnabled(fragment,
                                LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_ANGBAO_CORE.getValue())
                                        || LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_ANGBAO_HYBRID.getValue()));
                        LoginFragment.setPayNowEnabled(fragment,
                                LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_PAYNOW_CORE.getValue())
                                        || LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_PAYNOW_HYBRID.getValue()));
                        LoginFragment.setPayIdEnabled(fragment,
                                LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_PAYID_CORE.getValue()));
                        LoginFragment.setElvaVelEnabled(fragment,
                                LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_ELVAVEL_CORE.getValue())
                                        || LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_ELVAVEL_CORE_FEATURE.getValue())
                                        || LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_ELVAVEL_HYBRID.getValue())
                                        || LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_ELVAVEL_RU.getValue())
                                        || LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_ELVAVEL_ID.getValue())
                                        || LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.PL_ELVAVEL_HYBRID.getValue()));
                        LoginFragment.setMobileTokenEnabled(fragment,
                                LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.CITIMOBILETOKEN_CORE.getValue()));
                        LoginFragment.setInstantPayEnabled(fragment,
                                LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_INSTANTPAY_HYBRID.getValue()));
                        LoginFragment.setDuitNowEnabled(fragment,
                                LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_DUITNOW_HYBRID.getValue()));
                        LoginFragment.setFpsEnabled(fragment,
                                LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_FPS_HYBRID.getValue()));
                        LoginFragment.setJetcoWithdrawEnabled(fragment,
                                LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_JETCO_SCANANDWITHDRAW_HYBRID.getValue()));
                        LoginFragment.setEPaymentEnabled(fragment,
                                LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_EPAYMENT_HYBRID.getValue()));
                        LoginFragment.setPaymentSlipEnabled(fragment,
                                LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_PAYMENT_SLIP_GENERATOR_HYBRID.getValue()));
                        LoginFragment.setBlikCodeEnabled(fragment,
                                LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_BLIKCODE_HYBRID.getValue()));
                        LoginFragment.setBlikTransferEnabled(fragment,
                                LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_BLIKMOBTRANSFER_HYBRID.getValue()));
                        LoginFragment.setCoreRuleEnabled(fragment,
                                LoginFragment.getIxteNexRules(fragment).contains(LoginFragment.getFragmentViewModel(fragment).getCoreIxteNexRule().getValue()));
                        LoginFragment.setProfileSearchEnabled(fragment,
                                LoginFragment.getIxteNexRules(fragment).contains(IxteNexRules.DD_PROFILE_AND_SEARCH.getValue()));
                    }
                }
                // Runs on every product-type change, even when the flags were left unchanged.
                LoginFragment.updateIxteNexViews(LoginFragment.this);
            }
        });
        viewModel.loadProductType();
    }

    private void onSignOnSheetConfirm(CitiBottomSheet citiBottomSheet, boolean check, View view) {
        citiBottomSheet.dismiss();
        // The online sign-on confirm request is sent only when force login is set, the view model
        // requires it and sign-on is enabled. Every other case continues sign-on with the checkbox
        // state.
        if (isForceLogin && viewModel.isForceLoginRequired() && appConfig.isSignOnEnabled()) {
            viewModel.confirmOnlineSignOn(OnlineSignOnConfirmRequest.create(cachedPrompt));
        } else {
            viewModel.continueSignOn(check);
        }
    }

    private void onAutoLoginTriggered(String value) {
        // Null, empty or any value other than "true" (case-insensitive) does nothing.
        boolean isStatus = !StringUtils.isNullOrEmpty(value);
        if (isStatus && value.equalsIgnoreCase("true")) {
            if (biometricManager.isEnabled()) {
                binding.odysseyConstraintLayout.loginButton.startLoading();

                // The button shows loading and rejects input until the posted action runs on the
                // main thread 500 ms later.
                binding.odysseyConstraintLayout.loginButton.lockInput();
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new PendingActionRunnable(this), 500L);
            }
        }
    }

    private static void onPreLoginContentSuccess(JSONObject aemJson) throws Throwable {
        Logger.debug("success in getPreLoginContent");
    }

    private void onLoadingFinished(Unit it) throws Throwable {
        dismissLoadingAndContinue();
    }

    private void onEnableSelected(CitiBottomSheet citiBottomSheet, View view) {
        citiBottomSheet.dismiss();
        viewModel.deviceToken.set("Enable");
        updateDefaultLoginLayout(false, true);
    }

    private void showElderlyModePopup() {

        // The stored popup flag is cleared as soon as the popup is built, before the user picks
        // either option.
        dataStore.getStore().deleteItem("isShownElderlyModePopup");
        TempPasswordMessageDialog dialog = new TempPasswordMessageDialog(getActivity(), getViewModel().authContentMap, "elderlyMode");
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.setPrimaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBaseActivity() != null) {
                    getBaseActivity().launchDeepLink("");
                }
                dialog.dismiss();
            }
        });

        dialog.setSecondaryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginFragment fragment = LoginFragment.this;
                fragment.navigator.switchElderlyMode(LoginFragment.getElderlyModeValue(fragment));
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    static TextView getHeaderTextView(LoginFragment fragment) {
        return fragment.headerTextView;
    }

    static void dispatchLinkSelected(LoginFragment fragment, String title, String link) {
        fragment.onLinkSelected(title, link);
    }

    // Screen diagonal in inches
    private double getScreenDiagonalInches() {
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Only the densities come from the display metrics. The pixel sizes come from fields that
        // must be set first. Example: 1080 px / 420 dpi ≈ 2.57 in and 2340 px / 420 dpi ≈ 5.57 in
        // give sqrt(6.61 + 31.04) ≈ 6.14 in.
        final double widthSquared = Math.pow(screenWidthPx / displayMetrics.xdpi, 2.0);
        final double heightSquared = Math.pow(screenHeightPx / displayMetrics.ydpi, 2.0);
        Logger.debug("LOGIN FRAGMENT : screen size" + Math.sqrt(widthSquared + heightSquared));
        return Math.sqrt(widthSquared + heightSquared);

    }

    private void onSwitchUserSelected(CitiBottomSheet citiBottomSheet, View view) {
        citiBottomSheet.dismiss();
        viewModel.resetCurrentUser();
        // Switching user clears the typed password before the navigator returns to the dashboard.
        passwordEditText.setText("");
        setLoginButtonVisible(true);
        if (viewModel.content.get("Signon_220") != null) {
            // Falls back to the built-in login label when the Signon_220 section or its label is
            // missing or empty.
            String loginLblIs = !TextUtils.isEmpty(viewModel.content.get("Signon_220").get("Lbl_Signon_login")) ? viewModel.content.get("Signon_220").get("Lbl_Signon_login") : getResources().getString(R.string.action_login);

            binding.odysseyConstraintLayout.loginButton.setText(loginLblIs);
        } else {
            binding.odysseyConstraintLayout.loginButton.setText(getResources().getString(R.string.action_login));
        }

        navigator.popToDashboard();
    }

    private void applyFcoContent(OdysseyFcoBottomSheetModel odysseyFcoBottomSheetModel) {
        // With no extras or no model nothing is stored, and the FCO labels keep their empty
        // defaults.
        if (extras != null && odysseyFcoBottomSheetModel != null) {
            extras.putString("applicationIdFCO", odysseyFcoBottomSheetModel.getmApplicationIdMsg());
            extras.putString("enterApplicationIdFCO", odysseyFcoBottomSheetModel.getmLblEnterApplicationID());
            extras.putString("continueFCO", odysseyFcoBottomSheetModel.getmLblContinue());
            extras.putString("errorFCO", odysseyFcoBottomSheetModel.getmErrorMsg());
            // Empty labels are replaced by the missing-content placeholder rather than left blank.
            fcoOkLabel = !TextUtils.isEmpty(odysseyFcoBottomSheetModel.getmLblOk()) ? odysseyFcoBottomSheetModel.getmLblOk() : Constants.UiStringConstants.missingContent;
            fcoUnsupportedMessage = !TextUtils.isEmpty(odysseyFcoBottomSheetModel.getmUnsupportedErrorMsg()) ? odysseyFcoBottomSheetModel.getmUnsupportedErrorMsg() : Constants.UiStringConstants.missingContent;

        }
    }

    private static void onPreLoginContentError(Throwable it) throws Throwable {
        Logger.error("error in getPreLoginContent");
    }

    private void handlePushInboxResult(HashMap<String, String> result) {
        // An empty map is ignored. A non-empty map needs a non-null "result", and a "failed"
        // result also needs a non-null "errorCode", because a string switch cannot take null.
        if (!result.isEmpty()) {
            switch (result.get("result")) {
                case "success":
                    navigator.linkOutToPushInbox();
                    break;
                case "failed":
                    switch (result.get("errorCode")) {
                        // Only these three errors queue the push-inbox deep drop for later. Other
                        // failures are dropped silently.
                        case "authenticateError":
                        case "enrollmentRequired":
                        case "activeRequired":
                            ixteNexManager.setPendingIxteNex("ODYSSEY_PN_INBOX");
                            postDeferredLayout();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void onDisableSelected(CitiBottomSheet citiBottomSheet, View view) {
        citiBottomSheet.dismiss();
        viewModel.deviceToken.set("Disable");
        updateDefaultLoginLayout(false, true);
    }

    private void showMoreProducts(PreLoginOffer preLoginOffer) {
        updatePreLoginVisibility(preLoginOffer);
        MoreProducts productsList = preLoginOffer.getMoreProducts();
        if (productsList != null) {
            List<Product> products = productsList.getProducts();
            String mprTitle = productsList.getLblMPDisplayName();
            // With the flag on, products show in a four-column grid whose adapter is rebuilt on
            // every call. Otherwise they show in a pager whose layout manager, adapter and snap
            // helper are created once and reused.
            if (biometricManager.isEnabled()) {
                bottomOverlay.setVisibility(View.GONE);
                productGridTitle.setText(mprTitle);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                BaseRecyclerAdapter<Product> productGridAdapter = new ProductListAdapter(getActivity(), products, 0, biometricManager.isEnabled());
                productGrid.setLayoutManager(gridLayoutManager);
                productGrid.setAdapter(productGridAdapter);
                productGridAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position) {
                        String title = productsList.getLblMPDisplayName();
                        String deepLink = products.get(position).getLinkMPProduct();
                        LoginFragment.openProductLink(LoginFragment.this, title, deepLink);
                    }
                });
            } else {
                productsTitle.setText(mprTitle);
                // Created on the first call only, so later calls reuse the same layout manager.
                if (pagerGridManager == null) {
                    pagerGridManager = new PagerGridLayoutManager(1, 4, 1);
                    productPager.setLayoutManager(pagerGridManager);
                }
                if (productAdapter == null) {
                    productAdapter = new ProductListAdapter(getActivity(), products, 0, biometricManager.isEnabled());
                    productPager.setAdapter(productAdapter);
                    productAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, int position) {
                            String title = productsList.getLblMPDisplayName();
                            String deepLink = products.get(position).getLinkMPProduct();
                            LoginFragment.openProductLink(LoginFragment.this, title, deepLink);
                        }

                    });

                } else {
                    // On reuse, the pager returns to the first page before the product data is
                    // swapped.
                    pagerGridManager.scrollToPosition(0);
                    productAdapter.notifyDataSetChanged(products);
                }

                // The snap helper is attached only once, with nested scrolling disabled on the
                // pager first.
                if (pagerSnapHelper == null) {
                    pagerSnapHelper = new ProductPagerSnapHelper();
                    productPager.setNestedScrollingEnabled(false);
                    pagerSnapHelper.attachToRecyclerView(productPager);

                }
                // Pages of four products each
                int maxPage = products.size();
                int maxRemainder = maxPage % 4;
                int totalPageCount = maxPage / 4;
                // Rounds up to whole pages: 9 products give 2 full pages plus a remainder of 1, so
                // 3 pages. 8 give 2, and 0 give 0.
                maxPage = maxRemainder != 0 ? totalPageCount + 1 : totalPageCount;
                List<View> pageView = createPageIndicators(pageIndicatorLayout, maxPage, false);
                if (pagerGridManager != null) {
                    // The listener is replaced on every call, so it always updates the indicator
                    // views created in this call.
                    pagerGridManager.setOnPageSelectListener(new PagerGridLayoutManager.OnPageSelectListener() {
                        @Override
                        public void onPageSelect(int pageIndex) {
                            LoginFragment.updatePageIndicators(LoginFragment.this, pageView, pageIndex, false);
                        }

                        @Override
                        public void onPageSizeChanged(int size) {

                        }
                    });
                }

            }
        }

    }
}
