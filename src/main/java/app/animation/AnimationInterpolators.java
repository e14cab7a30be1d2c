/*
 * Loads an Interpolator from an animation resource id through AnimationUtils;
 * Resources.NotFoundException propagates when the id does not resolve.
 */
package app.animation;

import android.content.Context;
import android.content.res.Resources;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class AnimationInterpolators {

    public static Interpolator loadInterpolator(Context context, int id)
            throws Resources.NotFoundException {
        return AnimationUtils.loadInterpolator(context, id);
    }
}
