/*
 * Hosts an image sampler view and a hint text and runs the sampler for the challenge set
 * beforehand, turning each acquired sample into the challenge's output through an AsyncTask.
 * setAcquisitionChallenge must be called before the view is attached, because onAttachedToWindow
 * applies the challenge straight away. While constraints stay unfulfilled the hint view shows a
 * not-detected message. It is cleared when the reported list is null or empty.
 */
package com.ts.common.internal.ui.utils.image.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ts.common.internal.ui.utils.image.challenge.ImageSamplingChallenge;
import com.ts.mobile.sdk.util.AsyncTask;
import com.ts.sdk.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import futures.AsyncResult;

/**
 * View for acquiring images of a specified kind
 */
public class ImageSampleAcquisitionView extends FrameLayout {
    public interface AcquisitionListener {

    };

    TextView hintsView;
    ImageSamplerView samplerView;
    ImageSamplingChallenge challenge;

    public ImageSampleAcquisitionView(Context context) {
        super(context);
        // The layout must be inflated first, or the findViewById lookups below find nothing.
        inflate(context, R.layout.view_image_sample_acquisition_view, this);

        hintsView = (TextView) findViewById(R.id._TS_hints_view);
        samplerView = (ImageSamplerView) findViewById(R.id._TS_image_sampler);
        samplerView.setShowIndicators(true);
        // Registered once per view instance. Every acquired sample starts its own runAcquisition
        // task.
        samplerView.addListener(new ImageSamplerView.ImageSamplerListener() {
            @Override
            public void onSampleAcquired(final ImageSamplerView.ImageSamplerFrame frame, Map<String, Object> additionalResults) {
                runAcquisition(frame, additionalResults);
            }

            @Override
            public void onRequirementsUnfulfilled(List<Integer> unfulfilledRequirements) {
                if (unfulfilledRequirements != null && !unfulfilledRequirements.isEmpty()) {
                    int hintId = unfulfilledRequirements.get(0);
                    // The same hint is shown whatever requirement is unfulfilled
                    hintId = R.string._TS_otpauth_view_qr_hint_not_detected;
                    hintsView.setText(hintId);
                }
                else
                    hintsView.setText("");
            }
        });
    }

    /**
     * The challenge field is read when the task body runs, so the challenge current at that moment
     * does the acquisition.
     */
    private void runAcquisition(final ImageSamplerView.ImageSamplerFrame frame, final Map<String, Object> additionalResults) {
        new AsyncTask<Void, byte[]>() {
            private Throwable error;

            // Blocks on the challenge's async result. An InterruptedException or
            // ExecutionException from get is kept in error, and null is returned in place of data.
            @Override
            protected byte[] c(Void... voids) {
                try {
                    AsyncResult<byte[]> acquisition = challenge.acquire(frame, additionalResults);
                    return acquisition.get();

                } catch (InterruptedException e) {
                    error = e;
                    return null;
                } catch (ExecutionException e) {
                    error = e;
                    return null;
                }
            }

            @Override
            protected void e(byte[] data) {
            }
        }.d();
    }

    /**
     * Accepts an {@link AcquisitionListener}; the listener is not stored.
     * @param listener The acquisition listener
     */
    public void setListener(AcquisitionListener listener) {

    }

    /**
     * Get the listener
     * @return Always null
     */
    public AcquisitionListener getListener() {
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        // The sampler is reset before the challenge applies its constraints and sizes. Sampling
        // starts only after the timeout is set and acquisition is enabled. A null challenge throws
        // NullPointerException here.
        super.onAttachedToWindow();
        samplerView.reset();
        challenge.applyTo(samplerView);
        samplerView.setDetectionTimeout(0.5);
        samplerView.setAcquisitionEnabled(true);
        samplerView.startSampling();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout pass, so the live rect is cleared each time the view is laid out.
        samplerView.setLiveRect(null);
    }

    public void setAcquisitionChallenge(ImageSamplingChallenge challenge) {
        this.challenge = challenge;
    }

    public ImageSamplingChallenge getAcquisitionChallenge() {
        return challenge;
    }
}
