/*
 * LivebankUploadListenerProvider needs no dependencies, so create returns one shared factory,
 * while get() still builds a new provider on every call.
 */
package com.zennotor.vcc.android.feature.interactionView;

import app.di8.Factory;

public final class LivebankUploadListenerProvider_Factory implements Factory<LivebankUploadListenerProvider> {
  @Override
  public LivebankUploadListenerProvider get() {
    return newInstance();
  }

  public static LivebankUploadListenerProvider_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static LivebankUploadListenerProvider newInstance() {
    return new LivebankUploadListenerProvider();
  }

  /**
   * The holder defers building the shared factory until create first reads INSTANCE, and JVM class
   * initialization builds it once.
   */
  private static final class SingletonHolder {
    private static final LivebankUploadListenerProvider_Factory INSTANCE = new LivebankUploadListenerProvider_Factory();
  }
}
