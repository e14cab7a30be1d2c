/*
 * Calls Cordova plugins through PluginHarness, which builds a PluginManager from the app's
 * config.xml on a Robolectric activity and records every result with its callback id. Each test
 * calls exec with a service name, an action, a callback id and a JSON argument array. It then
 * checks how many results came back, along with their status or message.
 */
package com.renvetro.mobile.pt3;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** S3: the web layer's cordova.exec("CameraCheck", "hasCamera") reaches the plugin through the PluginManager set up from config.xml. */
@RunWith(RobolectricTestRunner.class)
public class CameraCheckPluginTest {

    /**
     * The theme is set on the activity before setup creates it, because AppCompat views need an
     * AppCompat theme at creation.
     */
    private AppCompatActivity activity() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return controller.setup().get();
    }

    @Test
    public void hasCameraAnswersThroughTheCallback() throws Exception {
        AppCompatActivity activity = activity();
        // Robolectric's package manager now reports a camera, so hasCamera answers true.
        Shadows.shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);

        PluginHarness web = new PluginHarness(activity);
        web.plugins.exec("CameraCheck", "hasCamera", "CameraCheck1", "[]");

        assertEquals(1, web.results.size());
        assertEquals("CameraCheck1", web.callbackIds.get(0));
        // getStatus returns the status ordinal, so the check compares ordinals.
        assertEquals(PluginResult.Status.OK.ordinal(), web.results.get(0).getStatus());
        // The message is a JSON object whose camera field holds the answer as a string.
        JSONObject answer = new JSONObject(web.results.get(0).getMessage());
        assertEquals("true", answer.getString("camera"));
    }

    @Test
    public void unknownActionIsReportedInvalid() {
        PluginHarness web = new PluginHarness(activity());
        web.plugins.exec("CameraCheck", "takePicture", "CameraCheck2", "[]");

        assertEquals(1, web.results.size());
        // An action the plugin does not handle comes back as a single INVALID_ACTION result.
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal(), web.results.get(0).getStatus());
    }

    @Test
    public void obnezaStateIsAnsweredAsItStands() {
        PluginHarness web = new PluginHarness(activity());
        // a plain activity has no analytics, so the feature is off
        web.plugins.exec("AppUtilsPlugin", "isObnezaEnabled", "AppUtils1", "[]");

        assertEquals(1, web.results.size());
        assertEquals("false", web.results.get(0).getStrMessage());
    }

    @Test
    public void handledFingerprintActionIsNotReportedInvalid() {
        PluginHarness web = new PluginHarness(activity());
        // deleting the stored token answers nothing
        web.plugins.exec("FingerprintPlugin", "deleteAndroidFPToken", "Fingerprint1", "[]");

        // No result at all: an unhandled action would have produced an INVALID_ACTION result, so
        // the action was taken without an answer.
        assertEquals(0, web.results.size());
    }
}
