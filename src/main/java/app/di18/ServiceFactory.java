/*
 * Factory for the parser service that defers to AppModule.provideService, taking its three
 * dependencies from providers and rejecting a null result. The static create and provideService
 * helpers let callers build the factory, or call the module method, without holding an instance.
 */
package app.di18;

import app.deeplink.DeepLinkParser;
import ixtenex.IxteNexManager;
import deeplink.DeepLinkParserContract;
import app.di8.Factory;
import app.di8.Preconditions;
import rules.RulesManager;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<DeepLinkParserContract> {
  private final AppModule module;

  private final Provider<IxteNexManager> storeProvider;

  private final Provider<DeepLinkParser> helperProvider;

  private final Provider<RulesManager> configProvider;

  public ServiceFactory(
      AppModule module,
      Provider<IxteNexManager> storeProvider,
      Provider<DeepLinkParser> helperProvider,
      Provider<RulesManager> configProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.helperProvider = helperProvider;
    this.configProvider = configProvider;
  }

  @Override
  public DeepLinkParserContract get() {
    // Each get asks all three providers again, in the order store, helper, config, and the module
    // builds a new service from them. Whether those dependencies are shared depends on the
    // providers.
    return Preconditions.checkNotNull(
        module.provideService(storeProvider.get(), helperProvider.get(), configProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServiceFactory create(
      AppModule module,
      Provider<IxteNexManager> storeProvider,
      Provider<DeepLinkParser> helperProvider,
      Provider<RulesManager> configProvider) {
    return new ServiceFactory(module, storeProvider, helperProvider, configProvider);
  }

  public static DeepLinkParserContract provideService(
      AppModule instance,
      IxteNexManager store,
      DeepLinkParser delegate,
      RulesManager config) {
    return Preconditions.checkNotNull(
        instance.provideService(store, delegate, config),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
