/*
 * Wires an ElvaVelTabUseCase from four injected providers. The constructor or the static create
 * method stores them, and each get call resolves all four in field order and hands the results to
 * the use case constructor. Nothing is cached here, so whether two get calls share dependencies
 * depends on how each provider is bound.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.scanqr;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import app.config.ModelProvider;
import app.di8.Factory;
import app.providers2.ElvaVelTabMapper;

import javax.inject.Provider;

/**
 * Builds ElvaVelTabUseCase. It takes two ContentHelper providers, which only their position
 * tells apart.
 */
public final class ElvaVelTabUseCaseFactory implements Factory<ElvaVelTabUseCase> {
  private final Provider<ContentHelper> contentHelperProvider;

  private final Provider<ContentHelper> contentHelperProvider2;

  private final Provider<ModelProvider> paymentConfigProvider;

  private final Provider<ElvaVelTabMapper> payNowProvider;

  public ElvaVelTabUseCaseFactory(Provider<ContentHelper> contentHelperProvider,
      Provider<ContentHelper> contentHelperProvider2,
      Provider<ModelProvider> paymentConfigProvider,
      Provider<ElvaVelTabMapper> payNowProvider) {
    this.contentHelperProvider = contentHelperProvider;
    this.contentHelperProvider2 = contentHelperProvider2;
    this.paymentConfigProvider = paymentConfigProvider;
    this.payNowProvider = payNowProvider;
  }

  @Override
  public ElvaVelTabUseCase get() {
    // Argument order must match the use case constructor exactly. The two ContentHelper values
    // share a type, so swapping contentHelperProvider and contentHelperProvider2 would still
    // compile but put each value in the other's slot.
    return new ElvaVelTabUseCase(contentHelperProvider.get(), contentHelperProvider2.get(), paymentConfigProvider.get(), payNowProvider.get());
  }

  public static ElvaVelTabUseCaseFactory create(Provider<ContentHelper> contentHelperProvider,
      Provider<ContentHelper> contentHelperProvider2,
      Provider<ModelProvider> paymentConfigProvider,
      Provider<ElvaVelTabMapper> payNowProvider) {
    return new ElvaVelTabUseCaseFactory(contentHelperProvider, contentHelperProvider2, paymentConfigProvider, payNowProvider);
  }
}
