/*
 * Keeps at most one alpha animator. updatePulse creates it while the layout is attached and shown,
 * and cancels it in every other case. Attach, detach, visibility changes and the public start call
 * all go through updatePulse, so the pulse follows the view's state without the caller having to
 * stop it.
 */
package com.renvetro.mobile.framework.ui.views.shimmer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Placeholder container shown while content loads: its children pulse between full and faint
 * while the layout is attached and visible.
 */
public class CitiShimmerLayout extends FrameLayout {

    private static final long PULSE_MS = 800L;
    private ObjectAnimator pulse;

    public CitiShimmerLayout(Context context) {
        this(context, null);
    }

    public CitiShimmerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CitiShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updatePulse();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPulse();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updatePulse();
    }

    /** Starts the pulse now if the layout is on screen (it also starts by itself once shown). */
    public void startShimmerAnimation() {
        updatePulse();
    }

    private void updatePulse() {
        // isShown also checks every ancestor's visibility, so hiding a parent stops the pulse as
        // well.
        if (isAttachedToWindow() && isShown()) {
            // The null check keeps repeated calls from starting a second animator on the same
            // view.
            if (pulse == null) {
                pulse = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.4f);
                pulse.setDuration(PULSE_MS);
                // REVERSE with INFINITE repeats fades from 1 to 0.4 over 800ms, then back again,
                // until the animator is cancelled.
                pulse.setRepeatMode(ValueAnimator.REVERSE);
                pulse.setRepeatCount(ValueAnimator.INFINITE);
                pulse.start();
            }
        } else {
            stopPulse();
        }
    }

    private void stopPulse() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
            // cancel leaves alpha wherever the animator stopped, so the alpha is reset to fully
            // opaque.
            setAlpha(1f);
        }
    }
}
