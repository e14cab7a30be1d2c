/*
 * Answers two Cordova actions about device location. It replies through a callback context kept in
 * static fields, so permission results that arrive after execute has returned can still reach the
 * caller. The GPS-location action replies with the last known coordinates, or with empty strings,
 * and may first show a permission-description popup that leads to a request with code 511. The
 * "getLocationPermission" action replies "yes" or "no" from the permission and provider state, and
 * requests permission with code 510 when it is missing. onRequestPermissionResult handles both
 * codes and completes the stored callback.
 */
package com.renvetro.mobile.pt3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.dashboard.view.DashboardTabbarActivity;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import app.logging2.Logger2;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class LocationPlugin extends CordovaPlugin {
    static Activity activity;
    public static CordovaWebView cWebView;
    /**
     * Static, so it is shared by every plugin instance; each handled action overwrites it, and a
     * later permission result answers only the most recent caller.
     */
    static CallbackContext callbackContext;
    /**
     * Set only by the getLocationPermission action. The 510 branch of onRequestPermissionResult
     * depends on it, and that holds because code 510 is requested only from that action.
     */
    static LocationManager locationManager;
    private LocationManager systemLocationManager;

    /**
     * Code 511 marks a request made for the GPS-location action; its result is answered with
     * coordinates or an empty location.
     */
    private void requestFineLocationPermission() {
        cordova.requestPermission(this, 511, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Given to getPermissionPopupContent as its callback; it passes requestFineLocationPermission
     * to handlePermissionDescription as the action that issues the 511 request.
     */
    private void requestLocationPermissionWithDescription(JSONObject permObj) {
        GMPAppUtils.handlePermissionDescription(cordova.getActivity(), permObj,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                this::requestFineLocationPermission);
    }

    /**
     * Code 510 marks a request made for getLocationPermission, whose result is answered with "yes"
     * or "no".
     */
    private void requestFineLocationPermissionForResult() {
        cordova.requestPermission(this, 510, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void checkLocationPermissionWithDescription(JSONObject permObj) {
        GMPAppUtils.handlePermissionDescription(cordova.getActivity(), permObj,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                this::requestFineLocationPermissionForResult);
    }

    /**
     * Replies with success, not an error, with both fields set to empty strings, so callers must
     * treat "" as no fix. Nothing is sent if no callback has been stored.
     */
    private void returnEmptyLocation() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("latitude", "");
            jsonObj.put("longitude", "");
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        if (callbackContext != null) {
            callbackContext.success(jsonObj);
        }
    }

    /**
     * Replies with the numeric coordinates of the first enabled provider that has a last known
     * fix, and with empty strings if none has one. It returns without any reply if there is no
     * activity or the location service is not a LocationManager.
     */
    private void returnLastKnownLocation() {
        if (cordova.getActivity() == null) {
            return;
        }

        Object object = cordova.getActivity().getSystemService(Context.LOCATION_SERVICE);
        if (!(object instanceof LocationManager)) {
            return;
        }

        systemLocationManager = (LocationManager) cordova.getActivity().getSystemService(Context.LOCATION_SERVICE);

        if (systemLocationManager != null) {

            List<String> providers = systemLocationManager.getProviders(true);
            for (String provider : providers) {
                Location location = systemLocationManager.getLastKnownLocation(provider);
                if (null == location) {
                    // try next provider
                    continue;
                }

                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("latitude", location.getLatitude());
                    jsonObj.put("longitude", location.getLongitude());
                } catch (JSONException e) {
                    Logger2.error(e.getMessage());
                }

                if (callbackContext != null) {
                    callbackContext.success(jsonObj);
                }
                return;
            }
            returnEmptyLocation();
        }
    }

    /**
     * Unrecognised actions still return true without replying. Any exception, such as a null
     * activity, sends "Error occured" and returns false.
     */
    @Override
    public boolean execute(String action, JSONArray data, CallbackContext cbCtx) throws JSONException {
        try {
            if (action.equalsIgnoreCase(PluginContants.ACTION_GPSLOCATION)) {
                callbackContext = cbCtx;
                // The description popup is used only for BaseActivity hosts that have the feature
                // enabled. Other hosts never prompt and rely on the flag kept by
                // GlobalPhoneActivity.
                if(cordova.getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled( ((BaseActivity) cordova.getActivity()).getViewModel(), ((BaseActivity) cordova.getActivity()).getNetworkHelper())) {

                    // Registers this plugin as the host's activity-result callback, and only for
                    // these two activity types.
                    if (cordova.getActivity() instanceof LoginActivity) {
                        ((LoginActivity) cordova.getActivity()).setActivityResultCallback(this);
                    } else if (cordova.getActivity() instanceof DashboardTabbarActivity){
                        ((DashboardTabbarActivity) cordova.getActivity()).setActivityResultCallback(this);
                    }

                    if (cordova.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        returnLastKnownLocation();
                    } else {
                        //if permission is not allowed display permission description pop up
                        GMPAppUtils.getPermissionPopupContent(((BaseActivity) cordova.getActivity()).getFeatureFlags(),
                                (((BaseActivity) cordova.getActivity()).getViewModel()),this::requestLocationPermissionWithDescription);
                    }
                }else {
                    if (GlobalPhoneActivity.locationPermGranted) {
                        returnLastKnownLocation();
                    } else {
                        returnEmptyLocation();
                    }
                }

            } else if (action.equalsIgnoreCase("getLocationPermission")) {
                this.cWebView = webView;
                activity = cordova.getActivity();
                this.callbackContext = cbCtx;
                locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                if (cordova.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // "yes" needs both the permission and at least one of the GPS or network
                    // providers enabled; with both providers off the answer is "no".
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager
                            .isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        callbackContext.success("yes");
                    } else {
                        callbackContext.success("no");
                    }
                } else {
                    if(cordova.getActivity() instanceof BaseActivity && GMPAppUtils.isPermissionDescriptionEnabled( ((BaseActivity) cordova.getActivity()).getViewModel(), ((BaseActivity) cordova.getActivity()).getNetworkHelper())) {
                        GMPAppUtils.getPermissionPopupContent(((BaseActivity) cordova.getActivity()).getFeatureFlags(),( ((BaseActivity) cordova.getActivity()).getViewModel()) , this::checkLocationPermissionWithDescription);
                    }else {
                        cordova.requestPermission(this, 510, Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                }
            }
        } catch (Exception e) {
            cbCtx.error("Error occured");
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions,
                                          int[] grantResults) throws JSONException {
        // After the switch, both 510 and 511 go on to the grant check, so a 510 result is followed
        // by a location reply on the same stored callback. Any other code returns without
        // replying.
        switch (requestCode) {
            case 510:
                if (cordova.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        callbackContext.success("yes");
                    } else {
                        callbackContext.success("no");
                    }
                } else {
                    callbackContext.success("no");
                }
                break;
            case 511:
                break;
            default:
                return;
        }
        // Only the first result is read, because each request here asks for a single permission.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            returnLastKnownLocation();
        } else {
            returnEmptyLocation();
        }
    }


}
