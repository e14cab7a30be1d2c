/*
 * Static helper that forwards all seven dependencies, in parameter order, to
 * provideReviewConfirmViewModel on the given module. It then hands the result to
 * Preconditions.checkNotNull with a message stating that a non-@Nullable @Provides method must not
 * return null.
 */
package obrevik;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.p2p.P2PReviewViewModel;
import rules.RulesManager;
import core.ApiConfig;
import paymentapi.TransferService;
import transfer.crbadhoc.api.CrbAdhocApi;

import com.google.gson.Gson;

public final class ReviewConfirmModule_ProvideViewModelFactory implements Factory<P2PReviewViewModel> {
  public static P2PReviewViewModel provideReviewConfirmViewModel(ReviewConfirmModule instance,
      StorageSession storageSession, Gson gson, RulesManager overrideManager,
      ContentApi contentManager, ApiConfig apiConfig, TransferService transferService,
      CrbAdhocApi crbAdhocApi) {
    return Preconditions.checkNotNull(instance.provideReviewConfirmViewModel(storageSession, gson, overrideManager, contentManager, apiConfig, transferService, crbAdhocApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
