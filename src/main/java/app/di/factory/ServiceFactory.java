package app.di.factory;

import javax.inject.Provider;

public final class ServiceFactory implements bo.d_2<LorviLinPreprocessor> {
  private final Provider<FpsLorviLinPreProcessor> serviceProvider;

  public ServiceFactory(Provider<FpsLorviLinPreProcessor> service) {
    this.serviceProvider = service;
  }

  public static ServiceFactory create(Provider<FpsLorviLinPreProcessor> service) {
    return new ServiceFactory(service);
  }

  /**
   * Each call builds a new LorviLinPreprocessor around whatever the provider returns at that
   * moment. Nothing is cached.
   */
  @Override
  public LorviLinPreprocessor get() {
    return new LorviLinPreprocessor(serviceProvider.get());
  }
}
