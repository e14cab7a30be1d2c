/*
 * Supplies a PayNowElvaVelTabUseCase by resolving three providers each time get runs: content,
 * model configuration and the ElvaVelTabMapper. It passes them to the constructor in that order.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.scanqr;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import app.config.ModelProvider;
import app.di8.Factory;
import app.providers2.ElvaVelTabMapper;

import javax.inject.Provider;

/**
 * Supplies PayNowElvaVelTabUseCase. It takes the same types as ElvaVelTabUseCaseFactory
 * except the second ContentHelper.
 */
public final class PayNowElvaVelTabUseCaseFactory implements Factory<PayNowElvaVelTabUseCase> {
  private final Provider<ContentHelper> contentHelperProvider;

  private final Provider<ModelProvider> paymentConfigProvider;

  private final Provider<ElvaVelTabMapper> payNowProvider;

  public PayNowElvaVelTabUseCaseFactory(Provider<ContentHelper> contentHelperProvider,
      Provider<ModelProvider> paymentConfigProvider,
      Provider<ElvaVelTabMapper> payNowProvider) {
    this.contentHelperProvider = contentHelperProvider;
    this.paymentConfigProvider = paymentConfigProvider;
    this.payNowProvider = payNowProvider;
  }

  @Override
  public PayNowElvaVelTabUseCase get() {
    // No result is cached, so two calls yield two use case objects. Whether they share the mapper
    // or the configuration depends on how those providers are bound.
    return new PayNowElvaVelTabUseCase(contentHelperProvider.get(), paymentConfigProvider.get(), payNowProvider.get());
  }

  public static PayNowElvaVelTabUseCaseFactory create(
      Provider<ContentHelper> contentHelperProvider,
      Provider<ModelProvider> paymentConfigProvider,
      Provider<ElvaVelTabMapper> payNowProvider) {
    // Static entry point with the same argument order as the constructor.
    return new PayNowElvaVelTabUseCaseFactory(contentHelperProvider, paymentConfigProvider, payNowProvider);
  }
}
