package com.renvetro.mobile.paymentkit.domain.usecase.summary;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import app.config.AppSettings;
import app.config.FeatureRuleManager;
import app.config.ModelProvider;
import app.di8.Factory;
import app.viewmodel.factory.FpsSummaryMapper;

import javax.inject.Provider;

/**
 * Builds FPSSummaryUseCase. It depends on a whole FPSLorviLinSummaryUseCase as well as the same
 * content, config, rule and mapper types that use case takes.
 */
public final class FPSSummaryUseCaseFactory implements Factory<FPSSummaryUseCase> {
  private final Provider<ContentHelper> contentHelperProvider;

  private final Provider<ModelProvider> paymentConfigProvider;

  private final Provider<FeatureRuleManager> resourceProvider;

  private final Provider<FpsSummaryMapper> summaryProvider;

  private final Provider<FPSLorviLinSummaryUseCase> lorviLinSummaryProvider;

  /**
   * Holds AppSettings. The type, not the name, is what get() passes on.
   */
  private final Provider<AppSettings> loggerProvider;

  public FPSSummaryUseCaseFactory(Provider<ContentHelper> contentHelperProvider,
      Provider<ModelProvider> paymentConfigProvider,
      Provider<FeatureRuleManager> resourceProvider, Provider<FpsSummaryMapper> summaryProvider,
      Provider<FPSLorviLinSummaryUseCase> lorviLinSummaryProvider,
      Provider<AppSettings> loggerProvider) {
    this.contentHelperProvider = contentHelperProvider;
    this.paymentConfigProvider = paymentConfigProvider;
    this.resourceProvider = resourceProvider;
    this.summaryProvider = summaryProvider;
    this.lorviLinSummaryProvider = lorviLinSummaryProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public FPSSummaryUseCase get() {
    // lorviLinSummaryProvider is resolved on every call, so each FPSSummaryUseCase gets whatever
    // instance that binding yields. When FPSLorviLinSummaryUseCaseFactory backs it unscoped, that
    // is a new one each time.
    return new FPSSummaryUseCase(contentHelperProvider.get(), paymentConfigProvider.get(), resourceProvider.get(), summaryProvider.get(), lorviLinSummaryProvider.get(), loggerProvider.get());
  }

  public static FPSSummaryUseCaseFactory create(Provider<ContentHelper> contentHelperProvider,
      Provider<ModelProvider> paymentConfigProvider,
      Provider<FeatureRuleManager> resourceProvider, Provider<FpsSummaryMapper> summaryProvider,
      Provider<FPSLorviLinSummaryUseCase> lorviLinSummaryProvider,
      Provider<AppSettings> loggerProvider) {
    return new FPSSummaryUseCaseFactory(contentHelperProvider, paymentConfigProvider, resourceProvider, summaryProvider, lorviLinSummaryProvider, loggerProvider);
  }
}
