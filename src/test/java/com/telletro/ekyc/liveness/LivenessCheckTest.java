/*
 * Runs the liveness capture through two screens under Robolectric. The host starts it via
 * HkidCaptureApi, and the wrapper activity that this launches starts the SDK's LivenessActivity. A
 * made-up SDK result is then fed back, so the wrapper's own result can be read through
 * retrieveLivenessData. The device ABI list is a static field that the test overwrites, and it is
 * put back afterwards.
 */
package com.telletro.ekyc.liveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.telletro.card.model.DataOutputLiveness;
import com.telletro.liveness.LivenessActivity;

import ekyc.hkid.HkidCaptureApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * E4: the v1 liveness check as the app's HkidCaptureApi starts it (TelleTroPlugin's SELFIE branch when the
 * face detector's Play services are present): the liveness wrapper screen opens the SDK's LivenessActivity, and
 * the selfie it returns is handed back and read by HkidCaptureApi.
 */
@RunWith(RobolectricTestRunner.class)
public class LivenessCheckTest {

    private final String[] abis = Build.SUPPORTED_ABIS;

    @After
    public void restoreAbis() {
        // Runs even when the test fails; without it the forced ABI list could stay in place for
        // later tests that share Build.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", abis);
    }

    @Test
    public void selfieFromTheV1LivenessCheckIsHandedBack() {
        // Set before startCapture, so anything that reads Build.SUPPORTED_ABIS during the launch
        // sees only arm64-v8a.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[] {"arm64-v8a"});
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).get();
        // LIVENESS selects the wrapper screen asserted on below; 1003 is the request code for the
        // host's result.
        HkidCaptureApi.startCapture(host, "Temp/Images", 60, "EN", com.telletro.utils.CaptureType.LIVENESS, 1003);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CaptureLivenessActivity.class.getName(), started.intent.getComponent().getClassName());

        CaptureLivenessActivity wrapper = Robolectric.buildActivity(CaptureLivenessActivity.class, started.intent).setup().get();
        ShadowActivity.IntentForResult sdk = Shadows.shadowOf(wrapper).getNextStartedActivityForResult();
        assertNotNull("the SDK's liveness screen was not started", sdk);
        assertEquals(LivenessActivity.class.getName(), sdk.intent.getComponent().getClassName());

        Intent selfie = new Intent().putExtra("tlk.card.liveness", "/data/selfie.enc");
        // The SDK's result code here is 1, not RESULT_OK, and the wrapper hands 1 on as its own
        // result; the selfie path travels under the tlk.card.liveness extra.
        Shadows.shadowOf(wrapper).receiveResult(sdk.intent, 1, selfie);

        assertEquals(1, Shadows.shadowOf(wrapper).getResultCode());
        // Reads the path back out of the wrapper's result intent, the same way a real caller of
        // HkidCaptureApi would.
        DataOutputLiveness handedBack = HkidCaptureApi.retrieveLivenessData(Shadows.shadowOf(wrapper).getResultIntent());
        assertEquals("/data/selfie.enc", handedBack.getLiveness());
    }
}
