/*
 * Produces ConnectionInfo objects from an Android Context. get resolves the context from its
 * provider on each call and passes it to newInstance, which calls the ConnectionInfo constructor.
 * create stores the provider without resolving it.
 */
package com.zennotor.vcc.android.components.connectivity;

import android.content.Context;

import app.di8.Factory;

import javax.inject.Provider;

public final class ConnectionInfo_Factory implements Factory<ConnectionInfo> {
  private final Provider<Context> contextProvider;

  public ConnectionInfo_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionInfo get() {
    return newInstance(contextProvider.get());
  }

  public static ConnectionInfo_Factory create(Provider<Context> contextProvider) {
    return new ConnectionInfo_Factory(contextProvider);
  }

  public static ConnectionInfo newInstance(Context context) {
    return new ConnectionInfo(context);
  }
}
