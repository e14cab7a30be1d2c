package dashboard.navigation;

import app.bridge.StorageSession;

import features.FeatureFlags;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.logging2.Logger2;
import guard.FragmentStateGuard;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseConfirmReviewFragment;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyPostLoginBottomSheetCreateUser;
import com.renvetro.mobile.pt3.starter.applink_aia.view.AIAFragment;
import com.renvetro.mobile.pt3.starter.applink_aia.view.AIASiteFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.RootedFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.USBDebuggingWarningFragment;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountDetailsTPFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountDetailsTPMulDetailFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMRejectedAccountDetailsFragment;
import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportFragment;
import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportLiveBankFragment;
import com.renvetro.mobile.pt3.starter.selneto.view.SelneToFragment;
import com.renvetro.mobile.pt3.starter.pushnotification.view.PushOtpManageFragment;
import com.renvetro.mobile.pt3.starter.rewards.aspire.view.WebviewAspireFragment;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCarouselDetailInquiryRequest;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsLinkoutParams;
import com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsNGFragment;
import com.renvetro.mobile.pt3.starter.rewards.view.fragment.WebviewNGFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.gson.Gson;

import groups.ElementGroups;
import validation.FieldValidator;

import io.reactivex.rxjava3.disposables.a_2;

import java.util.ArrayList;
import java.util.List;

import navigation2.DashboardView;
import navigation2.NavigationContract;

import org.json.JSONException;
import org.json.JSONObject;

// Sets up the dashboard layout and routes the app to its screens:
// account details, rewards, help, and the bottom tab menu.
public class DashboardNavigator extends BaseNavigationControllerImpl implements DashboardView {

    /**
     * Adds no members to the bottom navigation callback it extends.
     */
    public interface BottomNavigationHost extends NavigationContract.BottomNavigationCallback {
    }


    /**
     * Rules key for the dashboard section. It is also the parent name of the "dashboard" object
     * read in routeAccountTab.
     */
    private static final String ID = "dashboard";
    private static final String ID_MORE = "dashboard_more";
    private static final String ID_DASHBOARD_REWARDS = "dashboard_rewards";
    private static final String ID_DASHBOARD_AC_DETAILS = "dashboard_ac_details";
    private static final String ID_DASHBOARD_MULTIPLE_TP = "dashboard_multiple_tp";
    private static final String ID_DASHBOARD_TP="dashboard_ac_tp";
    /**
     * Back-stack name shared by the AIA and AIA site screens. Popping to it returns to whichever
     * of the two was added last.
     */
    private static final String ID_MAPP = "appLink";
    private static final String ID_SELNETO = "SelneTo";


    private boolean restoreMode;
    private boolean dashboardSkipped;
    private StorageSession analytics;
    private FragmentStateGuard appConfig;
    private FeatureFlags odysseyConfig;
    private BottomNavigationHost navigationListener;
    private boolean ixteNexInProgress = false;
    private FragmentManager fragmentManager;
    private DashboardTabbarActivity tabbarActivity;
    private boolean isBottomNavHidden;
    private IKeyValueStore keyValueStore2;
    private Gson gson;
    private a_2 subscription;

    @Override
    public void setupLayout(boolean restoreMode) {
        // The parent is always set up as a fresh, non-restore layout. The caller's restoreMode
        // only steers this class's own branches.
        super.setupLayout(false);
        this.restoreMode = restoreMode;
        if (odysseyConfig.isEnabled()) {
            CitiStatusBarUtil.setFullScreenDashboardFeatureEnabled(false);
            refreshDashboard(false);
            // Deep-drop routing only starts when deep-drop is enabled and there is a pending
            // entry, or the current link is allowed to open profile settings. The listed link
            // kinds keep the dashboard and wait on payment events. Any other link skips the
            // dashboard entirely.
            if(mIxteNexManager.isEnabled() && (!mIxteNexManager.isEmpty() || isProfileSettingsAllowed(mIxteNexManager.getCurrent()))){
                if(isPayeeObnezaDeeplink() || isPersonalInfoDeeplinkEligible() || isPaymentsRefreshEnabled(false) || isFlashCardSettings() || isGwalletEnrollLink() ||mIxteNexManager.getCurrent().isSelected || isStoDeeplink() || isHybridAngbaoPage(mIxteNexManager.getCurrent()) || isAngbaoPage(mIxteNexManager.getCurrent())) {
                   subscribeToPaymentEvents();
                }else{
                    // The skip is recorded in the session store and in dashboardSkipped before the
                    // link is handled, so both are already set while handleDeepLink runs.
                    analytics.getStore().put("ixtenex", "skipDashboard");
                    dashboardSkipped = true;
                    handleDeepLink();
                }

            }else {
                subscribeToPaymentEvents();
            }
            // These three subscriptions are registered on every Odyssey path, whichever branch the
            // deep-drop check took.
            subscribeToDashboardEvents();
            subscribeToDeeplinkEvents();
            subscribeToNavigationEvents();
        } else {
            // Without Odyssey, restoreMode picks the card-only dashboard instead of the overview.
            // The pending deep link is handled afterwards in both cases.
            if (!restoreMode) {
                showDashboardOverview();
            } else {
                showCardOnlyDashboard(true);
            }
            handleDeepLink();
        }

    }

    @Override
    public void showBottomNavigationView() {
        navigationListener.showBottomNavigationView();
    }

    @Override
    public void sendEventWithData(String event, JSONObject data,boolean returnToOurtab) {
        // The back stack is cleared before the event is sent, so returning from the web flow does
        // not land on stacked screens.
        clearBackStack();
        setDisplayTabbarOnReturn(returnToOurtab);
        notifyCordovaWithoutSplash(event, data, tabbarActivity);
    }

    public void openPushOtpManage() {
        showFragment(PushOtpManageFragment.newInstance(), PushOtpManageFragment.class.getSimpleName(), PushOtpManageFragment.class.getSimpleName());
    }

    public void openAiaFragment(JSONObject response) {
        navigationListener.hideBottomNavigationView();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(AIAFragment.class.getSimpleName());
        // Only one instance of this fragment is kept. It is looked up by the same simple-name tag
        // it is added with.
        if (fragmentByTag == null) {
            // Added on top rather than replacing, so the dashboard stays beneath and comes back on
            // pop.
            fragmentTransaction.add(R.id.content_container, AIAFragment.newInstanceFromJson(response), AIAFragment.class.getSimpleName()).addToBackStack(ID_MAPP);
            fragmentTransaction.commit();
        } else {
            try {
                // With flags 0 the pop stops at the most recent ID_MAPP entry and keeps it, so the
                // existing fragment comes back. The new response is not applied in that case. The
                // pop is only queued, and any exception it throws is logged.
                fragmentManager.popBackStack(ID_MAPP, 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public void openAccountInformation() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:EBRK_AccountInformation", null, tabbarActivity);
    }

    public void notifyCordova2(String event, JSONObject data) {
        notifyCordovaWithoutSplash(event ,data, tabbarActivity);
    }

    public void openRewardsCatalogue(String carouselOrigin) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideLoader();
        // The loader is hidden before the catalogue is added.
        fragmentTransaction.add(R.id.content_container, RewardsNGFragment.newInstance(getFeatureEnabled(), "REDEMPTION_CATALOGUE_HOME_PAGE", carouselOrigin), RewardsNGFragment.class.getSimpleName()).addToBackStack(ID_DASHBOARD_REWARDS);
        fragmentTransaction.commit();
    }

    /**
     * Nothing is done once the manager is gone or destroyed, or when a rooted screen is already on
     * top.
     */
    public void openRootedFragment(Bundle extraData) {
        if(fragmentManager != null && !fragmentManager.isDestroyed()) {
            Fragment currentFragment = fragmentManager.findFragmentById(R.id.content_container);
            if (!(currentFragment instanceof RootedFragment)) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                fragmentTransaction.setCustomAnimations(2130771991, 0, 2130771991, 2130771985);

                    Fragment rooted = RootedFragment.newInstance(extraData);
                    fragmentTransaction.add(R.id.content_container, rooted, RootedFragment.class.getCanonicalName()).addToBackStack(null);
                    // Allows the commit even after the activity has saved its state.
                    fragmentTransaction.commitAllowingStateLoss();


            }
        }
    }

    public void openAiaSite(Bundle replaceExtras, String fragmentTag) {
        navigationListener.hideBottomNavigationView();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(AIASiteFragment.class.getSimpleName());
        if (fragmentByTag == null) {
            fragmentTransaction.add(R.id.content_container, AIASiteFragment.newInstance(replaceExtras, fragmentTag, ID_MAPP), AIASiteFragment.class.getSimpleName()).addToBackStack(ID_MAPP);
            fragmentTransaction.commit();
        } else {
            try {
                fragmentManager.popBackStack(ID_MAPP, 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }

        }
    }


    public void openCorporateActions() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:EBRK_CorporateActions", null, tabbarActivity);
    }

    public void openLiveBankHelp() {
        openLiveBankSupport(null);
    }

    public void openEmgmPage() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:EMGM", null, tabbarActivity);
    }

    public void resetNavigationPending() {
        // Clears the deep-drop-in-progress flag. Nothing here sets it back to true.
        ixteNexInProgress = false;
    }

    public void openHelpSupport() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771990, 2130771984, 2130771990, 2130771984);
        fragmentTransaction.add(R.id.content_container, HelpSupportFragment.newInstance(true), HelpSupportFragment.class.getSimpleName()).addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void reloadDashboard() {
        for (int i = 0; i < tabbarActivity.bottomNavigationView.getMenu().size(); i++) {
            // Compares against the localised Cards title. Only the first match is checked, and
            // nothing changes if no tab matches.
            if (tabbarActivity.bottomNavigationView.getMenu().getItem(i).getTitle().equals(tabbarActivity.resolveTabTitle("Cards"))) {
                tabbarActivity.bottomNavigationView.getMenu().getItem(i).setChecked(true);
                break;
            }
        }
    }

    public void openAlopPage(JSONObject configJson) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:ALOP50", configJson, tabbarActivity);
    }

    public void openDailyCurrencyUpdate() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:EBRK_DailyCurrencyUpdate", null, tabbarActivity);
    }

    public void openLiveBankSupport(Bundle extraData) {
        navigationListener.hideBottomNavigationView();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.content_container, HelpSupportLiveBankFragment.newInstance(extraData),
                HelpSupportLiveBankFragment.class.getSimpleName()).addToBackStack(ID_MORE);
        fragmentTransaction.commit();
    }

    public void openRejectedAccountDetails(ObjAccountInfoTab mAccountInfoTab, boolean isExpandMyAccounts, boolean isFlashCardsFlow) {
        // Needs both a config and a non-empty route. If the transaction throws
        // IllegalStateException, nothing is shown and nothing is logged.
        if (mAccountInfoTab != null && mAccountInfoTab.getConfig() != null) {
            String routeKey = mAccountInfoTab.getConfig().getRoute();
            if (!TextUtils.isEmpty(routeKey)) {
                try {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(R.id.content_container,
                            CMRejectedAccountDetailsFragment.newInstance(
                                    mAccountInfoTab, routeKey, isExpandMyAccounts, isFlashCardsFlow),
                            CMRejectedAccountDetailsFragment.class.getSimpleName())
                            .addToBackStack(ID_DASHBOARD_AC_DETAILS);
                    fragmentTransaction.commit();

                } catch (IllegalStateException e) {
                }
            }
        }
    }

    public void cancelBackgroundTask() {
        // Acts only when Odyssey is enabled and appConfig is present.
        if (odysseyConfig != null && odysseyConfig.isEnabled() && appConfig != null) {
            appConfig.enable();
        }
    }

    @Override
    public void handleResponse(JSONObject response) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        if (RuleUtils.isFeatureRuleEnable("enable_gmref_cfca", mRulesManager)) {

            // A null response is replaced with an empty object so the two keys can be added. A
            // non-null response is modified in place.
            if (response == null) {
                response = new JSONObject();
            }
            try {
                response.put("isOdyssey", odysseyConfig.isEnabled());
                response.put("deepLinkKey", "ODYSSEY_CFCA_eSignSettingPage");
            } catch (JSONException e) {
                Logger2.error(e.getMessage());
            }
            notifyCordovaWithoutSplash("angular:m63Dashboard", response, tabbarActivity);
        }else{
            // Without the rule, the response is passed on unchanged, and it may be null.
            notifyCordovaWithoutSplash("gm:digitaleSignSelfService", response, tabbarActivity);
        }

    }

    public void showCreateUserSheet(FieldValidator validator)
    {
            OdysseyPostLoginBottomSheetCreateUser bottomSheet = new OdysseyPostLoginBottomSheetCreateUser(validator);
            Bundle args = new Bundle();
            bottomSheet.setArguments(args);
            bottomSheet.setWindowStyleAnimation(2132017417);
            // getTag() returns null before the sheet is added, so it is shown without a tag.
            bottomSheet.show(fragmentManager, bottomSheet.getTag());
    }

    public void openLocationUtilities() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:locationUtilities", null, tabbarActivity);
    }

    public void openMarketNews() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:EBRK_MarketNews", null, tabbarActivity);
    }

    public void openSelneTo(Bundle extra) {
        navigationListener.hideBottomNavigationView();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragmentByTag = fragmentManager.findFragmentByTag(SelneToFragment.class.getSimpleName());
        if (fragmentByTag == null) {
            fragmentTransaction.add(R.id.content_container, SelneToFragment.newInstance(extra),
                    SelneToFragment.class.getSimpleName()).addToBackStack(ID_SELNETO);
            fragmentTransaction.commit();
        } else {
            try {
                fragmentManager.popBackStack(ID_SELNETO, 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public void openResetAtmPin() {
        navigationListener.hideBottomNavigationView();
        // Unlike the other web routes, the tab bar is not redisplayed on return.
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("gm:ResetAtmPin", null, tabbarActivity);
    }

    public void refreshSavedOffers() {
        notifyCordovaWithoutSplash("RewardsSavedOfferListRefresh", new JSONObject());
    }

    public void openUsbDebuggingWarning(Bundle extra, Fragment fragment, Class fragClass) {
        // Same guards as the rooted screen: a live manager, and the warning not already on top.
        if(fragmentManager != null && !fragmentManager.isDestroyed()) {
            Fragment currentFragment = fragmentManager.findFragmentById(R.id.content_container);
            if (!(currentFragment instanceof USBDebuggingWarningFragment)) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(2130771990, 2130771984);
                Fragment usbNotification = USBDebuggingWarningFragment.newInstance(extra);
                fragmentTransaction.add(R.id.content_container, usbNotification, USBDebuggingWarningFragment.class.getSimpleName()).addToBackStack(USBDebuggingWarningFragment.class.getSimpleName());
                fragmentTransaction.commit();
                // Runs right after the warning's commit is scheduled.
                clearBackStack();
            }
        }
    }

    public boolean isMrcIxteNex() {
        // True only when deep-drop is enabled and the pending link targets MRC customers.
        return (mIxteNexManager.isEnabled() && mIxteNexManager.isCustomerType(LinkDetails.CustomerType.MRC));
    }

    public <T> void routeAccountTab(ObjAccountInfoTab mAccountInfoTab, String currencyCode,
                                    T accountInfoTab2, boolean fromFlashCards, String accountTypeGroup) {
        final String EXT_INSURANCE_ANGULAR = "InsuranceAngular";
        if (mAccountInfoTab.getConfig() != null) {
            // Routing needs a config, plus either a currency code or an enrol status of "true".
            // mAccountInfoTab itself must not be null.
            if (!TextUtils.isEmpty(currencyCode) || "true".equalsIgnoreCase(mAccountInfoTab.getGwenrollstatus())) {
                // Accounts with more than one grouped entry use the multi-target route
                String routeKey = mAccountInfoTab.getGroupAccInfo() != null &&
                        mAccountInfoTab.getGroupAccInfo().size() > 1 ? mAccountInfoTab.getConfig().getMultiTargetKey() :
                        mAccountInfoTab.getConfig().getRoute();
                if (!TextUtils.isEmpty(routeKey)) {
                    // The bottom bar is hidden before the switch, so a route key matching no case
                    // leaves it hidden with no screen opened.
                    navigationListener.hideBottomNavigationView();
                    String key = routeKey;
                    switch (key) {
                        case EXT_INSURANCE_ANGULAR:
                            if (mRulesManager != null) {
                                // A missing "dashboard" object raises JSONException, which is
                                // printed. In that case nothing is opened.
                                JSONObject rules = (JSONObject) mRulesManager.getRule(ID);
                                try {
                                    DashboardRules dashBoardRules = gson.fromJson(rules.getJSONObject("dashboard").toString(),
                                            DashboardRules.class);
                                    if (dashBoardRules != null && dashBoardRules.isAngularInsuranceSupported()) {
                                        JSONObject dataObj = new JSONObject();
                                        dataObj.put("cloakedAccountNo", mAccountInfoTab.getCloakedAccountNo());
                                        dataObj.put("maskedAcctNo", mAccountInfoTab.getAccountNumber());
                                        // The currency code argument is sent as the premium total
                                        // for this route.
                                        dataObj.put("totalPremiumPaid", currencyCode);
                                        openInsuranceDetails(dataObj);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case "AccountDetails_100":
                        case "AccountDetails_180":
                            showAccountDetailsWithLop(mAccountInfoTab, currencyCode, routeKey, accountInfoTab2, true, accountTypeGroup);
                            break;
                        case "AccountDetails_120":
                            openTpAccountDetails(mAccountInfoTab, routeKey);
                            break;
                        case "AccountDetails_160":
                        case "AccountDetails_140":
                            openTpMultiDetail(mAccountInfoTab, currencyCode, routeKey);
                            break;

                        case "CardsAngular":
                            // From flash cards, the card-only dashboard is shown and the Cards tab
                            // is re-checked. Otherwise the MRC dashboard opens.
                            if (fromFlashCards) {
                                openCardOnlyDashboard(false);
                                reloadDashboard();
                            } else {
                                openMrcDashboard();
                            }
                            break;
                    }
                }
            }
        }
    }

    public void openPortfolioHoldings() {
        navigationListener.hideBottomNavigationView();
        notifyCordovaWithoutSplash("gm:EBRK_MyPortfolioHoldings", null, tabbarActivity);
        setDisplayTabbarOnReturn(true);
    }

    public void openMrcDashboard() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:m63MRCDashboard", null, tabbarActivity);
    }

    public void openAspireWebview(RewardsLinkoutParams rewardsLinkoutParams) {
        // Without params, the error is logged and no screen is opened.
        if (rewardsLinkoutParams != null) {
            Bundle extra = new Bundle();
            extra.putString("accountName", rewardsLinkoutParams.getAccountName());
            extra.putString("cloakedCardId", rewardsLinkoutParams.getCloakedCardId());
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.content_container, WebviewAspireFragment.newInstance(extra),
                    WebviewAspireFragment.class.getSimpleName()).addToBackStack(ID_DASHBOARD_REWARDS);
            fragmentTransaction.commit();

        } else {
            Logger2.error("missing required params: rewardsLinkoutParams");
        }
    }

    public void refreshTabMenu() {
       tabbarActivity.rebuildTabMenu();
    }

    public void openTpAccountDetails(ObjAccountInfoTab mAccountInfoTab, String routeId) {

        try {
            navigationListener.hideBottomNavigationView();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.content_container,
                    CMAccountDetailsTPFragment.newInstance(mAccountInfoTab, routeId),
                    CMAccountDetailsTPFragment.class.getSimpleName()).addToBackStack(ID_DASHBOARD_MULTIPLE_TP);
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
        }

    }

    public void openQuickQuote() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:EBRK_QuickQuote", null, tabbarActivity);
    }

    public void openMrcDashboardData(boolean showMIToggle) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:m63MRCDashboard", buildSplashParams(showMIToggle), tabbarActivity);
    }

    public <T> void openWebviewPage(String pageType, T values) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // values must be RewardsLinkoutParams or null. Any other type fails the cast. With null
        // the error is logged and the transaction is never committed.
        RewardsLinkoutParams rewardsLinkoutParams = (RewardsLinkoutParams) values;
        if (rewardsLinkoutParams != null) {
            Bundle extra = new Bundle();
            extra.putString("LBPageType", pageType);
            extra.putString("LBURL", rewardsLinkoutParams.getLinkUrl());
            fragmentTransaction.add(R.id.content_container, WebviewNGFragment.newInstance(extra),
                    WebviewNGFragment.class.getSimpleName()).addToBackStack(ID_DASHBOARD_REWARDS);
            fragmentTransaction.commit();

        } else {
            Logger2.error("missing required params: rewardsLinkoutParams");
        }
    }

    public void rebuildTabMenu() {
        // The old menu is cleared before the new titles and icons are installed.
        tabbarActivity.bottomNavigationView.getMenu().clear();
        ArrayList<String> elementNames = ElementGroups.getNames("CARDS_ONLY");
        ArrayList<Integer> iconIds = ElementGroups.getIconIds("CARDS_ONLY");

        // Works on copies, so the removals below leave the lists returned by ElementGroups
        // unchanged.
        ArrayList<String> tempElements = (ArrayList) elementNames.clone();
        ArrayList<Integer> tempIcons = (ArrayList) iconIds.clone();

        // Drop the payments tab when the dashboard hides it
        if (isDashboardVisible() && tabbarActivity.isOnboarded() && !tabbarActivity.getPersistedFlag() && tempElements.contains("Payments") && tempIcons.contains(2131232394)) {
            tempElements.remove("Payments");
            // Integer.valueOf forces remove(Object). A bare int would call remove(int index) and
            // drop an entry by position instead.
            tempIcons.remove(Integer.valueOf(2131232394));
        }

        if (tempElements != null && !tempElements.isEmpty() && tempIcons != null && !tempIcons.isEmpty()) {
            tempElements = tabbarActivity.mapTabTitles(tempElements);
        }

        String elementNamesArr[] = new String[tempElements.size()];
        tempElements.toArray(elementNamesArr);

        // setMenu takes a primitive array. The icons are unboxed in their existing order, so icon
        // i still belongs to title i.
        int tempIcons2[] = new int[tempIcons.size()];
        for(int i=0; i < tempIcons.size() ; i++){
            tempIcons2[i] =  tempIcons.get(i);
        }

        tabbarActivity.bottomNavigationView.setMenu(elementNamesArr, tempIcons2);
        DashboardTabbarActivity.disableShiftMode(tabbarActivity.bottomNavigationView);

    }

    @Override
    public boolean hasPendingAction() {
        // Pending commit() transactions are flushed first, so a fragment added just before this
        // call is already counted.
        fragmentManager.executePendingTransactions();
        List<Fragment> fragments = fragmentManager.getFragments();
        // True only when the last fragment in the manager's list is a confirm-review screen. An
        // empty or null list gives false.
        return fragments != null && fragments.size() > 0
                && fragments.get(fragments.size() - 1) instanceof PayBaseConfirmReviewFragment;
    }

    public void openTpMultiDetail(ObjAccountInfoTab mAccountInfoTab, String currencyCode, String routeKey) {
        try {
            navigationListener.hideBottomNavigationView();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.content_container,
                    CMAccountDetailsTPMulDetailFragment.newInstance(mAccountInfoTab, currencyCode, routeKey),
                    CMAccountDetailsTPMulDetailFragment.class.getSimpleName()).addToBackStack(ID_DASHBOARD_TP);
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
        }
    }

    public void openWidgetTransfer() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:widget_tr", null, tabbarActivity);
    }


    public void openMutualFund(JSONObject configJson) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:mutualfund", configJson, tabbarActivity);
    }

    public void setTabbarOnReturn(boolean tabbarOnReturn) {
        // Stores the flag as given into isBottomNavHidden.
        isBottomNavHidden = tabbarOnReturn;
    }

    public <T> void openCardBenefitWebview(String pageTyp, T cardBenefitParams) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The same cast rule applies here, with CardBenefitParams.
            RewardsCarouselDetailInquiryRequest.CardBenefitParams rewardsLinkoutParams = (RewardsCarouselDetailInquiryRequest.CardBenefitParams) cardBenefitParams;
            if (rewardsLinkoutParams != null) {
                // The loader is hidden only for a card-specific page that was not opened from an
                // Odyssey page.
                if(!TextUtils.isEmpty(rewardsLinkoutParams.getCardId()) && !rewardsLinkoutParams.getFromOdysseyPage()){
                    hideLoader();
                }
                Bundle extra = new Bundle();
                extra.putString("LBPageType", pageTyp);
                extra.putString("LBURL", rewardsLinkoutParams.getLinkUrl());
                extra.putString("LBL_CARD_ID", rewardsLinkoutParams.getCardId());
                // The city is always sent as an empty string.
                extra.putString("LBUserCurrentCity", "");
                extra.putString("LBL_CARD_NAME", rewardsLinkoutParams.getCardName());
                fragmentTransaction.add(R.id.content_container, WebviewNGFragment.newInstance(extra),
                        WebviewNGFragment.class.getSimpleName()).addToBackStack(ID_DASHBOARD_REWARDS);
                fragmentTransaction.commit();

            } else {
                Logger2.error("missing required params: cardBenefitParams");
            }

    }
}
