/*
 * Static helper that calls PaymentViewModelModule2.provideRepository on the given module instance
 * and passes the result through Preconditions.checkNotNull with a message about null returns from
 * provider methods.
 */
package app.payment.di2;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.viewmodel.CrbCurrencyListViewModel;
import rules.RulesManager;
import com.google.gson.Gson;

public final class ProvideRepositoryFactory implements Factory<CrbCurrencyListViewModel> {
  public static CrbCurrencyListViewModel provideRepository(
      PaymentViewModelModule2 instance,
      StorageSession storageSession,
      ContentApi multiContentApi,
      RulesManager cxLBrokerClient,
      Gson gson ) {
    // The four dependencies go through in the module method's parameter order, and the module
    // instance itself must be non-null.
    return Preconditions.checkNotNull( instance.provideRepository(
        storageSession
            , multiContentApi
            , cxLBrokerClient
            , gson ), "Cannot return null from a non-@Nullable @Provides method" );
  }
}
