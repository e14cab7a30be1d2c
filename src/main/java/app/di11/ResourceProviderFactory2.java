/*
 * Dependency-injection factory for an IResourceProvider. It resolves a Context and a RegionID from
 * their providers and passes both to the module's createResourceProvider. The module's result goes
 * through Preconditions.ensureNotNull before it is returned. create and the constructor only store
 * the three collaborators, and nothing is built until get() is called.
 */
package app.di11;

import android.content.Context;

import app.di8.Factory;
import app.di8.Preconditions;

import com.zennotor.vcc.shared.configuration.IResourceProvider;
import com.zennotor.vcc.shared.configuration.RegionID;

import javax.inject.Provider;

public final class ResourceProviderFactory2 implements Factory<IResourceProvider> {
  /**
   * Module that holds the creation logic; this factory only resolves arguments and delegates to
   * it.
   */
  private final ResourceProviderFactory module;

  private final Provider<Context> contextProvider;

  private final Provider<RegionID> regionIdProvider;

  public ResourceProviderFactory2(ResourceProviderFactory module, Provider<Context> contextProvider,
      Provider<RegionID> regionIdProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.regionIdProvider = regionIdProvider;
  }

  @Override
  public IResourceProvider get() {
    // Each call resolves both providers anew, the context first by Java's left-to-right argument
    // order, and asks the module again; nothing is cached here.
    return provideResourceProvider(module, contextProvider.get(), regionIdProvider.get());
  }

  public static ResourceProviderFactory2 create(ResourceProviderFactory module,
      Provider<Context> contextProvider, Provider<RegionID> regionIdProvider) {
    return new ResourceProviderFactory2(module, contextProvider, regionIdProvider);
  }

  /**
   * Static entry point for callers that already hold the arguments; get() routes through it, so
   * both paths apply the same ensureNotNull step.
   */
  public static IResourceProvider provideResourceProvider(ResourceProviderFactory instance,
      Context context, RegionID regionID) {
    return Preconditions.ensureNotNull(instance.createResourceProvider(context, regionID));
  }
}
