/*
 * Supplies OkHttpWebSocketConnectivityTest instances built around an OkHttpClient. get() asks the
 * provider for a client on every call and constructs a new test object each time. create and
 * newInstance are static helpers for the same construction.
 */
package com.zennotor.vcc.android.helpers;

import app.di8.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpWebSocketConnectivityTest_Factory implements Factory<OkHttpWebSocketConnectivityTest> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public OkHttpWebSocketConnectivityTest_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public OkHttpWebSocketConnectivityTest get() {
    return newInstance(okHttpClientProvider.get());
  }

  public static OkHttpWebSocketConnectivityTest_Factory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new OkHttpWebSocketConnectivityTest_Factory(okHttpClientProvider);
  }

  public static OkHttpWebSocketConnectivityTest newInstance(OkHttpClient okHttpClient) {
    return new OkHttpWebSocketConnectivityTest(okHttpClient);
  }
}
