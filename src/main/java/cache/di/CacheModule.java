/*
 * Wires the web content cache: a SharedDiskCache opened under the name from provideTemplateName, a
 * TemplateFetcher as ContentLoader, and a ZippedCacheManager as app.web.WebInterceptor. A
 * TemplateWebInterceptor takes all three, plus rules, key-value store, context, the BASE_URL
 * string and the isGmIntercept flag. Every binding is @Singleton, so each is built once per owning
 * component and then shared.
 */
package cache.di;

import cache.disk.SharedDiskCache;
import cache.disk.ZippedCacheManager;

import app.cache.ContentLoader;
import app.cache.WebInterceptor;
import app.cache.WebRequestService;
import app.interdiction.ApiService2;
import ota.template.TemplateFetcher;
import ota.template.TemplateWebInterceptor;
import rules.RulesManager;

import com.renvetro.mobile.framework.cache.network.service.DownloadRetrofitService;
import com.renvetro.mobile.framework.cache.network.service.ITemplateRetrofitService;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import android.content.Context;

import javax.inject.Named;
import javax.inject.Singleton;

public class CacheModule {

    /** The web views' cache interceptor: cached page templates, GMPWEB pages from the bundled assets. */
    @Singleton
    static WebInterceptor provideWebInterceptor(RulesManager rulesManager, IKeyValueStore keyValueStore, ContentLoader templateService,
                                                SharedDiskCache cache, Context context, app.web.WebInterceptor gmInterceptor,
                                                @Named("BASE_URL") String templateUrl, @Named("isGmIntercept") Boolean gmIntercept) {
        // Two WebInterceptor types share a simple name here. The return type is
        // app.cache.WebInterceptor, while gmInterceptor is app.web.WebInterceptor, so keep that
        // fully qualified name when editing.
        return new TemplateWebInterceptor(rulesManager, keyValueStore, templateService, cache, context, gmInterceptor, templateUrl, gmIntercept);
    }

    @Singleton
    static ContentLoader provideTemplateService(ApiService2 apiService, ITemplateRetrofitService templateRetrofitService) {
        return new TemplateFetcher(apiService, templateRetrofitService);
    }

    @Singleton
    static app.web.WebInterceptor provideGmInterceptor(Context context, RulesManager rulesManager, IKeyValueStore keyValueStore,
                                                       WebRequestService webRequestService, DownloadRetrofitService downloadService) {
        return new ZippedCacheManager(context, rulesManager, keyValueStore, webRequestService, downloadService);
    }

    @Singleton
    static SharedDiskCache provideCache(Context context,@Named("NAMED_CACHE_TEMPLATE_NAME") String templateName) {
        // The name comes through the NAMED_CACHE_TEMPLATE_NAME qualifier, so changing
        // provideTemplateName's value changes the name passed to SharedDiskCache.open.
        return SharedDiskCache.open(context, templateName);
    }

    @Named("NAMED_CACHE_TEMPLATE_NAME")
    @Singleton
    static String provideTemplateName() {
        return "cachetemplate";
    }
}
