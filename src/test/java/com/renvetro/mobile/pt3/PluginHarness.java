package com.renvetro.mobile.pt3;

import androidx.appcompat.app.AppCompatActivity;

import com.renvetro.mobile.pt3.starter.common.cordova.CitiCordovaInterfaceImpl;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The web layer's side of cordova.exec: a PluginManager set up from config.xml as CordovaWebViewImpl.init does,
 * without starting the web view's engine (Robolectric has no WebView provider). Plugin results are collected.
 */
final class PluginHarness {

    final List<PluginResult> results = new ArrayList<>();
    final List<String> callbackIds = new ArrayList<>();
    final PluginManager plugins;

    PluginHarness(AppCompatActivity activity) {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        CordovaWebViewImpl webView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(activity, parser.getPreferences())) {
            @Override
            public void sendPluginResult(PluginResult result, String callbackId) {
                results.add(result);
                callbackIds.add(callbackId);
            }
        };
        plugins = new PluginManager(webView, new CitiCordovaInterfaceImpl(activity), parser.getPluginEntries());
    }
}
