package com.renvetro.mobile.pt3.starter.authentication.view.fragment;

import app.callbacks2.ContinueCancelListener;
import app.callbacks2.SecureActionListener;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.e2e.model.InitResponse;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.utils.DisplayUtils;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.framework.ui.views.CitiButton;
import com.renvetro.mobile.framework.ui.views.CitiEditTextLogin;
import com.renvetro.mobile.framework.ui.views.rewards.adapters.Helpers.OffersSnapHelper;
import com.renvetro.mobile.pt3.databinding.LoginscreenLayoutBinding;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyLoginBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.data.model.DailyFocus;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FooterButton;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateFavoritesDataModel;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FxRateResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.PreLoginOffer;
import com.renvetro.mobile.pt3.starter.authentication.data.model.Product;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ProductFocus;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ProductFocusNew;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ViewPagerFragmentList;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.authentication.view.ui.AutoFitHeightViewPager;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;
import com.renvetro.mobile.pt3.starter.common.cordova.AppLevelCordovaWebViewCreator;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.QuaviTroHelper;
import com.renvetro.mobile.pt3.util.ResourcesUtils;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingFragment;
import com.ralvirio.mobile.domain_common.common.model.LanguageSelection;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;
import com.ralvirio.mobile.domain_common.common.utils.WTMenuCTABottomSheet;
import com.ralvirio.mobile.domain_common.ixtenex.model.IxteNexRules;
import com.google.android.material.tabs.TabLayout;

import validation.ExpiryValidator;
import validation.DobValidator;

import app.login3.LoginNavigationControllerImpl;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import app.ui.adapters.ProductCarouselAdapter;
import app.ui.adapters.ViewPagerFragmentAdapter;

import events.BusEvent;
import events.EventBus;
import config.RemoteConfig;
import features.FeatureFlags;
import footer.FooterAction;
import app.logging2.Logger2;
import app.ui.list.BaseRecyclerAdapter;
import offers.FxRatePagerAdapter;
import app.ui.list.SpaceItemDecoration;
import app.context.SessionPrefs;
import settings.DeviceSettings;
import app.analytics2.AnalyticsTracker;

/**
 * Login screen fragment. It also serves as the expiry and date-of-birth validator and the
 * secure-action and continue/cancel listener for its own flows.
 */
public class LoginFragment extends CommonBaseBindingFragment<LoginFragmentViewModel, LoginscreenLayoutBinding> implements ExpiryValidator, SecureActionListener, ContinueCancelListener, DobValidator
{
    private LoginFragmentViewModel viewModel;
    private TextView titleTextView;
    private PreLoginOffer preLoginOffer;
    @Inject
    FeatureFlags biometricManager;
    private LoginscreenLayoutBinding binding;
    private TextView subtitleTextView;
    private Bundle extras;
    private TextView descriptionTextView;
    private CitiEditTextLogin userIdEditText;
    public OdysseyLoginBottomSheet odysseyLoginSheet;
    private CitiEditTextLogin passwordEditText;
    String cachedTitleOne;
    private TextView errorText;
    private OffersSnapHelper offersSnapHelper;
    private LinearLayoutManager linearLayoutManager;
    private ProductCarouselAdapter focusAdapter;
    private IxteNexRules ixteNexRules;
    private String offerTitle;
    private String offerLink;
    private FxRateResponse fxRateResponse;
    private boolean deepLinkPending;
    private ResourcesUtils resourcesUtils;
    @Inject
    IKeyValueStore keyValueStore;
    private String lastLegalUrl;
    private CitiBottomSheet bottomSheet;
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    private String firstFooterText;
    @Inject
    LoginNavigationControllerImpl navigator;
    private boolean isCardHolder;
    private String secondFooterText;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    AnalyticsTracker analytics;
    private String thirdFooterText;
    @Inject
    DeviceSettings deviceSettings;
    private TabLayout productTabs;
    private String fourthFooterText;
    private TabLayout fxRateTabs;
    @Inject
    RemoteConfig remoteConfig;
    @Inject
    EventBus eventBus;
    private AutoFitHeightViewPager viewPager;
    private FxRateFavoritesDataModel fxRateFavorites;
    private AutoFitHeightViewPager fxRateViewPager;
    private String sellRateTitle;
    private CitiButton buyButton;
    private String buyRateTitle;
    private CitiButton sellButton;
    private TextView fxRateTitle;
    private RelativeLayout productFocusLayout;
    private TextView productFocusTitle;
    private View contentView;
    private TextView statusTextView;
    private LinearLayout bottomLayout;
    private RecyclerView cardRecycler;
    private TextView infoTextView;
    private TextView alertTextView;
    String cachedTitleTwo;
    String deepLink;
    private boolean hasShortBanner = false;
    public String activeUserId = "";
    private boolean isViewRevealed = false;
    private boolean cardActivationPrompted = false;
    private boolean showFirstFooter = false;
    private boolean showSecondFooter = false;
    private boolean showThirdFooter = false;
    private boolean showFourthFooter = false;
    private LanguageSelection.SupportedLanguages selectedLanguage = null;
    private boolean isAngbaoEnabled = false;
    private String pendingTitle = "";
    private String pendingLink = "";
    private String pendingMessage = "";
    private String pendingCode = "";
    private String pairingToken;
    private String cachedPrompt;
    private boolean isForceLogin;
    private FooterAction firstFooterAction;
    private FooterAction secondFooterAction;
    private FooterAction thirdFooterAction;
    private FooterAction alternateFooterAction;
    private FooterAction fallbackFooterAction;
    private FooterAction fourthFooterAction;

    private void openPasswordResetFlow(View view)
    {
        // When extras is null, the flags are skipped but navigation still runs, with null as the
        // argument bundle.
        if(extras!=null){
            extras.putBoolean("PreLoginTermsAgreed", true);
            extras.putString("LoginDrawerScreenFlow", "");
            extras.putSerializable("FupPasswordResetState", LoginActivity.PasswordResetState.IS_TROUBLE_LOGGING);
            extras.putBoolean("FupLoadFromLogin", true);
        }
       navigator.showFragmentWithArgs(extras);
    }

    /**
     * Expects extras and bottomSheet to be non-null. Hides the activation, register and
     * account-opening links and leaves only the login button.
     */
    private void resetToPairedLogin(View view)
    {
        extras.putString("UserIdPaired", viewModel.getPairedUserId());
        binding.odysseyConstraintLayout.activatecardButton.setVisibility(View.GONE);
        binding.odysseyConstraintLayout.registerLink.setVisibility(View.GONE);
        binding.odysseyConstraintLayout.openABankAccountLink.setVisibility(View.GONE);
        binding.odysseyConstraintLayout.ultimaNTBLink.setVisibility(View.GONE);
        binding.odysseyConstraintLayout.loginButton.setVisibility(View.VISIBLE);
        // This runs before activeUserId is replaced, so it sees the previous ID.
        // loginWithExistingAccount then sees the paired one.
        updateLoginButtonText();
        activeUserId =viewModel.getPairedUserId();
        loginWithExistingAccount();
        bottomSheet.dismiss();
    }
    private void onLanguageSelected(LanguageSelection selection)
    {
        // Only the first supported language whose key differs from selectedLanguage is applied,
        // and the loop then stops. If selectedLanguage is null, nothing is applied.
        // clearLanguageSelection runs in every case, including a null selection.
        if(selection !=null && selection.isMultiLanguageSupported()){
            for (LanguageSelection.SupportedLanguages supportedLanguages:selection.getSupportedLanguages()){
                if(selectedLanguage !=null && supportedLanguages !=null &&
                        !TextUtils.equals(selectedLanguage.getKey(),supportedLanguages.getKey())){

                    viewModel.storeSelectedLanguage(supportedLanguages, null);
                    passwordEditText.clearError();
                    errorText.setVisibility(View.GONE);
                    SessionPrefs.getInstance(getContext()).saveValue(supportedLanguages.getKey());
                    String locale = supportedLanguages.getKey();
                    viewModel.loadErrorContent(locale);
                    viewModel.fetchLanguageSelection();
                    viewModel.loadDeviceDetails();
                    // The language-switch flag is set before reloadScreen, so it is already in
                    // place when the reload runs. The reload happens only when multi-user login is
                    // enabled.
                    if(viewModel.isMultiUserLoginEnabled()){
                        navigator.setIsLanguageSwitchEvent(true);
                        if(getBaseActivity()!=null){
                            getBaseActivity().reloadScreen(null);
                        }
                    }
                    AppLevelCordovaWebViewCreator.reloadWebView(false);
                    viewModel.clearLoginPending();
                    // selectedLanguage is not reassigned in this loop, so the log and the A/B
                    // check use the key that was current before the switch. A null key falls back
                    // to "en".
                    Logger2.info("Adobe Target Language click : " + selectedLanguage.getKey());
                    checkOfferABTesting( selectedLanguage.getKey()!=null?selectedLanguage.getKey():"en");
                    break;
                }

            }
        }
        clearLanguageSelection();

    }

    // Accessors for the listeners that work on this fragment.
    static TextView getTitleTextView(LoginFragment fragment) {
        return fragment.titleTextView;
    }

    static void requestScrollToButton(LoginFragment fragment) {
        fragment.scrollToButton();
    }

    private void adjustRootLayoutHeight() {
        // Applies only to the pending deep link with biometrics available. Heights are 420 dp with
        // no active user, otherwise 342 dp with a short banner or 324 dp without, so the banner
        // costs 18 dp.
        if (deepLinkPending && biometricManager.isBiometricAvailable()) {
            // Get the current layout parameters of the root layout
            ViewGroup.LayoutParams params = binding.rootLayout.getLayoutParams();
            params.width = -1; // Match parent

            // If activeUserId is empty, set a default height
            if (TextUtils.isEmpty(activeUserId)) {
                params.height = DisplayUtils.dpToPx(getContext(), 420);
            } else {
                if (hasShortBanner) {
                    params.height = DisplayUtils.dpToPx(getContext(), 342);
                } else {
                    params.height = DisplayUtils.dpToPx(getContext(), 324);
                }
            }

            // Set the updated layout parameters to the root layout
            binding.rootLayout.setLayoutParams(params);
        }
    }

    private void onInitForBiometric(InitResponse initResponse) {
        Logger2.debug("InitForBiometric().observe +++++2");
        handleInitPayload(initResponse);
    }

    private void setPendingRedirect(String redirectUrl) {
        lastLegalUrl = redirectUrl;
    }

    private void openResetUnlockCodeFlow(BusEvent busEvent) throws Throwable {
        // Uses a fresh bundle rather than extras. activeUserId may still be empty here.
        Bundle bundle = new Bundle();
        bundle.putString("UserIdPaired", activeUserId);
        bundle.putBoolean("IsCardHolder", isCardHolder);
        bundle.putBoolean("isResetUnlockCodeFlow", true);


        navigator.showOnboardPasscode(bundle);
    }
    private void onDailyFocusClicked(DailyFocus dailyFocus, View view) {
        String headerTitle =dailyFocus.getLblDFDisplayName();
        String linkUrl =dailyFocus.getLinkDFMoreLinkUrl();
        handleDeepLink(headerTitle,linkUrl);
    }
    private void onScannerResult(String valueToBeScanned, int scanPayMethod) {
        Logger2.debug("Scanner", valueToBeScanned);


        // Only methods 0 and 1 are handled; any other value is ignored. Both paths need ObneZa
        // enrolment before handleContinueClick; without it, a ObneZaNotEnrolled error is raised
        // instead.
        switch (scanPayMethod){
            case 0://Scan n Pay
                // When isScanPayEnabled() is true, the enrolment check is skipped and the prelogin
                // scanner opens directly.
                if (!getLoginViewModel().isScanPayEnabled())
                {
                    if (isObneZaEnrolled()) {
                        // The deep drop rule is stored on the view model before
                        // handleContinueClick runs.
                        if (viewModel.isFpsQrEnabled()) {
                            ixteNexRules = IxteNexRules.DD_ELVAVEL_CORE_PRELOGIN;
                            viewModel.setIxteNexRules(ixteNexRules);
                        } else{
                            ixteNexRules = IxteNexRules.DD_ELVAVEL_HYBRID;
                            viewModel.setIxteNexRules(ixteNexRules);
                        }
                        handleContinueClick();
                    }
                    else {
                        errorHandler.handleError(getContext(), new ModuleException("ObneZaNotEnrolled"), false);
                    }
                }
                else {
                    navigator.showScanPayPrelogin(this);
                }
                break;
            case 1://ANG Bao
                // Here the rule is kept only in the field and is not passed to setIxteNexRules.
                // It is assigned even when enrolment fails.
                ixteNexRules = IxteNexRules.DD_JETCO_SCANANDWITHDRAW_HYBRID;
                if (isObneZaEnrolled()) {
                    isAngbaoEnabled=true;
                    handleContinueClick();
                }
                else {
                    errorHandler.handleError(getContext(), new ModuleException("ObneZaNotEnrolled"), false);
                }
                break;
        }
    }
    /**
     * Nothing is shown until content is loaded. The version defaults of "1.0" apply only when
     * there is no PolicyTNC entry at all.
     */
    private void showPolicyTncIfNeeded(){
        if (getViewModel().content == null)
            return ;
        String policyPdfVersion = viewModel.content.get("PolicyTNC") != null
                ? viewModel.content.get("PolicyTNC").get("policyPdfVersion") : "1.0";
        String mobileTncPdfVersion = viewModel.content.get("PolicyTNC") != null
                ? viewModel.content.get("PolicyTNC").get("MobileTNCPdfVersion") : "1.0";
        // The first launch shows the full terms popup. After that, update popups appear only when
        // the BCTC policy rule is enabled. Both documents updated gives one combined acceptance;
        // neither updated shows nothing.
        if(!viewModel.isTncPopUpShown()) {
            UIUtils.showAppLaunchTNC(getActivity(), getViewModel().content.get("PolicyTNC"), view -> onPolicyTncAccepted(policyPdfVersion, mobileTncPdfVersion, view), navigator, "policyTncPopup");
        } else {
            if (RuleUtils.isFeatureRuleEnable("isBCTCPolicyUpdateEnabled", remoteConfig)){
                if(viewModel.isPrivacyPdfUpdated() && viewModel.isTncUpdated()) {
                    UIUtils.showAppLaunchTNC(getActivity(), getViewModel().content.get("PolicyTNC"), view -> showPolicyTnc(policyPdfVersion, mobileTncPdfVersion, view), navigator, "privacyPDFUpdated");
                } else if(viewModel.isPrivacyPdfUpdated()){
                    UIUtils.showAppLaunchTNC(getActivity(), getViewModel().content.get("PolicyTNC"), view -> onPrivacyPdfAccepted(policyPdfVersion, view), navigator, "privacyPDFUpdated");
                } else if(viewModel.isTncUpdated()) {
                    UIUtils.showAppLaunchTNC(getActivity(), getViewModel().content.get("PolicyTNC"), view -> onMobileTncAccepted(mobileTncPdfVersion, view), navigator, "mobileTncPDFUpdated");
                }
            }
        }
    }

    static TextView getSubtitleTextView(LoginFragment fragment) {
        return fragment.subtitleTextView;
    }

    static void requestResetOdysseyLoginButton(LoginFragment fragment) {
        fragment.resetOdysseyLoginButton();
    }

    /**
     * The cast requires the login button's parent to be a LinearLayout. The button gets 16 dp side
     * margins and no vertical margins, under the same deep-link and biometric condition as the
     * root height.
     */
    private void adjustLoginButtonMargins() {
        if (deepLinkPending && biometricManager.isBiometricAvailable()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.odysseyConstraintLayout.loginButton.getLayoutParams();
            params.leftMargin = DisplayUtils.dpToPx(getContext(), 16.0F);
            params.rightMargin = DisplayUtils.dpToPx(getContext(), 16.0F);
            params.topMargin = DisplayUtils.dpToPx(getContext(), 0.0F);
            params.bottomMargin = DisplayUtils.dpToPx(getContext(), 0.0F);
            binding.odysseyConstraintLayout.loginButton.setLayoutParams(params);
        }
    }

    // Builds the footer button for the first footer option that is enabled, or null if none is.
    private FooterButton buildFooterButton() {
        // The branch order sets priority: first, then second, third and fourth footer. Only one
        // button is built even when several flags are set.
        if (showFirstFooter) {
            Drawable icon = biometricManager.isBiometricAvailable() ? getResources().getDrawable(2131232106)
                    : getResources().getDrawable(2131232100);
            return new FooterButton(showFirstFooter, icon, firstFooterText, firstFooterAction,
                    getResources().getColor(2131099827), false);
        } else if (showSecondFooter) {
            Drawable icon = getResources().getDrawable(2131232101);
            // This branch passes true directly; the other branches pass their flag, which is
            // already true there.
            return new FooterButton(true, icon, secondFooterText, secondFooterAction,
                    getResources().getColor(2131099827), false);
        } else if (showThirdFooter) {
            Drawable icon = biometricManager.isBiometricAvailable() ? getResources().getDrawable(2131231976)
                    : getResources().getDrawable(2131231977);
            return new FooterButton(showThirdFooter, icon, thirdFooterText, thirdFooterAction,
                    getResources().getColor(2131099825), false);
        } else if (showFourthFooter) {
            Drawable icon = biometricManager.isBiometricAvailable() ? getResources().getDrawable(2131232101)
                    : getResources().getDrawable(2131232100);
            return new FooterButton(showFourthFooter, icon, fourthFooterText, fourthFooterAction,
                    getResources().getColor(2131099827), false);
        }
        return null;
    }

    private void handleTouchIdStatus(Boolean enabled) {
        // A null Boolean counts as disabled. The stored secure token must also equal "yes" before
        // the state change is handled.
        if (enabled != null && enabled && deviceSettings.getSecureToken(getContext()).equals("yes")) {
            onTouchIdStateChanged();
        }
    }

    /**
     * activeUserId is filled and stored under "PairedUserId" only when it is empty. The typed user
     * ID is replaced by viewModel.userName when biometrics are available. An existing ID is kept
     * and not stored again.
     */
    private void onPairingTokenReceived(String pairingToken) {
        this.pairingToken = pairingToken;
        if (TextUtils.isEmpty(activeUserId)) {
            activeUserId = userIdEditText.getText().toString();
            if (biometricManager.isBiometricAvailable()) {
                activeUserId = viewModel.userName.get();
            }
            keyValueStore.storeItem("PairedUserId", activeUserId);
        }
        // Navigation happens before the login sheet is dismissed. The dismiss is skipped when no
        // sheet was shown.
        navigateToOnboarding();
        if (odysseyLoginSheet != null)
            odysseyLoginSheet.dismiss();
    }

    private static boolean isErrorCode282(BusEvent busEvent) throws Throwable {
        return busEvent.getEventCode() == 282;
    }

    private void onOfferMoreClicked(String headerTitle, String moreLinkUrl, View view) {
        handleDeepLink(headerTitle, moreLinkUrl);
    }
    private static void dismissMenuSheet(WTMenuCTABottomSheet bottomSheet, View view) {
        bottomSheet.dismiss();
    }


    /**
     * With biometrics available, the offer is shown as a tabbed pager built from ProductFocusNew.
     * Otherwise it is shown as a horizontal card carousel built from ProductFocus. Null focus data
     * leaves the views untouched, except that the biometric path always hides productFocusLayout
     * and contentView first.
     */
    private void bindPreLoginOffer(PreLoginOffer preLoginOffer) {

        if (biometricManager.isBiometricAvailable()) {
            final ProductFocusNew productFocusNew = preLoginOffer.getProductFocusNew();

            applyVisibility(productFocusLayout,View.GONE);
            applyVisibility(contentView,View.GONE);

            if (productFocusNew != null) {
                String headerTitle = productFocusNew.getLblPFDisplayName();
                productFocusTitle.setText(headerTitle);

                final List<ViewPagerFragmentList> jobList = new ArrayList<>();
                final List<ProductFocusNew.Categories> categories = productFocusNew.getCategories();

                // No categories still produces an adapter, with zero pages. Each page gets its
                // category's position i.
                if (categories != null && categories.size() > 0) {
                    for (int i = 0; i < categories.size(); i++) {
                        jobList.add(new ViewPagerFragmentList(categories.get(i).getLblPFCategory(), ProductFocusFragment.newInstance(viewPager, i, productFocusNew.getLblPFDisplayName(), categories.get(i).getBtnPFAction(), categories.get(i).getLinkPFAction(), categories.get(i).getProducts())));
                    }
                }

                final ViewPagerFragmentAdapter tabPagerAdapter = new ViewPagerFragmentAdapter(getActivity().getSupportFragmentManager(), jobList);
                viewPager.setAdapter(tabPagerAdapter);

                productTabs.setupWithViewPager(viewPager, true);
                // Each call adds one more tab listener to productTabs, and earlier listeners are
                // kept.
                productTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Analytics fire only for a tab titled "Local Mutual Fund", matched
                        // ignoring case. The pager height is updated for every selected tab.
                        if (tabPagerAdapter != null && tabPagerAdapter.getCount() > 0) {
                            String tabTitle = tabPagerAdapter.getPageTitle(tab.getPosition()).toString();
                            if (!TextUtils.isEmpty(tabTitle) && tabTitle.equalsIgnoreCase("Local Mutual Fund")) {
                                analytics.trackStateWithData("Local Mutual Fund", QuaviTroHelper.getInstance().getLocalMutualFundClickActionMap());
                            }
                        }
                        getViewPager(LoginFragment.this).updateHeightForPage(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {}

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {}
                });
            }

        } else {
            final ProductFocus productFocus = preLoginOffer.getProductFocus();

            if (productFocus != null) {
                infoTextView.setText(productFocus.getLblPFDisplayName());
                alertTextView.setText(productFocus.getLblPFSubDisplayName());

                // adapter set up
                if(linearLayoutManager == null) {
                    linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    cardRecycler.setLayoutManager(linearLayoutManager);
                    cardRecycler.setNestedScrollingEnabled(false);
                }

                if (focusAdapter == null) {
                    focusAdapter = new ProductCarouselAdapter(getActivity(), productFocus.getProducts(),0);
                    cardRecycler.setAdapter(focusAdapter);

                    focusAdapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, int clickedPosition) {

                        String headerTitle = productFocus.getLblPFDisplayName();
                        // productFocus is the one captured when the adapter was first built. Later
                        // calls only replace the adapter's data, so a click indexes into the first
                        // call's product list.
                        String moreLinkUrl = ((Product) productFocus.getProducts().get(clickedPosition)).getLinkPFProduct();

                        applyErrorMessage(LoginFragment.this, headerTitle, moreLinkUrl);
                            }
                    });
                } else {
                    linearLayoutManager.scrollToPosition(0);
                    focusAdapter.notifyDataSetChanged(productFocus.getProducts());
                }
                // Attached once, because addItemDecoration stacks decorations, so a second call
                // would add the 7 dp spacing again.
                if (offersSnapHelper == null) {
                    offersSnapHelper = new OffersSnapHelper();
                    offersSnapHelper.attachToRecyclerView(cardRecycler);
                    cardRecycler.addItemDecoration(new SpaceItemDecoration(focusAdapter.dip2px(getActivity(), 7), 0));
                }

            } 
        }
    }

    static TextView getDescriptionTextView(LoginFragment fragment) {
        return fragment.descriptionTextView;
    }

    static void requestNotifyLoginActivity(LoginFragment fragment) {
        fragment.notifyLoginActivity();
    }

    /**
     * Only resets the activation prompt flag; the view model's pending state is cleared
     * separately.
     */
    private void clearLoginPending() {
        cardActivationPrompted = false;

    }


    /**
     * The force-login flag and flowId are stored before the concurrent-login error is shown, so
     * they are already set when it appears.
     */
    private void onPairingCompleted(String flowId) {
        isForceLogin=true;
        cachedPrompt =flowId;
        showConcurrentLoginError(false);
        if (odysseyLoginSheet != null)
            odysseyLoginSheet.dismiss();
    }

    private void onResetCompleted(BusEvent busEvent) throws Throwable {
        viewModel.clearLoginState();
    }
    private void onOfferDetailsClicked(String headerTitle, String moreLinkUrl, View view) {
        handleDeepLink(headerTitle, moreLinkUrl);
    }

    /**
     * prepareView runs before the flag is set and the view becomes visible.
     */
    private void revealView(View view) {
        prepareView(view);
        isViewRevealed = true;
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Page 0 takes the Buy title but is filled from getFxRateSells(), and page 1 takes the Sell
     * title but is filled from getFxRateBuy(). An empty list drops its page, so later pages shift
     * down. For example, with no sell rates the only page is the buy-rate page, at position 0, yet
     * it still gets index 1 from newInstance. Requires preLoginOffer and its
     * getmESafeEnhancement100() to be non-null.
     */
    private void bindFxRates(FxRateFavoritesDataModel fxRateModel) {
        fxRateTitle.setText(preLoginOffer.getmESafeEnhancement100().getTxtEsafeFxrate());
        sellButton.setButtonText(preLoginOffer.getmESafeEnhancement100().getTxtEsafeSellbutton());
        buyButton.setButtonText(preLoginOffer.getmESafeEnhancement100().getTxtEsafeBuybutton());
        sellButton.setVisibility(View.GONE);
        buyButton.setVisibility(View.VISIBLE);
        List tabTitles = new ArrayList<>();
        tabTitles.add(preLoginOffer.getmESafeEnhancement100().getTxtEsafeBuy());
        tabTitles.add(preLoginOffer.getmESafeEnhancement100().getTxtEsafeSell());
        List<ViewPagerFragmentList> pages = new ArrayList<>();
        for (int i = 0; i < tabTitles.size(); i++) {
            if (i == 0) {
                List<FxRateFavoritesDataModel.FxRateSells> sellRates = new ArrayList<>();
                for (int j = 0; j < fxRateModel.getFxRateSells().size(); j++) {
                    sellRates.add((FxRateFavoritesDataModel.FxRateSells) fxRateModel.getFxRateSells().get(j));
                }
                if (sellRates.size() > 0) {
                    sellRateTitle = preLoginOffer.getmESafeEnhancement100().getTxtEsafeFxrate();
                    pages.add(new ViewPagerFragmentList((String) tabTitles.get(i),
                            ForeignExchangeFocusFragment.newInstance(fxRateViewPager, i, null, sellRates)));
                }
            } else {
                List<FxRateFavoritesDataModel.FxRateBuy> buyRates = new ArrayList<>();
                for (int j = 0; j < fxRateModel.getFxRateBuy().size(); j++) {
                    buyRates.add((FxRateFavoritesDataModel.FxRateBuy) fxRateModel.getFxRateBuy().get(j));
                }
                if (buyRates.size() > 0) {
                    buyRateTitle = preLoginOffer.getmESafeEnhancement100().getTxtEsafeFxrate();
                    pages.add(new ViewPagerFragmentList((String) tabTitles.get(i),
                            ForeignExchangeFocusFragment.newInstance(fxRateViewPager, i, buyRates, null)));
                }
            }
        }
        final FxRatePagerAdapter fxRateAdapter = new FxRatePagerAdapter(getFragmentManager(), pages);
        fxRateViewPager.setAdapter(fxRateAdapter);
        fxRateTabs.setupWithViewPager(fxRateViewPager, true);
        // Each call adds another listener, and the listeners from earlier calls stay attached to
        // fxRateTabs.
        fxRateTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (fxRateAdapter != null && fxRateAdapter.getCount() > 0) {
                    fxRateAdapter.getPageTitle(tab.getPosition()).toString();
                    // The first tab shows the buy button, the other one the sell button.
                    if (tab.getPosition() == 0) {
                        getSellButton(LoginFragment.this).setVisibility(View.GONE);
                        getBuyButton(LoginFragment.this).setVisibility(View.VISIBLE);
                    } else {
                        getSellButton(LoginFragment.this).setVisibility(View.VISIBLE);
                        getBuyButton(LoginFragment.this).setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}
        });
    }
}
