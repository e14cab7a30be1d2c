package app.transfer.di;

import app.payee.CountryListViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.d_2;
import app.di8.Preconditions;

public final class BankListModule_ProvideViewModelFactory
    implements d_2<CountryListViewModel> {
  /**
   * Only two dependencies pass through, and the result goes to Preconditions.checkNotNull with the null message.
   */
  public static CountryListViewModel provide(BankListModule instance, StorageSession storageSession,
                                             ContentApi contentApi) {
    return Preconditions.checkNotNull(
        instance.provideBankListViewModel(storageSession, contentApi),  "Cannot return null from a non-@Nullable @Provides method");
  }
}
