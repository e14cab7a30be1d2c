/*
 * QR code challenge whose output is the decoded text of the detected QR code as UTF-8 bytes.
 * registerType must run before ImageSamplingChallenge.create can build a challenge of type
 * "qrcode". acquire does no image work. It reads the ScanResult2 that the QR-exists constraint
 * stores under "qrcode" and completes or fails the returned result before handing it back.
 */
package com.ts.common.internal.ui.utils.qr;

import android.hardware.Camera;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.ts.common.internal.ui.utils.image.challenge.ImageSamplingChallenge;
import com.ts.common.internal.ui.utils.image.challenge.ImageSamplingSimpleSampleChallenge;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;

import app.barcode.ScanResult2;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import logging.AppLog;

import futures.AsyncResult;
import futures.SettableAsyncResult;

/**
 * Image sampling QR Code challenge
 */
public class ImageSamplingQrCodeChallenge extends ImageSamplingSimpleSampleChallenge {
    private final static String LOG_TAG = AppLog.tag(ImageSamplingQrCodeChallenge.class);

    public ImageSamplingQrCodeChallenge(JsonObject spec) throws JsonSyntaxException {
        super(spec);
    }

    public static void registerType() {
        ImageSamplingChallenge.registerType("qrcode", ImageSamplingQrCodeChallenge.class);
    }

    @Override
    public String getTypeName() {
        return "qrcode";
    }

    @Override
    public AsyncResult<byte[]> acquire(ImageSamplerView.ImageSamplerFrame frame, Map<String, Object> additionalAcquisitionResults) {
        // A missing "qrcode" entry leaves qr null. The NullPointerException from getDisplayValue
        // is caught below and fails the result.
        ScanResult2 qr = (ScanResult2) additionalAcquisitionResults.get("qrcode");

        SettableAsyncResult<byte[]> result = new SettableAsyncResult<>();
        try {
            result.complete(qr.getDisplayValue().getBytes("UTF-8"));
        } catch (InterruptedException e) {
            AppLog.error(LOG_TAG, "QR reading completion interrupted", e);
        } catch (UnsupportedEncodingException e) {
            AppLog.error(LOG_TAG, "failed to read QR data", e);
            result.fail(new RuntimeException("failed to read QR data", e));
        } catch (Exception e) {
            AppLog.error(LOG_TAG, "failed to read QR data", e);
            result.fail(new RuntimeException("failed to read QR data", e));
        }
        return result;
    }

    @Override
    public void applyTo(ImageSamplerView view) {
        // The inherited constraints are added before the camera direction and sample size
        // settings.
        super.applyTo(view);

        // imagesamplerview settings
        view.setPreferredCameraDirection(Camera.CameraInfo.CAMERA_FACING_BACK);
        view.setRequestedSampleSize(-1, -1);
    }
}
