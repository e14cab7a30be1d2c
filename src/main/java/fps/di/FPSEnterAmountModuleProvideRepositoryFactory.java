/*
 * Builds a PayNow200ViewModel through FPSEnterAmountModule.provideEnterAmountRepository and passes
 * the result through Preconditions.checkNotNull, so callers never receive the module's output
 * unchecked.
 */
package fps.di;

import com.google.gson.Gson;

import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.content.ContentApi;
import core.ApiConfig;
import ixtenex.IxteNexManager;
import paynow.viewmodel.PayNow200ViewModel;
import rules.RulesManager;

public final class FPSEnterAmountModuleProvideRepositoryFactory implements  d_2<PayNow200ViewModel> {
  /**
   * Returns a PayNow200ViewModel despite the Repository name. The argument order must follow
   * provideEnterAmountRepository: StorageSession, ContentApi, ApiConfig, Gson, RulesManager,
   * IxteNexManager.
   */
  public static PayNow200ViewModel proxyProvideEnterAmountRepository(FPSEnterAmountModule instance, StorageSession storageSession,
                                                                     ContentApi contentApi, ApiConfig apiConfig, Gson gson, RulesManager rulesManager,
                                                                     IxteNexManager ixteNexManager) {
    // A null instance throws NullPointerException at the call. A null result from the module fails
    // the check with the message given.
    return Preconditions.checkNotNull(instance.provideEnterAmountRepository(storageSession, contentApi, apiConfig, gson, rulesManager,
                    ixteNexManager),
            "Cannot return null from a non-@Nullable @Provides method");
  }
}
