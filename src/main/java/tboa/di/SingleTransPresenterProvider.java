/*
 * Builds the TboaConfirmReviewViewModel behind the "FRAGMENT" factory of
 * MultiTransTypeFragmentModule by passing six services to createSingleTransPresenter.
 */
package tboa.di;

import com.google.gson.Gson;

import payment.tboa.api.TboaTransferApi;
import app.bridge.StorageSession;
import core.ApiConfig;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import rules.RulesManager;
import app.payments.tboa.TboaConfirmReviewViewModel;

public final class SingleTransPresenterProvider implements Factory<TboaConfirmReviewViewModel> {

  public static TboaConfirmReviewViewModel proxyProvideSingleTransPresenter(
      MultiTransTypeFragmentModule instance, StorageSession storageSession, Gson gson,RulesManager rulesManager, ApiConfig apiConfig, ContentApi contentApi, TboaTransferApi tboaTransferApi) {
    // Arguments follow the module's parameter order, ApiConfig before ContentApi, and the module
    // reorders them for the constructor. The result is checked with Preconditions.checkNotNull,
    // whose message forbids a null return.
    return Preconditions.checkNotNull(
        instance.createSingleTransPresenter(
            storageSession, gson,rulesManager,apiConfig, contentApi, tboaTransferApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
