/*
 * Handles each queued work intent by logging and calling release on the injected WebInterceptor;
 * the intent's contents are not read.
 */
package com.renvetro.mobile.pt3.starter.common.cache.service;

import android.content.Intent;

import app.logging2.Logger2;
import app.web.WebInterceptor;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseIntentService;

import javax.inject.Inject;

public class DownloadIntentService extends BaseIntentService {

    /**
     * Assigned by DownloadIntentServiceMembersInjector, and must be set before any work runs.
     */
    @Inject
    WebInterceptor cacheDownloadManager;

    @Override
    protected void onHandleWork(Intent intent) {
        Logger2.debug("In DownloadIntentService, onHandleWork");
        cacheDownloadManager.release();
    }
}
