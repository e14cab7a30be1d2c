/*
 * Shows a second-level settings menu and routes each tapped row to the matching screen, dialog,
 * download or analytics event. newInstance packs the menu and section keys into the fragment
 * arguments. initSession reads them back, builds a SessionState and registers view-model
 * observers, and those observers load the rows into the RecyclerView. A tapped row is switched on
 * its image-url key. Many targets first pass through runWithMfa, payment targets can pass through
 * an availability check on paymentModeViewModel, and others go to dashboardNavigator. viewModel,
 * binding and the argument fields are shared by all handlers, so getViewModel, onCreateView and
 * initSession must have run before any callback fires.
 */
package com.renvetro.mobile.pt3.starter.settings.view.fragment;

import navigation.DashboardNavigator;

import profilesettings.ProfileSettingsViewModel;

import features.FeatureFlags;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableMap;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.PDFViewActivity;
import com.renvetro.mobile.pt3.R;
import com.renvetro.mobile.pt3.databinding.FragmentSettingsSubMenuBinding;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.OtpGeneratorAlertDialog;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.renvetro.mobile.pt3.starter.pushnotification.model.AutoAuthStatusResponse;
import com.ralvirio.mobile.domain_common.common.utils.AutoAuthDBHelper;
import com.ralvirio.mobile.domain_common.common.utils.SettingsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.events.EventParamFactory;
import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.mfa.MfaPresenter;
import app.servicing.PushNotificationRepository;
import app.logging2.Logger2;
import events.EventBus;
import events.BusEvent;
import app.catalog.model.MenuAction;
import app.catalog.model.MenuRow;
import app.catalog.model.MenuItem2;
import app.session5.SessionState;
import login.service.LoginService;
import paynow.viewmodel.PaymentModeViewModel;

/**
 * Fragment for the second menu level of profile settings, bound to FragmentSettingsSubMenuBinding
 * and backed by ProfileSettingsViewModel.
 */
public class CMSettingsL2MenuFragment
        extends BaseBindingFragment<ProfileSettingsViewModel, FragmentSettingsSubMenuBinding> {
    @Inject
    FingerprintDBHelper fingerprintDbHelper;


    @Inject
    PushNotificationRepository pushNotificationRepository;

    /**
     * Factory bound under the name "FRAGMENT"; getViewModel uses it to build the
     * ProfileSettingsViewModel this screen works with.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardNavigator dashboardNavigator;
    @Inject
    ErrorHandler errorHandler;
    /**
     * Read only by openAppDiagnostics, which does nothing when this is null.
     */
    @Inject
    IKeyValueStore keyValueStore;
    /**
     * Gates sensitive rows through runWithMfa; when it is null, those rows do nothing on tap.
     */
    @Inject
    MfaPresenter mfaPresenter;
    @Inject
    LoginService loginService;
    @Inject
    FeatureFlags featureFlags;

    @Inject
    AnalyticsTracker analyticsTracker;

    /**
     * Holds the mobile-token refresh flag: openMobileToken writes "true" and onTokenRefreshed
     * writes "false".
     */
    @Inject
    StorageSession storageSession;

    @Inject
    FingerprintDBHelper fingerprintDBHelper;

    // Shared with the static factory method, read by analytics and L3 navigation
    private static String pageName;
    /**
     * Content key of the tapped parent section, used to look up subheader text, link urls and
     * titles; null until initSession copies it from the arguments.
     */
    private String sectionContentKey;
    private String titleContentKey;
    /**
     * sectionId and menuId are set in initSession and passed on to loadMenuSectionThree and the L3
     * navigation; menuId equal to "payments_transfers" also sends rows down the payment path.
     */
    private String sectionId;
    private String menuId;
    /**
     * Assigned in getViewModel and read by almost every handler.
     */
    private ProfileSettingsViewModel viewModel;
    private FragmentSettingsSubMenuBinding binding;
    /**
     * The activity's support fragment manager, set in onCreateView and popped by the back button.
     */
    private FragmentManager fragmentManager;
    /**
     * Replaced with a new adaptor each time the menu list is loaded.
     */
    private CitiRecyclerAdaptor adaptor;

    /**
     * Taken from viewModel.getNavigator() in getViewModel; used for payment-mode availability
     * checks.
     */
    private PaymentModeViewModel paymentModeViewModel;

    /**
     * Strings and the card flag travel in the arguments bundle, but pageName goes into the static
     * field. Because that field is static, each call replaces the value that every existing
     * instance reads.
     */
    public static CMSettingsL2MenuFragment newInstance(boolean userNavigatingThroughCards,
                                                       String sectionContentKey,
                                                       String titleContentKey,
                                                       String sectionId,
                                                       String menuId,
                                                       String pageName) {

        Bundle args = new Bundle();
        args.putString("sectionContentKey", sectionContentKey);
        args.putString("titleContentKey", titleContentKey);
        args.putString("sectionId", sectionId);
        args.putString("menuId", menuId);
        args.putBoolean("userNavigatingThroughCards", userNavigatingThroughCards);
        CMSettingsL2MenuFragment.pageName = pageName;
        CMSettingsL2MenuFragment fragment = new CMSettingsL2MenuFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A new view model comes from the factory on each call, and both viewModel and
     * paymentModeViewModel are overwritten with it and its navigator.
     */
    @Override
    protected ProfileSettingsViewModel getViewModel() {
        viewModel = viewModelFactory.create(ProfileSettingsViewModel.class);
        paymentModeViewModel = viewModel.getNavigator();
        return viewModel;
    }

    /**
     * Runs after onCreateView, so binding is set. It styles the header and list before initSession
     * attaches observers that fill them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel.loadHelpContent();
        // The back icon's height is forced to WRAP_CONTENT, keeping its existing layout params for
        // everything else.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.headerViewBackbtn.getHeaderLeftActionIcon().getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.headerViewBackbtn.getHeaderLeftActionIcon().setLayoutParams(layoutParams);
        SettingsUtil.applyBGColor(binding.profilesettingsSubmenuRoot, getActivity());
        SettingsUtil.applyBGDrawable(binding.headerViewBackbtn, getActivity());
        setupHeader();
        setupRecyclerView();

        // One SessionState is captured by every observer lambda in initSession, so all menu
        // reloads share the same flags.
        SessionState sessionState = new SessionState();
        // The arguments bundle reaches initSession only through SettingsUtil.doIfNotNull;
        // observers are registered and content is fetched only from initSession.
        SettingsUtil.doIfNotNull(getArguments(), args -> initSession(sessionState, args));

    }

    /**
     * Fills the session flags, copies the arguments into fields, then subscribes to the view
     * model's LiveData with the view lifecycle as owner, so the subscriptions end when the view is
     * destroyed.
     */
    private void initSession(SessionState sessionState, @NonNull Bundle args) {

        // Verified only when the dashboard is visible and the caller passed
        // userNavigatingThroughCards as true; either being false gives false.
        sessionState.setVerified(dashboardNavigator.isDashboardVisible() && args.getBoolean("userNavigatingThroughCards"));
        sessionState.setLocked(viewModel.isBiometricEnrolled(getContext()));

        sessionState.setActive(SettingsUtil.isObneZaNotEnrolled(getActivity()));
        sessionState.setRegistered(SettingsUtil.isRegisteredForCFCA(getActivity()));
        sessionState.setToken(SettingsUtil.getCFCASerial(getActivity()));
        sessionState.setRemembered(SettingsUtil.isCPCTheme(getActivity()));

        // These fields must be set before the observers below fire, because onSettingsRefreshed
        // and onTokenRefreshed pass them to loadMenuSectionThree.
        menuId = args.getString("menuId");
        sectionId = args.getString("sectionId");
        sectionContentKey = args.getString("sectionContentKey");
        titleContentKey = args.getString("titleContentKey");

        // Menu section two feeds the RecyclerView through onMenuItemsLoaded.
        viewModel.getMenuSectionTwo().observe(getViewLifecycleOwner(), this::onMenuItemsLoaded);

        // Each content-loaded emission sets the subheader, reloads section three and updates
        // back-button accessibility; the emitted value itself is not inspected.
        viewModel.getContentLoaded().observe(getViewLifecycleOwner(), refreshed -> {

            onSettingsRefreshed(sessionState, refreshed);
        });

        // Fetching starts after the content observer is attached, so its result reaches
        // onSettingsRefreshed.
        viewModel.fetchSettingsContent();
        // A second trigger for reloading section three, with the token flag reset first when
        // needed.
        viewModel.getBooleanFlagLive().observe(getViewLifecycleOwner(), refreshed -> {
            onTokenRefreshed(sessionState, refreshed);
        });
        // Status and error emissions both end the loading state that the mobile_authorization tap
        // turns on.
        viewModel.getPushNotificationSubject().observe(this.getViewLifecycleOwner(), status -> onAutoAuthStatus(status));
        viewModel.getErrorSubject().observe(this.getViewLifecycleOwner(), error -> onAutoAuthError(error));

    }

    /**
     * Each flag counts only when it equals "Y"; a null field compares as false. A matched
     * enrollment opens token management and skips everything else. Otherwise a removed token is
     * first deleted locally, then at most one of reminder dialog, duplication error or generic
     * error is shown, checked in that order. For example, removed "Y" with reminder "N" and
     * duplication "Y" deletes the token and shows the duplication error.
     */
    private void onAutoAuthStatus(AutoAuthStatusResponse status) {
        setLoading(false);
        if ("Y".equals(status.getIsAAEnrollmentMatched())) {
            dashboardNavigator.openPushOtpManage();
        } else {
            if ("Y".equals(status.getIsAutoAuthTokenRemoved())) {
                // The helper is created here only if no mobile_authorization tap has already
                // created one.
                if (autoAuthDbHelper == null) {
                    autoAuthDbHelper = new AutoAuthDBHelper(requireContext());
                }
                autoAuthDbHelper.deleteAutoAuthToken();
            }
            if ("Y".equals(status.getIsAAReminder())) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("IsCardHolder", false);
                dashboardNavigator.showPushNotificationDialog(bundle);
            } else if ("Y".equals(status.getIsPNDuplicationError())) {
                showError("Error_AAENROLL_PNDuplication", false);
            } else {
                showError("Error_AAENROLL_Generic", false);
            }
        }
    }

    /**
     * The Boolean payload is ignored; every error emission shows the generic enrollment error.
     */
    private void onAutoAuthError(Boolean error) {
        setLoading(false);
        showError("Error_AAENROLL_Generic", false);

    }

    /**
     * The flag is cleared only when the view model reports a refreshed token, but section three is
     * reloaded on every emission.
     */
    private void onTokenRefreshed(SessionState sessionState, Boolean refreshed) {
        if (viewModel.isTokenRefreshed()) {
            storageSession.getStore().put("CitiMobileTokenRefresh", "false");
        }
        viewModel.loadMenuSectionThree(sectionContentKey, sessionState, sectionId, menuId);
    }

    private void onSettingsRefreshed(SessionState sessionState,
                                     Boolean refreshed) {
        // The subheader must be set before the analytics call below reads it.
        viewModel.setSubheaderText(sectionContentKey, titleContentKey);
        viewModel.loadMenuSectionThree(sectionContentKey, sessionState, sectionId, menuId);
        updateBackButtonAccessibility();

        // Analytics are sent only when the subheader LiveData exists and holds a value.
        if (viewModel.getSubheaderText() != null && viewModel.getSubheaderText().getValue() != null) {

            // buildFlowStepParams is passed on as is when it already returns a HashMap; otherwise
            // its result is copied into a new HashMap.
            analyticsTracker.trackLinkWithData("profile_and_settings_refresh",
                    EventParamFactory.buildFlowStepParams(pageName, (String) viewModel.getSubheaderText().getValue()) instanceof HashMap
                            ? (HashMap) EventParamFactory.buildFlowStepParams(pageName, (String) viewModel.getSubheaderText().getValue())
                            : new HashMap<>(EventParamFactory.buildFlowStepParams(pageName, (String) viewModel.getSubheaderText().getValue())));

        }
    }



    private void setupHeader() {
        binding.headerViewBackbtn.setVisibility(View.VISIBLE);
        // The back icon pops the fragment back stack through onBackClicked.
        binding.headerViewBackbtn.setLeftIconOnClickListener(this::onBackClicked);
    }

    /**
     * Change animations are turned off when the animator is a SimpleItemAnimator, so rows redrawn
     * after a data change do not cross-fade.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        binding.recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Row taps go to onItemClicked and secondary actions to the static onItemAction.
     */
    private void setMenuList(List<CitiRecyclerItem> items) {
        adaptor = new CitiRecyclerAdaptor(getActivity(), items, this::onItemClicked, CMSettingsL2MenuFragment::onItemAction);
        binding.recyclerView.setAdapter(adaptor);
    }

    /**
     * The list is copied into an ArrayList, and then each MenuItem2 becomes a recycler item
     * through toRecyclerItem.
     */
    private void onMenuItemsLoaded(List<MenuItem2> menuItems) {

        setMenuList(SettingsUtil.convertList(new ArrayList<>(menuItems), this::toRecyclerItem));

    }

    private static void onItemAction(View view, int i, CitiRecyclerItem action) {

    }

    /**
     * Only MenuRow items are routed; any other data item type is ignored.
     */
    private void onItemClicked(CitiViewHolder viewHolder, View view, int i, CitiRecyclerDataItem citiRecyclerDataItem) {
        if (citiRecyclerDataItem instanceof MenuRow) {
            onMenuItemClicked((MenuRow) citiRecyclerDataItem);
        }
    }

    /**
     * Analytics are sent first and then the row is routed. A null getImageUrl is switched as "",
     * so it takes the default branch.
     */
    private void onMenuItemClicked(final MenuRow menuRow) {
        // This match ignores case while the switch below does not, so a differently cased key
        // tracks the withdrawal screen here but reaches the default case below.
        if ("brokerage_cash_withdrawal".equalsIgnoreCase(menuRow.getImageUrl())) {
            analyticsTracker.trackScreen("brokerage_cash_withdrawal_action");

        } else if (TextUtils.equals("HK", "RU")
                && "payments_transfers".equalsIgnoreCase(menuId)
                && menuRow.getAction() != null
                && "angular:INSTANTMANAGE".equalsIgnoreCase(menuRow.getAction().getTarget())) {
            analyticsTracker.trackScreen("instant_payment_manager");
        } else {

            // General rows send section CTA params built from the static pageName, the subheader
            // value, and the row's section name and headline, using the same HashMap copy rule as
            // onSettingsRefreshed.
            analyticsTracker.trackStateWithData(null,
                    EventParamFactory.buildSectionCtaParams(pageName, (String) viewModel.getSubheaderText().getValue(), menuRow.getSectionName(), menuRow.getHeadline()) instanceof HashMap
                            ? (HashMap) EventParamFactory.buildSectionCtaParams(pageName, (String) viewModel.getSubheaderText().getValue(), menuRow.getSectionName(), menuRow.getHeadline())
                            : new HashMap<>(EventParamFactory.buildSectionCtaParams(pageName, (String) viewModel.getSubheaderText().getValue(), menuRow.getSectionName(), menuRow.getHeadline())));

        }
        // A String switch compares with equals, so keys must match exactly, including case.
        switch (menuRow.getImageUrl() == null ? "" : menuRow.getImageUrl()) {
            case "brokerage_cash_withdrawal":
                openBrokeragePage("BCW");
                break;
            case "us_tax_reporting_w8ben":
                openBrokeragePage("W8BEN");
                break;
            case "generate_otp":
                showOtpGenerator();
                break;
            case "investment_and_insurance_profile":
                openInvestmentInsuranceProfile();
                break;
            case "investment_dvp_risk_profile":
                openDvpRiskProfile();
                break;
            case "knowledge_experience":
                openKnowledgeExperience();
                break;
            case "investment_risk_profile":
                openInvestmentRiskProfile();
                break;
            case "customer_knowledge_assessment":
                openCustomerKnowledgeAssessment();
                break;
            case "professional_investor_ody":
                // The three keys ending in _ody share the MFA label "IrpKne" and open different
                // deep-link pages once the code succeeds.
                runWithMfa("IrpKne", this::openProfessionalInvestor);
                break;
            case "knowledge_experience_ody":
                runWithMfa("IrpKne", this::openKnowledgeAssessment);
                break;
            case "investment_risk_profile_ody":
                runWithMfa("IrpKne", this::openInvestmentRiskProfileOdy);
                break;
            case "e_commerce_pin":
                runWithMfa("threeDSPinReset", this::openEcommercePin);
                break;
            // openMobileToken sets the refresh flag that onTokenRefreshed clears later.
            case "mobile_token":
                openMobileToken();
                break;
            case "mobile_authorization":
                // An enrolled user gets a fresh AutoAuthDBHelper, which replaces any older one.
                // isAutoEnroll is true only when a stored token exists and is non-empty. Loading
                // stays on until onAutoAuthStatus or onAutoAuthError turns it off.
                if(viewModel.isObnezaEnrolled()) {
                    setLoading(true);
                    autoAuthDbHelper= new AutoAuthDBHelper(requireContext());
                    String autoAuthToken = autoAuthDbHelper.getAutoAuthToken();
                    boolean isAutoEnroll=false;
                    if(autoAuthToken!=null && !TextUtils.isEmpty(autoAuthToken)) {
                        isAutoEnroll=true;
                    }
                    viewModel.loadFeatureFlags(isAutoEnroll);
                } else {
                    showError("ObneZaNotEnrolled", false);
                }
                break;
            case "alerts_notification":
                openAlertsNotification();
                break;
            case "touch_id":
                openTouchId();
                break;
            case "promotion_offers":
                openOdysseyPage("ODYSSEY_SNEOPTIN");
                break;
            case "app_diagnostics":
                openAppDiagnostics();
                break;
            // All seven keys open an info link whose url and title come from content under
            // sectionContentKey.
            case "disclaimer":
            case "read_more_get_member":
            case "read_more_taxi":
            case "read_more_airport_lounges":
            case "mobile_security_notice":
            case "invite_your_friends":
            case "airport_lounges":
                openInfoLink(menuRow);
                break;
            case "personal_info_protect":
                openPersonalInfoPdf(menuRow);
                break;
            case "ewallet":
                dashboardNavigator.openEWalletLinkup();
                break;
            case "link_view_otherbank":
                dashboardNavigator.openLinkOtherBank();
                break;
            case "auto_update":
                openOdysseyPage("ODYSSEY_OTA_SETTING");
                break;
            case "privacy_policy":
                // Three outcomes: PDF allowed with download goes to the permission-checked
                // download, PDF allowed without download opens the PDF viewer, and PDF not allowed
                // shows the privacy policy through the navigator with true.
                if (viewModel.canShowPrivacyPolicyPdf()) {
                    if (viewModel.canShowPrivacyPolicyDownload()){
                        openPrivacyDirectDownload();
                    }else {
                        openPrivacyPdf();
                    }
                } else {
                    dashboardNavigator.showPrivacyPolicy(true);
                }

                break;
            case "activity_log":
                // Sends a labeled click event in addition to the section CTA event already sent
                // before the switch.
                analyticsTracker.trackStateWithData(null, EventParamFactory.buildLabeledClickEvent(pageName, (String) viewModel.getSubheaderText().getValue(), menuRow.getSectionName(), menuRow.getHeadline()));
                dashboardNavigator.openOdysseyWithFlag("ODYSSEY_ACTIVITYLOG_LIST", "fromNative", true);
                break;
            case "manage_npss_PNT":
                openOdysseyPage("ODYSSEY_MANAGE_NPSS_PROXY");
                break;
            case "parental_controls":
                openOdysseyPage("ODYSSEY_PARENTAL_CONSENT");
                break;
            case "view_egiro":
                runWithMfa("odysseyPaymentsEDDA", this::resetNavigation);
                break;
            case "user_agreement":
                dashboardNavigator.showPrivacyPolicy(false);
                break;
            case "emergency_center":
                dashboardNavigator.refreshTabbar();
                break;
            case "security_switch_id":
                dashboardNavigator.showEvnoRen();
                break;
            case "third_party_access":
                dashboardNavigator.openThirdPartyAccess();
                break;
            case "manage_transfer_limits":
                dashboardNavigator.trackScreen("1");
                break;
            case "digital_signature":
                dashboardNavigator.openOverviewWithoutData();
                break;
            case "update_risk_profile":
                // With a primary account this takes the same MFA-gated path as
                // investment_risk_profile; without one it opens the risk update widget.
                if(viewModel.hasPrimaryAccount()) {
                    openInvestmentRiskProfile();
                }else {
                    dashboardNavigator.openRiskUpdateWidget();
                }
                break;
            case "cn_connect_trading_services_consent":
                dashboardNavigator.openEbrkCnbcan();
                break;
            case "hk_investor_identification_regime_client_consent":
                dashboardNavigator.openEbrkHkbcan();
                break;
            case "special_customer_assessment":
                dashboardNavigator.openSpecialCustomerAssessment(dashboardNavigator.getCustomerAssessmentData());
                break;
            case "move_money_to_citi":
                // Without a weak profile flag the row is handled like any unlisted key.
                if (dashboardNavigator.getFlashWeakProfileIndicator()) {
                    // Weak profiles are routed through the app event bus instead of the target page
                    BusEvent event = new BusEvent("weak_profile_event", 1456);
                    EventBus.getInstance().post(event);
                } else {
                    handleDefaultAction(menuRow);
                }
                break;

            // Unlisted keys fall back to payment, link or L3 handling.
            default:
                handleDefaultAction(menuRow);
                break;
        }
    }

    /**
     * When notifications are on, manage alerts opens only if push is also enabled, and nothing
     * happens otherwise. When notifications are off, the drawer rule opens manage alerts directly.
     * Without the rule, API 33 and later show a permission alert whose action opens system
     * notification settings, and older versions show the alert without that action.
     */
    private void openAlertsNotification() {

        if (NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            if (viewModel.isPushNotificationEnabled(getContext())) {
                dashboardNavigator.openManageAlerts(null,false);
            }
        } else {
            if (mRulesManager.isRuleEnabled("isEnablePNEnrollmentDrawer")) {
                dashboardNavigator.openManageAlerts(null,false);
            } else {
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    ((BaseActivity) getActivity()).showAlert("", "APP_PERMISSION", "", this::openAppNotificationSettings);
                } else {
                    ((BaseActivity) getActivity()).onAlertShown("", "APP_PERMISSION", "");
                }
            }
        }
    }

    /**
     * Each of these wrappers pairs an MFA label with the screen opened after the code succeeds.
     */
    private void openDvpRiskProfile() {
        runWithMfa("riskProfileDVP", this::openDvRiskProfile);
    }

    private void openInvestmentInsuranceProfile() {
        runWithMfa("irpfna", this::openM63Dashboard);
    }
    private void openKnowledgeExperience() {
        runWithMfa("ke", this::openKeScreen);
    }
    private void openInvestmentRiskProfile() {
        runWithMfa("riskProfile", this::openRiskProfile);
    }

    private void openCustomerKnowledgeAssessment() {
        runWithMfa("cka", this::openCka);
    }


    /**
     * The fingerprint status JSON comes from the view model and is read at tap time.
     */
    private void openTouchId(){
        dashboardNavigator.openTouchIdSetup(viewModel.getFingerprintStatusJson(getContext()));
    }
    /**
     * Handles rows without a dedicated case: payments and transfers targets, link targets,
     * or the next settings menu level.
     *
     * @param menuRow the clicked row
     */
    private void handleDefaultAction(MenuRow menuRow) {
        // The payment menu is checked first, so its rows never reach the link or L3 branches, even
        // when they have no action.
        if ("payments_transfers".equalsIgnoreCase(menuId)) {
            handlePaymentsTransfers(menuRow);
        } else if (hasLinkAction(menuRow)) {
            handleLinkAction(menuRow);
        } else if(menuRow.isHidden()) {
            dashboardNavigator.openSettingsL3Menu(pageName, (String) viewModel.getSubheaderText().getValue(), menuRow, sectionId, menuId);
        }
    }

    /**
     * Rows with no action or an empty target do nothing.
     */
    private void handlePaymentsTransfers(MenuRow menuRow) {
        MenuAction action = menuRow.getAction();
        if (action != null) {
            String targetLink = menuRow.getAction().getTarget();
            if (!StringUtils.isNullOrEmpty(targetLink)) {
                switch (targetLink) {
                    // Registration is redirected to a different target than the one in the row.
                    case "gm:nadReg":
                        navigateOrCheckAvailability("angular:NAD", true);
                        break;
                    case "gm:PNT_Payee":
                        // Each lambda captures targetLink, so the target is used only after the
                        // MFA code succeeds.
                        runWithMfa("AddPayee", () -> openAddPayee(targetLink));
                        break;
                    case "gm:cnTransLimit":
                        runWithMfa("ManageTransLimit", () -> openManageTransLimit(targetLink));
                        break;

                    case "angular:payIdRegister":
                        runWithMfa("payID", () -> openPayId(targetLink));
                        break;
                    case "angular:rejectedPayment":
                        runWithMfa("rejectedPayments", () -> openRejectedPayments(targetLink));
                        break;
                    case "angular:snpmanageqr":
                        // This target is stored as a preference instead of being navigated to.
                        runWithMfa("duitNowQR", () -> savePreference(targetLink));
                        break;
                    default:
                        // Navigation happens in every case except one: flag active, action
                        // available and user not enrolled, which shows the enrollment error. For
                        // example, with the flag inactive, "gm:addRWDpayee" is redirected to the
                        // transmit payee target and any other target is used as it is.
                        if (viewModel.isFeatureFlagActive() && action.isAvailable()) {
                            if(viewModel.isObnezaEnrolled()) {
                                navigateOrCheckAvailability(targetLink, true);
                            }else {
                                showError("ObneZaNotEnrolled", false);
                            }
                        } else if (!viewModel.isFeatureFlagActive()){
                            if (TextUtils.equals("gm:addRWDpayee",targetLink)) {
                                navigateOrCheckAvailability("gm:addTransmitRWDpayee", true);
                            } else {
                                navigateOrCheckAvailability(targetLink, true);
                            }
                        }else {
                            navigateOrCheckAvailability(targetLink, true);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Opens the system notification settings page for this app's package; FLAG_ACTIVITY_NEW_TASK
     * is added to the intent.
     */
    private void openAppNotificationSettings(View view) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
        getActivity().startActivity(intent);
    }

    /**
     * The page code picks the brokerage page, and flowPage marks settings as the entry point.
     */
    private void openBrokeragePage(String page) {
        Bundle args = new Bundle();
        args.putString("page", page);
        args.putString("flowPage", "settings");
        dashboardNavigator.openBrokerageWebView(args);
    }

    /**
     * The dialog is given its content, animation, white background and cancelable setting before
     * show is called with an empty tag.
     */
    private void showOtpGenerator() {
        OtpGeneratorAlertDialog otpGeneratorDialogFragment = OtpGeneratorAlertDialog.newInstance();
        otpGeneratorDialogFragment.setContentView(getFragmentManager(), getContext());
        otpGeneratorDialogFragment.setWindowStyleAnimation(R.style.popup_windowStyleAnimation);
        otpGeneratorDialogFragment.setBackgroudColor(new ColorDrawable(Color.WHITE));
        otpGeneratorDialogFragment.setCancelable(true);
        otpGeneratorDialogFragment.show(getFragmentManager(), "");

    }

    /**
     * Loading is turned on before the code is sent. The error and cancel callbacks turn it off,
     * while the success callback only runs the task. A null presenter returns at once without
     * showing loading.
     */
    private void runWithMfa(@NonNull String mfaLabel,
                            @NonNull Runnable task) {
        if (mfaPresenter == null) {
            return;
        }
        setLoading(true);
        mfaPresenter.sendCode(mfaLabel,
                // SUCCESS CALLBACK
                () -> {
                    task.run();
                },
                // ERROR CALLBACK
                (e) -> {
                    setLoading(false);
                },
                // CANCEL callback
                () -> {
                    setLoading(false);
                });
    }

    private void resetNavigation() {
        dashboardNavigator.resetNavigation();
    }

    private void openEcommercePin() {
        dashboardNavigator.openEcommercePinReset();
    }

    private void openInvestmentRiskProfileOdy() {
        openOdysseyPage("ODYSSEY_INVESTMENTRISKPROFILING");
    }

    private void openKnowledgeAssessment() {
        openOdysseyPage("ODYSSEY_KNOWLEDGEASSESSMENT");
    }

    private void openProfessionalInvestor() {
        openOdysseyPage("ODYSSEY_PROFESSIONALINVESTOR");
    }

    /**
     * view_egiro-style targets here save a preference with false rather than navigating.
     */
    private void savePreference(String navigationTarget) {
        dashboardNavigator.setPreference(navigationTarget, false);
    }

    private void openPayId(String navigationTarget) {
        navigateOrCheckAvailability(navigationTarget, true);
    }

    private void openRejectedPayments(String navigationTarget) {
        navigateOrCheckAvailability(navigationTarget, true);
    }

    /**
     * When the rule is enabled, payees are managed on the deep-link page instead of the payment
     * target.
     */
    private void openAddPayee(String navigationTarget) {
        if (mRulesManager.isRuleEnabled("isManagePayeeOdyssey")) {
            openOdysseyPage("ODYSSEY_MANAGE_PAYEE");
        } else {
            navigateOrCheckAvailability(navigationTarget, true);
        }
    }

    private void openManageTransLimit(String navigationTarget) {
        navigateOrCheckAvailability(navigationTarget, true);
    }

    /**
     * The availability check applies only when the rule is enabled and the target is a supported
     * payment mode. A non-empty mode then waits for the LiveData result, while an empty mode does
     * nothing at all. Otherwise the navigator is updated at once. Every caller in this class
     * passes true for userNavigatingThroughCards.
     */
    private void navigateOrCheckAvailability(String navigationTarget, boolean userNavigatingThroughCards) {
        if (paymentModeViewModel.isAvailabilityRuleEnabled() && paymentModeViewModel.isSupportedPaymentMode(navigationTarget)) {
            String mode = paymentModeViewModel.getPaymentModeCode(navigationTarget);
            if (!StringUtils.isNullOrEmpty(mode)) {
                // Earlier observers are removed first, so the result goes to this target only.
                paymentModeViewModel.getAvailable().removeObservers(this);
                // The fragment itself, not its view lifecycle, is the owner here, so the observer
                // lives as long as the fragment.
                paymentModeViewModel.getAvailable().observe(this, isAvailable -> handleAvailabilityResult(navigationTarget, userNavigatingThroughCards, mode, isAvailable));
                // The check is started only after the observer is attached.
                paymentModeViewModel.checkAvailability(mode);
            }
        } else {
            dashboardNavigator.updateStatus(navigationTarget, userNavigatingThroughCards);

        }
    }

    /**
     * A null or false result shows an error whose key is built from the mode and is sent to the
     * foreground activity.
     */
    private void handleAvailabilityResult(String nativeNavigationTarget, boolean userNavigatingThroughCards, String mode, Boolean isAvailable) {
        if (isAvailable != null && isAvailable) {
            dashboardNavigator.updateStatus(nativeNavigationTarget, userNavigatingThroughCards);
        } else {
            showError(paymentModeViewModel.buildPaymentModeKey(mode), true);
        }
    }

    /**
     * Wraps the content key in a ModuleException so the shared error handler can resolve and show
     * it.
     */
    private void showError(String errorCode, boolean toForegroundActivity) {
        errorHandler.handleError(getContext(), new ModuleException(errorCode), toForegroundActivity);
    }

    /**
     * True only for a non-null action with a non-empty target.
     */
    private boolean hasLinkAction(MenuRow item) {
        MenuAction action = item.getAction();
        return action != null && !StringUtils.isNullOrEmpty(item.getAction().getTarget());
    }

    private void handleLinkAction(MenuRow item) {
        MenuAction action = item.getAction();
        if (action != null) {
            String targetLink = item.getAction().getTarget();
            if (!StringUtils.isNullOrEmpty(targetLink)) {
                // Link rows pass false as the card flag, unlike the payment path, which passes
                // true.
                dashboardNavigator.updateStatus(targetLink, false);

            }
        }
    }

    private void openM63Dashboard() {
        dashboardNavigator.openM63Dashboard();
    }

    private void openCka() {
        dashboardNavigator.openCka();
    }

    private void openKeScreen() {
        dashboardNavigator.openKeScreen();
    }

    /**
     * If the JSON put fails, the error is logged and the screen still opens with the params built
     * so far.
     */
    private void openRiskProfile() {
        JSONObject params = new JSONObject();
        try {
            params.put("isFromProfileSettings", true);
        } catch (JSONException e) {
            Logger2.error("occur JSONException " + e);

        }
        dashboardNavigator.openRiskProfileWithData(params);
    }

    private void openDvRiskProfile() {
        JSONObject params = new JSONObject();
        try {
            params.put("isFromProfileSettings", true);
        } catch (JSONException e) {
            Logger2.error("occur JSONException " + e);
        }
        dashboardNavigator.openDvRiskProfileWithData(params);
    }

    private void openMobileToken() {
        // The flag is set before navigating so that onTokenRefreshed can reset it later.
        storageSession.getStore().put("CitiMobileTokenRefresh", "true");
        dashboardNavigator.navigateToManageMobileToken(viewModel.getObnezaStatusJson());
    }

    private void openAppDiagnostics() {
            IKeyValueStore keyValueStore = this.keyValueStore;
            if (keyValueStore != null) {
                // 1 is passed as the default for the stored integer, and blockingGet waits on the
                // calling thread for the value; only a value of 1 counts as enabled.
                boolean isAppDiagnosticsLoggingEnabled = keyValueStore.retrieveInteger("isAppDiagnosticLoggingEnabled", 1).blockingGet() == 1;

                Bundle bundle = new Bundle();
                bundle.putBoolean("AppDiagnosticsEnabled", isAppDiagnosticsLoggingEnabled);

                dashboardNavigator.openAppDiagnostics(bundle);
            }
    }

    /**
     * Loading is shown through the hosting base activity's view model, not this fragment's.
     */
    private void setLoading(boolean isLoading) {
        getBaseActivity().getViewModel().setIsLoading(isLoading);
    }

    private void openInfoLink(MenuRow item) {
        String uri = getLinkUrl(sectionContentKey, item);
        String linkTitle = getLinkTitle(sectionContentKey, item);
        // The link opens only when a url was found and is not the missing-content marker; the
        // title may still be null.
        if (uri != null && !Constants.UiStringConstants.missingContent.equalsIgnoreCase(uri)) {
            openGmRefreshWebView(linkTitle, uri, true);
        }

    }

    private void openPersonalInfoPdf(MenuRow item) {
        // The url is looked up under the fixed key "ProfileSettings_500" rather than the current
        // section key.
        String uri = getLinkUrl("ProfileSettings_500", item);
        if (uri != null) {
            // The PDF viewer gets the url as intent data, plus extras for hiding its bottom layout
            // and for its header and progress text.
            Intent browserIntent = new Intent(getContext(), PDFViewActivity.class);
            browserIntent.setData(Uri.parse(uri));
            Bundle extras = new Bundle();
            extras.putBoolean("hideBottomLayout", true);
            extras.putString("header", viewModel.getNestedText("ProfileSettings_500", "Txt_Profile_settings_personal_info_title"));
            extras.putString("progress", viewModel.getNestedText("ProfileSettings_500", "Txt_Profile_settings_personal_info_Loadprogress"));
            browserIntent.putExtras(extras);
            getContext().startActivity(browserIntent);
        }
    }

    /**
     * loadSSO is stored under "closeWebView", and the bundle is passed to saveState rather than
     * opened here.
     */
    private void openGmRefreshWebView(String title, String uri, boolean loadSSO) {

        Bundle args = new Bundle();
        args.putBoolean("isFromGMRefreshFlow", true);
        args.putBoolean("closeWebView", loadSSO);
        args.putString("TITLE", title);
        args.putString("URL", uri);
        dashboardNavigator.saveState(args);
    }


    private CitiRecyclerItem toRecyclerItem(MenuItem2 menuItem) {
        return SettingsUtil.convertBusinessToUiObject(menuItem, getActivity());
    }

    /**
     * The row's action target is a key into the content under sectionContentKey; null is returned
     * when there is no action or the target is empty.
     */
    @Nullable
    private String getLinkUrl(@NonNull String sectionContentKey,
                              @NonNull MenuRow item) {
        String uri = null;
        if (item != null && item.getAction() != null) {
            MenuAction action = item.getAction();
            if (action == null) {
                return uri;
            }
            if (!StringUtils.isNullOrEmpty(action.getTarget())) {
                uri = viewModel.getNestedText(sectionContentKey, action.getTarget());
            }
        }
        return uri;
    }

    /**
     * Same lookup as getLinkUrl, but keyed by the action's fallback target.
     */
    @Nullable
    private String getLinkTitle(@NonNull String sectionContentKey,
                                @NonNull MenuRow item) {
        String title = null;
        if (item != null && item.getAction() != null) {
            MenuAction action = item.getAction();
            if (action == null) {
                return title;
            }
            if (!StringUtils.isNullOrEmpty(action.getFallbackTarget())) {
                title = viewModel.getNestedText(sectionContentKey, action.getFallbackTarget());
            }
        }
        return title;
    }


    private void onBackClicked(View view) {
        fragmentManager.popBackStack();
    }

    /**
     * Runs after content loads, so the labels exist. Each label is applied only when content
     * returns something other than the missing-content marker.
     */
    private void updateBackButtonAccessibility() {
        if (mAccessibilityManager.isAccessibilityEnabled() && binding.headerViewBackbtn != null) {
            String backBtnContentDesc_100 = viewModel.getNestedText("ProfileSettings_100", "Txt_HeaderBackButton");
            if (!TextUtils.equals(backBtnContentDesc_100, Constants.UiStringConstants.missingContent))
                binding.headerViewBackbtn.setHeaderLeftActionIconDesc(backBtnContentDesc_100);

            String backBtnRoleDesc_100 = viewModel.getNestedText("ProfileSettings_100", "Txt_Header_Button_Desc");
            if (!TextUtils.equals(backBtnRoleDesc_100, Constants.UiStringConstants.missingContent))
                AccessibilityManager.addAccessInfoRoleDesc(binding.headerViewBackbtn.getHeaderLeftActionIcon(), backBtnRoleDesc_100);
        }
    }

    /**
     * Every deep-link page goes through one route, with the page key and the feature flag carried
     * in the JSON. If a put fails, the stack trace is printed and the page still opens.
     */
    private void openOdysseyPage(String key) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isOdyssey", featureFlags.isOdyssey());
            jsonObject.put("deepLinkKey", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dashboardNavigator.openCordovaPage("angular:m63MRCDashboard", jsonObject);
    }




    /**
     * The layout is inflated without attaching it to the container. The binding gets whatever
     * viewModel holds at this point, with this fragment as lifecycle owner.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSettingsSubMenuBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        fragmentManager = getActivity().getSupportFragmentManager();

        return binding.getRoot();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // 605 is the code requestStoragePermissionAndSave uses; only a granted first result saves
        // the file, and a denial does nothing.
        if (requestCode == 605) {
            if (grantResults.length > 0 && grantResults[0] ==
                    android.content.pm.PackageManager.PERMISSION_GRANTED) {
                savePDFToLocal();
            }
        }
    }

    private void openPrivacyPdf() {
        if (viewModel!= null && viewModel.getNestedContentMap()!=null ) {
            FileUtils.navigateToPrivacyPdf(viewModel.getNestedContentMap(), dashboardNavigator);
        }
    }

    /**
     * The permission request and save are handed to FileUtils as a callback to run when the
     * download needs them.
     */
    private void openPrivacyDirectDownload(){
        if (viewModel!= null && viewModel.getNestedContentMap()!=null) {
            Runnable permissionCallback = () -> requestStoragePermissionAndSave();
            FileUtils.navigateToPrivacyDirectDownload(viewModel.getNestedContentMap(), getContext(), permissionCallback);
        }
    }

    private void requestStoragePermissionAndSave() {
        boolean hasStoragePermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                android.content.pm.PackageManager.PERMISSION_GRANTED;
        // Only versions below API 33 request the permission; from API 33 on, the file is saved
        // without checking it.
        if (!hasStoragePermission && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Do not have the permission of accessing the device files.
            // Ask the user granting the permission first.
            String permission[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(permission, 605);
        } else {
            savePDFToLocal();
        }
    }

    private void savePDFToLocal() {
        if (viewModel!= null && viewModel.getNestedContentMap()!=null) {
            String baseUrl = "https://mobile.bank.example/m63/assets/pdf/";
            // File name and both status messages come from the "PrivacyPolicy100" content map. The
            // name is appended to a fixed base url, and the two messages are used for success and
            // file-not-found.
            String fileName = (String) ((ObservableMap) viewModel.getNestedContentMap().get("PrivacyPolicy100")).get("Txt_PDF_CitiPrivacyDataFilename_PP");
            String fileNotFoundError = (String) ((ObservableMap) viewModel.getNestedContentMap().get("PrivacyPolicy100")).get("Txt_PDF_CitiPrivacyDataStatus3_PP");
            String downloadSuccess = (String) ((ObservableMap) viewModel.getNestedContentMap().get("PrivacyPolicy100")).get("Txt_PDF_CitiPrivacyDataStatus2_PP");
            FileUtils fileUtils = new FileUtils();
            fileUtils.saveFileToLocal(getContext(), baseUrl + fileName, downloadSuccess, fileNotFoundError);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        // Applied only while the fragment is attached, with the background colour chosen by the
        // active theme.
        if(getActivity() != null && isAdded()){
            super.setStatusBarColorWhenEnter();
            setLightStatusBarForOdyssey(getResources().getColor(SettingsUtil.isCPCTheme(getActivity()) ? R.color.cpc_wellbeing_landing_background : R.color.bg_white_ffffff));
        }
    }

    /**
     * Created lazily in onAutoAuthStatus, or anew on each mobile_authorization tap.
     */
    private AutoAuthDBHelper autoAuthDbHelper;

}
