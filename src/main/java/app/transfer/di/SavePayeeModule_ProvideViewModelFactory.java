package app.transfer.di;

import com.google.gson.Gson;

import app.payee.AddPayeeViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.di8.d_2;
import app.di8.Preconditions;
import transfer.crbadhoc.api.CrbAdhocApi;

public final class SavePayeeModule_ProvideViewModelFactory
    implements d_2<AddPayeeViewModel> {
  /**
   * All five dependencies pass through in the module method's order, and the result goes to Preconditions.checkNotNull
   * with the null message.
   */
  public static AddPayeeViewModel provide(SavePayeeModule instance, StorageSession storageSession, ContentApi contentApi,
      RulesManager data, Gson gson, CrbAdhocApi tileRepository) {
    return Preconditions.checkNotNull(
        instance.provideSavePayeeViewModel(storageSession, contentApi, data, gson, tileRepository),  "Cannot return null from a non-@Nullable @Provides method");
  }
}
