package dashboard;

import features.FeatureFlags;
import config.FlashManager;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import navigation2.DashboardView;
import navigation2.NavigationContract;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import app.bridge.StorageSession;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey.enhanced_security.EnhancedSecurityFragment;
import com.renvetro.mobile.pt3.odyssey.view.NoScreenLockBottomSheet;
import com.renvetro.mobile.pt3.starter.applink_sto.view.STOSiteFragment;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.cordova.CordovaFragment;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMMutualFundOrderResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountTransactionDetailsFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.MicrositeFragment;
import com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsFragment;
import com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsNGFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.LiveBankUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Opens cordova pages, fragments, rewards, STO and deep-link flows from the dashboard.
public class DashboardNavigator extends BaseNavigationControllerImpl implements DashboardView
{
    private DashboardTabbarActivity tabbarActivity;

    private FragmentManager fragmentManager;



    private boolean featureEnabled;

    private IdentityServiceApi featureChecker;

    private NoScreenLockBottomSheet noScreenLockSheet;

    private boolean isBottomNavHidden;

    private boolean ixteNexInProgress = false;

    private Gson gson;

    private boolean dashboardReady = false;

    private  FeatureFlags odysseyConfig;

    private Disposable subscription;

    private AppFlowPerfLogger perfLogger;

    private boolean fragmentManager2;
    private StorageSession analytics;
    private FlashManager configProvider;

    /**
     * Adds no members to the bottom navigation callback.
     */
    public interface BottomNavigationHost extends NavigationContract.BottomNavigationCallback {
    }

    private BottomNavigationHost navigationListener;

    private IKeyValueStore keyValueStore2;

    /**
     * Every list element is cast to SettingsCardModel, so any other type throws
     * ClassCastException. A null or empty list goes to the MRC dashboard under Odyssey, or to the
     * error sheet otherwise.
     */
    public void handlePostLoginCards(List cards) {
        if (cards != null && cards.size() > 0) {
            LinkDetails mDeepLinkDetails = mIxteNexManager.getLinkDetails();
            if (mDeepLinkDetails != null) {
                Logger2.debug("Cardsettings Deeplink found - postlogin - MRC - hybrid - " + mDeepLinkDetails.title);
            }
            String cardId = "";
            String productName = "";
            // A specific card is chosen only when the MasterCard token rule is on and the deep
            // link carries a non-empty cardNo. If no card's display number matches, cardId and
            // productName stay empty strings and card settings still opens.
            if (isMasterCardTokenSupported() && mDeepLinkDetails != null && mDeepLinkDetails.arguments.get("cardNo") != null && !TextUtils.isEmpty(mDeepLinkDetails.arguments.get("cardNo").toString())) {
                for (int i = 0; i < cards.size(); i++) {
                    if (((CMSettingsResponse.SettingsCardModel) cards.get(i)).getDisplayCardNumber().equals(mDeepLinkDetails.arguments.get("cardNo").toString())) {
                        cardId = ((CMSettingsResponse.SettingsCardModel) cards.get(i)).getCardId();
                        productName = ((CMSettingsResponse.SettingsCardModel) cards.get(i)).getProductName();
                        break;
                    }
                }
            } else {
                // Otherwise the first card is used, whatever the deep link says.
                cardId = ((CMSettingsResponse.SettingsCardModel) cards.get(0)).getCardId();
                productName = ((CMSettingsResponse.SettingsCardModel) cards.get(0)).getProductName();
            }
            JSONObject object = new JSONObject();
            try {
                object.put("cloakedAccountNumber", cardId);
                object.put("cardTitle", productName);
                object.put("isDeeplink", true);
                if (odysseyConfig.isOdyssey()) {
                    object.put("isOdyssey", "true");
                    object.put("isdashboardScreenForOdyssey", "true");
                    // The ternary yields the same value as isDvp(). It is sent as the string
                    // "true" or "false", while showMessageDialog sends a boolean.
                    object.put("isDVP", String.valueOf(odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            openCardSettings(object, true);
            // Link details are cleared only after card settings has been opened. The error-sheet
            // branch leaves them in place.
            mIxteNexManager.clearLinkDetails();
        } else if (odysseyConfig.isOdyssey()) {
            notifyCordovaWithoutSplash("angular:m63MRCDashboard", buildSplashParams(false), tabbarActivity);
            setDisplayTabbarOnReturn(true);
            mIxteNexManager.clearLinkDetails();
        } else {
            showErrorSheet();
        }
    }

    @Override
    public void showMessageDialog(String workgroup, String subGroupId) {
        JSONObject object = new JSONObject();
        try {
            object.put("isOdyssey", odysseyConfig.isOdyssey());
            object.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            object.put("deepLinkKey", "WORKGROUP_FAQ_PAGE");
            object.put("workgroup", workgroup);
            object.put("subGroupID", subGroupId);
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        }
        // Each link-out follows the same order: hide the bottom navigation, record whether the tab
        // bar should show on return, then notify Cordova.
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:m63Dashboard", object, tabbarActivity);
    }

    /**
     * Returns true only when ProfileData holds a LoginResponse, the enable_killSwitch rule is on,
     * and the response's kill-switch flag is set. Any other case returns false.
     */
    private boolean isKillSwitchEnabled() {
        boolean enableKillSwitch = false;
        LoginResponse loginResponse;
        if (analytics.getStore() != null && analytics.getStore().getValue("ProfileData") instanceof LoginResponse) {
            loginResponse = (LoginResponse) analytics.getStore().getValue("ProfileData");
            boolean isKillSwitchEnabledFeatureRules = RuleUtils.isFeatureRuleEnable("enable_killSwitch", mRulesManager);

            if(loginResponse != null && isKillSwitchEnabledFeatureRules && loginResponse.isKillSwitchFlag()) {
                enableKillSwitch = true;
            }
        }

        return enableKillSwitch;
    }

    private boolean isGwalletEnrollLink() {
        // Precondition: link details must be present, because their title is read without a null
        // check.
        return TextUtils.equals(mIxteNexManager.getLinkDetails().title, "angular:gwalletenroll");
    }

    private boolean isMasterCardTokenSupported() {
        return RuleUtils.isFeatureRuleEnable("isMasterCardTokenSupportedCC", mRulesManager);
    }

    /**
     * The error text is set only when it is non-empty. The log is recorded and pushed in every
     * case.
     */
    private void logError(String moduleName, String pageName, String error) {
        perfLogger.setErrorModuleName(moduleName);
        perfLogger.setErrorPageName(pageName);
        if (!TextUtils.isEmpty(error)) {
            perfLogger.setError(error);
        }
        perfLogger.recordTheErrorLog();
        perfLogger.pushLogsToServer(true);
    }

    public void navigateToManagePaymentByEvent(String deepLinkId, String deepLinkKey) {
        JSONObject object = new JSONObject();
        try {
            object.put("isOdysseyLinkout", "true");
            object.put("deepLinkKey", deepLinkKey);
            object.put("isOdyssey", odysseyConfig.isOdyssey());
            object.put("payment", "Payment");

        } catch (JSONException e) {
            Logger2.debug("navigateToManagePaymentBasedOnEvent", e.getMessage());

        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash(deepLinkId, object, tabbarActivity);

    }

    /**
     * setResult must come before finish() for the result to reach the caller.
     */
    private void finishWithResult (int result) {
        Intent data = new Intent("hk.com.hkicl");
        tabbarActivity.setResult(result, data);
        tabbarActivity.finish();
    }

    public void navigateToAccountReactivation() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:account_reactivation", null, tabbarActivity);
    }

    public void navigateToAccountStatus() {
        // Expects ProfileData to hold a LoginResponse or null. A value of any other type fails the
        // cast.
        LoginResponse profileData = (LoginResponse) analytics.getStore().getValue("ProfileData");
        // Only the exact status "allInactive" opens the reactivation error page. A null profile or
        // any other status goes to plain reactivation.
        if (profileData != null && TextUtils.equals(profileData.getAccountReactivationStatus(), "allInactive")) {
            JSONObject object = new JSONObject();
            try {
                object.put("isOdyssey", odysseyConfig.isOdyssey());
                object.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
                object.put("deepLinkKey", "ODYSSEY_ACCOUNT_REACTIVATION_ERROR");
                object.put("errorContentType", profileData.getAccountReactivationStatus());
            } catch (JSONException e) {
                Logger2.debug("error while linkout putting payload " + e);
            }
            navigationListener.hideBottomNavigationView();
            setDisplayTabbarOnReturn(true);
            notifyCordovaWithoutSplash("angular:m63Dashboard", object, tabbarActivity);
        } else {
            navigateToAccountReactivation();
        }
    }


    public void navigateToCrda(boolean isEnableBottomNavigationBar) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(isEnableBottomNavigationBar);
        notifyCordovaWithoutSplash("gm:crda", null, tabbarActivity);
    }

    public void navigateToEStatementAdvices() {
        JSONObject object = new JSONObject();
        try {

            // The splash is off, the status bar height is the zero constant, and the tab bar is
            // hidden on return.
            object.put("showSplash", false);
            object.put("isOdyssey", odysseyConfig.isOdyssey());
            object.put("deepLinkKey", "E_STATEMENT_ADVICES");
            object.put("statusBarHeight", Constants.OdysseyConstants.zero);

        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("angular:m63Dashboard", object, tabbarActivity);
    }

    /**
     * Removes every fragment that is an instance of className, then opens the m63 dashboard page.
     * The page is opened whether or not any removal is staged, and with the tab bar set to show on
     * return.
     */
    public void navigateAfterClearingFragments(JSONObject jsonObject, String className) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        Fragment fragment;
        Class clazz = null;
        if (fragmentManager != null && fragmentManager.getFragments() != null) {
            int size = fragmentManager.getFragments().size();
            List<Fragment> fragments = fragmentManager.getFragments();
            // Removals are staged only when the last fragment in the list is not a
            // CordovaFragment. With a Cordova page on top, or an empty list, nothing is removed.
            if (size > 0 && !(fragments.get(size - 1) instanceof CordovaFragment)) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                for (int fragOrder = 0; fragOrder < size; fragOrder++) {
                    fragment = fragments.get(fragOrder);
                    try {
                        // The class is resolved again for each fragment. If className cannot be
                        // loaded, each fragment logs the error and is kept, so the transaction
                        // stays empty.
                        clazz = Class.forName(className);
                        if (clazz.isInstance(fragment)) {
                            transaction.remove(fragment);
                        }
                    } catch (Exception ex) {
                        Logger2.debug("Error while get fragment class: "+ex);
                    }
                }
                // The staged transaction is committed only from the bus handler for event 131.
                // With no tabbarActivity there is no subscription, so the removals are never
                // committed. Each call replaces the stored subscription reference.
                if (tabbarActivity != null) {
                    // The removals are committed once the matching bus event arrives.
                    subscription = tabbarActivity.getEventBus().observe(BusEvent.class)
                            .filter(event -> isEventCode131(event))
                            .subscribeOn(SchedulerProvider.computation())
                            .observeOn(SchedulerProvider.mainThread())
                            .subscribe(event -> commitTransactionSafely(transaction, event));
                }
            }
        }
        notifyCordovaWithoutSplash("angular:m63Dashboard", jsonObject, tabbarActivity);
    }

    public void navigateToWatchlist() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:EBRK_Watchlist", null, tabbarActivity);
    }

    public void navigateToManageDebitCard() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("gm:manageDebitAndAtmCard", null, tabbarActivity);
    }

    public void navigateToManagePayee() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:manageRWDpayee", null, tabbarActivity);
    }

    public void navigateToEcommercePin() {
        JSONObject object = new JSONObject();
        try {
            object.put("showSplash", false);
            object.put("isOdyssey", odysseyConfig.isOdyssey());
            object.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            object.put("statusBarHeight", Constants.OdysseyConstants.zero);
            object.put("deepLinkKey", "ODYSSEY_ECOMMERCE_PIN");
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("angular:m63Dashboard", object, tabbarActivity);
    }

    public void navigateToTradeNow() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:EBRK_TradeNow", null, tabbarActivity);
    }

    /**
     * When an STO fragment already exists, popBackStack("STOLink", 0) pops only the entries above
     * the "STOLink" entry and keeps it. No new fragment is added in that case. The transaction is
     * committed only in the add branch.
     */
    public void openStoSite(Bundle arguments) {
        navigationListener.hideBottomNavigationView();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(STOSiteFragment.class.getSimpleName());
        if(fragment == null) {
            STOSiteFragment stoSiteFragment = STOSiteFragment.newInstance(arguments, "STOLink");
            transaction.add(2131363043, stoSiteFragment, STOSiteFragment.class.getSimpleName());
            transaction.addToBackStack("STOLink");
            // commitAllowingStateLoss lets this run after the activity state is saved.
            // openStoSiteWithObject uses commit(), which throws IllegalStateException in that
            // case.
            transaction.commitAllowingStateLoss();
        } else {
            try {
                fragmentManager.popBackStack("STOLink", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }

    }
    public void openStoSiteWithObject(JSONObject arguments) {
        navigationListener.hideBottomNavigationView();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(STOSiteFragment.class.getSimpleName());
        if(fragment == null) {
            STOSiteFragment stoSiteFragment = STOSiteFragment.newInstanceWithJson(arguments, "STOLink");
            transaction.add(2131363043, stoSiteFragment, STOSiteFragment.class.getSimpleName());
            transaction.addToBackStack("STOLink");
            transaction.commit();
        } else {
            try {
                fragmentManager.popBackStack("STOLink", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }

    }

    public boolean isPaymentsRefreshEnabled(boolean sendCard) {
        // The null checks come first, so the rule is never queried without a rules manager or
        // gson. Once the rule passes, link details and their title must be non-null. sendCard
        // selects the card-only rule.
        return mRulesManager != null && gson != null && RuleUtils.isFeatureRuleEnable(sendCard ? "enablePaymentsRefreshCardOnly" : "enablePaymentsRefresh", mRulesManager) && mIxteNexManager.getLinkDetails().title.equalsIgnoreCase("PAYMENTS_DASHBOARD");
    }

    public void navigateToManageMobileToken(JSONObject payload) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("angular:managemobiletoken", payload, tabbarActivity);
    }

    public void navigateToCardLinkage() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("gm:CardLinkage", null, tabbarActivity);
    }

    public void navigateToTradeStatus() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:EBRK_ViewTradeStatus", null, tabbarActivity);
    }

    /**
     * If reading the rule throws, the legacy RewardsFragment is shown. Both variants share the
     * "dashboard_rewards" back stack name.
     */
    public void showRewards() {
        boolean enableRevampedRewards = false;
        try {
            enableRevampedRewards = RuleUtils.isFeatureRuleEnable("enableRevampedReward", mRulesManager);
        } catch(Exception e) {
            Logger2.error("Error while reading revampedReward rule" + e.getMessage());
        }

        if (enableRevampedRewards) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(2131363043, RewardsNGFragment.newInstance(getFeatureEnabled(), "DEALS_OFFERS_HOME_PAGE_2", ""), RewardsNGFragment.class.getSimpleName());
            transaction.addToBackStack("dashboard_rewards");
            transaction.commit();
        }else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(2131363043, RewardsFragment.newInstance(getFeatureEnabled(), false), RewardsFragment.class.getSimpleName());
            transaction.addToBackStack("dashboard_rewards");
            transaction.commit();
        }
    }


    /**
     * Writes dashboardReady.
     */
    public void setDetailsOpen(boolean enabled) {
        this.dashboardReady = enabled;
    }

    /**
     * Writes ixteNexInProgress.
     */
    public void setWebviewOpen(boolean toOpen) {
        this.ixteNexInProgress = toOpen;
    }


    /**
     * The item must be an OrderDetail. Only IllegalStateException from the commit is caught, and
     * the bottom navigation has already been hidden by then.
     */
    @Override
    public <T> void sendEvent(T item) {
        try {
            navigationListener.hideBottomNavigationView();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(2131363043, CMAccountTransactionDetailsFragment.newInstanceForOrder((CMMutualFundOrderResponse.OrderDetail) item), CMAccountTransactionDetailsFragment.class.getSimpleName());
            transaction.addToBackStack("dashboard_ac_trans_details");
            transaction.commit();
        } catch (IllegalStateException e) {
        }
    }

    /**
     * The item must be an AccountsInfo. The remaining arguments are passed to the fragment
     * unchanged.
     */
    public <T> void openAccountTransactionDetailsWithInfo(T item, int source, final Object extra, String date, String mutualFundOrderID, String orderType, String sipPendingStatus, String investmentType) {
        try {
            navigationListener.hideBottomNavigationView();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(2131363043, CMAccountTransactionDetailsFragment.newInstanceForAccount((CMAccountDetailsResponse.AccountsInfo) item, source, extra, date, mutualFundOrderID, orderType, sipPendingStatus, investmentType), CMAccountTransactionDetailsFragment.class.getSimpleName());
            transaction.addToBackStack("dashboard_ac_trans_details");
            transaction.commit();
        } catch (IllegalStateException e) {
        }
    }

    public void openAccountTransactionDetailsFromBundle(Bundle item) {
        try {
            navigationListener.hideBottomNavigationView();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(2131363043, CMAccountTransactionDetailsFragment.newInstanceFromBundle(item), CMAccountTransactionDetailsFragment.class.getSimpleName());
            transaction.addToBackStack("dashboard_ac_trans_details");
            transaction.commit();
        } catch (IllegalStateException e) {
        }
    }

    public void setRewardsRefreshPending(boolean rewardsPaymentsRefreshPending) {
        featureEnabled = rewardsPaymentsRefreshPending;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one. The refresh fires 1000 ms later.
     */
    public void scheduleDelayedRefresh() {
        new Handler()
                .postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                DashboardNavigator.getActivity(DashboardNavigator.this).refreshData();}
                        }, 1000L
                );
    }

    public void notifyDataRefresh() {
        notifyCordovaWithoutSplash("EPPSuccessDataRefresh", new JSONObject());
    }

    public void navigateToManagePayeeWebDialog() {
        JSONObject object = new JSONObject();
        try {
            object.put("isOdysseyLinkout", "true");
            object.put("deepLinkKey", "ODYSSEY_MANAGE_PAYEE");
            object.put("isOdyssey", odysseyConfig.isOdyssey());
            object.put("payment", "Payment");
        } catch (JSONException e) {
            Logger2.debug("navigateToManagePayeeWebDialog", e.getMessage());
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:ODYSSEY_MANAGE_PAYEE", object, tabbarActivity);
    }

    /**
     * This inspects the last fragment in getFragments() order, and returns false when there is no
     * manager, no list or no fragments.
     */
    public boolean isMicrositeOnTop() {
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments != null) {
                int size = fragments.size();
                if (size > 0) {
                    Fragment fragment = fragments.get(size - 1);
                    if(fragment instanceof MicrositeFragment) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Despite the name, this checks the fragment just below the last one, so it needs at least two
     * fragments. A single CordovaFragment returns false, and so does a CordovaFragment that is
     * itself last.
     */
    public boolean isCordovaOnTop() {
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            int size = fragments.size();
            if(size > 1) {
                Fragment fragment = fragments.get(size - 2);
                if (fragment instanceof CordovaFragment) {
                    return true;
                }
            }
        }
        return false;
    }

    public void navigateToMutualFundSell(JSONObject payload) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("angular:mutualfundsell", payload, tabbarActivity);
    }

    public void navigateToEdp() {
        JSONObject object = new JSONObject();
        try {
            object.put("isOdysseyLinkout", "true");
            object.put("deepLinkKey", "ODYSSEY_EDP");
            object.put("isOdyssey", odysseyConfig.isOdyssey());
            object.put("payment", "Payment");
        } catch (JSONException e) {
            Logger2.debug("navigateToEDPWebDialog", e.getMessage());
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:ODYSSEY_EDP", object, tabbarActivity);
    }

    /**
     * When PFM is not ready, this waits for bus event 920 instead of navigating. The work is
     * subscribed on io and delivered on the main thread, since navigation touches the UI.
     */
    private void openPfmIntro() {
        if (DashboardTabbarActivity.pfmReady) {
            Map<String, Object> map = new HashMap<>();
            map.put("open_native", "PFM_INTRO_PAGE");
            tabbarActivity.getPresenter().getNativeNavigator().navigate(map);
            // Link details are cleared only on the immediate path. The waiting path leaves
            // clearing to the event handler.
            mIxteNexManager.clearLinkDetails();
        } else {
            CompositeDisposable disposable = new CompositeDisposable();
            disposable.add(EventBus.getInstance()
                    .observe(BusEvent.class)
                    .filter(event -> isEvent920(event))
                    .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                    .subscribe(event -> onPfmIntroEvent(disposable, event)));
        }
    }

    private boolean isGweligible() {
        Object loginResponse = analytics.getStore().getValue("ProfileData");
        LoginResponse profileData = null;
        if (loginResponse instanceof LoginResponse) {
            profileData = (LoginResponse) loginResponse;
        }
        // Eligibility needs the status to be exactly the string "true". A null status, or a
        // ProfileData value that is not a LoginResponse, yields false.
        return (profileData != null && profileData.getGweligiblestatus() != null && TextUtils.equals(profileData.getGweligiblestatus(), "true"));
    }

    /**
     * The bus subscription is made before loadPayments() is called, so a readiness event raised
     * during loading reaches the handler. The disposable bag is passed to the handler together
     * with event 915.
     */
    private void openPayment() {
        if (tabbarActivity.isPaymentReady()) {
            Map<String, Object> map = new HashMap<>();
            map.put("open_native", "Payment");
            tabbarActivity.getPresenter().getNativeNavigator().navigate(map);
            mIxteNexManager.clearLinkDetails();
        } else {
            CompositeDisposable disposable = new CompositeDisposable();
            disposable.add(EventBus.getInstance()
                    .observe(BusEvent.class)
                    .filter(event -> isEvent915(event))
                    .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                    .subscribe(event -> onPaymentEvent(disposable, event)));

            tabbarActivity.getPresenter().loadPayments();
        }
    }

    private boolean isInsuranceTncLink(LinkDetails deeplink) {
        // Returns true only when arguments exist, contain deepLinkKey, and that key equals
        // ODYSSEY_INSURANCE_TNC exactly.
        boolean isInsuranceTncLink = deeplink != null && deeplink.arguments != null && deeplink.arguments.containsKey("deepLinkKey") && TextUtils.equals(deeplink.arguments.getString("deepLinkKey"), "ODYSSEY_INSURANCE_TNC");
        return isInsuranceTncLink;
    }

    private boolean isMasscahtLink(LinkDetails deepLink) {
        return deepLink != null && deepLink.arguments != null && deepLink.arguments.containsKey("deepLinkKey") && TextUtils.equals(deepLink.arguments.getString("deepLinkKey"), "MASSCHAT_DISCLAIMER");
    }

    /**
     * Unlike the sibling checks, this does not check for null, so deepLink and its arguments must
     * be non-null.
     */
    private boolean hasDeepLinkKey(LinkDetails deepLink, String key) {
        return deepLink.arguments.containsKey("deepLinkKey") && TextUtils.equals(deepLink.arguments.getString("deepLinkKey"), key);
    }

    private boolean isVreEnabled() {
        // VRE needs both the RM engagement model and the VRE chat to be enabled.
        return isRmEngagementModelEnabled() && isChatEnabled("VRE");
    }

    private boolean isMassChatEnabled() {
        // Mass chat counts as enabled when either the masschat_dvp or the masschat channel is
        // enabled.
        return LiveBankUtils.isChatEnable("masschat_dvp", analytics, mRulesManager) || LiveBankUtils.isChatEnable("masschat", analytics, mRulesManager);
    }

    private void showFragment(Fragment chatFragment, String chatFragmentTag, String backStackTag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(2130771986, 2130771989, 2130771986, 2130771989);
        transaction.add(2131363043, chatFragment, chatFragmentTag);
        transaction.addToBackStack(backStackTag);
        transaction.commit();
    }

    @Override
    public boolean isDashboardVisible() {
        return isBottomNavHidden;
    }

    /**
     * Nothing happens unless enhanced security is enabled. The sheet is created once and then kept
     * in the field, so later calls with no screen lock show nothing. The bottom navigation is
     * hidden only when the sheet is shown.
     */
    public void showEnhancedSecurity() {
        if (featureChecker.isEnhancedSecurityEnabled()) {
            if (featureChecker.isScreenLockMissing()) {
                if (noScreenLockSheet == null) {
                    noScreenLockSheet = NoScreenLockBottomSheet.newInstance(true);
                    navigationListener.hideBottomNavigationView();
                    noScreenLockSheet.show(fragmentManager, NoScreenLockBottomSheet.class.getName());
                }
            } else {
                // The second newInstance() call only supplies the class; the first instance is the
                // one pushed.
                pushFragment(new Bundle(), EnhancedSecurityFragment.newInstance(), EnhancedSecurityFragment.newInstance().getClass(), EnhancedSecurityFragment.class.getName());
            }
        }
    }

    /**
     * isSafeSend decides whether the tab bar shows on return. The show_webview flag is reset only
     * when a session is present.
     */
    @Override
    public void openWebView(String object, boolean isSafeSend, JSONObject payload) {
        if (analytics != null) {
            analytics.getStore().putValue("show_webview", Boolean.FALSE);
        }
        Logger2.debug(object);
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(isSafeSend);
        notifyCordovaWithoutSplash(object, payload, tabbarActivity);
    }
}
