package o2;

import com.bumptech.glide.request.transition.Transition;

/**
 * The renamed Glide {@link Transition}.
 */
public interface b_2<R> extends Transition<R> {

    /** Wraps a library transition; null stays null. */
    static <R> b_2<R> of(Transition<R> transition) {
        if (transition == null) {
            return null;
        }
        if (transition instanceof b_2) {
            return (b_2<R>) transition;
        }
        return transition::transition;
    }
}
