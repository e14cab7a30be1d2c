/*
 * Hands out one shared factory instance from create, while each get builds a new
 * ProxyResolutionRequestFactory with no dependencies.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.scanqr;

import app.di8.Factory;

public final class ScanQRHelperFactory implements Factory<ProxyResolutionRequestFactory> {
  private static final ScanQRHelperFactory INSTANCE = new ScanQRHelperFactory();

  public static ScanQRHelperFactory create() {
    return INSTANCE;
  }

  @Override
  public ProxyResolutionRequestFactory get() {
    return new ProxyResolutionRequestFactory();
  }
}
