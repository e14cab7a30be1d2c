/*
 * Shows the first level of the profile and settings menu. On activity creation it styles the
 * header and builds a SessionState from the fragment arguments and device settings. It then waits
 * for the view model's content-loaded signal before it loads menu section one and renders it in a
 * RecyclerView. Tapping a row records analytics and then dispatches on the row's image URL to a
 * navigator call, a dashboard deep link, an internal page, or a gated personal-info or
 * document-upload flow that may show dialogs, send a code or run a sign check first. The loading
 * indicator is driven through the hosting activity's view model, and with accessibility on, a
 * delayed task moves focus and sets screen-reader descriptions after content binds.
 */
package com.renvetro.mobile.pt3.starter.settings.view.fragment;

import navigation.DashboardNavigator;

import profilesettings.ProfileSettingsViewModel;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import features.FeatureFlags;
import settings.HrtSettings;
import identity.IdentityService;

import app.analytics2.AnalyticsTracker;
import app.bridge.StorageSession;
import app.catalog.model.MenuItem2;
import app.catalog.model.MenuRow;
import app.device2.PreferenceUtils;
import app.mfa.AuthStateHandler;
import app.mfa.MfaPresenter;
import app.servicing.PushNotificationRepository;
import app.session5.SessionState;
import app.analytics.events.EventParamFactory;
import app.ui.bottomsheet.CfcaBottomSheetDialog;
import dialogs.DialogListener;
import login.service.LoginService;
import app.logging2.Logger2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.pt3.databinding.FragmentSettingsMenuBinding;
import com.renvetro.mobile.pt3.fingerprint.FingerprintDBHelper;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.ralvirio.mobile.domain_common.common.model.TransmitSignException;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.SettingsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The generic parameters tie the base fragment to ProfileSettingsViewModel and the generated menu
 * binding. The view model instance comes from getViewModel and is also kept in the viewModel
 * field.
 */
public class CMSettingsL1MenuFragment extends BaseBindingFragment<ProfileSettingsViewModel, FragmentSettingsMenuBinding> {
    @Inject
    StorageSession preferences;

    /**
     * Qualified factory used by getViewModel, which calls create on it directly and stores the
     * result in the viewModel field.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    DashboardNavigator navigator;

    @Inject
    ErrorHandler errorHandler;

    /**
     * Runs the send-code step that gates opening personal info; when it is null, runWithLoading
     * does nothing at all.
     */
    @Inject
    MfaPresenter pageLoader;

    @Inject
    LoginService cardFlowHelper;

    @Inject
    AnalyticsTracker analytics;

    /**
     * Its cache supplies the esign_identityCode value that handlePersonalInfo reads.
     */
    @Inject
    StorageSession storageSession;

    @Inject
    FingerprintDBHelper fingerprintDbHelper;

    @Inject
    PushNotificationRepository settingsStore;

    @Inject
    IKeyValueStore keyValueStore;

    /**
     * Supplies the isOdyssey value that goes into every deep-link payload built here.
     */
    @Inject
    FeatureFlags odysseyChecker;

    /**
     * Checked early in the personal-info flow; when it is valid for personalInfo it is reset and
     * no screen opens.
     */
    @Inject
    AuthStateHandler personalInfoHelper;

    /**
     * Performs the transmit-sign call on the TAD document-upload path.
     */
    @Inject
    protected HrtSettings stoService;

    /**
     * Decides whether the TAD path waits for a sign check before it opens.
     */
    @Inject
    IdentityService txnSignChecker;

    /**
     * Assigned in onCreateView; every view setup and accessibility method reads it, so they all
     * rely on onCreateView having run first.
     */
    private FragmentSettingsMenuBinding binding;

    private ProfileSettingsViewModel viewModel;

    /**
     * The activity's support fragment manager, captured in onCreateView; popBackStack on it
     * removes this menu before some navigations.
     */
    private FragmentManager fragmentManager;

    /**
     * Turns loading on, then asks pageLoader to send the code for key. The task runs on its
     * success callback, and the error callback and the third callback both clear loading. When no
     * pageLoader is injected, nothing happens, not even the loading state.
     */
    private void runWithLoading(String key, Runnable task) {
        if (pageLoader == null) {
            return;
        }
        setLoading(true);
        pageLoader.sendCode(key, () -> runTask(task),
                this::onLoadError, this::hideLoading);
    }

    /**
     * Callback of the transmit-sign call. It always clears loading, then opens the TAD page only
     * when a result object came back whose errorCode is the string success; a null result opens
     * nothing.
     */
    private void onSignCheckFinished(MenuRow row, TransmitSignException error)
            throws Throwable {
        setLoading(false);
        if (error != null && TextUtils.equals(error.errorCode, "success")) {
            openTad(row);
        }
    }

    /**
     * Builds a two-button bottom sheet. Confirm runs onAccept before dismissing, so the action
     * starts while the sheet is still showing, and the dismiss callback only closes the sheet.
     */
    private void showActionDialog(String title, String message, String okLabel,
                                  String closeLabel, Runnable onAccept) {
        CfcaBottomSheetDialog dialog = new CfcaBottomSheetDialog(getContext(), title, message, okLabel, closeLabel);
        dialog.setListener(new DialogListener() {
            @Override
            public void onDismiss() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                onAccept.run();
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Static entry point so RefreshAnnounceTask, which holds only the fragment reference, can
     * reach the private announce method.
     */
    static void triggerAccessibilityAnnounce(CMSettingsL1MenuFragment fragment) {
        fragment.announceAccessibility();
    }

    /**
     * Passes the row action target to the navigator with false; a row with no action or an empty
     * target is ignored.
     */
    private void openLink(MenuRow row) {
        if (row.getAction() != null) {
            String target = row.getAction().getTarget();
            if (!StringUtils.isNullOrEmpty(target)) {
                navigator.updateStatus(target, false);
            }
        }
    }

    private void startDemoFlow() {
        openDemoEntry();
    }

    /**
     * Runs after the personalInfo code step succeeds. With the demographic flag on, it goes to the
     * demographic target and never looks at the row. Otherwise person_info_cards rows
     * (case-insensitive) open one personal info screen and all other rows open the other.
     */
    private void openDemographics(MenuRow row) {
        if (viewModel.isGmDemographicEnabled()) {
            navigator.updateStatus("demographic", false);
            return;
        }

        if ("person_info_cards".equalsIgnoreCase(row.getImageUrl())) {
            navigator.openPersonalInfo3();
        } else {
            navigator.openPersonalInfo2();
        }
    }

    /**
     * Copies entry context into the state used to load menu section one. Verified needs both a
     * visible dashboard and the userNavigatingThroughCards argument from newInstance; for example,
     * newInstance(true) with the dashboard hidden still gives false.
     */
    private void fillNavigationState(SessionState state, Bundle args) {
        state.setVerified(navigator.isDashboardVisible()
                && args.getBoolean("userNavigatingThroughCards"));
        state.setLocked(viewModel.isBiometricEnrolled(getContext()));
        state.setActive(SettingsUtil.isObneZaNotEnrolled(getActivity()));
        state.setRegistered(SettingsUtil.isRegisteredForCFCA(getActivity()));
        state.setToken(SettingsUtil.getCFCASerial(getActivity()));
        state.setRemembered(SettingsUtil.isCPCTheme(getActivity()));
    }

    /**
     * Per-item mapper handed to SettingsUtil.convertList.
     */
    private CitiRecyclerItem toUiItem(MenuItem2 business) {
        return SettingsUtil.convertBusinessToUiObject(business, getActivity());
    }

    /**
     * Observer of menu section one. The raw list is copied into a new ArrayList and mapped to UI
     * items, and each emission installs a new adapter in place of the old one.
     */
    private void showMenuItems(List menuRows) {
        List<CitiRecyclerItem> uiList = SettingsUtil.convertList(
                new ArrayList<>(menuRows), this::toUiItem);

        setupMenuAdapter(uiList);
    }

    /**
     * Runs on each content-loaded emission. It sets the header and last-login text, tracks a
     * refresh when header text exists, registers the section observer again, starts the section
     * load with the state built in onActivityCreated, and schedules the accessibility announce.
     */
    private void bindProfileSettings(SessionState state, Boolean loaded) {

        viewModel.setHeaderText("ProfileSettings_100", "Hdr_Profile_Settings_and_more");
        viewModel.setLastLoginText("ProfileSettings_100");

        // Tracking fires only once the header text holds a value, so an emission before the header
        // resolves logs no refresh.
        if (viewModel.getHeaderText() != null
                && viewModel.getHeaderText().getValue() != null) {
            // The tracker takes a HashMap; copy the params when they come as another map type
            analytics.trackLinkWithData(
                    "profile_and_settings_refresh",
                    EventParamFactory.buildPageNameParams() instanceof HashMap
                            ? (HashMap) EventParamFactory.buildPageNameParams()
                            : new HashMap<>(EventParamFactory.buildPageNameParams())
            );
        }

        // Observed with the view as owner. The previous registration is removed first, so each
        // content emission leaves a single observer.
        viewModel.getMenuSectionOne().removeObservers(getViewLifecycleOwner());
        viewModel.getMenuSectionOne()
                .observe(getViewLifecycleOwner(), this::showMenuItems);
        // The observer is registered before this load starts, so its result reaches showMenuItems.
        viewModel.loadMenuSectionOne("ProfileSettings_100", state);

        // The no-argument Handler posts to the calling thread's looper; the announce runs 500 ms
        // after this callback returns.
        if (mAccessibilityManager.isAccessibilityEnabled()) {
            new Handler().postDelayed(
                    new RefreshAnnounceTask(this), 500L);
        }
    }

    /**
     * Returns true when the citiLaunch preference CFCA_REG_FLAG is anything but yes
     * (case-insensitive, with a missing value read as empty) or when CFCA_CERT_SERIAL is empty.
     * For example, a flag of yes with a blank serial still returns true. It needs an attached
     * context.
     */
    public boolean isCfcaNotRegistered() {
        SharedPreferences prefs = getContext().getSharedPreferences("citiLaunch", 0);
        boolean regFlagNo = !PreferenceUtils.getString(prefs, "CFCA_REG_FLAG",
                "").equalsIgnoreCase("yes");
        return regFlagNo || TextUtils.isEmpty(PreferenceUtils.getString(
                getContext().getSharedPreferences("citiLaunch", 0), "CFCA_CERT_SERIAL", ""));
    }

    /**
     * Used as the ObneZa check in handlePersonalInfo.
     */
    public boolean isObneZaPending() {
        return SettingsUtil.isObneZaNotEnrolled(getActivity());
    }

    /**
     * Uses the same guard as openLink, so the default branch calls openLink only when it will
     * navigate.
     */
    private boolean hasLinkTarget(MenuRow row) {
        if (row.getAction() != null) {
            return !StringUtils.isNullOrEmpty(row.getAction().getTarget());
        }
        return false;
    }

    /**
     * Tracking runs first for every row, then the switch dispatches on the image URL. A row with a
     * null image URL falls through to the default branch.
     */
    private void handleMenuItem(MenuRow row) {
        // investment_level_one rows get screen tracking when brokerage cash can show, and an
        // interaction event otherwise. Every other row gets flow-step params, copied into a
        // HashMap when the factory returns another map type.
        if ("investment_level_one".equalsIgnoreCase(row.getImageUrl())
                && viewModel.canShowBrokerageCash()) {
            analytics.trackScreen("investment_services_action");
        } else if ("investment_level_one".equalsIgnoreCase(row.getImageUrl())) {
            analytics.trackStateWithData(null, EventParamFactory.buildInteractionEvent(
                    row.getSectionName(), row.getHeadline()
            ));
        } else {
            analytics.trackStateWithData(null,
                    EventParamFactory.buildFlowStepParams(row.getSectionName(), row.getHeadline()) instanceof HashMap
                            ? (HashMap) EventParamFactory.buildFlowStepParams(row.getSectionName(), row.getHeadline())
                            : new HashMap<>(EventParamFactory.buildFlowStepParams(row.getSectionName(), row.getHeadline())));
        }


        // A switch on a null String throws NullPointerException, so null is mapped to the empty
        // string first.
        String type = row.getImageUrl() == null ? "" : row.getImageUrl();
        switch (type) {
            case "enhanced_security":
                navigator.showEnhancedSecurity();
                break;
            // Several card cases log an interaction event on top of the tracking above, so those
            // taps record two events.
            case "cards_accounts":
                analytics.trackStateWithData(null,
                        EventParamFactory.buildInteractionEvent(row.getSectionName(), row.getHeadline()));
                openOdysseyDeepLink("ODYSSEY_GMREFRESH");
                break;
            case "report_lost":
                analytics.trackStateWithData(null, EventParamFactory.buildInteractionEvent(
                        row.getSectionName(), row.getHeadline()));
                // Same deep-link key as cards_accounts, plus a pnsMenuId naming the card action.
                openOdysseyMenuDeepLink("ODYSSEY_GMREFRESH", "reportLostCard");
                break;
            case "replace_card":
                analytics.trackStateWithData(null, EventParamFactory.buildInteractionEvent(
                        row.getSectionName(), row.getHeadline()));
                openOdysseyMenuDeepLink("ODYSSEY_GMREFRESH", "replaceCard");
                break;
            case "temp_card_lock_unclock":
                analytics.trackStateWithData(null, EventParamFactory.buildInteractionEvent(
                        row.getSectionName(), row.getHeadline()));
                openOdysseyMenuDeepLink("ODYSSEY_GMREFRESH", "tempCardLockUnlock");
                break;
            case "money_lock":
                analytics.trackStateWithData(null, EventParamFactory.buildInteractionEvent(
                        row.getSectionName(), row.getHeadline()));
                navigator.popAndOpenCordovaPage("ODYSSEY_MONEY_LOCK", "fromNative", true);
                break;
            case "cards_location_control":
                openOdysseyDeepLink("ODYSSEY_CARDS_LOCATION_CONTROL");
                break;
            // Three row types share one widget status target.
            case "paylite_instalment_inquiry":
            case "view_existing_fpo":
            case "instalment_inquiry":
                navigator.updateStatus("gm:widget_eppinquiry", false);
                break;
            case "cards_disputes":
                openOdysseyDeepLink("DISPUTE_LIST_FLOW");
                break;
            case "letters_card":
                analytics.trackStateWithData(null,
                        EventParamFactory.buildInteractionEvent(row.getSectionName(),
                                row.getHeadline()));
                openOdysseyDeepLink("ODYSSEY_LETTERS");
                break;
            case "data_sharing_consent":
                Bundle censetArg = new Bundle();
                censetArg.putString("page", "CONSENT");
                navigator.openStoSite(censetArg);
                break;

            // This menu is popped before the next page opens, unlike most branches, which open on
            // top of it.
            case "buynow_paylater":
                fragmentManager.popBackStack();
                navigator.openBnplPage();
                break;
            case "estatements":
                analytics.trackStateWithData(null,
                        EventParamFactory.buildInteractionEvent(
                                row.getSectionName(),
                                row.getHeadline()));
                navigator.openBankingStatements();
                break;

            // A flag picks the dashboard enrol deep link over the native e-statement page.
            case "enroll_estatements":
                if (viewModel.isGmRefEnrollEstatement()) {
                    openOdysseyDeepLink("ODYSSEY_ENROLLSTM");
                } else {
                    navigator.openEstmt();
                }
                break;
            case "authorise_documents":
                navigator.openTransactionCorner();
                break;
            case "open_finance_consent":
                openOdysseyDeepLink("ODYSSEY_CONSENT_MANAGEMENT_OPENFINANCE");
                break;
            case "digital_wallets":
                openOdysseyDeepLink("ODYSSEY_WALLET_TOKEN_CARD_LISTING");
                break;
            // The installment rule chooses the V2 page or the older installment page.
            case "instalments":
                if (RuleUtils.isFeatureRuleEnable("enableInstallmentInquiryUpgradeV2",
                        mRulesManager)) {
                    navigator.openOdysseyInstallmentV2();
                } else {
                    navigator.openOdysseyInstallment();
                }
                break;
            case "help_Support":
                openHelp();
                break;

            case "refer_friend":
                analytics.trackStateWithData(null, EventParamFactory.buildInteractionEvent(row.getSectionName(), row.getHeadline()));
                navigator.openEmgmPage();
                break;
            case "insurance_fna":
                navigator.openFnaProfile();
                break;
            case "person_info_banking":
            case "person_info_cards":
            case "person_Info":
                handlePersonalInfo(row);
                break;
            case "estatements_and_eadvices":
                navigator.navigateToEStatementAdvices();
                break;
            case "eadvices":
                navigator.openAdvices();
                break;
            case "odc_document_upload":
                analytics.trackStateWithData(null, EventParamFactory.buildClickEvent(row.getHeadline()));
                openOdysseyDeepLink("ODYSSEY_DOCUMENTUPLOAD");
                break;
            // Matching this case ends the dispatch here, so these rows never reach the default
            // branch with its L2 menu or link handling.
            case "employment_info":
                break;
            case "loans_and_instalments":
                analytics.trackScreen("loans_and_instalments_action");
                openInternalPage("PIL");
                break;
            case "document_upload":
                handleDocumentUpload(row);
                break;
            case "my_fmaily":
                navigator.openOdysseyDeepLink("ODYSSEY_MY_FAMILY");
                break;
            // Unknown types: a hidden row opens a second-level menu for that row, otherwise a
            // non-empty action target opens as a link, and anything else is ignored.
            default:
                if (row.isHidden()) {
                    navigator.openSettingsL2Menu(row);
                } else if (hasLinkTarget(row)) {
                    openLink(row);
                }
        }
    }

    /**
     * Back pops this fragment; the right icon opens help, which also pops before navigating.
     */
    private void setupHeader() {
        binding.headerViewBackbtn.setVisibility(View.VISIBLE);
        binding.headerViewBackbtn.setLeftIconOnClickListener(this::onBackClicked);
        binding.headerViewBackbtn.setRightIconOnClickListener(this::onHelpClicked);
    }

    /**
     * Only the data-item click listener acts on taps; the second listener is an empty static
     * method.
     */
    private void setupMenuAdapter(List<CitiRecyclerItem> uiList) {
        CitiRecyclerAdaptor adaptor = new CitiRecyclerAdaptor(
                getActivity(),
                uiList,
                this::onMenuItemClicked,
                CMSettingsL1MenuFragment::onMenuRowClicked
        );
        binding.recyclerView.setAdapter(adaptor);
    }

    private static void onMenuRowClicked(View v, int pos, CitiRecyclerItem item) {
    }

    private void goBack() {
        fragmentManager.popBackStack();
    }

    private void onBackClicked(View v) {
        goBack();
    }

    private void onHelpClicked(View v) {
        openHelp();
    }

    private void hideLoading() throws Throwable {
        setLoading(false);
    }

    /**
     * Wraps task.run in a method that declares Throwable, like hideLoading and onLoadError, which
     * are passed alongside it as the other callbacks.
     */
    private static void runTask(Runnable task) throws Throwable {
        task.run();
    }

    private void onLoadError(Throwable ignored) throws Throwable {
        setLoading(false);
    }

    /**
     * A LinearLayoutManager lays rows out vertically by default.
     */
    private void setupRecyclerLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());

        RecyclerView.ItemAnimator anim = binding.recyclerView.getItemAnimator();
        if (anim instanceof androidx.recyclerview.widget.g_2) {
            ((androidx.recyclerview.widget.g_2) anim).S(false);
        }
        binding.recyclerView.setLayoutManager(manager);
    }

    /**
     * The payload depends on the CFCA rule: entryPoint DemoApp when it can show, and isDemo true
     * otherwise. A JSON failure is only logged, and the object is still sent, possibly empty.
     */
    private void openDemoEntry() {
        JSONObject demoData = new JSONObject();
        try {
            if (viewModel.canShowGmRefCfca()) {
                demoData.put("entryPoint", "DemoApp");
            } else {
                demoData.put("isDemo", true);
            }
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        navigator.handleResponse(demoData);
    }

    /**
     * The rules are checked in order. The trailing-document flag wins; next comes the STO TAD sign
     * rule, which, with sign checking on, waits for transmitSign before opening TAD. In every
     * other case TAD opens at once.
     */
    private void handleDocumentUpload(MenuRow row) {
        analytics.trackStateWithData(null, EventParamFactory.buildInteractionEvent(
                row.getSectionName(), row.getHeadline()));

        if (RuleUtils.isFeatureRuleEnable("isSTODYTrailingDocEnabled",
                mRulesManager)) {
            navigator.openOdysseyWithFlag("ODYSSEY_TRAILING_DOCUMENT", "fromNative", true);
        } else if (RuleUtils.isFeatureRuleEnable("isTxnSginEnable_STO_TAD",
                mRulesManager)) {
            if (txnSignChecker.isSignCheckEnabled()) {
                // Loading is cleared in onSignCheckFinished whatever the outcome.
                setLoading(true);
                HashMap<String, Object> params = new HashMap<>();
                params.put("stoForm", "TAD");
                stoService.transmitSign(
                        Constants.MediaStoConstants.stoTadType,
                        Constants.MediaStoConstants.stoTadType, params,
                        error -> onSignCheckFinished(row, error));
            } else {
                openTad(row);
            }
        } else {
            openTad(row);
        }
    }

    /**
     * Every caller ends on the same TAD internal page whatever row is passed.
     */
    private void openTad(MenuRow ignored) {
        openInternalPage("TAD");
    }

    /**
     * Only MenuRow items are handled; other data items are ignored.
     */
    private void onMenuItemClicked(CitiViewHolder holder, View v, int pos, CitiRecyclerDataItem item) {
        if (item instanceof MenuRow) {
            handleMenuItem((MenuRow) item);
        }
    }

    /**
     * Pops this menu from the back stack before opening help.
     */
    private void openHelp() {
        fragmentManager.popBackStack();
        navigator.openProfileSettingsHelp();
    }

    // Lets screen readers treat the view as plain text rather than a clickable element
    private void setHeadingAccessibility(View v) {
        // Setting a delegate replaces any earlier one on the view, so calling this again on a
        // later announce does not stack delegates.
        ViewCompat.setAccessibilityDelegate(v, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                info.setClickable(false);
            }
        });
    }

    /**
     * Loading is a flag on the hosting activity's view model. With no base activity or no view
     * model the call does nothing, so callbacks arriving after detach have no effect.
     */
    private void setLoading(boolean loading) {
        if (getBaseActivity() != null
                && getBaseActivity().getViewModel() != null) {
            getBaseActivity().getViewModel().setIsLoading(loading);
        }
    }

    /**
     * Wraps the code in a ModuleException for the shared error handler and passes appClose through
     * unchanged.
     */
    private void showErrorDialog(String code, boolean appClose) {
        errorHandler.handleError(getContext(),
                new ModuleException(code), appClose);
    }

    /**
     * Checks run in order and the first match wins. Dashboard ready plus the personal-info rule
     * opens directly; a valid personalInfo auth state is only reset; enabled profile settings with
     * ObneZa pending shows an error with appClose true. After that, the CFCA cases show the enroll
     * dialog or demo entry, and otherwise the eSign identity value or the code step decides.
     */
    private void handlePersonalInfo(MenuRow row) {
        if (navigator.getDashboardReady()
                && RuleUtils.isFeatureRuleEnable("isPersonalInfoOdysseyEnabled",
                mRulesManager)) {
            navigator.openPersonalInfo();
            return;
        }

        // The enroll dialog strings are fetched before the checks, even when no dialog is shown.
        String demo = viewModel.getContentValue("Hdr_DemoUpdate_eSignature_Enroll");
        String demoUp = viewModel.getContentValue("Txt_DemoUpdate_eSignature_Enroll_Mes1");
        String enInt = viewModel.getContentValue("Txt_DemoUpdate_eSignature_EnrollNow");
        String reMe = viewModel.getContentValue("Txt_DemoUpdate_eSignature_Remind_Later");

        if (personalInfoHelper.isValid("personalInfo")) {
            personalInfoHelper.reset();
        } else if (viewModel.isProfileSettingsEnabled()
                && isObneZaPending()) {
            showErrorDialog("ObneZaNotEnrolled", true);
        } else if (viewModel.canShowCfcaPersonalInfo()
                && (viewModel.isProfileExpired() || isCfcaNotRegistered())) {
            // Once the outer test passes, not being registered takes priority. For example,
            // expired and unregistered shows the enroll dialog, while expired but registered goes
            // straight to demo entry.
            if (isCfcaNotRegistered()) {
                showActionDialog(demo, demoUp, enInt, reMe, this::startDemoFlow);
            } else if (viewModel.isProfileExpired()) {
                openDemoEntry();
            }
        } else {
            // The cache value counts only when it is a String, and anything else becomes empty.
            // Only the text true, case-insensitive, shows the ID change dialog.
            String identityCode = storageSession.getCache().getValue("esign_identityCode") instanceof String
                    ? (String) storageSession.getCache().getValue("esign_identityCode")
                    : "";
            if (!TextUtils.isEmpty(identityCode) && identityCode.equalsIgnoreCase("true")) {
                showIdChangeDialog();
            } else {
                // Opening personal info waits on pageLoader's code step for the personalInfo key.
                runWithLoading("personalInfo", () -> openDemographics(row));
            }
        }
    }

    /**
     * Internal pages go through openStoSite with flowPage set to settings; for example, TAD gives
     * page TAD and flowPage settings.
     */
    private void openInternalPage(String page) {
        Bundle bundle = new Bundle();
        bundle.putString("page", page);
        bundle.putString("flowPage", "settings");
        navigator.openStoSite(bundle);
    }

    /**
     * Every deep link opens the same dashboard page, and deepLinkKey picks the target. A JSON
     * error is printed and the partial object is still sent.
     */
    private void openOdysseyDeepLink(String link) {
        JSONObject data = new JSONObject();
        try {
            data.put("isOdyssey", odysseyChecker.isOdysseyEnabled());
            data.put("deepLinkKey", link);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        navigator.openCordovaPageWithData("angular:m63MRCDashboard", data);
    }

    /**
     * Same payload as openOdysseyDeepLink, plus pnsMenuId.
     */
    private void openOdysseyMenuDeepLink(String link, String menuId) {
        JSONObject data = new JSONObject();
        try {
            data.put("isOdyssey", odysseyChecker.isOdysseyEnabled());
            data.put("deepLinkKey", link);
            data.put("pnsMenuId", menuId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        navigator.openCordovaPageWithData("angular:m63MRCDashboard", data);
    }

    /**
     * Single-button sheet: confirm dismisses it, and the dismiss callback does nothing.
     */
    public void showIdChangeDialog(){
        String idTitle = viewModel.getContentValue("Txt_ID_Change_Title");
        String idMessage = viewModel.getContentValue("Txt_ID_Change");
        String buttonLable = viewModel.getContentValue("Lbl_esignature_ok");
        CfcaBottomSheetDialog dialog = new CfcaBottomSheetDialog(getContext(), idTitle, idMessage, buttonLable);
        dialog.setListener(new DialogListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();

    }

    /**
     * Moves accessibility focus to the root and marks the two header texts as non-clickable. It
     * also sets the back and help icon descriptions, applying each text only when the content
     * differs from the missing-content marker.
     */
    private void announceAccessibility() {
        binding.getRoot().performAccessibilityAction(
                AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS,
                null);
        binding.getRoot().sendAccessibilityEvent(
                AccessibilityEvent.TYPE_VIEW_FOCUSED);
        if (binding.textviewUserName != null) {
            setHeadingAccessibility(binding.textviewUserName);
        }

        if (binding.TxtSettingsLastLogin != null) {
            setHeadingAccessibility(binding.TxtSettingsLastLogin);
        }

        if (binding.headerViewBackbtn != null) {
            String backButtonReadOut = viewModel
                    .getNestedText("ProfileSettings_100",
                            "Txt_HeaderBackButton");
            if (!TextUtils.equals(backButtonReadOut,
                    Constants.ContentConstants.missingContent)) {
                binding.headerViewBackbtn.setHeaderLeftActionIconDesc(backButtonReadOut);
            }
            backButtonReadOut = viewModel
                    .getNestedText("ProfileSettings_100",
                            "Txt_Header_Button_Desc");
            if (!TextUtils.equals(backButtonReadOut,
                    Constants.ContentConstants.missingContent)) {
                AccessibilityManager.addAccessInfoRoleDesc(binding.headerViewBackbtn.getHeaderLeftActionIcon(),
                        backButtonReadOut);
            }
        }

        // The right icon gets descriptions only when chat shows, which matches onActivityCreated
        // hiding that icon otherwise.
        if (viewModel.canShowChatOnDashboard()
                && binding.headerViewBackbtn != null) {
            String rightIconDesc = viewModel
                    .getNestedText("ProfileSettings_100",
                            "Txt_Profile_Settings_Help");
            if (!TextUtils.equals(rightIconDesc,
                    Constants.ContentConstants.missingContent)) {
                binding.headerViewBackbtn.setHeaderRightActionIconDesc(rightIconDesc);
            }
            rightIconDesc = viewModel
                    .getNestedText("ProfileSettings_100",
                            "Txt_Header_Button_Desc");
            if (!TextUtils.equals(rightIconDesc,
                    Constants.ContentConstants.missingContent)) {
                AccessibilityManager.addAccessInfoRoleDesc(binding.headerViewBackbtn.getHeaderRightActionIcon(),
                        rightIconDesc);
            }
        }
    }

    /**
     * The flag is stored as userNavigatingThroughCards and read back in fillNavigationState.
     */
    public static CMSettingsL1MenuFragment newInstance(boolean isDashboadReady) {
        Bundle args = new Bundle();
        args.putBoolean("userNavigatingThroughCards", isDashboadReady);

        CMSettingsL1MenuFragment fragment = new CMSettingsL1MenuFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Runs after onCreateView, so binding is set. The state is filled from the arguments before
     * the content observer captures it, and the observer is attached before fetchSettingsContent
     * so the result reaches bindProfileSettings.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding
                .headerViewBackbtn.getHeaderLeftActionIcon().getLayoutParams();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        binding.headerViewBackbtn.getHeaderLeftActionIcon().setLayoutParams(
                params);
        // The help icon shows only when chat on the dashboard is allowed; otherwise its container
        // is set to GONE and takes no layout space.
        if(viewModel.canShowChatOnDashboard()) {
            binding.headerViewBackbtn.setHeaderRightActionIconID(2131231836);
            LinearLayout.LayoutParams rParams = (LinearLayout.LayoutParams) binding
                    .headerViewBackbtn.getHeaderRightActionIcon().getLayoutParams();
            rParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            binding.headerViewBackbtn.getHeaderRightActionIcon().setLayoutParams(
                    rParams);
        }else {
            binding.headerViewBackbtn.getHeaderRightActionIconLL().setVisibility(View.GONE);
        }


        SettingsUtil.applyBGColor(binding.profilesettingsMenuRoot, getActivity());
        SettingsUtil.applyBGDrawable(binding.headerViewBackbtn, getActivity());

        SessionState state = new SessionState();

        // With no arguments, the state keeps its default values.
        SettingsUtil.doIfNotNull(getArguments(), bundle -> fillNavigationState(state, bundle));

        setupHeader();
        setupRecyclerLayout();
        // The same state object is reused for every later content emission.
        viewModel.getContentLoaded().observe(getViewLifecycleOwner(), (loaded) -> bindProfileSettings(state, loaded));
        viewModel.fetchSettingsContent();
    }

    /**
     * The viewModel field bound here is assigned only in getViewModel.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentSettingsMenuBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        fragmentManager = getActivity().getSupportFragmentManager();
        return binding.getRoot();
    }

    /**
     * Acts only while attached to an activity, and picks one of two colors by the CPC theme flag.
     */
    @Override
    protected void setStatusBarColorWhenEnter() {
        if (getActivity() != null && isAdded()) {
            super.setStatusBarColorWhenEnter();
            int themeColor = getResources().getColor(
                    SettingsUtil.isCPCTheme(getActivity())
                            ? 2131099760
                            : 2131099763);
            setLightStatusBarForOdyssey(themeColor);
        }
    }

    /**
     * On exit, restores the status bar color resolved from a theme attribute.
     */
    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit();
        CitiStatusBarUtil.setStatusBarColor(getActivity(),resolveThemeColorForStatusBar(getContext().getTheme(), 2130969114),true);
    }

    /**
     * Each call creates a view model and stores it in viewModel, which the rest of the fragment
     * reads.
     */
    @Override
    protected ProfileSettingsViewModel getViewModel() {
        viewModel = viewModelFactory.create(ProfileSettingsViewModel.class);
        return viewModel;
    }

}
