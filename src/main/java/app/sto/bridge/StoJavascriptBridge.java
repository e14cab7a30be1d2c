/*
 * Exposes methods to JavaScript in a WebView so the page shown by the host fragment can open
 * external links, close itself, sign out, save or drop session tokens and hand off to native
 * flows. Android calls @JavascriptInterface methods on a background thread, so every exposed
 * method except isM63 posts its work with runOnUiThread on the fragment's activity. Tokens are
 * kept in the key-value store under "accessTokensSTOSession". Closing and enrolment steer
 * navigation and broadcast refresh or flow events on the shared EventBus.
 */
package app.sto.bridge;

import navigation.DashboardNavigator;

import app.logging2.Logger2;

import events.BusEvent;
import events.EventBus;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.odyssey4.transmit.ui.TransmitHomeFragment;
import com.renvetro.mobile.pt3.starter.applink_sto.view.STOSiteFragment;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoJavascriptBridge {

    /**
     * Host fragment. m63NavigateExternal, m63Close and m63TransmitEnrollment need it and its
     * activity to be non-null; the other posting methods check at least the fragment first.
     */
    private Fragment fragment;
    /**
     * When null, the token store and delete calls do nothing.
     */
    private IKeyValueStore keyValueStore;

    public StoJavascriptBridge(Fragment fragment, IKeyValueStore keyValueStore)
    {
        this.fragment = fragment;
        this.keyValueStore = keyValueStore;
    }

    /**
     * Lets the page detect that the bridge is installed; always returns true.
     */
    @JavascriptInterface
    public boolean isM63(){
        return true;
    }

    @JavascriptInterface
    public void m63NavigateExternal(String url){
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                try {
                    fragment.startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    Logger2.error("No activity available to handle action" + e.getMessage());
                }
            }
        });
    }

    @JavascriptInterface
    public void m63Close(boolean isFromDashboard, boolean refreshData){
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              boolean isCampaignSTO = false;
              boolean isSkipDashboardRefresh = false;
              // Both flags stay false unless the fragment is an STOSiteFragment.
              if (fragment instanceof STOSiteFragment) {
                isCampaignSTO = ((STOSiteFragment) fragment).isCampaign;
                isSkipDashboardRefresh = ((STOSiteFragment) fragment).skipDashboardRefresh;
              }
                if (fragment.getActivity() instanceof DashboardTabbarActivity
                        && isFromDashboard) {
                    DashboardTabbarActivity activity = (DashboardTabbarActivity) fragment.getActivity();
                    if (activity.getNavigationController() instanceof DashboardNavigator) {
                        DashboardNavigator navigator = (DashboardNavigator) activity.getNavigationController();
                        navigator.disableNavigation();
                        if (isSkipDashboardRefresh) {
                          navigator.hideLoader();
                        }
                      if (isCampaignSTO && refreshData) {
                        navigator.popToCordovaFragment();
                      } else {
                        navigator.popToTagAndHideLoader("STOLink");
                      }
                    }
                }
                if (refreshData) {
                    if (fragment.getActivity() instanceof DashboardTabbarActivity) {
                        if (((DashboardTabbarActivity) fragment.getActivity()).getViewBinding() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                // Stores the string "true", not a boolean, inside the object saved
                                // as "refresh_session_data".
                                jsonObject.put("accountRefreshAPI", "true");

                                ((DashboardTabbarActivity) fragment.getActivity()).getViewBinding().getStore().put("refresh_session_data", jsonObject);
                            } catch (JSONException e) {
                                Logger2.error("Error while parsing JSON");
                            }
                        }
                    }
                    // Posted whatever the activity type, so the events go out even when the store
                    // update is skipped.
                    EventBus eventBus = EventBus.getInstance();
                    eventBus.post(new BusEvent("refresh_cards_dashboard", 137));
                    eventBus.post(new BusEvent("referesh_dashboard", 130));
                }

            }
        });
    }

    @JavascriptInterface
    public void logoff(){
        if(fragment != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fragment.getActivity()instanceof BaseActivity) {
                      ((BaseActivity) fragment.getActivity()).navigateTo("");
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void deleteSTOTokens(){
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(() -> clearStoTokens());
        }
    }

    private void clearStoTokens() {
        if (keyValueStore != null) {
            try {
                keyValueStore.deleteItem("accessTokensSTOSession");
            } catch (Exception ex) {
                Logger2.error("Exception deleting STO token: " + ex);
            }
        }
    }

    @JavascriptInterface
    public void storeSTOAccessTokens(String... accessTokens){
        if (fragment != null && fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(() -> storeStoTokens(accessTokens));
        }
    }

    private void storeStoTokens(String... accessTokens) {
        if (keyValueStore != null && accessTokens != null && accessTokens.length > 0) {
            try {
                keyValueStore.storeItem("accessTokensSTOSession", new JSONArray(accessTokens));
            } catch (Exception ex) {
                Logger2.error("Exception storing the STO token: " + ex);
            }
        }
    }

    @JavascriptInterface
    public void m63LinkoutToMob(String flowType){
        if(fragment != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fragment instanceof STOSiteFragment) {
                        ((STOSiteFragment) fragment).routeByFlowType(flowType);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void obneZaToken(String token){
        if(fragment != null) {
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (fragment instanceof STOSiteFragment) {
                        ((STOSiteFragment) fragment).requestObneZaToken(token);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void m63TransmitEnrollment(){
        fragment.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.getActivity() instanceof BaseActivity) {
                    ((BaseActivity) fragment.getActivity()).transmitLoginEnroll("UPLOAD_ID", "SUCCESS", "Trigger plugin and call JWT", "");
                }

                EventBus eventBus = EventBus.getInstance();
                if (fragment.getActivity().getSupportFragmentManager() != null) {
                    fragment.getActivity().getSupportFragmentManager().popBackStack("STOLink", FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    if (fragment.getActivity().getSupportFragmentManager()
                            .findFragmentByTag(TransmitHomeFragment.class.getSimpleName()) != null) {

                        eventBus.post(new BusEvent("upload_id_flow_new", 316));
                        // Returning here keeps the fallback event below from also being posted.
                        return;
                    }
                }

                eventBus.post(new BusEvent("upload_id_flow", 315));
            }
        });
    }
}
