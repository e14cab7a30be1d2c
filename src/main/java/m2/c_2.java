package m2;

import com.bumptech.glide.request.RequestOptions;

/**
 * The renamed Glide {@link RequestOptions}: {@code k} is {@code placeholder(int)}.
 */
public class c_2 extends RequestOptions {

    public RequestOptions k(int resourceId) {
        return placeholder(resourceId);
    }
}
