package navigation;

import app.bridge.StorageSession;

import features.FeatureFlags;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.mivedex.view.fragment.MiveDexSliderFragment;
import com.renvetro.mobile.payment.transfer.crossborder.view.CRBCrossBorderBottomEnterAmountFragment;
import com.renvetro.mobile.payment.transfer.crossborder.view.CRBCrossBorderTopEnterAmountFragment;
import com.renvetro.mobile.pt3.odyssey.security_switch.view.EvnoRenBottomSheet;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAppDiagnosticsFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMCardOnlyAvailableCreditFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMGlobalWebviewFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMMutualFundOrderDetailsFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMSettingsHomeFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMThankYouAcquisitionFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMWebviewOffersFragment;
import com.renvetro.mobile.pt3.starter.help_support.view.EngagementIntroBottomSheetDialogFragment;
import com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsFragment;
import com.renvetro.mobile.pt3.starter.settings.view.fragment.CMSettingsL2MenuFragment;
import com.renvetro.mobile.pt3.starter.settings.view.fragment.CMSettingsL3MenuFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import app.callbacks.LocatorCallback;
import navigation2.DashboardView;
import contract.NavigationContract;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;
import menu.SettingsMenuItem;
import io.reactivex.rxjava3.disposables.a_2;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import ui.consent.ConsentBottomSheetDialog;

/**
 * Routes dashboard actions either to native fragments in the dashboard containers or to Cordova
 * pages through notifyCordovaWithoutSplash. Most Cordova routes hide the bottom navigation and set
 * the tab-bar-on-return flag before notifying.
 */
public class DashboardNavigator extends BaseNavigationControllerImpl implements DashboardView {

    private FragmentManager fragmentManager;
    private DashboardTabbarActivity tabbarActivity;
    private BottomNavigationHost navigationListener;
    private Gson gson;
    private StorageSession analytics;
    private FeatureFlags odysseyConfig;
    private IKeyValueStore keyValueStore;
    private boolean featureEnabled;
    private IdentityServiceApi featureChecker;
    private a_2 subscription;
    private boolean dashboardReady = false;


    public interface BottomNavigationHost extends NavigationContract.Host {
    }



    public void openDebitCardSelection() {
        JSONObject payloadJSON1 = new JSONObject();
        try {
            payloadJSON1.put("isOdyssey", odysseyConfig.isOdyssey());
            // The ternary reduces to odysseyConfig.isDvp(). The same holds in openNoDebitCard.
            payloadJSON1.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            payloadJSON1.put("deepLinkKey", "ODYSSEY_SELECT_DEBIT_CARD");
            payloadJSON1.put("entryPoint", "PS");
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:m63Dashboard", payloadJSON1, tabbarActivity);
    }

    @Override
    public void clearBackStack() {
        navigationListener.hideBottomNavigationView();
    }

    public void openDebitCardActivation(boolean loginDashboardCheck) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(loginDashboardCheck);
        notifyCordovaWithoutSplash("angular:DEBITCARDACTIVATION", null, tabbarActivity);
    }

    public void openAdvices() {
        JSONObject payloadJSON = new JSONObject();
        try {
            payloadJSON.put("showSplash", false);
            payloadJSON.put("isOdyssey", odysseyConfig.isOdyssey());
            payloadJSON.put("deepLinkKey", "E_ADVICES");
            payloadJSON.put("statusBarHeight", Constants.Display.STATUS_BAR_HEIGHT);

        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("angular:m63Dashboard", payloadJSON, tabbarActivity);
    }



    /**
     * l3Menu must be a SettingsMenuItem; any other type throws ClassCastException at the cast.
     */
    public <L3Menu> void openSettingsL3Menu(String menuTitle, String menuDescription, L3Menu l3Menu, String subMenuTitle, String subMenuDescription) {
        final SettingsMenuItem menu = (SettingsMenuItem) l3Menu;

        showFragment(CMSettingsL3MenuFragment.newInstance(getFeatureEnabled(), menu.getBadge(), menu.getFooter(),
                subMenuTitle, subMenuDescription, menu.getLabel(), menu.getImageUrl(),
                menuTitle, menuDescription, menu.getHeadline()),
                CMSettingsL3MenuFragment.class.getSimpleName(), "settings_l2_menu");

    }

    /**
     * Shows the linkout consent sheet. Outside touches do not cancel it, so it closes through the
     * listener callbacks.
     */
    public void showLinkoutDialog(String deeplinkPayload) {
        final ConsentBottomSheetDialog auditConsentBottomSheetDialog = new ConsentBottomSheetDialog(tabbarActivity,
                tabbarActivity.getViewModel8().getLinkoutState().consentData, deeplinkPayload);
        auditConsentBottomSheetDialog.setListener(new LocatorCallback() {
            @Override
            public void onRefresh() {
                if (auditConsentBottomSheetDialog.isShowing()) {
                    auditConsentBottomSheetDialog.dismiss();
                }
            }

            @Override
            public void showMessage(String messageString) {
                // The message is treated as a URL. It is opened only when some activity can handle
                // it, and the sheet is dismissed either way. Calls that arrive after the sheet is
                // no longer showing are ignored.
                if (auditConsentBottomSheetDialog.isShowing()) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW")
                            .addCategory("android.intent.category.BROWSABLE");
                    intent.setData(Uri.parse(messageString));
                    if (intent.resolveActivity(getActivity(DashboardNavigator.this).getPackageManager()) != null) {
                        getActivity(DashboardNavigator.this).startActivity(intent);
                    }
                    auditConsentBottomSheetDialog.dismiss();
                }
            }
        });
        auditConsentBottomSheetDialog.setCanceledOnTouchOutside(false);
        auditConsentBottomSheetDialog.show();
    }

    /**
     * Unlike the other openers, this neither hides the bottom navigation nor passes the activity
     * to the notify call.
     */
    @Override
    public void openUrl(String type) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("entryPoint", type);
        } catch (JSONException e) {
            Logger2.error("error while creating banner payload " + e);
        }

        notifyCordovaWithoutSplash("getLoanBannerInit", payload);
    }


    public void openAppDiagnostics(Bundle bundle) {
        navigationListener.hideBottomNavigationView();
        Fragment fragment = CMAppDiagnosticsFragment.newInstance();
        // With a null bundle the fragment keeps whatever arguments newInstance gave it.
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Custom animations apply only to operations added after this call, so it must precede
        // add.
        transaction.setCustomAnimations(2130771986, 2130771989, 2130771986, 2130771989);
        transaction.add(2131363043, fragment, CMAppDiagnosticsFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();
    }


    public void openEppInquiry() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:widget_eppinquiry", null, tabbarActivity);
    }

    public void openMe2MeConsent() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("isOdysseyLinkout", "true");
            payload.put("deepLinkKey", "ODYSSEY_ME2ME_CONSENT");
            payload.put("isOdyssey", odysseyConfig.isOdyssey());
            payload.put("payment", "Payment");
        } catch (JSONException e) {
            Logger2.debug("navigateToMe2meWebDialog", e.getMessage());
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:ODYSSEY_ME2ME_CONSENT", payload, tabbarActivity);
    }


    /**
     * settingsL2Menu must be a SettingsMenuItem, as in openSettingsL3Menu.
     */
    public <L2Menu> void openSettingsL2Menu(L2Menu settingsL2Menu) {
        final SettingsMenuItem l2Menu = (SettingsMenuItem) settingsL2Menu;

        showFragment(CMSettingsL2MenuFragment.newInstance(getFeatureEnabled(), l2Menu.getBadge(), l2Menu.getFooter(),
                l2Menu.getLabel(), l2Menu.getImageUrl(), l2Menu.getHeadline()),
                CMSettingsL2MenuFragment.class.getSimpleName(),
                "settings_l1_menu");
    }

    /**
     * Does nothing when tabbarActivity is null. Otherwise navigation is disabled first, then the
     * secondary sheet is shown and the deep-drop state reset.
     */
    public void releaseResources() {
        if (this.tabbarActivity != null) {
            disableNavigation();
            this.tabbarActivity.showSecondarySheet();
            this.mIxteNexManager.reset();
        }
    }


    public void openCardConversion() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("gm:CardConversion", null, tabbarActivity);
    }

    /**
     * isOdyssey is always sent as true here and is not read from the config. openEbrkHkbcan does
     * the same.
     */
    public void openEbrkCnbcan() {
        JSONObject payloadJSON = new JSONObject();
        try {
            payloadJSON.put("isOdyssey", true);
            payloadJSON.put("deepLinkKey", "ODYSSEY_EBRK_CNBCAN");
        } catch (JSONException e) {
            Logger2.error("Navigation Exception", e.getMessage());
        }
        openCordovaPage("angular:m63MRCDashboard", payloadJSON);
    }

    public void openMe2MeRequest() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("isOdysseyLinkout", "true");
            payload.put("deepLinkKey", "ODYSSEY_ME2ME_REQUEST");
            payload.put("isOdyssey", odysseyConfig.isOdyssey());
            payload.put("payment", "Payment");

        } catch (JSONException e) {
            Logger2.debug("navigateToMe2meWebDialog", e.getMessage());
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:ODYSSEY_ME2ME_REQUEST", payload, tabbarActivity);
    }

    /**
     * Added under the back-stack name "dashboard_settings", so that entry can be popped back to by
     * name.
     */
    public void openSettingsHome() {
        navigationListener.hideBottomNavigationView();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(2131363043, CMSettingsHomeFragment.newInstance(), CMSettingsHomeFragment.class.getSimpleName());
        transaction.addToBackStack("dashboard_settings");
        transaction.commit();
    }


    @Override
    public void notifyCordova3(String view, JSONObject payload) {
        // clearBackStack in this class only hides the bottom navigation; no back-stack entries are
        // popped.
        clearBackStack();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash(view, payload, tabbarActivity);
    }


    /**
     * Rule precedence: the Odyssey linkout first, then the Angular corner, and the "gm" page when
     * neither rule is enabled.
     */
    public void openTransactionCorner() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        if(RuleUtils.isFeatureRuleEnable("isOdyAuthCornerSupported", mRulesManager)){
            openOdysseyLinkout("ODYSSEY_AUTH_CORNER", null);
        } else if(RuleUtils.isFeatureRuleEnable("enableAuthCornerAngular", mRulesManager)){
            notifyCordovaWithoutSplash("angular:TRANSACTIONCORNER", null, tabbarActivity);
        } else
            notifyCordovaWithoutSplash("gm:transactionCorner", null, tabbarActivity);
    }

    public void openEbrkHkbcan() {
        JSONObject payloadJSON = new JSONObject();
        try {
            payloadJSON.put("isOdyssey", true);
            payloadJSON.put("deepLinkKey", "ODYSSEY_EBRK_HKBCAN");
        } catch (JSONException e) {
            Logger2.error("Navigation Exception", e.getMessage());
        }
        openCordovaPage("angular:m63MRCDashboard", payloadJSON);
    }

    /**
     * If commit throws IllegalStateException, for example after the activity has saved its state,
     * the screen is not opened and nothing is logged. The bottom navigation stays hidden.
     */
    public void openMutualFundOrderDetails(Bundle bundle) {
        try {
            navigationListener.hideBottomNavigationView();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(2131363043, CMMutualFundOrderDetailsFragment.newInstance(bundle),
                    CMMutualFundOrderDetailsFragment.class.getSimpleName());
            transaction.addToBackStack("dashboard_ac_trans_details");
            transaction.commit();
        } catch (IllegalStateException e) {
        }
    }

    /**
     * A failure while reading the rule counts as disabled. When disabled, nothing is opened and
     * the bottom navigation is left as it was.
     */
    public void openRewards() {
        boolean enableRevampedRewardsRule = false;
        try {
            enableRevampedRewardsRule = RuleUtils.isFeatureRuleEnable("enableRevampedReward", mRulesManager);
        } catch (Exception e) {
            Logger2.error("Error while reading revampedReward rule" + e.getMessage());
        }
        if (enableRevampedRewardsRule) {

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(2131363043, RewardsFragment.newInstance(getFeatureEnabled(), true),
                    RewardsFragment.class.getSimpleName());
            transaction.addToBackStack("dashboard_rewards");
            transaction.commit();
        } else {
            Logger2.error("Error while enter target offer page, revampedReward rule turnoff or not exist");
        }
    }

    public void showEvnoRen() {
        final EvnoRenBottomSheet evnoRenBottomSheet = EvnoRenBottomSheet.newInstance();
        evnoRenBottomSheet.setContentView(fragmentManager);
        evnoRenBottomSheet.setWindowStyleAnimation(2132017417);
        evnoRenBottomSheet.show(fragmentManager, evnoRenBottomSheet.getTag());
    }

    public void openRmBooking(JSONObject payload) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:RMBOOKING", payload, tabbarActivity);
    }

    public void openEmpInfo() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("angular:empinfo", null, tabbarActivity);
    }

    public void openMutualFundSearch(JSONObject payload) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:mutualfundsearch", payload, tabbarActivity);
    }

    /**
     * If the acquisition fragment is already present, the stack is popped back to
     * "accounts_acquisition" instead of adding a duplicate. The transaction begun above is then
     * left uncommitted.
     */
    public void openThankYouAcquisition(Bundle bundle) {
        navigationListener.showBottomNavigationView();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentByTag(CMThankYouAcquisitionFragment.class.getSimpleName()) == null) {
            transaction.add(2131363043, CMThankYouAcquisitionFragment.newInstance(bundle), CMThankYouAcquisitionFragment.class.getSimpleName());
            transaction.addToBackStack("accounts_acquisition");
            transaction.commit();
        } else {
            try {
                // A flags value of 0 keeps the named entry itself, so the existing acquisition
                // screen becomes the top.
                fragmentManager.popBackStack("accounts_acquisition", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    /**
     * Both objects are serialized into the key-value store before the slider fragment is created.
     * An existing value under either key is replaced. The bundle is created empty.
     */
    @Override
    public <T, U> void sendPairEvent(T client, U transactionCornerManager) {
        keyValueStore.storeItem("SHARE_TRANS_CONTENT_DATA", gson.toJson(client));
        keyValueStore.storeItem("SHARE_TRANS_TEMPLATE", gson.toJson(transactionCornerManager));

        Bundle bundle = new Bundle();
        pushFragment(bundle, MiveDexSliderFragment.newInstance(bundle), MiveDexSliderFragment.class, "shareTransaction");
    }

    /**
     * A null or empty target gives false, and any unlisted non-empty target gives true. Matching
     * is case-sensitive: "EPP" and "epp" are checked, but "Epp" falls to the default. "UPLXSELL"
     * is matched only in upper case.
     */
    public boolean isTargetedFeatureEnabled(String target) {
        boolean isTargetedEnabled = true;

        if (!TextUtils.isEmpty(target)) {
            switch (target) {
                case "EPP":
                case "epp":
                    isTargetedEnabled = RuleUtils.isFeatureRuleEnable("enableTagetedEppSupported",
                            mRulesManager);
                    break;
                case "TXNEPP":
                case "txnepp":
                    isTargetedEnabled = RuleUtils.isFeatureRuleEnable("enableTagetedTxnEppSupported",
                            mRulesManager);
                    break;
                case "UPLXSELL":
                    isTargetedEnabled = RuleUtils.isFeatureRuleEnable("enableTargetedUPLXSELLSupported",
                            mRulesManager);
                    break;
                case "statementepp":
                case "stmtepp":
                    isTargetedEnabled = RuleUtils.isFeatureRuleEnable("enableTargetedStatementEppSupported",
                            mRulesManager);
                    break;
                default:
            }
        } else {
            isTargetedEnabled = false;
        }

        return isTargetedEnabled;
    }

    /**
     * Both branches differ only in the deep-link key, which depends on hasAccountStatusMatch().
     */
    public void openBnplPage() {
        if (hasAccountStatusMatch()) {
            navigationListener.hideBottomNavigationView();
            setDisplayTabbarOnReturn(false);
            notifyCordovaWithoutSplash("angular:m63Dashboard", buildDeepLinkWithAccount(
                    "ODYSSEY_BNPL_NOTACTIVE"), tabbarActivity);
        } else {
            navigationListener.hideBottomNavigationView();
            setDisplayTabbarOnReturn(false);
            notifyCordovaWithoutSplash("angular:m63Dashboard", buildDeepLinkWithAccount(
                    "ODYSSEY_BNPL"), tabbarActivity);
        }

    }

    public void showEngagementIntro() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        EngagementIntroBottomSheetDialogFragment engagementIntroBottomSheetDialogFragment =
                EngagementIntroBottomSheetDialogFragment.newInstance();
        // DialogFragment.show(transaction, tag) adds the dialog and commits the given transaction.
        engagementIntroBottomSheetDialogFragment.show(transaction,
                engagementIntroBottomSheetDialogFragment.getTag());
        transaction.addToBackStack(engagementIntroBottomSheetDialogFragment.getTag());
    }

    public void openThirdPartyAccess() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("angular:m63Dashboard", buildDeepLinkParams("ODYSSEY_THIRDPARTYACCESS_PS"), tabbarActivity);
    }


    /**
     * Returns null when the container is empty or holds any other fragment type.
     */
    @Override
    public CRBCrossBorderBottomEnterAmountFragment getActiveFragment() {
        Fragment fragmentById = fragmentManager.findFragmentById(2131362231);
        if (fragmentById instanceof CRBCrossBorderBottomEnterAmountFragment) {
            return (CRBCrossBorderBottomEnterAmountFragment) fragmentById;
        }
        return null;
    }

    public boolean getFeatureEnabled() {
        return featureEnabled;
    }

    public void openCasaGetMoreAcq(boolean callingActivity, JSONObject payloadJSON) {
        // The bottom navigation is hidden and the return flag is set before the try. Both stay in
        // effect even if building the payload fails and no page is opened.
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        try {
            JSONObject payloadJSON1 = new JSONObject();
            payloadJSON1.put("showSplash", callingActivity);
            payloadJSON1.put("isOdyssey", odysseyConfig.isOdyssey());
            // This yields true when isDvp() is true, and otherwise the callingActivity value. For
            // example, isDvp false with callingActivity true sends isDVP true.
            payloadJSON1.put("isDVP", odysseyConfig.isDvp() ?
                    odysseyConfig.isDvp() : callingActivity);
            payloadJSON1.put("deepLinkKey", "ODYSSEY_CASAGETMOREACQPH");
            payloadJSON1.put("statusBarHeight", Constants.Display.STATUS_BAR_HEIGHT);

            // The caller's payloadJSON is combined with the keys built above before sending.
            JSONObject finalJson = CMUtils.mergeJSONObjects(payloadJSON1, payloadJSON);
            Logger2.debug("processing odyssey linkout: deeplinkkey =ODYSSEY_CASAGETMOREACQPH");
            notifyCordovaWithoutSplash("angular:m63Dashboard", finalJson, tabbarActivity);
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to DebitEPP screen " + e);
        }
    }

    public void openEstmt() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("gm:estmt", null, tabbarActivity);
    }

    public void openNoDebitCard() {
        JSONObject payloadJSON1 = new JSONObject();
        try {
            payloadJSON1.put("isOdyssey", odysseyConfig.isOdyssey());
            payloadJSON1.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            payloadJSON1.put("deepLinkKey", "ODYSSEY_NO_DEBIT_CARD");
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:m63Dashboard", payloadJSON1, tabbarActivity);
    }

    /**
     * webviewData must be non-null. A missing "webviewData" key passes null to the fragment
     * factory.
     */
    public void openGlobalWebview(Map<String, Object> webviewData) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.add(2131363043,
                CMGlobalWebviewFragment.newInstanceFromData(webviewData.get("webviewData")),
                CMGlobalWebviewFragment.class.getSimpleName());
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * Returns null when the container is empty or holds any other fragment type.
     */
    @Override
    public CRBCrossBorderTopEnterAmountFragment getCurrentFragment() {
        Fragment fragmentById = fragmentManager.findFragmentById(2131363628);
        if (fragmentById instanceof CRBCrossBorderTopEnterAmountFragment) {
            return (CRBCrossBorderTopEnterAmountFragment) fragmentById;
        }
        return null;
    }

    /**
     * The same commit guard as openMutualFundOrderDetails, except that the failure is logged.
     */
    public void openWebviewOffers(Bundle webviewOffersData, WebView mWebView) {
        try {
            navigationListener.hideBottomNavigationView();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(2131363043, CMWebviewOffersFragment.newInstance(webviewOffersData, mWebView),
                    CMWebviewOffersFragment.class.getSimpleName());
            transaction.addToBackStack("dashboard_webview_offers");
            transaction.commit();
        } catch (IllegalStateException e) {
            Logger2.error("navigate", "error : " + e.getMessage());
        }
    }

    public void openEWalletLinkup() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:EWalletLinkup", null, tabbarActivity);
    }

    public void openCordovaPage(String selectPage, JSONObject payloadJSON) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash(selectPage, payloadJSON, tabbarActivity);
    }

    public void openOtd() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:otd", null, tabbarActivity);
    }

    public boolean getDashboardReady() {
        return dashboardReady;
    }


    public void openCopsSegment(JSONObject cordovaPayload) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:copssegment", cordovaPayload, tabbarActivity);
    }

    public void openFxRates() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:fxrates", null, tabbarActivity);
    }

    /**
     * schemaUrl is used as a JSON key with value as its boolean. isOdyssey here comes from
     * mOdysseyManager, not odysseyConfig.
     */
    public void popAndOpenCordovaPage(String deepLinkKey, String schemaUrl, boolean value) {
        JSONObject payloadJSON = new JSONObject();
        try {
            payloadJSON.put("isOdyssey", mOdysseyManager.isOdyssey());
            payloadJSON.put("deepLinkKey", deepLinkKey);
            payloadJSON.put(schemaUrl, value);
        } catch (JSONException e) {
            Logger2.error("JSONException: " + e.getMessage());
        }
        // popBackStack is asynchronous, so the pop is only queued before the page is opened.
        fragmentManager.popBackStack();
        openCordovaPage("angular:m63MRCDashboard", payloadJSON);
    }

    public void openTwa() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:twa", null, tabbarActivity);
    }

    /**
     * Sends an empty payload rather than null.
     */
    public void syncNativeProfile() {
        notifyCordovaWithoutSplash("SYNC_NATIVE_PROFILE", new JSONObject());
    }


    /**
     * Unlike most screens here, this one keeps the bottom navigation visible.
     */
    public void openCardOnlyAvailableCredit(Bundle bundle) {
        Fragment fragment = CMCardOnlyAvailableCreditFragment.newInstance();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        navigationListener.showBottomNavigationView();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Set before add so the animations apply to this fragment.
        transaction.setCustomAnimations(2130771986, 2130771989, 2130771986, 2130771989);
        transaction.add(2131363043, fragment,
                CMCardOnlyAvailableCreditFragment.class.getSimpleName());
        transaction.addToBackStack("card_only_dashboard_overview");
        transaction.commit();
    }

    /**
     * Maps a card account id to a flash destination using the cached "ProfileData" login response.
     * Only clusters whose type is "4" are searched. The result is "FLASH_AUTODRAWER" when the
     * matching account is active, not blocked, and has primary action "A" and secondary action
     * "C"; any other matching account gives "FLASH_MANAGE". An empty string is returned when there
     * is no profile, no clusters, or no matching id.
     */
    public String resolveFlashDestination(String payload) {
        LoginResponse reloginResponse = (LoginResponse)
                analytics.getStore().getItem("ProfileData");
        String destination = "";
        String cardAccountId = payload;
        if (null != reloginResponse) {
            List<AccountCluster> accountCluster = reloginResponse.getAccountClusters();
            if (null != accountCluster) {
                for (AccountCluster cluster : accountCluster) {
                    if (null != cluster && null != cluster.getClusterType()) {
                        if (cluster.getClusterType().equals("4")) {
                            for (ObjAccountInfoTab objAccountInfoTab : cluster.getAccounts()) {
                                if (null != objAccountInfoTab) {
                                    if (null != objAccountInfoTab.getAccountId()) {
                                        // payload must be non-null once an account id is reached
                                        // here, or equalsIgnoreCase throws a NullPointerException.
                                        if (cardAccountId.equalsIgnoreCase(objAccountInfoTab.getAccountId())) {
                                            if (null != objAccountInfoTab.getPrimaryAction() && null != objAccountInfoTab.getSecondaryAction() &&
                                                    !objAccountInfoTab.isBlocked() && objAccountInfoTab.isActive() &&
                                                    objAccountInfoTab.getPrimaryAction().equals("A") &&
                                                    objAccountInfoTab.getSecondaryAction().equals("C")) {
                                                destination = "FLASH_AUTODRAWER";
                                            } else
                                                destination = "FLASH_MANAGE";
                                            // This break leaves only the account loop. A later
                                            // type "4" cluster holding the same id is still
                                            // scanned and overwrites destination.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return destination;
    }

}
