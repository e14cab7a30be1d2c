/*
 * Declares what a dashboard host offers its screens: fragment placement and back-stack control,
 * Cordova and web navigation, deep links, dialogs, loading, and bottom-navigation state. Because
 * it extends DashboardNavigator, implementors must also supply
 * FragmentManager.OnBackStackChangedListener's callback. They share that interface's static
 * LiveEvents, which, being interface fields, are a single instance for all implementors. Five
 * methods have default bodies and the rest are abstract. The generic getters getCurrentFragment
 * and getActiveFragment let the caller choose T, so a wrong choice can fail with
 * ClassCastException at the caller.
 */
package navigation2;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralvirio.mobile.domain_common.common.base.CommonBaseFragment;
import com.ralvirio.mobile.domain_common.ixtenex.model.LinkDetails;

import org.json.JSONObject;

public interface DashboardView extends DashboardNavigator {
    void resetNavigation();

    void disableNavigation();

    void setPreference(String cfl_pref, boolean visible);

    void restoreState(Bundle mSaveInstanceState);

    boolean isBottomNavVisible();

    <T> void showItem(T items, int defaultItemPos);

    void setLoading(boolean active);

    boolean getFlashWeakProfileIndicator();

    <T> void sendEvent(T event);

    void enableNavigation();

    <T, U> void sendPairEvent(T event, U data);

    boolean isDashboardVisible();

    <T extends CommonBaseFragment> T getCurrentFragment();

    void showMessageDialog(String title, String message);

    void invokeM63Dashboard();

    boolean hasPendingAction();

    <T, U> void handlePair(T event, U data);

    void showDialog(Bundle bundle, Dialog dialog);

    void addFragment(Bundle bundle, Fragment fragment, Class fragmentContainer, String clearBackStackUntilTag, boolean addToBackStack);

    <T extends CommonBaseFragment> T getActiveFragment();

    void notifyCordova3(String eventName, JSONObject data);

    /**
     * clearFlows calls this by default, so an implementation of this method also decides what
     * clearFlows does, unless clearFlows is overridden.
     */
    void clearBackStack();

    /** Ends every open flow; the dashboard's implementation clears its back stack. */
    default void clearFlows() {
        clearBackStack();
    }

    /** Ends the flow whose entries were pushed under the tag flow. */
    default void removeFlow(String flow) {}

    /** A screen of a flow was resumed (PRPayBillsListFragment); nothing to do by default (hook). */
    default void onFragmentResumed() {}

    /** Returns to the payments menu (PRPayBillsListFragment); hook, the dashboard navigator implements it. */
    default void navigateToPayMenu() {}

    /** Returns to the entry of the flow pushed under the tag flow; hook, the dashboard navigator implements it. */
    default void navigateToFlow(String flow) {}

    void processBundle(Bundle bundle);

    void refreshDashboard();

    void reloadDashboard();

    void sendEventWithData(String event, JSONObject data, boolean includeFragHistory);

    void sendCordovaEvent(String event, JSONObject data);

    void dispatchCordova(String event, JSONObject data);

    void handleResponse(JSONObject response);

    void addFragmentToContainer(Bundle bundle, Fragment fragment, String tag, int containerId);

    void navigateTo(String destination, Bundle bundle);

    void openUrl(String destination);

    void openSection(String section);

    void logEvent(String eventName);

    void trackScreen(String screenName);

    void handleIxteNex(LinkDetails linkDetails);

    <T> void handleEvent(T event);

    /**
     * This has the same signature as DashboardNavigator.BottomNavigationCallback's method, so a
     * class implementing both interfaces covers both with one method.
     */
    void showBottomNavigationView();

    void saveState(Bundle outState);

    void showSplash();

    void pushFragment(Bundle bundle, Fragment fragment, Class fragmentContainer, String tag);

    void hideSplash();

    void replaceWithFragment(Bundle bundle, Fragment fragment, Class fragmentContainer, String tag);

    <T> void replaceFragment(String event, int containerId,
                             FragmentManager fragmentManager, T fragments);

    void launchActivity(Bundle bundle, String event, boolean isChat);

    void onLoginResult(Bundle bundle);

    void refreshContent();

    void showAlertDialog(String title, String message, String button);

    /**
     * Redeclared from DashboardNavigator with the same signature, so one implementation satisfies
     * both interfaces.
     */
    @Override
    void addFragmentFrmDashboard(Bundle bundle, Fragment fragment, Class fragmentContainer, String tag);

    void openWebView(String url, boolean isExternalAppCall, JSONObject data);

    void openScreen(String screenName, Bundle bundle);

    /**
     * Redeclared in the same way; FragmentHost declares an identical popBackStack, so a class
     * implementing both interfaces needs only one method for it.
     */
    @Override
    void popBackStack();

    /**
     * Overloaded by openDeepLink(String, boolean); calls with a single argument bind to this one.
     */
    void openDeepLink(String deepLink);

    void updateStatus(String event, boolean isChat);

    // Called by the payment dashboard (PaymentDashboardFragment).
    void openDeepLink(String deepLink, boolean requiresLogin);

    void onDashboardClosed();

    void onDashboardVisible();

    void openPaymentKit(Bundle bundle);

    void launchFlow(String flow, Bundle bundle);

    void launchFlowWithCallback(String flow, Bundle bundle);

    void prepareFlowNavigation();

    void openManageFlow(Bundle bundle, String flow, boolean displayTabbarOnReturn);

    void navigateToUrl(String url, boolean displayTabbarOnReturn);

    void navigateToUrlWithParams(String url, boolean displayTabbarOnReturn, JSONObject params);

    void openUrlWithParams(String url, JSONObject params);

    void navigateWithData(String event, JSONObject payload);

    void openDepositCheck();

    void openCbolScreen(String screen);

    void setEntryPoint(String entryPoint);

    void setDashboardRefresh(boolean refresh);

    boolean isCardOnlyEntry();

    void resetCardOnlyFlow();

    void openEsignatureEnroll(JSONObject payload);

    void addFullScreenFragment(Bundle bundle, Fragment fragment, Class fragmentContainer, String tag, boolean addToBackStack);

    void addEmbeddedFragment(String name, int containerId, FragmentManager fragmentManager, app.payment.tooltip.TooltipView loadingController);

    void openAngularScreen(String event, JSONObject payload, boolean displayTabbarOnReturn);

    void openScheduledPayments();

    void requestBanners(String entryPoint, String requestId, String accountNumber);

    void handleCordovaNavigation(String page, boolean isDisplayTabbarOnReturn);

    void hideLoader();

    <V, T> void shareTransaction2(V contentData, T displayTemplate);

    /**
     * Declared separately from handleIxteNex although both accept a LinkDetails, so an
     * implementation must provide each one.
     */
    void onDeepLink(LinkDetails details);
}
