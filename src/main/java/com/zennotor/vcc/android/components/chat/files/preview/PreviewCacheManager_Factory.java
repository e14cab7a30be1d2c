/*
 * Creates PreviewCacheManager instances from an Android Context supplied lazily by a javax.inject
 * Provider; get() fetches the Context and constructs a new manager on each call, while newInstance
 * accepts a Context directly.
 */
package com.zennotor.vcc.android.components.chat.files.preview;

import android.content.Context;

import app.di8.d_2;

import javax.inject.Provider;

public final class PreviewCacheManager_Factory implements
        d_2<PreviewCacheManager> {
  private final Provider<Context> contextProvider;

  public PreviewCacheManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PreviewCacheManager_Factory create(Provider<Context> contextProvider) {
    return new PreviewCacheManager_Factory(contextProvider);
  }

  public static PreviewCacheManager newInstance(Context context) {
    return new PreviewCacheManager(context);
  }

  @Override
  public PreviewCacheManager get() {
    return newInstance(contextProvider.get());
  }
}
