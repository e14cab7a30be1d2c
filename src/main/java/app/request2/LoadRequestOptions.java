package app.request2;

import com.bumptech.glide.request.BaseRequestOptions;

import engine.CacheStrategy;
import option.Option;

/**
 * Each static helper starts from a new default options object and sets a single value on it.
 */
public class LoadRequestOptions extends BaseRequestOptions<LoadRequestOptions> {

    public static LoadRequestOptions decodeTypeOf(Class<?> resourceClass) {
        return new LoadRequestOptions().decode(resourceClass);
    }

    public static LoadRequestOptions diskCacheStrategyOf(CacheStrategy strategy) {
        return new LoadRequestOptions().h(strategy);
    }

    public static LoadRequestOptions optionOf(Option option) {
        return new LoadRequestOptions().j0(option);
    }

}
