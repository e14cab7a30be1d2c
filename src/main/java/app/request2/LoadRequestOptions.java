/*
 * Glide request options type with static shortcuts: each creates a new LoadRequestOptions and
 * applies one setting (the decoded resource class, the disk cache strategy, or a signature key),
 * returning the typed result for further chaining.
 */
package app.request2;

import com.bumptech.glide.request.BaseRequestOptions;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LoadRequestOptions extends BaseRequestOptions<LoadRequestOptions> {

    public static LoadRequestOptions decodeTypeOf(Class<?> resourceClass) {
        return new LoadRequestOptions().decode(resourceClass);
    }

    public static LoadRequestOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        return new LoadRequestOptions().diskCacheStrategy(strategy);
    }

    public static LoadRequestOptions optionOf(Key option) {
        return new LoadRequestOptions().signature(option);
    }

}
