/*
 * Sets the service's package-private WebInterceptor field from outside the class, which works only
 * because both classes share one package.
 */
package com.renvetro.mobile.pt3.starter.common.cache.service;

import Yn.b_2;
import app.web.WebInterceptor;

public final class DownloadIntentServiceMembersInjector implements b_2<DownloadIntentService> {

    public static void injectCacheDownloadManager(DownloadIntentService instance,
                                                  WebInterceptor cacheDownloadManager) {
        instance.cacheDownloadManager = cacheDownloadManager;
    }
}
