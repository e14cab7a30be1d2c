package com.pelrofen.sdk.vpumorecardpicprekv.ccrengine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * E7: the bank-card number scan screen starts the recognition engine with the caller's app key off the main
 * thread; the engine (device stand-in) does not authorise the key, so the scan ends for its caller with the
 * engine's not-authorised code instead of a card number (the licence check stays in force).
 */
@RunWith(RobolectricTestRunner.class)
public class CardNumberScanTest {

    @Test
    public void unauthorisedAppKeyEndsTheScanWithTheEngineCode() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Intent start = new Intent().putExtra("EXTRA_KEY_APP_KEY", "offline-key_second")
                .putExtra(ISCardScanActivity.EXTRA_KEY_IMAGE_FOLDER, "/tmp/ccr-test");
        ISCardScanActivity scan = Robolectric.buildActivity(ISCardScanActivity.class, start).setup().get();

        for (int i = 0; i < 50 && !scan.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }

        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(scan).getResultCode());
        Intent result = Shadows.shadowOf(scan).getResultIntent();
        assertEquals(203, result.getIntExtra(ISCardScanActivity.EXTRA_KEY_RESULT_ERROR_CODE, 0));
    }
}
