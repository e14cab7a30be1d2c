package n2;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import o2.b_2;

/**
 * The renamed Glide {@link SimpleTarget}, whose resource callback takes the renamed
 * {@link b_2} transition.
 */
public abstract class g_2<Z> extends SimpleTarget<Z> {

    public abstract void onResourceReady(Z resource, b_2<? super Z> transition);

    @Override
    @SuppressWarnings("unchecked")
    public final void onResourceReady(Z resource, Transition<? super Z> transition) {
        onResourceReady(resource, (b_2<? super Z>) b_2.of((Transition<Object>) transition));
    }
}
