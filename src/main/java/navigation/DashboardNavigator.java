package navigation;

import app.bridge.StorageSession;

import features.FeatureFlags;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMDashboardOverviewFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DebitCardDetail;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.LiveBankUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;

import app.device2.PreferenceUtils;
import events.BusEvent;
import navigation2.DashboardView;
import contract.NavigationContract;
import events.EventSubscription;
import app.logging2.Logger2;
import io.reactivex.rxjava3.disposables.a_2;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dashboard navigation controller.
 */
public class DashboardNavigator extends BaseNavigationControllerImpl
        implements DashboardView {
    private DashboardTabbarActivity tabbarActivity;
    private FragmentManager fragmentManager;
    private StorageSession analytics;
    private boolean isBottomNavHidden;
    private boolean finishedRestore = false;
    private a_2 subscription;
    private FeatureFlags odysseyConfig;
    private IKeyValueStore keyValueStore2;

    private String pendingLink;

    /**
     * Requires the exact url "angular:cardsettings" and the flash rule enabled.
     */
    private boolean isFlashCardSettings() {
        if (TextUtils.equals(mIxteNexManager.getLinkDetails().url, "angular:cardsettings")
                && RuleUtils.isFeatureRuleEnable("isFlashEnabled", mRulesManager)) {
            return true;
        }
        return false;
    }

    /**
     * Sends the payload for the first debit card whose number equals the "cardNo" param. With no
     * profile, no params or no match, nothing is sent.
     */
    private void openFlashDebitManage() {
        Object profileObj = analytics.getSessionStore().getItem("ProfileData");
        LoginResponse loginResponse = null;
        if (profileObj instanceof LoginResponse) {
            loginResponse = (LoginResponse) profileObj;
        }
        LinkDetails details = mIxteNexManager.getLinkDetails();
        if (loginResponse == null || details.params == null) {
            return;
        }
        List<DebitCardDetail> debitCards = loginResponse.getDebitCards();
        if (debitCards != null) {
            for (int i = 0; i < debitCards.size(); i++) {
                if (debitCards.get(i).getCardNumber().equals(details.params.getString("cardNo"))) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("cloakedAccountNumber", debitCards.get(i).getCloakedAccountNumber());
                        obj.put("isDeeplink", true);
                        obj.put("deepLinkKey", "FLASH_DEBIT_MANAGE");
                        // These flags are sent as the strings "true", while buildSplashParams puts
                        // "isOdyssey" as a boolean.
                        if (odysseyConfig.isOdyssey()) {
                            obj.put("isOdyssey", "true");
                            obj.put("isdashboardScreenForOdyssey", "true");
                            obj.put("isDVP", String.valueOf(odysseyConfig.isDvp() == true ? odysseyConfig.isDvp() : false));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    notifyCordovaWithoutSplash("angular:m63Dashboard", obj, tabbarActivity);
                    break;
                }
            }
        }
    }

    /**
     * Exact, case-sensitive match against the listed spellings, so "Epp" returns false. A missing
     * "page" gives null, which also returns false.
     */
    private boolean isEppPage(Bundle bundle) {
        String eppPage = bundle.getString("page");
        return TextUtils.equals(eppPage, "EPP")
                || TextUtils.equals(eppPage, "epp") ||
                TextUtils.equals(eppPage, "statementepp") ||
                TextUtils.equals(eppPage, "txnepp")
                || TextUtils.equals(eppPage, "TXNEPP")
                || TextUtils.equals(eppPage, "stmtepp")
                || TextUtils.equals(eppPage, "STMTEPP");
    }

    /**
     * The link is cleared right away, even when it is pending. The fetch callback uses the
     * captured linkDetails, not the manager. A pending link without a pendingKey is cleared and
     * never run.
     */
    private void handleDeepLink(LinkDetails linkDetails) {
        if (linkDetails.pending) {
            if (linkDetails.pendingKey != null) {
                tabbarActivity.fetchData(linkDetails.pendingKey, () -> runDeepLink(linkDetails));
            }
        } else {
            openAcquisitionUrl(linkDetails);
        }
        mIxteNexManager.clearDeepLink();
    }


    private void runDeepLink(LinkDetails deepLinkDetails) throws Throwable {
        openAcquisitionUrl(deepLinkDetails);
    }


    /**
     * Several steps below can write "deepLinkKey", and each later write replaces the earlier one.
     * The order is: link params, then FLASH, then the covid event, then the OTA drawer, then
     * networking events. For example, if covidLinkClickedStatus and networkingEventsStatus are
     * both true, the key ends as the event booking constant. Both flags are still reset to false,
     * so the covid request is used up without being sent.
     */
    private JSONObject buildSplashParams(boolean showSplash) {
        JSONObject splashObj = new JSONObject();
        JSONObject flashDetails = (JSONObject) mRulesManager.getRule("flash");
        boolean flashEnabled = false;
        boolean isFlashFlow = flashDetails != null &&
                RuleUtils.isFeatureRuleEnable("isFlashEnabled", mRulesManager);
        // The profile is read only when the flash rule exists and is enabled. Otherwise
        // flashEnabled stays false.
        LoginResponse loginResponse = isFlashFlow
                ? (LoginResponse) analytics.getSessionStore().getItem("ProfileData") : null;
        if (loginResponse != null) {
            List<AccountCluster> accountCluster = loginResponse.getAccountClusters();
            if (accountCluster != null) {
                for (AccountCluster af : accountCluster) {
                    // Only clusters of type "4" are scanned. The break leaves only the inner loop,
                    // but once flashEnabled is true it stays true.
                    if (af != null && af.getClusterType().equals("4")) {
                        List<ObjAccountInfoTab> depositAcctDetailsList = af.getAccounts();
                        for (ObjAccountInfoTab dk : depositAcctDetailsList) {
                            if (dk.getProductAffiliationCode() != null && dk.getProductCategory() != null
                                    && !dk.isBlocked() && dk.isActive() &&
                                    dk.getProductAffiliationCode().equals("A") && dk.getProductCategory().equals("C")) {
                                flashEnabled = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        try {
            splashObj.put("showSplash", showSplash);
            splashObj.put("isOdyssey", odysseyConfig.isOdyssey());
            splashObj.put("isDVP", odysseyConfig.isDvp() == true ? odysseyConfig.isDvp() : showSplash);
            splashObj.put("statusBarHeight", 0);
            // The two cleared link kinds are dropped before the params copy at the next block, so
            // their params never reach the splash object. The mass chat link hands its params to
            // the activity first, but only when the activity is set.
            if (mIxteNexManager.hasDeepLink() && isInsuranceTncLink(mIxteNexManager.getLinkDetails())
                    && !RuleUtils.isFeatureRuleEnable("isLiveBankInsuranceApplicable", mRulesManager)) {
                mIxteNexManager.clearDeepLink();
            } else if (mIxteNexManager.hasDeepLink() && isMasschatDisclaimerLink(mIxteNexManager.getLinkDetails()) && isVreEnabled()) {
                if (tabbarActivity != null)
                    tabbarActivity.processLaunchState(mIxteNexManager.getLinkDetails().params);
                mIxteNexManager.clearDeepLink();
            }
            if (mIxteNexManager.hasDeepLink() && mIxteNexManager.hasLinkParams()) {
                // A pending link is not copied here; handleDeepLink runs it after fetchData
                // completes.
                if (!hasPendingDeepLink()) {
                    for (String key : mIxteNexManager.getLinkDetails().params.keySet()) {
                        // Values are read with getString, so every param goes out as a string.
                        // putOpt skips a pair whose value is null.
                        splashObj.putOpt(key, mIxteNexManager.getLinkDetails().params.getString(key));
                    }
                }
            }
            if (analytics.getSessionStore().getItem("popupFlag") instanceof Boolean) {
                boolean isPopUp = (Boolean) analytics.getSessionStore().getItem("popupFlag");
                // FLASH needs a qualifying account from the scan above, popupFlag true, and the
                // kill switch off.
                if (flashEnabled && isPopUp && !isKillSwitchEnabled()) {
                    // True when there is no link, no params, or an empty "deepLinkKey" param. A
                    // link that carries its own key keeps popupFlag set for a later call.
                    boolean dashboardDeeplinkSkipped = mIxteNexManager.hasDeepLink() && mIxteNexManager.getLinkDetails() != null
                            && mIxteNexManager.getLinkDetails().params != null
                            ? TextUtils.isEmpty(mIxteNexManager.getLinkDetails().params.getString("deepLinkKey", ""))
                            : true;
                    if (dashboardDeeplinkSkipped) {
                        splashObj.put("deepLinkKey", "FLASH");
                        // Resetting popupFlag means FLASH is injected only once while the session
                        // value stays false.
                        analytics.getSessionStore().putItem("popupFlag", false);
                    }
                }
            }
            if (analytics.getSessionStore().getItem("covidLinkClickedStatus") instanceof Boolean) {
                boolean isCovidLinkClicked = (Boolean) analytics.getSessionStore().getItem("covidLinkClickedStatus");
                if (isCovidLinkClicked) {
                    analytics.getSessionStore().putItem("covidLinkClickedStatus", false);
                    splashObj.put("deepLinkKey", Constants.OdysseyConstants.covidHelpInitEvent);
                }
            }
            if (!TextUtils.isEmpty(keyValueStore2.retrieveString(Constants.OtaConstants.hotDownloadKey, "").d())
                    && !keyValueStore2.retrieveString(Constants.OtaConstants.hotDownloadKey, "").d().equals("")) {
                if (odysseyConfig.isOtaDrawerEnabled()) {
                    splashObj.put("deepLinkKey", "ODYSSEY_OTA_DRAWER");
                    // Emptying the stored key means the drawer opens once per download. When the
                    // drawer flag is off, the key is kept.
                    keyValueStore2.storeItem(Constants.OtaConstants.hotDownloadKey, "");
                }
            }
            if (analytics.getSessionStore().getItem("networkingEventsStatus") instanceof Boolean) {
                boolean isNetworkingEventsStatus = (Boolean) analytics.getSessionStore().getItem("networkingEventsStatus");
                if (isNetworkingEventsStatus) {
                    analytics.getSessionStore().putItem("networkingEventsStatus", false);
                    splashObj.put("deepLinkKey", Constants.OdysseyConstants.eventBookingEvent);
                }
            }
            // Any non-null value counts. The item is deleted, so "isBackNav" is sent only on the
            // next build after it was set.
            if (analytics.getSessionStore().getItem("isBackNav") != null) {
                Logger2.debug("ODYSSEY_IS_BACK_NAVIGATION is triggered");
                splashObj.put("isBackNav", "Y");
                analytics.getSessionStore().deleteItem("isBackNav");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return splashObj;
    }

    private void navigateToVcAssessment() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("isOdysseyLinkout", "true");
            obj.put("deepLinkKey", "ODYSSEY_VCASSESSMENT");
            obj.put("isOdyssey", odysseyConfig.isOdyssey());
            obj.put("payment", "Payment");
        } catch (JSONException e) {
            Logger2.debug("navigateToPotentialCustomerlWebDialog", e.getMessage());
        }
        // The tab bar is hidden for the web flow, and setDisplayTabbarOnReturn(true) is set before
        // notifying.
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:ODYSSEY_VCASSESSMENT", obj, tabbarActivity);
    }

    private void refreshIfFlagged(String link, Boolean isFlagged) {
        if (isFlagged) {
            showLinkoutDialog(link);
        }
    }

    /**
     * The fragment is added, not replaced, and goes on the back stack, so back pops it and shows
     * what was beneath.
     */
    private void showDashboardOverview() {
        navigationListener.showBottomNavigationView();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction
                .add(2131363043, new CMDashboardOverviewFragment(),
                        CMDashboardOverviewFragment.class.getSimpleName());
        fragmentTransaction
                .addToBackStack("dashboard_overview");
        fragmentTransaction.commit();
    }

    /**
     * Same as buildDeepLinkParams, plus "cloakedAccountNo" from getMatchingAccountId().
     */
    private JSONObject buildDeepLinkWithAccount(String deepLinklString) {
        JSONObject deepLinkObj = new JSONObject();
        try {
            deepLinkObj.put("showSplash", false);
            deepLinkObj.put("isOdyssey", odysseyConfig.isOdyssey());
            deepLinkObj.put("deepLinkKey", deepLinklString);
            deepLinkObj.put("statusBarHeight", Constants.OdysseyConstants.zero);
            deepLinkObj.put("cloakedAccountNo", getMatchingAccountId());
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        return deepLinkObj;
    }

    private JSONObject buildDeepLinkParams(String deepLinklString) {
        JSONObject deepLinkObj = new JSONObject();
        try {
            deepLinkObj.put("showSplash", false);
            deepLinkObj.put("isOdyssey", odysseyConfig.isOdyssey());
            deepLinkObj.put("deepLinkKey", deepLinklString);
            deepLinkObj.put("statusBarHeight", Constants.OdysseyConstants.zero);
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        return deepLinkObj;
    }

    private JSONObject buildCardParams(boolean value) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("isCard", value);
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        return obj;
    }

    private static boolean isCordovaNotifyEvent(BusEvent event) throws Throwable {
        return event.getType() == 825;
    }

    private void notifyCordovaOnEvent(String action, JSONObject params, BusEvent event) throws Throwable {
        try {
            notifyCordovaWithoutSplash(action, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isPfmIntroEvent(BusEvent event) throws Throwable {
        return event.getType() == 920;
    }

    private void openPfmIntro(EventSubscription eventSubscription, BusEvent event) throws Throwable {
        // Disposing first makes the subscription act on a single event only.
        eventSubscription.dispose();
        Map<String, Object> map = new HashMap<>();
        map.put("open_native", "PFM_INTRO_PAGE");
        tabbarActivity.getViewModel8().getNativePageEvent().p(map);
        mIxteNexManager.clearDeepLink();
    }

    private static boolean isPaymentEvent(BusEvent event) throws Throwable {
        return event.getType() == 915;
    }

    private void openPayment(EventSubscription eventSubscription, BusEvent event) throws Throwable {
        // Disposing first makes the subscription act on a single event only.
        eventSubscription.dispose();
        Map<String, Object> map = new HashMap<>();
        map.put("open_native", "Payment");
        tabbarActivity.getViewModel8().getNativePageEvent().p(map);
        mIxteNexManager.clearDeepLink();
    }

    private static boolean isPendingNavigationEvent(BusEvent event) throws Throwable {
        return event.getType() == 818;
    }

    private void onPendingNavigationEvent(BusEvent event) throws Throwable {
        try {
            processPendingNavigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isM63DashboardEvent(BusEvent event) throws Throwable {
        return event.getType() == 827;
    }

    private static boolean isWebViewVisibilityEvent(BusEvent event) throws Throwable {
        return event.getType() == 826;
    }

    private static boolean isZurichClickEvent(BusEvent event) throws Throwable {
        return event.getType() == 7100;
    }

    /**
     * finishedRestore changes only when the event carries a Boolean "webViewVisibility". Otherwise
     * it keeps its previous value.
     */
    private void captureWebViewVisibility(BusEvent event) throws Throwable {
        if (event.getData() != null
                && event.getData().get("webViewVisibility")
                instanceof Boolean) {
            this.finishedRestore = (Boolean) event.getData()
                    .get("webViewVisibility");
        }
    }

    private void handlePwpDeepLink(Bundle deepLinkBundle, boolean isEmbedded) {
        if (tabbarActivity != null) {
            String cloakedAccountId = deepLinkBundle.getString("acctId");
            String cardNumber = deepLinkBundle.getString("cardnum");
            // acctId takes precedence over cardnum. If both are empty, nothing is stored and the
            // dashboard is not opened.
            String pwpAccount = TextUtils.isEmpty(cloakedAccountId) ? cardNumber : cloakedAccountId;
            if (!TextUtils.isEmpty(pwpAccount)) {
                analytics.getSessionStore().putItem("pwpDeeplinkAccountId", pwpAccount);
                openOverviewDashboard(isEmbedded);
            }
        }
    }

    private void handleLopDeepLink(Bundle deepLinkBundle, boolean isEmbedded) {
        if (tabbarActivity != null) {
            String offerTypeCode = deepLinkBundle.getString("offertype");
            String cloakedAccountId = deepLinkBundle.getString("ref");
            String isTargetedLop = parseUriSegment(deepLinkBundle);
            boolean isTargetedLOP = mRulesManager.isRuleEnabled("isTargetedLOPSupported");
            // Only the first non-empty source is stored: offer type, then ref, then the targeted
            // offer id. The dashboard opens in every case once the activity is set.
            if (!TextUtils.isEmpty(offerTypeCode)) {
                analytics.getSessionStore().putItem("lopDeeplinkOfferType", offerTypeCode);
            } else if (!TextUtils.isEmpty(cloakedAccountId)) {
                analytics.getSessionStore().putItem("lopDeeplinkAccountId", cloakedAccountId);
            } else if (isTargetedLOP && !TextUtils.isEmpty(isTargetedLop)) {
                analytics.getSessionStore().putItem("offerId", isTargetedLop);
                deepLinkBundle.putString("offerId", parseUriSegment(deepLinkBundle));
            }
            openOverviewDashboard(isEmbedded);
        }
    }

    private void handleStatementEpp(Bundle deepLinkBundle, boolean isEmbedded) {
        boolean isTargetedLOP = false;
        String eppPage = deepLinkBundle.getString("page");
        // Only these four spellings count as targeted; "EPP" and "epp" do not.
        boolean isTargetedEPP = (TextUtils.equals(eppPage, "statementepp") ||
                TextUtils.equals(eppPage, "txnepp") ||
                TextUtils.equals(eppPage, "TXNEPP") ||
                TextUtils.equals(eppPage, "STMTEPP"));
        String cloakedAccountId = deepLinkBundle.getString("acctId");
        String cloakedCardNumberId = deepLinkBundle.getString("cardnum");
        if (mRulesManager.isRuleEnabled("isTargetedStatementEppSupported") ||
                mRulesManager.isRuleEnabled("isTagetedTxnEppSupported")) {
            isTargetedLOP = true;
        }
        String pwpAccount = TextUtils.isEmpty(cloakedAccountId) ? cloakedCardNumberId : cloakedAccountId;
        // && binds tighter than ||, so this reads: rule on AND (both ids empty OR targeted page).
        // For example, with the rule on, page "epp" and acctId set, no offerId is stored.
        if (isTargetedLOP && (TextUtils.isEmpty(cloakedAccountId) && TextUtils.isEmpty(cloakedCardNumberId) || isTargetedEPP)) {
            analytics.getSessionStore()
                    .putItem("offerId", parseUriSegment(deepLinkBundle));
            deepLinkBundle.putString("offerId", parseUriSegment(deepLinkBundle));
        }

        // This is stored even when both ids are empty, so the session value can be null or empty.
        analytics.getSessionStore().putItem("eppIxteNexAcctId", pwpAccount);
        openOverviewDashboard(isEmbedded);
    }

    private void navigateToPotentialCustomer() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("isOdysseyLinkout", "true");
            obj.put("deepLinkKey", "ODYSSEY_POTENTIALSPECIALCUSTOMER");
            obj.put("isOdyssey", odysseyConfig.isOdyssey());
            obj.put("payment", "Payment");
        } catch (JSONException e) {
            Logger2.debug("navigateToPotentialCustomerlWebDialog", e.getMessage());
        }
        // Same sequence as navigateToVcAssessment: hide the tab bar, set it to show on return,
        // then notify.
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:ODYSSEY_POTENTIALSPECIALCUSTOMER", obj, tabbarActivity);
    }

    /**
     * The segment is lowercased before comparing, so the match ignores case. The order rule is
     * checked only for that segment.
     */
    private boolean isCitiDvpSegment() {
        LoginResponse loginResponse = (LoginResponse) analytics.getSessionStore().getItem("ProfileData");
        String segment = loginResponse.getCustomerSegment().toLowerCase();
        boolean isEbrkOrderSuppoted = segment.equals("citi_dvp") ? isEbrkOrderDeepLinkSupported() : false;
        return isEbrkOrderSuppoted;
    }

    /**
     * Returns false unless the rule value is a Boolean.
     */
    private boolean isEbrkOrderDeepLinkSupported() {
        Boolean commonTC = false;
        if (mRulesManager.getRuleValue("deepdropconfig",
                "isEBRKOrderDeepLinkSupported") instanceof Boolean) {
            commonTC = (Boolean) mRulesManager.getRuleValue("deepdropconfig",
                    "isEBRKOrderDeepLinkSupported");
        }
        return commonTC;
    }

    /**
     * Stores the id of the first account whose own cluster type is "4" in pendingLink and returns
     * true. It returns false when there is no profile or no such account.
     */
    private boolean loadFlashAccount() {
        Object profileObj = analytics.getSessionStore().getItem("ProfileData");
        LoginResponse loginResponse = null;
        if (profileObj instanceof LoginResponse) {
            loginResponse = (LoginResponse) profileObj;
            if (loginResponse.getAccountClusters() != null) {
                List<AccountCluster> accountCluster = loginResponse.getAccountClusters();
                for (AccountCluster af : accountCluster) {
                    if (af.getAccounts() != null) {
                        List<ObjAccountInfoTab> depositAcctDetailsList = af.getAccounts();
                        for (ObjAccountInfoTab dk : depositAcctDetailsList) {
                            if ("4"
                                    .equals(dk.getClusterType())) {
                                pendingLink = dk.getAccountId();
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private void observeFlagEvents(final String link) {
        tabbarActivity.getViewModel8().getLinkoutState().getShowLinkout().i(tabbarActivity,
                isFlagged -> refreshIfFlagged(link, isFlagged));
    }

    private void openZurichLifestyle(BusEvent event) throws Throwable {
        try {
            openOdysseyDeepLink("ODYSSEY_LIFESTYLE_ZURICH");
        } catch (Exception e) {
            Logger2.error("occur exception when subscribeZurichLayoutClick :: " + e.getMessage());
        }
    }

    private void openDashboard(BusEvent event) throws Throwable {
        invokeM63Dashboard();
    }

    /**
     * True only on an exact "deepLinkKey" match. params must be non-null.
     */
    private boolean isAcqSgXsell(LinkDetails deepLinkDetails) {
        if (deepLinkDetails.params.containsKey("deepLinkKey")
                && TextUtils
                .equals(deepLinkDetails.params.getString("deepLinkKey"),
                        "ODYSSEY_ACQSGXSELL")) {
            return true;
        }
        return false;
    }

    /**
     * True only on an exact "deepLinkKey" match. params must be non-null.
     */
    private boolean isAcqSgmrXsell(LinkDetails deepLinkDetails) {
        if (deepLinkDetails.params.containsKey("deepLinkKey")
                && TextUtils
                .equals(deepLinkDetails.params.getString("deepLinkKey"),
                        "ODYSSEY_ACQSGMRCXSELL")) {
            return true;
        }
        return false;
    }

    private static void dismissSheetView(CitiBottomSheet sheet, View view) {
        sheet.dismiss();
    }

    private static void dismissSheetAction(CitiBottomSheet sheet, View view) {
        sheet.dismiss();
    }

    private static void dismissDrawerSheet(CitiBottomSheet sheet, View view) {
        sheet.dismiss();
    }

    /**
     * Callbacks the navigator invokes on the host Activity.
     */
    public interface BottomNavigationHost extends NavigationContract.BottomNavigationCallback {
    }

    private BottomNavigationHost navigationListener;

    /**
     * Reads the manager's current link details, so the result changes once the link is cleared.
     */
    private boolean hasPendingDeepLink() {
        return mIxteNexManager.getLinkDetails().pending;
    }

    private boolean isChatEnabled(String chatType) {
        return LiveBankUtils.isChatEnable(chatType, analytics, mRulesManager);
    }

    /**
     * Returns the string "false", not a boolean, when there is no activity or the preference is
     * absent.
     */
    private String getObnezaEnrolled() {
        String result = "false";
        if (tabbarActivity != null) {
            SharedPreferences preferences = tabbarActivity.getSharedPreferences(
                    "citi_store", Context.MODE_PRIVATE);
            result = PreferenceUtils.getString(preferences, "isObnezaEnrolled",
                    "false");
        }
        return result;
    }

}
