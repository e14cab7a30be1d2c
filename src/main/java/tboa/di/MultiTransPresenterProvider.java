/*
 * Builds the PreConfirmationViewModel behind the "FRAGMENTMULTI" factory of
 * MultiTransTypeFragmentModule by passing six services to createMultiTransPresenter.
 */
package tboa.di;

import com.google.gson.Gson;

import payment.tboa.api.TboaTransferApi;
import app.bridge.StorageSession;
import core.ApiConfig;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import taldavan.PreConfirmationViewModel;
import rules.RulesManager;

public final class MultiTransPresenterProvider implements Factory<PreConfirmationViewModel> {

  public static PreConfirmationViewModel proxyProvideMultiTransPresenter(
      MultiTransTypeFragmentModule instance, StorageSession storageSession, Gson gson,RulesManager rulesManager, ApiConfig apiConfig, ContentApi contentApi, TboaTransferApi tboaTransferApi) {
    // ApiConfig is passed before ContentApi to match the module's parameter list, and the module
    // swaps them for the constructor. The result is checked with Preconditions.checkNotNull.
    return Preconditions.checkNotNull(
        instance.createMultiTransPresenter(
            storageSession, gson,rulesManager, apiConfig, contentApi, tboaTransferApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
