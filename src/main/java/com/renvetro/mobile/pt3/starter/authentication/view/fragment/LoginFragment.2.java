package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import features.FeatureFlags;

import app.callbacks2.ContinueCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.theme.impl.ThemeManager;
import com.renvetro.mobile.framework.ui.utils.KeyboardListener;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiDialogFragment;
import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyCvvBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyFcoBottomSheet;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.CitiSelected;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DailyFocus;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PreLoginOffer;
import com.renvetro.mobile.pt3.starter.authentication.data.model.Product;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.view.widget.CustomerNestedScrollView;
import com.renvetro.mobile.pt3.starter.authentication.view.widget.ViewPagerLayoutManager;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.android.material.appbar.AppBarLayout;

import validation.ExpiryValidator;
import validation.DobValidator;

import app.login3.LoginNavigationControllerImpl;
import app.ui.adapters.ProductAdapter;
import app.ui.list.BaseRecyclerAdapter;
import app.remote.Readiness;
import app.logging2.Logger2;
import app.device2.PreferenceUtils;
import app.analytics4.LoginPresenter;
import app.analytics2.AnalyticsTracker;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.bridge.StorageSession;
import app.api.ServiceApi;
import rules.RulesManager;
import ixtenex.IxteNexManager;
import events.EventBus;
import analytics.perf.TransmitErrorUtils;
import app.callbacks2.SecureActionListener;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONObject;

public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding> implements ExpiryValidator, SecureActionListener, ContinueCancelListener, DobValidator {
    private LoginFragmentViewModel viewModel;
    private TextView proceedButton;
    private PreLoginOffer preLoginOffer;
    @Inject
    FeatureFlags biometricManager;
    private LoginscreenLayoutBinding binding;
    private TextView captionTextView;
    private TextView faqButton;
    String deviceToken;
    private CitiEditTextLogin userIdEditText;
    private TextView elderlyModeButton;
    String channelId;
    public OdysseyLoginBottomSheet odysseyLoginSheet;
    private CitiEditTextLogin passwordEditText;
    String accountId;
    private OdysseyFcoBottomSheet fcoBottomSheet;
    String offerCode;
    private OdysseyCvvBottomSheet odysseyCvvSheet;
    String fingerprintErrorCode;
    private ViewPagerLayoutManager pagerLayoutManager;
    String fingerprintErrorMessage;
    private ProductAdapter carouselAdapter;
    String errorTitle;
    String errorMessage;
    String pendingLink;
    private TextView createUserLink;
    String lastMask;
    private TextView createAccountLink;
    private String countryCode;
    private String greetingName;
    private List<DailyFocus> dailyFocusList;
    private boolean deepLinkPending;
    private AppBarLayout.OnOffsetChangedListener appBarListener;
    private TextView welcomeLabel;
    private AppBarLayout appBar;
    private RecyclerView offersRecycler;
    private TextView itemLabel;
    OtpGeneratorAlertDialog otpDialog;
    @Inject
    IKeyValueStore keyValueStore;
    private Toolbar toolbar;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private int unseenCount;
    @Inject
    LoginNavigationControllerImpl navigator;
    private TextView logoText;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    Readiness eventTracker;
    @Inject
    FingerprintAuthenticator deviceSettings;
    private SharedPreferences sharedPreferences;
    @Inject
    AnalyticsTracker analytics;
    @Inject
    StorageSession dataStore;
    @Inject
    RulesManager remoteConfig;
    private LinearLayout promoLayout;
    private String biometricSubtitle;
    private LinearLayout citiSelectedContainer;
    @Inject
    ServiceApi analyticsManager;
    private FxRateFavoritesDataModel fxRateFavorites;
    @Inject
    IxteNexManager ixteNexManager;
    private String lastSignInText;
    @Inject
    AppFlowPerfLogger perfLogger;
    private View contentScrollView;
    private RelativeLayout productFocusLayout;
    private ImageView logoImage;
    @Inject
    EventBus eventBus;
    private TextView headerTextView;
    String pendingUrl;
    @Inject
    SecureStorageManager secureStorage;
    private TextView citiSelectedName;
    private TextView licenseLink;
    private TextView privacyLink;
    private TextView announcementText;
    String savedText;
    private boolean isLogoPending = false;
    private boolean allowAnimation = true;
    private boolean isLoginInProgress = false;
    private boolean isClosingKeyboard = false;
    private boolean userSeenOnboarding = false;
    private CitiDialogFragment dialogFragment = new CitiDialogFragment();
    private boolean dialogVisible = false;
    /**
     * Duration in milliseconds and horizontal start offset in pixels for the background animation.
     */
    private int animationDurationMillis = 30000;
    private float animationOffset = 150.0F;
    private boolean hasLoggedBefore = false;
    private String cachedUsername = "";
    private String savedInputText = "";
    private String savedHintText = "";
    private final LoginPresenter loginStatusObserver;
    private final LoginPresenter bannerPresenter;
    private LoginPresenter loginTracker;
    private LoginPresenter biometricResultSource;
    private LoginPresenter biometricStatusObserver;

    private void setupClickListeners() {
        toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Touches on the toolbar are forwarded to the header view. Returning true consumes
                // them, so the toolbar itself never handles them.
                getHeaderView(LoginFragment.this).dispatchTouchEvent(event);
                return true;
            }
        });
        appBarListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Calculate the alpha value based on the scroll position
                float alpha = 1f - (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
                if (getHeaderView(LoginFragment.this).getVisibility() == View.VISIBLE) {

                    // While the header is visible and more than 30% opaque, it owns the space, so
                    // the title and menu icon are hidden. Below that, they come back.
                    if (alpha > 0.3f) {

                        runViewAction(LoginFragment.this,getTitleView(LoginFragment.this), View.GONE);
                        runViewAction(LoginFragment.this,getMenuIcon(LoginFragment.this), View.GONE);

                    } else {
                        runViewAction(LoginFragment.this,getTitleView(LoginFragment.this), View.VISIBLE);
                        // The menu icon is only shown when biometricManager reports enabled, in
                        // both branches. A collapsed bar never forces it visible.
                        runViewAction(LoginFragment.this,getMenuIcon(LoginFragment.this), biometricManager.isEnabled() ? View.VISIBLE : View.GONE);
                    }

                    getHeaderView(LoginFragment.this).setAlpha(alpha);
                } else {
                    runViewAction(LoginFragment.this,getTitleView(LoginFragment.this), View.VISIBLE);
                    runViewAction(LoginFragment.this,getMenuIcon(LoginFragment.this), biometricManager.isEnabled() ? View.VISIBLE : View.GONE);
                }

                // The title, menu and body fade opposite to the header (1 - alpha), and the header
                // text fades with it. At every offset one of them is fading in while the other
                // fades out.
                getTitleView(LoginFragment.this).setAlpha(1f - alpha);
                getMenuIcon(LoginFragment.this).setAlpha(1f - alpha);
                getHeaderTextView(LoginFragment.this).setAlpha(alpha);
                getBodyView(LoginFragment.this).setAlpha(1f - alpha);
            }
        };
        appBar.b(appBarListener);
        logoText.setOnClickListener(v -> reloadPendingData(LoginFragment.this));
        logoImage.setOnClickListener(v -> reloadPendingData(LoginFragment.this));

        announcementText.setOnClickListener(view -> {
            prepareNavigation(this);
            // The global Odyssey default is switched off and the theme applied before navigating,
            // so the change is in place when the error screen opens.
            Constants.OdysseyConstants.defaultEnabled = false;
            ThemeManager.setTheme(getActivity(), "THEME_CITI_BLUE_NO_ACTTIONBAR");
            navigator.showErrorScreen();

        });

        elderlyModeButton.setOnClickListener(view -> {
            // The flag is stored before the login flow starts, so it is already persisted when
            // that flow runs.
            dataStore.getSettings().storeBoolean("ElderlyModeClicked", true);
            onLoginButtonClicked();

        });

        // A missing hint is passed on as an empty string, never as null.
        proceedButton.setOnClickListener(view -> applyErrorMessage(LoginFragment.this, getTabOneTitle(LoginFragment.this).getText().toString(), getTabOneTitle(LoginFragment.this).getHint() != null ? getTabOneTitle(LoginFragment.this).getHint().toString() : ""));

        captionTextView.setOnClickListener(view -> navigator.setBottomNavVisible(false));

        licenseLink.setOnClickListener(view -> viewModelOf(LoginFragment.this).getNavigationEvent().p("navigate_to_license"));

        privacyLink.setOnClickListener(view -> viewModelOf(LoginFragment.this).getNavigationEvent().p("navigate_to_privacy"));


        headerTextView.setOnClickListener(new View.OnClickListener() {

            // The language selection is read once, when the listener is created. Later changes to
            // the saved selection are not seen by this click.
            final LanguageSelection selection = viewModelOf(LoginFragment.this).getSavedLanguageSelection();

            @Override
            public void onClick(View view) {
                setAllowAnimation(LoginFragment.this, false);
                applyLanguage(LoginFragment.this, selection);
            }
        });

        faqButton.setOnClickListener(view -> getCvvObserver(LoginFragment.this).open());

        ((CustomerNestedScrollView) contentScrollView).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // location[1] is the container's top on screen. It is rechecked on every scroll
                // event, so inner scrolling turns off once the top rises above the threshold and
                // back on when it drops below.
                int[] location = new int[2];
                getScrollContainer(LoginFragment.this).getLocationOnScreen(location);
                // Stop the inner scrolling once the container moves above the threshold
                if (location[1] < getScrollThreshold(LoginFragment.this)) {
                    ((CustomerNestedScrollView) getScrollContainer(LoginFragment.this)).setNeedScroll(false);
                } else {
                    ((CustomerNestedScrollView) getScrollContainer(LoginFragment.this)).setNeedScroll(true);
                }
            }
        });

        promoLayout.setOnClickListener(view -> {
            prepareNavigation(LoginFragment.this);
            ThemeManager.setTheme(getActivity(), "THEME_CITI_BLUE_NO_ACTTIONBAR");
            navigator.showForeignExchangeRate(getPreLoginOffer(LoginFragment.this).getmESafeEnhancement200());
        });

    }

    private void checkOfferABTesting(String offerName) {
        RuleUtils.RuleCallBack callBack = isOfferABTesting -> applyWelteRen(offerName, isOfferABTesting);
        RuleUtils.commonRuleWithChecking("isOfferABTesting", remoteConfig, callBack, this);
    }

    /**
     * Static accessors take the fragment explicitly, so the listeners and observers above can
     * reach private state through them.
     */
    static List<DailyFocus> getDailyFocusList(LoginFragment fragment) {
        return fragment.dailyFocusList;
    }

    static void setDialogVisible(LoginFragment fragment, boolean dialogVisible) {
        fragment.dialogVisible = dialogVisible;
    }

    private void postGridSetup(GridView gridView) {
        // Posting defers the height fix until after the pending layout pass, when the grid's
        // children have been measured.
        gridView.post(() -> fixGridViewHeight(gridView));
    }

    private void showCitiSelected(PreLoginOffer offer) {
        CitiSelected citiSelected = offer.getCitiSelected();
        if (citiSelected != null) {
            citiSelectedName.setText(citiSelected.getLblCSDisplayName());
            List<Product> products = citiSelected.getProducts();
            // One indicator view is created per product on every call. The page listener below is
            // replaced each time, so it always updates the newest indicators.
            List indicatorViews = createProductViews(citiSelectedContainer, products.size(), true);
            // The layout manager and adapter are created only on the first call. Later calls reuse
            // them, rewind to page 0 and refresh the data.
            if (pagerLayoutManager == null) {
                pagerLayoutManager = new ViewPagerLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                offersRecycler.setLayoutManager(pagerLayoutManager);
            }
            if (carouselAdapter == null) {
                carouselAdapter = new ProductAdapter(getActivity(), products, 0);
                offersRecycler.setAdapter(carouselAdapter);
                offersRecycler.setNestedScrollingEnabled(false);
                carouselAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(View view, int position) {
                        String title = citiSelected.getLblCSDisplayName();
                        String url = products.get(position).getLinkCSProduct();
                        applyErrorMessage(LoginFragment.this, title, url);
                    }
                });
            } else {
                pagerLayoutManager.scrollToPosition(0);

                carouselAdapter.notifyDataSetChanged(products);
            }
            pagerLayoutManager.setOnPageChangedListener(new ViewPagerLayoutManager.OnPageChangedListener() {
                @Override
                public void onPageRelease(boolean b, int i) {

                }

                @Override
                public void onPageSelected(int i, boolean b) {
                    updatePageIndicators(LoginFragment.this, indicatorViews, i, true);
                }
            });
        }
    }

    private boolean isOfferEligible() {
        // A null event value counts as false. Both the event and the Transmit QR setting must be
        // true.
        return viewModel.getL2Event().f() != null && (Boolean) viewModel.getL2Event().f() && viewModel.isTransmitQrEnabled();
    }

    private void showFingerprintError(LoginFragmentViewModel.FingerprintErrorData fingerPrintErrorData) {
        if (fingerPrintErrorData != null) {
            fingerprintErrorCode = fingerPrintErrorData.code;
            fingerprintErrorMessage = fingerPrintErrorData.message;
            // The error is only tracked when the host is a LoginActivity. The code and message are
            // stored either way.
            if (getActivity() != null && getActivity() instanceof LoginActivity) {
                ((LoginActivity) getActivity()).trackError("FP_Error", fingerprintErrorMessage);
            }
        }
    }

    private void onPaymentSlipClicked() {
        // The deep-drop rule is set and any previous deep link is cleared before opening the new
        // one.
        viewModel.setIxteNexRule(IxteNexRules.DD_PAYMENT_SLIP_GENERATOR_HYBRID);
        ixteNexManager.resetDeepLink();
        navigator.openDeepLinkUrl("gm:PNT_GenPaymentSlip_TW_Prelogin");
    }

    private void resetKeyboardClosing() {
        isClosingKeyboard = false;
    }

    private void handleLoginFailure(String error) {
        // Loading is turned off before the screen is reset.
        setActivityLoading(false);
        resetLoginScreen();
    }

    private void setActivityLoading(boolean isLoading) {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).showLoading(isLoading);
        }
    }

    static ImageView getMenuIcon(LoginFragment fragment) {
        return fragment.logoImage;
    }

    static void setLoginInProgress(LoginFragment fragment, boolean inProgress) {
        fragment.isLoginInProgress = inProgress;
    }

    private void bringViewToFront(View toggleView) {
        if (toggleView != null) {
            toggleView.bringToFront();
        }
        // While a deep link is pending, the header text is hidden and isLogoPending is set. This
        // only happens when that view exists.
        if (deepLinkPending) {
            View description = headerTextView;
            if (description != null) {
                description.setVisibility(View.GONE);
                isLogoPending = true;
            }
        }
    }

    private int mapPageIndex(int position) {
        // Positions 0 to 3 map to themselves, 4 maps to 2, and 5 or more map to 3. For example, 6
        // gives 3. Negative values pass through unchanged.
        return position > 3 ? (position == 4 ? 2 : 3) : position;
    }

    private void clearTidMigrationFlag() {
        dataStore.getSettings().deleteItem("IS_TID_MIGRATION_FLOW");
    }

    private void applyOfferText(LoginFragmentViewModel.OfferTextData offerTextData) {
        if (offerTextData != null) {
            errorTitle = offerTextData.title;
            errorMessage = offerTextData.message;
        }
    }

    private void onInstantPayClicked() {
        // The ObneZa check applies only when it is required and not bypassed. In that case the
        // user must be enrolled, or a ObneZaNotEnrolled error is shown. Otherwise the flow
        // continues the same way as an enrolled user.
        if (viewModel.isObneZaCheckRequired(0) && !viewModel.isObneZaBypassed()) {

            if (viewModel.isObneZaEnrolled(getActivity())) {
                viewModel.setIxteNexRule(IxteNexRules.DD_INSTANTPAY_HYBRID);
                handleContinueClick();
            } else {
                errorHandler.handleError(getContext(), new ModuleException("ObneZaNotEnrolled"), false);
            }

        } else {
            viewModel.setIxteNexRule(IxteNexRules.DD_INSTANTPAY_HYBRID);
            handleContinueClick();
        }

    }

    /**
     * isClosingKeyboard ignores repeat close requests while one is in progress. Every call still
     * posts a reset, so the flag clears 1 second after the first call in a burst, not the last.
     */
    private void hideKeyboardAndReset(Boolean shouldClose) {
        if (!isClosingKeyboard) {
            isClosingKeyboard = true;
            KeyboardListener.forceCloseKeyboard(getView());
            userIdEditText.clearFocus();
            passwordEditText.clearFocus();
            navigator.showLearnMore();
        }
        // Reset the flag after a delay
        new Handler().postDelayed(this::resetKeyboardClosing, 1000); // 1 second delay
    }

    private void applyHeaderText(LoginFragmentViewModel.HeaderTextData headerTextData) {
        // Null or empty values fall back to the missing-content placeholder, so neither field is
        // ever left empty.
        countryCode = TextUtils.isEmpty(headerTextData.countryCode) ? Constants.UiStringConstants.missingContent : headerTextData.countryCode;
        greetingName = TextUtils.isEmpty(headerTextData.greetingName) ? Constants.UiStringConstants.missingContent : headerTextData.greetingName;
    }

    private void observeLanguages() {
        // Captured once at setup and shared by the observer and the click handler. Both use this
        // snapshot rather than re-reading it.
        final LanguageSelection lanSelection = viewModel.getSavedLanguageSelection();
        viewModel.getSelectedLanguage().i(getViewLifecycleOwner(), langs -> updateLanguageLabel(lanSelection, langs));

        binding.languageLink.setOnClickListener(view -> {
            applyLanguage(LoginFragment.this, lanSelection);
        });

    }

    private void observeRateAppPrompt() {
        viewModel.getI2Event().i(getViewLifecycleOwner(), new Observer<Boolean>() {
            private void openRateAppStore(CitiBottomSheet bottomSheet, View view) {
                String url = viewModelOf(LoginFragment.this).contentMap.get("RateMobileApp100").get("Url_RateMobileAndroid");
                // Concatenation turns a null Url into the text "null" before it is parsed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + ""));
                getActivity().startActivity(intent);
                bottomSheet.dismiss();
            }

            private static void dismissRateSheet(CitiBottomSheet bottomSheet, View view) {
                bottomSheet.dismiss();
            }

            @Override
            public void onChanged(Boolean show) {
                // When eventTracker reports ready, the prompt is skipped and not marked as shown.
                // Once it is displayed, it is marked shown whichever button is chosen.
                if (show && viewModelOf(LoginFragment.this).shouldShowRatePrompt()) {
                    boolean alreadyRated = eventTracker.isReady();
                    if (alreadyRated) {
                        return;
                    }
                    CitiBottomSheet bottomSheet = new CitiBottomSheet(getContext());
                    bottomSheet.createBottomSheet("QUESTION", viewModelOf(LoginFragment.this).contentMap.get("RateMobileApp100").get("Txt_RateMobileAppHeader"), viewModelOf(LoginFragment.this).contentMap.get("RateMobileApp100").get("Txt_RateMobileAppAndroidDesc1"), -1, viewModelOf(LoginFragment.this).contentMap.get("RateMobileApp100").get("Txt_RateMobileAppRateNow"), viewModelOf(LoginFragment.this).contentMap.get("RateMobileApp100").get("Lbl_RateMobileAppNoThanks"));
                    bottomSheet.show();
                    bottomSheet.setPrimaryButtonClickListener(view -> openRateAppStore(bottomSheet, view));
                    bottomSheet.setSecondaryButtonClickListener(view -> dismissRateSheet(bottomSheet, view));
                    viewModelOf(LoginFragment.this).markRatePromptShown();
                }
            }
        });
    }

    private void observeLoginSuccess() {
        viewModel.getAuthReadyEvent().i(getViewLifecycleOwner(), status -> onAuthReady(status));
    }

    static boolean isDeepLinkPending(LoginFragment fragment) {
        return fragment.deepLinkPending;
    }

    static void setAllowAnimation(LoginFragment fragment, boolean allowAnimation) {
        fragment.allowAnimation = allowAnimation;
    }

    private void startBackgroundAnimation() {
        if (!(hasOdysseyTheme())) {
            // The background slides from 150 px to 0 over 30 seconds, reverses, and repeats
            // forever, giving a 60-second round trip. It only runs when the Odyssey theme is not
            // applied.
            TranslateAnimation a1 = new TranslateAnimation(animationOffset, 0, 0, 0);
            a1.setDuration(animationDurationMillis);  // set duration of the animation
            a1.setRepeatMode(Animation.REVERSE);  // reverse the motion after each pass
            a1.setRepeatCount(Animation.INFINITE);  // repeat indefinitely
            binding.odyLoginBg.startAnimation(a1);
        }
    }

    private void setTidMigrationFlag() {
        dataStore.getSettings().storeBoolean("IS_TID_MIGRATION_FLOW", true);
    }

    private void setPendingLink(String pendingLink) {
        this.pendingLink = pendingLink;
    }

    private void onBlikTransferClicked() {
        viewModel.setIxteNexRule(IxteNexRules.DD_BLIKMOBTRANSFER_HYBRID);
        handleContinueClick();
    }

    private void onHelpClicked(View view) {
        startDelayedLogin();
    }

    private void handleLoginNeeded(Boolean b) {
        if (b != null)
            if (b) {
                startLoginFlow();
            }
    }

    private void observeLearnMore() {
        TextView textView = binding.defaultLoginBody.learnmoreLink;
        // The link text is cleared first, so nothing stale shows before the first value arrives.
        textView.setText("");
        viewModel.getLearnMoreText().i(getViewLifecycleOwner(), b -> applyHighlightText(textView, b));
        viewModel.getConfigValues().i(getViewLifecycleOwner(), a -> applyConfigValues(a));
        viewModel.getCloseKeyboardEvent().i(getViewLifecycleOwner(), b -> hideKeyboardAndReset(b));

    }

    private void observeSecurityPrompt() {
        viewModel.getLoginState().i(getViewLifecycleOwner(), state -> renderLoginState(state));
    }

    private void storeFreshInstallForStaff() {

        String isStaffUser = PreferenceUtils.getString(sharedPreferences, "staffIndFlag", "");

        String pairedUserId = viewModel.getPairedUserId();
        // "N" is stored only when a paired user id exists and staffIndFlag is exactly "Y". A
        // missing preference or any other value stores "Y".
        keyValueStore.storeItem("isFreshInstallForStaff", (!(TextUtils.isEmpty(pairedUserId))) && TextUtils.equals(isStaffUser, "Y") ? "N" : "Y");
    }

    static RelativeLayout getProductFocusLayout(LoginFragment fragment) {
        return fragment.productFocusLayout;
    }

    static void setPreLoginOffer(LoginFragment fragment, PreLoginOffer offer) {
        fragment.preLoginOffer = offer;
    }

    private void showIntroduction() {
        View logo = binding.introductionLayout;

        // The introduction stays visible for 2000 ms and is then hidden.
        logo.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            hideView(logo);
        }, 2000);

    }

    private boolean isTelleTroDeepLink() {
        LinkDetails ixteNexDetails = ixteNexManager.getLinkDetails();
        // A missing "page" key or missing link details throws. That is caught, logged, and
        // answered with false.
        try {
            JSONObject queryParams = ixteNexManager.parseQueryParams(ixteNexDetails.arguments);
            return queryParams != null && !TextUtils.isEmpty(queryParams.getString("page")) && TextUtils.equals(queryParams.getString("page"), "TELLETRO");
        } catch (Exception e) {
            Logger2.error("Fetching Deeplink Exception");
        }
        return false;
    }

    private void onMfaEnrolled(LoginResponse loginResponse) {
        // Instrumentation is logged whenever remote config enables it, even when the response is
        // null.
        if(LogUtil.isLoginIntrumentationEnabled(remoteConfig)){
            TransmitErrorUtils.logTransmitError(perfLogger,"Login_Instrumentation","Login_Screen", TransmitErrorUtils.buildLogLine("Login_Instrumentation", LogUtil.logMsg("MFA Enrollment success")));
        }
        if (loginResponse != null) {
            // The Touch ID token is decrypted before it is stored. Migration starts only after
            // that, and only for a non-null response.
            viewModel.storeFingerprintToken(getContext(), RSAPlugin.decryptAesData(loginResponse.getTouchIDtoken()));

            startMigration("Migration");

        }
    }

    private void onBlikCodeClicked() {
        viewModel.setIxteNexRule(IxteNexRules.DD_BLIKCODE_HYBRID);
        handleContinueClick();
    }

    private void onSecondaryLinkClicked(View view) {
        navigateToIntroScreen();
    }

    private void handleRateAppResult(Boolean rateAppResult) {
        if (rateAppResult != null) {
            // A null result is treated the same as false.
            if (rateAppResult) {
                loginWithExistingAccount();
            }
        }
    }

    private void setupLinkListeners() {
        createAccountLink.setOnClickListener(this::onHelpClicked);
        createUserLink.setOnClickListener(this::onSecondaryLinkClicked);
    }
}
