/*
 * Supplies a FlashManager by passing a RulesManager from configProvider to
 * AppModule.provideFlashManager. Each get() fetches the RulesManager again and calls the module
 * anew without caching. create() exposes construction of the factory, and the static provide
 * method exposes the bare module call.
 */
package app.di7;

import flash.FlashManager;

import rules.RulesManager;

import app.di8.d_2;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class ReportingServiceFactory implements d_2<FlashManager> {
  private final AppModule module;

  private final Provider<RulesManager> configProvider;

  public ReportingServiceFactory(AppModule module, Provider<RulesManager> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public FlashManager get() {
    return provideReportingService(module, configProvider.get());
  }

  public static ReportingServiceFactory create(AppModule module,
      Provider<RulesManager> configProvider) {
    return new ReportingServiceFactory(module, configProvider);
  }

  public static FlashManager provideReportingService(AppModule instance,
      RulesManager rulesManager) {
    return Preconditions.checkNotNull(instance.provideFlashManager(rulesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
