/*
 * Static helper that gets the BankListViewModel from AdhocModule.provideAdhocViewModel and passes
 * it to Preconditions.checkNotNull, with a message stating that a non-@Nullable @Provides method
 * cannot return null.
 */
package app.transfer.di;

import com.ralvirio.mobile.domain_common.common.utils.TextFieldMaskUtils;
import com.google.gson.Gson;

import app.payee.BankListViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.di8.d_2;
import app.di8.Preconditions;
import transfer.crbadhoc.api.CrbAdhocApi;

public final class AdhocModule_ProvideViewModelFactory
    implements d_2<BankListViewModel> {
  /**
   * The six dependencies arrive in the order the module method and the BankListViewModel
   * constructor both use, so fieldMaskUtils ends up as the view model's last constructor argument.
   */
  public static BankListViewModel provide(AdhocModule instance, StorageSession storageSession,
                                          ContentApi contentApi, CrbAdhocApi tileRepository,
                                          RulesManager data, Gson gson,
      TextFieldMaskUtils fieldMaskUtils) {
    return Preconditions.checkNotNull(
        instance.provideAdhocViewModel(storageSession, contentApi, tileRepository, data, gson, fieldMaskUtils),  "Cannot return null from a non-@Nullable @Provides method");
  }
}
