package navigation;

import app.bridge.StorageSession;
import features.FeatureFlags;
import events.BusEvent;
import events.EventBus;
import app.logging2.Logger2;
import guard.FragmentStateGuard;
import validation.FieldValidator;
import navigation2.DashboardView;
import navigationapi.NavigationContract;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.framework.ui.views.CitiBottomSheet;
import com.renvetro.mobile.payment.pay.view.fragment.PaymentDashboardFragment;
import com.renvetro.mobile.payment.scanpay.fps.view.fragment.FPSMerchantToAppValidationFragment;
import com.renvetro.mobile.payment.settings.view.PaymentsSettingsFragment;
import com.renvetro.mobile.pt3.odyssey.view.NoScreenLockBottomSheet;
import com.renvetro.mobile.pt3.starter.authentication.view.fragment.PasswordChangedFragment;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.cordova.CordovaFragment;
import com.renvetro.mobile.pt3.starter.common.cordova.PDFBase64Fragment;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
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
import com.ralvirio.mobile.domain_common.common.model.loginresponse.ObjAccountInfoTab;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Navigation for the dashboard tab bar activity. Native screens are added over one shared
 * container, with named back stack entries, and web pages are opened through Cordova events. Most
 * native screens go onto the back stack so Back returns to the previous screen.
 */
public class DashboardNavigator extends BaseNavigationControllerImpl implements DashboardView {

    private DashboardTabbarActivity tabbarActivity;
    private BottomNavigationHost navigationListener;

    private FragmentManager fragmentManager;
    private IKeyValueStore keyValueStore;
    private boolean ixteNexInProgress = false;
    private boolean finishedRestore = false;
    private NoScreenLockBottomSheet noScreenLockSheet;
    private StorageSession analytics;
    private FeatureFlags odysseyConfig;
    private FragmentStateGuard appConfig;

    public interface BottomNavigationHost extends NavigationContract.BottomNavigationCallback {
    }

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
    public void openCordovaPage(String event, JSONObject params) {
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(true);
        notifyCordovaWithoutSplash(event, params, tabbarActivity);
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
        fragmentTransaction.add(2131363043, fragment, clazz.getSimpleName());
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();

        clearBackStack();
    }

    @Override
    public void launchActivity(Bundle bundle, String tag, boolean isFragment) {
        // The bundle must be non-null. isFragment selects only the animation set; the fragment
        // added is always PaymentsSettingsFragment.
        bundle.putBoolean("isStandInPayEnabled", tabbarActivity.getViewModel().isStandInPayEnabled());
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (isFragment) {
            fragmentTransaction.setCustomAnimations(2130771990, 2130771984, 2130771990, 2130771984);
        } else {
            fragmentTransaction.setCustomAnimations(2130771986, 2130771988, 2130771986, 2130771989);
        }
        fragmentTransaction.add(2131363043, PaymentsSettingsFragment.newInstance(bundle), PaymentsSettingsFragment.class.getSimpleName());
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    @Override
    public void onLoginResult(Bundle pdfBundle) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771986, 2130771988, 2130771986, 2130771989);
        fragmentTransaction.add(2131363043, PDFBase64Fragment.newInstance(pdfBundle), PDFBase64Fragment.class.getSimpleName());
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
            fragmentTransaction.add(2131363043, WTInvestPortfolioFragment.newInstance(), WTInvestPortfolioFragment.class.getSimpleName());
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
        fragmentTransaction.add(2131363043, WTDataDisclaimerFragment.newInstance(type), WTDataDisclaimerFragment.class.getSimpleName());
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
            fragmentTransaction.add(2131363043, ChatBotFragment.newInstance(bundle), ChatBotFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("dashboard_currency_update");
            // Allowing state loss lets this commit go through after the activity state is saved.
            // If the activity is later recreated, the chat screen may be missing.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger2.error(e.getMessage());
        }
    }

    public void showRateAppDialog() {
        String title = tabbarActivity.getViewModel().getStaticText("RateMobileApp100", "Txt_RateMobileAppHeader", Constants.DefaultValues.FALLBACK);
        String description = tabbarActivity.getViewModel().getStaticText("RateMobileApp100", "Txt_RateMobileAppAndroidDesc1", Constants.DefaultValues.FALLBACK);
        String btnNextText = tabbarActivity.getViewModel().getStaticText("RateMobileApp100", "Txt_RateMobileAppRateNow", Constants.DefaultValues.FALLBACK);
        String btnPrevText = tabbarActivity.getViewModel().getStaticText("RateMobileApp100", "Lbl_RateMobileAppNoThanks", Constants.DefaultValues.FALLBACK);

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
            fragmentTransaction.add(2131363043, fragment, HelpSupportPrivacyFragment.class.getSimpleName());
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

            fragmentTransaction.add(2131363043, new HelpPrivacyDataFragment(), HelpPrivacyDataFragment.class.getSimpleName());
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
        bundle.putBoolean("isStandInPayEnabled", tabbarActivity.getViewModel().isStandInPayEnabled());
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.setCustomAnimations(2130771986, 2130771988, 2130771986, 2130771989);
        fragmentTransaction.add(2131363043, PaymentsSettingsFragment.newInstance(bundle), PaymentsSettingsFragment.class.getSimpleName());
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
            fragmentTransaction.add(2131363043, CMProfileFragment.newInstance(isFromCP, getFeatureEnabled()), CMProfileFragment.class.getSimpleName());
            fragmentTransaction.addToBackStack("dashboard_settings");
            fragmentTransaction.commit();
        }
    }

    public void showProfileSettingsMenu() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(2130771986, 2130771989, 2130771986, 2130771989);
        fragmentTransaction.add(2131363043, CMSettingsL1MenuFragment.newInstance(getFeatureEnabled()), CMSettingsL1MenuFragment.class.getSimpleName());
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
                    fragmentTransaction.add(2131363043, CMAccountDetailsFragment.newInstanceForLinkedAccount(accountInfoTab,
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
            fragmentTransaction.add(2131363043, CMAccountDetailsFragment.newInstanceWithLopResponse(accountInfoTab, accountId,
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
            fragmentTransaction.add(2131363043, WTPortfolioTradeFragment.newInstance(isBuy), WTPortfolioTradeFragment.class.getSimpleName());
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
        fragmentTransaction.add(2131363043, fragment);
        fragmentTransaction.addToBackStack(fragment.getTag());
        fragmentTransaction.commit();
    }

    public void showSelneToOtp(Bundle bundle) {
        navigationListener.hideBottomNavigationView();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Presence is tested for SelneToFragment, while LMFOTPFragment is the one added. The
        // else branch returns to the "SelneTo" entry.
        if (fragmentManager.findFragmentByTag(SelneToFragment.class.getSimpleName()) == null) {
            fragmentTransaction.add(2131363043, LMFOTPFragment.newInstance(bundle), LMFOTPFragment.class.getSimpleName());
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
            fragmentTransaction.add(2131363043, WTDepositCurrenciesFragment.newInstance(), WTDepositCurrenciesFragment.class.getSimpleName());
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
        navigationListener.hideBottomNavigationView();
        setDisplayTabbarOnReturn(false);
        notifyCordovaWithoutSplash("angular:personalinfo", buildCardParams(true), tabbarActivity);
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

}
