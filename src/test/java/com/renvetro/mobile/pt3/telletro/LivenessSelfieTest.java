/*
 * Drives the selfie flow across three screens. The request from TelleTroWeb starts
 * CaptureLivenessV2Activity; that screen, once set up and granted the camera, starts the SDK's
 * camera screen. Results are passed back by hand in the same order: the SDK result goes to the
 * liveness screen, and the liveness screen's result and intent go to the host. The first test
 * follows a good selfie to an OK answer. The second checks that the SDK's error code 8 closes the
 * liveness screen with the same code. Build.SUPPORTED_ABIS is forced per test and restored
 * afterwards.
 */
package com.renvetro.mobile.pt3.telletro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.renvetro.mobile.pt3.starter.authentication.view.activity.LoginActivity;
import com.telletro.ekyc.liveness.CaptureLivenessV2Activity;
import com.telletro.utils.CaptureType;

import ekyc.hkid.HkidCaptureApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

/**
 * E5: the web layer asks TelleTroPlugin for a selfie; without the v1 face detector's Play services the plugin
 * starts the v2 liveness screen, which opens the liveness SDK's camera screen once the camera is granted; the
 * SDK's selfie file comes back through both screens to the web layer.
 */
@RunWith(RobolectricTestRunner.class)
public class LivenessSelfieTest {

    /**
     * Read when the test instance is created, before any test changes it, so it holds the ABIs to
     * put back.
     */
    private final String[] abis = Build.SUPPORTED_ABIS;

    @After
    public void restoreAbis() {
        // Puts the static field back so the forced ABI list does not carry over into later tests.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", abis);
    }

    @Test
    public void selfieFromTheV2LivenessScreenReachesTheWebLayer() throws Exception {
        // A single 64-bit ARM ABI is set before the request, so the plugin chooses the liveness
        // screen under that ABI.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[] {"arm64-v8a"});
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).get();
        TelleTroWeb web = new TelleTroWeb(host);

        // The 90-second timeout is checked below as a static value on HkidCaptureApi, not as an
        // intent extra.
        web.capture("{\"flowType\":\"SELFIE\",\"timeout\":90}");

        ShadowActivity.IntentForResult started = Shadows.shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("no liveness screen started", started);
        assertEquals(CaptureLivenessV2Activity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(CaptureType.LIVENESSV2.getType(), started.intent.getStringExtra("tlk.card.scan.type"));
        assertEquals(90, HkidCaptureApi.getTimerDuration());

        // The liveness screen asks for the camera; once granted it opens the SDK's camera screen.
        CaptureLivenessV2Activity liveness = Robolectric.buildActivity(CaptureLivenessV2Activity.class, started.intent).setup().get();
        // setup() runs create, start and resume, during which the screen asks for the camera; the
        // last request gives the code to answer.
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(liveness).getLastRequestedPermission();
        // Calling the callback directly with PERMISSION_GRANTED stands for the user granting the
        // camera.
        liveness.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult sdk = Shadows.shadowOf(liveness).getNextStartedActivityForResult();
        assertNotNull("no liveness camera started", sdk);
        // The SDK screen is named by a string, so the check compares class names instead of
        // referring to the class.
        assertEquals("com.telletro.selfie.CameraXLivePreviewActivity", sdk.intent.getComponent().getClassName());
        // A null here would mean the manifest does not declare the SDK screen, and launching it on
        // a device would fail.
        assertNotNull("liveness camera not declared", liveness.getPackageManager().resolveActivity(sdk.intent, 0));

        // The SDK answers with the encrypted selfie file; the liveness screen hands it on.
        File selfie = new File(host.getFilesDir(), "selfie.enc");
        Files.write(selfie.toPath(), "SELFIE".getBytes());
        // Code 1 with the selfie file path under the liveness extra key.
        Shadows.shadowOf(liveness).receiveResult(sdk.intent, 1, new Intent().putExtra("tlk.card.liveness", selfie.getPath()));
        // The liveness screen passes the success code on unchanged.
        assertEquals(1, Shadows.shadowOf(liveness).getResultCode());
        // The host gets the liveness screen's own result intent, just as the platform would
        // deliver it when that screen finishes.
        Shadows.shadowOf(host).receiveResult(started.intent, 1, Shadows.shadowOf(liveness).getResultIntent());

        JSONObject answer = web.lastAnswer();
        assertEquals("OK", answer.getString("statusCode"));
        // The selfie field holds the file's text, not its path.
        assertEquals("SELFIE", answer.getJSONObject("telletroData").getString("selfieBinaryData"));
    }

    /** The liveness SDK reports a configuration error (code 8); the liveness screen closes and hands the 8 back. */
    @Test
    public void sdkConfigurationErrorClosesTheLivenessScreen() throws Exception {
        // Same ABI setup and request as the selfie test; only the liveness screen's reaction is
        // checked here.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[] {"arm64-v8a"});
        LoginActivity host = Robolectric.buildActivity(LoginActivity.class).get();
        new TelleTroWeb(host).capture("{\"flowType\":\"SELFIE\",\"timeout\":90}");
        ShadowActivity.IntentForResult started = Shadows.shadowOf(host).getNextStartedActivityForResult();

        // The liveness screen is set up from the intent the host started, so it reads the same
        // extras.
        CaptureLivenessV2Activity liveness = Robolectric.buildActivity(CaptureLivenessV2Activity.class, started.intent).setup().get();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(liveness).getLastRequestedPermission();
        liveness.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult sdk = Shadows.shadowOf(liveness).getNextStartedActivityForResult();
        // Code 8 from the SDK, carrying an error text.
        Shadows.shadowOf(liveness).receiveResult(sdk.intent, 8, new Intent().putExtra("tlk.card.error", "E801 camera config"));

        // The SDK's code is passed on as the liveness screen's own result code.
        assertEquals(8, Shadows.shadowOf(liveness).getResultCode());
        // isFinishing shows that finish() was called, so the screen closes instead of staying on
        // the error.
        assertTrue("liveness screen left open", liveness.isFinishing());
    }
}
