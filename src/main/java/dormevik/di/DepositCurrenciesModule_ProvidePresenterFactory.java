/*
 * Static bridge to DepositCurrenciesModule.provideDepositCurrenciesPresenter that takes the module
 * and its seven dependencies explicitly and returns the DepositsViewModel after the null check.
 */
package dormevik.di;

import wealth.dashboard.DepositsViewModel;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.dormevik.DormeVikService2;
import accessibility.AccessibilityManager2;
import app.di8.d_2;
import app.di8.Preconditions;
import navigation.DashboardNavigator;
import rules.RulesManager;

import com.google.gson.Gson;

public final class DepositCurrenciesModule_ProvidePresenterFactory implements d_2<DepositsViewModel> {
  /**
   * The dependency order here matches the module method exactly; the class holds no state, so each
   * call builds a new view model through the module.
   */
  public static DepositsViewModel provideDepositCurrenciesPresenter(DepositCurrenciesModule instance,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager,
      DashboardNavigator dashboardNavigator, DormeVikService2 dormeVikService, Gson gson,
      AccessibilityManager2 accessibilityManager) {
    // The module result is passed to Preconditions.checkNotNull with the null-provision message.
    return Preconditions.checkNotNull(instance.provideDepositCurrenciesPresenter(storageSession, contentApi, rulesManager, dashboardNavigator, dormeVikService, gson, accessibilityManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
