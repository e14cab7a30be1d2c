package com.renvetro.mobile.pt3;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.renvetro.mobile.pt3.starter.common.cordova.CitiCordovaInterfaceImpl;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginManager;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** S3: the web layer's cordova.exec("CameraCheck", "hasCamera") reaches the plugin through the PluginManager set up from config.xml. */
@RunWith(RobolectricTestRunner.class)
public class CameraCheckPluginTest {

    private final List<PluginResult> results = new ArrayList<>();
    private final List<String> callbackIds = new ArrayList<>();

    private PluginManager pluginManager(AppCompatActivity activity) {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(activity);
        CordovaWebViewImpl webView = new CordovaWebViewImpl(CordovaWebViewImpl.createEngine(activity, parser.getPreferences())) {
            @Override
            public void sendPluginResult(PluginResult result, String callbackId) {
                results.add(result);
                callbackIds.add(callbackId);
            }
        };
        // As CordovaWebViewImpl.init sets it up, without starting the web view's engine (Robolectric has no WebView provider).
        return new PluginManager(webView, new CitiCordovaInterfaceImpl(activity), parser.getPluginEntries());
    }

    private AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return controller.setup().get();
    }

    @Test
    public void hasCameraAnswersThroughTheCallback() throws Exception {
        AppCompatActivity activity = activity();
        Shadows.shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);

        pluginManager(activity).exec("CameraCheck", "hasCamera", "CameraCheck1", "[]");

        assertEquals(1, results.size());
        assertEquals("CameraCheck1", callbackIds.get(0));
        assertEquals(PluginResult.Status.OK.ordinal(), results.get(0).getStatus());
        JSONObject answer = new JSONObject(results.get(0).getMessage());
        assertEquals("true", answer.getString("camera"));
    }

    @Test
    public void unknownActionIsReportedInvalid() {
        pluginManager(activity()).exec("CameraCheck", "takePicture", "CameraCheck2", "[]");

        assertEquals(1, results.size());
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), results.get(0).getStatus());
    }
}
