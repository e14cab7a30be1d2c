package navigation;

import com.renvetro.mobile.pt3.R;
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
import contract.DashboardContract;
import app.logging2.Logger2;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import com.renvetro.mobile.framework.common.error.ModuleException;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PartnerAuthFragment;
import com.renvetro.mobile.pt3.starter.common.utils.FileUtils;
import com.google.gson.Gson;
import contract.BaseContract;
import events.EventBus;
import app.common.format.FormatUtils;
import helper.NavigationHelper;
import app.dashboard.ui.BaseSessionViewModel;
import wealth.WealthInsightHelper;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import com.renvetro.mobile.payment.mivedex.view.fragment.MiveDexSliderFragment;
import com.renvetro.mobile.payment.transfer.crossborder.view.CRBCrossBorderBottomEnterAmountFragment;
import com.renvetro.mobile.payment.transfer.crossborder.view.CRBCrossBorderTopEnterAmountFragment;
import com.renvetro.mobile.pt3.odyssey.security_switch.view.EvnoRenBottomSheet;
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
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import app.callbacks.LocatorCallback;
import app.identity.IdentityServiceApi;
import app.catalog.model.MenuRow;
import ui.consent.ConsentBottomSheetDialog;
import com.renvetro.mobile.payment.scanpay.data.model.FPSViewData;
import com.renvetro.mobile.pt3.starter.common.cordova.FCOCordovaFragment;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFUrlFragment;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMCitiGoldPrivilegesFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMInvestWebViewFragment;
import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportFragment;
import com.renvetro.mobile.pt3.starter.investcloud.view.ICFragment;
import com.renvetro.mobile.pt3.starter.investcloud.view.ICSiteFragment;
import com.renvetro.mobile.pt3.starter.pfm.view.fragment.PFMFragment;
import dashboard.DashboardScreen;
import app.mfa.AuthStateHandler;
import guard.FragmentStateGuard;
import validation.FieldValidator;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;
import com.renvetro.mobile.payment.scanpay.fps.view.fragment.FPSMerchantToAppValidationFragment;
import com.renvetro.mobile.payment.settings.view.PaymentsSettingsFragment;
import com.renvetro.mobile.pt3.odyssey.view.NoScreenLockBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PasswordChangedFragment;
import com.renvetro.mobile.pt3.starter.common.cordova.CordovaFragment;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFBase64Fragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountDetailsFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMProfileFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.ChatBotFragment;
import com.renvetro.mobile.pt3.starter.help_support.view.HelpPrivacyDataFragment;
import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportPrivacyFragment;
import com.renvetro.mobile.pt3.starter.selneto.view.LMFOTPFragment;
import com.renvetro.mobile.pt3.starter.selneto.view.SelneToFragment;
import com.renvetro.mobile.pt3.starter.onboard.view.fragment.PushNotificationDialogFragment;
import com.renvetro.mobile.pt3.starter.settings.view.fragment.CMSettingsL1MenuFragment;
import com.renvetro.mobile.pt3.starter.dormevik.view.WTDataDisclaimerFragment;
import com.renvetro.mobile.pt3.starter.dormevik.view.WTDepositCurrenciesFragment;
import com.renvetro.mobile.pt3.starter.dormevik.view.WTInvestPortfolioFragment;
import com.renvetro.mobile.pt3.starter.dormevik.view.WTPortfolioTradeFragment;
import flash.FlashManager;
import android.app.Dialog;
import app.auth.fingerprint.FingerprintAuthenticator;
import app.remote.Readiness;
import rules.RulesManager;
import ixtenex.IxteNexManager;
import common.SchedulerProvider;
import app.obneza.ObnezaRuleUtils;
import deeplink.DeeplinkRouter;
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMCardOnlyDashboardOverviewFragment;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import android.os.Handler;
import com.renvetro.mobile.pt3.odyssey.enhanced_security.EnhancedSecurityFragment;
import com.renvetro.mobile.pt3.starter.applink_sto.view.STOSiteFragment;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMAccountDetailsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMMutualFundOrderResponse;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountTransactionDetailsFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.MicrositeFragment;
import com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsNGFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.fragment.app.DialogFragment;
import com.renvetro.mobile.payment.sylaVo.view.SylaVoFragment;
import com.renvetro.mobile.payment.scanpay.view.fragment.ScanPayFragment;
import com.renvetro.mobile.payment.mivedex.view.fragment.MiveDexTemplateFragment;
import com.renvetro.mobile.pt3.CheckImageScanFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.OtpGeneratorAlertDialog;
import com.renvetro.mobile.pt3.starter.autoauthflow.view.UniversalMFADialogFragment;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFViewFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMGetMoreFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.MoreFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.WorldlinkCurrencyListFragment;
import com.renvetro.mobile.pt3.starter.melmevel.view.GWAddCurrencyFragment;
import com.renvetro.mobile.pt3.starter.help_support.view.HelpGetInTouchFragment;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCarouselDetailInquiryRequest;
import com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsOffersBenefitsFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingDialogFragment;
import helpers.DashboardHelper;
import app.payment.qr.PaymentUtils;
import app.payment.tooltip.TooltipView;
import com.renvetro.mobile.payment.pay.view.fragment.CMTboaBaseFragment;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseFragment;
import com.renvetro.mobile.payment.paynow.view.fragment.PayNowContactListFragment;
import com.renvetro.mobile.paymentkit.presentation.ui.entry.PaymentEntryFragment;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.PDFViewActivity;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMInvestMenuFragment;
import com.renvetro.mobile.pt3.starter.rewards.view.fragment.WebviewFragment;
import com.renvetro.mobile.pt3.starter.dormevik.view.CMWealthDashboardFragment;
import com.renvetro.mobile.pt3.starter.dormevik.view.WTDataCitiDiversificationIndexFragment;
import com.ralvirio.mobile.domain_common.common.model.payment.LoanBannerUpdateData;
import java.util.Iterator;
import analytics.perf.TransmitErrorUtils;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseConfirmReviewFragment;
import com.renvetro.mobile.pt3.odyssey.view.OdysseyPostLoginBottomSheetCreateUser;
import com.renvetro.mobile.pt3.starter.applink_aia.view.AIAFragment;
import com.renvetro.mobile.pt3.starter.applink_aia.view.AIASiteFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.RootedFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.USBDebuggingWarningFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountDetailsTPFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMAccountDetailsTPMulDetailFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMRejectedAccountDetailsFragment;
import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportLiveBankFragment;
import com.renvetro.mobile.pt3.starter.pushnotification.view.PushOtpManageFragment;
import com.renvetro.mobile.pt3.starter.rewards.aspire.view.WebviewAspireFragment;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsLinkoutParams;
import com.renvetro.mobile.pt3.starter.rewards.view.fragment.WebviewNGFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.DashboardRules;
import com.ralvirio.mobile.domain_common.common.utils.CitiStatusBarUtil;
import groups.ElementGroups;
import java.util.ArrayList;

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
    private Disposable subscription;

    private  FeatureFlags odysseyConfig;

    private IKeyValueStore keyValueStore2;



    private String pendingLink;

    private String flashAccountId;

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
        if (loginResponse == null || details.arguments == null) {
            return;
        }
        List<DebitCardDetail> debitCards = loginResponse.getDebitCardDetails();
        if (debitCards != null) {
            for (int i = 0; i < debitCards.size(); i++) {
                if (debitCards.get(i).getCloakedCitiCardNo().equals(details.arguments.getString("cardNo"))) {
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
                    tabbarActivity.processLaunchState(mIxteNexManager.getLinkDetails().arguments);
                mIxteNexManager.clearDeepLink();
            }
            if (mIxteNexManager.hasDeepLink() && mIxteNexManager.hasLinkParams()) {
                // A pending link is not copied here; handleDeepLink runs it after fetchData
                // completes.
                if (!hasPendingDeepLink()) {
                    for (String key : mIxteNexManager.getLinkDetails().arguments.keySet()) {
                        // Values are read with getString, so every param goes out as a string.
                        // putOpt skips a pair whose value is null.
                        splashObj.putOpt(key, mIxteNexManager.getLinkDetails().arguments.getString(key));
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
                            && mIxteNexManager.getLinkDetails().arguments != null
                            ? TextUtils.isEmpty(mIxteNexManager.getLinkDetails().arguments.getString("deepLinkKey", ""))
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
            if (!TextUtils.isEmpty(keyValueStore2.retrieveString(Constants.OtaConstants.hotDownloadKey, "").blockingGet())
                    && !keyValueStore2.retrieveString(Constants.OtaConstants.hotDownloadKey, "").blockingGet().equals("")) {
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
    public void showDashboardOverview() {
        navigationListener.showBottomNavigationView();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction
                .add(R.id.llSkip, new CMDashboardOverviewFragment(),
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

    private void openPfmIntro(CompositeDisposable eventSubscription, BusEvent event) throws Throwable {
        // Disposing first makes the subscription act on a single event only.
        eventSubscription.dispose();
        Map<String, Object> map = new HashMap<>();
        map.put("open_native", "PFM_INTRO_PAGE");
        tabbarActivity.getViewModel8().getOpenNativeScreenLive().setValue(map);
        mIxteNexManager.clearDeepLink();
    }

    private static boolean isPaymentEvent(BusEvent event) throws Throwable {
        return event.getType() == 915;
    }

    private void openPayment(CompositeDisposable eventSubscription, BusEvent event) throws Throwable {
        // Disposing first makes the subscription act on a single event only.
        eventSubscription.dispose();
        Map<String, Object> map = new HashMap<>();
        map.put("open_native", "Payment");
        tabbarActivity.getViewModel8().getOpenNativeScreenLive().setValue(map);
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
            String isTargetedLop = extractUriSegment(deepLinkBundle);
            boolean isTargetedLOP = mRulesManager.isRuleEnabled("isTargetedLOPSupported");
            // Only the first non-empty source is stored: offer type, then ref, then the targeted
            // offer id. The dashboard opens in every case once the activity is set.
            if (!TextUtils.isEmpty(offerTypeCode)) {
                analytics.getSessionStore().putItem("lopDeeplinkOfferType", offerTypeCode);
            } else if (!TextUtils.isEmpty(cloakedAccountId)) {
                analytics.getSessionStore().putItem("lopDeeplinkAccountId", cloakedAccountId);
            } else if (isTargetedLOP && !TextUtils.isEmpty(isTargetedLop)) {
                analytics.getSessionStore().putItem("offerId", isTargetedLop);
                deepLinkBundle.putString("offerId", extractUriSegment(deepLinkBundle));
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
                    .putItem("offerId", extractUriSegment(deepLinkBundle));
            deepLinkBundle.putString("offerId", extractUriSegment(deepLinkBundle));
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
     * Stores the id of the first account whose own cluster type is "4" in flashAccountId and returns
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
                                    .equals(dk.getCategoryCode())) {
                                flashAccountId = dk.getAccountId();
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
        tabbarActivity.getViewModel8().getLinkoutState().getShowLinkout().observe(tabbarActivity,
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
        if (deepLinkDetails.arguments.containsKey("deepLinkKey")
                && TextUtils
                .equals(deepLinkDetails.arguments.getString("deepLinkKey"),
                        "ODYSSEY_ACQSGXSELL")) {
            return true;
        }
        return false;
    }

    /**
     * True only on an exact "deepLinkKey" match. params must be non-null.
     */
    private boolean isAcqSgmrXsell(LinkDetails deepLinkDetails) {
        if (deepLinkDetails.arguments.containsKey("deepLinkKey")
                && TextUtils
                .equals(deepLinkDetails.arguments.getString("deepLinkKey"),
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
     * Host callback used here to show and hide the bottom navigation around each transition.
     */
    public interface BottomNavigationHost extends DashboardContract.BottomNavigationCallback {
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

    private boolean fragmentManager2;

    private Disposable disposable;

    private boolean ixteNexInProgress = false;

    private Gson gson;

    private IKeyValueStore keyValueStore;

    private IKeyValueStore sessionStore;

    NavigationHelper navigationHelper;

    public interface NavigatorView extends BaseContract.View {}

    /**
     * Does nothing unless the deep drop manager holds a link, and only MRC or CO customer types
     * are routed. Branches are tried in order and the first match wins. Most branches either open
     * a target or clear the deep drop; some return and leave it pending, so it is still there on
     * the next call.
     */
    private void handleDeepLink() {
        if (mIxteNexManager.hasIxteNex()) {
            // The details flag and the in-progress flag are set before any routing. Only some drop
            // paths below set ixteNexInProgress back to false; other exits leave it true.
            setDetailsOpen(true);
            ixteNexInProgress = true;
            // Worked out up front but only read by the DYNAMIC branch, where it decides whether a
            // cards link may open the overview dashboard.
            boolean isNativeCardsDashEnabled = isDisplayNativeCardsDashboard(gson);
            if (mIxteNexManager.isCustomerType(LinkDetails.CustomerType.MRC)
                    || mIxteNexManager.isCustomerType(LinkDetails.CustomerType.CO)) {

                // Applies queued fragment transactions before routing, so the back stack clearing
                // and fragment adds below act on an up-to-date state. The destroyed check keeps
                // this from running on a torn-down manager.
                if (fragmentManager != null && !fragmentManager.isDestroyed()) {
                    fragmentManager.executePendingTransactions();
                }
                LinkDetails linkDetails = mIxteNexManager.getLinkDetails();
                try {
                    String cardNo = "";
                    String flowType = "";
                    // Card settings links that carry "results" in their arguments have the card
                    // number read from the bundle's string form, not from a key. The arguments are
                    // split on commas, and the first token containing "results" gives the number
                    // once "}]" and the word "results" are removed and the rest is trimmed.
                    if ((TextUtils.equals(linkDetails.title, "angular:debitcardsettings")
                            || TextUtils.equals(linkDetails.title, "angular:cardsettings"))
                            && linkDetails.arguments.toString().contains("results")) {
                        String[] postArgsArray = String.valueOf(linkDetails.arguments).split(",");
                        if (postArgsArray != null) {
                            for (String key : postArgsArray) {
                                if (key != null && key.contains("results")) {
                                    String cardNoTemp = key.replace("}]", "");
                                    cardNo = cardNoTemp.replace("results", "").trim();
                                    // In this path flowType is the "cardNo" and "page" argument
                                    // values joined with no separator.
                                    flowType = linkDetails.arguments.getString("cardNo") + linkDetails.arguments.getString("page");
                                    break;
                                }
                            }
                        }
                    } else {
                        // The card number is read under the upper-cased key "HOST".
                        // Bundle.getString returns null for a missing key, so both values fall
                        // back to an empty string.
                        cardNo = linkDetails.arguments.getString("host".toUpperCase()) != null ? linkDetails.arguments.getString("host".toUpperCase()) : "";
                        flowType = linkDetails.arguments.getString("page") != null ? linkDetails.arguments.getString("page") : "";
                    }
                    // Any failure while parsing or storing the card params is only logged. Routing
                    // always goes on below, even when the params were not set.
                    tabbarActivity.getViewModel8().setCardDeeplinkParams(flowType, cardNo);
                } catch (Exception e) {
                    // The error is logged and not rethrown, so a broken link still reaches the
                    // routing below.
                    Logger2.error(e.getMessage());
                }

                // Live bank links are handled here and never reach the back stack clearing or the
                // type-based routing. The link is cleared even when tabbarActivity is null.
                if (TextUtils.equals(linkDetails.title, "gm:liveBank")) {
                    if (tabbarActivity != null) {
                        boolean isChatScenario = false;
                        boolean isAnnualFeeWaiverPage = false;
                        Bundle args = linkDetails.arguments;
                        // Missing arguments are replaced by an empty bundle, so the flag reads
                        // below do not hit a null bundle.
                        if (args == null) {
                            args = new Bundle();
                        }
                        String toastMessage = args.getString("isChatBot", Constants.UiStringConstants.empty);
                        if (toastMessage != null) {
                            // Boolean.parseBoolean gives true only for "true" in any letter case.
                            // Anything else, including an empty value, gives false.
                            isChatScenario = Boolean.parseBoolean(toastMessage);
                        }
                        String pageName = args.getString("isIVRChatBotAnnualFeeWaiver", Constants.UiStringConstants.empty);
                        if (null != pageName) {
                            isAnnualFeeWaiverPage = Boolean.parseBoolean(pageName);
                        }
                        // The annual-fee-waiver chat opens only when both flags are true. Every
                        // other live bank link is passed back to the activity's launch-state
                        // handling with its original arguments.
                        if (isChatScenario && isAnnualFeeWaiverPage) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isChatBot", isChatScenario);
                            bundle.putBoolean("isIVRChatBotAnnualFeeWaiver", true);
                            openLiveBankSupport(bundle);
                        } else {
                            tabbarActivity.processLaunchState(args);
                        }

                    }
                    mIxteNexManager.clear();
                    return;
                }

                // A mass chat disclaimer link is dropped when both mass chat and VRE are disabled.
                // One enabled feature is enough to let it through.
                if (TextUtils.equals(linkDetails.arguments.getString("deepLinkKey"), "MASSCHAT_DISCLAIMER") && !isMassChatEnabled() && !isVreEnabled()) {
                    mIxteNexManager.clear();
                    return;
                }

                // Every native, hybrid and dynamic link starts from an empty back stack, so the
                // target opens on top of the tab bar and not on top of an earlier screen.
                clearBackStack();
                // A native link with an empty title skips the switch and is added as a fragment
                // directly.
                if (mIxteNexManager.getLinkType() == LinkDetails.LinkType.NATIVE) {
                    closePaymentDashboardSheet();
                    Logger2.debug("Deeplink found - postlogin - MRC - native - " + linkDetails.title);
                    if (!TextUtils.isEmpty(linkDetails.title)) {
                        // Cases that return before the clear call (PAYMENTS_DASHBOARD,
                        // PFM_INTRO_PAGE, the ODYSSEY_ACQ cases and an enabled
                        // angular:IPQRPAYLINK) leave the deep drop in the manager.
                        switch (linkDetails.title) {
                            case "SETTINGS":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                showProfileSettings(false);
                                mIxteNexManager.clear();
                                return;

                            case "PartnerAuth":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                // A new PartnerAuthFragment is built from the link arguments and
                                // stored on the link before it is added. If the link has no tag,
                                // the fragment's own tag is used.
                                PartnerAuthFragment partnerAuthFragment = PartnerAuthFragment.newInstance(null, linkDetails.arguments);
                                linkDetails.fragment = partnerAuthFragment;
                                addFragment(linkDetails.arguments, linkDetails.fragment, linkDetails.fragment.getClass(), TextUtils.isEmpty(linkDetails.tag) ? linkDetails.fragment.getTag() : linkDetails.tag, linkDetails.isVisible);
                                mIxteNexManager.clear();
                                return;

                            case "GET_MORE":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                openCardOnlyLoans();
                                mIxteNexManager.clear();
                                return;

                            case "FRAUD_CHAT":
                            case "FRAUD_CHAT_POST":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                // A missing reference id becomes an empty string and a missing
                                // locale becomes "en".
                                String txnId = linkDetails.arguments.getString("referenceId", "");
                                String currLocale = linkDetails.arguments.getString("l", "en");
                                // The chat tag is built once and the same value is used for both
                                // tracking and opening the chat bot, so the two always match.
                                String screenTag = tabbarActivity.getViewModel8().getFraudChatUrl(linkDetails.title, txnId, false, currLocale);
                                tabbarActivity.getViewModel8().logChatbotEvent(linkDetails.title, txnId, screenTag, currLocale);
                                openChatBot("", screenTag);
                                mIxteNexManager.clear();
                                return;

                            case "EB":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                observeFlagEvents(linkDetails.arguments.getString("url"));
                                mIxteNexManager.clear();
                                return;

                            case "WV":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                // The microsite opens only when the url is empty or passes
                                // FileUtils.isURLMatch. For any other url this returns without
                                // opening anything or clearing the link.
                                if (TextUtils.isEmpty(linkDetails.arguments.getString("url")) || FileUtils.isURLMatch(linkDetails.arguments.getString("url"))) {
                                    showMicrositeAllowingStateLoss("", linkDetails.arguments.getString("url"), true);
                                    mIxteNexManager.clear();
                                }
                                return;

                            case "LMF":
                                showSelneToOtp(linkDetails.arguments);
                                mIxteNexManager.clear();
                                return;

                            case "STO":
                                // STO links are used only when isDeeplinkEnabled allows them, but
                                // the link is cleared either way.
                                if (isDeeplinkEnabled(linkDetails.arguments)) {
                                    String function = linkDetails.arguments.getString("function");
                                    // Only the four known STO function types open the STO site.
                                    // Any other function value hands the arguments back to the
                                    // activity unchanged.
                                    if (TextUtils.equals(function, Constants.MediaStoConstants.stoTadType) ||
                                            TextUtils.equals(function, Constants.MediaStoConstants.stoW8benType) ||
                                            TextUtils.equals(function, Constants.MediaStoConstants.stoPilType) ||
                                            TextUtils.equals(function, Constants.MediaStoConstants.stoBcwType)) {
                                        linkDetails.arguments.remove("function");
                                        linkDetails.arguments.remove("page");
                                        // The STO page name is the function value with the STO
                                        // prefix removed. flowPage marks the entry as coming from
                                        // a deep link.
                                        linkDetails.arguments.putString("page", function.replace(Constants.MediaStoConstants.stoPrefix, Constants.UiStringConstants.empty));
                                        linkDetails.arguments.putString("flowPage", "deeplink");
                                        openStoSite(linkDetails.arguments);
                                    } else {
                                        tabbarActivity.restoreBundleParams(linkDetails.arguments);
                                    }
                                }
                                mIxteNexManager.clear();
                                return;

                            case "PAYMENT_ANGBAO":
                                break;

                            case "PAYMENTS_DASHBOARD":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                openPayment();
                                return;

                            case "QRIS":
                                // The QRIS flow needs both the feature rule and the view model's
                                // QRIS flag. If either is off, the case breaks out to the Ang Bao
                                // check below the switch.
                                if (RuleUtils.isFeatureRuleEnable("isIDQRPayment", mRulesManager)
                                        && tabbarActivity.getViewModel8().isQrisEnabled()) {
                                    // Obneza setup is opened first when the device is neither
                                    // obneza-matched nor registered. Only then is the scan check
                                    // event posted.
                                    if (!tabbarActivity.isDpDeviceMatched() && !tabbarActivity.getAuthManager().isRegistered()) {
                                        openIdqrObneza();
                                    } else {
                                        // Only the scan keys present in the arguments are
                                        // forwarded, so the event listener never sees a key with a
                                        // null value.
                                        Map<String, Object> map2 = new HashMap<>();
                                        if (linkDetails.arguments != null) {
                                            if (linkDetails.arguments.get("qr_scan_content") != null) {
                                                map2.put("qr_scan_content", linkDetails.arguments.get("qr_scan_content"));
                                            }
                                            if (linkDetails.arguments.get("qr_scan_selected_page") != null) {
                                                map2.put("qr_scan_selected_page", linkDetails.arguments.get("qr_scan_selected_page"));
                                            }
                                            if (linkDetails.arguments.get("is_from_prelogin") != null) {
                                                map2.put("is_from_prelogin", linkDetails.arguments.get("is_from_prelogin"));
                                            }
                                        }
                                        EventBus.getInstance().post(new BusEvent("check_qris_scan_enable", 1122, map2));
                                    }
                                    mIxteNexManager.clear();
                                    return;
                                }
                                break;

                            case "PFM_INTRO_PAGE":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                openPfmIntro();
                                return;

                            case "redemptionCatalogue":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                // The catalogue is opened with the flashAccountId field, not with the
                                // link's arguments, and only if loadFlashAccount succeeds. The
                                // link is cleared either way.
                                if (loadFlashAccount()) {
                                    openRewardsCatalogue(flashAccountId);
                                }
                                mIxteNexManager.clear();
                                return;

                            case "REWARDS":
                                Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                                if (loadFlashAccount()) {
                                    showRewards();
                                }
                                mIxteNexManager.clear();
                                return;

                            case "Investment_Menu":
                                // An invest menu is opened only when the deep link rule is on and
                                // the wealth tab is off. Gold and CPC segments get the "wealth"
                                // menu, and every other segment gets "invest". If either gate
                                // fails, the link is cleared without opening anything.
                                if (RuleUtils.isFeatureRuleEnable("isInvestMenuDeeplinkEnabled", mRulesManager)) {
                                    if (!BaseSessionViewModel.isDormeVikEnabled(mRulesManager)) {
                                        if ((getCustomerSegment2().equals("CITI_GOLD")
                                                || getCustomerSegment2().equals("CITI_BIZ_GOLD")
                                                || getCustomerSegment2().equals("CITI_CPC"))) {
                                            openInvestMenu("wealth");
                                        } else {
                                            openInvestMenu("invest");
                                        }
                                    }
                                }
                                mIxteNexManager.clear();
                                return;

                            case "M63WealthDashboard":
                                if (BaseSessionViewModel.isDormeVikEnabled(mRulesManager)) {
                                    showWealthDashboard();
                                }
                                mIxteNexManager.clear();
                                return;

                            case "WEALTHINSIGHT":
                                // The wealth insight url is built from rules, the session store
                                // and gson at the time the link is handled.
                                openWealthInsight(WealthInsightHelper.getWealthInsightUrl(mRulesManager, sessionStore, gson));
                                mIxteNexManager.clear();
                                return;

                            case "DUITNOWNATIVE":
                                Map<String, Object> map = new HashMap<>();
                                if (linkDetails.arguments != null && linkDetails.arguments.get("qr_scan_content") != null) {
                                    map.put("qr_scan_content", linkDetails.arguments.get("qr_scan_content"));
                                }
                                EventBus.getInstance().post(new BusEvent("check_duitnow_scan_enable", 1117, map));
                                mIxteNexManager.clear();
                                return;

                            // Each Odyssey acquisition link is gated by its own rule. Whether or
                            // not it opens, the link is not cleared here.
                            case "ODYSSEY_ACQSGMRCSTA":
                                if (RuleUtils.isFeatureRuleEnable("Deeplink_ACQSGMRCSTA", mRulesManager)) {
                                    openOdysseyAcquisition(linkDetails);
                                }
                                return;
                            case "ODYSSEY_ACQSGMRCRET":
                                if (RuleUtils.isFeatureRuleEnable("Deeplink_ACQSGMRCRET", mRulesManager)) {
                                    openOdysseyAcquisition(linkDetails);
                                }
                                return;
                            case "ODYSSEY_ACQSGMRCRETXSELL":
                                if (RuleUtils.isFeatureRuleEnable("Deeplink_ACQSGMRCRETXSELL", mRulesManager)) {
                                    openOdysseyAcquisition(linkDetails);
                                }
                                return;

                            case "angular:IPQRPAYLINK":
                                // When the rule is on, the fragment is added and the link is kept.
                                // When it is off, the MRC dashboard opens instead and the link is
                                // cleared.
                                if (RuleUtils.isFeatureRuleEnable("enableInstantC2BQRPaymentM4", mRulesManager)) {
                                    addFragment(linkDetails.arguments, linkDetails.fragment, linkDetails.fragment.getClass(), TextUtils.isEmpty(linkDetails.tag) ? linkDetails.fragment.getTag() : linkDetails.tag, linkDetails.isVisible);
                                    return;
                                }
                                notifyCordovaWithoutSplash("angular:m63MRCDashboard", buildSplashParams(false), tabbarActivity);
                                setDisplayTabbarOnReturn(true);
                                mIxteNexManager.clear();
                                return;

                            default:
                                // Any native title not listed above is added as the fragment
                                // carried by the link. If the link has no tag, the fragment's own
                                // tag is used.
                                addFragment(linkDetails.arguments, linkDetails.fragment, linkDetails.fragment.getClass(), TextUtils.isEmpty(linkDetails.tag) ? linkDetails.fragment.getTag() : linkDetails.tag, linkDetails.isVisible);
                                mIxteNexManager.clear();
                                return;
                        }
                        // Reached by "PAYMENT_ANGBAO" and by "QRIS" when QR payment is not available
                        if (RuleUtils.isFeatureRuleEnable("isAngBao2026ThemeEnabled", mRulesManager)
                                && RuleUtils.isFeatureRuleEnable("Deeplink_ANGBAO", mRulesManager)) {
                            addFragment(linkDetails.arguments, linkDetails.fragment, linkDetails.fragment.getClass(), TextUtils.isEmpty(linkDetails.tag) ? linkDetails.fragment.getTag() : linkDetails.tag, linkDetails.isVisible);
                        } else {
                            showAngbaoNotAvailable();
                        }
                        mIxteNexManager.clear();
                    } else {
                        addFragment(linkDetails.arguments, linkDetails.fragment, linkDetails.fragment.getClass(), TextUtils.isEmpty(linkDetails.tag) ? linkDetails.fragment.getTag() : linkDetails.tag, linkDetails.isVisible);
                        mIxteNexManager.clear();
                    }
                } else if (mIxteNexManager.getLinkType() == LinkDetails.LinkType.HYBRID) {
                    if (!TextUtils.isEmpty(linkDetails.label) && linkDetails.label.equalsIgnoreCase("orderStatus")) {
                        // Order status links are forwarded only for DVP customers. For anyone else
                        // nothing happens and the link is not cleared.
                        if (isCitiDvpSegment()) handleDeepLink(linkDetails);
                    } else if (isPayeeObnezaDeeplink() || isPersonalInfoDeeplinkEligible()) {
                        // Payee and personal info links that need obneza show a
                        // ObneZaNotEnrolled error and are dropped.
                        mErrorHandler.handleError(tabbarActivity, new ModuleException("ObneZaNotEnrolled"), true);
                        mIxteNexManager.clear();
                        ixteNexInProgress = false;
                    } else if (TextUtils.equals(linkDetails.title, "angular:gwalletenroll")) {
                        if (RuleUtils.isFeatureRuleEnable("enable_isCGW3_0", mRulesManager)) {
                            // With the CGW 3.0 rule on, the link is rewritten to the Odyssey
                            // dashboard with the CGW intro key and routed once, without the
                            // eligibility check.
                            linkDetails.title = "angular:m63Dashboard";
                            linkDetails.isEnabled = true;
                            linkDetails.arguments.putString("deepLinkKey", "ODYSSEY_CGW_INTRO");
                            linkDetails.arguments.putBoolean("isOdyssey", true);
                            handleDeepLink(linkDetails);
                        } else if (isGweligible()) {
                            if (isGwEnrolled())
                                linkDetails.title = "angular:gwalletsettings";
                            handleDeepLink(linkDetails);
                        } else {
                            mIxteNexManager.clear();
                            ixteNexInProgress = false;
                        }
                    } else if (TextUtils.equals(linkDetails.title, "angular:gwalletsettings")) {
                        if (RuleUtils.isFeatureRuleEnable("enable_isCGW3_0", mRulesManager)) {
                            linkDetails.title = "angular:m63Dashboard";
                            linkDetails.isEnabled = true;
                            linkDetails.arguments.putString("deepLinkKey", "ODYSSEY_CGW_INTRO");
                            linkDetails.arguments.putBoolean("isOdyssey", true);
                            handleDeepLink(linkDetails);
                        } else if (isGweligible()) {
                            handleDeepLink(linkDetails);
                        } else {
                            mIxteNexManager.clear();
                        }

                    } else if (isMinorParentalControlActive() && TextUtils.equals(linkDetails.title, "angular:debitcardsettings")) {
                        Logger2.debug("AppLinkTest - post linkDetails.eventName - " + linkDetails.title);
                        openFlashDebitManage();
                        mIxteNexManager.clear();

                    } else if (isAcqSgXsell(linkDetails)) {
                        if (RuleUtils.isFeatureRuleEnable("Deeplink_ACQSGXSELL", mRulesManager)) {
                            handleDeepLink(linkDetails);
                        } else {
                            mIxteNexManager.clear();
                        }

                    } else if (isAcqSgmrXsell(linkDetails)) {
                        if (RuleUtils.isFeatureRuleEnable("Deeplink_ACQSGMRCXSELL", mRulesManager)) {
                            handleDeepLink(linkDetails);
                        } else {
                            mIxteNexManager.clear();
                        }

                    } else if (isHybridAngbaoPage(linkDetails)) {
                        if (RuleUtils.isFeatureRuleEnable("isAngBao2026ThemeEnabled", mRulesManager)
                                && RuleUtils.isFeatureRuleEnable("Deeplink_ANGBAO", mRulesManager)) {
                            // Hybrid Ang Bao pages need both Ang Bao rules and an enrolled
                            // obneza. The obneza value is compared to "true" ignoring case.
                            if (getObnezaEnrolled().equalsIgnoreCase("true"))
                                handleDeepLink(linkDetails);
                            else {
                                mErrorHandler.handleError(tabbarActivity, new ModuleException("ObneZaNotEnrolled"), false);
                                mIxteNexManager.clear();
                                ixteNexInProgress = false;
                            }
                        } else {
                            showAngbaoNotAvailable();
                            mIxteNexManager.clear();
                            ixteNexInProgress = false;
                        }


                    } else if (hasDeepLinkKey(linkDetails, "ODYSSEY_ACQSGMRCAAOXSELL")) {
                        if (RuleUtils.isFeatureRuleEnable("Deeplink_ACQSGMRCAAOXSELL", mRulesManager)) {
                            handleDeepLink(linkDetails);
                        } else {
                            mIxteNexManager.clear();
                        }

                    } else if (isInsuranceTncLink(linkDetails) && (!RuleUtils.isFeatureRuleEnable("isLiveBankInsuranceApplicable", mRulesManager))) {
                        mIxteNexManager.clear();
                    } else if (isMasschatDisclaimerLink(linkDetails)) {
                        // The subject id is removed when the workgroup rule is off, so the
                        // disclaimer page opens without it. The link is forwarded in both cases.
                        if (!RuleUtils.isFeatureRuleEnable("isMassChatPushWorkGroupEnable", mRulesManager) && linkDetails.arguments.containsKey("subjectId")) {
                            linkDetails.arguments.remove("subjectId");
                        }
                        handleDeepLink(linkDetails);

                    } else if (RuleUtils.isFeatureRuleEnable("enable_gmref_cod", mRulesManager) && TextUtils.equals(linkDetails.title, "gm:cod")) {

                        // If building the parameters fails, the error is logged and the page still
                        // opens with whatever parameters were set before the failure.
                        JSONObject moduleParams = new JSONObject();
                        try {
                            moduleParams.put("isOdyssey", odysseyConfig.isOdyssey());
                            moduleParams.put("deepLinkKey", "ODYSSEY_GMREFRESH_COD");
                        } catch (JSONException e) {
                            Logger2.error("Certificate of Deposit Linkout Exception", e.getMessage());
                        }
                        openCordovaPage("angular:m63MRCDashboard", moduleParams);
                        mIxteNexManager.clear();

                    } else if (RuleUtils.isFeatureRuleEnable("enable_gmref_timedeposit", mRulesManager) && TextUtils.equals(linkDetails.title, "gm:otd")) {

                        JSONObject moduleParams = new JSONObject();
                        try {
                            moduleParams.put("isOdyssey", odysseyConfig.isOdyssey());
                            moduleParams.put("deepLinkKey", "ODYSSEY_GMREFRESH_TIME_DEPOSIT");
                        } catch (JSONException e) {
                            Logger2.error("Time Deposit Linkout Exception", e.getMessage());
                        }
                        openCordovaPage("angular:m63MRCDashboard", moduleParams);
                        mIxteNexManager.clear();

                    } else if (TextUtils.equals(linkDetails.title, "angular:HYSAINTERESTPARAMETERS")) {
                        // The account tab value is read from the login profile. Without one the
                        // HYSA link is dropped, because the page is opened with that value as
                        // clockedAccountNumber.
                        String accountTab = BaseSessionViewModel.findAccountTabValue(FormatUtils.getLoginProfile(analytics));
                        if (!TextUtils.isEmpty(accountTab)) {
                            linkDetails.arguments.putString("clockedAccountNumber", accountTab);
                            handleDeepLink(linkDetails);
                        } else {
                            mIxteNexManager.clear();
                        }
                    } else if (TextUtils.equals(linkDetails.title, "angular:ODYSSEY_ME2ME_APPROVE") &&
                            RuleUtils.isFeatureRuleEnable("enableMe2meApprove", mRulesManager)) {
                        navigateToMe2meApprove(linkDetails.arguments);
                        mIxteNexManager.clear();
                    } else if (TextUtils.equals(linkDetails.title, "ODYSSEY_ME2ME_CONSENT_LINK")) {
                        if (RuleUtils.isFeatureRuleEnable("enableMe2meManageConsent", mRulesManager)) {
                            handleDeepLink(linkDetails);
                        } else {
                            notifyCordovaWithoutSplash("angular:m63MRCDashboard", buildSplashParams(false), tabbarActivity);
                            setDisplayTabbarOnReturn(true);
                            mIxteNexManager.clear();
                        }
                    } else if (TextUtils.equals(linkDetails.title, "gm:transactionCorner")) {
                        // Transaction corner links are always forwarded. The rule only chooses
                        // whether the Angular title replaces the gm one.
                        if (RuleUtils.isFeatureRuleEnable("enableAuthCornerAngular", mRulesManager)) {
                            linkDetails.title = "angular:TRANSACTIONCORNER";
                        }
                        handleDeepLink(linkDetails);
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_PARENTAL_CONSENT")
                            && !isParentalConsentEnabled()) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODCAUTHCORNER")
                            && !RuleUtils.isFeatureRuleEnable("isOdyAuthCornerSupported", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_WATCHLIST")
                            && !RuleUtils.isFeatureRuleEnable("isWatchlistEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_EPA_HOLDINGSUMMARY")
                            && !RuleUtils.isFeatureRuleEnable("isEPAHoldingSummaryEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_EPA_INFO_CENTER")
                            && !RuleUtils.isFeatureRuleEnable("isEPAInfoCenterEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_WD_STORYBOARD_THEME_EXPLORE")
                            && !RuleUtils.isFeatureRuleEnable("isThemeListArticleSupported", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_PREMIUMACCOUNT_HOME")
                            && !RuleUtils.isFeatureRuleEnable("wealthAnalysis_newPABookingEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_PREMIUMACCOUNT_SETUP")
                            && !RuleUtils.isFeatureRuleEnable("wealthAnalysis_newPABookingEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_EPA_TRANSACTIONHISTORY")
                            && !RuleUtils.isFeatureRuleEnable("isEPATransactionHistoryEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_ACQMRCAOSCREDITCARDXSELL")
                            && !RuleUtils.isFeatureRuleEnable("isCardsCatalogueEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "LOUNGEMAGAZINE")
                            && !RuleUtils.isFeatureRuleEnable("isLoungeSupportEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "LOUNGEFNB")
                            && !RuleUtils.isFeatureRuleEnable("isFeatureAndBenefitsSupported", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "LOUNGEEVENTS")
                            && !RuleUtils.isFeatureRuleEnable("isEventBookingDeeplinkEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "INVESTMENTRISKPROFILING")
                            && !RuleUtils.isFeatureRuleEnable("isInvestmentRiskProfileEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "MANAGEOTD")
                            && !RuleUtils.isFeatureRuleEnable("enable_timedeposit_manage", mRulesManager)) {
                        mIxteNexManager.clear();
                    }else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "KNOWLEDGEASSESSMENT")
                            && !RuleUtils.isFeatureRuleEnable("isKnowledgeExperienceEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    } else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "PROFESSIONALINVESTOR")
                            && !RuleUtils.isFeatureRuleEnable("isProfessionalInvestorEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    } else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "CPCVELOCITY")
                            && !RuleUtils.isFeatureRuleEnable("isCPCExclusiveResearchSupported", mRulesManager)) {
                        mIxteNexManager.clear();
                    } else if (linkDetails.arguments != null && (TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_WD_STORYBOARD_THEME") || TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_WD_STORYBOARD_THEME"))) {
                        if (isThemeListArticleSupported()) {
                            String themeCodeSelected = linkDetails.arguments.getString("themeCodeSelected");
                            linkDetails.arguments.putString("themeCodeSelected", themeCodeSelected);
                            handleDeepLink(linkDetails);
                        } else {
                            mIxteNexManager.clear();
                        }
                    } else if (TextUtils.equals(linkDetails.title, "angular:DVP-MUTUAL-FUND-PORTFOLIO") && RuleUtils.isFeatureRuleEnable("isPortfolioMultiRelationEnabled", mRulesManager)) {
                        // Multi-relation portfolio links are rewritten to the Odyssey dashboard
                        // with their own deep link key before being forwarded.
                        linkDetails.title = "angular:m63Dashboard";
                        linkDetails.isEnabled = true;
                        linkDetails.arguments.putString("deepLinkKey", "DVP_MF_MUTLI_REL_PORTFOLIO");
                        linkDetails.arguments.putBoolean("isOdyssey", true);
                        handleDeepLink(linkDetails);
                    } else if (TextUtils.equals(linkDetails.title, "angular:mutualfundsearch")
                            && RuleUtils.isFeatureRuleEnable("eMF2OdysseyMutualFundBuy", mRulesManager)) {
                        // Mutual fund search links are rewritten to the Odyssey dashboard and
                        // marked selected, with the emf2Landing100 label and the account deep link
                        // key.
                        linkDetails.title = "angular:m63Dashboard";
                        linkDetails.isEnabled = true;
                        linkDetails.isSelected = true;
                        linkDetails.label = "emf2Landing100";
                        linkDetails.arguments.putString("deepLinkKey", "ODY_MUTUALFUND_ACCOUNT_DEEPLINK");
                        linkDetails.arguments.putBoolean("isOdyssey", true);
                        handleDeepLink(linkDetails);

                    } else if ((TextUtils.equals(linkDetails.title, "angular:EBRK_TradeNow") || TextUtils.equals(linkDetails.title, "gm:EBRK_ViewTradeStatus") || TextUtils.equals(linkDetails.title, "gm:EBRK_MyPortfolioHoldings")) && RuleUtils.isFeatureRuleEnable("isStockServicesEnabledV2", mRulesManager)) {
                        // The three stock service titles share one Odyssey entry and differ only
                        // in the "feature" argument: tradenow, tradestatus or stockholdings.
                        if (TextUtils.equals(linkDetails.title, "angular:EBRK_TradeNow")) {
                            linkDetails.arguments.putString("feature", "tradenow");
                        } else if (TextUtils.equals(linkDetails.title, "gm:EBRK_ViewTradeStatus")) {
                            linkDetails.arguments.putString("feature", "tradestatus");
                        } else if (TextUtils.equals(linkDetails.title, "gm:EBRK_MyPortfolioHoldings")) {
                            linkDetails.arguments.putString("feature", "stockholdings");
                        }
                        linkDetails.title = "angular:m63Dashboard";
                        linkDetails.isEnabled = true;
                        linkDetails.isSelected = true;
                        linkDetails.label = "odysseyStockServices";
                        linkDetails.arguments.putString("deepLinkKey", "ODY_STOCKSERVICES");
                        linkDetails.arguments.putBoolean("isOdyssey", true);
                        handleDeepLink(linkDetails);
                    } else if ((linkDetails.arguments != null && (TextUtils.equals(linkDetails.arguments.getString("page"), "EMF2LANDING100") || TextUtils.equals(linkDetails.arguments.getString("page"), "EMF2RANKEDFUND200")))) {
                        // DVP customers get the eMF2 pages only under their own segment rule.
                        // Other customers get them directly when ranked funds are on and they are
                        // not retail GBA. Otherwise the link still opens, either rewritten to the
                        // Odyssey account key or to the mutual fund search title.
                        if (BaseSessionViewModel.isDvpCustomer(analytics)) {
                            if (RuleUtils.isFeatureRuleEnable("eMF2DVPCustSegment", mRulesManager)) {
                                handleDeepLink(linkDetails);
                            } else {
                                mIxteNexManager.clear();
                            }
                        } else if (RuleUtils.isFeatureRuleEnable("eMF2RankedFundsFlow", mRulesManager) && !BaseSessionViewModel.isRetailGba(analytics, mRulesManager)) {
                            handleDeepLink(linkDetails);
                        } else {
                            if (RuleUtils.isFeatureRuleEnable("eMF2OdysseyMutualFundBuy", mRulesManager)) {
                                linkDetails.arguments.putString("deepLinkKey", "ODY_MUTUALFUND_ACCOUNT");
                            } else {
                                linkDetails.title = "angular:mutualfundsearch";
                            }
                            handleDeepLink(linkDetails);
                        }
                    }else if (isProfileSettingsAllowed(linkDetails)) {
                        // The link is cleared before the payment sheet is closed and settings are
                        // shown.
                        mIxteNexManager.clear();
                        closePaymentDashboardSheet();
                        showProfileSettings(false);
                    } else if (linkDetails.arguments != null
                            && TextUtils.equals(linkDetails.arguments.getString("page"), "ODYSSEY_SOURCE_OF_WEALTH")
                            && !RuleUtils.isFeatureRuleEnable("isStandAloneSOWEnabled", mRulesManager)) {
                        mIxteNexManager.clear();
                    }

                    else if (hasDeepLinkKey(linkDetails, "ODYSSEY_CONTENTPREF")
                            || hasDeepLinkKey(linkDetails, "ODYSSEY_CONTENTREPO")) {
                        // Content preference and content repository links open only for Gold or
                        // CPC segments.
                        if (isGoldOrCpcSegment()) {
                            handleDeepLink(linkDetails);
                        } else {
                            mIxteNexManager.clear();
                        }
                    } else {
                        handleDeepLink(linkDetails);
                    }
                } else if (mIxteNexManager.getLinkType() == LinkDetails.LinkType.DYNAMIC) {
                    boolean isOvdIxtenex = false;
                    boolean isTabbarClicked = false;
                    Bundle postArgs = mIxteNexManager.getLinkDetails().arguments;

                    // Overview routing is possible only when the native cards dashboard is on. In
                    // that case the fragmentManager2 flag wins, and without it the activity must
                    // have an account.
                    if (isNativeCardsDashEnabled) {
                        if (fragmentManager2) {
                            isOvdIxtenex = true;
                        } else {
                            isTabbarClicked = tabbarActivity != null ? tabbarActivity.hasAccount() : false;
                        }
                    }

                    boolean isOverviewDashboard = isTabbarClicked || isOvdIxtenex;

                    boolean isCordova = false;

                    // The genric-dashboard rules turn on Cordova routing for any dynamic title,
                    // not just CARDSDASHBOARD.
                    if (TextUtils.equals("CARDSDASHBOARD", linkDetails.title)
                            || mRulesManager.isFeatureEnabled("isGenricCardsDashboardSupported")
                            || mRulesManager.isFeatureEnabled("isGenricCardsDashboardSupported_M11_2019")) {

                        // For Odyssey, an LOP link becomes a card-only dashboard link. Any other
                        // title gets a mapped deep link key, and overview routing is switched off
                        // so the link goes down the Cordova path.
                        if (odysseyConfig.isOdyssey()) {
                            if (TextUtils.equals("angular:LOP", linkDetails.title)) {
                                setCardOnlyDashboardLink(linkDetails);
                            } else {
                                if (TextUtils.equals("angular:EPP", linkDetails.title)) {
                                    mapDeepLinkKey(postArgs);
                                } else {
                                    postArgs.putString("deepLinkKey", mapOdysseyDeeplink(linkDetails.title));
                                }
                                linkDetails.isEnabled = true;
                                linkDetails.arguments = postArgs;
                                isOverviewDashboard = false;
                            }
                            isCordova = true;

                        } else {
                            isCordova = true;
                        }
                    } else if (TextUtils.equals("CARDSETTINGS", linkDetails.title) || mRulesManager.isFeatureEnabled("isGenricSettingsSupported")) {
                        isCordova = true;
                    } else if (TextUtils.equals("REWARDS", linkDetails.title) ||
                            mRulesManager.isFeatureEnabled("isGenricRewardsSupported")) {
                        isCordova = true;
                    }

                    // EPP, LOP and txnpwp pages are checked before the generic Cordova path, and
                    // each one needs overview routing to be allowed.
                    if (postArgs != null && isEppPage(postArgs) && isOverviewDashboard) {
                        handleStatementEpp(postArgs, isTabbarClicked);
                    } else if (postArgs != null && TextUtils.equals(postArgs.getString("page"), "LOP") && isOverviewDashboard) {
                        handleLopDeepLink(postArgs, isTabbarClicked);
                    } else if (postArgs != null && TextUtils.equals(postArgs.getString("page"), "txnpwp") && isOverviewDashboard) {

                        handlePwpDeepLink(postArgs, isTabbarClicked);
                    } else if (isCordova) {
                        // The payment dashboard is closed before a cards page opens on top of it.
                        EventBus.getInstance().post(new BusEvent("CLOSE_PAYMENT_DASHBOARD", 1317));
                        if (loadFlashAccount()) {
                            // The overview path does not clear the link here. Only the
                            // non-overview path clears it.
                            if (isOverviewDashboard) {
                                openOverviewDashboard(isTabbarClicked);
                            } else {
                                // Targeted pages keep their own parameters unless this is an
                                // Odyssey deep drop. Other pages have their key overwritten to
                                // CARDSDASHBOARD and open the plain MRC dashboard.
                                if (postArgs != null && isTargetedFeatureEnabled(postArgs.getString("page"))) {
                                    if (odysseyConfig.isOdyssey() && mIxteNexManager.isOdysseyIxteNex()) {
                                        notifyCordovaWithoutSplash("angular:m63MRCDashboard", buildSplashParams(false), tabbarActivity);
                                    } else {
                                        notifyCordovaWithoutSplash("angular:m63MRCDashboard", mIxteNexManager.toCordovaParams(linkDetails.arguments), tabbarActivity);
                                    }
                                } else {
                                    postArgs.putString("deepLinkKey", "CARDSDASHBOARD");
                                    notifyCordovaWithoutSplash("angular:m63MRCDashboard", buildSplashParams(false), tabbarActivity);
                                }
                                mIxteNexManager.clear();
                            }
                        } else {
                            // When the flash account fails to load, Odyssey falls back to the MRC
                            // dashboard and clears the link. Otherwise an error sheet is shown and
                            // the link stays pending.
                            if (odysseyConfig.isOdyssey()) {
                                notifyCordovaWithoutSplash("angular:m63MRCDashboard", buildSplashParams(false), tabbarActivity);
                                setDisplayTabbarOnReturn(true);
                                mIxteNexManager.clear();
                            } else {
                                showErrorSheet();
                            }
                        }
                    } else {
                        handleDeepLink(linkDetails);
                    }
                }
            }
        }
    }



    private boolean featureEnabled;

    private IdentityServiceApi featureChecker;

    private boolean dashboardReady = false;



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
            payloadJSON.put("statusBarHeight", Constants.Display.statusBarHeight);

        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("angular:m63Dashboard", payloadJSON, tabbarActivity);
    }



    /**
     * l3Menu must be a MenuRow; any other type throws ClassCastException at the cast.
     */
    public <L3Menu> void openSettingsL3Menu(String menuTitle, String menuDescription, L3Menu l3Menu, String subMenuTitle, String subMenuDescription) {
        final MenuRow menu = (MenuRow) l3Menu;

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
        transaction.add(R.id.llSkip, fragment, CMAppDiagnosticsFragment.class.getSimpleName());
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
     * settingsL2Menu must be a MenuRow, as in openSettingsL3Menu.
     */
    public <L2Menu> void openSettingsL2Menu(L2Menu settingsL2Menu) {
        final MenuRow l2Menu = (MenuRow) settingsL2Menu;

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
        transaction.add(R.id.llSkip, CMSettingsHomeFragment.newInstance(), CMSettingsHomeFragment.class.getSimpleName());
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
            transaction.add(R.id.llSkip, CMMutualFundOrderDetailsFragment.newInstance(bundle),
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
            transaction.add(R.id.llSkip, RewardsFragment.newInstance(getFeatureEnabled(), true),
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
            transaction.add(R.id.llSkip, CMThankYouAcquisitionFragment.newInstance(bundle), CMThankYouAcquisitionFragment.class.getSimpleName());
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
            payloadJSON1.put("statusBarHeight", Constants.Display.statusBarHeight);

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

        transaction.add(R.id.llSkip,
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
            transaction.add(R.id.llSkip, CMWebviewOffersFragment.newInstance(webviewOffersData, mWebView),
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
        transaction.add(R.id.llSkip, fragment,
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
                                            if (null != objAccountInfoTab.getProductAffiliationCode() && null != objAccountInfoTab.getProductCategory() &&
                                                    !objAccountInfoTab.isBlocked() && objAccountInfoTab.isActive() &&
                                                    objAccountInfoTab.getProductAffiliationCode().equals("A") &&
                                                    objAccountInfoTab.getProductCategory().equals("C")) {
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
    private AuthStateHandler featureGate;

    @Override
    public void addFragmentFrmDashboard(Bundle bundle, Fragment fragment, Class fragmentWithClassName, String backTagName) {
        // A null bundle keeps any arguments the fragment already has.
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771990, 2130771984);
        // The tag is the simple class name, the same key findFragmentByTag uses elsewhere in this
        // class.
        fragmentTransaction.add(R.id.llSkip, fragment, fragmentWithClassName.getSimpleName());
        fragmentTransaction.addToBackStack(backTagName);
        fragmentTransaction.commit();
        // clearBackStack() runs after commit() is queued, not after the transaction has executed.
        clearBackStack();
    }

    public void pushFragment(Bundle bundle, Fragment fragment, Class fragmentWithClassName) {
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771990, 2130771984);
        fragmentTransaction.add(R.id.llSkip, fragment, fragmentWithClassName.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        clearBackStack();
    }

    public void openRiskUpdateWidget() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:widget_riskupdate", null, tabbarActivity);
    }

    public void showCitiPrivileges() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Four animations give the back press its own pair; pushFragment and
        // addFragmentFrmDashboard pass two, so their pops play none.
        fragmentTransaction.setCustomAnimations(2130771986, 2130771988, 2130771986, 2130771989);
        fragmentTransaction.add(R.id.llSkip, CMCitiGoldPrivilegesFragment.newInstance(),
                CMCitiGoldPrivilegesFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack("navigateToCitiPrivileges");
        fragmentTransaction.commit();
    }

    public void openInvestCloudSite(Bundle mBundle, String landingPage) {
        navigationListener.hideBottomNavigationView();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // An existing ICSiteFragment only triggers the deep link; a new instance is still added on
        // top.
        if (fragmentManager.findFragmentByTag(ICSiteFragment.class.getSimpleName()) != null) {
            openDeepLink("ICLink");
        }
        // mBundle must be non-null. The loader stays only when "isFromGetMore" equals "true"
        // ignoring case; a missing key hides it.
        if (!mBundle.getString("isFromGetMore", "").equalsIgnoreCase("true")) {
            hideLoader();
        }
        fragmentTransaction.add(R.id.llSkip, ICSiteFragment.newInstance(mBundle, landingPage, "ICLink"),
                ICSiteFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack("ICLink");
        fragmentTransaction.commit();
    }

    public void openGWalletEnroll() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:gwalletenroll", null, tabbarActivity);

    }

    public void openInAppOffers() {
        navigationListener.hideBottomNavigationView();
        // This page passes false to setDisplayTabbarOnReturn, unlike most Cordova pages here.
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("gm:inappoffers", null, tabbarActivity);
    }

    public void openM63Dashboard(JSONObject payload) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:m63Dashboard", payload, tabbarActivity);
    }

    public void openType2Account() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:openType2Acct", null, tabbarActivity);
    }

    public void openType3Account() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:openType3Acct", null, tabbarActivity);
    }

    public void openContactUs() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:contactus", null, tabbarActivity);
    }

    public void openViewDocuments() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:twaViewDocs", null, tabbarActivity);
    }

    public void openProfileSettingsHelp() {
        JSONObject dynamicParams = new JSONObject();
        try {
            dynamicParams.put("showSplash", false);
            dynamicParams.put("isOdyssey", odysseyConfig.isOdysseyEnabled());
            dynamicParams.put("deepLinkKey", "PROFILE_SETTING_HELP");
            dynamicParams.put("statusBarHeight", Constants.Display.statusBarHeight);
            // The ternary reduces to isDvpEnabled() itself; a failed put still lets the partly
            // filled payload be sent below.
            dynamicParams.put("isDVP", odysseyConfig.isDvpEnabled() ? odysseyConfig.isDvpEnabled() : false);

        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("angular:m63Dashboard", dynamicParams, tabbarActivity);
    }

    public void openGWalletSettings() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:gwalletsettings", null, tabbarActivity);
    }

    public void openDirectDebitWidget() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:widget_directDebit", null, tabbarActivity);
    }

    @Override
    public void showSplash() {
        JSONObject mPayload = new JSONObject();
        try {
            mPayload.put("isOdysseyLinkout", "true");
            mPayload.put("deepLinkKey", "ODYSSEY_TRANSFER_PENDING_EXECUTION");
            mPayload.put("isOdyssey", odysseyConfig.isOdysseyEnabled());
            mPayload.put("payment", "Payment");
            // BAU is the inverse of the payment flow flag; isOdysseyLinkout is the string "true",
            // not a boolean.
            mPayload.put("BAU", !tabbarActivity.getViewModel8().isOdysseyPaymentFlow());
        } catch (JSONException je) {
            Logger2.debug("navigateToManagePaymentBasedOnEvent", je.getMessage());
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:ODYSSEY_TRANSFER_PENDING_EXECUTION", mPayload, tabbarActivity);
    }

    @Override
    public void hideSplash() {
        try {
            // popBackStack removes the top entry; it can throw once state has been saved, and here
            // that is only logged.
            fragmentManager.popBackStack();
        } catch (Exception e) {
            Logger2.error("Error while popBackStack " + e.getMessage());
        }
    }

    public void openInvestCloud(JSONObject payload) {
        navigationListener.hideBottomNavigationView();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentManager.findFragmentByTag(ICFragment.class.getSimpleName()) != null) {
            openDeepLink("ICLink");
        }
        // A null payload keeps the loader and still reaches ICFragment.newInstance.
        if (payload != null && !payload.optBoolean("isFromGetMore", false)) {
            hideLoader();
        }
        fragmentTransaction.add(R.id.llSkip, ICFragment.newInstance(ICFragment.jsonToBundle(payload)),
                ICFragment.class.getSimpleName());
        // Both InvestCloud screens share the "ICLink" back stack name, so popping by that name
        // stops at whichever was pushed last.
        fragmentTransaction.addToBackStack("ICLink");
        fragmentTransaction.commit();
    }

    @Override
    public void openSection(String section) {
        Bundle mBundle = new Bundle();
        mBundle.putString("cbol", section);
        Fragment f = new CMInvestWebViewFragment();
        f.setArguments(mBundle);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.llSkip, f, CMInvestWebViewFragment.class.getSimpleName());
        // Stacked under "dashboard_poc" so a pop by that name returns here.
        fragmentTransaction.addToBackStack("dashboard_poc");
        fragmentTransaction.commit();
    }

    public void showPdfUrl(Bundle mBundle) {
        Fragment mPdfUrlFragment = PDFUrlFragment.newInstance(mBundle);
        fragmentManager.beginTransaction().add(R.id.llSkip, mPdfUrlFragment, PDFUrlFragment.class.getSimpleName()).setCustomAnimations(2130772039, 2130772040).addToBackStack(null).commit();
    }

    public void showPfm(Bundle data) {
        // Unlike the other screens opened here, PFM shows the bottom navigation.
        navigationListener.showBottomNavigationView();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment pfmFragment = fragmentManager.findFragmentByTag(PFMFragment.class.getSimpleName());
        // When PFM is already added, popping to "pfm_intro_page" with flags 0 keeps that entry and
        // removes only what was pushed above it, so no second PFM fragment is added.
        if (pfmFragment != null && pfmFragment.isAdded()) {
            try {
                fragmentManager.popBackStack("pfm_intro_page", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        } else {
            // Custom animations are applied only when the feature flag is on; with four values the
            // back press plays the pop pair.
            if (odysseyConfig.isOdysseyEnabled()) {
                fragmentTransaction.setCustomAnimations(2130771990, 2130771984,
                        2130771990, 2130771984);
            }
            fragmentTransaction.add(R.id.llSkip, PFMFragment.newInstance(data), PFMFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("pfm_intro_page");
            fragmentTransaction.commit();
        }
    }

    public void showGlobalWebview(Map<String, Object> data) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Both "title" and "url" must be present and non-null, or toString() throws before
        // anything is committed.
        fragmentTransaction.add(R.id.llSkip,
                CMGlobalWebviewFragment.newInstance(data.get("title").toString(), data.get("url").toString()),
                CMGlobalWebviewFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss lets this run after the activity state is saved; the added
        // fragment may then be missing when that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showHelpSupport(boolean isPrivacyDashboardEnabled) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.llSkip, HelpSupportFragment.newInstance(false, isPrivacyDashboardEnabled),
                HelpSupportFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack("dashboard_more");
        fragmentTransaction.commit();
    }

    public void openBankingStatements() {
        //navigate user to Banking Statements page
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:BANKINGSTATEMENTS", null, tabbarActivity);
    }

    public void openManageAlerts(JSONObject mPayload, boolean isDisplayTabbarOnReturn) {
        // With the rule enabled, mPayload and isDisplayTabbarOnReturn are ignored and the bottom
        // navigation is not hidden here.
        if (RuleUtils.isFeatureRuleEnable("isPNSettingsOdysseyflow", mRulesManager)) {
            JSONObject payload = new JSONObject();
            try {

                payload.put("isOdyssey", mOdysseyManager.isOdysseyEnabled());
                payload.put("deepLinkKey", "PNSETTINGS_ODYSSEY");
            } catch (JSONException e) {
                Logger2.error("PN Settings", e.getMessage());
            }
            openCordovaPage("angular:m63Dashboard", payload);
        } else {
            navigationListener.hideBottomNavigationView();
            setDisplayTabbarOnReturn(isDisplayTabbarOnReturn);
            notifyCordovaWithoutSplash("angular:managealert", mPayload, tabbarActivity);
        }
    }

    /**
     * Only a multi account shown on screen "AccountDetails_140" goes to the detail page, always
     * with screen id "AccountDetails_125"; every other call casts data to CMALOPResponse and
     * throws ClassCastException for any other non-null type.
     */
    public <T> void routeAccountDetails(ObjAccountInfoTab accountInfoTab, String acconutId, T data, boolean isFromQuickLook, boolean isTpMulti, String screenId, String deepLink) {
        if (isTpMulti && "AccountDetails_140".equals(screenId)) {
            openTpMultiDetail(accountInfoTab, acconutId, "AccountDetails_125");
        } else {
            routeAccountTab(accountInfoTab, acconutId, (CMALOPResponse) data, isFromQuickLook, deepLink);
        }
    }

    public void openOdysseyInstallment() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:m63Dashboard", buildOdysseyLinkoutPayload(false, "ODYSSEY_INSTALLMENT"), tabbarActivity);
    }

    public void openOdysseyInstallmentV2() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:m63Dashboard", buildOdysseyLinkoutPayload(false, "ODYSSEY_INSTALLMENT_V2"), tabbarActivity);
    }

    @Override
    public <T> void showItem(T data, int index) {
        // A non-FPSViewData argument throws ClassCastException; null data, an empty bank name or
        // an unknown bank name does nothing.
        FPSViewData mTestFPSViewData = (FPSViewData) data;
        if (mTestFPSViewData != null && !TextUtils.isEmpty(mTestFPSViewData.getBankName())) {
            if (mTestFPSViewData.getBankName().equals("APP_TO_APP")) {
                finishWithResult(index);
            } else if (mTestFPSViewData.getBankName().equals("WEB_TO_APP")) {
                // With a payee name the user gets a message instead of the deep link;
                // prepareDeepLink() must run before openDeepLink().
                if (!TextUtils.isEmpty(mTestFPSViewData.getPayeeName())) {
                    tabbarActivity.showMessage("fps_open_browser", mTestFPSViewData.getPayeeName());
                } else {
                    prepareDeepLink();
                    openDeepLink("scanPay");
                }
            }
        }
    }

    public void openCardSettings(JSONObject payload, boolean shouldHideLoader) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        // cloakedNo stays "" for a null payload, and optString also returns "" when the key is
        // absent.
        String cloakedNo = "";
        if (payload != null) {
            cloakedNo = payload.optString("cloakedAccountNumber");
        }

        // The linkout path needs both the rule and the feature flag; otherwise the original
        // payload goes to the card settings page unchanged.
        if (RuleUtils.isFeatureRuleEnable("isFlashEnabled", mRulesManager) && mOdysseyManager.isOdysseyEnabled()) {
            // The back stack is popped via hideSplash() only when the caller does not ask to hide
            // the loader.
            if (!shouldHideLoader) {
                hideSplash();
            }
            notifyCordovaWithoutSplash("angular:m63Dashboard", buildCloakedAccountPayload(cloakedNo, resolveFlashDestination(cloakedNo)), tabbarActivity);
        } else {
            notifyCordovaWithoutSplash("angular:cardsettings", payload, tabbarActivity);
        }
    }

    public <T> void openLockCardOversea(T data) {
        // Any data that is not a SettingsCardModel throws ClassCastException before the bottom
        // navigation is hidden.
        com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse.SettingsCardModel settingsCardModel = (CMSettingsResponse.SettingsCardModel) data;
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        JSONObject mPayload = new JSONObject();
        try {
            // The card id is sent only when present; entryPoint is always "PS".
            if (settingsCardModel != null && !TextUtils.isEmpty(settingsCardModel.getCardId())) {
                mPayload.put("cardListcloakedNo", settingsCardModel.getCardId());
            }
            mPayload.put("entryPoint", "PS");
        } catch (JSONException jE) {
            jE.printStackTrace();
        }
        notifyCordovaWithoutSplash("angular:DC_LOCK_OVERSEA", mPayload, tabbarActivity);
    }

    public JSONObject buildOdysseyLinkoutPayload(boolean needShowSplash, String deeplinkKey) {
        JSONObject mPayload = new JSONObject();
        try {
            mPayload.put("showSplash", needShowSplash);
            mPayload.put("isOdyssey", odysseyConfig.isOdysseyEnabled());
            // isDVP is true when DVP is enabled and otherwise copies needShowSplash: DVP off with
            // needShowSplash true gives isDVP true, DVP off with false gives false.
            mPayload.put("isDVP", odysseyConfig.isDvpEnabled() ? odysseyConfig.isDvpEnabled() : needShowSplash);
            mPayload.put("statusBarHeight", Constants.Display.statusBarHeight);
            mPayload.put("deepLinkKey", deeplinkKey);
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to DebitEPP screen " + e);
        }
        return mPayload;
    }

    public void openOdysseyLinkout(boolean needShowSplash, JSONObject payload, String deeplinkKey) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        // The notify call sits inside the try, so if building or merging the payload throws,
        // nothing is sent, though the bottom navigation is already hidden.
        try {
            JSONObject mPayload = new JSONObject();
            mPayload.put("showSplash", needShowSplash);
            mPayload.put("isOdyssey", odysseyConfig.isOdysseyEnabled());
            mPayload.put("isDVP", odysseyConfig.isDvpEnabled() ? odysseyConfig.isDvpEnabled() : needShowSplash);
            mPayload.put("deepLinkKey", deeplinkKey);
            mPayload.put("statusBarHeight", Constants.Display.statusBarHeight);
            // The caller's payload is merged with the payload built here; both are passed to
            // mergeJSONObjects as they are.
            JSONObject mainObject = CMUtils.mergeJSONObjects(mPayload, payload);
            Logger2.debug("processing odyssey linkout: deeplinkkey =" + deeplinkKey);
            notifyCordovaWithoutSplash("angular:m63Dashboard", mainObject, tabbarActivity);
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to DebitEPP screen " + e);
        }
    }

    public void openFcoCordova(String applicationId, String countrySpecificLocalId, String controlFlowId) {
        FragmentManager fm = fragmentManager;
        FragmentTransaction ft = fm.beginTransaction();
        Bundle args = new Bundle();
        args.putString("applicationId", applicationId);
        args.putString("countrySpecificLocaleId", countrySpecificLocalId);
        // The session cookie flag is always false here.
        args.putBoolean("isSessionCookieSet", false);
        args.putString("isDvpControlFlowId", controlFlowId);
        FCOCordovaFragment fragment = FCOCordovaFragment.newInstance(args);
        ft.add(R.id.llSkip, fragment, FCOCordovaFragment.class.getSimpleName());
        // The back stack name is the fully qualified class name while the tag is the simple name,
        // so popping by name must use getName().
        ft.addToBackStack(fragment.getClass().getName());
        ft.commit();
    }

    public JSONObject buildVcaAssessmentPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put(
                    "showSplash",
                    false
            );

            payload.put(
                    "isOdyssey",
                    mOdysseyManager.isOdysseyEnabled()
            );

            payload.put(
                    "isDVP",
                    mOdysseyManager.isDvpEnabled() ? mOdysseyManager.isDvpEnabled() : false
            );

            payload.put(
                    "deepLinkKey",
                    "ODYSSEY_VCASSESSMENT"
            );

            // statusBarHeight is fixed at 0 here, while the other linkout payloads send
            // Constants.Display.statusBarHeight.
            payload.put(
                    "statusBarHeight",
                    0
            );
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to savedoffer screen " + e);
        }
        return payload;
    }

    public void openIdqrObneza() {
        JSONObject mPayload = new JSONObject();
        try {
            mPayload.put("isOdysseyLinkout", "true");
            mPayload.put("deepLinkKey", "ODYSSEY_IDQR_OBNEZA");
            mPayload.put("isOdyssey", mOdysseyManager.isOdysseyEnabled());
            mPayload.put("payment", "Payment");
        } catch (JSONException je) {
            Logger2.debug("navigateToIDQRObneza", je.getMessage());
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:ODYSSEY_IDQR_OBNEZA", mPayload, tabbarActivity);
    }

    // Returns the second path segment of the "uri" extra, or the extra itself when it has none
    public String extractUriSegment(Bundle bundle) {
        // bundle must be non-null; only the "uri" value may be missing.
        String uri = bundle.getString("uri");
        if (!TextUtils.isEmpty(uri)) {
            String[] segments = uri.split("/");
            if (segments.length > 1) {
                uri = segments[1];
            }
        }
        return uri;
    }

    public void viewType2Account() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:viewType2Acct", null, tabbarActivity);
    }

    @Override
    public void handleCordovaNavigation(String page, boolean isDisplayTabbarOnReturn) {
        // Payment pages for a weak profile, and PNT when it needs authentication, go through the auth handler
        if ((!TextUtils.equals(page, "angular:PAYALL") && !TextUtils.equals(page, "angular:PAYALL_BAU")
                && !TextUtils.equals(page, "angular:ODYSSEY_PAYALL")
                && !TextUtils.equals(page, "angular:ODYSSEY_MANAGE_PAYEE") && !TextUtils.equals(page, "angular:moneyPuller")
                || !getFlashWeakProfileIndicator()) && (!TextUtils.equals(page, "gm:pnt") || !featureGate.isValid("pnt"))) {
            if (TextUtils.equals(page, "angular:PAYLATER")) {
                openPayLater();
            } else if (TextUtils.equals(page, "angular:ODYSSEY_PAYALL")) {
                prepareOdysseyLinkout();
                openOdysseyPayAll();
                EventBus.getInstance().post(new BusEvent("SHOW_UI_INSTANCE_LOADER", 1119));
                EventBus.getInstance().post(new BusEvent("ANGULAR_TO_NATIVE_CALLBACK", 1314));
            } else if (TextUtils.equals(page, "angular:ODYSSEY_EDP")) {
                prepareOdysseyLinkout();
                navigateToEdp();
                EventBus.getInstance().post(new BusEvent("SHOW_UI_INSTANCE_LOADER", 1119));
                EventBus.getInstance().post(new BusEvent("ANGULAR_TO_NATIVE_CALLBACK", 1314));
            } else if (TextUtils.equals(page, "angular:ODYSSEY_POTENTIALSPECIALCUSTOMER")) {
                openPotentialSpecialCustomer();
            } else if (TextUtils.equals(page, "angular:ODYSSEY_VCASSESSMENT")) {
                openVcaAssessment();
            } else if (TextUtils.equals(page, "angular:ODYSSEY_MANAGE_PAYEE")) {
                openManagePayee();
                EventBus.getInstance().post(new BusEvent("SHOW_UI_INSTANCE_LOADER", 1119));
                EventBus.getInstance().post(new BusEvent("ANGULAR_TO_NATIVE_CALLBACK", 1314));
            } else if (TextUtils.equals(page, "angular:ODYSSEY_ME2ME_REQUEST")) {
                // The flag is set before openMe2MeRequest() runs, and this branch posts a refresh
                // delay event instead of the native callback event.
                DashboardScreen.me2MeRequestTriggered.setValue(Boolean.TRUE);
                openMe2MeRequest();
                EventBus.getInstance().post(new BusEvent("SHOW_UI_INSTANCE_LOADER", 1119));
                EventBus.getInstance().post(new BusEvent("REFRESH_ANIMATION_DELAY_TIME", 1995));
            } else if (TextUtils.equals(page, "angular:MANAGEME2ME")) {
                openManageMe2Me();
                EventBus.getInstance().post(new BusEvent("SHOW_UI_INSTANCE_LOADER", 1119));
                EventBus.getInstance().post(new BusEvent("ANGULAR_TO_NATIVE_CALLBACK", 1314));
            } else if (TextUtils.equals(page, "angular:ODYSSEY_ADDPAYEE")) {
                openOdysseyPage("angular:ODYSSEY_ADDPAYEE", "ODYSSEY_ADDPAYEE");
                EventBus.getInstance().post(new BusEvent("SHOW_UI_INSTANCE_LOADER", 1119));
                EventBus.getInstance().post(new BusEvent("ANGULAR_TO_NATIVE_CALLBACK", 1314));
            } else if (TextUtils.equals(page, "angular:ODYSSEY_MANAGE_PAYEES")) {
                openOdysseyPage("angular:ODYSSEY_MANAGE_PAYEES", "ODYSSEY_MANAGE_PAYEES");
                EventBus.getInstance().post(new BusEvent("ANGULAR_TO_NATIVE_CALLBACK", 1314));
            } else if (TextUtils.equals(page, "angular:ODYSSEY_SCHEDULED_PAYMENTS")) {
                openOdysseyPage("angular:ODYSSEY_SCHEDULED_PAYMENTS", "ODYSSEY_SCHEDULED_PAYMENTS");
                EventBus.getInstance().post(new BusEvent("ANGULAR_TO_NATIVE_CALLBACK", 1314));
            } else if (RuleUtils.isFeatureRuleEnable("isManagePayNowNavChangeToOdysseyEnabled", mRulesManager)
                    && TextUtils.equals(page, "gm:CASRegistration") || TextUtils.equals(page, "angular:ODYSSEY_MANAGE_PROXY")) {
                prepareOdysseyLinkout();
                openOdysseyPage("angular:ODYSSEY_MANAGE_PROXY", "ODYSSEY_MANAGE_PROXY");
                EventBus.getInstance().post(new BusEvent("SHOW_UI_INSTANCE_LOADER", 1119));
                EventBus.getInstance().post(new BusEvent("ANGULAR_TO_NATIVE_CALLBACK", 1314));
            } else if (TextUtils.equals(page, "angular:ODYSSEY_MANAGE_NPSS_PROXY")) {
                prepareOdysseyLinkout();
                openOdysseyPage("angular:ODYSSEY_MANAGE_NPSS_PROXY", "ODYSSEY_MANAGE_NPSS_PROXY");
                EventBus.getInstance().post(new BusEvent("SHOW_UI_INSTANCE_LOADER", 1119));
                EventBus.getInstance().post(new BusEvent("ANGULAR_TO_NATIVE_CALLBACK", 1314));
            } else if (TextUtils.equals(page, "angular:ODYSSEY_TRANSFER_PENDING_EXECUTION")) {
                showSplash();
                EventBus.getInstance().post(new BusEvent("ANGULAR_TO_NATIVE_CALLBACK", 1314));
            } else {
                // Unlisted pages clear the back stack before the tabbar flag is set and the page
                // is sent with no payload.
                clearBackStack();
                setDisplayTabbarOnReturn(isDisplayTabbarOnReturn);
                notifyCordovaWithoutSplash(page, null, tabbarActivity);
            }
        } else {
            featureGate.refresh();
        }
    }

    private NoScreenLockBottomSheet noScreenLockSheet;
    private FragmentStateGuard appConfig;

    @Override
    public void enableNavigation() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:widget_stw", null, tabbarActivity);
    }

    public void openOverviewWithoutData() {
        handleResponse(null);
    }

    public boolean isIxteNexInProgress() {
        return ixteNexInProgress;
    }

    @Override
    public void disableNavigation() {
        navigationListener.showBottomNavigationView();
    }

    @Override
    public void addFragmentToContainer(Bundle bundle, Fragment fragment, String tag, int container) {

        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(container, fragment, tag);
        fragmentTransaction.commit();
    }

    @Override
    public void replaceWithFragment(Bundle bundle, Fragment fragment, Class clazz, String tag) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771990, 2130771984, 2130771990, 2130771984);
        fragmentTransaction.add(R.id.llSkip, fragment, clazz.getSimpleName());
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();

        clearBackStack();
    }

    @Override
    public void launchActivity(Bundle bundle, String tag, boolean isFragment) {
        // The bundle must be non-null. isFragment selects only the animation set; the fragment
        // added is always PaymentsSettingsFragment.
        bundle.putBoolean("isStandInPayEnabled", tabbarActivity.getViewModel().isStandInPaymentSupported());
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (isFragment) {
            fragmentTransaction.setCustomAnimations(2130771990, 2130771984, 2130771990, 2130771984);
        } else {
            fragmentTransaction.setCustomAnimations(2130771986, 2130771988, 2130771986, 2130771989);
        }
        fragmentTransaction.add(R.id.llSkip, PaymentsSettingsFragment.newInstance(bundle), PaymentsSettingsFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    @Override
    public void onLoginResult(Bundle pdfBundle) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771986, 2130771988, 2130771986, 2130771989);
        fragmentTransaction.add(R.id.llSkip, PDFBase64Fragment.newInstance(pdfBundle), PDFBase64Fragment.class.getSimpleName());
        fragmentTransaction.addToBackStack("navigateToPdfDownload");
        fragmentTransaction.commit();
    }

    //FRAGMENT TRANSITIONS BELOW
    public void showInvestPortfolio() {
        // The transaction is begun before the check. In the else branch it is never committed, so
        // the animations set on it have no effect there.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771986, 2130771989, 2130771986, 2130771989);
        // The existence check is made per fragment class, but the pop target "dashboard_wealth" is
        // shared with showDepositCurrencies. popBackStack(name, 0) returns to the most recent
        // entry with that name and keeps that entry. If the deposit screen was pushed last,
        // opening the portfolio lands on the deposit screen's entry.
        if (fragmentManager.findFragmentByTag(WTInvestPortfolioFragment.class.getSimpleName()) == null) {
            fragmentTransaction.add(R.id.llSkip, WTInvestPortfolioFragment.newInstance(), WTInvestPortfolioFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("dashboard_wealth");
            fragmentTransaction.commit();
            clearBackStack();
        } else {
            try {
                fragmentManager.popBackStack("dashboard_wealth", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }


    public void showDataDisclaimer(String tag, int type) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771990, 2130771984, 2130771990, 2130771984);
        fragmentTransaction.add(R.id.llSkip, WTDataDisclaimerFragment.newInstance(type), WTDataDisclaimerFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
        clearBackStack();
    }

    public void popBackStackImmediateTo(String tag) {
        try {
            if (fragmentManager != null) {
                // With POP_BACK_STACK_INCLUSIVE, the entry named by tag is removed as well. The
                // pop finishes before this method returns, unlike popBackStackTo.
                fragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (Exception e) {
            Logger2.error("Error while popBackStack " + e.getMessage());
        }
    }

    @Override
    public void removeFlow(String flow) {
        popBackStackImmediateTo(flow);
    }

    @Override
    public void navigateToPayMenu() {
        // The payment dashboard is stacked as "dashboard_paymemnts" (showPaymentDashboard).
        popBackStackTo("dashboard_paymemnts");
    }

    @Override
    public void navigateToFlow(String flow) {
        popBackStackTo(flow);
    }

    public void popBackStackTo(String tag) {
        try {
            if (fragmentManager != null) {
                // Flag 0 keeps the named entry on top. The pop is only queued, so the stack is
                // unchanged when this returns.
                fragmentManager.popBackStack(tag, 0);
            }
        } catch (Exception e) {
            Logger2.error("Error while popBackStack " + e.getMessage());
        }
    }

    public void popToTagAndHideLoader(String tag) {
        try {
            if (fragmentManager != null) {
                // The named entry is popped too. The loader-hide event below is posted whether or
                // not the pop succeeded or the manager was null.
                fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (Exception e) {
            Logger2.error("Error while popBackStack " + e.getMessage());
        }
        EventBus.getInstance().post(new BusEvent("HIDE_UI_INSTANCE_LOADER", 1120));
    }


    @Override
    public void popBackStack() {
        try {
            // There is no null check here, unlike the other pop helpers. A null manager surfaces
            // as an exception that is caught and logged.
            fragmentManager.popBackStack();
        } catch (Exception e) {
            Logger2.error("Error while popBackStack " + e.getMessage());
        }
    }

    public void popTopImmediate() {
        try {
            if (fragmentManager != null) {
                fragmentManager.popBackStackImmediate();
            }
        } catch (Exception e) {
            Logger2.error("Error while popBackStack " + e.getMessage());
        }
    }

    public void popToCordovaFragment() {

        // This runs first, on every call, even when the manager is null or a Cordova fragment is
        // already on top.
        notifyNboOfferStatusUpdate();

        if (fragmentManager != null) {
            List<Fragment> fragList = fragmentManager.getFragments();
            if (fragList != null && fragList.size() > 0) {
                // Everything is read from one snapshot of the fragment list taken before any pop.
                // popBackStack() is asynchronous, so the list is not updated inside this loop. The
                // loop walks down from the top and stops at the first Cordova fragment. Example:
                // for the list [Cordova, A, B], it queues two pops and then breaks at index 0.
                if (!(fragList.get(fragList.size() - 1) instanceof CordovaFragment)) {
                    int size = fragList.size();
                    // pop every fragment above the topmost Cordova fragment
                    for (int i = 0; i < size; i++) {
                        if (!(fragList.get(size - 1 - i) instanceof CordovaFragment)) {
                            // No pop is queued while the hosting activity is finishing. The loop
                            // still runs to the Cordova fragment, but it queues nothing.
                            if (!tabbarActivity.getActivity().isFinishing()) {
                                fragmentManager.popBackStack();
                            }
                        } else {
                            break;
                        }

                    }
                }

            }
        }
    }


    public boolean isFragmentStateSaved() {
        // This returns false when no manager is set, so callers cannot tell "no manager" from
        // "state not saved".
        return fragmentManager != null && fragmentManager.isStateSaved();
    }

    @Override
    public boolean isBottomNavVisible() {
        boolean flag = false;
        try {
            // The result is true only when a PaymentDashboardFragment is registered under its
            // class name. Any exception, including a null manager, yields false.
            if (fragmentManager.getFragments().size() > 0 &&
                    fragmentManager.findFragmentByTag(PaymentDashboardFragment.class.getSimpleName()) instanceof PaymentDashboardFragment) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    public void showChatBot(Bundle bundle) {
        try {
            navigationListener.hideBottomNavigationView();

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.llSkip, ChatBotFragment.newInstance(bundle), ChatBotFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("dashboard_currency_update");
            // Allowing state loss lets this commit go through after the activity state is saved.
            // If the activity is later recreated, the chat screen may be missing.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger2.error(e.getMessage());
        }
    }

    public void showRateAppDialog() {
        String title = tabbarActivity.getViewModel().getHelpValue("RateMobileApp100", "Txt_RateMobileAppHeader", Constants.DefaultValues.FALLBACK);
        String description = tabbarActivity.getViewModel().getHelpValue("RateMobileApp100", "Txt_RateMobileAppAndroidDesc1", Constants.DefaultValues.FALLBACK);
        String btnNextText = tabbarActivity.getViewModel().getHelpValue("RateMobileApp100", "Txt_RateMobileAppRateNow", Constants.DefaultValues.FALLBACK);
        String btnPrevText = tabbarActivity.getViewModel().getHelpValue("RateMobileApp100", "Lbl_RateMobileAppNoThanks", Constants.DefaultValues.FALLBACK);

        CitiBottomSheet bottomSheet = new CitiBottomSheet(tabbarActivity);
        bottomSheet.createBottomSheet("QUESTION", title, description, -1, btnNextText, btnPrevText);
        bottomSheet.show();
        bottomSheet.setPrimaryButtonClickListener(btnNextView -> {
            openRateMobileApp(bottomSheet, btnNextView);
        });
        bottomSheet.setSecondaryButtonClickListener(btnPreviewView -> {
            dismissSheet(bottomSheet, btnPreviewView);
        });

    }

    public void showPrivacyPolicy(boolean isFromHelpAndSupport) {
        // The bottom navigation is shown in both branches, including when an existing entry is
        // popped back to.
        navigationListener.showBottomNavigationView();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // A second request while the screen exists returns to its "privacy_policy" entry instead
        // of stacking a duplicate.
        if (fragmentManager.findFragmentByTag(HelpSupportPrivacyFragment.class.getSimpleName()) == null) {
            HelpSupportPrivacyFragment fragment = new HelpSupportPrivacyFragment();
            Bundle bundle = new Bundle();
            // The "FromPrivacy" argument carries isFromHelpAndSupport.
            bundle.putBoolean("FromPrivacy", isFromHelpAndSupport);
            fragment.setArguments(bundle);
            fragmentTransaction.add(R.id.llSkip, fragment, HelpSupportPrivacyFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("privacy_policy");
            fragmentTransaction.commit();
        } else {
            try {
                fragmentManager.popBackStack("privacy_policy", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public void showPrivacyDataControl() {
        navigationListener.showBottomNavigationView();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // As with the privacy policy, an existing screen is popped back to, so only one copy is
        // kept.
        if (fragmentManager.findFragmentByTag(HelpPrivacyDataFragment.class.getSimpleName()) == null) {

            fragmentTransaction.add(R.id.llSkip, new HelpPrivacyDataFragment(), HelpPrivacyDataFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("privacy_data_control");
            fragmentTransaction.commit();
        } else {
            try {
                fragmentManager.popBackStack("privacy_data_control", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public void showPaymentsSettings(Bundle bundle, String tag) {
        // The bundle must be non-null because the flag is written into it before the fragment is
        // built.
        bundle.putBoolean("isStandInPayEnabled", tabbarActivity.getViewModel().isStandInPaymentSupported());
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.setCustomAnimations(2130771986, 2130771988, 2130771986, 2130771989);
        fragmentTransaction.add(R.id.llSkip, PaymentsSettingsFragment.newInstance(bundle), PaymentsSettingsFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    public void showProfileSettings(boolean isFromCP) {
        // When the refresh menu is enabled, isFromCP is ignored and the bottom navigation is left
        // as it is.
        if (isGMRefreshMenuEnabled()) {
            showProfileSettingsMenu();
        } else {
            if (isFromCP) {
                navigationListener.showBottomNavigationView();
            } else {
                navigationListener.hideBottomNavigationView();
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.llSkip, CMProfileFragment.newInstance(isFromCP, getFeatureEnabled()), CMProfileFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("dashboard_settings");
            fragmentTransaction.commit();
        }
    }

    public void showProfileSettingsMenu() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771986, 2130771989, 2130771986, 2130771989);
        fragmentTransaction.add(R.id.llSkip, CMSettingsL1MenuFragment.newInstance(getFeatureEnabled()), CMSettingsL1MenuFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack("dashboard_profile_settings");
        fragmentTransaction.commit();
    }

    @Override
    public void showAlertDialog(String entryPoint, String uuid, String cardId) {
        JSONObject payload = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null uuid or cardId is absent from
            // the payload. If put throws, the payload is sent with only the keys put so far.
            payload.put("entryPoint", entryPoint);
            payload.put("uuid", uuid);
            payload.put("cardId", cardId);
        } catch (JSONException e) {
            Logger2.error("error while creating banner payload " + e);
        }
        notifyCordovaWithoutSplash("getLoanBanner", payload);
    }

    public void showAccountDetails(ObjAccountInfoTab accountInfoTab, boolean isPendingTransactionFilter, boolean isRewardsFilter, boolean isDebitTxFlag) {
        if (accountInfoTab != null && accountInfoTab.getAccountDetails() != null) {
            String accountId;
            // The debit flag picks which id opens the details screen. An empty or null id of the
            // chosen kind opens nothing, even if the other id is set.
            if (isDebitTxFlag) {
                accountId = accountInfoTab.getAccountDetails().getDebitAccountId();
            } else {
                accountId = accountInfoTab.getAccountDetails().getAccountId();
            }
            if (!TextUtils.isEmpty(accountId)) {
                try {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // commit() throws IllegalStateException once the activity state is saved.
                    fragmentTransaction.add(R.id.llSkip, CMAccountDetailsFragment.newInstanceForLinkedAccount(accountInfoTab,
                                    accountId, isPendingTransactionFilter, isRewardsFilter),
                            CMAccountDetailsFragment.class.getSimpleName());
                    fragmentTransaction.addToBackStack("dashboard_ac_details");
                    fragmentTransaction.commit();
                } catch (IllegalStateException e) {
                    // state already saved; the details screen is not shown
                }
            }
        }
    }

    public <T> void showAccountDetailsWithLopResponse(ObjAccountInfoTab accountInfoTab, String accountId, String productCode,
                                                      T lopResponse, boolean showLopDetails, String source) {
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // lopResponse must be a CMALOPResponse. Any other type fails the cast with a
            // ClassCastException, which this catch does not handle.
            fragmentTransaction.add(R.id.llSkip, CMAccountDetailsFragment.newInstanceWithLopResponse(accountInfoTab, accountId,
                            productCode, (CMALOPResponse) lopResponse, showLopDetails, source),
                    CMAccountDetailsFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("dashboard_ac_details");
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            // state already saved; the details screen is not shown
        }
    }

    @Override
    public void hideLoader() {
        // The manager is handed to the guard only in Odyssey mode and only when a guard is
        // present. Otherwise this call does nothing.
        if (odysseyConfig.isOdyssey()) {
            FragmentStateGuard guard = this.appConfig;
            if (guard != null) {
                guard.attachManager(fragmentManager);
            }
        }
    }

    @Override
    public void trackScreen(String entry) {
        JSONObject params = new JSONObject();
        try {
            // A JSONException here is only logged. Navigation still happens with whatever params
            // were set.
            params.put("isOdyssey", odysseyConfig.isOdyssey());
            params.put("deepLinkKey", "ODYSEEY_LIMIT_MANAGE");
            params.put("entry", entry);
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        }
        navigateToCordovaPage("angular:m63MRCDashboard", params);
    }

    public void showPortfolioTrade(boolean isBuy) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771986, 2130771989, 2130771986, 2130771989);
        // An existing trade screen is returned to and isBuy is ignored. The first isBuy value is
        // the one that stays in effect.
        if (fragmentManager.findFragmentByTag(WTPortfolioTradeFragment.class.getSimpleName()) == null) {
            fragmentTransaction.add(R.id.llSkip, WTPortfolioTradeFragment.newInstance(isBuy), WTPortfolioTradeFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("dashboard_portfolio_trade");
            fragmentTransaction.commit();
            clearBackStack();
        } else {
            try {
                fragmentManager.popBackStack("dashboard_portfolio_trade", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public void refreshTabbar() {
        // The call is skipped when no activity is attached.
        if (tabbarActivity != null) {
            tabbarActivity.openEvnoRen();
        }
    }

    public void showPushNotificationDialog(Bundle bundle) {
        Fragment fragment = PushNotificationDialogFragment.newInstance();
        if(bundle!=null){
            fragment.setArguments(bundle);
        }
        showFragment(fragment, PushNotificationDialogFragment.class.getSimpleName(), PushNotificationDialogFragment.class.getSimpleName());
    }

    public void showPasswordChanged(FieldValidator isReset) {
        Fragment fragment = PasswordChangedFragment.newInstanceForConfirm(isReset);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771986, 2130771988, 2130771986, 2130771989);
        fragmentTransaction.add(R.id.llSkip, fragment);
        fragmentTransaction.addToBackStack(fragment.getTag());
        fragmentTransaction.commit();
    }

    public void showSelneToOtp(Bundle bundle) {
        navigationListener.hideBottomNavigationView();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Presence is tested for SelneToFragment, while LMFOTPFragment is the one added. The
        // else branch returns to the "SelneTo" entry.
        if (fragmentManager.findFragmentByTag(SelneToFragment.class.getSimpleName()) == null) {
            fragmentTransaction.add(R.id.llSkip, LMFOTPFragment.newInstance(bundle), LMFOTPFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("SelneTo");
            fragmentTransaction.commit();
        } else {
            try {
                fragmentManager.popBackStack("SelneTo", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public void showDepositCurrencies() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771986, 2130771989, 2130771986, 2130771989);
        // This shares the "dashboard_wealth" back stack name with showInvestPortfolio. A pop in
        // the else branch stops at whichever of the two was pushed most recently.
        if (fragmentManager.findFragmentByTag(WTDepositCurrenciesFragment.class.getSimpleName()) == null) {
            fragmentTransaction.add(R.id.llSkip, WTDepositCurrenciesFragment.newInstance(), WTDepositCurrenciesFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("dashboard_wealth");
            fragmentTransaction.commit();
            clearBackStack();
        } else {
            try {
                fragmentManager.popBackStack("dashboard_wealth", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public void openDebitRewards() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("angular:DEBITREWARDS", null, tabbarActivity);
    }

    @Override
    public void openScreen(String marker, Bundle bundle) {
        addFragmentFrmDashboard(bundle, FPSMerchantToAppValidationFragment.newInstance(), FPSMerchantToAppValidationFragment.class, marker);
    }

    /**
     * Method to open FCO Intro page
     */
    public void openFcoIntro(JSONObject data) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:FCOINTRO", data, tabbarActivity);
    }

    public void openDvRiskProfile() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:dvpriskprofile", null, tabbarActivity);
    }

    public void openDvRiskProfileWithData(JSONObject data) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:dvpriskprofile", data, tabbarActivity);
    }

    public void openRiskProfile() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:riskprofile", null, tabbarActivity);
    }

    public void openRiskProfileWithData(JSONObject data) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:riskprofile", data, tabbarActivity);
    }

    public void openPersonalInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isOdyssey", odysseyConfig.isOdyssey());
            jsonObject.put("deepLinkKey", "ODYSSEY_PERSONAL_INFO");
        } catch (JSONException e) {
            Logger2.error("JSON exception in personal info payload : " + e.getMessage());
        }
        openCordovaPage("angular:m63MRCDashboard", jsonObject);
    }

    public void openDebitEppInit() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:m63Dashboard",
                buildDebitEppPayload(false, "ODYSSEY_DEBITEPP_INIT"), tabbarActivity);
    }

    public void openDebitEppLanding() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:m63Dashboard",
                buildDebitEppPayload(false, "ODYSSEY_DEBITEPP_LANDING"), tabbarActivity);
    }

    public void openCka() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:cka", null, tabbarActivity);
    }

    /** The investment risk profiling page (as its deep link opens it), with the given data. */
    public void openInvestmentProfile(JSONObject data) {
        try {
            data.put("deepLinkKey", "ODYSSEY_INVESTMENTRISKPROFILING");
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:m63MRCDashboard", data, tabbarActivity);
    }

    public void openKeScreen() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:ke", null, tabbarActivity);
    }

    public void openPortfolioBuy(JSONObject data) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:portfoliobuy", data, tabbarActivity);

    }

    public void openDirectAsia() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:directasia");
    }

    public void openEbondsInputSell(JSONObject payload) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:EBONDS-INPUT-SELL", payload, tabbarActivity);
    }

    @Override
    public void setPreference(String source, boolean isComingFromDeepLink) {
        StorageSession session = this.analytics;
        // The show_webview flag is written only when a session exists. The navigation below runs
        // either way.
        if (session != null) {
            session.getStore().put("show_webview", Boolean.FALSE);
        }

        Logger2.debug(source);
        navigationListener.hideBottomNavigationView();
        // The deep link flag decides whether the tab bar is shown again on return.
        setDisplayTabbarOnReturn(isComingFromDeepLink);
        notifyCordovaWithoutSplash(source, null, tabbarActivity);
    }

    public void openExternalUrl(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        // FLAG_ACTIVITY_NEW_TASK opens the browser in its own task.
        browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no activity can handle the URL, nothing is started and nothing is reported. This
        // also avoids starting an activity that does not exist.
        if (browserIntent.resolveActivity(tabbarActivity.getPackageManager()) != null) {
            tabbarActivity.startActivity(browserIntent);
        }
    }

    public void refreshOnUiThread() {
        // handleDeepLink is posted to the UI thread, so this may be called from any thread.
        tabbarActivity.runOnUiThread(this::handleDeepLink);
    }

    public void clearTabbarTitle() {
        // An empty string clears the tab bar title.
        tabbarActivity.navigateTo("");
    }

    /***
     * Method to open link other bank page
     */
    public void openLinkOtherBank() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("angular:m63Dashboard",
                buildDeepLinkParams("ODYSSEY_LINKOTHERBANK_PS"), tabbarActivity);
    }

    /***
     * Method to open bind account screen
     */
    public void openBindAccountType() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:bindType1Acct", null, tabbarActivity);
    }

    public void clearLockSheet() {
        noScreenLockSheet = null;
    }
    private boolean isInsuranceToLogin;

    private FlashManager configProvider;



    private AppFlowPerfLogger perfLogger;
    FingerprintAuthenticator dataSource;
    private boolean dashboardSkipped;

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
                    .filter(pEvent -> isWebViewVisibilityEvent(pEvent))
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
        String url = tabbarActivity.getViewModel8().getHelpValue(
                "RateMobileApp100",
                "Url_RateMobileAndroid",
                Constants.UiStringConstants.missingContent);
        // Appending "" turns a null URL into the text "null", so Uri.parse never receives null.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + ""));
        if (browserIntent.resolveActivity(tabbarActivity.getPackageManager()) != null) {
            tabbarActivity.startActivity(browserIntent);
        }
        coBottom.dismiss();
    }


    private void subscribeToNavigationEvents() {
        if (tabbarActivity != null) {
            // Only events that pass isEvent7100 reach the handler, and they are delivered on the
            // main thread.
            tabbarActivity.getAppConfig().ofType(BusEvent.class)
                    .filter(pEvent -> isZurichClickEvent(pEvent))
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
        boolean isObnezaEligible = ObnezaRuleUtils.isApplicable(mRulesManager, featureChecker);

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
                    .isEnabledFor(arguments.getString("function")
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
                    .filter(pEvent -> isPendingNavigationEvent(pEvent))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(pEvent -> onPendingNavigationEvent(pEvent)));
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

    private void handleHybridDeeplink(LinkDetails pPendingLink) {
        openHybridMrcDeeplink(pPendingLink);
    }

    public void closePaymentDashboardSheet() {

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
                    tabbarActivity.getViewModel8().isObnezaApplicable();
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
                    .filter(pEvent -> isM63DashboardEvent(pEvent))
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
        String message = tabbarActivity.getViewModel8().getDeepLinkContent("Txt_AngbaoNotAvailable_100", Constants.UiStringConstants.missingContent);
        String okText = tabbarActivity.getViewModel8().getDeepLinkContent("Txt_AngbaoNotAvailable_100_Ok", Constants.UiStringConstants.missingContent);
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
        transaction.add(R.id.llSkip, fragment, CMCardOnlyDashboardOverviewFragment.class.getSimpleName());
        transaction.addToBackStack("card_only_dashboard_overview");
        transaction.commit();
    }

    public void resetBackStack(boolean z) {
        clearBackStack();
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
            transaction.add(R.id.llSkip, stoSiteFragment, STOSiteFragment.class.getSimpleName());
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
            STOSiteFragment stoSiteFragment = STOSiteFragment.newInstanceFromJson(arguments, "STOLink");
            transaction.add(R.id.llSkip, stoSiteFragment, STOSiteFragment.class.getSimpleName());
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
            transaction.add(R.id.llSkip, RewardsNGFragment.newInstance(getFeatureEnabled(), "DEALS_OFFERS_HOME_PAGE_2", ""), RewardsNGFragment.class.getSimpleName());
            transaction.addToBackStack("dashboard_rewards");
            transaction.commit();
        }else {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.llSkip, RewardsFragment.newInstance(getFeatureEnabled(), false), RewardsFragment.class.getSimpleName());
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
            transaction.add(R.id.llSkip, CMAccountTransactionDetailsFragment.newOrderDetailInstance((CMMutualFundOrderResponse.OrderDetail) item), CMAccountTransactionDetailsFragment.class.getSimpleName());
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
            transaction.add(R.id.llSkip, CMAccountTransactionDetailsFragment.newOtherInstance((CMAccountDetailsResponse.AccountsInfo) item, source, extra, date, mutualFundOrderID, orderType, sipPendingStatus, investmentType), CMAccountTransactionDetailsFragment.class.getSimpleName());
            transaction.addToBackStack("dashboard_ac_trans_details");
            transaction.commit();
        } catch (IllegalStateException e) {
        }
    }

    public void openAccountTransactionDetailsFromBundle(Bundle item) {
        try {
            navigationListener.hideBottomNavigationView();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.llSkip, CMAccountTransactionDetailsFragment.newCasaInstance(item), CMAccountTransactionDetailsFragment.class.getSimpleName());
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
            tabbarActivity.getPresenter().getOpenNativeScreenLive().setValue(map);
            // Link details are cleared only on the immediate path. The waiting path leaves
            // clearing to the event handler.
            mIxteNexManager.clearLinkDetails();
        } else {
            CompositeDisposable disposable = new CompositeDisposable();
            disposable.add(EventBus.getInstance()
                    .observe(BusEvent.class)
                    .filter(event -> isPfmIntroEvent(event))
                    .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                    .subscribe(event -> openPfmIntro(disposable, event)));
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
     * The bus subscription is made before fetchCardSourceAccounts() is called, so a readiness event raised
     * during loading reaches the handler. The disposable bag is passed to the handler together
     * with event 915.
     */
    private void openPayment() {
        if (tabbarActivity.isPaymentReady()) {
            Map<String, Object> map = new HashMap<>();
            map.put("open_native", "Payment");
            tabbarActivity.getPresenter().getOpenNativeScreenLive().setValue(map);
            mIxteNexManager.clearLinkDetails();
        } else {
            CompositeDisposable disposable = new CompositeDisposable();
            disposable.add(EventBus.getInstance()
                    .observe(BusEvent.class)
                    .filter(event -> isPaymentEvent(event))
                    .subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread())
                    .subscribe(event -> openPayment(disposable, event)));

            tabbarActivity.getPresenter().fetchCardSourceAccounts();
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
        transaction.add(R.id.llSkip, chatFragment, chatFragmentTag);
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
    DashboardHelper dashboardHelper;

    public <T> void openRewardsBenefits(T catalogueItem) {
        RewardsCarouselDetailInquiryRequest.CardBenefitParams catalogueItem1 =
                (RewardsCarouselDetailInquiryRequest.CardBenefitParams) catalogueItem;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The argument must be a CardBenefitParams or null. Any other type throws
        // ClassCastException here, before any transaction is built.
        fragmentTransaction.setCustomAnimations(2130771986, 2130771989, 2130771986, 2130771989);
        Fragment rewardsFragment = fragmentManager.findFragmentByTag(RewardsOffersBenefitsFragment.class.getSimpleName());

        // A fresh screen is added only when none is tagged yet and an item was given. A null item
        // always takes the pop branch, even when no rewards screen exists.
        if (rewardsFragment == null && catalogueItem1 != null) {
            Bundle rewardsArgs = new Bundle();
            rewardsArgs.putString("entryPoint", "REDEMPTION_CATALOGUE_HOME_PAGE");
            rewardsArgs.putString("cardId", catalogueItem1.getCardId());
            rewardsArgs.putString("cardName", catalogueItem1.getCardName());

            boolean isOdysseyPage = catalogueItem1.getFromOdysseyPage();
            // The loader is hidden only for entries that did not come from an Odyssey page. For
            // Odyssey entries it is left as it is.
            if (!isOdysseyPage) {
                hideLoader();
            }
            fragmentTransaction
                    .add(R.id.llSkip, RewardsOffersBenefitsFragment.newInstance(catalogueItem1.getOrgLogo(), rewardsArgs),
                            RewardsOffersBenefitsFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("dashboard_rewards");
            fragmentTransaction.commit();
            // clearBackStack runs right after the commit, so it acts on a stack that already holds
            // the "dashboard_rewards" entry.
            clearBackStack();
        } else {
            try {
                // Flag 0 pops only the entries above "dashboard_rewards" and keeps that entry. The
                // existing screen is shown again rather than duplicated.
                fragmentManager.popBackStack("dashboard_rewards", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public void showWidgetEfx() {
        // Like the other Cordova entries, the bar is hidden and the return flag is set before
        // notifyCordovaWithoutSplash.
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:widget_efx", null, tabbarActivity);
    }

    public void openGetInTouchLinkout() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isOdyssey", odysseyConfig.isOdyssey());
            jsonObject.put("deepLinkKey", "ODYSSEY_GMREFRESH_UK_HELP");
        } catch (JSONException e) {
            Logger2.error("Odyssey Get in Touch Linkout Exception", e.getMessage());
        }

        openCordovaPage("angular:m63MRCDashboard", jsonObject);
    }

    public void openTouchIdSetup(JSONObject touchIdFlag) {
        navigationListener.hideBottomNavigationView();
        // Unlike the other Cordova entries, the tab bar is not redisplayed on return from touch ID
        // setup.
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("angular:touchid", touchIdFlag, tabbarActivity);
    }


    public void refreshMenu() {
        // The menu is cleared before setMenu rebuilds it from the activity's titles and icons.
        // Shift mode is then disabled again on the rebuilt view.
        tabbarActivity.bottomNavigationView.getMenu()
                .clear();
        tabbarActivity.bottomNavigationView
                .setMenu(tabbarActivity.getMenuTitles(), tabbarActivity.getIconResIds());
        DashboardTabbarActivity.disableShiftMode(tabbarActivity.bottomNavigationView);
    }

    @Override
    public void addFragment(Bundle args, Fragment fragment, Class fragmentClass, String backStackTag, boolean isAdd) {
        // Arguments are set only when given, so any arguments already on the fragment are kept
        // when args is null.
        if (args != null) {
            fragment.setArguments(args);
        }

        // With no manager, or a destroyed one, nothing is added, but clearBackStack below still
        // runs.
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (isAdd) {
                // Only PartnerAuthFragment also gets pop animations. Every other added fragment
                // leaves with no animation on back.
                if (fragmentClass.getSimpleName()
                        .equals("PartnerAuthFragment")) {
                    transaction.setCustomAnimations(2130771990, 2130771984, 2130771990, 2130771984);
                } else {
                    transaction.setCustomAnimations(2130771990, 2130771984);
                }
            } else {
                transaction.setCustomAnimations(2130771986, 2130771988);
            }
            transaction.add(R.id.llSkip, fragment, fragmentClass.getSimpleName());
            transaction.addToBackStack(backStackTag);
            transaction.commit();
        }
        clearBackStack();
    }

    @Override
    public void showDialog(Bundle args, Dialog parentDialog) {
        PDFViewFragment pdfViewFragment =
                PDFViewFragment.newInstance(args);
        pushFragment(null, pdfViewFragment, PDFViewFragment.class, PDFViewFragment.class.getSimpleName());
        // The close callback is attached after the push. It forwards each close flag to
        // parentDialog through toggleDialog.
        pdfViewFragment.setmIpdfViewFragmentClose(isClose -> toggleDialog(parentDialog, isClose));
    }

    public boolean isGwEnrolled() {
        Object objLoginResponse = analytics.getCache()
                .get("ProfileData");
        // A missing cache entry, or one of another type, becomes null here and counts as not
        // enrolled.
        LoginResponse loginResponse = (objLoginResponse instanceof LoginResponse) ? (LoginResponse) objLoginResponse : null;
        Object objRefreshSession = analytics.getCache()
                .get("refresh_session_data");
        JSONObject refreshSession = (objRefreshSession instanceof JSONObject) ? (JSONObject) objRefreshSession : null;
        try {
            // The refresh-session flag is checked first, and either source alone marks enrollment.
            // Matching is exact and case-sensitive: "true" in the session JSON, "Y" in the login
            // response. A missing key reads as "" through optString.
            if (refreshSession != null && "true".equals(refreshSession.optString("GWEnrolled"))) {
                return true;
            }

            if (loginResponse != null && loginResponse.getGwenrollstatus() != null && "Y".equals(loginResponse.getGwenrollstatus())) {
                return true;
            }
        } catch (NullPointerException e) {
            Logger2.error(e.getMessage());
        }
        return false;
    }

    public void openCardOnlyDashboard(boolean isFromEfxHomeCard) {
        navigationListener.showBottomNavigationView();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment fragment = fragmentManager.findFragmentByTag(CMCardOnlyDashboardOverviewFragment.class.getSimpleName());

        if (fragment == null) {
            // Entry from the EFX home card uses no custom animation. Every other entry gets the
            // enter/exit and pop animations.
            if (!isFromEfxHomeCard) {
                fragmentTransaction.setCustomAnimations(2130771986, 2130771988, 2130771986,
                        2130771989);
            }
            fragmentTransaction
                    .add(R.id.llSkip, CMCardOnlyDashboardOverviewFragment.newInstance(isFromEfxHomeCard),
                            CMCardOnlyDashboardOverviewFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("card_only_dashboard_overview");
            fragmentTransaction.commit();
        } else {
            try {
                // Flag 0 keeps the "card_only_dashboard_overview" entry and pops only what is
                // above it.
                fragmentManager.popBackStack("card_only_dashboard_overview", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public void openCpcVelocity() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:CPCVELOCITY", null, tabbarActivity);
    }

    public void openOdysseyDeepLink(String deeplinkKey) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isOdyssey", odysseyConfig.isOdyssey());
            jsonObject.put("deepLinkKey", deeplinkKey);
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        }
        openCordovaPage("angular:m63MRCDashboard", jsonObject);
    }

    public void openTelletro(String entryPoint, String cpid, String wvid, String productname, String tradeAppnumber,
            String controlFlowID, String facialVerificationStatusCode, String documentDetails,
            String signatureCapturedFlag, String applicantId) {


        // The bottom bar is hidden before the payload is built. A JSONException below is swallowed
        // after that, so no page opens and the bar stays hidden.
        navigationListener.hideBottomNavigationView();

        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("entryPoint", entryPoint);
            jsonObject.put("cpid", cpid);
            jsonObject.put("wvid", wvid);
            jsonObject.put("productName", productname);
            jsonObject.put("tradeAppnumber", tradeAppnumber);
            jsonObject.put("controlFlowID", controlFlowID);
            jsonObject.put("facialVerificationStatusCode", facialVerificationStatusCode);
            jsonObject.put("documentDetails", documentDetails);
            jsonObject.put("signatureCapturedFlag", signatureCapturedFlag);
            jsonObject.put("applicantId", applicantId);

            setDisplayTabbarOnReturn(true);
            // The angle-free path sends the page-ID payload to the m63Dashboard page. The V2 rule
            // is read only when angle-free is enabled.
            if (RuleUtils.isFeatureRuleEnable("isAngleFreeTelletroSupported", mRulesManager)) {
                jsonObject.put("showSplash", false);
                jsonObject.put("isOdyssey", true);
                jsonObject.put("isPrelogin", false);
                jsonObject.put("isOdysseyLinkout", true);
                if (RuleUtils.isFeatureRuleEnable("tradelinkPageV2Enabled", mRulesManager)) {
                    jsonObject.put("deepLinkKey", "ODYSSEY_ANGLEFREE_TRADELINKV2");
                } else {
                    jsonObject.put("deepLinkKey", "ODYSSEY_ANGLEFREE_TELLETRO");
                }
                notifyCordovaWithoutSplash("angular:m63Dashboard", jsonObject,
                        tabbarActivity);
            } else {
                // Without the angle-free rule, the same field payload goes to the plain telletro
                // page with no Odyssey flags or deep-link key.
                notifyCordovaWithoutSplash("angular:telletro", jsonObject, tabbarActivity);
            }
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void resetNavigation() {
        JSONObject odysseyParams = new JSONObject();
        try {
            // isOdysseyLinkout is sent here as the string "true", while the telletro and CASA
            // payloads send a boolean.
            odysseyParams.put("isOdysseyLinkout", "true");
            odysseyParams.put("deepLinkKey", "ODYSSEY_PAYMENTS_EDDA");
            odysseyParams.put("isOdyssey", odysseyConfig.isOdyssey());
            odysseyParams.put("payment", "Payment");
        } catch (JSONException exc) {
            Logger2.debug("navigateToPaymentEdda", exc.getMessage());
        }

        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:ODYSSEY_PAYMENTS_EDDA", odysseyParams,
                tabbarActivity);
    }

    public JSONObject buildSavedOfferPayload() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("showSplash", false);
            // This payload reads mOdysseyManager rather than odysseyConfig and sends a fixed
            // statusBarHeight of 0.
            jsonObject.put("isOdyssey", mOdysseyManager.isOdyssey());
            jsonObject.put("isDVP", mOdysseyManager.isDvp());
            jsonObject.put("deepLinkKey", "ODYSSEY_IRPFNA");
            jsonObject.put("statusBarHeight", 0);
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to savedoffer screen " + e);
        }
        return jsonObject;
    }

    public void openOverviewDashboard(boolean isOdyssey) {
        if (isOdyssey) {
            // The Odyssey case reopens or reuses the card-only overview with animations, because
            // false means not from the EFX home card.
            openCardOnlyDashboard(false);
        } else {
            showCardOnlyDashboardOverview(true);
        }
    }

    public void openMelmeVelAddCurrency() {
        navigationListener.hideBottomNavigationView();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(GWAddCurrencyFragment.class.getSimpleName());
        // A second request while the add-currency screen exists pops back to it instead of
        // stacking another copy.
        if (fragment == null) {
            fragmentTransaction.setCustomAnimations(2130771990, 2130771984, 2130771990,
                    2130771984);
            fragmentTransaction
                    .add(R.id.llSkip, GWAddCurrencyFragment.newInstance(), GWAddCurrencyFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("melmeVelAddCurrency");
            fragmentTransaction.commit();
        } else {
            try {
                fragmentManager.popBackStack("melmeVelAddCurrency", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public void openCasaCardChat(String applicationId, String controlFlowId, String productType) {
        JSONObject jsonObject = buildCasaCardChatPayload(applicationId, controlFlowId, productType);
        notifyCordovaWithoutSplash("angular:m63Dashboard", jsonObject, tabbarActivity);
    }

    public void openTradeNow() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("feature", "tradenow");
            jsonObject.put("deepLinkKey", "ODY_STOCKSERVICES");
            jsonObject.put("isOdyssey", true);
        } catch (JSONException e) {
            Logger2.error("Navigation Exception", e.getMessage());
        }

        openCordovaPage("angular:m63Dashboard", jsonObject);
    }

    @Override
    public <V, T> void shareTransaction2(V miveDexContentData, T miveDexDisplayTemplate) {
        // Both items are stored as Gson JSON before the push. The fragment itself gets only an
        // empty Bundle.
        keyValueStore.storeItem("SHARE_TRANS_CONTENT_DATA", gson.toJson(miveDexContentData));
        keyValueStore.storeItem("SHARE_TRANS_TEMPLATE", gson.toJson(miveDexDisplayTemplate));
        pushFragment(null, MiveDexTemplateFragment.newInstance(new Bundle()), MiveDexTemplateFragment.class,
                "shareTransaction");
    }

    public JSONObject buildCloakedAccountPayload(String cloakedAccountNumber, String deepLink) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("showSplash", false);
            jsonObject.put("isOdyssey", odysseyConfig.isOdyssey());
            // The ternary always yields isDvp(): true gives true, false gives the literal false.
            jsonObject.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : false);
            jsonObject.put("deepLinkKey", deepLink);
            jsonObject.put("statusBarHeight", 0);
            jsonObject.put("cloakedAccountNumber", cloakedAccountNumber);

        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to savedoffer screen " + e);
        }
        return jsonObject;
    }

    public void openCardlessAtmWithdrawal() {
        navigationListener.hideBottomNavigationView();

        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("gm:cardlessATMWithdrawal", null, tabbarActivity);
    }

    public void showOtpDialog(Context c) {
        // The dialog is always an OtpGeneratorAlertDialog, so the casts below hold. Its content
        // and style are set before show.
        DialogFragment dialogFragment = OtpGeneratorAlertDialog.newInstance(true);
        ((OtpGeneratorAlertDialog) dialogFragment).setContentView(fragmentManager, c);
        ((OtpGeneratorAlertDialog) dialogFragment).setWindowStyleAnimation(2132017179);
        OtpGeneratorAlertDialog instance = (OtpGeneratorAlertDialog) dialogFragment;
        instance.setBackgroudColor(new ColorDrawable(Color.WHITE));
        dialogFragment.setCancelable(true);
        // The tag is an empty string, so findFragmentByTag cannot tell this dialog apart from
        // others shown with "".
        dialogFragment.show(fragmentManager, "");
    }

    public void openOdysseyLinkout(String deeplinkKey, JSONObject jsonObject) {
        // A null payload is replaced. A non-null one is changed in place, and its own isOdyssey or
        // deepLinkKey values are overwritten.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        try {
            jsonObject.put("isOdyssey", odysseyConfig.isOdyssey());
            jsonObject.put("deepLinkKey", deeplinkKey);
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        }
        openCordovaPage("angular:m63MRCDashboard", jsonObject);
    }

    public void openLiveBankConnect() {

        // The bar is hidden and the tab-bar-on-return flag is set before the payload is built.
        navigationListener.hideBottomNavigationView();

        setDisplayTabbarOnReturn(true);

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("showSplash", false);
            jsonObject.put("isOdyssey", odysseyConfig.isOdyssey());
            jsonObject.put("statusBarHeight", Constants.Display.statusBarHeight);
            jsonObject.put("deepLinkKey", "ODYSSEY_LIVEBANK_CONNECTWITHUS");


        } catch (JSONException e) {
            // Unlike the other builders, a JSONException here is rethrown and ends the call before
            // notifyCordovaWithoutSplash. By then the bar is already hidden.
            throw new RuntimeException(e);
        }

        notifyCordovaWithoutSplash("angular:m63Dashboard", jsonObject, tabbarActivity);
    }

    @Override
    public void navigateTo(String navTag, Bundle args) {
        // navTag is used only as the back-stack tag. Every call opens ScanPayFragment, and args
        // goes to addFragmentFrmDashboard.
        addFragmentFrmDashboard(args, ScanPayFragment.newInstance(), ScanPayFragment.class, navTag);
    }

    public JSONObject buildDebitEppPayload(boolean isPrelogin, String deeplinkKey) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("showSplash", isPrelogin);
            jsonObject.put("isOdyssey", odysseyConfig.isOdyssey());
            // isDVP is true when Odyssey reports DVP, otherwise it takes isPrelogin. For example,
            // isDvp false with isPrelogin true sends isDVP true, and with isPrelogin false sends
            // false.
            jsonObject.put("isDVP", odysseyConfig.isDvp() ? odysseyConfig.isDvp() : isPrelogin);
            jsonObject.put("deepLinkKey", deeplinkKey);
            jsonObject.put("statusBarHeight", Constants.Display.statusBarHeight);
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to DebitEPP screen " + e);
        }
        return jsonObject;
    }

    public void openChatBot(String title, String content) {
        navigationListener.hideBottomNavigationView();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // There is no tag lookup, so each call stacks another chat screen.
        fragmentTransaction.add(R.id.llSkip, ChatBotFragment.newInstanceWithUrl(title, content),
                ChatBotFragment.class.getSimpleName());
        // This uses the back-stack name "dashboard_currency_update". Popping to that name by any
        // caller also affects this entry.
        fragmentTransaction.addToBackStack("dashboard_currency_update");
        // The commit allows state loss, so it does not throw when the activity state is already
        // saved, but the change can be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void openGetInTouch() {
        navigationListener.showBottomNavigationView();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(HelpGetInTouchFragment.class.getSimpleName());
        if (fragment == null) {
            // A new HelpGetInTouchFragment is built only when none is tagged. Otherwise the stack
            // is popped back to "get_in_touch", keeping that entry.
            fragmentTransaction.add(R.id.llSkip, new HelpGetInTouchFragment(), HelpGetInTouchFragment.class
                    .getSimpleName());
            fragmentTransaction.addToBackStack("get_in_touch");
            fragmentTransaction.commit();
        } else {
            try {
                fragmentManager.popBackStack("get_in_touch", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public <T extends CommonBaseBindingDialogFragment> void showUniversalMfaDialog(T dialogFragment) {
        UniversalMFADialogFragment universalMFADialogFragment = (UniversalMFADialogFragment) dialogFragment;
        // A null fragment is ignored. A non-null fragment of another type has already thrown
        // ClassCastException on the cast above.
        if (universalMFADialogFragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // The dialog's show commits this transaction. Because it joins the back stack with a
            // null name, back dismisses the dialog.
            ft.addToBackStack(null);
            universalMFADialogFragment
                    .show(ft, UniversalMFADialogFragment.class.getSimpleName());
        }
    }

    @Override
    public void setLoading(final boolean loading) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771990, 2130771984, 2130771990,
                2130771984);
        // There is no tag lookup, so each call adds another WorldlinkCurrencyListFragment. The
        // loading flag is passed only into newInstance.
        fragmentTransaction.add(R.id.llSkip, WorldlinkCurrencyListFragment.newInstance(loading), WorldlinkCurrencyListFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(WorldlinkCurrencyListFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }

    @Override
    public <T> void replaceFragment(String tag,
            int id,
            FragmentManager fragmentManager, T sylaVoViewFragment) {

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771990, 2130771984, 2130771990,
                2130771984);
        // The fragment is added into container id on top of what is there, and nothing is removed.
        fragmentTransaction
                .add(id, SylaVoFragment.newInstance((TooltipView) sylaVoViewFragment),
                        SylaVoFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    public JSONObject buildCasaCardChatPayload(String applicationId, String controlFlowId, String productType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("showSplash", false);
            jsonObject.put("isOdyssey", true);
            jsonObject.put("isDVP", false);
            jsonObject.put("isPrelogin", false);
            jsonObject.put("isOdysseyLinkout", true);
            jsonObject.put("deepLinkKey", "ODYSSEY_CASACARDCHATFLOW");
            jsonObject.put("applicationId", applicationId);
            jsonObject.put("controlFlowId", controlFlowId);
            jsonObject.put("productType", productType);
        } catch (JSONException e) {
            Logger2.debug("error while linkout putting payload " + e);
        } catch (Exception e) {
            Logger2.debug("error while linkout to savedoffer screen " + e);
        }
        return jsonObject;
    }

    public void openCheckImageScan(String type) {

        // Nothing opens unless the content map exists, is non-empty and holds a "CheckDeposit_100"
        // group. Otherwise the call returns silently.
        if (tabbarActivity.getAppData().contentMap != null && !tabbarActivity.getAppData().contentMap.isEmpty()
                && tabbarActivity.getAppData().contentMap.get("CheckDeposit_100") != null) {

            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Bundle bundle = new Bundle();
            bundle.putString("scanToken", type);
            // Every scanner string falls back to missingContent when its key is absent from the
            // "CheckDeposit_100" group.
            bundle.putString("scanFrontMsg", PaymentUtils
                    .getMapValueOrDefault("CheckDeposit_100",
                            "Txt_Front_Of_Check", tabbarActivity.getAppData().contentMap,
                            Constants.UiStringConstants.missingContent));
            bundle.putString("scanBackMsg", PaymentUtils
                    .getMapValueOrDefault("CheckDeposit_100",
                            "Txt_Back_Of_Check", tabbarActivity.getAppData().contentMap,
                            Constants.UiStringConstants.missingContent));
            bundle.putString("scanWaitMsg", PaymentUtils
                    .getMapValueOrDefault("CheckDeposit_100",
                            "Txt_Loader_Message", tabbarActivity.getAppData().contentMap,
                            Constants.UiStringConstants.missingContent));
            bundle.putString("scanShakeMsg", PaymentUtils
                    .getMapValueOrDefault("CheckDeposit_100",
                            "Txt_Device_Hold_Message", tabbarActivity.getAppData().contentMap,
                            Constants.UiStringConstants.missingContent));
            bundle.putString("scanFlatReqMsg", PaymentUtils
                    .getMapValueOrDefault("CheckDeposit_100",
                            "Txt_Device_Flat_Message", tabbarActivity.getAppData().contentMap,
                            Constants.UiStringConstants.missingContent));
            bundle.putString("retakeFront", PaymentUtils
                    .getMapValueOrDefault("CheckDeposit_100",
                            "Txt_FrontRetake_Btn", tabbarActivity.getAppData().contentMap,
                            Constants.UiStringConstants.missingContent));
            bundle.putString("retakeBack", PaymentUtils
                    .getMapValueOrDefault("CheckDeposit_100",
                            "Txt_BackRetake_Btn", tabbarActivity.getAppData().contentMap,
                            Constants.UiStringConstants.missingContent));
            bundle.putString("errorTitle", PaymentUtils
                    .getMapValueOrDefault("CheckDeposit_100",
                            "Txt_Err_headerText", tabbarActivity.getAppData().contentMap,
                            Constants.UiStringConstants.missingContent));
            bundle.putString("errorMessage", PaymentUtils
                    .getMapValueOrDefault("CheckDeposit_100",
                            "Txt_Err_descText", tabbarActivity.getAppData().contentMap,
                            Constants.UiStringConstants.missingContent));
            bundle.putString("errorClose", PaymentUtils
                    .getMapValueOrDefault("CheckDeposit_100",
                            "Txt_Err_close", tabbarActivity.getAppData().contentMap,
                            Constants.UiStringConstants.missingContent));
            bundle.putString("errorRetry",
                    PaymentUtils.getMapValueOrDefault("CheckDeposit_100",
                            "Txt_Err_buttonText", tabbarActivity.getAppData().contentMap,
                            Constants.UiStringConstants.missingContent));

            bundle.putString("frontPreviewMsg", PaymentUtils
                    .getMapValueOrDefault("CheckDeposit_100",
                            "Txt_FrontCheck_Captured", tabbarActivity.getAppData().contentMap,
                            Constants.UiStringConstants.missingContent));
            bundle.putString("backPreviewMsg",
                    PaymentUtils.getMapValueOrDefault("CheckDeposit_100",
                            "Txt_BackCheck_Captured", tabbarActivity.getAppData().contentMap,
                            Constants.UiStringConstants.missingContent));

            CheckImageScanFragment checkImageScanFragment = CheckImageScanFragment.newInstance(bundle);

            fragmentTransaction.add(R.id.llSkip,
                    checkImageScanFragment,
                    CheckImageScanFragment.class.getSimpleName());
            // The back-stack name is the fully qualified class name, while the fragment tag is the
            // simple name. Pop by name and find by tag must each use the matching form.
            fragmentTransaction.addToBackStack(checkImageScanFragment.getClass().getName());
            fragmentTransaction.commit();

        }

    }

    public void openCardOnlyLoans() {
        navigationListener.showBottomNavigationView();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        Fragment fragment = fragmentManager.findFragmentByTag(CMGetMoreFragment.class.getSimpleName());

        if (fragment == null) {
            // getFeatureEnabled is read only when a new screen is created. A reused screen keeps
            // the value it was built with.
            fragmentTransaction
                    .add(R.id.llSkip, CMGetMoreFragment.newInstance(getFeatureEnabled()),
                            CMGetMoreFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("card_only_loans");
            fragmentTransaction.commit();
        } else {
            try {
                fragmentManager.popBackStack("card_only_loans", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" + e.getMessage());
            }
        }
    }

    public void openOdysseyWithFlag(String deeplinkKey, String otherKey, boolean isVisible) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isOdyssey", mOdysseyManager.isOdyssey());
            jsonObject.put("deepLinkKey", deeplinkKey);
            // otherKey is caller-chosen. If it is "isOdyssey" or "deepLinkKey", the boolean
            // replaces the value just set.
            jsonObject.put(otherKey, isVisible);
        } catch (JSONException e) {
            Logger2.error("JSONException: " + e.getMessage());
        }

        openCordovaPage("angular:m63MRCDashboard", jsonObject);
    }
    private boolean isDormeVikEnabled;
    private boolean isCardOnly;

    /**
     * The Cordova side is told to clear its deep link before the native back stack is unwound.
     * Flag 0 keeps the named entry itself on the stack. The card-only name is used only when the
     * native cards dashboard is displayed and isCardOnly is set. If no entry has the chosen name,
     * nothing is popped.
     */
    public void returnToDashboard() {
        notifyCordovaWithoutSplash("angular:clearDeeplink");
        if(isDisplayNativeCardsDashboard(gson)) {
            if(isCardOnly)
        fragmentManager.popBackStackImmediate("card_only_dashboard_overview", 0);
        else
            fragmentManager.popBackStackImmediate("dashboard_overview", 0);
        }else
            fragmentManager.popBackStackImmediate("dashboard_overview", 0);

    }

    /**
     * The bottom bar is hidden before the transaction, so it stays hidden when commit throws
     * IllegalStateException after state has been saved. All microsite screens share the
     * "dashboard_currency_update" back-stack name.
     */
    public void showMicrositeWithWebView(Bundle bundle, CitiWebView mycitiWebView, WebView citiWebView) {
        try {
            navigationListener.hideBottomNavigationView();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(getContainerId(), MicrositeFragment.newInstanceWithViews(bundle, mycitiWebView, citiWebView), MicrositeFragment.class.getSimpleName());
            transaction.addToBackStack("dashboard_currency_update");
            transaction.commit();
        } catch (IllegalStateException e) {
            Logger2.error(e.getMessage());
        }
    }

    /**
     * Same flow as showMicrositeWithWebView, but a failed commit leaves no log entry.
     */
    public void showMicrositeForWebView(Bundle bundle, WebView webView) {
        try {
            navigationListener.hideBottomNavigationView();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(getContainerId(), MicrositeFragment.newInstanceWithWebView(bundle, webView), MicrositeFragment.class.getSimpleName());
            transaction.addToBackStack("dashboard_currency_update");
            transaction.commit();
        } catch (IllegalStateException e) {
            // the transaction is silently skipped when the state is already saved
        }
    }

    @Override
    public void invokeM63Dashboard() {
        // The dashboard is opened only when no "ixtenex" value is stored; otherwise this call
        // does nothing.
        if (analytics.getStore().get("ixtenex") == null) {
            if(LogUtil.isLoginIntrumentationEnabled(mRulesManager)) {
                TransmitErrorUtils.logTransmitError(perfLogger,
                        "Login_Instrumentation", "Dashboard_Screen",
                        TransmitErrorUtils.buildLogLine("Login_Instrumentation",
                                LogUtil.logMsg("Event send for opening the M63_OPENDASHBOARD ")));
            }

            notifyCordovaWithoutSplash("angular:m63MRCDashboard", buildSplashParams(false));
            logError("Dashboard_Load", "A_NTW_Prepare", "Success");
            hideFragmentInTop();
        }
    }

    public void showMicrosite(Bundle bundle) {
        try {
            navigationListener.hideBottomNavigationView();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(getContainerId(), MicrositeFragment.newInstance(bundle), MicrositeFragment.class.getSimpleName());
            transaction.addToBackStack("dashboard_currency_update");
            transaction.commit();
        }catch (IllegalStateException e){
            Logger2.error(e.getMessage());
        }

    }

    /**
     * The existing overview is reused when found by tag, by popping back to it with flag 0 so it
     * stays. popBackStack is asynchronous, so the pop runs after this method returns.
     */
    public void showDashboardOverview2() {
        navigationListener.showBottomNavigationView();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(CMDashboardOverviewFragment.class.getSimpleName());
        if (fragment == null) {
            transaction.add(getContainerId(), CMDashboardOverviewFragment.newInstance(), CMDashboardOverviewFragment.class.getSimpleName());
            transaction.addToBackStack("dashboard_overview");
            transaction.commit();
        } else {
            try {
                fragmentManager.popBackStack("dashboard_overview", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" +e.getMessage());
            }
        }
    }

    @Override
    public void processBundle(Bundle bundle) {
        addFragmentFrmDashboard(bundle, PaymentEntryFragment.newInstance(bundle), PaymentEntryFragment.class, "tag_payment_entry");
    }

    public void notifyNboOfferStatusUpdate() {
        // An empty JSON object is sent as the payload rather than null.
        notifyCordovaWithoutSplash("nboOfferStatusUpdate", new JSONObject());
    }

    @Override
    public void refreshDashboard() {
        JSONObject object = new JSONObject();
        try {
            object.put("showSplash", false);
            object.put("isOdyssey", odysseyConfig.isOdyssey());
            object.put("deepLinkKey", "ODYSSEY_MCD");
            object.put("statusBarHeight", Constants.OdysseyConstants.zero);
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("angular:m63Dashboard", object, tabbarActivity);
    }

    public void showPaymentDashboard(boolean isCitiDemoBlockStatus, boolean isMastheadFreeze) {
        navigationListener.showBottomNavigationView();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(PaymentDashboardFragment.class.getSimpleName());
        // A fragment that is still found by tag but no longer added counts as absent, so a fresh
        // instance is added.
        if (fragment == null || !fragment.isAdded()) {
            if(odysseyConfig.isOdyssey()){
                transaction.setCustomAnimations(2130771990, 2130771984, 2130771990, 2130771984);
            }
            // The back-stack name here must match the one popped in the else branch character for
            // character, or the pop finds no entry.
            transaction.add(getContainerId(), PaymentDashboardFragment.newInstanceWithStandIn(isCitiDemoBlockStatus,isMastheadFreeze,getFeatureEnabled(),tabbarActivity.getViewModel8().isStandInPaymentSupported()), PaymentDashboardFragment.class.getSimpleName());
            transaction.addToBackStack("dashboard_paymemnts");
            transaction.commit();
        } else {
            try {
                fragmentManager.popBackStack("dashboard_paymemnts", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" +e.getMessage());
            }
        }
    }

    /**
     * Section names are matched exactly and case-sensitively; an unknown name does nothing. A null
     * name throws NullPointerException from the string switch.
     */
    public void navigateToPaymentSection(String paymentSection) {
        switch (paymentSection){
            case "BillsCardsLoans":
                addFragmentFrmDashboard(null, PayBaseFragment.newInstance(), PayBaseFragment.class, "payBillCardLoans");
                break;

            case "Transfers":
                addFragmentFrmDashboard(null, CMTboaBaseFragment.newInstance(), CMTboaBaseFragment.class, "payTransfer");
                break;

            case "PayNow":
                addFragmentFrmDashboard(null, PayNowContactListFragment.newInstance(), PayNowContactListFragment.class, "paynow");
                break;
        }
    }



    @Override
    public void logEvent(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("LBURL", value);
        saveState(bundle);
    }

    /**
     * A null bundle is ignored. The whole bundle is also passed to PDFViewActivity as extras, next
     * to the URI taken from "documentUrl".
     */
    @Override
    public void restoreState(Bundle state) {
        if (state != null) {
            Intent intent = new Intent(tabbarActivity, PDFViewActivity.class);
            intent.setData(Uri.parse(state.getString("documentUrl")));
            intent.putExtras(state);
            tabbarActivity.startActivity(intent);
        }
    }

    @Override
    public <T> void handleEvent(T event) {
        JSONObject data = new JSONObject();
        // The cast is unchecked: any event that is not a LoanBannerUpdateData throws
        // ClassCastException here. A null event skips the payload and still notifies with an empty
        // object.
        LoanBannerUpdateData loanBannerUpdateData = (LoanBannerUpdateData) event;

        if (loanBannerUpdateData != null) {
            try {
                data.put("showSplash", false);
                data.put("isOdyssey", odysseyConfig.isOdyssey());
                data.put("deepLinkKey", loanBannerUpdateData.getDeepLink());
                data.put("statusBarHeight", Constants.OdysseyConstants.zero);
                data.put("uuid", loanBannerUpdateData.getUuid());
                data.put("cardId", loanBannerUpdateData.getCardId());
                data.put("entryPoint", loanBannerUpdateData.getEntryPoint());
            } catch (JSONException e) {
                Logger2.error(e.getMessage());
            }
        }
        notifyCordovaWithoutSplash("angular:m63Dashboard", data, tabbarActivity);
    }

    public void openPayLater() {
        JSONObject data = new JSONObject();
        try {
            // "isOdysseyLinkout" is sent as the string "true", not a boolean.
            data.put("isOdysseyLinkout", "true");
            data.put("deepLinkKey", "ODYSSEY_PAYLATER");
            data.put("isOdyssey",odysseyConfig.isOdyssey());
            data.put("payment","Payment");
            data.put("isDVP",odysseyConfig.isDvp());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:PAYLATER", data,tabbarActivity);
    }

    /**
     * This adds a WebviewFragment rather than storing anything. The back-stack entry has no name,
     * so it can only be left by a plain back press or pop, not by a named pop.
     */
    @Override
    public void saveState(Bundle state) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771986, 2130771989, 2130771986, 2130771989);
        fragmentTransaction.add(getContainerId(), WebviewFragment.newWithArguments(state), WebviewFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openWebviewFragment(String linkTitle, String link1, String link2, String link3, String linkTitle4, String link4, String linkTitle5,
                                    String link5, String linkTitle6, String link6, String linkName, String docType) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(getContainerId(), WebviewFragment.newWithAllLinks(linkTitle, link1, link2, link3,
                        linkTitle4, link4, linkTitle5, link5, linkTitle6, link6, linkName, docType),
                WebviewFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    public void openCbolAcqFragment(String url, boolean needShowTitle) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle extras = new Bundle();
        extras.putString("urlCbolAcqFragment", url);
        extras.putBoolean("needShowTitle", needShowTitle);
        extras.putBoolean("isSessionCookieSet", false);
        FCOCordovaFragment fragment = FCOCordovaFragment.newInstance(extras);
        fragmentTransaction.add(getContainerId(), fragment, FCOCordovaFragment.class.getSimpleName());
        // The back-stack name is the fully qualified class name, while the fragment tag is the
        // simple name.
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.commit();
    }

    /**
     * Both flow flags and the session-cookie flag are passed through unchanged; only the cookie
     * flag differs from openCbolAcqFragment, which always sends false.
     */
    public void openOfferFragment(String applicationID, String offerID, String pcode, String cpid, String wvid, String segCode, boolean flowK, boolean flowCNG, String xsellLocale, boolean isSessionCookieSet, String offerExpiryDate) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle extras = new Bundle();
        extras.putString("applicationId", applicationID);
        extras.putString("offerId", offerID);
        extras.putString("pcode", pcode);
        extras.putString("cpid", cpid);
        extras.putString("wvid", wvid);
        extras.putString("segCode", segCode);
        extras.putBoolean("xsellTargetedFlowCNG", flowCNG);
        extras.putBoolean("xsellTargetedFlowK", flowK);
        extras.putString("xSellLocale", xsellLocale);
        extras.putString("offerExpiryDate", offerExpiryDate);
        extras.putBoolean("isSessionCookieSet", isSessionCookieSet);
        FCOCordovaFragment fragment = FCOCordovaFragment.newInstance(extras);
        fragmentTransaction.add(getContainerId(), fragment, FCOCordovaFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.commit();
    }

    @Override
    public void dispatchCordova(String methodName, JSONObject param) {
        navigationListener.hideBottomNavigationView();
        notifyCordovaWithoutSplash(methodName, param, tabbarActivity);
        setDisplayTabbarOnReturn(false);
    }



    public void openDashboard(JSONObject data) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:m63Dashboard", data, tabbarActivity);
    }

    /**
     * Extra params are merged on top of the saved-offer payload. A key present in both overwrites
     * the payload value, and every value becomes a string through optString, so true becomes
     * "true". An exception part-way leaves the keys copied so far.
     */
    public void openM63DashboardWithParams(JSONObject params) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        JSONObject data = buildSavedOfferPayload();
        if (params != null) {
            try {
                if (params.length() > 0) {
                    // extra params are copied into the payload as strings
                    Iterator<String> keys = params.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        data.put(key, params.optString(key));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyCordovaWithoutSplash("angular:m63Dashboard", data, tabbarActivity);
    }

    /**
     * The notification waits for a bus event accepted by isCordovaNotifyEvent. Nothing is registered when
     * tabbarActivity is null.
     */
    public void dispatchAfterProfileEvent(String methodName, JSONObject param) {
        if (tabbarActivity != null) {
            CompositeDisposable eventSubscription = new CompositeDisposable();
            eventSubscription.add(tabbarActivity.getAppConfig().observe(BusEvent.class)
                    .filter(event -> isCordovaNotifyEvent(event))
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(SchedulerProvider.mainThread())
                    .subscribe(e -> {
                        eventSubscription.dispose();
                        notifyCordovaOnEvent(methodName, param, e);
                    }));
        }
    }

    public void openInbox() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:inbox", null, tabbarActivity);
    }

    public void openWatchlist() {
        JSONObject param = new JSONObject();
        try {
            param.put("feature", "watchlist");
            param.put("deepLinkKey", "ODY_STOCKSERVICES");
            // isOdyssey is always true here, regardless of odysseyConfig.
            param.put("isOdyssey", true);
        } catch (JSONException e) {
            Logger2.error("Navigation Exception", e.getMessage());
        }
        openCordovaPage("angular:m63Dashboard", param);
    }

    public void openM63Dashboard() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        JSONObject data = buildSavedOfferPayload();
        notifyCordovaWithoutSplash("angular:m63Dashboard", data, tabbarActivity);
    }

    /**
     * POP_BACK_STACK_INCLUSIVE also removes the entry named key. With a null key only the top
     * entry is popped, and an unknown key pops nothing.
     */
    @Override
    public void openDeepLink(String key) {
        try {
            if (fragmentManager != null) {
                fragmentManager.popBackStack(key, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (Exception e) {
            Logger2.error("Error while popBackStack " + e.getMessage());
        }
    }

    /**
     * The deep link key depends only on isOptOut, and isDVP is always sent as false.
     */
    public void openWhatsAppOptSetting(boolean isOptOut) {
        JSONObject data = new JSONObject();
        try {
            data.put(Constants.OdysseyConstants.isOdysseyKey, mOdysseyManager.isOdyssey());
            data.put("isDVP",false);
            if (isOptOut) {
                data.put("deepLinkKey", "ODYSSEY_WHATSAPPOPTOUT");
            } else {
                data.put("deepLinkKey", "ODYSSEY_WHATSAPPOPTIN");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:m63Dashboard", data, tabbarActivity);
    }

    public void navigateToPayAllWebDialog() {

        JSONObject data = new JSONObject();
        try {
            data.put("isOdysseyLinkout", "true");
            data.put("deepLinkKey", "ODYSSEY_PAYALL");
            data.put("isOdyssey",odysseyConfig.isOdyssey());
            data.put("payment","Payment");
        } catch (JSONException e) {
            Logger2.debug("navigateToPayAllWebDialog", e.getMessage());
        }

        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);

        notifyCordovaWithoutSplash("angular:ODYSSEY_PAYALL", data, tabbarActivity);
    }

    public void openPnt() {
         // When the feature gate reports "pnt" valid, only a refresh happens and no page is
         // opened.
         if (featureGate.isValid("pnt")) {
             featureGate.refresh();
         }
            else{
            navigationListener.hideBottomNavigationView();
            setDisplayTabbarOnReturn(true);
            notifyCordovaWithoutSplash("gm:pnt", null, tabbarActivity);
        }


    }

    public void openPersonalInfo2() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        // Rules are checked in order: banking support wins over the Odyssey rule, and with neither
        // set the page opens with no params.
        if(RuleUtils.isFeatureRuleEnable("isPersonalInfoBankingSupported", mRulesManager)){
            notifyCordovaWithoutSplash("angular:personalinfo", buildCardParams(false), tabbarActivity);
        }else if (RuleUtils.isFeatureRuleEnable("isPersonalInfoOdysseyEnabled", mRulesManager)){
            openPersonalInfo();
        }else{
            notifyCordovaWithoutSplash("angular:personalinfo", null, tabbarActivity);
        }
    }

    public void openInsuranceDetails(JSONObject data) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:INSURANCE_DETAILS", data, tabbarActivity);
    }

    /**
     * This shares the "dashboard_wealth" back-stack name with showWealthDashboard.
     * popBackStack(name, 0) stops at the most recent entry with that name. So with the invest menu
     * above the wealth dashboard, a pop to "dashboard_wealth" keeps the invest menu on screen.
     */
    public void openInvestMenu(String jwtResponse) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(getContainerId(), CMInvestMenuFragment.newInstance(jwtResponse), CMInvestMenuFragment.class.getSimpleName());
        transaction.addToBackStack("dashboard_wealth");
        transaction.commit();
    }

    public void showWealthDashboard() {
        navigationListener.showBottomNavigationView();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(CMWealthDashboardFragment.class.getSimpleName());
        if (fragment == null) {
            transaction.add(getContainerId(), CMWealthDashboardFragment.newInstance(), CMWealthDashboardFragment.class.getSimpleName());
            transaction.addToBackStack("dashboard_wealth");
            transaction.commit();
        } else {
            try {
                fragmentManager.popBackStack("dashboard_wealth", 0);
            } catch (Exception e) {
                Logger2.error("Error while popBackStack" +e.getMessage());
            }
        }
    }


    /**
     * commit is asynchronous, so clearBackStack runs before this transaction is executed.
     */
    public void showDiversificationIndex(String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(2130771990, 2130771984, 2130771990, 2130771984);
        transaction.add(getContainerId(), WTDataCitiDiversificationIndexFragment.newInstance(), WTDataCitiDiversificationIndexFragment.class.getSimpleName());
        transaction.addToBackStack(tag);
        transaction.commit();
        clearBackStack();
    }

    public void openEppInquiry2() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("gm:widget_eppinquiry", null, tabbarActivity);
    }

    public void openFnaProfile() {
        JSONObject data = new JSONObject();

        try {
            data.put("showSplash", false);
            data.put("isOdyssey", odysseyConfig.isOdyssey());
            data.put("isDVP", odysseyConfig.isDvp()?odysseyConfig.isDvp():false);
            data.put("statusBarHeight", Constants.OdysseyConstants.zero);
            data.put("deepLinkKey", "ODYSSEY_FNA_PROFILE");
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }

        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("angular:m63Dashboard", data, tabbarActivity);
    }

    /**
     * Unlike the other microsite entry points, this one cannot throw after state is saved, at the
     * cost of possibly losing the transaction.
     */
    public void showMicrositeAllowingStateLoss(String tag, String data, boolean isSimpleOffer) {
        navigationListener.hideBottomNavigationView();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(getContainerId(), MicrositeFragment.newInstanceForUrlFlag(tag, data, isSimpleOffer), MicrositeFragment.class.getSimpleName());
        transaction.addToBackStack("dashboard_currency_update");
        transaction.commitAllowingStateLoss();
    }

    public void showMicrositeWithStrings(String routeName, String dataObject, String TAG) {
        navigationListener.hideBottomNavigationView();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(getContainerId(), MicrositeFragment.newInstanceForOffer(routeName, dataObject, TAG), MicrositeFragment.class.getSimpleName());
        transaction.addToBackStack("dashboard_currency_update");
        transaction.commit();
    }

    public void showCurrencyMicrosite(String routeName, String dataObject) {
        navigationListener.hideBottomNavigationView();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(getContainerId(), MicrositeFragment.newInstanceForUrl(routeName, dataObject), MicrositeFragment.class.getSimpleName());
        transaction.addToBackStack("dashboard_currency_update");
        transaction.commit();
    }

    /** Opens the wealth insight link in the microsite, as the invest menu's wealth insight row does. */
    public void openWealthInsight(String url) {
        if (!TextUtils.isEmpty(url)) {
            showCurrencyMicrosite("", url);
        }
    }

    /**
     * A null bundle leaves the fragment's existing arguments untouched. The two-value animation
     * call sets only enter and exit, so popping this entry plays no custom animation.
     */
    @Override
    public void pushFragment(Bundle bundle, Fragment fragment, Class fragmentClass, String tag) {
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(2130771986, 2130771988);
        transaction.add(getContainerId(), fragment, fragmentClass.getSimpleName());
        transaction.addToBackStack(tag);
        // Allowing state loss means no exception after onSaveInstanceState, but the transaction
        // can be lost if the activity is then restored.
        transaction.commitAllowingStateLoss();
        clearBackStack();
    }

    @Override
    public int getContainerId() {
        return R.id.llSkip;
    }

    /**
     * Returns true only when configProvider is enabled and the stored profile data is a
     * LoginResponse flagged as a weak profile. Missing data or data of another type gives false.
     */
    @Override
    public boolean getFlashWeakProfileIndicator() {

        Object loginObj = analytics.getStore().get("ProfileData");
        LoginResponse loginResponse = null;
        if (loginObj instanceof LoginResponse) {
            loginResponse = (LoginResponse) loginObj;
        }
        Object ruleValue = mRulesManager.getRule("weakProfileInterdiction");
        if (ruleValue instanceof JSONObject) {
            JSONObject payAllJSON =
                    ((JSONObject) ruleValue).optJSONObject("payAll");
            if(payAllJSON!=null) {
                boolean isRestricted = payAllJSON.optBoolean("isWeakRestricted", false);

            }

        }

        if (configProvider.isEnabled() && loginResponse != null && loginResponse.isWeakProfileIndicator()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Branch order matters: session interdiction is checked before any key match, so an
     * interdicted card-settings or RM booking link still goes through the interdiction screen
     * first. The hybrid deep link runs only after that screen calls back.
     */
    @Override
    public void onDeepLink(LinkDetails details) {
        if (details.sessionInterdiction) {
            if (details.weltetecScreenName != null) {
                Logger2.debug("weltetecScreenName found, proceeding with session level interdiction");
                tabbarActivity.showInterdiction(details.weltetecScreenName, () -> handleHybridDeeplink(details));
            } else {
                // Without a screen name the link is cancelled and the deep drop state is reset, so
                // a later dashboard load does not replay it.
                cancelDeepLink();
                mIxteNexManager.reset();
                Logger2.error("weltetecScreenName cant be null, configure in IxteNexConfig");
            }
        } else if ("angular:cardsettings".equalsIgnoreCase(details.arguments.getString("deepLinkKey"))) {
            // The close-payment-dashboard event is posted before any branch below, so it is sent
            // even when the error sheet ends up shown.
            EventBus.getInstance().post(new BusEvent("CLOSE_PAYMENT_DASHBOARD", 1317));
            if (loadFlashAccount()) {
                tabbarActivity.openCardSettings();
            } else if (odysseyConfig.isOdyssey()) {
                notifyCordovaWithoutSplash("angular:m63MRCDashboard", buildSplashParams(false), tabbarActivity);
                setDisplayTabbarOnReturn(true);
                mIxteNexManager.reset();
            } else {
                showErrorSheet();
            }
        } else if (TextUtils.equals(details.arguments.getString("deepLinkKey"), "angular:RMBOOKING")) {
            // When RM booking cannot open, the link is dropped without resetting the deep drop
            // manager.
            if (tabbarActivity != null && tabbarActivity.canOpenRmBooking()) {
                openHybridMrcDeeplink(details);
            }
        } else if (isMasschatDisclaimerLink(details) && isVreEnabled()) {
            if (tabbarActivity != null) {
                tabbarActivity.processLaunchState(details.arguments);
            }
            mIxteNexManager.reset();
        } else {
            openHybridMrcDeeplink(details);
        }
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

    @Override
    public void setupLayout(boolean restoreMode) {
        // The parent is always set up as a fresh, non-restore layout. The caller's restoreMode
        // only steers this class's own branches.
        super.setupLayout(false);
        this.restoreMode = restoreMode;
        if (odysseyConfig.isEnabled()) {
            CitiStatusBarUtil.setFullScreenDashboardFeatureEnabled(false);
            refreshDashboard();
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
                showCardOnlyDashboardOverview(true);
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

    /** Quick cash is the loan-on-phone page (ALOP50), opened with the eligibility payload. */
    public void openQuickCash(JSONObject payload) {
        openAlopPage(payload);
    }

    public void closeDeepLink() {
        mIxteNexManager.clearDeepLink();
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
            String routeKey = mAccountInfoTab.getConfig().getAccountDetailsTemplate();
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
                        mAccountInfoTab.getGroupAccInfo().size() > 1 ? mAccountInfoTab.getConfig().getMultiCurrAccountDetailsTemplate() :
                        mAccountInfoTab.getConfig().getAccountDetailsTemplate();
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

    // ---- Navigation entry points the dashboard screens call. Web features open through the
    // ---- Cordova layer, the same way as the entries above: the bottom bar is hidden, the tab bar
    // ---- returns when the web page closes, and the page is named by its event or deep-link key.

    /** Opens a web page by event and deep-link key, with the tab bar back on return. */
    private void openOdysseyPage(String event, String deepLinkKey) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash(event, buildDeepLinkParams(deepLinkKey), tabbarActivity);
    }

    /** Opens a web feature by its deep-link key on the web dashboard. */
    private void openWebFeature(String deepLinkKey) {
        openOdysseyLinkout(deepLinkKey, null);
    }

    public void openIxteNex(LinkDetails linkDetails) {
        handleDeepLink(linkDetails);
    }

    public void openIxteNexLink(LinkDetails linkDetails) {
        handleDeepLink(linkDetails);
    }

    /** The Odyssey web state may be reset once the dashboard has finished loading. */
    public boolean canResetOdyssey() {
        return dashboardReady;
    }

    /** Clears any deep link the web dashboard still holds, so it starts from its own home. */
    public void resetOdyssey() {
        notifyCordovaWithoutSplash("angular:clearDeeplink", null, tabbarActivity);
    }

    /** Forgets the pending deep link so a later dashboard load does not replay it. */
    private void cancelDeepLink() {
        pendingLink = null;
        ixteNexInProgress = false;
    }

    private static void dismissSheet(CitiBottomSheet sheet, View view) {
        sheet.dismiss();
    }

    /** Returns from a screen opened over the dashboard: pops back to the given entry, inclusive. */
    public void exitToDashboard(String backStackName) {
        popBackStackTo(backStackName);
        navigationListener.showBottomNavigationView();
    }

    static DashboardTabbarActivity getActivity(DashboardNavigator navigator) {
        return navigator.tabbarActivity;
    }

    /** The payload of the (special) customer assessment page: the Odyssey flag and its deep-link key. */
    public JSONObject getCustomerAssessmentData() {
        return buildDeepLinkParams("ODYSSEY_VCASSESSMENT");
    }

    public JSONObject getSpecialCustomerAssessmentData() {
        return buildDeepLinkParams("ODYSSEY_POTENTIALSPECIALCUSTOMER");
    }

    public void openSpecialCustomerAssessment(JSONObject payload) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash("angular:m63Dashboard", payload, tabbarActivity);
    }

    /** Back navigation is possible when anything sits on the back stack. */
    public boolean isBackNavigationAvailable() {
        return fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0;
    }

    public boolean isCardOnlyDashboard() {
        return isCardOnly;
    }

    /** A mass-chat disclaimer link names the disclaimer page in its arguments. */
    private boolean isMasschatDisclaimerLink(LinkDetails linkDetails) {
        return linkDetails != null && linkDetails.arguments != null
                && TextUtils.equals(linkDetails.arguments.getString("page"), "WORKGROUP_FAQ_PAGE");
    }

    private boolean isParentalConsentEnabled() {
        return RuleUtils.isFeatureRuleEnable("isParentalConsentEnabled", mRulesManager);
    }

    /** The dashboard is ready once its data has loaded. */
    public boolean isReady() {
        return dashboardReady;
    }

    /** True when the tab bar is to come back when the current web page closes. */
    public boolean isTabbarOnReturn() {
        return isDisplayTabbarOnReturn();
    }

    /** The web layer can take events once the web dashboard sits on top of the stack. */
    public boolean isWebViewReady() {
        return isCordovaOnTop();
    }

    public void launchCordovaModule(String event, JSONObject payload) {
        openCordovaPage(event, payload);
    }

    /** Opens the native screen named in the bundle, through the activity's native page event. */
    public void launchFeature(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        tabbarActivity.getViewModel8().getOpenNativeScreenLive().setValue(map);
    }

    public void launchFlow(Bundle bundle) {
        launchFeature(bundle);
    }

    public void launchFlow(String flowKey, JSONObject payload) {
        openCordovaPage(flowKey, payload);
    }

    /** Opens a web module by "type:target"; displayTabbarOnReturn says whether the tab bar comes back. */
    public void launchModule(String module, boolean displayTabbarOnReturn) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(displayTabbarOnReturn);
        notifyCordovaWithoutSplash(module, null, tabbarActivity);
    }

    private void navigateToCordovaPage(String event, JSONObject payload) {
        openCordovaPage(event, payload);
    }

    public void navigateToDashboardModule(String event, JSONObject payload) {
        openCordovaPage(event, payload);
    }

    public void navigateToModule(String event, JSONObject payload) {
        openCordovaPage(event, payload);
    }

    public void openCordovaPageWithData(String event, JSONObject payload) {
        openCordovaPage(event, payload);
    }

    @Override
    public void openAngularScreen(String event, JSONObject payload, boolean displayTabbarOnReturn) {
        navigateWithData(event, payload, displayTabbarOnReturn);
    }

    public void openAngularPage(String event, JSONObject payload) {
        openCordovaPage(event, payload);
    }

    public void navigateWithData(String event, JSONObject payload, boolean displayTabbarOnReturn) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(displayTabbarOnReturn);
        notifyCordovaWithoutSplash(event, payload, tabbarActivity);
    }

    public void sendCordovaEvent(String event, JSONObject payload) {
        openCordovaPage(event, payload);
    }

    public void sendCordovaEventWithFlag(String event, JSONObject payload, boolean displayTabbarOnReturn) {
        navigateWithData(event, payload, displayTabbarOnReturn);
    }

    /** Hands request parameters to the web layer without leaving the current page. */
    public void sendRequestParams(JSONObject params) {
        notifyCordovaWithoutSplash("angular:screen", params);
    }

    public void navigateToFragment(Bundle bundle, Fragment fragment, Class fragmentClass, String backStackName) {
        addFragmentFrmDashboard(bundle, fragment, fragmentClass, backStackName);
    }

    /** Opens the invest call-to-action page: the labels and contents go to the web layer as its payload. */
    public void navigateToInvestCta(String event, String deepLinkKey, String firstContent, String secondContent,
                                    String firstKey, String secondKey, String thirdKey, String fourthKey,
                                    String fifthKey, String sixthKey, String firstLabel, String secondLabel) {
        openContentFlow(event, deepLinkKey, firstContent, secondContent, firstKey, secondKey, thirdKey, fourthKey,
                fifthKey, sixthKey, firstLabel, secondLabel);
    }

    /** Opens the help page: the labels and contents go to the web layer as its payload. */
    public void openHelpFlow(String event, String deepLinkKey, String firstContent, String secondContent,
                             String firstKey, String secondKey, String thirdKey, String fourthKey,
                             String fifthKey, String sixthKey, String firstLabel, String secondLabel) {
        openContentFlow(event, deepLinkKey, firstContent, secondContent, firstKey, secondKey, thirdKey, fourthKey,
                fifthKey, sixthKey, firstLabel, secondLabel);
    }

    private void openContentFlow(String event, String deepLinkKey, String firstContent, String secondContent,
                                 String firstKey, String secondKey, String thirdKey, String fourthKey,
                                 String fifthKey, String sixthKey, String firstLabel, String secondLabel) {
        JSONObject payload = buildDeepLinkParams(deepLinkKey);
        try {
            payload.put(firstKey, firstContent);
            payload.put(secondKey, secondContent);
            payload.put(thirdKey, firstLabel);
            payload.put(fourthKey, secondLabel);
            payload.put(fifthKey, true);
            payload.put(sixthKey, true);
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        openCordovaPage(event, payload);
    }

    /** Pops back to the named dashboard section, keeping it. */
    public void navigateToSection(String section) {
        popBackStackTo(section);
        navigationListener.showBottomNavigationView();
    }

    /** Leaving the rewards benefits for the dashboard brings the bottom bar back. */
    public void onBackToDashboard() {
        navigationListener.showBottomNavigationView();
    }

    public void onBackToOverview() {
        navigationListener.showBottomNavigationView();
    }

    /** With the calendar permission granted, the web layer books the appointment in the calendar. */
    public void onCalendarPermissionGranted(String accountNumber, String localeId, String controlFlowId) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("accountNumber", accountNumber);
            payload.put("countrySpecificLocaleId", localeId);
            payload.put("controlFlowId", controlFlowId);
            payload.put("calendarPermission", true);
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        notifyCordovaWithoutSplash("angular:RMAPPOINTMENT", payload);
    }

    /** The profile screen sits over the dashboard: the bottom bar is hidden while it shows. */
    public void onProfileShown() {
        navigationListener.hideBottomNavigationView();
    }

    public void onCardOnlyProfileShown() {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
    }

    public void onProfileBackPressed() {
        navigationListener.showBottomNavigationView();
    }

    public void openAccountLinkage() {
        openWebFeature("ODYSSEY_ACCOUNT_LINKAGE");
    }

    public void openAccountReactivation() {
        navigateToAccountReactivation();
    }

    public void openAccountReactivationPreCheck() {
        openWebFeature("ODYSSEY_ACCOUNT_REACTIVATION_PRECHECK");
    }

    public void openActivateOverseas(boolean displayTabbarOnReturn) {
        navigateToCrda(displayTabbarOnReturn);
    }

    /** Opens the content page named by "page" in the bundle. */
    public void openAemPage(Bundle bundle) {
        openWebFeature(bundle.getString("page"));
    }

    public void openApplyMasterCard() {
        openWebFeature("ODYSSEY_APPLY_MASTERCARD");
    }

    public void openAuthorizationCorner() {
        openTransactionCorner();
    }

    /** Opens the brokerage page named in the bundle inside the invest web view. */
    public void openBrokerageWebView(Bundle bundle) {
        openSection(bundle.getString("page"));
    }

    public void openCardDetails(JSONObject payload, boolean displayTabbarOnReturn) {
        navigateWithData("angular:cardsettings", payload, displayTabbarOnReturn);
    }

    public void openDemographicUpdate(JSONObject payload) {
        openCordovaPage("angular:DEMOGRAPHIC", payload);
    }

    public void openDigitalSignature() {
        openWebFeature("ODYSSEY_DIGITAL_SIGNATURE");
    }

    public void openEStatementEnrollment() {
        openWebFeature("E_STATEMENT_ADVICES");
    }

    public void openEStatements() {
        openCordovaPage("angular:STATEMENTS", null);
    }

    public void openEWalletLink() {
        openEWalletLinkup();
    }

    public void openEcommercePinReset() {
        openWebFeature("ODYSSEY_ECOMMERCE_PIN_RESET");
    }

    public void openEmployeeInfo() {
        openEmpInfo();
    }

    public void openEsignatureEnroll(JSONObject payload) {
        openOdysseyLinkout("ODYSSEY_ESIGNATURE_ENROLL", payload);
    }

    public void openInstalments() {
        openOdysseyInstallment();
    }

    public void openLiveBankPage(Bundle bundle) {
        showChatBot(bundle);
    }

    public void openManageCardLimit() {
        openCordovaPage("angular:LIMITINCREASE", null);
    }

    private void openManageMe2Me() {
        openOdysseyPage("angular:MANAGEME2ME", "ODYSSEY_ME2ME_MANAGE");
    }

    public void openManageMobileToken(JSONObject payload) {
        openCordovaPage("angular:managemobiletoken", payload);
    }

    private void openManagePayee() {
        openOdysseyPage("angular:ODYSSEY_MANAGE_PAYEE", "ODYSSEY_MANAGE_PAYEE");
    }

    public void openMelmeVel() {
        openGWalletSettings();
    }

    /** Opens the native menu page of the web layer. */
    public void openMenuPage() {
        openCordovaPage("angular:m63NativeMenu", null);
    }

    public void openMyProfile() {
        openPersonalInfo();
    }

    public void openNotificationSettings(JSONObject payload, boolean displayTabbarOnReturn) {
        openManageAlerts(payload, displayTabbarOnReturn);
    }

    private void openOdysseyAcquisition(LinkDetails linkDetails) {
        openHybridMrcDeeplink(linkDetails);
    }

    private void openOdysseyPayAll() {
        openOdysseyPage("angular:ODYSSEY_PAYALL", "ODYSSEY_PAYALL");
    }

    /** Opens the offer behind a deep link: the bundle's values travel to the web layer. */
    public void openOfferDeepLink(Bundle bundle) {
        JSONObject payload = buildDeepLinkParams("offer");
        try {
            for (String key : bundle.keySet()) {
                payload.put(key, bundle.get(key));
            }
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        openCordovaPage("angular:m63MRCDashboard", payload);
    }

    public void openOffers() {
        openInAppOffers();
    }

    public void openPayliteInquiry() {
        openEppInquiry();
    }

    public void openPersonalInfo3() {
        openOdysseyPage("angular:personalinfo", "ODYSSEY_PERSONAL_INFO");
    }

    private void openPotentialSpecialCustomer() {
        navigateToPotentialCustomer();
    }

    public void openPrivileges() {
        showCitiPrivileges();
    }

    public void openRedemptionCatalogue(String cardId) {
        JSONObject payload = buildDeepLinkParams("REDEMPTION_CATALOGUE");
        try {
            payload.put("cardId", cardId);
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        openCordovaPage("angular:REWARDS", payload);
    }

    public void openReferFriends() {
        openCordovaPage("angular:EMGM", null);
    }

    public void openResetPin() {
        openWebFeature("ODYSSEY_RESET_PIN");
    }

    /** Pops back to the entry of the given route. */
    public void openRoute(String route) {
        popBackStackTo(route);
    }

    public void openSegmentUpgrade(JSONObject payload) {
        openCopsSegment(payload);
    }

    public void openSetPasscodeScreen() {
        openCordovaPage("angular:touchid", null);
    }

    /** Hands the loan passcode step over to the hybrid page of the given flow. */
    public void openLoanPasscode(String flow) {
        openCordovaPage("angular:" + flow, null);
    }

    /** Opens this app's page in the store for a rating. */
    public void openStoreRating(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openTargetPage(String targetPage) {
        openCordovaPage(targetPage, null);
    }

    /** Opens the trade page; a null payload opens it without a preselected holding. */
    public void openTradeScreen(JSONObject payload) {
        openCordovaPage("angular:EBRK_TradeNow", payload);
    }

    public void openUpdateRiskProfile() {
        openRiskProfile();
    }

    /** Continues the validated partner application on the web layer. */
    public void openValidatedFlow() {
        openCordovaPage("angular:FCOINTRO", null);
    }

    public void openValidationError(String applicationId, String controlFlowId, String reasonCode) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("applicationId", applicationId);
            payload.put("controlFlowId", controlFlowId);
            payload.put("reasonCode", reasonCode);
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        openCordovaPage("angular:FCOINTRO", payload);
    }

    private void openVcaAssessment() {
        navigateToVcAssessment();
    }

    public void openWhatsAppSettings(boolean optedIn) {
        JSONObject payload = buildDeepLinkParams("WHATSAPP_SETTINGS");
        try {
            payload.put("isWhatsAppOptIn", optedIn);
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        openCordovaPage("angular:m63MRCDashboard", payload);
    }

    /** Clears the scan-and-pay state so the deep link opens fresh. */
    private void prepareDeepLink() {
        pendingLink = null;
    }

    /** Brings the dashboard to a clean state before a link is followed. */
    public void prepareForNavigation() {
        hideLoader();
        clearBackStack();
    }

    private void prepareOdysseyLinkout() {
        hideLoader();
    }

    private void processPendingNavigation() {
        if (!TextUtils.isEmpty(pendingLink)) {
            String link = pendingLink;
            pendingLink = null;
            openCordovaPage(link, null);
        }
    }

    public void rebindType1Account() {
        openWebFeature("ODYSSEY_REBIND_TYPE1");
    }

    /** Asks the web layer to rebuild the tab bar. */
    public void refreshTabs() {
        refreshTabbar();
    }

    public void resetNavigationState() {
        resetNavigation();
    }

    public void setSelectedModule(String module) {
        pendingLink = module;
    }

    public void setSpecialTabSet(boolean specialTabSet) {
        isDormeVikEnabled = specialTabSet;
    }

    public <T> void showAccountDetailsWithLop(ObjAccountInfoTab accountInfoTab, String currencyCode, String routeKey,
                                             T data, boolean isFromDashboard, String accountTypeGroup) {
        routeAccountDetails(accountInfoTab, currencyCode, data, isFromDashboard, false, routeKey, null);
    }

    /** The accounts tab: the native account overview. */
    public void showAccountsTab(String target) {
        showDashboardOverview2();
    }

    /** The payments tab. */
    public void showBalanceTab() {
        showPaymentDashboard(false, false);
    }

    /** The wealth tab. */
    public void showAccountNumberTab() {
        showWealthDashboard();
    }

    /** The rewards tab. */
    public void showStatusTab(boolean isFromDeepLink, boolean isFromCards) {
        showRewards();
    }

    /** The "more" tab: the menu of settings and services. */
    public void showSettingsTab(boolean isFromDeepLink) {
        navigationListener.showBottomNavigationView();
        Fragment fragment = fragmentManager.findFragmentByTag(MoreFragment.class.getSimpleName());
        if (fragment == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(getContainerId(), new MoreFragment(), MoreFragment.class.getSimpleName());
            transaction.addToBackStack(ID_MORE);
            transaction.commit();
        } else {
            popBackStackTo(ID_MORE);
        }
    }

    /** A session with limited access sees the overview without account data. */
    public void showLimitedAccessTab() {
        openOverviewWithoutData();
    }

    public void showCareer() {
        openWebFeature("CAREER");
    }

    public void showWebPage(Bundle bundle, WebView webView) {
        showMicrositeForWebView(bundle, webView);
    }

    /** Shows or hides the dialog behind a PDF viewer while the viewer is open. */
    private void toggleDialog(Dialog dialog, boolean hide) {
        updateDialogVisibility(dialog, hide);
    }

    /** Moves to a web page by its event; the flag says whether the tab bar returns afterwards. */
    public void updateStatus(String page, boolean displayTabbarOnReturn) {
        handleCordovaNavigation(page, displayTabbarOnReturn);
    }

    @Override
    public void handleIxteNex(LinkDetails linkDetails) {
        handleDeepLink(linkDetails);
    }

    @Override
    public <T, U> void handlePair(T event, U data) {
        sendPairEvent(event, data);
    }

    /** Reloads the dashboard's web content. */
    @Override
    public void refreshContent() {
        refreshDashboard();
    }

    // Navigation the payment dashboard (PaymentDashboardFragment) asks for.
    private String entryPoint;
    private boolean dashboardRefresh;
    private boolean cardOnlyEntry;

    @Override
    public void openDeepLink(String deepLink, boolean requiresLogin) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("isLoggedIn", requiresLogin);
        } catch (JSONException e) {
            Logger2.error("error while creating deep link payload " + e);
        }
        openCordovaPage(deepLink, payload);
    }

    @Override
    public void onDashboardClosed() {
        navigationListener.showBottomNavigationView();
    }

    @Override
    public void onDashboardVisible() {
        navigationListener.showBottomNavigationView();
    }

    @Override
    public void openPaymentKit(Bundle bundle) {
        launchFeature(bundle);
    }

    @Override
    public void launchFlow(String flow, Bundle bundle) {
        navigateTo(flow, bundle);
    }

    @Override
    public void launchFlowWithCallback(String flow, Bundle bundle) {
        navigateTo(flow, bundle);
    }

    @Override
    public void prepareFlowNavigation() {
        navigationListener.hideBottomNavigationView();
    }

    @Override
    public void openManageFlow(Bundle bundle, String flow, boolean displayTabbarOnReturn) {
        setDisplayTabbarOnReturn(displayTabbarOnReturn);
        navigateTo(flow, bundle);
    }

    @Override
    public void navigateToUrl(String url, boolean displayTabbarOnReturn) {
        navigateWithData(url, null, displayTabbarOnReturn);
    }

    @Override
    public void navigateToUrlWithParams(String url, boolean displayTabbarOnReturn, JSONObject params) {
        navigateWithData(url, params, displayTabbarOnReturn);
    }

    @Override
    public void openUrlWithParams(String url, JSONObject params) {
        openCordovaPage(url, params);
    }

    @Override
    public void navigateWithData(String event, JSONObject payload) {
        openCordovaPage(event, payload);
    }

    @Override
    public void openDepositCheck() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("deepLinkKey", "DEPOSIT_PAY_VIA_CHECK");
        } catch (JSONException e) {
            Logger2.error("error while creating deposit check payload " + e);
        }
        openCordovaPage("angular:m63Dashboard", payload);
    }

    @Override
    public void openCbolScreen(String screen) {
        openSection(screen);
    }

    @Override
    public void setEntryPoint(String entryPoint) {
        this.entryPoint = entryPoint;
    }

    @Override
    public void setDashboardRefresh(boolean refresh) {
        this.dashboardRefresh = refresh;
    }

    @Override
    public boolean isCardOnlyEntry() {
        return cardOnlyEntry;
    }

    @Override
    public void resetCardOnlyFlow() {
        cardOnlyEntry = false;
    }

    @Override
    public void addFullScreenFragment(Bundle bundle, Fragment fragment, Class fragmentContainer, String tag, boolean addToBackStack) {
        navigationListener.hideBottomNavigationView();
        addFragment(bundle, fragment, fragmentContainer, tag, addToBackStack);
    }

    @Override
    public void addEmbeddedFragment(String name, int containerId, FragmentManager fragmentManager, app.payment.tooltip.TooltipView loadingController) {
        if ("sylaVo".equals(name)) {
            fragmentManager.beginTransaction()
                    .replace(containerId, com.renvetro.mobile.payment.sylaVo.view.SylaVoFragment.newInstance(loadingController), name)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void openScheduledPayments() {
        openCordovaPage("angular:ODYSSEY_SCHEDULED_PAYMENTS", null);
    }

    /** Asks the web layer for the loan banners of an account; the answer comes back as a LOANSBANNERUPDATE event. */
    @Override
    public void requestBanners(String entryPoint, String requestId, String accountNumber) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("entryPoint", entryPoint);
            payload.put("uuid", requestId);
            payload.put("accountNumber", accountNumber);
        } catch (JSONException e) {
            Logger2.error("error while creating banner payload " + e);
        }
        notifyCordovaWithoutSplash("getLoanBannerInit", payload);
    }
}
