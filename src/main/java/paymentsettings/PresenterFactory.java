package paymentsettings;

import app.di8.Preconditions;

import accounts.AccountDataSource;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.paymentmanagement.PaymentManagementViewModel;
import events.EventBus;
import login.service.LoginService;
import rules.RulesManager;

import com.google.gson.Gson;

public final class PresenterFactory implements bo.d_2<PaymentManagementViewModel> {
  /**
   * Delegates to the module instance. The module result passes through Preconditions.checkNotNull together with a
   * message stating that null is not an allowed result.
   */
  public static PaymentManagementViewModel providePresenter(PaymentsSettingsModule instance,
      ContentApi contentApi, EventBus eventBus, LoginService loginService,
      StorageSession storageSession, AccountDataSource accountDataSource,
      RulesManager rulesManager, Gson gson) {
    return Preconditions.checkNotNull(instance.providePresenter(contentApi, eventBus, loginService, storageSession, accountDataSource, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
