package payments.prepaid.di;

import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import rules.RulesManager;
import app.di8.d_2;
import app.di8.Preconditions;
import paybills.viewmodel.PayEnterAmountViewModel;

public final class EnterAmountModule_ProvideViewModelFactory implements d_2<PayEnterAmountViewModel> {
  /**
   * Static entry that forwards all five dependencies unchanged to provideViewModel and passes the
   * result, with the message, to Preconditions.checkNotNull.
   */
  public static PayEnterAmountViewModel provideViewModel(EnterAmountModule instance,
      StorageSession storageSession, ContentApi contentApi, Gson gson, RulesManager featureFlags,
      IxteNexManager ixteNexManager) {
    return Preconditions.checkNotNull(instance.provideViewModel(storageSession, contentApi, gson, featureFlags, ixteNexManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
