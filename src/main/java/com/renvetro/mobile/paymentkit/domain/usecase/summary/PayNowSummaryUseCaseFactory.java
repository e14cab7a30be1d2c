/*
 * Builds a PayNowSummaryUseCase from a content helper, two model-configuration providers and the
 * PayNow summary mapper. It resolves all four on each get call and passes them positionally.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.summary;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import app.config.ModelProvider;
import app.di8.Factory;
import app.viewmodel.factory.PayNowSummaryMapper;

import javax.inject.Provider;

public final class PayNowSummaryUseCaseFactory implements Factory<PayNowSummaryUseCase> {
  private final Provider<ContentHelper> contentHelperProvider;

  private final Provider<ModelProvider> paymentConfigProvider;

  /**
   * Same type as paymentConfigProvider, and only its third position in the constructor call
   * separates the two. A swap would compile and go unnoticed.
   */
  private final Provider<ModelProvider> paymentConfigProvider2;

  private final Provider<PayNowSummaryMapper> summaryProvider;

  public PayNowSummaryUseCaseFactory(Provider<ContentHelper> contentHelperProvider,
      Provider<ModelProvider> paymentConfigProvider,
      Provider<ModelProvider> paymentConfigProvider2,
      Provider<PayNowSummaryMapper> summaryProvider) {
    this.contentHelperProvider = contentHelperProvider;
    this.paymentConfigProvider = paymentConfigProvider;
    this.paymentConfigProvider2 = paymentConfigProvider2;
    this.summaryProvider = summaryProvider;
  }

  @Override
  public PayNowSummaryUseCase get() {
    // Each call resolves both ModelProvider sources separately. Whether they yield the same object
    // depends on how each is bound.
    return new PayNowSummaryUseCase(contentHelperProvider.get(), paymentConfigProvider.get(), paymentConfigProvider2.get(), summaryProvider.get());
  }

  public static PayNowSummaryUseCaseFactory create(
      Provider<ContentHelper> contentHelperProvider,
      Provider<ModelProvider> paymentConfigProvider,
      Provider<ModelProvider> paymentConfigProvider2,
      Provider<PayNowSummaryMapper> summaryProvider) {
    return new PayNowSummaryUseCaseFactory(contentHelperProvider, paymentConfigProvider, paymentConfigProvider2, summaryProvider);
  }
}
