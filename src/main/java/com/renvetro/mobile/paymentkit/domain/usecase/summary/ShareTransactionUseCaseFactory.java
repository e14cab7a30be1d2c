/*
 * Builds a ShareTransactionUseCase from three providers: content, a SimpleModelProvider and the
 * FeatureRuleManager. It resolves them on each get call and passes them in that order.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.summary;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import app.config.FeatureRuleManager;
import app.config.SimpleModelProvider;
import app.di8.Factory;

import javax.inject.Provider;

public final class ShareTransactionUseCaseFactory implements Factory<ShareTransactionUseCase> {
  private final Provider<ContentHelper> contentHelperProvider;

  private final Provider<SimpleModelProvider> shareProvider;

  /**
   * Holds the FeatureRuleManager provider, which is passed third to the use case.
   */
  private final Provider<FeatureRuleManager> paymentConfigProvider;

  public ShareTransactionUseCaseFactory(Provider<ContentHelper> contentHelperProvider,
      Provider<SimpleModelProvider> shareProvider,
      Provider<FeatureRuleManager> paymentConfigProvider) {
    this.contentHelperProvider = contentHelperProvider;
    this.shareProvider = shareProvider;
    this.paymentConfigProvider = paymentConfigProvider;
  }

  @Override
  public ShareTransactionUseCase get() {
    // Every call creates a new use case, fetching each dependency from its provider at that
    // moment.
    return new ShareTransactionUseCase(contentHelperProvider.get(), shareProvider.get(), paymentConfigProvider.get());
  }

  public static ShareTransactionUseCaseFactory create(
      Provider<ContentHelper> contentHelperProvider, Provider<SimpleModelProvider> shareProvider,
      Provider<FeatureRuleManager> paymentConfigProvider) {
    // Static wrapper with the constructor's argument order.
    return new ShareTransactionUseCaseFactory(contentHelperProvider, shareProvider, paymentConfigProvider);
  }
}
