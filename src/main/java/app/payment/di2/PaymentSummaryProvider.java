/*
 * Static form of PaymentSummaryModule.provideSummary. The caller passes the module instance and
 * all seven dependencies, and gets the view model back; this class holds nothing between calls.
 */
package app.payment.di2;

import rules.RulesManager;

import app.bridge.StorageSession;
import app.content.ContentApi;
import crb.viewmodel.CrbTransferViewModel;
import transfer.crbadhoc.api.CrbAdhocApi;
import core.ApiConfig;
import paymentapi.TransferService;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;

public final class PaymentSummaryProvider implements d_2<CrbTransferViewModel> {
  /**
   * Follows provideSummary's parameter order, with Gson second and CrbAdhocApi last; the new view
   * model passes through Preconditions.checkNotNull.
   */
  public static CrbTransferViewModel provideSummary(PaymentSummaryModule module,
      StorageSession storageSession, Gson gson, RulesManager rulesManager, ContentApi contentApi,
      ApiConfig apiConfig, TransferService transferService, CrbAdhocApi crbAdhocApi) {
    // Arguments are forwarded positionally. Swapping two of the same type would still compile, and
    // none of the seven share a type here, so a reorder fails at compile time.
    return Preconditions.checkNotNull(module.provideSummary(storageSession, gson, rulesManager, contentApi, apiConfig, transferService, crbAdhocApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
