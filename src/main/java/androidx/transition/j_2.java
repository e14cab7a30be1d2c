package androidx.transition;

import android.view.View;

/**
 * The renamed {@link Transition}, kept as a {@link TransitionSet}: {@code g0} is
 * {@code setDuration}, {@code b} is {@code addTarget}, {@code w} is {@code excludeTarget}.
 */
public class j_2 extends TransitionSet {

    public j_2 g0(long duration) {
        setDuration(duration);
        return this;
    }

    public j_2 b(View target) {
        addTarget(target);
        return this;
    }

    public j_2 w(View target, boolean exclude) {
        excludeTarget(target, exclude);
        return this;
    }
}
