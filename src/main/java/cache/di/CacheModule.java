package cache.di;

import cache.disk.SharedDiskCache;

import android.content.Context;

import javax.inject.Named;
import javax.inject.Singleton;

public class CacheModule {

    /**
     * This qualifier must match provideTemplateName's exactly, or templateName has no binding.
     */
    @Singleton
    static SharedDiskCache provideCache(Context context,@Named("NAMED_CACHE_TEMPLATE_NAME") String templateName) {
        return SharedDiskCache.open(context, templateName);
    }

    @Named("NAMED_CACHE_TEMPLATE_NAME")
    @Singleton
    static String provideTemplateName() {
        // This fixed name is what SharedDiskCache.open receives for the singleton cache.
        return "cachetemplate";
    }
}
