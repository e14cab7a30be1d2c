/*
 * Injects each subclass service before the base onCreate runs; the default onHandleWork ignores
 * its intent, so subclasses override it to do their work.
 */
package com.renvetro.mobile.pt3.starter.common.ui.base;

import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.inject.ComponentInjector;

public abstract class BaseIntentService extends JobIntentService {

    @Override
    public void onCreate() {
        ComponentInjector.injectService(this);
        super.onCreate();
    }

    @Override
    protected void onHandleWork(Intent intent) {
    }
}
