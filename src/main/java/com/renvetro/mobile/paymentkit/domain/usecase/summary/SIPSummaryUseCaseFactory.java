/*
 * Produces a SIPSummaryUseCase on each get call by resolving four providers: content, model
 * configuration, the SIP summary mapper and app settings. It hands the results to the constructor
 * in that order. Construction and create only store the providers.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.summary;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import app.config.AppSettings;
import app.config.ModelProvider;
import app.di8.Factory;
import app.viewmodel.factory.SipSummaryMapper;

import javax.inject.Provider;

public final class SIPSummaryUseCaseFactory implements Factory<SIPSummaryUseCase> {
  private final Provider<ContentHelper> contentHelperProvider;

  private final Provider<ModelProvider> paymentConfigProvider;

  private final Provider<SipSummaryMapper> summaryProvider;

  /**
   * Holds the AppSettings source, which is passed last to the use case.
   */
  private final Provider<AppSettings> resourceProvider;

  public SIPSummaryUseCaseFactory(Provider<ContentHelper> contentHelperProvider,
      Provider<ModelProvider> paymentConfigProvider, Provider<SipSummaryMapper> summaryProvider,
      Provider<AppSettings> resourceProvider) {
    this.contentHelperProvider = contentHelperProvider;
    this.paymentConfigProvider = paymentConfigProvider;
    this.summaryProvider = summaryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SIPSummaryUseCase get() {
    // No instance is cached here, so repeated calls build separate use cases that share only what
    // their bindings scope.
    return new SIPSummaryUseCase(contentHelperProvider.get(), paymentConfigProvider.get(), summaryProvider.get(), resourceProvider.get());
  }

  public static SIPSummaryUseCaseFactory create(Provider<ContentHelper> contentHelperProvider,
      Provider<ModelProvider> paymentConfigProvider, Provider<SipSummaryMapper> summaryProvider,
      Provider<AppSettings> resourceProvider) {
    return new SIPSummaryUseCaseFactory(contentHelperProvider, paymentConfigProvider, summaryProvider, resourceProvider);
  }
}
