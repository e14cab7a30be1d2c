package dashboard.navigation;

import app.bridge.StorageSession;

import navigation2.DashboardView;
import app.contract.NavigationContract;
import events.BusEvent;
import events.EventBus;
import common.SchedulerProvider;
import features.FeatureFlags;
import app.features.FlashManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.mfa.AuthStateHandler;
import app.logging2.Logger2;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.pay.view.fragment.CMTboaBaseFragment;
import com.renvetro.mobile.payment.pay.view.fragment.PayBaseFragment;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;
import com.renvetro.mobile.payment.paynow.view.fragment.PayNowContactListFragment;
import com.renvetro.mobile.paymentkit.presentation.ui.entry.PaymentEntryFragment;
import com.renvetro.mobile.pt3.LogUtil;
import com.renvetro.mobile.pt3.PDFViewActivity;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.cordova.CitiWebView;
import com.renvetro.mobile.pt3.starter.common.cordova.FCOCordovaFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMDashboardOverviewFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMInvestMenuFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.MicrositeFragment;
import com.renvetro.mobile.pt3.starter.rewards.view.fragment.WebviewFragment;
import com.renvetro.mobile.pt3.starter.dormevik.view.CMWealthDashboardFragment;
import com.renvetro.mobile.pt3.starter.dormevik.view.WTDataCitiDiversificationIndexFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.model.payment.LoanBannerUpdateData;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;
import com.google.gson.Gson;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.perf.TransmitErrorUtils;

/**
 * Dashboard navigator that opens screens, fragments and web pages from the
 * dashboard and handles deep links.
 */
public class DashboardNavigator extends BaseNavigationControllerImpl implements DashboardView {

    private AppFlowPerfLogger perfLogger;
    private StorageSession analytics;
    private DashboardTabbarActivity tabbarActivity;
    private BottomNavigationHost navigationListener;
    private FragmentManager fragmentManager;
    private boolean isDormeVikEnabled;

    private FlashManager configProvider;
    private Gson gson;
    private FeatureFlags odysseyConfig;
    private boolean isBottomNavHidden;
    private boolean finishedRestore = false;
    private boolean isCardOnly;
    private AuthStateHandler featureGate;
    private IKeyValueStore keyValueStore2;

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
            transaction.add(getContainerId(), MicrositeFragment.newInstanceWithView(bundle, webView), MicrositeFragment.class.getSimpleName());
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
            transaction.add(getContainerId(), PaymentDashboardFragment.newInstanceWithStandIn(isCitiDemoBlockStatus,isMastheadFreeze,getFeatureEnabled(),tabbarActivity.getViewModel8().isStandInEnabled()), PaymentDashboardFragment.class.getSimpleName());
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
     * The notification waits for a bus event accepted by isEvent825. Nothing is registered when
     * tabbarActivity is null.
     */
    public void dispatchAfterProfileEvent(String methodName, JSONObject param) {
        if (tabbarActivity != null) {
            tabbarActivity.getAppConfig().observe(BusEvent.class)
                    .x(event -> isEvent825(event))
                    .o0(SchedulerProvider.io())
                    .U(SchedulerProvider.mainThread())
                    .k0(e-> notifyCordovaSafely(methodName, param, e));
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
        return 2131363043;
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
        } else if ("angular:cardsettings".equalsIgnoreCase(details.deepLinkKey)) {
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
        } else if (TextUtils.equals(details.deepLinkKey, "angular:RMBOOKING")) {
            // When RM booking cannot open, the link is dropped without resetting the deep drop
            // manager.
            if (tabbarActivity != null && tabbarActivity.canOpenRmBooking()) {
                openHybridMrcDeeplink(details);
            }
        } else if (isMasschatDisclaimerLink(details) && isVreEnabled()) {
            if (tabbarActivity != null) {
                tabbarActivity.openMasschatDisclaimer(details.linkData);
            }
            mIxteNexManager.reset();
        } else {
            openHybridMrcDeeplink(details);
        }
    }

    /**
     * Host callback used here to show and hide the bottom navigation around each transition.
     */
    public interface BottomNavigationHost extends NavigationContract.BottomNavigationCallback {
    }


}
