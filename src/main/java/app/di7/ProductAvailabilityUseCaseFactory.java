/*
 * Supplies AccountDataSource from AppModule.provideProductAvailabilityManager, which takes a
 * StorageSession, an ApiService2 and an IProductAvailabilityService. get() resolves the three
 * providers in that order and hands them to the static provide method, which returns the module's
 * result after checkNotNull. Here the service is the last argument, after StorageSession and
 * ApiService2, so keep that order when editing the module call.
 */
package app.di7;

import com.renvetro.mobile.payment.paynow.data.service.IProductAvailabilityService;

import app.bridge.StorageSession;
import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;
import app.interdiction.ApiService2;
import accounts.AccountDataSource;

import javax.inject.Provider;

public final class ProductAvailabilityUseCaseFactory implements Factory<AccountDataSource> {
  private final AppModule module;

  private final Provider<StorageSession> configProvider;

  private final Provider<ApiService2> sessionStoreProvider;

  /**
   * Holds the same IProductAvailabilityService type that ProductAvailabilityServiceFactory
   * supplies from Retrofit.
   */
  private final Provider<IProductAvailabilityService> productAvailabilityServiceProvider;

  public ProductAvailabilityUseCaseFactory(AppModule module,
      Provider<StorageSession> configProvider, Provider<ApiService2> sessionStoreProvider,
      Provider<IProductAvailabilityService> productAvailabilityServiceProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.productAvailabilityServiceProvider = productAvailabilityServiceProvider;
  }

  public static ProductAvailabilityUseCaseFactory create(AppModule module,
      Provider<StorageSession> configProvider, Provider<ApiService2> sessionStoreProvider,
      Provider<IProductAvailabilityService> productAvailabilityServiceProvider) {
    return new ProductAvailabilityUseCaseFactory(module, configProvider, sessionStoreProvider, productAvailabilityServiceProvider);
  }

  /**
   * Takes already-resolved values; the class is a Factory of AccountDataSource, even though the
   * method name speaks of a use case.
   */
  public static AccountDataSource provideProductAvailabilityUseCase(AppModule module,
      StorageSession config, ApiService2 sessionStore,
      IProductAvailabilityService productAvailabilityService) {
    return checkNotNull(module.provideProductAvailabilityManager(config, sessionStore, productAvailabilityService), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AccountDataSource get() {
    return provideProductAvailabilityUseCase(module, configProvider.get(), sessionStoreProvider.get(), productAvailabilityServiceProvider.get());
  }
}
