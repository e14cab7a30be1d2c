/*
 * Supplies HandiCapManager from AppModule.provideHandiCapManager, which takes one RulesManager.
 * get() resolves that provider on each call, and the static provide method returns the module's
 * result after checkNotNull. The class and method names differ from the supplied type, so wire it
 * by its Factory type.
 */
package app.di7;

import javax.inject.Provider;

import rules.RulesManager;
import managers.HandiCapManager;
import app.di8.Factory;
import static app.di8.Preconditions.checkNotNull;

public final class SessionManagerFactory implements Factory<HandiCapManager> {
  private final AppModule module;

  /**
   * Holds a RulesManager provider, resolved only inside get().
   */
  private final Provider<RulesManager> environmentProvider;

  public SessionManagerFactory(AppModule module, Provider<RulesManager> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  public static SessionManagerFactory create(AppModule module,
      Provider<RulesManager> environmentProvider) {
    return new SessionManagerFactory(module, environmentProvider);
  }

  public static HandiCapManager provideSessionManager(AppModule module,
      RulesManager environment) {
    return checkNotNull(module.provideHandiCapManager(environment), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public HandiCapManager get() {
    return provideSessionManager(module, environmentProvider.get());
  }
}
