/*
 * Supplies a LockScreenController from AppModule.provideFileCacheManager, feeding it a
 * RulesManager and an Android Context that are resolved from their providers on every get() call.
 * The static provideCardRepository does the delegation and the non-null check, and create is a
 * static alternative to the constructor. No result is kept between calls.
 */
package app.di7;

import android.content.Context;

import app.di8.Factory;
import app.di8.Preconditions;
import app.screenlock.LockScreenController;

import rules.RulesManager;

import javax.inject.Provider;

public final class CardRepositoryFactory2 implements Factory<LockScreenController> {
  private final AppModule module;

  private final Provider<RulesManager> environmentProvider;

  private final Provider<Context> contextProvider;

  public CardRepositoryFactory2(AppModule module,
      Provider<RulesManager> environmentProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LockScreenController get() {
    return provideCardRepository(module, environmentProvider.get(), contextProvider.get());
  }

  public static CardRepositoryFactory2 create(AppModule module,
      Provider<RulesManager> environmentProvider, Provider<Context> contextProvider) {
    return new CardRepositoryFactory2(module, environmentProvider, contextProvider);
  }

  public static LockScreenController provideCardRepository(AppModule instance,
      RulesManager environment, Context context) {
    // The module method called here is provideFileCacheManager, whatever this factory and method
    // are named; a null result is rejected with the message shown.
    return Preconditions.checkNotNull(instance.provideFileCacheManager(environment, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
