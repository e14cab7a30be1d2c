package org.apache.cordova.plugin;

import analytics.AccountDetails2;
import auth.api.AuthService;
import app.bridge.StorageSession;
import app.content.ContentApi;
import dashboard.DashboardNavigator;
import events.BusEvent;
import events.EventBus;
import features.FeatureFlags;
import app.logging2.Logger2;
import app.login3.LoginNavigationControllerImpl;
import io.reactivex.rxjava3.core.Observable;
import login.service.LoginService;
import app.servicing.ServicingEventRepository;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.content.utils.ContentConstant;
import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeFrameworkPlugin extends CordovaPlugin {

    /**
     * Request codes 509 to 513 must stay distinct, because onRequestPermissionResult routes on
     * them.
     */
    public static final int REQUEST_DASHBOARD_CAMERA = 513;
    private static final int REQUEST_LOCATION_PERMISSION = 509;
    private static final int REQUEST_LOCATION_CAPTURE_PERMISSION = 510;
    private static final int REQUEST_DASHBOARD_LOCATION_PERMISSION = 511;
    private static final int REQUEST_DASHBOARD_ACTION_PERMISSION = 512;
    private CallbackContext activityCallback;
    public CallbackContext callbackContext2;
    private FeatureFlags environment;

    private String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private LoginService loginService;
    private AccountDetails2 analytics;
    private StorageSession sessionManager;
    private AuthService activityHelper;
    private ServicingEventRepository baseActivityHelper;

    public CMALOPResponse getLoanEligibility() {
        // The host activity must be a BaseActivity. The result is null when the entry is missing
        // or is not a CMALOPResponse.
        Object loanEligibilityString = ((BaseActivity) cordova.getActivity()).getViewBinding().getStore().get("loanEligibilityString");
        CMALOPResponse loanEligibilityObject = null;
        if (loanEligibilityString instanceof CMALOPResponse) {
            loanEligibilityObject = (CMALOPResponse) loanEligibilityString;
        }

        return loanEligibilityObject;
    }

    public void popToPreviousScreen() {
        // Any host that is not a LoginActivity is cast to DashboardTabbarActivity.
        if(cordova.getActivity() instanceof LoginActivity) {
        	((LoginNavigationControllerImpl) ((LoginActivity) cordova.getActivity()).getNavigationController()).popBackStack();
        } else {
        	((DashboardNavigator) ((DashboardTabbarActivity)cordova.getActivity()).getNavigationController()).popBackStack();
        }
        
      }

    public Observable<JSONObject> getContent(String env, String  fileName) {
            ContentApi contentApi;
            contentApi = ((BaseActivity) cordova.getActivity()).getFeatureFlags();
        try {
            // A null env or fileName skips the fetch and yields an empty JSON object, the same
            // fallback used after a caught exception.
            if (env != null && fileName != null) {
                return contentApi.fetchCached(env, fileName, ContentConstant.CallType.ANGULAR_CONTENT)
                                        .map(rawJson ->parseAngularContent(env,rawJson));

            }
        } catch (JSONException e) {
            logPerfLoggerState(env, fileName, e.getMessage());
            Logger2.error("getContent Exception" + e.getMessage());
        } catch (CitiContentException e) {
            logPerfLoggerState(env, fileName, e.getMessage());
            Logger2.error("getContent Exception" + e.getMessage());
        }
        return Observable.just(new JSONObject());
    }
    
    public String getProfileId() {

        // Returns the empty constant when there is no login response or its indicator is empty.
        String profileId = Constants.UiStringConstants.empty;
        LoginResponse loginResponse = (LoginResponse) sessionManager.getStore().get("ProfileData");
        if (loginResponse != null && !TextUtils.isEmpty(loginResponse.getGbaCustomerHoldingNonGbaAccountIndicator()))
            profileId = loginResponse.getGbaCustomerHoldingNonGbaAccountIndicator();

        return profileId;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Success returns early so the callback is answered once. Any other result code, or a null
        // activityCallback, leaves the callback unanswered.
        if (requestCode == 1912) {
            if (resultCode == Activity.RESULT_OK && activityCallback != null) {
                activityCallback.success("success");
                return;
            }
            if (resultCode == Activity.RESULT_CANCELED && activityCallback != null) {
                activityCallback.error("error");
            }
        }
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        int actionResult;
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
            case REQUEST_LOCATION_CAPTURE_PERMISSION:
            case REQUEST_DASHBOARD_LOCATION_PERMISSION:
            case REQUEST_DASHBOARD_ACTION_PERMISSION:
                // All four location and action request codes are decided by the storage permission
                // status alone, and handleActionCode receives the original request code so it can
                // tell them apart.
                actionResult = getPermissionStatus(cordova.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // permission granted
                if (actionResult == 0) {
                    handleActionCode(requestCode);
                    return ;
                }
                // permission denied permanently
                if (actionResult == 2) {
                    showPermissionDeniedDialog();
                    return ;
                }
                // permission denied: tell the web page
                if (actionResult == 1) {
                    webView.loadUrl("javascript:{userDeniedCAS();}");
                }
                break;

            case REQUEST_DASHBOARD_CAMERA:
                // Only a grant refreshes the dashboard tab; a denial of the camera request is not
                // reported anywhere.
                actionResult = getPermissionStatus(cordova.getActivity(), Manifest.permission.CAMERA);
                if(actionResult == 0){
                    refreshDashboardTab();
                }
                break;
        }
    }

    public void launchWebLink(String urlType, Intent inAppWebViewIntent) {
        JSONObject successResult = new JSONObject();
        // A rejected URL is still reported through success(), with status "failure", so the page
        // must read the status field. callbackContext2 must be set before this is called.
        if(isWhitelistedUrl(urlType)){
            try {
                successResult.put("status", "success");
                successResult.put("alertUrlType", "webLinkUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The activity is started before the callback fires, and it still starts if building
            // the JSON result failed.
            cordova.getActivity().startActivity(inAppWebViewIntent);
            callbackContext2.success(successResult);
        }
        else {
                try {
                successResult.put("status", "failure");
                successResult.put("alertUrlType", "webLinkUrl");
                callbackContext2.success(successResult);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void pluginInitialize() {
        super.pluginInitialize();
        final Activity activity = this.cordova.getActivity();
        // baseActivityHelper stays null when the host is not a BaseActivity.
        if (activity instanceof BaseActivity) {
            baseActivityHelper = ((BaseActivity) activity).getConfigRepository();

        }
    }

    public Observable<JSONObject> getContentByParams(String fileName, String usetype, String country) {
        ContentApi contentApi;
        contentApi = ((BaseActivity) cordova.getActivity()).getFeatureFlags();
        // The page sends the literal string "null" for absent values, so usetype and country
        // become empty. All three arguments must be non-null, because equals is called on each of
        // them.
        if(usetype.equals("null")) {
            usetype = Constants.UiStringConstants.empty;
        }
        if (country.equals("null")) {
            country = Constants.UiStringConstants.empty;
        }
        try {
            // A fileName of "null" or "" skips the fetch and yields an empty JSON object.
            if (!fileName.equals("null") && !fileName.isEmpty()) {
                return contentApi.fetchWithParams(fileName, usetype, country)
                                .map(rawJson -> parseContentOrDefault(fileName, rawJson));
            }
        } catch (JSONException e) {
            logPerfLoggerState(fileName, usetype, e.getMessage());
            Logger2.error("getContent Exception" + e.getMessage());
        } catch (CitiContentException e) {
            logPerfLoggerState(fileName, usetype, e.getMessage());
            Logger2.error("getContent Exception" + e.getMessage());
        }
        return Observable.just(new JSONObject());
    }


    public Observable<JSONObject> getDynamicDrupalContent(String fileName, HashMap<String, Object> jsonObjQueryParams) {
        ContentApi contentApi;
        contentApi = ((BaseActivity) cordova.getActivity()).getFeatureFlags();
        try {
            // fileName is passed through unchecked, unlike the other content methods.
            return contentApi.fetchWithQuery(fileName, jsonObjQueryParams)
                            .map(rawJson -> toResponseOrEmpty(rawJson));
        } catch (JSONException e) {
            Logger2.error("getDynamicDrupalContentFromNative Exception" + e.getMessage());

        } catch (CitiContentException e) {
            Logger2.error("getDynamicDrupalContentFromNative Exception" + e.getMessage());

        }
        return Observable.just(new JSONObject());
    }

    public void logChatbotSplunkEvent(String userSelectedAgree, String eventInfo, String eventName,String eventNumber) {
        // Without activityHelper the event is dropped silently.
        if (activityHelper != null) {
            activityHelper.fetchEventHistory(ServicingEventHistoryRequest.createTriggerChatbotSplunkLogEventRequest(userSelectedAgree,eventInfo,eventName,eventNumber));
        }
    }

    public Observable<JSONObject> getOfflineRules() {
        ContentApi contentApi;
        contentApi = ((BaseActivity) cordova.getActivity()).getFeatureFlags();
        // The rules are read from a fixed path under www and have no fallback to an empty object.
        return contentApi.fetchForContext(cordova.getActivity(), "www/offline.rule.json");
    }



    public Observable<JSONObject> postContent(String fileName) {
        ContentApi contentApi;
        contentApi = ((BaseActivity) cordova.getActivity()).getFeatureFlags();
        try {
            // fileName must be non-null; "null" or "" yields an empty JSON object.
            if (!fileName.equals("null") && !fileName.isEmpty()) {
                return contentApi.fetchSimple(fileName)
                        .map(rawJson -> wrapOrEmptyResponse(rawJson));
            }
        } catch (JSONException e) {
            Logger2.error("postContent Exception" + e.getMessage());

        } catch (CitiContentException e) {
            Logger2.error("postContent Exception" + e.getMessage());

        }
        return Observable.just(new JSONObject());
    }

    public Observable<JSONObject> getRules(String env, String fileName) {

        ContentApi contentApi;
        contentApi = ((BaseActivity) cordova.getActivity()).getFeatureFlags();
        try {
            if (env != null && fileName != null) {
                return contentApi.fetchCached(env, fileName, ContentConstant.CallType.ANGULAR_RULE)
                            .map(rawJson -> extractNestedJson(env, fileName, rawJson));

            }
        } catch (JSONException e) {
            // The log uses fixed labels rather than env and fileName.
            logPerfLoggerState("ANGULAR RULE", "ANGULAR RULE FAILURE", e.getMessage());
            Logger2.error("Exception in getRulesFromNative" + e.getMessage());
        } catch (CitiContentException e) {
            logPerfLoggerState("ANGULAR RULE", "ANGULAR RULE FAILURE", e.getMessage());
            Logger2.error("Exception in getRulesFromNative" + e.getMessage());
        }

        return Observable.just(new JSONObject());
    }

    public void registerSessionFlags() {
        EventBus eventBus = EventBus.getInstance();

        Map<String, Object> sessionCookieFlag = new HashMap<>();
        // Subscribers receive the flag as false before the offer refresh event is published.
        sessionCookieFlag.put("sessionCookieFlag", false);
        eventBus.publish(new BusEvent("fcodvpSessionCookieFlag", 1113, sessionCookieFlag));

        eventBus.publish(new BusEvent("offer_refresh_via_webview", 804));
    }
}
