/*
 * Acquisition constraint fulfilled once a QR code has been detected and stored in the shared
 * persistent results. attach creates the code detector and detach closes it, so evaluate works
 * only between the two calls. evaluate passes the frame's bytes to the detector as an NV21 image
 * with rotation 0. On success it stores the first result under "qrcode" and then reports the
 * results. isFulfilled checks that key, and the QR code challenge reads the same key when it
 * acquires.
 */
package com.ts.common.internal.ui.utils.qr;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import scanner.CodeDetector;
import scanner.CodeDetectorOptions;
import scanner.CodeDetectors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ImageFormat;

import com.google.gson.JsonObject;
import com.google.mlkit.vision.common.InputImage;
import com.ts.common.internal.ui.utils.image.view.ImageSamplerView;

import app.barcode.ScanResult2;

import java.util.List;
import java.util.Map;

import constraints.AcquisitionConstraint;
import constraints.ConstraintCallback;

/**
 * Constraint requiring a QR code to be detected in the sample
 */
public class ImageSamplerViewQrCodeExistsConstraint extends AcquisitionConstraint {
    private CodeDetector detector;

    public ImageSamplerViewQrCodeExistsConstraint() {
    }

    /**
     * The JSON settings are ignored. This constructor exists so the constraint registry can build
     * the class by reflection with a JsonObject argument.
     */
    public ImageSamplerViewQrCodeExistsConstraint(JsonObject rectificationSettings) {
    }

    @Override
    public void drawOverlay(ImageSamplerView.ImageSamplerFrame frame, Map<String, Object> persistentResults, Context ctx, Canvas canvas) {
    }

    @Override
    public void evaluate(ImageSamplerView.ImageSamplerFrame frame, final Map<String, Object> persistentResults, final ConstraintCallback callback) {
        InputImage image = InputImage
                .fromByteArray(frame.data, frame.getWidth(), frame.getHeight(), 0, ImageFormat.NV21);

        detector.detect(image)
                .addOnSuccessListener(new OnSuccessListener<List<ScanResult2>>() {
                    @Override public void onSuccess(List<ScanResult2> barcodes) {
                        // With no detections, or a null first entry, the results stay unchanged,
                        // but the callback still receives them.
                        if (barcodes.size() > 0) {
                            ScanResult2 qr = barcodes.get(0);
                            if (qr != null)
                                persistentResults.put("qrcode", qr);
                        }
                        callback.onResult(persistentResults);
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        callback.onError(e);
                    }
                });
    }

    @Override
    public void attach(ImageSamplerView imageSamplerView) {
        CodeDetectorOptions options = new CodeDetectorOptions.Builder()
                .setFormats(256) // QR code format
                .build();

        detector = CodeDetectors.create(options);
    }

    @Override
    public void detach() {
        // The null check lets detach run twice, or without a prior attach, without failing.
        if (detector != null) {
            detector.close();
            detector = null;
        }
    }

    @Override
    public boolean isFulfilled(ImageSamplerView.ImageSamplerFrame frame, Map<String, Object> persistentResults, List<Integer> requirementsThatNeedsToBeFulfilled) {
        if (persistentResults.get("qrcode") == null) {
            // Adds requirement code 0. The acquisition view answers any non-empty list with its
            // not-detected hint.
            requirementsThatNeedsToBeFulfilled.add(0);
            return false;
        }
        else
            return true;
    }
}
