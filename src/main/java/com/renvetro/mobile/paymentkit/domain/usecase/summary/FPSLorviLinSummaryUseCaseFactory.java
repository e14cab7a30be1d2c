/*
 * Creates FPSLorviLinSummaryUseCase objects from four providers: content, model configuration, the
 * FPS summary mapper and feature rules. It resolves each one when get is called and passes them to
 * the constructor in that order.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.summary;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import app.config.FeatureRuleManager;
import app.config.ModelProvider;
import app.di8.Factory;
import app.viewmodel.factory.FpsSummaryMapper;

import javax.inject.Provider;

/**
 * Builds FPSLorviLinSummaryUseCase. FPSSummaryUseCaseFactory also asks for this use case through
 * its own provider.
 */
public final class FPSLorviLinSummaryUseCaseFactory implements Factory<FPSLorviLinSummaryUseCase> {
  private final Provider<ContentHelper> contentHelperProvider;

  private final Provider<ModelProvider> paymentConfigProvider;

  private final Provider<FpsSummaryMapper> summaryProvider;

  /**
   * Provides the FeatureRuleManager, which is the fourth argument to the use case.
   */
  private final Provider<FeatureRuleManager> resourceProvider;

  public FPSLorviLinSummaryUseCaseFactory(Provider<ContentHelper> contentHelperProvider,
      Provider<ModelProvider> paymentConfigProvider, Provider<FpsSummaryMapper> summaryProvider,
      Provider<FeatureRuleManager> resourceProvider) {
    this.contentHelperProvider = contentHelperProvider;
    this.paymentConfigProvider = paymentConfigProvider;
    this.summaryProvider = summaryProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public FPSLorviLinSummaryUseCase get() {
    // Nothing is memoized here, so each call returns a new use case built from whatever the four
    // providers yield at that moment.
    return new FPSLorviLinSummaryUseCase(contentHelperProvider.get(), paymentConfigProvider.get(), summaryProvider.get(), resourceProvider.get());
  }

  public static FPSLorviLinSummaryUseCaseFactory create(
      Provider<ContentHelper> contentHelperProvider,
      Provider<ModelProvider> paymentConfigProvider, Provider<FpsSummaryMapper> summaryProvider,
      Provider<FeatureRuleManager> resourceProvider) {
    // Static wrapper with the constructor's argument order.
    return new FPSLorviLinSummaryUseCaseFactory(contentHelperProvider, paymentConfigProvider, summaryProvider, resourceProvider);
  }
}
