/*
 * Runs ScannerPlugin's "scan" action through a PluginHarness bound to a plain AppCompatActivity.
 * The arguments are a JSON array whose first object holds the screen texts and whose second holds
 * session fields. Each test takes the start-for-result request the host recorded, and checks that
 * it targets ZXingScannerActivity with the texts as extras and that no result has been sent yet.
 * It then hands onActivityResult the same request code, with either a scanned code or a cancel.
 * Each path must produce exactly one plugin result under the callback id that exec received.
 */
package com.renvetro.mobile.pt3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import org.apache.cordova.PluginResult;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * V2: the web layer's cordova.exec("ScannerPlugin", "scan", ...) opens ZXingScannerActivity with the page's texts,
 * and the code the scanner returns goes back to the web layer as the plugin's success result. (The scanner screen
 * itself cannot be created here: its onCreate asks for the window service under a hidden-string name.)
 */
@RunWith(RobolectricTestRunner.class)
public class ScanQrCodeTest {

    /**
     * The payload is used only to show that the scanned text comes back to the web layer
     * unchanged, character for character.
     */
    private static final String CODE = "00020101021226370016A0000006770101110113006600000000053037645405150.00";

    @Test
    public void scannedCodeReachesTheWebLayer() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompatActivity fails in onCreate without an
        // AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity host = controller.setup().get();
        shadowOf(host.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true); // the device's camera

        PluginHarness web = new PluginHarness(host);
        // The first JSON object supplies the heading and done texts that are checked as extras.
        // The second supplies session fields, after which ScannerPlugin.loginType is expected to
        // read "CUSTOMER".
        web.plugins.exec("ScannerPlugin", "scan", "SCAN1", "[{\"heading\":\"Scan to pay\",\"done\":\"Done\"},"
                + "{\"userId\":\"demo\",\"loginStaus\":\"3\",\"cyotaId\":\"c1\",\"custType\":\"R\",\"dashMode\":\"std\","
                + "\"entryMethod\":\"std\",\"lob\":\"001\"}]");
        // This takes the recorded request off the shadow's queue. Its requestCode is what the
        // plugin must get back in onActivityResult.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no scanner started", request);
        assertEquals(ZXingScannerActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals("Scan to pay", request.intent.getStringExtra(GlobalConstants.fotokasa_headingText));
        assertEquals("Done", request.intent.getStringExtra(GlobalConstants.fotokasa_doneText));
        assertEquals("CUSTOMER", ScannerPlugin.loginType);
        // exec leaves the callback open; the answer comes only when the scanner's result is
        // delivered.
        assertTrue("the scan answers later", web.results.isEmpty());

        // the scanner's answer as ZXingScannerActivity.onPreviewFrame sets it, handed to the plugin that asked for it
        Intent scanned = new Intent().putExtra(GlobalConstants.fotokasa_scanResult, CODE);
        // The result goes straight to the plugin instance the harness registered, with the request
        // code the scanner was started with.
        web.plugins.getPlugin("ScannerPlugin").onActivityResult(request.requestCode, Activity.RESULT_OK, scanned);

        assertEquals(1, web.results.size());
        assertEquals("SCAN1", web.callbackIds.get(0));
        // PluginResult.getStatus returns an int, so it is compared with the enum's ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), web.results.get(0).getStatus());
        assertEquals(CODE, web.results.get(0).getStrMessage());
    }

    @Test
    public void backingOutOfTheScannerAnswersTheWebLayer() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity host = controller.setup().get();
        shadowOf(host.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);

        PluginHarness web = new PluginHarness(host);
        web.plugins.exec("ScannerPlugin", "scan", "SCAN2", "[{\"heading\":\"Scan to pay\",\"done\":\"Done\"},"
                + "{\"userId\":\"demo\",\"loginStaus\":\"3\",\"cyotaId\":\"c1\",\"custType\":\"R\",\"dashMode\":\"std\","
                + "\"entryMethod\":\"std\",\"lob\":\"001\"}]");
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();

        // the system back finishes the scanner with no result
        web.plugins.getPlugin("ScannerPlugin").onActivityResult(request.requestCode, Activity.RESULT_CANCELED, null);

        assertEquals(1, web.results.size());
        assertEquals("SCAN2", web.callbackIds.get(0));
        // Cancelling is reported as an ERROR result on the same callback id, so the page can tell
        // it apart from a scan.
        assertEquals(PluginResult.Status.ERROR.ordinal(), web.results.get(0).getStatus());
    }
}
