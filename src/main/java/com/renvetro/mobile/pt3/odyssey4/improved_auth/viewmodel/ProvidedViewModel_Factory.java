/*
 * Builds ImprovedAuthViewModel instances from three javax.inject providers. The constructor or
 * create stores them, and each get() call asks each provider once, in storage session, token
 * source, content API order, then passes the results to a new view model.
 */
package com.renvetro.mobile.pt3.odyssey4.improved_auth.viewmodel;

import javax.inject.Provider;

import app.bridge.StorageSession;

import app.content.ContentApi;

import app2app.auth.App2AppTokenSource;

public final class ProvidedViewModel_Factory implements bo.d_2<ImprovedAuthViewModel> {
  private final Provider<StorageSession> storageSession;

  private final Provider<App2AppTokenSource> appTokenSource;

  private final Provider<ContentApi> contentApi;

  public ProvidedViewModel_Factory(Provider<StorageSession> storageSession,
      Provider<App2AppTokenSource> appTokenSource, Provider<ContentApi> contentApi) {
    this.storageSession = storageSession;
    this.appTokenSource = appTokenSource;
    this.contentApi = contentApi;
  }

  public static ProvidedViewModel_Factory create(Provider<StorageSession> storageSession,
      Provider<App2AppTokenSource> appTokenSource, Provider<ContentApi> contentApi) {
    return new ProvidedViewModel_Factory(storageSession, appTokenSource, contentApi);
  }

  /**
   * Creates a new view model on every call; whether it shares dependency objects with earlier ones
   * depends on what the providers return.
   */
  @Override
  public ImprovedAuthViewModel get() {
    return new ImprovedAuthViewModel(storageSession.get(), appTokenSource.get(), contentApi.get());
  }
}
