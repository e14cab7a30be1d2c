package interpolation;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/** AndroidX's FastOutSlowInInterpolator under the name LiveBank's hint bar imports. */
public class MotionInterpolator extends FastOutSlowInInterpolator {
}
