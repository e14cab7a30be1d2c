/*
 * Cordova plugin that opens a Google Maps directions URL in an external viewer. The arguments are
 * the destination latitude and longitude, then the current latitude and longitude. If either
 * current value is the text "null" and location permission was granted, both are filled from
 * providers' last known fixes. Only ACTION_GETDIRECTION is handled; any other action returns
 * false.
 */
package com.renvetro.mobile.pt3;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;

import java.util.List;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class GetDirections extends CordovaPlugin {

  static LocationManager locationManager;

  @Override
  public boolean execute(String action, JSONArray args, final CallbackContext callbackContext)
      throws JSONException {

    // All four arguments are read before the action check, so too few arguments throw a
    // JSONException whatever the action.
    String lat = args.getString(0), longi = args.getString(1);
    String curLat = args.getString(2), curLongi = args.getString(3);



    if (curLat.equals("null") || curLongi.equals("null")) {

      if (GlobalPhoneActivity.locationPermGranted) {
        locationManager = (LocationManager) cordova.getActivity().getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getProviders(true);
        Location l = null;
        // Each provider with a fix overwrites the previous values, so the last enabled provider
        // with a known location wins; with none, the literal "null" strings stay in the URL.
        for (int i = 0; i < providers.size(); i++) {
          l = locationManager.getLastKnownLocation(providers.get(i));
          if (l == null) {
            continue;
          } else {
            curLat = String.valueOf(l.getLatitude());
            curLongi = String.valueOf(l.getLongitude());
          }
        }
      }

    }



    if (action.equalsIgnoreCase(PluginContants.ACTION_GETDIRECTION)) {

      // Flag is set before leaving the app for the maps viewer.
      GlobalPhoneActivity.isOtherActivity = true;
      // For example, current 13.0,77.5 and destination 12.9,77.6 give
      // saddr=13.0,77.5&daddr=12.9,77.6.
      String uri = "https://maps.google.com/maps?saddr=" + curLat + "," + curLongi
          + "&daddr=" + lat + "," + longi;

      Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
          Uri.parse(uri));
      cordova.getActivity().startActivity(intent);
      return true;
    }
    return false;
  }
}
