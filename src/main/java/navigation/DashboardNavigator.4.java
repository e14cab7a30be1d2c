package navigation;

import android.os.Bundle;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.renvetro.mobile.payment.scanpay.data.model.FPSViewData;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.cordova.FCOCordovaFragment;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFUrlFragment;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMSettingsResponse;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMCitiGoldPrivilegesFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMGlobalWebviewFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMInvestWebViewFragment;
import com.renvetro.mobile.pt3.starter.help_support.view.HelpSupportFragment;
import com.renvetro.mobile.pt3.starter.investcloud.view.ICFragment;
import com.renvetro.mobile.pt3.starter.investcloud.view.ICSiteFragment;
import com.renvetro.mobile.pt3.starter.pfm.view.fragment.PFMFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;
import com.ralvirio.mobile.domain_common.common.utils.CMUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import java.util.Map;

import dashboard.DashboardScreen;
import navigation2.DashboardView;
import events.BusEvent;
import events.EventBus;
import app.logging2.Logger2;
import app.mfa.AuthStateHandler;
import features.FeatureFlags;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routes dashboard actions either to fragments added to one container on fragmentManager or to
 * Cordova pages through notifyCordovaWithoutSplash.
 */
public class DashboardNavigator extends BaseNavigationControllerImpl implements DashboardView {
    private FragmentManager fragmentManager;
    private FeatureFlags odysseyConfig;
    private BottomNavigationHost navigationListener;
    private DashboardTabbarActivity tabbarActivity;
    private AuthStateHandler featureGate;

    public interface BottomNavigationHost extends DashboardScreen.BottomNavigationCallback {

    }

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
        fragmentTransaction.add(2131363043, fragment, fragmentWithClassName.getSimpleName());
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
        fragmentTransaction.add(2131363043, fragment, fragmentWithClassName.getSimpleName());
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
        fragmentTransaction.add(2131363043, CMCitiGoldPrivilegesFragment.newInstance(),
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
        fragmentTransaction.add(2131363043, ICSiteFragment.newInstance(mBundle, landingPage, "ICLink"),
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
        fragmentTransaction.add(2131363043, ICFragment.newInstance(payload),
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
        fragmentTransaction.add(2131363043, f, CMInvestWebViewFragment.class.getSimpleName());
        // Stacked under "dashboard_poc" so a pop by that name returns here.
        fragmentTransaction.addToBackStack("dashboard_poc");
        fragmentTransaction.commit();
    }

    public void showPdfUrl(Bundle mBundle) {
        Fragment mPdfUrlFragment = PDFUrlFragment.newInstance(mBundle);
        fragmentManager.beginTransaction().add(2131363043, mPdfUrlFragment, PDFUrlFragment.class.getSimpleName()).setCustomAnimations(2130772039, 2130772040).addToBackStack(null).commit();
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
            fragmentTransaction.add(2131363043, PFMFragment.newInstance(data), PFMFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("pfm_intro_page");
            fragmentTransaction.commit();
        }
    }

    public void showGlobalWebview(Map<String, Object> data) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Both "title" and "url" must be present and non-null, or toString() throws before
        // anything is committed.
        fragmentTransaction.add(2131363043,
                CMGlobalWebviewFragment.newInstance(data.get("title").toString(), data.get("url").toString()),
                CMGlobalWebviewFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss lets this run after the activity state is saved; the added
        // fragment may then be missing when that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void showHelpSupport(boolean isPrivacyDashboardEnabled) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(2131363043, HelpSupportFragment.newInstance(false, isPrivacyDashboardEnabled),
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
        ft.add(2131363043, fragment, FCOCordovaFragment.class.getSimpleName());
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
                || !getFlashWeakProfileIndicator()) && (!TextUtils.equals(page, "gm:pnt") || !featureGate.isAuthRequired("pnt"))) {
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
                DashboardScreen.me2MeRequestTriggered.p(Boolean.TRUE);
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
            featureGate.requestAuth();
        }
    }
}
