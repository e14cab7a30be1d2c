package com.renvetro.mobile.pt3.telletro;

import androidx.appcompat.app.AppCompatActivity;

import com.renvetro.mobile.pt3.starter.common.cordova.CitiCordovaInterfaceImpl;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The web layer's side of cordova.exec for the eKYC tests: a PluginManager set up from config.xml as
 * CordovaWebViewImpl.init does, without starting the web view's engine; plugin results are collected.
 */
final class TelleTroWeb {

    final List<PluginResult> results = new ArrayList<>();
    final PluginManager plugins;

    TelleTroWeb(AppCompatActivity activity) {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        CordovaWebViewImpl webView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(activity, parser.getPreferences())) {
            @Override
            public void sendPluginResult(PluginResult result, String callbackId) {
                results.add(result);
            }
        };
        plugins = new PluginManager(webView, new CitiCordovaInterfaceImpl(activity), parser.getPluginEntries());
    }

    /** cordova.exec("TelleTroPlugin", "captureAngleFreeTelletro", [options]). */
    void capture(String options) {
        plugins.exec("TelleTroPlugin", "captureAngleFreeTelletro", "TT1", "[" + options + "]");
    }

    /** The last answer the web layer got, as JSON. */
    JSONObject lastAnswer() throws Exception {
        return new JSONObject(results.get(results.size() - 1).getStrMessage());
    }
}
