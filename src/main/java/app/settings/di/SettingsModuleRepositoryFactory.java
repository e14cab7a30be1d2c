/*
 * Static call to SettingsModule.provideRepository that forwards its four dependencies and passes
 * the resulting PaymentModeViewModel through Preconditions.checkNotNull.
 */
package app.settings.di;

import paynow.viewmodel.PaymentModeViewModel;

import app.di8.Factory;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import accounts.AccountDataSource;
import rules.RulesManager;

import com.google.gson.Gson;

public final class SettingsModuleRepositoryFactory implements Factory<PaymentModeViewModel> {
  public static PaymentModeViewModel provideRepository(SettingsModule instance,
      StorageSession storageSession, AccountDataSource accountDataSource,
      RulesManager rulesManager, Gson gson) {
    return Preconditions.checkNotNull(instance.provideRepository(storageSession, accountDataSource, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
