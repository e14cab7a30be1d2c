/*
 * Serves WebView page-mode requests from a disk cache of HTML templates, filling the cache in the
 * background on a miss, and hands GMPWEB URLs to a second interceptor. At construction the
 * configured cache version is compared with the stored one, and the cache is cleared when they
 * differ or none is configured. Cache keys are the LocaleProvider's base URL plus the URL's last
 * path segment up to .action, so setCallback must run first; until then every key is empty and
 * nothing is cached or served.
 */
package ota.template;

import app.cache.ContentLoader;
import app.cache.WebInterceptor;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;

import cache.disk.SharedDiskCache;

import rules.RulesManager;

import schedulers.IoScheduler;

import app.logging2.Logger2;

import locale.LocaleProvider;


public class TemplateWebInterceptor implements WebInterceptor {

    /**
     * Marks the URLs whose responses are cached as templates.
     */
    private static String viewModeQuery = "viewmode=page";
    private IKeyValueStore keyValueStore;
    private SharedDiskCache templateCache;
    private ContentLoader templateService;
    private LocaleProvider baseUrlProvider;
    private RulesManager settings;
    private String pendingUrl = "";
    private boolean templateCacheRequired = false;
    private Context context;
    private String templateUrl;
    private app.web.WebInterceptor gmInterceptor;

    private Boolean gmInterceptEnabled;

    public TemplateWebInterceptor(RulesManager settings, IKeyValueStore keyValueStore, ContentLoader templateService, SharedDiskCache cache, Context context, app.web.WebInterceptor interceptor, String templateUrl, Boolean gmIntercept) {
        this.templateService = templateService;
        this.templateCache = cache;
        this.settings = settings;
        this.keyValueStore = keyValueStore;
        this.gmInterceptor = interceptor;
        this.context = context;
        this.templateUrl = templateUrl;
        this.gmInterceptEnabled = gmIntercept;
        loadCacheVersion();
    }

    private void loadCacheVersion() {
        final String cacheVersion = settings.getString("templateCacheVersion");
        keyValueStore.retrieveString("templateCacheVersion", "").subscribe(new io.reactivex.rxjava3.observers.DisposableSingleObserver<String>() {
            @Override
            public void onSuccess(String storedCache) {
                // With no configured version the cache is cleared on every construction; a
                // case-insensitive match keeps it; any other value clears it and stores the new
                // version.
                if (cacheVersion == null || cacheVersion.equals("")) {
                    templateCache.clear();
                } else if (!cacheVersion.equalsIgnoreCase(storedCache)) {
                    templateCache.clear();
                    keyValueStore.storeItem("templateCacheVersion", cacheVersion).subscribe(new io.reactivex.rxjava3.observers.DisposableSingleObserver() {
                        @Override
                        public void onSuccess(Object o) {
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            dispose();
                        }
                    });
                    dispose();
                }
            }

            @Override
            public void onError(Throwable e) {
                dispose();
            }
        });
    }

    @Override
    public void setCallback(LocaleProvider provider) {
        this.baseUrlProvider = provider;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, final String url) {

        if (url.contains(viewModeQuery)) {
            try {
                // Re-read on every request, so the setting takes effect without rebuilding this
                // object.
                templateCacheRequired = settings.getBoolean("isTemplateCacheRequired");
                if (templateCacheRequired) {


                    String cacheFilePath = buildCacheFilePath(url);
                    if (cacheFilePath.isEmpty()) {
                        // Returning null lets WebView load the URL from the network as usual.
                        return null;
                    }
                    // On a miss the template is fetched in the background and this request still
                    // returns null, so the first load goes to the network and later ones come from
                    // the cache.
                    if (templateCache.contains(cacheFilePath)) {
                        return new WebResourceResponse("text/html", "utf-8", new BufferedInputStream(templateCache.openStream(cacheFilePath)));
                    } else
                        fetchTemplate(url);
                }

            } catch (FileNotFoundException fileNotFound) {
                // A cache entry that cannot be opened falls through to a null return.
                fileNotFound.printStackTrace();
            }
        }else{
            // GMPWEB URLs go to the other interceptor only when the page-mode query is absent and
            // the flag is set.
            if(url.contains("GMPWEB") && gmInterceptEnabled){
                Logger2.debug("GM Intercept enabled for " + templateUrl);
                return gmInterceptor.interceptRequest(url);
            }
        }
        return null;
    }

    public void fetchTemplate(final String url) {

        try {
            // loadContent can return null; the resulting exception is caught below and nothing is
            // cached for that URL. Fetching and caching both run on the IO scheduler.
            templateService.loadContent(url).subscribeOn(IoScheduler.io()).observeOn(IoScheduler.io()).subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<String>() {
                @Override
                public void onNext(String viewBody) {
                    // The key is rebuilt from the base URL current when the response arrives.
                    String cacheFilePath = buildCacheFilePath(url);
                    if (!cacheFilePath.isEmpty()) {
                        templateCache.put(cacheFilePath, viewBody);
                    }
                    dispose();
                }

                @Override
                public void onComplete() {
                    dispose();
                }

                @Override
                public void onError(Throwable e) {
                    dispose();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getBaseUrl() {
        return baseUrlProvider.getBaseUrl();
    }


    public String buildCacheFilePath(String url) {
        try {
            // E.g. .../view/home.action?viewmode=page gives baseUrl + "home.action": start follows
            // the last '/', end is the index of .action plus its 7 characters. Without .action the
            // end index is 6, so when the last '/' is at index 6 or later substring throws and ""
            // is returned.
            return getBaseUrl() + url.substring(url.lastIndexOf("/") + 1, (url.lastIndexOf(".action")) + 7);
        } catch (Exception ex) {

        }
        return "";
    }

}
