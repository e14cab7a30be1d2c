/*
 * Spins the view's image around its own centre: start() runs an endless 360-degree rotation at
 * constant speed, and stop() removes the animation so the image is drawn unrotated again.
 */
package com.renvetro.mobile.pt3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The app's spinning loader image (splash, child browsers, PDF and UI loaders): start() turns the
 * image round its centre until stop().
 */
public class customLoader extends AppCompatImageView {

    /**
     * One full turn lasts one second.
     */
    private static final long TURN_MILLIS = 1000;

    public customLoader(Context context) {
        super(context);
    }

    public customLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public customLoader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        // Pivots at half the view's width and height, so the image turns in place.
        RotateAnimation turn = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(TURN_MILLIS);
        // Endless repeats with a linear interpolator give an even spin, with no pause or easing at
        // the end of each turn.
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        startAnimation(turn);
    }

    public void stop() {
        clearAnimation();
    }
}
