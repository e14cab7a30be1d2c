package dashboard;

import app.bridge.StorageSession;

import features.FeatureFlags;
import config.FlashManager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.device2.PreferenceUtils;
import app.mfa.AuthStateHandler;
import app.identity.IdentityServiceApi;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.remote.Readiness;
import rules.RulesManager;
import ixtenex.IxteNexManager;
import guard.FragmentStateGuard;
import app.logging2.Logger2;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import obneza.ObnezaRuleUtils;
import router.DeeplinkRouter;
import navigation2.DashboardView;
import navigation.NavigationContract;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;
import com.renvetro.mobile.pt3.odyssey.view.NoScreenLockBottomSheet;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMCardOnlyDashboardOverviewFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.AccountCluster;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.gson.Gson;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes dashboard deep links, bus events and bottom sheets for the tab bar activity, which also
 * acts as the bottom navigation host.
 */
public class DashboardNavigator extends BaseNavigationControllerImpl implements DashboardView {

    private String pendingLink;
    private boolean isBottomNavHidden;

    private DashboardTabbarActivity tabbarActivity;
    private BottomNavigationHost navigationListener;
    private boolean ixteNexInProgress = false;
    private Gson gson;
    private boolean isInsuranceToLogin;
    private StorageSession analytics;
    private NoScreenLockBottomSheet noScreenLockSheet;
    private FeatureFlags odysseyConfig;
    private IKeyValueStore keyValueStore2;
    private FragmentStateGuard appConfig;
    private FlashManager configProvider;
    private boolean finishedRestore = false;
    private Disposable subscription;
    private AppFlowPerfLogger perfLogger;
    private boolean dashboardReady = false;
    private IKeyValueStore keyValueStore;
    private AuthStateHandler featureGate;
    private boolean featureEnabled;
    private IdentityServiceApi featureChecker;
    FingerprintAuthenticator dataSource;
    private boolean dashboardSkipped;
    private FragmentManager fragmentManager;

    public DashboardNavigator(DashboardTabbarActivity activity, IxteNexManager ixteNexManager, ErrorHandler errorHandler, IKeyValueStore keyValueStore, RulesManager rulesManager, Gson gson, StorageSession analytics, FeatureFlags odysseyConfig, Readiness dashBoardReady, FragmentStateGuard appConfig, FlashManager configProvider,
                              AppFlowPerfLogger perfLogger, IKeyValueStore keyValueStore2, AuthStateHandler featureGate,
                              IdentityServiceApi featureChecker , FingerprintAuthenticator dataSource) {
        super(activity, ixteNexManager, errorHandler, keyValueStore, odysseyConfig, dashBoardReady , perfLogger);

        // The fragment manager is taken from the activity once and reused for all transactions.
        this.fragmentManager = activity.getSupportFragmentManager();
        this.tabbarActivity = activity;
        this.navigationListener = activity;

        super.setRulesManager(rulesManager);
        initM63Keyboard = false;
        this.gson = gson;
        this.analytics = analytics;
        this.odysseyConfig = odysseyConfig;
        this.keyValueStore = keyValueStore;
        this.appConfig = appConfig;
        this.configProvider = configProvider;
        this.perfLogger = perfLogger;
        this.keyValueStore2 = keyValueStore2;
        this.featureGate = featureGate;
        this.featureChecker = featureChecker;
        this.dataSource = dataSource;
    }

    private boolean isMasterCardTokenSupported() {
        return RuleUtils.isFeatureRuleEnable("isMasterCardTokenSupportedDC", mRulesManager);
    }

    private void mapDeepLinkKey(Bundle pParamBundle) {
        // Only one branch runs, so "ref" wins over "uri", and "uri" wins over "cardnum". The
        // "page" default of "" keeps a missing page from reaching the string switch as null, which
        // would throw. A page other than epp or stmtepp leaves deepLinkKey untouched but still
        // copies ref into offerId.
        if (pParamBundle.getString("ref") != null) {

            switch (pParamBundle.getString("page", "")) {
                case "epp":
                    pParamBundle.putString("deepLinkKey", "ODYSSEY_SINGLEEPP");
                    break;
                case "stmtepp":
                    pParamBundle.putString("deepLinkKey", "ODYSSEY_STMTEPP");
                    break;
            }
            pParamBundle.putString("offerId", pParamBundle.getString("ref", ""));

        } else if (pParamBundle.getString("uri", "").length() > 3) {
            pParamBundle.putString("deepLinkKey", "ODYSSEY_STMTEPP");
            // The length() > 3 guard keeps substring(4) from throwing. The first four characters
            // are dropped, so a uri of "abcd1234" gives offerId "1234", and a uri of exactly four
            // characters gives an empty offerId.
            pParamBundle.putString("offerId", pParamBundle.getString("uri").substring(4));
        } else if (pParamBundle.getString("cardnum") != null) {
            // This branch sets no offerId. It copies cardnum into "ref" instead.
            pParamBundle.putString("deepLinkKey", "ODYSSEY_MULTIEPP");
            pParamBundle.putString("ref", pParamBundle.getString("cardnum"));
        }

    }

    private void navigateToMe2meApprove(Bundle bundle) {

        JSONObject paramJsonObject = new JSONObject();

        try {
            paramJsonObject.put("isOdysseyLinkout", "true");
            paramJsonObject.put("deepLinkKey", "ODYSSEY_ME2ME_APPROVE");
            // The linkout flag goes in as the string "true", but isOdyssey goes in as a boolean. A
            // JSONException is only logged, so navigation goes ahead with whatever was already
            // put.
            paramJsonObject.put("isOdyssey", odysseyConfig.isOdysseyEnabled());
            paramJsonObject.put("payment", "Payment");
            paramJsonObject.put("referenceId", bundle.getString("referenceId"));
            paramJsonObject.put("timestamp", bundle.getString("stamp"));
        } catch (JSONException exception) {
            Logger2.debug("navigateToMe2meApprove", exception.getMessage());
        }

        // The bottom bar is hidden while the web screen shows, and set to come back when the user
        // returns.
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:ODYSSEY_ME2ME_APPROVE", paramJsonObject, tabbarActivity);

    }

    private boolean isAngbaoPage(LinkDetails deeplink) {
        return TextUtils.equals(deeplink.arguments.getString("page"), "PAYMENT_ANGBAO");
    }

    private void openAcquisitionUrl(LinkDetails deeplink) {

        // The loading indicator is cleared before navigating. A title other than the three cases
        // leaves cbolURL empty, and a null title throws in the switch.
        tabbarActivity.getViewModel8().setIsLoading(false);
        String urnParam = deeplink.arguments.getString("urn");
        String cbolURL = "";

        switch (deeplink.title) {
            case "ODYSSEY_ACQSGMRCRETXSELL":
                String segmentParam = deeplink.arguments.getString("segCode");
                cbolURL = "https://mobile.bank.example/acquisition/liability/HKGCB/index.html#appret?version=v2&urn="
                        + urnParam + "&segCode=" + segmentParam;
                break;

            case "ODYSSEY_ACQSGMRCRET":
                cbolURL = "https://mobile.bank.example/acquisition/HKGCB/assetindex.html#appret?version=v2&urn=" + urnParam;
                break;

            case "ODYSSEY_ACQSGMRCSTA":
                cbolURL = "https://mobile.bank.example/acquisition/HKGCB/assetindex.html#appsta?version=v2&urn=" + urnParam;
                break;
        }

        openCbolAcqFragment(cbolURL, false);
    }

    private boolean hasAccountStatusMatch() {
        Object profileData = analytics.getStore().get("ProfileData");
        LoginResponse loginResp = null;
        if (profileData instanceof LoginResponse) {
            loginResp = (LoginResponse) profileData;
            if (loginResp.getAccountClusters() != null) {
                for (AccountCluster accCluster : loginResp.getAccountClusters()) {
                    if (accCluster.getObjAccountInfoTab() != null) {
                        for (ObjAccountInfoTab objAccountInfoTab : accCluster.getObjAccountInfoTab()) {
                            Logger2.debug("ProductAccountStatusCode = " + objAccountInfoTab.getProductAccountStatusCode());
                            // This returns true on the first account in a not-verified or
                            // pending-consent status. Null status codes are skipped. A missing or
                            // non-LoginResponse profile gives false.
                            if (objAccountInfoTab.getProductAccountStatusCode() != null &&
                                    (objAccountInfoTab.getProductAccountStatusCode().equals(Constants.OdysseyConstants.statusNotVerified) ||
                                            objAccountInfoTab.getProductAccountStatusCode().equals(Constants.OdysseyConstants.statusPendingConsent))) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private void subscribeToDeeplinkEvents() {
        if (tabbarActivity != null) {
            // Only events that pass isEvent826 reach the handler, and they are delivered on the
            // main thread.
            tabbarActivity.getAppConfig().ofType(BusEvent.class)
                    .filter(pEvent -> isEvent826(pEvent))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(pEvent -> captureWebViewVisibility(pEvent));
        }
    }

    private void openHybridMrcDeeplink(LinkDetails deepLink) {
        Logger2.debug("Deeplink found - " + "postlogin" + " - " + "MRC" + " - " + "hybrid" + " - " + deepLink.title);
        // The payment dashboard is asked to close before the hybrid screen opens.
        EventBus.getInstance().post(new BusEvent("CLOSE_PAYMENT_DASHBOARD", 1317));


        // The Odyssey flags are added only once, for the first link after the dashboard was
        // skipped. Resetting dashboardSkipped keeps later links from getting them. The bundle is
        // changed in place, so the caller's arguments change too.
        if (dashboardSkipped && odysseyConfig.isOdysseyEnabled()) {
            Bundle bundle = deepLink.arguments;
            bundle.putString("isdashboardScreenForOdyssey", "true");
            bundle.putString("isOdyssey", "true");
            bundle.putString("isDVP", String.valueOf(odysseyConfig.isDvp()));
            deepLink.arguments = bundle;
            setIsLoadingHybridEvent(false);
            hideFragmentInTop();

            dashboardSkipped = false;
        }
        notifyCordovaWithoutSplash(deepLink.title, mIxteNexManager.buildPayload(deepLink.arguments), tabbarActivity);
        setDisplayTabbarOnReturn(true);
        // The pending link is cleared only after the payload was built from it, so the link is not
        // replayed.
        mIxteNexManager.clearPending();
    }

    private boolean isHybridAngbaoPage(LinkDetails deeplink) {
        return TextUtils.equals(deeplink.arguments.getString("page"), "PAYMENT_HYBRID_ANGBAO");
    }

    private String mapOdysseyDeeplink(String pRawString) {
        // Any key not listed maps to "CARDSDASHBOARD". Keys match only in the exact spelling
        // shown, prefix included. pRawString must be non-null, because a switch on a null string
        // throws.
        String resultantStr = "CARDSDASHBOARD";
        switch (pRawString) {
            case "ODYSSEY_GENERIC_PAYLATER_RC":
                resultantStr = "ODYSSEY_GENERIC_PAYLATER_RC";
                break;
            case "ODYSSEY_GENERIC_PAYLATER_CC":
                resultantStr = "ODYSSEY_GENERIC_PAYLATER_CC";
                break;

            case "ODYSSEY_GENERIC_QUICKCASH":
                resultantStr = "ODYSSEY_GENERIC_QUICKCASH";
                break;

            case "anglar:BALANCETRANSFER":
                resultantStr = "ODYSSEY_GENERIC_BALANCETRANSFER";
                break;

            case "angular:CREDITLIMITINCREASE":
                resultantStr = "ODYSSEY_CREDITLIMITINCREASEPN";
                break;

            case "angular:UPLXSELL":
                // The UPL cross-sell target depends on a rule checked each time this method runs.
                if (RuleUtils.isFeatureRuleEnable("enableUplXsellOdysseyV2", mRulesManager)) {
                    resultantStr = "ODYSSEY_UPLXSELL_NOTIFICATION_V2";
                } else {
                    resultantStr = "ODYSSEY_UPLXSELL_NOTIFICATION";
                }
                break;

            case "angular:LIMITINCREASE":
                resultantStr = "ODYSSEY_PERMLIMITINCREASE";
                break;
            default:
                break;
        }
        return resultantStr;
    }

    private boolean isRmEngagementModelEnabled() {
        return RuleUtils.isFeatureRuleEnable("isRMEngemanetModelEnabled", mRulesManager);
    }

    private void openRateMobileApp(CitiBottomSheet coBottom, View view) {
        String url = tabbarActivity.getViewModel8().getUrlContent(
                "RateMobileApp100",
                "Url_RateMobileAndroid",
                Constants.UiStringConstants.missingContent);
        // Appending "" turns a null URL into the text "null", so Uri.parse never receives null.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + ""));
        tabbarActivity.startActivity(browserIntent);
        coBottom.dismiss();
    }


    private void subscribeToNavigationEvents() {
        if (tabbarActivity != null) {
            // Only events that pass isEvent7100 reach the handler, and they are delivered on the
            // main thread.
            tabbarActivity.getAppConfig().ofType(BusEvent.class)
                    .filter(pEvent -> isEvent7100(pEvent))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(pEvent -> openZurichLifestyle(pEvent));

        }
    }

    private boolean isGoldOrCpcSegment() {
        // ProfileData must be a LoginResponse or absent, since any other type throws
        // ClassCastException here. A missing profile or an empty segment gives "", which matches
        // none of the four segments.
        LoginResponse loginResponse = (LoginResponse) analytics.getStore().get("ProfileData");
        String segment = loginResponse != null && !TextUtils.isEmpty(loginResponse.getCustomerSegment()) ? loginResponse.getCustomerSegment() : "";
        return "CITI_GOLD".equals(segment) ||
                "CITI_BIZ_GOLD".equals(segment) ||
                "CITI_CPC".equals(segment) ||
                "CITI_BIZ_CPC".equals(segment);
    }

    private boolean isPersonalInfoDeeplinkEligible() {
        // The pending link must be non-null, because its label is read without a check.
        LinkDetails deeplink = mIxteNexManager.getPendingLink();
        // Check if Obneza is eligible based on the feature rule
        boolean isObnezaEligible = ObnezaRuleUtils.isObnezaEligible(mRulesManager, featureChecker);

        // Retrieve the Obneza enrollment status from SharedPreferences
        String isObnezaEnrolled = PreferenceUtils.getString(
                tabbarActivity.getSharedPreferences("citi_store", Context.MODE_PRIVATE),
                "isObnezaEnrolled", "false");

        // Return true if all conditions are met
        return !TextUtils.isEmpty(deeplink.label) &&
                deeplink.label.equalsIgnoreCase("personalInfo") &&
                isObnezaEligible &&
                isObnezaEnrolled.equalsIgnoreCase("false");
    }

    private boolean isDeeplinkEnabled(Bundle arguments) {
        // For example, function "PAY" checks rule "isDeeplinkEnable_PAY". The route check runs
        // only when that rule is on, and it gets the function with the sto prefix removed. Missing
        // arguments or a missing "function" key give false.
        if (arguments != null && arguments.containsKey("function")) {
            String key = "isDeeplinkEnable_" + arguments.getString("function");

            return RuleUtils.isFeatureRuleEnable(key, mRulesManager) && DeeplinkRouter
                    .isRouteAllowed(arguments.getString("function")
                                    .replace(Constants.MediaStoConstants.stoPrefix,
                                            Constants.UiStringConstants.empty),
                            (LoginResponse) analytics.getStore().get(
                                    "ProfileData"));
        }
        return false;
    }

    private void subscribeToPaymentEvents() {

        if (tabbarActivity != null) {
            // Adding this to the view model's composite disposable ends the subscription when that
            // disposable is cleared. Results are handled on the main thread because the handler
            // touches views.
            tabbarActivity.getViewModel8().getCompositeDisposable().add(EventBus.getInstance().ofType(BusEvent.class)
                    .filter(pEvent -> isEvent818(pEvent))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(pEvent -> refreshOnEvent(pEvent)));
        }
    }

    private boolean isThemeListArticleSupported() {
        return RuleUtils.isFeatureRuleEnable("isThemeListArticleSupported", mRulesManager);
    }

    private String getCustomerSegment2() {
        LoginResponse loginResponse = (LoginResponse) analytics.getStore().get("ProfileData");
        // A missing profile, a null segment or an empty segment all give "".
        return loginResponse!=null && loginResponse.getCustomerSegment()!=null && !"".equals(loginResponse.getCustomerSegment()) ? loginResponse.getCustomerSegment() : "";
    }

    private void showErrorSheet() {
        String title = mErrorHandler.getErrorContent().optString("Title_Default");
        String message = mErrorHandler.getErrorContent().optString("Msg_Default");
        String okText = mErrorHandler.getErrorContent().optString("Txtok_Default");
        String cancelText = mErrorHandler.getErrorContent().optString("Txtcancel_Default");

        CitiBottomSheet errSheet = new CitiBottomSheet(tabbarActivity);
        errSheet.createBottomSheet("ERROR", title, message, 2131231983, okText, cancelText);

        errSheet.setSecondaryButtonClickListener((secondaryView) -> {
                    dismissSheetView(errSheet, secondaryView);
                }
        );

        errSheet.setPrimaryButtonClickListener((view) -> {
            dismissSheetAction(errSheet, view);
        });

        errSheet.show();
        // The pending deeplink is cleared once the error shows, so it is not retried.
        mIxteNexManager.clearPending();
    }

    private boolean isGMRefreshMenuEnabled() {
        return RuleUtils.isFeatureRuleEnable("enableGMRefreshMenu", mRulesManager);
    }

    private void handleHybridDeeplink(LinkDetails pPendingLink) throws Throwable {
        openHybridMrcDeeplink(pPendingLink);
    }

    private void closePaymentDashboardSheet() {

        // Nothing runs unless the rule is on, including the bus event. When it is on, the event is
        // posted even if no fragment gets popped.
        if (RuleUtils.isFeatureRuleEnable("enablePaymentsRefresh", mRulesManager)) {
            EventBus.getInstance().post(new BusEvent("CLOSE_PAYMENT_DASHBOARD_BOTTOM_SHEET", 1319));
            if (tabbarActivity != null && fragmentManager.getFragments() != null) {

                // The last fragment in the list is the top one. The empty check keeps the index at
                // zero or above before get(fragTopIndex - 1).
                int fragTopIndex = fragmentManager.getFragments().size();
                if (fragTopIndex > 0) {
                    Fragment currentFrag = tabbarActivity.getSupportFragmentManager().getFragments().get(fragTopIndex - 1);
                    // The back stack is popped only when the payment dashboard is on top, so other
                    // screens are never removed here.
                    if (currentFrag instanceof PaymentDashboardFragment) {
                        popBackStack();
                    }
                }
            }
        }

    }

    private boolean isProfileSettingsAllowed(LinkDetails deeplink) {
        // Only the pre-login profile settings key can pass. It also needs both the rule and the
        // view model setting to be enabled.
        if (TextUtils.equals(deeplink.arguments.getString("deepLinkKey"),
                "ODYSSEY_PROFILE_SETTINGS_PRELOGIN"))
            return RuleUtils.isFeatureRuleEnable("isProfileandSearchEnabled",
                    mRulesManager) &&
                    tabbarActivity.getViewModel8().isProfileSettingsEnabled();
        else return false;

    }

    private boolean isPayeeObnezaDeeplink() {
        LinkDetails deeplink = mIxteNexManager.getPendingLink();
        String isObnezaEnrolled =
                PreferenceUtils.getString(
                        tabbarActivity.getSharedPreferences(
                                "citi_store", Context.MODE_PRIVATE),
                        "isObnezaEnrolled", "false");
        // The payee Obneza check applies to deeplinks only
        boolean isObnezaCheckRequired =
                RuleUtils.isFeatureRuleEnable(
                        "isAddPayeeObnezaCheckEnabledForDeeplink", mRulesManager) ||
                        RuleUtils.isFeatureRuleEnable("isManagePayeeObnezaCheckEnabledForDeeplink", mRulesManager);
        // Only the add-payee and manage-payee titles qualify, and a null pending link gives false.
        boolean payeeObnezaIxteNex = deeplink != null &&
                !TextUtils.isEmpty(deeplink.title) &&
                (TextUtils.equals(deeplink.title, "gm:ADDRWDPAYEE") ||
                        TextUtils.equals(deeplink.title, "gm:MANAGERWDPAYEE"));

        // All three conditions must hold. Enrollment is kept as a string, so an absent preference
        // reads as "false", which counts as not enrolled.
        return TextUtils.equals(isObnezaEnrolled, "false") &&
                isObnezaCheckRequired &&
                payeeObnezaIxteNex;
    }

    private boolean isStoDeeplink() {
        // The pending link must be non-null here as well.
        return TextUtils.equals(mIxteNexManager.getPendingLink().title,
                "STO");
    }


    private void subscribeToDashboardEvents() {
        if (tabbarActivity != null) {
            // This is tracked in the same composite disposable, so clearing it stops
            // dashboard-open events.
            tabbarActivity.getViewModel8().getCompositeDisposable().add(tabbarActivity.getAppConfig().ofType(BusEvent.class)
                    .filter(pEvent -> isEvent827(pEvent))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(pEvent -> openDashboard(pEvent)));
        }
    }

    /**
     * This returns the cloaked number of the first account with product type "710" and category
     * code "15", searching clusters in order. It returns "" when the profile, the lists or a match
     * are missing.
     */
    private String getMatchingAccountId() {
        LoginResponse loginResp = (LoginResponse) analytics.getStore().get("ProfileData");

        if (loginResp != null &&
                loginResp.getAccountClusters() != null &&
                !loginResp.getAccountClusters().isEmpty()) {
            for (AccountCluster accCluster : loginResp.getAccountClusters()) {
                if (accCluster != null &&
                        accCluster.getObjAccountInfoTab() != null &&
                        !accCluster.getObjAccountInfoTab().isEmpty()) {
                    for (ObjAccountInfoTab objAccountInfoTab : accCluster.getObjAccountInfoTab()) {
                        // Match product type and category code directly
                        if (objAccountInfoTab != null &&
                                "710".equals(objAccountInfoTab.getProductType()) &&
                                "15".equals(objAccountInfoTab.getCategoryCode())) {
                            return objAccountInfoTab.getCloakedAccountNo();
                        }
                    }
                }
            }
        }
        return "";
    }

    private void showAngbaoNotAvailable() {
        String message = tabbarActivity.getViewModel8().getTextContent("Txt_AngbaoNotAvailable_100", Constants.UiStringConstants.missingContent);
        String okText = tabbarActivity.getViewModel8().getTextContent("Txt_AngbaoNotAvailable_100_Ok", Constants.UiStringConstants.missingContent);
        CitiBottomSheet errSheet = new CitiBottomSheet(tabbarActivity);
        errSheet.createBottomSheet("ERROR", "", message, 2131231983, okText, "");

        errSheet.setPrimaryButtonClickListener((view) -> {
            dismissDrawerSheet(errSheet, view);
        });

        errSheet.show();
        // The pending deeplink is cleared here too, so an unavailable link is not retried.
        mIxteNexManager.clearPending();
    }

    private boolean isMinorParentalControlActive() {
        LoginResponse loginResponse = null;
        Object loginResp = analytics.getStore().get("ProfileData");
        if (loginResp instanceof LoginResponse) {
            loginResponse = ((LoginResponse) loginResp);

        }
        // The rule, a LoginResponse profile, the minor flag and indicator "C" are all required.
        // Any other profile object gives false.
        return RuleUtils.isFeatureRuleEnable("isMinorParentalControlEnabled",
                mRulesManager) && loginResponse != null &&
                loginResponse.isChildMajorFlag() &&
                TextUtils.equals("C",
                        loginResponse.getParentChildAssociationIndicator());
    }

    private void setCardOnlyDashboardLink(LinkDetails deeplink) {
        // blockingGet waits on the calling thread for the store. Only "true", in any letter case,
        // picks the card-only key, and any other stored value picks the MRC key. The link passed
        // in is changed in place.
        String isCardOnly = keyValueStore.retrieveString("isCardOnly", "false").blockingGet();
        deeplink.title = "angular:m63MRCDashboard";
        deeplink.isEnabled = true;
        if (Boolean.parseBoolean(isCardOnly)) {
            deeplink.arguments.putString("deepLinkKey", "ODYSSEY_CODASH_LOP_100");
        } else {
            deeplink.arguments.putString("deepLinkKey", "ODYSSEY_MRCDASH_LOP_100");
        }
    }

    /**
     * Static accessor that hands the navigator's activity to code outside this class.
     */
    static DashboardTabbarActivity getTabbarActivity(DashboardNavigator navigator) {
        return navigator.tabbarActivity;
    }

    // Hides a showing dialog when asked to hide, otherwise shows it
    private static void updateDialogVisibility(Dialog dialog, boolean hide) {
        if (dialog != null) {
            if (hide && dialog.isShowing()) {
                dialog.hide();
            } else if (!hide) {
                dialog.show();
            }
        }
    }

    private void showCardOnlyDashboardOverview(boolean z) {
        CMCardOnlyDashboardOverviewFragment fragment = CMCardOnlyDashboardOverviewFragment.newInstance(z);
        navigationListener.showBottomNavigationView();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment is added rather than replaced, so the screen below stays. The named
        // back-stack entry lets Back remove only this overview.
        transaction.add(2131363043, fragment, CMCardOnlyDashboardOverviewFragment.class.getSimpleName());
        transaction.addToBackStack("card_only_dashboard_overview");
        transaction.commit();
    }

    private void resetBackStack(boolean z) {
        clearBackStack();
    }

    /**
     * Interface for navigation listener.
     */
    public interface BottomNavigationHost extends NavigationContract.BottomNavigationCallback {
    }

    private static void dismissRxSheet(CitiBottomSheet coBottom, View view) {
        coBottom.dismiss();
    }

    private static boolean isEventCode131(BusEvent pEvent) throws Throwable {
        return pEvent.getEventCode() == 131;
    }

    private void commitTransactionSafely(FragmentTransaction pFragmentTransaction, BusEvent pEvent) throws Throwable {
        try {
            if (pFragmentTransaction != null) {
                // The transaction commits only while the subscription is live, and disposing right
                // after means it commits at most once. Any exception, such as a commit after the
                // activity saved its state, is logged and not rethrown.
                if (!subscription.isDisposed()) {
                    pFragmentTransaction.commit();
                    subscription.dispose();
                }
            }
        } catch (Exception e) {
            Logger2.debug("Error while commit fragment transaction: " + e);
        }
    }
}
