/*
 * Supplies an AccountRepository by taking a RulesManager and a StorageSession from their providers
 * on every get() call and passing both, with the held AppModule, to
 * AppModule.provideSettingsRepository. The static provideAccountRepository does the actual work,
 * so callers holding plain instances can use it without a factory object. The static create method
 * is an alternative to the constructor. No instance is kept between calls, so each get() asks the
 * module again.
 */
package app.di7;

import app.welteren.AccountRepository;
import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;

import rules.RulesManager;

import javax.inject.Provider;

public final class AccountRepositoryFactory implements Factory<AccountRepository> {
  private final AppModule module;

  private final Provider<RulesManager> environmentProvider;

  private final Provider<StorageSession> sessionProvider;

  public AccountRepositoryFactory(
      AppModule module,
      Provider<RulesManager> environmentProvider,
      Provider<StorageSession> sessionProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AccountRepository get() {
    // Arguments are evaluated left to right, so the rules provider is resolved before the session
    // provider on each call.
    return provideAccountRepository(module, environmentProvider.get(), sessionProvider.get());
  }

  public static AccountRepositoryFactory create(AppModule module,
      Provider<RulesManager> environmentProvider, Provider<StorageSession> sessionProvider) {
    return new AccountRepositoryFactory(module, environmentProvider, sessionProvider);
  }

  public static AccountRepository provideAccountRepository(AppModule instance,
      RulesManager environment, StorageSession session) {
    // A null from the module is caught by the check here, which uses the message below, rather
    // than being handed to the caller.
    return Preconditions.checkNotNull(instance.provideSettingsRepository(environment, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
