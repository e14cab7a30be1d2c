/*
 * Builds and runs a profile-and-settings screen whose content is one RecyclerView list of section
 * headers, menu rows and card rows. When the view model publishes its content status,
 * onSettingsLoaded loads the label strings and restriction flags, and refreshRecycler then
 * rebuilds the menu through buildItems and attaches a new adapter; when card data or a card error
 * arrives, populateCards or onCardsError rebuild again and splice card rows in at indexes that
 * buildItems recorded. Taps go through one row listener, which opens card details for card rows
 * and passes other rows' headlines to handleItemClick, a first-match chain of label comparisons
 * that calls the navigator. recyclerItems, the section indexes, the header flags and the card
 * lists are shared mutable state, so labels must be loaded before any build and each card splice
 * must follow a fresh build.
 */
package com.renvetro.mobile.pt3.starter.dashboard.view.fragment;

import navigation.DashboardNavigator;

import app.accounts.summary.FeatureSupport;

import app.remote.Readiness;

import common.LiveEvent;

import features.FeatureFlags;

import app.auth.fingerprint.FingerprintAuthenticator;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.framework.ui.views.list.comp.CitiRecyclerAdaptor;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiRecyclerViewClickListener;
import com.renvetro.mobile.framework.ui.views.list.comp.listeners.CitiViewHolder;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerDataItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem;
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerSectionItem;
import com.renvetro.mobile.pt3.databinding.ProfileFragmentBinding;
import com.renvetro.mobile.pt3.starter.authentication.data.model.WhatsAppOptStatusResponse;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.OtpGeneratorAlertDialog;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseBindingFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseViewModel;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMOffersResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.ProfileRule;
import com.renvetro.mobile.pt3.starter.dashboard.model.ProfileRecyclerDataItem;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.common.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import app.device2.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ui.bottomsheet.CfcaBottomSheetDialog;

import app.logging2.Logger2;

import app.dashboard.SettingsHomeViewModel;

import app.identity.IdentityServiceApi;

import app.bridge.StorageSession;

import app.mfa.MfaPresenter;

import rules.RulesManager;

import events.BusEvent;

import events.EventBus;

import app.obneza.ObnezaRuleUtils;

import dialogs.DialogListener;

/**
 * Each refresh clears and refills recyclerItems and installs a new adapter, so anything that must
 * survive a refresh, such as the header flags and blocked ids, lives in the fields below rather
 * than in the rows. onLoginStateChanged reads the inherited mViewModel, where the rest of the
 * class reads viewModel.
 */
public class CMProfileFragment extends BaseBindingFragment<SettingsHomeViewModel, ProfileFragmentBinding> {
    /**
     * Static, so it belongs to the class rather than to an instance: newInstance writes it before
     * the fragment exists, and the latest call applies to every instance. It hides the refresh
     * icon in setupHeaderActions, skips the animation in onCreateView and picks the callback that
     * refreshIfVisible fires.
     */
    private static boolean cardsOnlyMode;

    /**
     * Localized strings set by loadLabels from the view model's profile content, and null until
     * then. They do double duty: buildItems uses them as row titles and section headers, while
     * handleItemClick compares a tapped row's headline against them, so a label's text is also its
     * routing key.
     */
    private String accountReactivationLabel, resetPinLabel, appDiagnosticsLabel, accountLinkageLabel, debitRewardsLabel, employeeInfoLabel,
            supplementaryCardsLabel, personalInfoLabel, personalInfoCardsLabel, documentUploadLabel, alertsNotificationLabel,
            activateOverseasLabel, angularCardOverseasLabel, genMobileTokenLabel, debitCardSettingsSubHeader, appSettingsSubHeader,
            accountManagementSubHeader, cardInfoUnavailableLabel, manageMobileTokenLabel, getOtpLabel,
            paymentPayeeLabel, eWalletLinkLabel, cardSettingsSubHeader, securitySettingsSubHeader, offersLabel, enrollEStatementLabel,
            myProfileSubHeader, noCardInfoLabel, paymentMgmtSubHeader, myCcLabel, creditCardSettingsSubHeader, fpfidLabel;

    /**
     * Filled in loadLabels like the fields above; signOutLabel, lastLoginLabel and myProfileHeader
     * go into the header and the last-login line in onSettingsLoaded rather than into list rows.
     */
    private String signOutLabel, lastLoginLabel, investmentDeclarationsSubHeader, investmentProfileLabel,
            knowledgeExperienceLabel, investmentInsuranceProfileLabel, ckaLabel, myProfileHeader,
            cardSettingsHeader, applyMasterCardLabel, manageCardLimitLabel, melmeVelLabel,
            createCardPinLabel, creditMgmtSubHeader, clickForCashLabel, flexiPaymentPlanLabel,
            existingInstalmentPlanLabel, viewStatementsLabel, investmentProfileDvpLabel;

    /**
     * welcomeText is the one field here set outside loadLabels, copied from the profile data's
     * welcome message in onSettingsLoaded; the rest are the texts that createCardItem puts on
     * blocked, locked, replace-status and overdue card rows.
     */
    private String goldPrivilegesLabel, payliteInquiryLabel,
            authorizationCornerLabel, blockCardDescription, overdueAndBlockedLabel, lockedCardDescription,
            replacementCardDescription, sendToMeLabel, activateCardLabel, welcomeText;

    /**
     * Card-row formatting: populateCards prefixes each display number with maskedSymbol, picks the
     * singular count word for a count of exactly 1 and the plural one otherwise, and uses the
     * pending-activation and the two replace-card descriptions on the rows it swaps in.
     */
    private String maskedSymbol, cardCountSingular, cardCountPlural, pendingActivationDescription, replaceCardDescription1,
            replaceCardDescription2;

    /**
     * The header and rows of the block that buildItems adds for restricted or special-account
     * customers, plus the auto-EPP row that populateCards inserts right after that block.
     */
    private String ccSettingsSubHeader, tcliLabel, inquiryEppLabel, autoEppLabel;

    private String type2AccountMgmtSubHeader, openType2Label, openType3Label, viewType2Label, rebindType1Label, updateRiskProfileLabel, digitalSignatureLabel, eStatementsSubHeader, viewEStatementsLabel, viewInstalmentsLabel;
    private String eSignatureEnrollHeader, eSignatureEnrollMessage, eSignatureEnrollNowLabel, eSignatureRemindLaterLabel;
    private String messageSettingsSubHeader, whatsAppLabel;
    private String referFriendsSubHeader, referFriendsPopupHeader;
    private String appUpdateLabel;
    private String specialCustomerSubHeader, specialCustomerAssessmentLabel;
    private String communicationPrivacySubHeader, promotionsOffersLabel;
    private String openBankingSubHeader, linkOtherBankLabel, thirdPartyAccessLabel;
    private String payNowLabel;
    private String elvaVelLabel;
    private String qrBarcodeLabel;
    private String debitCardActivationLabel;
    private String spendingConversionEppLabel;
    private String overseasWithdrawalLabel;
    private String enquireFpoLabel;
    private String convertTransactionFpoLabel;
    private String convertFundsFpoLabel;
    private String fixedPaymentOptionSubHeader;
    private String replaceCardLabel;
    private String lockCardLabel;
    private String reportLostLabel;
    private String viewEnoticesLabel;
    private String w8benLabel;
    private String installmentPlanEnquiryLabel;
    private String smartWalletLabel;

    private final int settingsViewType = 1;
    /**
     * Passed as the view type of the greeting section row, the first row buildItems can add.
     */
    private final int cardViewType = 16;
    /**
     * Feature-support rules captured once in onActivityCreated. getCardStatus,
     * shouldShowSpecialCardOverseas, isCardReplaceable, isCardLostOrStolen and several
     * handleItemClick branches read this copy, while buildItems fetches a fresh one on each build,
     * so these helpers need onActivityCreated to have run.
     */
    private FeatureSupport cardInfo;
    /**
     * Set by the content-map observer in observePermissions, falling back to an empty string when
     * the map has no referal_url entry; onRequestPermissionsResult shares it once storage
     * permission is granted.
     */
    private String referralUrl;
    /**
     * The host activity's support fragment manager, captured in onCreateView and used by the
     * read-only back button to pop to the card-only dashboard entry.
     */
    private FragmentManager fragmentManager;
    /**
     * Set when populateCards splices in a credit or supplementary group; nothing in this class
     * sets it back to false, so once true it keeps the debit fallback rows out of every later
     * load.
     */
    private boolean hasAddedCards = false;
    /**
     * The first card of a group adds the group header and sets its flag, so later cards skip the
     * header until the flag is cleared; only onLoginStateChanged clears them. The row listener
     * also reads both flags to decide whether a supplementary card tap is handled.
     */
    boolean primaryHeaderAdded = false;
    boolean supplementaryHeaderAdded = false;
    /**
     * Replaced on every refreshRecycler call; populateCards and onCardsError hand their edited
     * recyclerItems to whichever adapter is current through setDataItemsList.
     */
    private CitiRecyclerAdaptor adapter;
    private ProfileFragmentBinding binding;
    /**
     * These flags start false, so any list built before they are set treats the customer as
     * unrestricted: isReadOnlyMode is set in onActivityCreated, the other three in
     * onSettingsLoaded before its refreshRecycler call. Many menu rows require both
     * !isRestrictedUser and !isReadOnlyMode.
     */
    private boolean isRestrictedUser;
    private boolean isReadOnlyMode;
    private boolean isRestrictedAccount;
    private boolean isSpecialAccount;
    /**
     * Read from the arguments Bundle in onActivityCreated; stays false when there are no
     * arguments.
     */
    private boolean navigatingThroughCards;
    private SettingsHomeViewModel viewModel;

    /**
     * The one list the adapter is given. buildItems clears and refills this same object and
     * returns it to refreshRecycler; populateCards and onCardsError then edit it in place by index
     * and hand it to the adapter again.
     */
    List<CitiRecyclerItem> recyclerItems = new ArrayList<>();
    /**
     * Ids of every card, of any card type, whose status was BLOCKED_CARD in the latest card
     * response; populateCards replaces the list on each response and openReplaceCardList
     * preselects its entries.
     */
    private ArrayList<String> blockedCardIds = new ArrayList<>();

    /**
     * Index just before the card area, set by buildItems and moved by populateCards as groups are
     * inserted; each rebuild resets it, so only the value from the most recent build is
     * meaningful.
     */
    private int cardSectionIndex = 0;
    /**
     * Index of the last row of the restricted/special-account block as of the latest build, used
     * to position the auto-EPP row.
     */
    private int tcliSectionEndIndex = 0;
    /**
     * Positions of the replace-card and activate-overseas rows, found by headline in populateCards
     * and used within that same pass to swap those rows for count-carrying versions.
     */
    private int activateOverseasIndex = 0;
    private int replaceCardIndex = 0;
    /**
     * False until the first card response or card error is applied. Until then a tap on a list
     * type 15 row, which includes the card placeholder, matches neither branch of the row listener
     * and does nothing.
     */
    private boolean dataLoaded = false;
    /**
     * elapsedRealtime of the last accepted refresh tap, read by the one-second guard in
     * onRefreshClicked.
     */
    private long lastClickTime = 0L;

    /**
     * Debit card models from the latest card response in response order, or null when it held
     * none; openOverseasActivation passes it to the view model's overseas filter.
     */
    private List<CMSettingsResponse.SettingsCardModel> cardModels;
    /**
     * Set to TRUE at the end of populateCards and onCardsError; the overseas activation tap
     * observes it so its choice of screen is made once card data has been handled.
     */
    private LiveEvent<Boolean> dataLoadedLiveData = new LiveEvent<>();

    /**
     * Factory bound under the name FRAGMENT; getViewModel asks it for the SettingsHomeViewModel
     * this class works with.
     */
    @Inject
    @Named("FRAGMENT")
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    DashboardNavigator settingsNavigator;
    @Inject
    StorageSession sessionStore;
    @Inject
    FingerprintAuthenticator analyticsHelper;
    /**
     * The runner behind runWithLoading, which returns without running the action when this is
     * null.
     */
    @Inject
    MfaPresenter asyncTaskRunner;
    /**
     * The rules store behind the rule checks in this class, used directly through isEnabled,
     * isFlagEnabled, getRuleJson and getRuleValue or through RuleUtils.isFeatureRuleEnable;
     * odysseyHelper below supplies the Odyssey mode, app update and new-navigation switches
     * instead.
     */
    @Inject
    RulesManager featureFlags;
    @Inject
    ErrorHandler errorHandler;
    /**
     * Queried for hasSoftToken in buildItems and passed to ObnezaRuleUtils.isApplicable in
     * handleItemClick.
     */
    @Inject
    IdentityServiceApi appState;
    @Inject
    FeatureFlags odysseyHelper;
    @Inject
    EventBus eventDispatcher;
    /**
     * Decides in onLogoutClicked whether the logout rating event is posted or the host activity
     * navigates directly.
     */
    @Inject
    Readiness loginStatusChecker;

    public CMProfileFragment() {
        // Required empty public constructor
    }

    /**
     * Stores cardsOnly in the static field at once, while navigatingThroughCards travels in the
     * arguments Bundle under the key that onActivityCreated reads back.
     */
    public static CMProfileFragment newInstance(boolean cardsOnly, boolean navigatingThroughCards) {
        cardsOnlyMode = cardsOnly;
        Bundle args = new Bundle();
        args.putBoolean("userNavigatingThroughCards", navigatingThroughCards);
        CMProfileFragment fragment = new CMProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Rebuilds the menu from scratch and returns recyclerItems itself. Rows are added in a fixed
     * section order; section headers are built from upper-cased labels, so loadLabels must have
     * run, and many headers are guarded by the OR of the conditions of the rows beneath them.
     * Along the way it records cardSectionIndex and tcliSectionEndIndex, so populateCards must run
     * on the list this call produced.
     */
    public List<CitiRecyclerItem> buildItems() {
        recyclerItems.clear();
        // Fresh rules on every build, unlike the cardInfo copy taken once in onActivityCreated;
        // profileRule may be null, and a null rule keeps the greeting row.
        FeatureSupport featureSupport = viewModel.getProfileAndSettingsRules();
        DashboardRules dashboardRules = viewModel.getDashboardRules();
        ProfileRule profileRule = viewModel.getProfileRule();

        CitiRecyclerItem sectionFirst = new CitiRecyclerSectionItem(viewModel.getWelcomeMessageText(featureSupport.getCustomerName()), cardViewType);
        sectionFirst.setTextColor(2131099913);
        sectionFirst.setHeadlineStyle(2132018479);
        // The greeting is built first but added only when there is no profile rule or the rule
        // does not hide the user name.
        if (profileRule == null || !profileRule.isHideProfileUserName()) {
            recyclerItems.add(sectionFirst);
        }

        // The cards variant of personal info is for restricted users or card-only customers, and
        // the banking variant for unrestricted users, so a restricted card-only customer gets only
        // the cards row from these two checks.
        if (RuleUtils.isFeatureRuleEnable("isPersonalInfoCardsSupported", featureFlags)
                && (isRestrictedUser || viewModel.isCardOnlyCustomer())) {
            recyclerItems.add(createSettingItem(personalInfoCardsLabel));
        }
        if (RuleUtils.isFeatureRuleEnable("isPersonalInfoBankingSupported", featureFlags) && !isRestrictedUser) {
            recyclerItems.add(createSettingItem(personalInfoLabel));
        }

        // Reads isPersonalInfoSupported from the profile object nested inside the profile rule
        // JSON; optBoolean returns false for an absent key, and that blocks the row in both the
        // Odyssey and non-Odyssey branches below.
        boolean isPersonalInfoSupported = ((JSONObject) featureFlags.getRuleJson("profile")).optJSONObject("profile").optBoolean("isPersonalInfoSupported");
        // In Odyssey mode only the Odyssey-specific support flag counts; otherwise either the read
        // flag or the update flag does.
        if (odysseyHelper.isOdysseyEnabled()) {
            if (featureSupport.isPersonalInfoOdysseySupported() && isPersonalInfoSupported) {
                recyclerItems.add(createSettingItem(personalInfoLabel));
            }
        } else {
            if ((featureSupport.isPersonalInfoSupported() || featureSupport.isPersonalInfoUpdateSupported()) && isPersonalInfoSupported) {
                recyclerItems.add(createSettingItem(personalInfoLabel));
            }
        }

        if (RuleUtils.isFeatureRuleEnable("isSTOTrailingDocEnable", featureFlags)) {
            recyclerItems.add(createSettingItem(documentUploadLabel));
        }
        if (featureSupport.isReferFriendsSupported() && viewModel.isReferFriendSupported()) {
            recyclerItems.add(createSettingItem(referFriendsSubHeader));
        }
        if (featureSupport.isEmployeeInfoSupported()) {
            recyclerItems.add(createSettingItem(employeeInfoLabel));
        }
        // Offers is one of the rows, with authorization corner and apply-card, that are also
        // hidden in Odyssey mode on top of the usual restricted and read-only checks.
        if (featureSupport.isOffersSupported() && !isRestrictedUser && !isReadOnlyMode && !odysseyHelper.isOdysseyEnabled()) {
            recyclerItems.add(createSettingItem(offersLabel));
        }
        if (featureSupport.isEStatementEnrollSupported()) {
            recyclerItems.add(createSettingItem(enrollEStatementLabel));
        }
        // Paylite inquiry gives way to the view-instalments row: it is left out whenever the
        // enableViewInstalmentsSupported feature rule is on.
        if (featureSupport.isPayliteInquirySupported() && !RuleUtils.isFeatureRuleEnable("enableViewInstalmentsSupported", featureFlags)) {
            recyclerItems.add(createSettingItem(payliteInquiryLabel));
        }

        if ((featureSupport.isAuthorizationCornerSupported() || featureFlags.isEnabled("isAuthorizationCornerSupported")) && !isRestrictedUser && !isReadOnlyMode && !odysseyHelper.isOdysseyEnabled()) {
            recyclerItems.add(createSettingItem(authorizationCornerLabel));
        }

        if (featureSupport.isGoldPrivilegesSupported() && viewModel.isGoldSegmentCustomer()) {
            recyclerItems.add(createSettingItem(goldPrivilegesLabel));
        }

        if (RuleUtils.isFeatureRuleEnable("isViewMyStatementSupported", featureFlags) && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(viewStatementsLabel));
        }

        if (featureSupport.isViewENoticesSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(viewEnoticesLabel));
        }

        // Either open-banking rule brings in the section; the header is dropped when its text is
        // empty, but the rows under it are still added.
        if (RuleUtils.isFeatureRuleEnable("enableOpenBankingLinkOtherBank", featureFlags) || RuleUtils.isFeatureRuleEnable("enableOpenBankingThirdPartyAccess", featureFlags)
        ) {
            // open banking header
            CitiRecyclerItem openBankCCHeader = new CitiRecyclerSectionItem(openBankingSubHeader.toUpperCase());
            openBankCCHeader.setTextColor(2131099913);
            openBankCCHeader.setHeadlineStyle(2132018479);
            if (!TextUtils.isEmpty(openBankingSubHeader)) {
                recyclerItems.add(openBankCCHeader);
            }

            // link other bank
            if (RuleUtils.isFeatureRuleEnable("enableOpenBankingLinkOtherBank", featureFlags)) {
                recyclerItems.add(createSettingItem(linkOtherBankLabel));
            }

            // third party access
            if (RuleUtils.isFeatureRuleEnable("enableOpenBankingThirdPartyAccess", featureFlags)) {
                recyclerItems.add(createSettingItem(thirdPartyAccessLabel));
            }
        }

        if (viewModel.isCardOnlyCustomer() || viewModel.isDashboardFlagEnabled()) {
            // placeholder row that is replaced by the card list once it is loaded
            recyclerItems.add(new CitiRecyclerDataItem(15, null, null, null, 2131232584, 2131232625));
        }
        // Taken straight after the optional placeholder, so it is the placeholder's index when one
        // was added and otherwise the index of the last menu row. Example: with rows 0–4 and a
        // placeholder at 5 it is 5, and populateCards removes row 5 and inserts the card groups
        // there; without the placeholder it is 4, and populateCards increments it to 5 so the
        // cards follow row 4.
        cardSectionIndex = recyclerItems.size() - 1;
        // Restricted and special-account customers get the CC settings block; as with open
        // banking, an empty header text drops only the header.
        if (isSpecialAccount || isRestrictedUser) {
            CitiRecyclerItem ccSettingItem = new CitiRecyclerSectionItem(ccSettingsSubHeader.toUpperCase());
            ccSettingItem.setTextColor(2131099913);
            ccSettingItem.setHeadlineStyle(2132018479);
            if (!TextUtils.isEmpty(ccSettingsSubHeader)) {
                recyclerItems.add(ccSettingItem);
            }

            //TCLI
            if (featureFlags.isEnabled("isTCLI")) {
                recyclerItems.add(createSettingItem(tcliLabel));
            }

            //EPP Inquiry
            if (featureFlags.isEnabled("isEPPInq")) {
                recyclerItems.add(createSettingItem(inquiryEppLabel));
            }
        }
        // Last index of that block. populateCards inserts the auto-EPP row here after it has
        // removed the placeholder or incremented the index, which lands the row right after the
        // block. Example: placeholder at 5, block rows at 6 and 7, value 7; removing row 5 moves
        // the block to 5 and 6, and inserting at 7 puts auto-EPP directly after row 6.
        tcliSectionEndIndex = recyclerItems.size() - 1;


        // The header depends on shouldShowDcSettings, while each row below tests its own flags, so
        // the rows are added whether or not the header was.
        if (shouldShowDcSettings(featureSupport, dashboardRules)) {
            // add section header for DC settings
            CitiRecyclerItem sectionFourth = new CitiRecyclerSectionItem(debitCardSettingsSubHeader.toUpperCase());
            sectionFourth.setTextColor(2131099913);
            sectionFourth.setHeadlineStyle(2132018479);
            recyclerItems.add(sectionFourth);
        }
        if ((featureSupport.isDebitCardActivationSupported() || featureSupport.isAtmActivationSupported()) && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(debitCardActivationLabel));
        }
        if (featureSupport.isCreateCardPinSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(createCardPinLabel));
        }

        if (featureSupport.isActivateOverseasSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(activateOverseasLabel));
        }
        if (shouldShowSpecialCardOverseas() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(angularCardOverseasLabel));
        }

        if (featureSupport.isOverseasWithdrawalSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(overseasWithdrawalLabel));
        }
        if (featureSupport.isResetPinSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(resetPinLabel));
        }
        if (featureSupport.isAccountLinkageSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(accountLinkageLabel));
        }
        if (featureSupport.isDebitRewardsSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(debitRewardsLabel));
        }

        if (featureSupport.isApplyMasterCardSupported() && !isRestrictedUser && !isReadOnlyMode && !odysseyHelper.isOdysseyEnabled()) {
            recyclerItems.add(createSettingItem(applyMasterCardLabel));
        }
        if (featureSupport.isManageCardLimitSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(manageCardLimitLabel));
        }
        if (featureSupport.isLockCardSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(lockCardLabel));
        }
        // Report lost has three sources; isCardLostOrStolen needs the dashboard flag and the
        // cardInfo captured in onActivityCreated. onCardsError later removes this row when that
        // flow is on.
        if ((featureSupport.isReportLostSupported() || isCardLostOrStolen() || featureSupport.isMcLostCardSupported()) && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(reportLostLabel));
        }
        // With the replace-card flow available the row is a list type 35 item carrying the first
        // replace description, which populateCards may swap for a version with the blocked-card
        // count; otherwise it is a plain settings row.
        if ((featureSupport.isReplaceCardSupported() || isCardReplaceable()) && !isRestrictedUser && !isReadOnlyMode) {
            if (isCardReplaceable()) {
                recyclerItems.add(new CitiRecyclerDataItem(35,
                        replaceCardLabel, replaceCardDescription1, null, null, null, 2131232625));
            } else {
                recyclerItems.add(createSettingItem(replaceCardLabel));
            }
        }
        if (featureSupport.isSmartWalletSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(smartWalletLabel));
        }
        if ((featureSupport.isMelmeVelSupported() || featureSupport.isMelmeVelDebitSupported() || (dashboardRules != null && dashboardRules.isMelmeVelEnabled())) && viewModel.isMelmeVelIneligible() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(new CitiRecyclerDataItem(5, melmeVelLabel, 2131232625));
        }
        // isDigitalSignatureAvailable makes the same view-model call, with the same arguments, as
        // the e-statement row below, so this header goes together with those two rows.
        boolean isEnableViewInstalments = featureFlags.isEnabled("enableViewInstalmentsSupported");
        // add section header for e-statements
        if (isDigitalSignatureAvailable(featureSupport) || isEnableViewInstalments) {
            CitiRecyclerItem sectionStatements = new CitiRecyclerSectionItem(eStatementsSubHeader.toUpperCase());
            sectionStatements.setTextColor(2131099913);
            sectionStatements.setHeadlineStyle(2132018479);
            recyclerItems.add(sectionStatements);
        }
        if (viewModel.isStatementViewAllowed(featureSupport, odysseyHelper.isOdysseyEnabled())) {
            recyclerItems.add(createSettingItem(viewEStatementsLabel));
        }
        if (isEnableViewInstalments) {
            recyclerItems.add(createSettingItem(viewInstalmentsLabel));
        }

        // shouldShowCreditCardSettings ORs the three FPO rows below, each with the same
        // restriction checks, so the header shows when one of them will.
        if (shouldShowCreditCardSettings(featureSupport)) {
            CitiRecyclerItem fixedPaymentOptionFpoCitiRecyclerItem = new CitiRecyclerSectionItem(fixedPaymentOptionSubHeader.toUpperCase());
            fixedPaymentOptionFpoCitiRecyclerItem.setTextColor(2131099913);
            fixedPaymentOptionFpoCitiRecyclerItem.setHeadlineStyle(2132018479);
            recyclerItems.add(fixedPaymentOptionFpoCitiRecyclerItem);
        }

        if (featureSupport.isConvertFundsFpoSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(convertFundsFpoLabel));
        }

        if (featureSupport.isConvertTransactionFpoSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(convertTransactionFpoLabel));
        }

        if (featureSupport.isEnquireFpoSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(enquireFpoLabel));
        }

        // shouldShowSpecialCustomer ORs the five credit-management rows below with their
        // restriction checks, so the header shows when one of them will.
        if (shouldShowSpecialCustomer(featureSupport)) {
            CitiRecyclerItem creditManagement = new CitiRecyclerSectionItem(creditMgmtSubHeader.toUpperCase());
            creditManagement.setTextColor(2131099913);
            creditManagement.setHeadlineStyle(2132018479);
            recyclerItems.add(creditManagement);
        }

        if (featureSupport.isClickForCashSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(clickForCashLabel));
        }

        if (featureSupport.isFlexiPaymentPlanSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(flexiPaymentPlanLabel));
        }

        if (featureSupport.isExistingInstalmentPlanSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(existingInstalmentPlanLabel));
        }

        if (featureSupport.isSpendingConversionEppSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(spendingConversionEppLabel));
        }
        if (featureSupport.isInstallmentPlanEnquirySupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(installmentPlanEnquiryLabel));
        }

        // Header and row share the same condition, so the payment section is all or nothing; the
        // e-wallet row after it has no header of its own.
        if (featureSupport.isPaymentPayeeSupported() && !isRestrictedUser && !isReadOnlyMode) {
            CitiRecyclerItem section = new CitiRecyclerSectionItem(paymentMgmtSubHeader.toUpperCase());
            section.setTextColor(2131099913);
            section.setHeadlineStyle(2132018479);
            recyclerItems.add(section);
        }

        if (featureSupport.isPaymentPayeeSupported() && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(paymentPayeeLabel));
        }

        if (viewModel.isGlobalFeatureEnabled(featureSupport)) {
            recyclerItems.add(createSettingItem(eWalletLinkLabel));
        }
        // shouldShowCardActivation ORs the four open, view and rebind rows below, which carry no
        // restriction checks.
        if (shouldShowCardActivation(featureSupport)) {
            CitiRecyclerItem cardActivationSection = new CitiRecyclerSectionItem(type2AccountMgmtSubHeader.toUpperCase());
            cardActivationSection.setTextColor(2131099913);
            cardActivationSection.setHeadlineStyle(2132018479);
            recyclerItems.add(cardActivationSection);
        }
        if (featureSupport.isOpenType2Supported()) {
            recyclerItems.add(createSettingItem(openType2Label));
        }
        if (featureSupport.isOpenType3Supported()) {
            recyclerItems.add(createSettingItem(openType3Label));
        }
        if (featureSupport.isViewType2Supported()) {
            recyclerItems.add(createSettingItem(viewType2Label));
        }
        if (featureSupport.isRebindType1Supported()) {
            recyclerItems.add(createSettingItem(rebindType1Label));
        }
        // Header and row share one condition: either the support flag or the global flag of the
        // same name, with the restriction checks.
        if ((featureSupport.isAccountReactivationSupported() || featureFlags.isEnabled("isAccountReactivationSupported")) && !isRestrictedUser && !isReadOnlyMode) {
            CitiRecyclerItem accountManagement = new CitiRecyclerSectionItem(accountManagementSubHeader.toUpperCase());
            accountManagement.setTextColor(2131099913);
            accountManagement.setHeadlineStyle(2132018479);
            recyclerItems.add(accountManagement);
        }
        if ((featureSupport.isAccountReactivationSupported() || featureFlags.isEnabled("isAccountReactivationSupported")) && !isRestrictedUser && !isReadOnlyMode) {
            recyclerItems.add(createSettingItem(accountReactivationLabel));
        }
        // profileData stays null unless the session store holds a LoginResponse under ProfileData.
        // isNRICustomer becomes true only for an identification type containing NRI while the view
        // model suppresses investment profiles for such customers, and then the whole investment
        // block below, W8BEN included, is skipped.
        LoginResponse profileData = null;
        boolean isNRICustomer = false;
        if (sessionStore.getStore().get("ProfileData") instanceof LoginResponse) {
            profileData = (LoginResponse) sessionStore.getStore().get("ProfileData");
            if (profileData != null && profileData.getIdentificationType() != null) {
                if (!TextUtils.isEmpty(profileData.getIdentificationType())) {
                    if (profileData.getIdentificationType().contains("NRI")) {
                        isNRICustomer = viewModel.isInvestmentProfileNrisSuppressed() ? true : false;
                    }
                }
            }
        }
        if (!isNRICustomer) {

            if (shouldShowInvestmentDeclarations(featureSupport, dashboardRules)) {
                CitiRecyclerItem investmentDeclarationSection = new CitiRecyclerSectionItem(investmentDeclarationsSubHeader.toUpperCase());
                investmentDeclarationSection.setTextColor(2131099913);
                investmentDeclarationSection.setHeadlineStyle(2132018479);
                recyclerItems.add(investmentDeclarationSection);
            }

            // The DVP case takes precedence: a customer whose segment contains DVP in any letter
            // case, with DVP risk profiles supported and a non-empty DVP label, gets that one row
            // instead of the five rows in the else branch.
            if (viewModel.isDvpRiskProfileSupported() && profileData != null && !TextUtils.isEmpty(profileData.getCustomerSegment()) && profileData.getCustomerSegment().toUpperCase().contains("DVP") && !TextUtils.isEmpty(investmentProfileDvpLabel)) {
                recyclerItems.add(createSettingItem(investmentProfileDvpLabel));
            } else {
                if ((featureSupport.isRiskProfileSupported() || featureSupport.isRiskProfileInsuranceSupported() || featureSupport.isRiskProfileInvestmentSupported()) && dashboardRules != null && dashboardRules.isInvestmentProfileSupported() && !isRestrictedUser && !isReadOnlyMode && !isRestrictedAccount) {
                    recyclerItems.add(createSettingItem(investmentProfileLabel));
                }
                // When update-risk-profile is supported, legacy risk-profile rules give the row
                // the investment profile title, which handleItemClick routes to the risk profile
                // screen, instead of the update title.
                if (featureSupport.isUpdateRiskProfileSupported() && !isRestrictedUser && !isReadOnlyMode && !isRestrictedAccount) {
                    if (dashboardRules.isLegacyRiskProfile()) {
                        recyclerItems.add(createSettingItem(investmentProfileLabel));
                    } else {
                        recyclerItems.add(createSettingItem(updateRiskProfileLabel));
                    }
                }
                if (!TextUtils.isEmpty(investmentInsuranceProfileLabel) && viewModel.isInvestmentProfileSupported()) {
                    recyclerItems.add(createSettingItem(investmentInsuranceProfileLabel));
                }
                if ((featureSupport.isCkaSupported() || featureSupport.isCkaInvestmentSupported() || featureSupport.isCkaInsuranceSupported()) && dashboardRules != null && dashboardRules.isKnowledgeAssessmentSupported() && !isRestrictedUser && !isReadOnlyMode && !isRestrictedAccount) {
                    recyclerItems.add(createSettingItem(ckaLabel));
                }
                if ((featureSupport.isKnowledgeExperienceSupported() || featureSupport.isKnowledgeExperienceInvestmentSupported() || featureSupport.isKnowledgeExperienceInsuranceSupported()) && dashboardRules != null && dashboardRules.isInvestmentKnowledgeSupported() && !isRestrictedUser && !isReadOnlyMode && !isRestrictedAccount) {
                    recyclerItems.add(createSettingItem(knowledgeExperienceLabel));
                }
            }

            // W8BEN sits outside the DVP branch, so DVP customers can see it too.
            if (featureFlags.isEnabled("isSTOW8BENEnable") && !isRestrictedUser
                    && !isReadOnlyMode && !isRestrictedAccount) {
                recyclerItems.add(createSettingItem(w8benLabel));
            }
        }
        // Header and row both rest on the view model's vulnerable-customer check; the header also
        // needs non-empty header text and the row a non-empty row label.
        if (shouldShowSpecialCustomerSub(featureSupport)) {
            CitiRecyclerItem SpcialCustomerSubHdr = new CitiRecyclerSectionItem(specialCustomerSubHeader.toUpperCase());
            SpcialCustomerSubHdr.setTextColor(2131099913);
            SpcialCustomerSubHdr.setHeadlineStyle(2132018479);
            recyclerItems.add(SpcialCustomerSubHdr);
        }
        if (viewModel.isVulnerableCustomerAssessmentSupported(featureSupport) && !TextUtils.isEmpty(specialCustomerAssessmentLabel)) {
            recyclerItems.add(createSettingItem(specialCustomerAssessmentLabel));
        }
        if (shouldShowSecuritySettings(featureSupport)) {
            // add section header for security section header
            CitiRecyclerItem sectionSecurity = new CitiRecyclerSectionItem(securitySettingsSubHeader.toUpperCase());
            sectionSecurity.setTextColor(2131099913);
            sectionSecurity.setHeadlineStyle(2132018479);
            recyclerItems.add(sectionSecurity);
        }

        // A soft token suppresses both token rows: the generate-token row directly, the
        // manage-token row through isObnezaDisabled. The generate-token row is list type 17 with
        // the get-OTP subtitle, and its tap opens the OTP dialog through handleItemClick.
        boolean skipObneza = appState.hasSoftToken();
        if (!skipObneza && viewModel.isObnezaEnrolled() && featureSupport.isGenMobileTokenSupported()) {
            recyclerItems.add(new CitiRecyclerDataItem(17, genMobileTokenLabel, getOtpLabel, null, -1, 2131232052));
        }
        // Obneza counts as disabled when a soft token exists or the hosting BaseActivity reports
        // it. A host that is not a BaseActivity reports nothing.
        boolean isObnezaDisabled = skipObneza || (getActivity() instanceof BaseActivity && ((BaseActivity) getActivity()).isObnezaDisabled());
        // The support flag and the dated global flag each enable the row, but isObnezaDisabled
        // overrides both.
        if ((featureSupport.isManageMobileTokenSupported() && !isObnezaDisabled) || (featureFlags.isFlagEnabled("isObnezaEnable_M1_2020") && !isObnezaDisabled)) {
            recyclerItems.add(createSettingItem(manageMobileTokenLabel));
        }
        if (viewModel.isBiometricEnrolled(getActivity()) && featureSupport.isFingerprintSupported()) {
            recyclerItems.add(createSettingItem(fpfidLabel));
        }
        // The header and the opt-in row are added together behind four view-model checks, so this
        // section never appears without its row.
        if (viewModel.isCardFeatureEnabled() && viewModel.isAccountTypeSupported() && viewModel.isGoldSegmentCustomer() && viewModel.isAccountRuleEnabled()) {
            // add section header for notifications settings Message Settings
            CitiRecyclerItem section = new CitiRecyclerSectionItem(messageSettingsSubHeader.toUpperCase());
            section.setTextColor(2131099913);
            section.setHeadlineStyle(2132018479);
            recyclerItems.add(section);
            recyclerItems.add(createSettingItem(whatsAppLabel));
        }

        //e-signature
        if (featureSupport.isDigitalSignatureSupported()) {
            recyclerItems.add(createSettingItem(digitalSignatureLabel));
        }

        //Promotion Offers
        if (RuleUtils.isFeatureRuleEnable("isPromotionsOffersSupported", featureFlags)) {
            // Unlike the other sub-headers, a null communication-and-privacy label becomes an
            // empty title here instead of being upper-cased.
            CitiRecyclerItem section = new CitiRecyclerSectionItem(communicationPrivacySubHeader != null ? communicationPrivacySubHeader.toUpperCase() : "");
            section.setTextColor(2131099913);
            section.setHeadlineStyle(2132018479);
            recyclerItems.add(section);

            recyclerItems.add(createSettingItem(promotionsOffersLabel));
        }
        // The header needs either support flag; the alerts row additionally needs dashboardRules
        // not to ask for alerts and notifications to be hidden.
        if (featureSupport.isAlertsNotificationSupported() || featureSupport.isAppDiagnosticsSupported()) {
            CitiRecyclerItem appSettingsSection = new CitiRecyclerSectionItem(appSettingsSubHeader.toUpperCase());
            appSettingsSection.setTextColor(2131099913);
            appSettingsSection.setHeadlineStyle(2132018479);
            recyclerItems.add(appSettingsSection);
        }
        if (featureSupport.isAlertsNotificationSupported() && !dashboardRules.isHideAlertAndNotificationRequired()) {
            recyclerItems.add(createSettingItem(alertsNotificationLabel));
        }
        if (featureSupport.isAppDiagnosticsSupported()) {
            recyclerItems.add(createSettingItem(appDiagnosticsLabel));
        }
        // Shown only when the app-update switch is on and its label is non-empty.
        if (odysseyHelper.isAppUpdateEnabled() && !TextUtils.isEmpty(appUpdateLabel)) {
            recyclerItems.add(createSettingItem(appUpdateLabel));
        }
        return recyclerItems;
    }

    /**
     * Every plain settings row uses list type 5, which the row listener sends to handleItemClick
     * by headline, and shares one trailing icon resource.
     */
    private CitiRecyclerDataItem createSettingItem(String title) {
        return new CitiRecyclerDataItem(5, title, 2131232625);
    }

    /**
     * && binds tighter than ||, so the Odyssey check only gates the apply-master-card term. The
     * global-wallet group is ANDed with isMelmeVelIneligible as a whole because of its
     * parentheses. Restricted and read-only users never see the header.
     */
    private boolean shouldShowDcSettings(FeatureSupport featureSupport, DashboardRules dashboardRules) {
        return !isRestrictedUser && !isReadOnlyMode && (featureSupport.isDebitCardActivationSupported() || featureSupport.isAtmActivationSupported() ||
                featureSupport.isCreateCardPinSupported() || featureSupport.isActivateOverseasSupported() ||
                shouldShowSpecialCardOverseas() || featureSupport.isOverseasWithdrawalSupported() ||
                featureSupport.isResetPinSupported() || featureSupport.isAccountLinkageSupported() ||
                featureSupport.isApplyMasterCardSupported() && !odysseyHelper.isOdysseyEnabled() || featureSupport.isManageCardLimitSupported()
                || featureSupport.isLockCardSupported() || featureSupport.isReplaceCardSupported() ||
                featureSupport.isSmartWalletSupported() ||
                (featureSupport.isMelmeVelSupported() || featureSupport.isMelmeVelDebitSupported() ||
                        dashboardRules != null && dashboardRules.isMelmeVelEnabled()) && viewModel.isMelmeVelIneligible());
    }

    private boolean shouldShowCreditCardSettings(FeatureSupport featureSupport) {
        return !isRestrictedUser && !isReadOnlyMode
                && (featureSupport.isConvertFundsFpoSupported() || featureSupport.isConvertTransactionFpoSupported() || featureSupport.isEnquireFpoSupported());
    }

    private boolean shouldShowSpecialCustomer(FeatureSupport featureSupport) {
        return !isRestrictedUser && !isReadOnlyMode && (featureSupport.isClickForCashSupported() || featureSupport.isFlexiPaymentPlanSupported() ||
                featureSupport.isExistingInstalmentPlanSupported() || featureSupport.isSpendingConversionEppSupported() ||
                featureSupport.isInstallmentPlanEnquirySupported());
    }

    private boolean shouldShowCardActivation(FeatureSupport featureSupport) {
        return featureSupport.isOpenType2Supported() || featureSupport.isOpenType3Supported() || featureSupport.isViewType2Supported() || featureSupport.isRebindType1Supported();
    }

    /**
     * The outer parentheses group three alternatives: any investment feature flag together with a
     * non-null dashboardRules enabling a matching investment rule, update-risk-profile support, or
     * the W8BEN rule; the three restriction checks then apply to the whole group. Example: an
     * unrestricted customer with only isUpdateRiskProfileSupported sees the header even when
     * dashboardRules is null.
     */
    private boolean shouldShowInvestmentDeclarations(FeatureSupport featureSupport, DashboardRules dashboardRules) {
        return ((featureSupport.isRiskProfileSupported() || featureSupport.isRiskProfileInsuranceSupported() ||
                featureSupport.isCkaSupported() || featureSupport.isCkaInvestmentSupported() ||
                featureSupport.isKnowledgeExperienceSupported() || featureSupport.isKnowledgeExperienceInvestmentSupported() ||
                featureSupport.isRiskProfileInvestmentSupported() || featureSupport.isInvestmentDeclarationSupported() ||
                featureSupport.isKnowledgeExperienceInsuranceSupported() || featureSupport.isCkaInsuranceSupported())
                && (dashboardRules != null && (dashboardRules.isInvestmentProfileSupported() || dashboardRules.isInvestmentDeclarationSupported()
                || dashboardRules.isInvestmentKnowledgeSupported() || dashboardRules.isKnowledgeAssessmentSupported()))
                || featureSupport.isUpdateRiskProfileSupported() || featureFlags.isEnabled("isSTOW8BENEnable"))
                && !isRestrictedUser && !isReadOnlyMode &&
                !isRestrictedAccount;
    }

    /**
     * Same view-model check as the assessment row, plus non-empty header text.
     */
    private boolean shouldShowSpecialCustomerSub(FeatureSupport featureSupport) {
        return viewModel.isVulnerableCustomerAssessmentSupported(featureSupport) && !TextUtils.isEmpty(specialCustomerSubHeader);
    }

    /**
     * Returns the view model's statement-view decision for the current Odyssey mode, the same call
     * that gates the e-statement row.
     */
    private boolean isDigitalSignatureAvailable(FeatureSupport featureSupport) {
        return viewModel.isStatementViewAllowed(featureSupport, odysseyHelper.isOdysseyEnabled());
    }

    /**
     * && binds tighter than ||, so this is true when obneza is enrolled with token generation
     * supported, when manage-token is supported, when fingerprint is enrolled and supported, or
     * when digital signature is supported. It does not look at hasSoftToken or isObnezaDisabled,
     * which gate the token rows themselves.
     */
    private boolean shouldShowSecuritySettings(FeatureSupport featureSupport) {
        return viewModel.isObnezaEnrolled() && featureSupport.isGenMobileTokenSupported() ||
                featureSupport.isManageMobileTokenSupported() ||
                viewModel.isBiometricEnrolled(getActivity()) && featureSupport.isFingerprintSupported() ||
                featureSupport.isDigitalSignatureSupported();
    }

    /**
     * Reads the DVP branding value from the profile rule; a missing or non-Boolean value counts as
     * false, so the cast happens only on a real Boolean.
     */
    private boolean shouldShowAppBranding() {
        return featureFlags.getRuleValue("profile", "isAppBrandingEnabledForDVP") instanceof Boolean
                ? ((Boolean) featureFlags.getRuleValue("profile", "isAppBrandingEnabledForDVP")).booleanValue() : false;
    }

    /**
     * Switches on the CFCA checks in the personal-info branch of handleItemClick.
     */
    private boolean isCfcaCheckRequired() {
        return RuleUtils.isFeatureRuleEnable("isCfcaCheckForPersonalInfo", featureFlags);
    }

    /**
     * Wires the screen once the activity exists. It reads the arguments and captures cardInfo and
     * isReadOnlyMode before setupHeaderActions, which reads the latter, then registers the
     * observers that drive everything else: content status to onSettingsLoaded, the boolean flag
     * to onLoginStateChanged, card data to onCardsResponse and card errors to onCardsError, plus
     * the permission, pending-flag and opt-in observers.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            navigatingThroughCards = getArguments().getBoolean("userNavigatingThroughCards");
        }
        cardInfo = viewModel.getProfileAndSettingsRules();
        // Read-only mode needs both a card-only dashboard reported by the navigator and an arrival
        // through cards.
        isReadOnlyMode = settingsNavigator.isCardOnlyDashboard() && navigatingThroughCards;

        setupHeaderActions();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Change animations are switched off so rows replaced in place through setDataItemsList
        // are redrawn without the default cross-fade.
        RecyclerView.ItemAnimator animator = binding.recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        binding.recyclerView.setLayoutManager(layoutManager);

        // load the labels for the settings
        viewModel.contentStatusLive.observe(this, this::onSettingsLoaded);
        // Header recoloring needs Odyssey mode, branding supported by both cardInfo and the
        // profile rule, and an attached base activity.
        if (odysseyHelper.isOdysseyEnabled() && cardInfo.isAppBrandingSupported() && shouldShowAppBranding() && getBaseActivity() != null) {
            binding.headerViewSignout.setHeaderTextColor(getBaseActivity().getApplicationContext().getResources().getColor(2131100555));
            binding.headerViewSignout.setHeaderIconColor(getBaseActivity().getApplicationContext().getResources().getColor(2131100555));
            binding.headerViewBackbtn.setHeaderTextColor(getBaseActivity().getApplicationContext().getResources().getColor(2131100555));
            binding.headerViewBackbtn.setHeaderIconColor(getBaseActivity().getApplicationContext().getResources().getColor(2131100555));
        }

        viewModel.getBooleanFlagLive().observe(this, this::onLoginStateChanged);
        viewModel.getCmSettingsLiveData().observe(this, this::onCardsResponse);
        viewModel.getErrorLiveData().observe(this, this::onCardsError);
        observePermissions();

        // Any change of the pending flag, whatever its value, re-fires the profile-shown callback
        // when this fragment is visible.
        viewModel.getPendingFlagLive().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean flag) {
                refreshIfVisible();
            }
        });
        // Acts only on a success status with error code 0000; an opt-in value of N opens the
        // settings screen with false, Y with true, and any other value opens nothing.
        viewModel.getWhatsAppOptStatusLive().observe(this, new Observer<WhatsAppOptStatusResponse>() {
            @Override
            public void onChanged(WhatsAppOptStatusResponse response) {
                if (response != null && TextUtils.equals(response.getStatus(), "success")
                        && TextUtils.equals(response.getErrorCode(), "0000")) {
                    if (response.getIsWhatsAppOptIn().equals("N")) {
                        settingsNavigator.openWhatsAppSettings(false);
                    } else if (response.getIsWhatsAppOptIn().equals("Y")) {
                        settingsNavigator.openWhatsAppSettings(true);
                    }
                }
            }
        });
    }

    /**
     * When the content map arrives, stores the referral URL and then asks for
     * write-external-storage. If the permission-description feature is on and the permission is
     * not granted, an explanation dialog comes first and the request is made from its callback; if
     * the feature is off, the request is made at once, granted or not. Both paths use request code
     * 203, which onRequestPermissionsResult matches, and both cast the host to BaseActivity, so
     * the host must be one.
     */
    private void observePermissions() {
        viewModel.getContentLive().observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> stringObjectMap) {
                if (stringObjectMap != null) {
                    referralUrl = stringObjectMap.get("referal_url") != null ? (String) stringObjectMap.get("referal_url") : "";
                    String[] gmpStoragePermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

                    if (GMPAppUtils.isPermissionDescriptionEnabled(((BaseActivity) getActivity()).getViewModel8(), ((BaseActivity) getActivity()).getNetworkHelper())) {
                        int permissionStatus = ContextCompat.checkSelfPermission(
                                getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        );

                        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                            GMPAppUtils.getPermissionPopupContent(((BaseActivity) getActivity()).getFeatureFlags(), ((BaseActivity) getActivity()).getViewModel8(), dialogDescriptionJSON ->
                                    showPermissionDescription(gmpStoragePermission, dialogDescriptionJSON));
                        }
                    } else {
                        requestPermissions(gmpStoragePermission, 203);
                    }
                }
            }

            // The explanation dialog receives a callback that issues the real request, so the
            // system prompt follows the explanation rather than preceding it.
            private void showPermissionDescription(String[] gmpStoragePermission, JSONObject dialogDescriptionJSON) {
                GMPAppUtils.handlePermissionDescription(getActivity(), dialogDescriptionJSON, gmpStoragePermission, () -> requestStoragePermission(gmpStoragePermission));
            }

            private void requestStoragePermission(String[] gmpStoragePermission) {
                requestPermissions(gmpStoragePermission, 203);
            }
        });
    }

    /**
     * Inflates the binding and captures the activity's fragment manager; outside cards-only mode
     * the root view starts the animation loaded by animateOut at once.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ProfileFragmentBinding.inflate(inflater, container, false);
        fragmentManager = getActivity().getSupportFragmentManager();
        if (!cardsOnlyMode) {
            animateOut(binding.getRoot());
        }
        return binding.getRoot();
    }

    /**
     * Re-fires the profile-shown callback on every resume while this fragment is the visible
     * instance.
     */
    @Override
    public void onFragmentResumed() {
        super.onFragmentResumed();
        refreshIfVisible();
    }

    /**
     * Shares the referral link only for request 203 with the first result granted; an empty
     * results array, which the platform delivers when the request is interrupted, fails the length
     * check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 203 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && referralUrl != null) {
            shareReferralLink(getActivity(), referralUrl);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void setStatusBarColorWhenEnter() {
        super.setStatusBarColorWhenEnter(true);
    }

    @Override
    protected void setStatusBarColorWhenExit() {
        super.setStatusBarColorWhenExit(true);
    }

    /**
     * Cards-only mode hides the refresh icon instead of wiring it; the sign-out text is wired
     * either way. In read-only mode the sign-out header is swapped for a back header whose button
     * tells the navigator and then pops the back stack to the card_only_dashboard_overview entry;
     * flag 0 keeps that entry on the stack.
     */
    public void setupHeaderActions() {
        if (cardsOnlyMode) {
            binding.headerViewSignout.getHeaderRightActionIcon().setVisibility(View.GONE);
        } else {
            binding.headerViewSignout.setRightIconOnClickListener(this::onRefreshClicked);
        }
        binding.headerViewSignout.setLeftTextOnClickListener(this::onLogoutClicked);
        if (isReadOnlyMode) {
            binding.headerViewSignout.setVisibility(View.GONE);
            binding.headerViewBackbtn.setVisibility(View.VISIBLE);
            binding.headerViewBackbtn.setLeftIconOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    settingsNavigator.onProfileBackPressed();
                    fragmentManager.popBackStack("card_only_dashboard_overview", 0);
                }
            });
        }
    }

    /**
     * Asks the factory for a SettingsHomeViewModel and keeps it in viewModel, the field the rest
     * of this class reads.
     */
    @Override
    protected SettingsHomeViewModel getViewModel() {
        viewModel = viewModelFactory.create(SettingsHomeViewModel.class);
        return viewModel;
    }

    /**
     * Rebuilds the menu, fixes up the indexes for the placeholder, and walks the card list once.
     * Each card with a holder type that passes the view model's filter is sorted into a credit,
     * supplementary or debit group keyed by header label, and the same pass tallies debit
     * statuses, collects debit models and blocked ids, and may insert the auto-EPP row. After the
     * loop the groups are spliced in at cardSectionIndex and, under the dashboard flag, the
     * replace-card and overseas rows are swapped for versions with card counts.
     */
    private void populateCards(CMSettingsResponse cmSettingsResponse) {
        // Has to come first: it clears and rebuilds recyclerItems and resets both section indexes,
        // and every splice below relies on those values.
        refreshRecycler();
        // With a placeholder, the placeholder is removed and its slot receives the cards; without
        // one, both indexes move one past the row they point at, so inserts land after it.
        if (viewModel.isCardOnlyCustomer() || viewModel.isDashboardFlagEnabled()) {
            recyclerItems.remove(cardSectionIndex);
        } else {
            cardSectionIndex++;
            tcliSectionEndIndex++;
        }
        // The menu without cards goes to the adapter now; the call after the loop hands over the
        // final list.
        adapter.setDataItemsList(recyclerItems);
        // Reset per response so the debit models and blocked ids reflect only this response;
        // cardModels stays null when no debit card arrives.
        cardModels = null;
        blockedCardIds = new ArrayList<>();
        if (cmSettingsResponse != null && cmSettingsResponse.getCardDetails() != null) {
            // A LinkedHashMap keeps groups in first-use order, though the splice below fetches
            // them by key in a fixed order.
            Map<String, List<CitiRecyclerItem>> categorizedCardItemsMap = new LinkedHashMap<>();
            int blockedCardCount = 0;
            int replaceCardCount = 0;
            boolean autoEppAdded = false;
            for (CMSettingsResponse.SettingsCardModel cardModel : cmSettingsResponse.getCardDetails()) {

                String productCode = cardModel.getOrganization();
                String productId = cardModel.getLogo();
                String cardStatus = getCardStatus(cardModel);

                // A card without a holder type, or filtered out by organization and logo, gets no
                // row but still counts in the tallies, the blocked ids and the auto-EPP check
                // below.
                if (cardModel.getCardHolderType() != null && viewModel.isCardNotFiltered(productCode, productId)) {
                    // Missing names and numbers become a single space; a number is shown as the
                    // masked symbol, a space and the display number, so a mask M and display
                    // number 1234 give "M 1234".
                    String productName = cardModel.getProductName() == null ? " " : cardModel.getProductName();
                    String accountTabName = viewModel.getAccountTabValue(cardModel.getCardId(), productName);

                    String cardName = cardModel.getEmbossName() == null ? " " : cardModel.getEmbossName();
                    String cardNumber = cardModel.getDisplayCardNumber() == null ? " " : String.format("%s %s", maskedSymbol, cardModel.getDisplayCardNumber());
                    String spannedAccountTabName = CMUtils.getSpannedString(accountTabName);

                    CitiRecyclerItem sectionItem;
                    // Non-supplementary, non-debit cards form the credit group. The first one adds
                    // its header, falling back to the my-credit-card label when the credit
                    // sub-header text is empty, while the group key stays
                    // creditCardSettingsSubHeader. Each row is created as a first record, which
                    // gives locked and normal rows the action icon.
                    if (!cardModel.getCardHolderType().equals("SUPPLEMENTARY") && !cardModel.getSubCardType().equals("DEBIT")) {
                        if (!primaryHeaderAdded) {
                            if (!TextUtils.isEmpty(creditCardSettingsSubHeader)) {
                                sectionItem = new CitiRecyclerSectionItem(12, creditCardSettingsSubHeader.toUpperCase());
                            } else {
                                sectionItem = new CitiRecyclerSectionItem(12, myCcLabel.toUpperCase());
                            }
                            sectionItem.setTextColor(2131100179);
                            sectionItem.setBgColor(android.R.color.transparent);
                            sectionItem.setHeadlineStyle(2132018479);
                            addToGroup(categorizedCardItemsMap, creditCardSettingsSubHeader, sectionItem);
                            primaryHeaderAdded = true;
                        }
                        ProfileRecyclerDataItem dataItem = createCardItem(spannedAccountTabName, cardName, cardNumber, productCode, productId, cardModel, true);
                        addToGroup(categorizedCardItemsMap, creditCardSettingsSubHeader, dataItem);
                    } else if (cardModel.getCardHolderType().equals("SUPPLEMENTARY")) {
                        // A supplementary card joins the credit group when the profile rule takes
                        // primary cards from the cloaked account number and the view model has an
                        // account tab for its id. Its holder type is rewritten to PRIMARY on the
                        // model the row carries, so the row listener's supplementary filter no
                        // longer applies to it.
                        if (viewModel.getProfileRule() != null && viewModel.getProfileRule().isPrimaryCardFromMcloakedAccountNumber() && viewModel.hasAccountTab(cardModel.getCardId())) {
                            if (!primaryHeaderAdded) {
                                if (!TextUtils.isEmpty(creditCardSettingsSubHeader)) {
                                    sectionItem = new CitiRecyclerSectionItem(12, creditCardSettingsSubHeader.toUpperCase());
                                } else {
                                    sectionItem = new CitiRecyclerSectionItem(12, myCcLabel.toUpperCase());
                                }
                                sectionItem.setTextColor(2131100179);
                                sectionItem.setBgColor(android.R.color.transparent);
                                sectionItem.setHeadlineStyle(2132018479);
                                addToGroup(categorizedCardItemsMap, creditCardSettingsSubHeader, sectionItem);
                                primaryHeaderAdded = true;
                            }
                            cardModel.setCardHolderType("PRIMARY");
                            ProfileRecyclerDataItem dataItem = createCardItem(spannedAccountTabName, cardName, cardNumber, productCode, productId, cardModel, true);
                            addToGroup(categorizedCardItemsMap, creditCardSettingsSubHeader, dataItem);
                        } else {
                            // The ternary reduces to !primaryHeaderAdded, because
                            // supplementaryHeaderAdded is always true at this point: supplementary
                            // rows get the action icon only while no credit header exists. Cards
                            // are seen in response order, so a supplementary card listed before
                            // any primary card keeps the icon even if a primary card follows.
                            if (!supplementaryHeaderAdded) {
                                sectionItem = new CitiRecyclerSectionItem(supplementaryCardsLabel.toUpperCase());
                                sectionItem.setTextColor(2131100179);
                                sectionItem.setBgColor(android.R.color.transparent);
                                sectionItem.setHeadlineStyle(2132018479);
                                addToGroup(categorizedCardItemsMap, supplementaryCardsLabel, sectionItem);
                                supplementaryHeaderAdded = true;
                            }
                            ProfileRecyclerDataItem dataItem = !primaryHeaderAdded && supplementaryHeaderAdded ? createCardItem(spannedAccountTabName, cardName, cardNumber, productCode, productId, cardModel, true) :
                                    createCardItem(spannedAccountTabName, cardName, cardNumber, productCode, productId, cardModel, false);
                            addToGroup(categorizedCardItemsMap, supplementaryCardsLabel, dataItem);
                        }
                    } else if (cardModel.getSubCardType().equals("DEBIT")) {
                        CitiRecyclerDataItem dataItem = new CitiRecyclerDataItem(16, noCardInfoLabel, cardInfoUnavailableLabel, null, -1, -1);
                        addToGroup(categorizedCardItemsMap, debitCardSettingsSubHeader, dataItem);
                    }
                }

                // Added at most once per response, for the first card matching both product
                // constants while isAutoEpp is on, whether or not that card passed the filter
                // above.
                if (TextUtils.equals(productCode, Constants.OdysseyConstants.code822) && TextUtils.equals(productId, Constants.OdysseyConstants.code150)
                        && featureFlags.isEnabled("isAutoEpp") && !autoEppAdded) {
                    recyclerItems.add(tcliSectionEndIndex, createSettingItem(autoEppLabel));
                    autoEppAdded = true;
                }

                // Tallies come from getCardStatus on debit cards only. Example: debit cards with
                // statuses REPLACE_CARD, BLOCKED_CARD and BLOCKED_CARD give replaceCardCount 1 and
                // blockedCardCount 2; a blocked credit card adds to blockedCardIds below but to
                // neither count.
                if (TextUtils.equals(cardModel.getSubCardType(), "DEBIT")) {
                    if (TextUtils.equals(cardStatus, "REPLACE_CARD")) replaceCardCount++;
                    else if (TextUtils.equals(cardStatus, "BLOCKED_CARD"))
                        blockedCardCount++;
                    if (cardModels == null) {
                        cardModels = new ArrayList<>();
                    }
                    cardModels.add(cardModel);
                }
                if (TextUtils.equals(cardStatus, "BLOCKED_CARD")) {
                    blockedCardIds.add(cardModel.getCardId());
                }
            }
            // Credit rows go in first, then the index advances by their count so the supplementary
            // rows follow them. Example: cardSectionIndex 5 with a header and two cards inserts at
            // 5, 6 and 7 and moves the index to 8, where the supplementary group starts.
            List<CitiRecyclerItem> ccItems = categorizedCardItemsMap.get(creditCardSettingsSubHeader);
            if (ccItems != null) {
                int size = ccItems.size();
                if (size > 0) {
                    recyclerItems.addAll(cardSectionIndex, ccItems);
                    cardSectionIndex = cardSectionIndex + size;
                    hasAddedCards = true;
                }
            }

            List<CitiRecyclerItem> suppItems = categorizedCardItemsMap.get(supplementaryCardsLabel);
            if (suppItems != null) {
                int size = suppItems.size();
                if (size > 0) {
                    recyclerItems.addAll(cardSectionIndex, suppItems);
                    cardSectionIndex = cardSectionIndex + size;
                    hasAddedCards = true;
                }
            }

            // Debit rows are inserted only while hasAddedCards is still false; the index is not
            // advanced after them since nothing else is inserted there.
            if (!hasAddedCards) {
                List<CitiRecyclerItem> debittems = categorizedCardItemsMap.get(debitCardSettingsSubHeader);
                if (debittems != null) {
                    recyclerItems.addAll(cardSectionIndex, debittems);
                }
            }

            // Looks up the replace-card and activate-overseas rows by headline; the else-if means
            // a row whose headline matches the replace label is not also tested against the
            // overseas label.
            if (viewModel.isDashboardFlagEnabled()) {
                boolean replaceCardLabelFound = false;
                boolean activateOverseasLabelFound = false;
                for (CitiRecyclerItem item : recyclerItems) {
                    if (TextUtils.equals(item.getHeadline(), replaceCardLabel)) {
                        replaceCardIndex = recyclerItems.indexOf(item);
                        replaceCardLabelFound = true;
                    } else if (TextUtils.equals(item.getHeadline(), activateOverseasLabel)) {
                        activateOverseasIndex = recyclerItems.indexOf(item);
                        activateOverseasLabelFound = true;
                    }
                }
                // The replace row reports blocked debit cards and the overseas row replace-status
                // debit cards, each only when its count is positive. The count word is the
                // singular label for exactly 1 and the plural otherwise, so a count of 2 becomes
                // "2 " followed by the plural label as the row's third text.
                if (replaceCardLabelFound && blockedCardCount > 0 && isCardReplaceable()) {
                    if (replaceCardIndex >= 0 && replaceCardIndex < recyclerItems.size()) {
                        String cards = blockedCardCount == 1 ? cardCountSingular : cardCountPlural;
                        recyclerItems.set(replaceCardIndex, new CitiRecyclerDataItem(35,
                                replaceCardLabel, replaceCardDescription1, String.format("%d %s", blockedCardCount, cards), replaceCardDescription2, null, 2131232625));
                    }
                }
                if (activateOverseasLabelFound && replaceCardCount > 0) {
                    if (activateOverseasIndex >= 0 && activateOverseasIndex < recyclerItems.size()) {
                        String cards = replaceCardCount == 1 ? cardCountSingular : cardCountPlural;
                        recyclerItems.set(activateOverseasIndex, new CitiRecyclerDataItem(35,
                                activateOverseasLabel, null, String.format("%d %s", replaceCardCount, cards), pendingActivationDescription, null, 2131232625));
                    }
                }
            }
        }
        // Publishes the final list, then enables card-row taps through dataLoaded and signals any
        // overseas activation tap waiting on dataLoadedLiveData.
        adapter.setDataItemsList(recyclerItems);
        dataLoaded = true;

        dataLoadedLiveData.setValue(Boolean.TRUE);
    }

    /**
     * Turns a card's status into a list type 15 row whose extra object is the card model, which
     * both click handlers read back. Blocked, replace-status and overdue rows pass -1 where first
     * records pass the icon resource; locked and normal rows get the icon only for first records;
     * overdue rows carry the overdue label in the last argument. getCardStatus returns only the
     * five handled values, so the null default is not reached from this class.
     */
    private ProfileRecyclerDataItem createCardItem(String accountTabName, String cardName, String cardNumber, String productCode, String productId, CMSettingsResponse.SettingsCardModel cardModel, boolean isFirstRecord) {
        ProfileRecyclerDataItem dataItem = null;
        String cardStatus = getCardStatus(cardModel);
        int cardActionImage = isFirstRecord ? 2131232625 : -1;
        switch (cardStatus) {
            case "BLOCKED_CARD":
                dataItem = new ProfileRecyclerDataItem(15, accountTabName,
                        cardName, cardNumber, blockCardDescription, sendToMeLabel, UIUtils.getCardViewImage(productCode, productId, true, "profile", getActivity()), -1, "1", 2131231809, cardModel);
                break;
            case "LOCKED_CARD":
                dataItem = new ProfileRecyclerDataItem(15, accountTabName,
                        cardName, cardNumber, lockedCardDescription, "", UIUtils.getCardViewImage(productCode, productId, true, "profile", getActivity()), cardActionImage, "1", 2131232043, cardModel);
                break;
            case "REPLACE_CARD":
                dataItem = new ProfileRecyclerDataItem(15, accountTabName,
                        cardName, cardNumber, replacementCardDescription, activateCardLabel, UIUtils.getCardViewImage(productCode, productId, true, "profile", getActivity()), -1, "1", 2131232122, cardModel);
                break;
            case "OVERDUE_BLOCK":
                dataItem = new ProfileRecyclerDataItem(15, accountTabName,
                        cardName, cardNumber, "", "", UIUtils.getCardViewImage(productCode, productId, true, "profile", getActivity()), -1, "", -1, cardModel, overdueAndBlockedLabel);
                break;
            case "NORMAL_CARD":
                dataItem = new ProfileRecyclerDataItem(15,
                        accountTabName, cardName,
                        cardNumber, UIUtils.getCardViewImage(productCode, productId, true, "profile", getActivity()), cardActionImage, cardModel);
                break;
            default:
                break;
        }
        return dataItem;
    }

    private boolean shouldShowBlockedCardStatus() {
        return RuleUtils.isFeatureRuleEnable("isBlockedCardStatusForCCRequired", featureFlags);
    }

    /**
     * Returns one of five statuses in priority order. The overdue rule comes first; then, with
     * neither the dashboard flag nor block-and-replace support, every remaining card is normal.
     * Otherwise a non-null lost/stolen/replaced flag is parsed with Boolean.parseBoolean, true
     * only for "true" in any letter case, so a value such as "Y" lands in the blocked branch. A
     * null or true flag goes to the activation indicator: INACTIVE is normal for newly onboarded
     * cards and replace otherwise, LOCK is locked only when cardInfo supports lock status, and
     * anything else is normal.
     */
    private String getCardStatus(CMSettingsResponse.SettingsCardModel cardModel) {
        String cardIndicator = cardModel.getLocalCardActivationIndicator();
        String replaceCardIndicator = cardModel.getCardIssueReason();
        if (shouldShowBlockedCardStatus() && viewModel.hasActiveCardTab(cardModel, "SUPPLEMENTARY", "DEBIT")) {
            return "OVERDUE_BLOCK";
        }
        if (!viewModel.isDashboardFlagEnabled() && !isBlockAndReplaceSupported()) {
            return "NORMAL_CARD";
        }
        // a lost/stolen/replaced flag of false marks the card as blocked
        if (cardModel.getLostStolenReplacedFlag() == null || Boolean.parseBoolean(cardModel.getLostStolenReplacedFlag())) {
            if (TextUtils.equals(cardIndicator, "INACTIVE") && TextUtils.equals(replaceCardIndicator, "NEWLY_ONBOARDED_CARD")) {
                return "NORMAL_CARD";
            } else if (TextUtils.equals(cardIndicator, "INACTIVE") && !TextUtils.equals(replaceCardIndicator, "NEWLY_ONBOARDED_CARD")) {
                return "REPLACE_CARD";
            } else if (TextUtils.equals(cardIndicator, "LOCK") && !cardInfo.isLockCardStatusSupported()) {
                return "NORMAL_CARD";
            } else if (TextUtils.equals(cardIndicator, "LOCK") && cardInfo.isLockCardStatusSupported()) {
                return "LOCKED_CARD";
            } else if (TextUtils.equals(cardIndicator, "UNLOCK")) {
                return "NORMAL_CARD";
            }
        } else {
            return "BLOCKED_CARD";
        }
        return "NORMAL_CARD";
    }

    /**
     * Appends to the group's list, creating the list on first use; putting an existing key again
     * leaves its place in a LinkedHashMap unchanged, so groups keep first-use order. A null title
     * is a valid key.
     */
    private void addToGroup(Map<String, List<CitiRecyclerItem>> cardGroupItems, String groupTitle, CitiRecyclerItem itemViewModel) {
        List<CitiRecyclerItem> list;
        if (cardGroupItems.containsKey(groupTitle)) {
            list = cardGroupItems.get(groupTitle);
        } else {
            list = new ArrayList<>();
        }
        list.add(itemViewModel);
        cardGroupItems.put(groupTitle, list);
    }

    /**
     * Runs on each content-status update and is the first point where a correct list can be built:
     * labels and restriction flags are set before refreshRecycler because buildItems reads both.
     * It also fills the segment banner, header texts and last-login line, and starts a card fetch
     * for card-only, dashboard-flag or DCLockOverSeas customers, whose result later reaches
     * onCardsResponse or onCardsError and rebuilds the list again.
     */
    private void onSettingsLoaded(String featuresSupported) {
        loadLabels();
        isRestrictedUser = viewModel.isGbaOnly();
        isRestrictedAccount = viewModel.isCardsLoansCustomer();
        isSpecialAccount = viewModel.isCasaCardsLoanCustomer();
        bindSegmentOffer();
        binding.setLoginResponse(viewModel.getProfileData());
        String lastLoginDate = viewModel.getProfileData().getWelcomeMessage().getLastLoginDate();
        welcomeText = viewModel.getProfileData().getWelcomeMessage().getWelcomeText();
        // The last-login line is the label, a space and the view model's formatting of the raw
        // date.
        binding.TxtSettingsLastLogin.setText(String.format("%s %s", lastLoginLabel, viewModel.formatDate(lastLoginDate)));
        binding.headerViewSignout.setHeaderLeftActionText(signOutLabel);
        binding.headerViewSignout.setHeaderTitleText(myProfileHeader);
        binding.headerViewBackbtn.setHeaderTitleText(myProfileHeader);
        if (viewModel.isCardOnlyCustomer() || viewModel.isDashboardFlagEnabled() || featureFlags.isEnabled("DCLockOverSeas")) {
            viewModel.fetchCmSettings();
        }
        refreshRecycler();
    }

    /**
     * Clears both card header flags so the next populate adds headers afresh, then takes one of
     * three paths. With a cached card response and a refreshed token it repopulates from the cache
     * and sets the session's token-refresh marker back to "false", the opposite of the value
     * handleItemClick stores before mobile token management; customers that use card data
     * otherwise refetch; everyone else just gets a rebuild.
     */
    private void onLoginStateChanged(Boolean enabled) {
        supplementaryHeaderAdded = false;
        primaryHeaderAdded = false;
        if (((SettingsHomeViewModel) mViewModel).getCmSettingsResponse() != null && viewModel.isTokenRefreshed()) {
            // A NullPointerException from populating is caught and printed, which also skips the
            // marker reset on the next line.
            try {
                populateCards(((SettingsHomeViewModel) mViewModel).getCmSettingsResponse());
                sessionStore.getStore().put("CitiMobileTokenRefresh", "false");
            } catch (NullPointerException nullPointExpt) {
                nullPointExpt.printStackTrace();
            }
        } else if (viewModel.isCardOnlyCustomer() || viewModel.isDashboardFlagEnabled() || featureFlags.isEnabled("DCLockOverSeas")) {
            ((SettingsHomeViewModel) mViewModel).fetchCmSettings();
        } else {
            refreshRecycler();
        }
    }

    /**
     * Sends the link as plain text through the system chooser; the chooser title is the popup
     * header label when enableReferFriendsPopupHdr is on and the sub-header label otherwise.
     */
    private void shareReferralLink(Context context, String referralLink) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, referralLink);
        context.startActivity(Intent.createChooser(shareIntent, (RuleUtils.isFeatureRuleEnable("enableReferFriendsPopupHdr", featureFlags) ? referFriendsPopupHeader : referFriendsSubHeader)));
    }

    /**
     * Rebuilds the menu and installs a new adapter each time, which drops any card rows;
     * populateCards and onCardsError call this first and then add theirs. The first listener
     * handles row taps; the second is onCardItemClick.
     */
    private void refreshRecycler() {
        adapter = new CitiRecyclerAdaptor(getActivity(), buildItems(), new CitiRecyclerViewClickListener() {
            @Override
            public void onCellClicked(CitiViewHolder holder, View v, int position, CitiRecyclerDataItem item) {
                // Card rows respond only once data has loaded; the cast assumes each type 15 row
                // reaching here is a ProfileRecyclerDataItem carrying a card model.
                if (dataLoaded && item.getListType() == 15) {
                    CMSettingsResponse.SettingsCardModel cardModel = (CMSettingsResponse.SettingsCardModel) ((ProfileRecyclerDataItem) item).getExtraObject();

                    String cardActionType = getCardStatus(cardModel);
                    String tabTitle = cardModel.getProductName();
                    boolean hasValidQPCard;
                    boolean isQPCard;
                    // A non-null contactless flag marks a QP card and supplies its validity; a
                    // null flag leaves both false, and sendCardCommand then leaves validQPCard
                    // out.
                    if (cardModel.isContactlessPaymentEnrolledFlag() != null) {
                        hasValidQPCard = cardModel.isContactlessPaymentEnrolledFlag();
                        isQPCard = true;
                    } else {
                        hasValidQPCard = false;
                        isQPCard = false;
                    }

                    // If the account-tab lookup throws, the product name stays as the tab title.
                    try {
                        tabTitle = viewModel.getAccountTabValue(cardModel.getCardId(), tabTitle);
                    } catch (Exception exception) {
                    }
                    String cardNumber = cardModel.getCardId();
                    // A supplementary card opens details only when its supplementary header exists
                    // and no credit header does; promoted cards were rewritten to PRIMARY and skip
                    // this check.
                    if (cardModel.getCardHolderType().equalsIgnoreCase("SUPPLEMENTARY")) {
                        if (primaryHeaderAdded || !supplementaryHeaderAdded) {
                            return;
                        }
                    }
                    // Overdue-blocked cards never open details. With isFlashEnabled every other
                    // status does; without it, blocked and replace-status cards, which
                    // onCardItemClick handles, are excluded too.
                    if (!TextUtils.equals(cardActionType, "OVERDUE_BLOCK")) {
                        if (RuleUtils.isFeatureRuleEnable("isFlashEnabled", featureFlags)) {
                            sendCardCommand(cardNumber, tabTitle, hasValidQPCard, isQPCard);
                        } else {
                            if (!TextUtils.equals(cardActionType, "BLOCKED_CARD") && !TextUtils.equals(cardActionType, "REPLACE_CARD"))
                                sendCardCommand(cardNumber, tabTitle, hasValidQPCard, isQPCard);
                        }
                    }
                } else if (item.getListType() == 5 ||
                        item.getListType() == 17 ||
                        item.getListType() == 35) {
                    CMProfileFragment.this.handleItemClick(item.getHeadline());
                }
            }
        }, this::onCardItemClick);
        binding.recyclerView.setAdapter(adapter);
    }

    private boolean isBlockAndReplaceSupported() {
        return RuleUtils.isFeatureRuleEnable("isBlockAndReplaceUISupportedCC", featureFlags);
    }

    /**
     * Both the view model and cardInfo must allow the special overseas activation.
     */
    private boolean shouldShowSpecialCardOverseas() {
        return viewModel.isAngularCardOverseasActivationSupported() && cardInfo.isCardOverseasActivationSupported();
    }

    /**
     * This flow and the lost/stolen flow below exist only under the dashboard flag and read the
     * cardInfo captured in onActivityCreated.
     */
    private boolean isCardReplaceable() {
        return viewModel.isDashboardFlagEnabled() && cardInfo.isReplaceCardFlowSupported();
    }

    private boolean isCardLostOrStolen() {
        return viewModel.isDashboardFlagEnabled() && cardInfo.isReportLostFlowSupported();
    }

    private void animateIn(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), 2130771984));
    }

    private void animateOut(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), 2130771990));
    }

    /**
     * Routes a tapped row by comparing its headline with the loaded labels from top to bottom; the
     * first equal label wins, and a headline matching none does nothing. Since labels are runtime
     * content, two labels with identical text both route to the earlier branch. Many branches call
     * the navigator directly, while heavier targets go through runWithLoading, which shows the
     * loading state while the runner handles the call.
     */
    private void handleItemClick(String lineName) {
        // Rows with no headline, such as the placeholder, stop here.
        if (StringUtils.isNullOrEmpty(lineName)) {
            return;
        }
        // Checks run in order: the obneza requirement first, then the CFCA rule, and only then
        // the screen itself. A customer who fails an earlier check never reaches the later ones.
        if (lineName.equals(personalInfoLabel) || lineName.equals(personalInfoCardsLabel)) {
            // isObnezaEnrolled is read as a string from preferences with default "false", and the
            // CFCA flag counts as set only when the stored registration flag equals "yes" ignoring
            // case and a certificate serial is stored.
            boolean isObnezaRequired = ObnezaRuleUtils.isApplicable(featureFlags, appState);
            String isObnezaEnrolled = PreferenceUtils.getString(getContext().getSharedPreferences("citi_store", Context.MODE_PRIVATE), "isObnezaEnrolled", "false");
            boolean isCfcaFlagSet = PreferenceUtils.getString(getContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE), "CFCA_REG_FLAG", "").equalsIgnoreCase("yes") &&
                    !TextUtils.isEmpty(PreferenceUtils.getString(getContext().getSharedPreferences("citiLaunch", Context.MODE_PRIVATE), "CFCA_CERT_SERIAL", ""));
            if (isObnezaRequired && isObnezaEnrolled.equalsIgnoreCase("false")) {
                ModuleException mE = new ModuleException("ObneZaNotEnrolled");
                errorHandler.handleError(getContext(), mE, true);
            } else if (isCfcaCheckRequired() && (viewModel.isProfileExpired() || !isCfcaFlagSet)) {
                if (!isCfcaFlagSet) {
                    showCfcaEnrollDialog(eSignatureEnrollHeader, eSignatureEnrollMessage, eSignatureEnrollNowLabel, eSignatureRemindLaterLabel);
                } else if (viewModel.isProfileExpired()) {
                    JSONObject jsonObj = new JSONObject();
                    try {
                        jsonObj.put("isDemo", true);
                    } catch (JSONException e) {
                        Logger2.error(e.getMessage());
                    }
                    settingsNavigator.openDemographicUpdate(jsonObj);
                }
            } else {
                // The tapped label is passed on so openPersonalInfo can tell the cards variant
                // from the banking one.
                runWithLoading("personalInfo", () -> openPersonalInfo(lineName));
            }
        } else if (lineName.equals(documentUploadLabel)) {
            Bundle args = new Bundle();
            args.putString("page", "TAD");
            settingsNavigator.openAemPage(args);
        } else if (lineName.equals(employeeInfoLabel)) {
            settingsNavigator.openEmployeeInfo();
        } else if (lineName.equals(authorizationCornerLabel)) {
            settingsNavigator.openAuthorizationCorner();
        } else if (lineName.equals(offersLabel)) {
            settingsNavigator.openOffers();
        } else if (lineName.equals(enrollEStatementLabel)) {
            settingsNavigator.openEStatementEnrollment();
        } else if (lineName.equals(goldPrivilegesLabel)) {
            settingsNavigator.openPrivileges();
        } else if (lineName.equals(createCardPinLabel)) {
            settingsNavigator.updateStatus("gm:ResetAtmPin", false);
        } else if (lineName.equals(viewStatementsLabel)) {
            settingsNavigator.updateStatus("gm:estatement", false);
        } else if (lineName.equals(payliteInquiryLabel)) {
            settingsNavigator.openPayliteInquiry();
        } else if (lineName.equals(viewEnoticesLabel)) {
            // no action
        } else if (lineName.equals(reportLostLabel)) {
            // Three flows in priority order: the dashboard lost/stolen flow, then the
            // isMcLostCardSupported flow, then the block-and-replace status.
            if (isCardLostOrStolen()) {
                settingsNavigator.updateStatus("angular:REPORTLOST200", false);
            } else if (cardInfo.isMcLostCardSupported()) {
                settingsNavigator.updateStatus("gm:mclostcard", false);
            } else {
                settingsNavigator.updateStatus("gm:cardBlockReplace", false);
            }
        } else if (lineName.equals(debitCardActivationLabel)) {
            // ATM activation support posts its status directly; otherwise the activation status is
            // posted under the loading state.
            if (cardInfo.isAtmActivationSupported()) {
                settingsNavigator.updateStatus("gm:mcactivationatm", false);
            } else {
                runWithLoading("CardActivationHrt", new Runnable() {
                    @Override
                    public void run() {
                        settingsNavigator.updateStatus("gm:crda", false);
                    }
                });
            }
        } else if (lineName.equals(lockCardLabel)) {
            // no action
        } else if (lineName.equals(replaceCardLabel)) {
            // With the replace-card flow on, openReplaceCardFlow preselects the blocked cards from
            // the latest load; otherwise a reissue status is posted.
            if (isCardReplaceable()) {
                openReplaceCardFlow();
            } else {
                settingsNavigator.updateStatus("gm:cardReissue", false);
            }
        } else if (lineName.equals(smartWalletLabel)) {
            settingsNavigator.updateStatus("gm:citiwallet", false);
        } else if (lineName.equals(convertFundsFpoLabel)) {
            settingsNavigator.updateStatus("gm:widget_alop", false);
        } else if (lineName.equals(convertTransactionFpoLabel)) {
            settingsNavigator.updateStatus("gm:widget_eppbooking", false);
        } else if (lineName.equals(enquireFpoLabel)) {
            settingsNavigator.updateStatus("gm:widget_eppinquiry", false);
        } else if (lineName.equals(clickForCashLabel)) {
            settingsNavigator.updateStatus("gm:widget_alop", false);
        } else if (lineName.equals(flexiPaymentPlanLabel)) {
            settingsNavigator.updateStatus("gm:widget_eppbooking", false);
        } else if (lineName.equals(existingInstalmentPlanLabel)) {
            settingsNavigator.updateStatus("gm:widget_eppinquiry", false);
        } else if (lineName.equals(spendingConversionEppLabel)) {
            settingsNavigator.updateStatus("gm:widget_eppbooking", false);
        } else if (lineName.equals(installmentPlanEnquiryLabel)) {
            settingsNavigator.updateStatus("gm:widget_eppinquiry", false);
        } else if (lineName.equals(qrBarcodeLabel)) {
            settingsNavigator.updateStatus("gm:PNT_GenPaymentSlip", false);
        } else if (lineName.equals(activateOverseasLabel)) {
            settingsNavigator.openActivateOverseas(false);
        } else if (lineName.equals(angularCardOverseasLabel)) {
            // With DCLockOverSeas on, the choice of screen waits on dataLoadedLiveData so it runs
            // after card data has been handled; otherwise the debit activation screen opens under
            // the loading state without looking at cards.
            if (featureFlags.isEnabled("DCLockOverSeas")) {
                dataLoadedLiveData.observe(this, flag -> {
                    openOverseasActivation(flag);
                });
            } else {
                runWithLoading("AngularCardOverseasActivation", () -> openOverseasActivationNoCard());
            }
        } else if (lineName.equals(resetPinLabel)) {
            settingsNavigator.openResetPin();
        } else if (lineName.equals(accountLinkageLabel)) {
            settingsNavigator.openAccountLinkage();
        } else if (lineName.equals(debitRewardsLabel)) {
            settingsNavigator.openDebitRewards();
        } else if (lineName.equals(overseasWithdrawalLabel)) {
            settingsNavigator.updateStatus("gm:crda_Overseas", false);
        } else if (lineName.equals(applyMasterCardLabel)) {
            settingsNavigator.openApplyMasterCard();
        } else if (lineName.equals(manageCardLimitLabel)) {
            settingsNavigator.openManageCardLimit();
        } else if (lineName.equals(melmeVelLabel)) {
            settingsNavigator.openMelmeVel();
        } else if (lineName.equals(paymentPayeeLabel)) {
            Bundle bundle = new Bundle();
            bundle.putInt("MANAGE_FLOWS", 1);
            settingsNavigator.showPaymentsSettings(bundle, "paymentManagement");
        } else if (lineName.equals(eWalletLinkLabel)) {
            settingsNavigator.openEWalletLink();
        } else if (lineName.equals(accountReactivationLabel)) {
            // The view model decides whether the reactivation pre-check screen comes first.
            if (viewModel.isAccountReactivationPreCheckSupported()) {
                settingsNavigator.openAccountReactivationPreCheck();
            } else {
                settingsNavigator.openAccountReactivation();
            }
        } else if (lineName.equals(investmentProfileLabel)) {
            runWithLoading("riskProfile", () -> openRiskProfile());
        } else if (lineName.equals(ckaLabel)) {
            runWithLoading("cka", () -> openCkaAssessment());
        } else if (lineName.equals(knowledgeExperienceLabel)) {
            runWithLoading("ke", () -> openKnowledgeExperience());
        } else if (lineName.equals(investmentInsuranceProfileLabel)) {
            runWithLoading("irpfna", () -> openInvestmentInsuranceProfile());
        } else if (lineName.equals(investmentProfileDvpLabel)) {
            runWithLoading("riskProfileDVP", () -> openInvestmentProfileDvp());
        } else if (lineName.equals(w8benLabel)) {
            Bundle bundle = new Bundle();
            bundle.putString("page", "W8BEN");
            settingsNavigator.openAemPage(bundle);
        } else if (lineName.equals(genMobileTokenLabel)) {
            showOtpDialog();
        } else if (lineName.equals(manageMobileTokenLabel)) {
            // flag the session so the settings are refreshed when returning from mobile token management
            sessionStore.getStore().put("CitiMobileTokenRefresh", "true");
            // onLoginStateChanged sets the marker back to false after repopulating from a cached
            // card response.
            JSONObject jsonObje = viewModel.getObnezaStatusJson();
            settingsNavigator.openManageMobileToken(jsonObje);
        } else if (lineName.equals(fpfidLabel)) {
            settingsNavigator.openTouchIdSetup(viewModel.getFingerprintStatusJson(getContext()));
        } else if (lineName.equals(alertsNotificationLabel)) {
            // open notification settings only when notifications are allowed for the app
            if (NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
                // With notifications on, the settings screen opens only when the view model
                // reports Play services available, and otherwise the tap does nothing; with
                // notifications off, the host activity shows its APP_PERMISSION alert, which needs
                // the host to be a BaseActivity.
                if (viewModel.isPlayServicesAvailable(getActivity())) {
                    settingsNavigator.openNotificationSettings(null, false);
                }
            } else {
                ((BaseActivity) getActivity()).onAlertShown("", "APP_PERMISSION", "");
            }
        } else if (lineName.equals(appDiagnosticsLabel)) {
            // load the app diagnostics page
            viewModel.getDiagnosticLoggingFlag().subscribe((integer, error) -> onDiagnosticsToggled(integer, error));
        } else if (lineName.equals(openType2Label)) {
            settingsNavigator.openType2Account();
        } else if (lineName.equals(openType3Label)) {
            settingsNavigator.openType3Account();
        } else if (lineName.equals(viewType2Label)) {
            settingsNavigator.viewType2Account();
        } else if (lineName.equals(rebindType1Label)) {
            settingsNavigator.rebindType1Account();
        } else if (lineName.equals(updateRiskProfileLabel)) {
            settingsNavigator.openUpdateRiskProfile();
        } else if (lineName.equals(digitalSignatureLabel)) {
            settingsNavigator.openDigitalSignature();
        } else if (lineName.equals(viewEStatementsLabel)) {
            settingsNavigator.openEStatements();
        } else if (lineName.equals(viewInstalmentsLabel)) {
            settingsNavigator.openInstalments();
        } else if (lineName.equals(whatsAppLabel)) {
            // Opens nothing itself: it only calls the view model's opt-in status fetch with N.
            viewModel.fetchWhatsAppOptStatus("N");
        } else if (lineName.equals(referFriendsSubHeader)) {
            settingsNavigator.openReferFriends();
        } else if (lineName.equals(appUpdateLabel)) {
            // The Odyssey flag and a deep-link key go together to the dashboard module; a
            // JSONException is printed and the navigation still happens with whatever was put.
            JSONObject navigationJsonObject = new JSONObject();
            try {
                navigationJsonObject.put("isOdyssey", odysseyHelper.isOdyssey());
                navigationJsonObject.put("deepLinkKey", "ODYSSEY_OTA_SETTING");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            settingsNavigator.navigateToDashboardModule("angular:m63MRCDashboard", navigationJsonObject);
        } else if (lineName.equals(specialCustomerAssessmentLabel)) {
            DashboardNavigator navigator = settingsNavigator;
            navigator.openSpecialCustomerAssessment(navigator.getSpecialCustomerAssessmentData());
        } else if (lineName.equals(promotionsOffersLabel)) {
            JSONObject navigationJsonObject = new JSONObject();
            try {
                navigationJsonObject.put("isOdyssey", odysseyHelper.isOdyssey());
                navigationJsonObject.put("deepLinkKey", "ODYSSEY_SNEOPTIN");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The promotions row pops the back stack before navigating, unlike the app-update row
            // that targets the same module.
            settingsNavigator.popBackStack();
            settingsNavigator.navigateToDashboardModule("angular:m63MRCDashboard", navigationJsonObject);
        } else if (lineName.equals(tcliLabel)) {
            settingsNavigator.updateStatus("gm:TCLI", false);
        } else if (lineName.equals(inquiryEppLabel)) {
            settingsNavigator.updateStatus("angular:ALOPCLOSURE", false);
        } else if (lineName.equals(autoEppLabel)) {
            settingsNavigator.updateStatus("gm:autoEPP", false);
        } else if (lineName.equals(linkOtherBankLabel)) {
            settingsNavigator.openLinkOtherBank();
        } else if (lineName.equals(thirdPartyAccessLabel)) {
            settingsNavigator.openThirdPartyAccess();
        }
    }

    /**
     * Recomputes the status from the card model instead of trusting the row: replace-status cards
     * go to card activation with the card id and product name, blocked cards to the replace flow
     * with that card preselected under the loading state, and any other status does nothing. The
     * cast requires a ProfileRecyclerDataItem.
     */
    private void onCardItemClick(View v, int position, CitiRecyclerItem recyclerItem) {
        CMSettingsResponse.SettingsCardModel cardModel = (CMSettingsResponse.SettingsCardModel) ((ProfileRecyclerDataItem) recyclerItem).getExtraObject();
        String cardActionType = getCardStatus(cardModel);
        if (TextUtils.equals(cardActionType, "REPLACE_CARD")) {
            // send the card id & account title parameter
            JSONObject navigationObj = new JSONObject();
            try {
                navigationObj.put("cloakedAccountNumber", cardModel.getCardId());
                navigationObj.put("cardTitle", cardModel.getProductName());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            settingsNavigator.navigateToModule("angular:CARDACTIVATION", navigationObj);
        } else if (TextUtils.equals(cardActionType, "BLOCKED_CARD")) {
            runWithLoading("replaceCard", () -> sendReplaceCardRequest(cardModel));
        }
    }

    /**
     * Sends a one-element preSelectedCards array, the same shape openReplaceCardList builds from
     * all blocked ids.
     */
    private void sendReplaceCardRequest(CMSettingsResponse.SettingsCardModel cardModel) {
        JSONObject params = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            array.put(cardModel.getCardId());
            params.put("preSelectedCards", array);
        } catch (JSONException e) {
            Logger2.error("Error while parsing json");
        }
        settingsNavigator.navigateWithData("angular:REPLACECARD400", params, false);
    }

    /**
     * Confirm opens the demographic update with isDemo true and then dismisses; the other button
     * only dismisses.
     */
    private void showCfcaEnrollDialog(String title, String message, String positiveLabel, String negativeLabel) {
        CfcaBottomSheetDialog dialog = new CfcaBottomSheetDialog(getActivity(), title, message, positiveLabel, negativeLabel);
        dialog.setListener(new DialogListener() {
            @Override
            public void onConfirm() {
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("isDemo", true);
                } catch (JSONException e) {
                    Logger2.error(e.getMessage());
                }
                settingsNavigator.openDemographicUpdate(jsonObj);
                dialog.dismiss();
            }

            @Override
            public void onDismiss() {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    /**
     * Shows the OTP generator as a cancelable dialog with a white background on the activity's
     * fragment manager, under an empty tag.
     */
    private void showOtpDialog() {
        OtpGeneratorAlertDialog otpGeneratorAlertDialog = OtpGeneratorAlertDialog.newInstance();
        otpGeneratorAlertDialog.setContentView(getActivity().getSupportFragmentManager(), getContext());
        otpGeneratorAlertDialog.setWindowStyleAnimation(2132017179);
        otpGeneratorAlertDialog.setBackgroudColor(new ColorDrawable(Color.WHITE));
        otpGeneratorAlertDialog.setCancelable(true);
        otpGeneratorAlertDialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Copies each label from the view model's profile content by key. It runs at the start of
     * onSettingsLoaded and has to precede any buildItems call, since row titles, section headers
     * and handleItemClick comparisons read these fields; whatever the view model returns for a key
     * is stored as is.
     */
    private void loadLabels() {
        accountReactivationLabel = viewModel.getProfileContentValue("Txt_Setting_AccountReactivation");
        resetPinLabel = viewModel.getProfileContentValue("Txt_Setting_ResetPIN");
        appDiagnosticsLabel = viewModel.getProfileContentValue("Txt_Setting_AppDiagnostics");
        accountLinkageLabel = viewModel.getProfileContentValue("Txt_Setting_AcctLinkage");
        debitRewardsLabel = viewModel.getProfileContentValue("Txt_Debit_Rewards");
        employeeInfoLabel = viewModel.getProfileContentValue("Txt_Setting_EmpInfo");
        supplementaryCardsLabel = viewModel.getProfileContentValue("Txt_Setting_SuppCards");
        personalInfoLabel = viewModel.getProfileContentValue("Txt_Setting_PersonalInfo");
        personalInfoCardsLabel = viewModel.getProfileContentValue("Txt_Setting_PersonalInfoCards");
        documentUploadLabel = viewModel.getProfileContentValue("Txt_Setting_DocumentUpload");
        alertsNotificationLabel = viewModel.getProfileContentValue("Txt_Setting_AlertsNotification");
        activateOverseasLabel = viewModel.getProfileContentValue("Txt_Setting_ActOverseas");
        angularCardOverseasLabel = viewModel.getProfileContentValue("Txt_Setting_AngularCardActOverseas");
        genMobileTokenLabel = viewModel.getProfileContentValue("Txt_Setting_GenMobileToken");
        debitCardSettingsSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_DCSettings");
        appSettingsSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_AppSettings");
        accountManagementSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_AccountManagement");
        cardInfoUnavailableLabel = viewModel.getProfileContentValue("Link_Settings_CardInfoUnavailCitiPhone");
        manageMobileTokenLabel = viewModel.getProfileContentValue("Txt_Setting_ManageMobileToken");
        getOtpLabel = viewModel.getProfileContentValue("Txt_Setting_GetOTP");
        paymentPayeeLabel = viewModel.getProfileContentValue("Txt_Setting_PaymentPayee");
        eWalletLinkLabel = viewModel.getProfileContentValue("Txt_EWallet_Link_Up");
        cardSettingsSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_CardSettings");
        securitySettingsSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_SecuritySettings");
        offersLabel = viewModel.getProfileContentValue("Txt_Setting_OffersForYou");
        enrollEStatementLabel = viewModel.getProfileContentValue("Txt_Setting_Enroll_eStatement");
        myProfileSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_MyProfile");
        noCardInfoLabel = viewModel.getProfileContentValue("Txt_Settings_NoCardInfo");
        paymentMgmtSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_PaymentMgmt");
        myCcLabel = viewModel.getProfileContentValue("Txt_Setting_MyCC");
        creditCardSettingsSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_CreditCardSettings");
        fpfidLabel = viewModel.getProfileContentValue("Txt_Setting_FPFID");
        signOutLabel = viewModel.getProfileContentValue("Txt_Setting_SignOut");
        lastLoginLabel = viewModel.getProfileContentValue("Txt_Setting_LastLogin");
        investmentDeclarationsSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_InvestmentDeclarations");
        investmentProfileLabel = viewModel.getProfileContentValue("Txt_Setting_InvestmentProfile");
        knowledgeExperienceLabel = viewModel.getProfileContentValue("Txt_Setting_KnowledgeExperience");
        investmentInsuranceProfileLabel = viewModel.getProfileContentValue("Txt_Setting_InvestmentAndInsurancesProfile");
        ckaLabel = viewModel.getProfileContentValue("Txt_Setting_CKA");
        myProfileHeader = viewModel.getProfileContentValue("Hdr_Setting_MyProfile");
        cardSettingsHeader = viewModel.getProfileContentValue("Hdr_Setting_CardSettings");
        applyMasterCardLabel = viewModel.getProfileContentValue("Txt_Setting_applyMasterCard");
        manageCardLimitLabel = viewModel.getProfileContentValue("Txt_Setting_manageCardLimit");
        melmeVelLabel = viewModel.getProfileContentValue("Txt_Global_Wallet");
        createCardPinLabel = viewModel.getProfileContentValue("Txt_Setting_CreateCardPIN");
        creditMgmtSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_CreditMgmt");
        clickForCashLabel = viewModel.getProfileContentValue("Txt_Setting_ClickforCash");
        flexiPaymentPlanLabel = viewModel.getProfileContentValue("Txt_Setting_FlexiPaymentPlanBalanceConversion");
        existingInstalmentPlanLabel = viewModel.getProfileContentValue("Txt_Setting_ExistingInstalmentPlan");
        viewStatementsLabel = viewModel.getProfileContentValue("Txt_Setting_ViewMYStatements");
        investmentProfileDvpLabel = viewModel.getProfileContentValue("Txt_Setting_InvestmentProfileDVP");
        viewEnoticesLabel = viewModel.getProfileContentValue("Txt_Setting_ViewMYeNotices");
        reportLostLabel = viewModel.getProfileContentValue("Txt_Setting_ReportLost");
        lockCardLabel = viewModel.getProfileContentValue("Txt_Setting_LockCard");
        replaceCardLabel = viewModel.getProfileContentValue("Txt_Setting_ReplaceCard");
        smartWalletLabel = viewModel.getProfileContentValue("Txt_Setting_SmartWallet");
        overseasWithdrawalLabel = viewModel.getProfileContentValue("Txt_Setting_OverseasWithdrawal");
        fixedPaymentOptionSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_FixedPaymentOption");
        convertFundsFpoLabel = viewModel.getProfileContentValue("Txt_Setting_ConvertFundsIntoFPO");
        convertTransactionFpoLabel = viewModel.getProfileContentValue("Txt_Setting_ConvertTransactionIntoFPO");
        enquireFpoLabel = viewModel.getProfileContentValue("Txt_Setting_EnquireYourExistingFPOTransactions");
        debitCardActivationLabel = viewModel.getProfileContentValue("Txt_Setting_DebitCardActivation");
        spendingConversionEppLabel = viewModel.getProfileContentValue("Txt_Setting_SpendingConversionEPP");
        installmentPlanEnquiryLabel = viewModel.getProfileContentValue("Txt_Setting_InstallmentPlanEnquiry");
        qrBarcodeLabel = viewModel.getProfileContentValue("Txt_Setting_QRBarcode");
        payNowLabel = viewModel.getProfileContentValue("Txt_Manage_PayNow");
        elvaVelLabel = viewModel.getProfileContentValue("Txt_ElvaVel");
        goldPrivilegesLabel = viewModel.getProfileContentValue("Txt_Setting_CitiGoldPrivileges");
        payliteInquiryLabel = viewModel.getProfileContentValue("Txt_Setting_PayliteInquiry");
        authorizationCornerLabel = viewModel.getProfileContentValue("Txt_Setting_AuthorizationCorner");
        blockCardDescription = viewModel.getProfileContentValue("Txt_ProfileCardBlockDesc");
        overdueAndBlockedLabel = viewModel.getProfileContentValue("Txt_Setting_OverdueAndBlocked");
        lockedCardDescription = viewModel.getProfileContentValue("Txt_ProfileCardLockedDesc");
        replacementCardDescription = viewModel.getProfileContentValue("Txt_ProfileCardReplacementCardSentDesc");
        sendToMeLabel = viewModel.getProfileContentValue("Lbl_ProfileSendTome");
        activateCardLabel = viewModel.getProfileContentValue("Lbl_ProfileCardActivateCard");
        maskedSymbol = viewModel.getProfileContentValue("Txt_MaskedSymbol");
        cardCountSingular = viewModel.getProfileContentValue("Txt_NoOfCardsDesc1");
        cardCountPlural = viewModel.getProfileContentValue("Txt_NoOfCardsDesc2");
        pendingActivationDescription = viewModel.getProfileContentValue("Txt_ProfileCardPendingActivation");
        replaceCardDescription1 = viewModel.getProfileContentValue("Txt_ReplaceCard_Desc1");
        replaceCardDescription2 = viewModel.getProfileContentValue("Txt_ReplaceCard_Desc2");
        ccSettingsSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_CCSettings");
        tcliLabel = viewModel.getProfileContentValue("Txt_Setting_TCLI");
        inquiryEppLabel = viewModel.getProfileContentValue("Txt_Setting_InquiryEPP");
        autoEppLabel = viewModel.getProfileContentValue("Txt_Setting_AutoEPP");

        type2AccountMgmtSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_Type2AccountMgmt");
        openType2Label = viewModel.getProfileContentValue("Txt_Setting_OpenType2");
        openType3Label = viewModel.getProfileContentValue("Txt_Setting_OpenType3");
        viewType2Label = viewModel.getProfileContentValue("Txt_Setting_ViewType2");
        rebindType1Label = viewModel.getProfileContentValue("Txt_Setting_RebindType1");
        updateRiskProfileLabel = viewModel.getProfileContentValue("Txt_Setting_UpdateRiskProfile");
        digitalSignatureLabel = viewModel.getProfileContentValue("Txt_Setting_DigitaleSignature");
        eStatementsSubHeader = viewModel.getProfileContentValue("SubHeader_Setting_EStatements");
        viewEStatementsLabel = viewModel.getProfileContentValue("Txt_Setting_ViewEStatements");
        viewInstalmentsLabel = viewModel.getProfileContentValue("Txt_Setting_ViewInstalments");
        eSignatureEnrollHeader = viewModel.getProfileContentValue("Hdr_DemoUpdate_eSignature_Enroll");
        eSignatureEnrollMessage = viewModel.getProfileContentValue("Txt_DemoUpdate_eSignature_Enroll_Mes1");
        eSignatureEnrollNowLabel = viewModel.getProfileContentValue("Txt_DemoUpdate_eSignature_EnrollNow");
        eSignatureRemindLaterLabel = viewModel.getProfileContentValue("Txt_DemoUpdate_eSignature_Remind_Later");
        messageSettingsSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_MsgSettings");
        whatsAppLabel = viewModel.getProfileContentValue("Txt_Setting_WhatsApp");
        referFriendsSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_ReferFriendsToCiti");
        referFriendsPopupHeader = viewModel.getProfileContentValue("popupHdr_settings_ReferFriendsToCiti");
        appUpdateLabel = viewModel.getProfileContentValue("Lbl_Setting_AppUpdate");

        specialCustomerSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_SpecialCustomerProfile");
        specialCustomerAssessmentLabel = viewModel.getProfileContentValue("Txt_Setting_SpecialCustomerAssessment");
        communicationPrivacySubHeader = viewModel.getProfileContentValue("SubHdr_Setting_CommunicationAndPrivacy");
        promotionsOffersLabel = viewModel.getProfileContentValue("Txt_Setting_PromotionsOffers");
        w8benLabel = viewModel.getProfileContentValue("Lbl_Settings_US_TaxReporting_W8BEN");

        // open banking
        openBankingSubHeader = viewModel.getProfileContentValue("SubHdr_Setting_Openbanking");
        linkOtherBankLabel = viewModel.getProfileContentValue("Txt_Setting_Link_View_Otherbank");
        thirdPartyAccessLabel = viewModel.getProfileContentValue("Txt_Setting_Third_Party_Access");
    }

    /**
     * Builds the card-details payload: cloakedAccountNumber and cardTitle always, validQPCard only
     * for QP cards. Example: a card with contactless flag false gives validQPCard false, while a
     * card with no flag gives no validQPCard key. A JSONException is printed and the payload is
     * sent anyway.
     */
    private void sendCardCommand(String cardUuId, String accountTitle, boolean isCardEnabled, boolean isQPEnabled) {
        // parse the card id & account title into JSON and send to the method
        JSONObject navigationObj = new JSONObject();
        try {
            navigationObj.put("cloakedAccountNumber", cardUuId);
            navigationObj.put("cardTitle", accountTitle);
            if (isQPEnabled)
                navigationObj.put("validQPCard", isCardEnabled);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        settingsNavigator.openCardDetails(navigationObj, false);
    }

    /**
     * Loads the stored logout count and passes the LiveData value to updateCarouselPosition; it is
     * called from each sign-out tap.
     */
    private void observeCardCount() {
        viewModel.loadLogoutCount();
        viewModel.getLogoutCountLive().observe(this, this::updateCarouselPosition);
    }

    // counts logouts and decides whether the rate-app prompt should be shown
    private void updateCarouselPosition(final Integer logoutCount) {
        int appStarts = logoutCount + 1;
        viewModel.storeLogoutCount(appStarts);
        int appRatingInterval = viewModel.getRateAppIntervalCounter();
        int appRatingMaxCount = viewModel.getRateAppDisplayCounter();
        // An interval of 0 turns the prompt off and avoids a modulo by zero. Example with interval
        // 3 and max count 2: a stored count of 5 becomes 6, 6 % 3 is 0 and 6 ≤ 6, so the popup is
        // marked; at 9, 9 > 6 and the max count is not 0, so nothing happens. A max count of 0
        // marks it on every multiple of the interval.
        if (appRatingInterval != 0) {
            if (appStarts % appRatingInterval == 0) {
                if (appStarts <= (appRatingInterval * appRatingMaxCount)) {
                    viewModel.markRateNowPopupShown();
                } else {
                    if (appRatingMaxCount == 0) {
                        viewModel.markRateNowPopupShown();
                    }
                }
            }
        }
    }

    /**
     * Updates the logout count first, then posts a payment_success bus event with code 905 and
     * APP_RATING_SUBAPPID set to LOGOUT when the readiness check passes, or asks the host activity
     * to navigate to an empty destination when it does not.
     */
    private void onLogoutClicked(View view) {
        observeCardCount();
        if (loginStatusChecker.isReady()) {
            BusEvent event = new BusEvent("payment_success", 905);
            Map<String, String> map = new HashMap<>();
            map.put("APP_RATING_SUBAPPID", "LOGOUT");
            event.setParams(map);
            eventDispatcher.post(event);
        } else {
            ((BaseActivity) getActivity()).navigateTo("");
        }
    }

    private void onRefreshClicked(View view) {

        /*Preventing multiple clicks, using threshold of 1 second*/
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            // Only accepted taps move lastClickTime, so taps at 0, 600 and 1100 ms run at 0 and
            // 1100.
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // Plays the enter animation, then after the platform's long animation duration posts
        // ProfileBackTask on a Handler tied to the current thread's Looper.
        animateIn(binding.getRoot());
        int mShortAnimationDuration = getResources().getInteger(
                android.R.integer.config_longAnimTime);
        Handler backHandler = new Handler();
        backHandler.postDelayed(new ProfileBackTask(CMProfileFragment.this), mShortAnimationDuration);
    }

    /**
     * Looks up the fragment registered under this class's simple name, which need not be this
     * instance, and fires the profile-shown callback matching cardsOnlyMode only when that
     * fragment is visible.
     */
    private void refreshIfVisible() {
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            CMProfileFragment fragment = (CMProfileFragment) getActivity().getSupportFragmentManager().findFragmentByTag(CMProfileFragment.class.getSimpleName());
            if (fragment != null && fragment.isVisible()) {
                if (cardsOnlyMode) {
                    settingsNavigator.onCardOnlyProfileShown();
                } else {
                    settingsNavigator.onProfileShown();
                }
            }
        }
    }

    /**
     * A NullPointerException from populating is caught and printed, leaving the list and flags in
     * whatever state populateCards had reached.
     */
    private void onCardsResponse(CMSettingsResponse cmSettingsResponse) {
        try {
            populateCards(cmSettingsResponse);
        } catch (NullPointerException nullPointExpt) {
            nullPointExpt.printStackTrace();
        }
    }

    /**
     * Rebuilds the menu, then, for customers with the placeholder, swaps it for a no-card-info row
     * at the same index and drops the replace-card and report-lost rows whose dashboard flows are
     * on. Those rows are found during the loop and removed afterwards, since removing from a list
     * while a for-each walks it throws ConcurrentModificationException. Like populateCards it then
     * enables card taps and fires dataLoadedLiveData, leaving cardModels as it was.
     */
    private void onCardsError(BaseException error) {
        refreshRecycler();
        if (viewModel.isCardOnlyCustomer() || viewModel.isDashboardFlagEnabled()) {
            recyclerItems.remove(cardSectionIndex);
            recyclerItems.add(cardSectionIndex, new CitiRecyclerDataItem(16,
                    noCardInfoLabel, cardInfoUnavailableLabel, null, -1, -1));
            CitiRecyclerItem replaceCardItem = null, lostStolenCardItem = null;
            for (CitiRecyclerItem item : recyclerItems) {
                if (TextUtils.equals(item.getHeadline(), replaceCardLabel) && isCardReplaceable()) {
                    replaceCardItem = item;
                    continue;
                }
                if (TextUtils.equals(item.getHeadline(), reportLostLabel) && isCardLostOrStolen()) {
                    lostStolenCardItem = item;
                }
            }
            if (replaceCardItem != null) {
                recyclerItems.remove(replaceCardItem);
            }
            if (lostStolenCardItem != null) {
                recyclerItems.remove(lostStolenCardItem);
            }
        }
        adapter.setDataItemsList(recyclerItems);
        dataLoaded = true;

        dataLoadedLiveData.setValue(Boolean.TRUE);
    }

    /**
     * Opens the diagnostics screen with AppDiagnosticsEnabled true only when the stored flag is 1.
     */
    private void onDiagnosticsToggled(Integer integer, Throwable error) throws Throwable {
        boolean isChecked = integer == 1;
        Bundle bundle = new Bundle();
        bundle.putBoolean("AppDiagnosticsEnabled", isChecked);
        settingsNavigator.openAppDiagnostics(bundle);
    }

    /**
     * With the demographic feature on, both personal-info labels post the demographic status;
     * otherwise the cards label opens one screen and any other label the other.
     */
    private void openPersonalInfo(String lineName) {
        if (viewModel.isGmDemographicEnabled()) {
            settingsNavigator.updateStatus("demographic", false);
        } else if (lineName.equals(personalInfoCardsLabel)) {
            settingsNavigator.openPersonalInfo3();
        } else {
            settingsNavigator.openPersonalInfo2();
        }
    }

    /**
     * Chooses by how many debit cards remain after the view model's overseas filter: none or a
     * null result opens the no-debit-card screen, exactly one goes straight to that card's
     * overseas lock screen, and more open a selection screen.
     */
    private void openOverseasActivation(Boolean flag) {
        List<CMSettingsResponse.SettingsCardModel> cmSettingsModel = viewModel.filterOverseasCards(cardModels);
        if (cmSettingsModel == null || cmSettingsModel.size() < 1) {
            settingsNavigator.openNoDebitCard();
        } else if (cmSettingsModel.size() == 1) {
            settingsNavigator.openLockCardOversea(cmSettingsModel.get(0));
        } else {
            settingsNavigator.openDebitCardSelection();
        }
    }

    private void openOverseasActivationNoCard() {
        settingsNavigator.openDebitCardActivation(false);
    }

    private void openRiskProfile() {
        settingsNavigator.openRiskProfile();
    }

    private void openCkaAssessment() {
        settingsNavigator.openCka();
    }

    private void openKnowledgeExperience() {
        settingsNavigator.openKeScreen();
    }

    private void openInvestmentInsuranceProfile() {
        settingsNavigator.openM63Dashboard();
    }

    private void openInvestmentProfileDvp() {
        settingsNavigator.openDvRiskProfile();
    }

    private void openReplaceCardFlow() {
        runWithLoading("replaceCard", () -> openReplaceCardList());
    }

    /**
     * With blocked ids from the latest card load, opens the replace flow with all of them
     * preselected; with none, posts a different replace-card status.
     */
    private void openReplaceCardList() {
        if (blockedCardIds.size() > 0) {
            JSONObject params = new JSONObject();
            JSONArray array = new JSONArray();
            try {
                for (String card : blockedCardIds) {
                    array.put(card);
                }
                params.put("preSelectedCards", array);
            } catch (JSONException e) {
                Logger2.error("Error while parsin json");
            }
            settingsNavigator.navigateWithData("angular:REPLACECARD400", params, false);
        } else {
            settingsNavigator.updateStatus("angular:REPLACECARD100", false);
        }
    }

    /**
     * Drives the segment-change banner (text, link and progress bar) from values kept in the
     * activity's shared store. The banner is hidden when there is no segment-change offer, when
     * the selected offer code is null or one of the SSC codes, or when the code is outside the
     * accepted list. For the remaining USC codes the text and link prefer their settings-specific
     * variants, the link color and bar shading follow the code group, and the bar range falls back
     * to 0 without a stored transition percentage.
     */
    private void bindSegmentOffer() {
        CMOffersResponse segmentOffer = (CMOffersResponse) getBaseActivity().getViewBinding().getStore().get("CustomerOffers");
        if (segmentOffer == null || segmentOffer.getOfferListResponse() == null || segmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer() == null) {
            binding.segmentChangeText.setVisibility(View.GONE);
            binding.segmentChangeLink.setVisibility(View.GONE);
            binding.segmentBar.setVisibility(View.GONE);

        } else {
            String segmentOfferMsg = (String) getBaseActivity().getViewBinding().getStore().get("selectedSegmentOfferMsg");
            String selectedSegmentOfferCode = (String) getBaseActivity().getViewBinding().getStore().get("selectedSegmentOfferCode");
            String selectedSegmentOfferProfileLink = (String) getBaseActivity().getViewBinding().getStore().get("selectedSegmentOfferLink");
            String selectedSegmentOfferProfileLinkForSettings = (String) getBaseActivity().getViewBinding().getStore().get("selectedSegmentOfferLinkForSettings");
            String selectedSegmentOfferProfileMsgForSettings = (String) getBaseActivity().getViewBinding().getStore().get("selectedSegmentOfferMsgForSettings");
            Float seg = new Float(0);
            Float selectedSegmentOfferTransitionPerc = (Float) getBaseActivity().getViewBinding().getStore().get("SelectedSegmentOfferTransitionPerc");

            CMOffersResponse finalSegmentOffer = segmentOffer;
            if (selectedSegmentOfferCode == null || selectedSegmentOfferCode.equals("CBUSC2")
                    || selectedSegmentOfferCode.equals("CBUSC3")
                    || selectedSegmentOfferCode.equals("CBUSC4")
                    || selectedSegmentOfferCode.equals("CBUSC5")
                    || selectedSegmentOfferCode.equals("CBUSC6")
                    || selectedSegmentOfferCode.equals("CBUSC7")
                    || selectedSegmentOfferCode.equals("CBUSC8")
                    || selectedSegmentOfferCode.equals("CBUSC9")
                    || selectedSegmentOfferCode.equals("CPUSC1")
                    || selectedSegmentOfferCode.equals("CPUSC2")
                    || selectedSegmentOfferCode.equals("CPUSC3")
                    || selectedSegmentOfferCode.equals("CPUSC4")
                    || selectedSegmentOfferCode.equals("CPUSC5")
                    || selectedSegmentOfferCode.equals("CPUSC6")
                    || selectedSegmentOfferCode.equals("CPUSC7")
                    || selectedSegmentOfferCode.equals("CGUSC1")
                    || selectedSegmentOfferCode.equals("CPSSC1")
                    || selectedSegmentOfferCode.equals("CPSSC2")
                    || selectedSegmentOfferCode.equals("CPSSC3")
                    || selectedSegmentOfferCode.equals("CPSSC3A")
                    || selectedSegmentOfferCode.equals("CGSSC1")
                    || selectedSegmentOfferCode.equals("CGSSC2")
                    || selectedSegmentOfferCode.equals("CGSSC3")
                    || selectedSegmentOfferCode.equals("CGSSC3A")) {
                if (selectedSegmentOfferCode == null || selectedSegmentOfferCode.equals("CPSSC1")
                        || selectedSegmentOfferCode.equals("CPSSC2")
                        || selectedSegmentOfferCode.equals("CPSSC3")
                        || selectedSegmentOfferCode.equals("CPSSC3A")
                        || selectedSegmentOfferCode.equals("CGSSC1")
                        || selectedSegmentOfferCode.equals("CGSSC2")
                        || selectedSegmentOfferCode.equals("CGSSC3")
                        || selectedSegmentOfferCode.equals("CGSSC3A")) {
                    binding.segmentChangeText.setVisibility(View.GONE);
                    binding.segmentChangeLink.setVisibility(View.GONE);
                    binding.segmentBar.setVisibility(View.GONE);
                } else {
                    binding.segmentChangeText.setText(segmentOfferMsg);
                    // The settings-specific message replaces the general one only when it is
                    // present and non-empty; the link text gets " >" appended in both cases.
                    if (selectedSegmentOfferProfileMsgForSettings != null && !"".equals(selectedSegmentOfferProfileMsgForSettings)) {
                        binding.segmentChangeText.setText(selectedSegmentOfferProfileMsgForSettings);
                    }
                    binding.segmentChangeLink.setText(selectedSegmentOfferProfileLink + " >");
                    if (selectedSegmentOfferProfileLinkForSettings != null && !"".equals(selectedSegmentOfferProfileLinkForSettings)) {
                        binding.segmentChangeLink.setText(selectedSegmentOfferProfileLinkForSettings + " >");
                    }
                    // CBUSC2 to CBUSC5 get one link color and every other accepted code the other.
                    if (selectedSegmentOfferCode.equals("CBUSC2")
                            || selectedSegmentOfferCode.equals("CBUSC3")
                            || selectedSegmentOfferCode.equals("CBUSC4")
                            || selectedSegmentOfferCode.equals("CBUSC5")) {
                        binding.segmentChangeLink.setTextColor(Color.parseColor("#FF056DAE"));
                    } else {
                        binding.segmentChangeLink.setTextColor(Color.parseColor("#FFB4975A"));
                    }
                    binding.segmentChangeLink.setAllCaps(false);
                    if (selectedSegmentOfferTransitionPerc != null) {
                        binding.segmentBar.setRange(selectedSegmentOfferTransitionPerc);
                    } else {
                        binding.segmentBar.setRange(0f);
                    }

                    // CBUSC6 to CBUSC9 also get a two-color shader on the bar before it starts.
                    if (selectedSegmentOfferCode.equals("CBUSC6")
                            || selectedSegmentOfferCode.equals("CBUSC7")
                            || selectedSegmentOfferCode.equals("CBUSC8")
                            || selectedSegmentOfferCode.equals("CBUSC9")) {
                        int color = this.getContext().getResources().getColor(2131100339);
                        int color2 = this.getContext().getResources().getColor(2131100338);
                        binding.segmentBar.setShaderColor(color, color2);
                    }
                    binding.segmentBar.start();
                    binding.segmentChangeLink.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Re-checks the offer at tap time and uses only the first entry of the
                            // change-offer list; the JSON carries that entry's scenario,
                            // difference amount, segment, campaign and wave, with a fixed
                            // Settings_Nav banner location.
                            if (finalSegmentOffer != null && finalSegmentOffer.getOfferListResponse() != null && finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer() != null && finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer().size() > 0) {
                                if (finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode() != null) {
                                    JSONObject jsonObjectBannerEligibility = new JSONObject();
                                    try {
                                        jsonObjectBannerEligibility.put("scenario", finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode());
                                        jsonObjectBannerEligibility.put("targetTrbDifferenceAmount", finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getTargetTrbDifferenceAmount());
                                        jsonObjectBannerEligibility.put("segmentCategory", finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getCurrentCustomerSegment());
                                        jsonObjectBannerEligibility.put("campaignId", finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getCampaignId());
                                        jsonObjectBannerEligibility.put("waveId", finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getWaveId());
                                        jsonObjectBannerEligibility.put("bannerLocation", "Settings_Nav");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    settingsNavigator.openSegmentUpgrade(jsonObjectBannerEligibility);

                                    // For the listed offer codes the banner is hidden right after
                                    // navigation and refetchOffers is set to TRUE in the shared
                                    // store.
                                    if (finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode() != null &&
                                            (finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode().equals("CBUSC4")
                                                    || finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode().equals("CBUSC5")
                                                    || finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode().equals("CBUSC8")
                                                    || finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode().equals("CBUSC9")
                                                    || finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode().equals("CPUSC4")
                                                    || finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode().equals("CPUSC5")
                                                    || finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode().equals("CPUSC6")
                                                    || finalSegmentOffer.getOfferListResponse().getCustomerSegmentChangeOffer().get(0).getSegmentChangeOfferCode().equals("CPUSC7"))

                                    ) {
                                        binding.segmentChangeText.setVisibility(View.GONE);
                                        binding.segmentChangeLink.setVisibility(View.GONE);
                                        binding.segmentBar.setVisibility(View.GONE);
                                        getBaseActivity().getViewBinding().getStore().put("refetchOffers", Boolean.TRUE);
                                    }
                                }
                            }
                        }
                    });
                }
            } else {
                binding.segmentChangeText.setVisibility(View.GONE);
                binding.segmentChangeLink.setVisibility(View.GONE);
                binding.segmentBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the base activity's loading state, then hands the action to the runner under the given
     * invocation type together with two callbacks that both clear the loading state. Without a
     * runner the action is dropped and the loading state is never set.
     */
    private void runWithLoading(String invocationType, Runnable action) {
        if (asyncTaskRunner == null) {
            return;
        }
        getBaseActivity().getViewModel8().setIsLoading(true);
        asyncTaskRunner.sendCode(invocationType, () -> runRunnable(action), this::hideLoadingOnError, this::hideLoading);
    }

    /**
     * Runs the command from a method declared to throw Throwable, matching the other callbacks
     * passed to sendCode.
     */
    private static void runRunnable(Runnable command) throws Throwable {
        command.run();
    }

    private void hideLoadingOnError(Throwable throwable) throws Throwable {
        getBaseActivity().getViewModel8().setIsLoading(false);
    }

    private void hideLoading() throws Throwable {
        getBaseActivity().getViewModel8().setIsLoading(false);
    }

    /**
     * Runnable posted by onRefreshClicked; it holds the fragment and, when run, disables
     * navigation and then hides the splash under new navigation or pops the back stack otherwise.
     */
    static class ProfileBackTask implements Runnable {
        final CMProfileFragment outer;

        ProfileBackTask(CMProfileFragment fragment) {
            outer = fragment;
        }

        public void run() {
            outer.settingsNavigator.disableNavigation();
            if (outer.odysseyHelper.isNewNavigationEnabled()) {
                outer.settingsNavigator.hideSplash();
            } else {
                outer.settingsNavigator.popBackStack();
            }
        }
    }
}
