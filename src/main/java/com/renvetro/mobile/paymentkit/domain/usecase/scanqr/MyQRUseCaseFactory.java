/*
 * Assembles a MyQRUseCase from six providers: content, model configuration, a UI model mapper,
 * error handling, feature rules and a storage session. Callers obtain the factory through create
 * or the constructor, which only store the provider references. They then call get, which resolves
 * every provider at that moment and passes the six results positionally to the use case
 * constructor. The factory keeps no other state.
 */
package com.renvetro.mobile.paymentkit.domain.usecase.scanqr;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import com.renvetro.mobile.paymentkit.common.error.GenericErrorHandler;

import app.bridge.StorageSession;
import app.config.FeatureRuleManager;
import app.config.ModelProvider;
import app.di8.Factory;
import app.factory.MyQRUiModelMapper;

import javax.inject.Provider;

public final class MyQRUseCaseFactory implements Factory<MyQRUseCase> {
  private final Provider<ContentHelper> contentHelperProvider;

  private final Provider<ModelProvider> paymentConfigProvider;

  private final Provider<MyQRUiModelMapper> accountSelectorProvider;

  private final Provider<GenericErrorHandler> errorHandlerProvider;

  private final Provider<FeatureRuleManager> sessionProvider;

  /**
   * Holds the StorageSession source, which is passed last to the use case after the
   * FeatureRuleManager.
   */
  private final Provider<StorageSession> resourceProvider;

  public MyQRUseCaseFactory(Provider<ContentHelper> contentHelperProvider,
      Provider<ModelProvider> paymentConfigProvider,
      Provider<MyQRUiModelMapper> accountSelectorProvider,
      Provider<GenericErrorHandler> errorHandlerProvider,
      Provider<FeatureRuleManager> sessionProvider, Provider<StorageSession> resourceProvider) {
    this.contentHelperProvider = contentHelperProvider;
    this.paymentConfigProvider = paymentConfigProvider;
    this.accountSelectorProvider = accountSelectorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public MyQRUseCase get() {
    // Each provider is asked again on every call, so a new MyQRUseCase is built each time and
    // shares only those dependencies that their bindings scope. The order here mirrors the
    // constructor parameters one for one.
    return new MyQRUseCase(contentHelperProvider.get(), paymentConfigProvider.get(), accountSelectorProvider.get(), errorHandlerProvider.get(), sessionProvider.get(), resourceProvider.get());
  }

  public static MyQRUseCaseFactory create(Provider<ContentHelper> contentHelperProvider,
      Provider<ModelProvider> paymentConfigProvider,
      Provider<MyQRUiModelMapper> accountSelectorProvider,
      Provider<GenericErrorHandler> errorHandlerProvider,
      Provider<FeatureRuleManager> sessionProvider, Provider<StorageSession> resourceProvider) {
    return new MyQRUseCaseFactory(contentHelperProvider, paymentConfigProvider, accountSelectorProvider, errorHandlerProvider, sessionProvider, resourceProvider);
  }
}
