package dashboard;

import app.bridge.StorageSession;

import features.FeatureFlags;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.payment.sylaVo.view.SylaVoFragment;
import com.renvetro.mobile.payment.scanpay.view.fragment.ScanPayFragment;
import com.renvetro.mobile.payment.mivedex.view.fragment.MiveDexTemplateFragment;
import com.renvetro.mobile.pt3.CheckImageScanFragment;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.OtpGeneratorAlertDialog;
import com.renvetro.mobile.pt3.starter.autoauthflow.view.UniversalMFADialogFragment;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFViewFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMCardOnlyDashboardOverviewFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMGetMoreFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.ChatBotFragment;
import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.WorldlinkCurrencyListFragment;
import com.renvetro.mobile.pt3.starter.melmevel.view.GWAddCurrencyFragment;
import com.renvetro.mobile.pt3.starter.help_support.view.HelpGetInTouchFragment;
import com.renvetro.mobile.pt3.starter.rewards.data.model.RewardsCarouselDetailInquiryRequest;
import com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsOffersBenefitsFragment;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseBindingDialogFragment;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;

import helpers.DashboardHelper;

import app.payment.qr.PaymentUtils;

import app.payment.tooltip.TooltipView;

import app.logging2.Logger2;

import io.reactivex.rxjava3.disposables.a_2;

import contract.DashboardContract;
import navigation2.DashboardView;

import org.json.JSONException;
import org.json.JSONObject;

// Handles dashboard screen transitions: opening fragments, deep links into the
// Odyssey web app, and building their payloads.
public class DashboardNavigator extends BaseNavigationControllerImpl implements DashboardView {

    private a_2 subscription;
    private FragmentManager fragmentManager;
    private BottomNavigationHost navigationListener;
    private DashboardTabbarActivity tabbarActivity;

    private Gson gson;

    private StorageSession dataSource;

    private FeatureFlags odysseyConfig;
    private IKeyValueStore keyValueStore;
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
                    .add(2131363043, RewardsOffersBenefitsFragment.newInstance(catalogueItem1.getOrgLogo(), rewardsArgs),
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
            transaction.add(2131363043, fragment, fragmentClass.getSimpleName());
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
        Object objLoginResponse = dataSource.getCache()
                .get("ProfileData");
        // A missing cache entry, or one of another type, becomes null here and counts as not
        // enrolled.
        LoginResponse loginResponse = (objLoginResponse instanceof LoginResponse) ? (LoginResponse) objLoginResponse : null;
        Object objRefreshSession = dataSource.getCache()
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
                    .add(2131363043, CMCardOnlyDashboardOverviewFragment.newInstance(isFromEfxHomeCard),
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
            showCardOnlyDashboard(true);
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
                    .add(2131363043, GWAddCurrencyFragment.newInstance(), GWAddCurrencyFragment.class.getSimpleName());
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
            jsonObject.put("statusBarHeight", Constants.ScreenMetrics.statusBarHeight);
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
            jsonObject.put("statusBarHeight", Constants.ScreenMetrics.statusBarHeight);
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
        fragmentTransaction.add(2131363043, ChatBotFragment.newInstanceWithUrl(title, content),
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
            fragmentTransaction.add(2131363043, new HelpGetInTouchFragment(), HelpGetInTouchFragment.class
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
        fragmentTransaction.add(2131363043, WorldlinkCurrencyListFragment.newInstance(loading), WorldlinkCurrencyListFragment.class.getSimpleName());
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

            fragmentTransaction.add(2131363043,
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
                    .add(2131363043, CMGetMoreFragment.newInstance(getFeatureEnabled()),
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

    public interface BottomNavigationHost extends DashboardContract.BottomNavigationCallback {

    }
}
