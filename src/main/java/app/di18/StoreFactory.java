/*
 * Adapts AppModule.provideStore to the Factory interface, so each get produces a new
 * DeepLinkState. A null result makes Preconditions throw with a fixed message.
 */
package app.di18;

import ixtenex.IxteNexManager;
import app.deeplink3.DeepLinkResolver;
import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Builds a IxteNexManager through AppModule.provideStore and asks the provider for a
 * DeepLinkResolver on every get call.
 */
public final class StoreFactory implements Factory<IxteNexManager> {
  private final AppModule module;

  private final Provider<DeepLinkResolver> sourceProvider;

  public StoreFactory(AppModule module, Provider<DeepLinkResolver> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public IxteNexManager get() {
    return Preconditions.checkNotNull(
        module.provideStore(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StoreFactory create(
      AppModule module, Provider<DeepLinkResolver> sourceProvider) {
    return new StoreFactory(module, sourceProvider);
  }

  /**
   * This static path serves callers that already hold a resolver. It also builds a fresh store, so
   * sharing one instance is left to the caller or the injection scope.
   */
  public static IxteNexManager provideStore(AppModule instance, DeepLinkResolver source) {
    return Preconditions.checkNotNull(
        instance.provideStore(source), "Cannot return null from a non-@Nullable @Provides method");
  }
}
