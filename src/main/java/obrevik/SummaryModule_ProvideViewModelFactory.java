/*
 * Static helper that forwards the storage session, content API, rules manager, Gson and
 * PdfDownloadApi to provideSummaryViewModel on the given module. It then passes the result to
 * Preconditions.checkNotNull with a message forbidding null returns.
 */
package obrevik;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.api2.PdfDownloadApi;
import app.payment.p2p.P2pConfirmationViewModel;
import rules.RulesManager;

import com.google.gson.Gson;

public final class SummaryModule_ProvideViewModelFactory implements Factory<P2pConfirmationViewModel> {
  public static P2pConfirmationViewModel provideSummaryViewModel(SummaryModule instance,
      StorageSession storageSession, ContentApi contentManager, RulesManager overrideManager,
      Gson gson, PdfDownloadApi pdfDownloadApi) {
    return Preconditions.checkNotNull(instance.provideSummaryViewModel(storageSession, contentManager, overrideManager, gson, pdfDownloadApi), "Cannot return null from a non-@Nullable @Provides method");
  }
}
