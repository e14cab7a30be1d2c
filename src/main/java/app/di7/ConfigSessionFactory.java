/*
 * Produces a Dismissable by calling AppModule.provideCaManager with a RulesManager and a
 * LoggerSink drawn from two providers. Here configProvider supplies the RulesManager and
 * sessionProvider supplies the LoggerSink. Each get() reads both providers again and repeats the
 * module call, caching nothing.
 */
package app.di7;

import dismiss.Dismissable;

import rules.RulesManager;
import app.context2.LoggerSink;

import app.di8.d_2;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class ConfigSessionFactory implements d_2<Dismissable> {
  private final AppModule module;

  private final Provider<RulesManager> configProvider;

  private final Provider<LoggerSink> sessionProvider;

  public ConfigSessionFactory(AppModule module, Provider<RulesManager> configProvider,
      Provider<LoggerSink> sessionProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public Dismissable get() {
    // The RulesManager is fetched before the LoggerSink, matching the parameter order of
    // provideCaManager.
    return provideConfigSession(module, configProvider.get(), sessionProvider.get());
  }

  public static ConfigSessionFactory create(AppModule module,
      Provider<RulesManager> configProvider, Provider<LoggerSink> sessionProvider) {
    return new ConfigSessionFactory(module, configProvider, sessionProvider);
  }

  public static Dismissable provideConfigSession(AppModule instance,
      RulesManager config, LoggerSink session) {
    return Preconditions.checkNotNull(instance.provideCaManager(config, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
