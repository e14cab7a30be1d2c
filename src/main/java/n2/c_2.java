package n2;

import com.bumptech.glide.request.target.CustomTarget;

/**
 * The renamed Glide {@link CustomTarget}.
 */
public abstract class c_2<T> extends CustomTarget<T> {
}
