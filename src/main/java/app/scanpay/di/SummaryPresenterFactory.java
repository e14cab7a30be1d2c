/*
 * Static bridge that calls SummaryModule.provideSummaryPresenter with storage, content, rules and
 * Gson dependencies and returns the QrReceiptLabelBinder after a Preconditions.checkNotNull check.
 */
package app.scanpay.di;

import app.payment.qr2.QrReceiptLabelBinder;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;

public final class SummaryPresenterFactory implements Factory<QrReceiptLabelBinder> {
  public static QrReceiptLabelBinder proxyProvideSummaryPresenter(SummaryModule instance,
      StorageSession storageSession, ContentApi contentApi, RulesManager rulesManager, Gson gson) {
    // Arguments keep the module's order, with rulesManager before gson.
    return Preconditions.checkNotNull(instance.provideSummaryPresenter(storageSession, contentApi, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
