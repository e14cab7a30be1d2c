/*
 * Builds NotificationMetadataProvider objects from a Context obtained through a stored Provider.
 * get() asks that Provider for a Context on every call and hands it to the static newInstance,
 * which calls the constructor directly.
 */
package com.zennotor.vcc.android.notifications;

import android.content.Context;

import app.di8.d_2;

import javax.inject.Provider;

public final class NotificationMetadataProvider_Factory implements d_2<NotificationMetadataProvider> {
  private final Provider<Context> contextProvider;

  public NotificationMetadataProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationMetadataProvider get() {
    // Each call constructs a new NotificationMetadataProvider, because nothing is cached on this
    // side.
    return newInstance(contextProvider.get());
  }

  public static NotificationMetadataProvider_Factory create(Provider<Context> contextProvider) {
    return new NotificationMetadataProvider_Factory(contextProvider);
  }

  public static NotificationMetadataProvider newInstance(Context context) {
    return new NotificationMetadataProvider(context);
  }
}
