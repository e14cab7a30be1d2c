/*
 * Builds client system info providers from three javax.inject providers: an Android Context,
 * connection info and the permissions component. get() asks each provider once per call, in the
 * order Context, connection info, permissions component. It passes the three results in that same
 * order to newInstance. create wraps the constructor. newInstance builds from three dependencies
 * the caller already holds.
 */
package com.zennotor.vcc.shared.configuration;

import android.content.Context;

import app.di8.Factory;

import com.zennotor.vcc.android.components.connectivity.ConnectionInfo;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;

import javax.inject.Provider;

public final class ClientSystemInfoProvider_Factory implements Factory<ClientSystemInfoProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<ConnectionInfo> connectionInfoProvider;

  private final Provider<PermissionsComponent> permissionsComponentProvider;

  public ClientSystemInfoProvider_Factory(Provider<Context> contextProvider,
      Provider<ConnectionInfo> connectionInfoProvider,
      Provider<PermissionsComponent> permissionsComponentProvider) {
    this.contextProvider = contextProvider;
    this.connectionInfoProvider = connectionInfoProvider;
    this.permissionsComponentProvider = permissionsComponentProvider;
  }

  /**
   * The argument order must match the ClientSystemInfoProvider constructor, which newInstance
   * calls unchanged.
   */
  @Override
  public ClientSystemInfoProvider get() {
    return newInstance(
        contextProvider.get(), connectionInfoProvider.get(), permissionsComponentProvider.get());
  }

  public static ClientSystemInfoProvider_Factory create(Provider<Context> contextProvider,
      Provider<ConnectionInfo> connectionInfoProvider,
      Provider<PermissionsComponent> permissionsComponentProvider) {
    return new ClientSystemInfoProvider_Factory(contextProvider, connectionInfoProvider, permissionsComponentProvider);
  }

  public static ClientSystemInfoProvider newInstance(Context context, ConnectionInfo connectionInfo,
      PermissionsComponent permissionsComponent) {
    return new ClientSystemInfoProvider(context, connectionInfo, permissionsComponent);
  }
}
