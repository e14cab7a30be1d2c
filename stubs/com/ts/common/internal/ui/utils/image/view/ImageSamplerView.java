// Stand-in for the Transmit Security mobile SDK's ImageSamplerView (com.ts.common.internal.ui.utils.image.view; no registry serves
// the SDK): the camera view that samples preview frames until its acquisition constraints are met. Called members only. Like the
// CameraX stand-in, no camera opens: the view keeps its settings and constraints (attached on add, detached on reset), shows
// nothing and so never acquires a sample.
package com.ts.common.internal.ui.utils.image.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import constraints.AcquisitionConstraint;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImageSamplerView extends FrameLayout {

    /** Told when a frame meeting every constraint was acquired, or which requirements the last frame missed. */
    public interface ImageSamplerListener {
        void onSampleAcquired(ImageSamplerFrame frame, Map<String, Object> additionalResults);

        void onRequirementsUnfulfilled(List<Integer> unfulfilledRequirements);
    }

    /** The busy indicator shown while a sample is processed. */
    public interface Hourglass {
        void hide();
    }

    /** One preview frame (NV21 bytes). */
    public static class ImageSamplerFrame {
        public byte[] data;
        private final int width;
        private final int height;

        public ImageSamplerFrame(byte[] data, int width, int height) {
            this.data = data;
            this.width = width;
            this.height = height;
        }

        public byte[] getData() {
            return data;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final List<ImageSamplerListener> listeners = new ArrayList<>();
    private final List<AcquisitionConstraint> constraints = new ArrayList<>();
    private final Hourglass hourglass = () -> { };
    private boolean showIndicators;
    private boolean acquisitionEnabled;
    private double detectionTimeout;
    private Rect liveRect;
    private int preferredCameraDirection;
    private float requestedObjectWidthInCm;
    private int requestedSampleWidth;
    private int requestedSampleHeight;

    public ImageSamplerView(Context context) {
        super(context);
    }

    public ImageSamplerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addListener(ImageSamplerListener listener) {
        listeners.add(listener);
    }

    public void setSamplerListener(ImageSamplerListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public Hourglass getHourglass() {
        return hourglass;
    }

    public void addConstraint(AcquisitionConstraint constraint) {
        constraints.add(constraint);
        constraint.attach(this);
    }

    /** Drops every constraint (detaching it). */
    public void reset() {
        for (AcquisitionConstraint constraint : constraints) {
            constraint.detach();
        }
        constraints.clear();
    }

    public void setShowIndicators(boolean showIndicators) {
        this.showIndicators = showIndicators;
    }

    public void setDetectionTimeout(double detectionTimeout) {
        this.detectionTimeout = detectionTimeout;
    }

    public void setAcquisitionEnabled(boolean acquisitionEnabled) {
        this.acquisitionEnabled = acquisitionEnabled;
    }

    public void setLiveRect(Rect liveRect) {
        this.liveRect = liveRect;
    }

    public void setPreferredCameraDirection(int preferredCameraDirection) {
        this.preferredCameraDirection = preferredCameraDirection;
    }

    public void setRequestedObjectWidthInCm(float requestedObjectWidthInCm) {
        this.requestedObjectWidthInCm = requestedObjectWidthInCm;
    }

    public void setRequestedSampleSize(int width, int height) {
        this.requestedSampleWidth = width;
        this.requestedSampleHeight = height;
    }

    /** No camera opens in this stand-in, so sampling yields no frames. */
    public void startSampling() {
    }

    public void startCapture() {
        startSampling();
    }
}
