/*
 * Gives a static way to obtain the top-up screen's PayEnterAmountViewModel from a TopUpModule
 * instance, returning the module's result through Preconditions.checkNotNull with a message for
 * the null case.
 */
package payments.prepaid.di;

import com.google.gson.Gson;

import app.bridge.StorageSession;
import app.content.ContentApi;
import ixtenex.IxteNexManager;
import rules.RulesManager;
import app.di8.d_2;
import app.di8.Preconditions;
import paybills.viewmodel.PayEnterAmountViewModel;

public final class TopUpModule_ProvideEnterAmountViewModelFactory implements d_2<PayEnterAmountViewModel> {
  /**
   * Static entry that forwards the five dependencies unchanged to provideEnterAmountViewModel and
   * passes the result to Preconditions.checkNotNull.
   */
  public static PayEnterAmountViewModel provideEnterAmountViewModel(TopUpModule instance,
      StorageSession storageSession, ContentApi contentApi, Gson gson, RulesManager featureFlags,
      IxteNexManager ixteNexManager) {
    // TopUpModule.provideEnterAmountViewModel constructs a new view model on every call, so each
    // invocation here returns a fresh instance.
    return Preconditions.checkNotNull(instance.provideEnterAmountViewModel(storageSession, contentApi, gson, featureFlags, ixteNexManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
