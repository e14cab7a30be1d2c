/*
 * Static bridge that calls TaldaVanModule.provideTaldaVanPresenter and returns the
 * ScanQrTaldaVanViewModel after a Preconditions.checkNotNull check.
 */
package app.scanpay.di;

import app.payment.qr2.ScanQrTaldaVanViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;

public final class TaldaVanPresenterFactory implements Factory<ScanQrTaldaVanViewModel> {
  public static ScanQrTaldaVanViewModel proxyProvideTaldaVanPresenter(TaldaVanModule instance,
      StorageSession storageSession, ContentApi contentApi, Gson gson, RulesManager rulesManager) {
    // Follows the module's parameter order, gson before rulesManager; the module itself reorders
    // them for the constructor.
    return Preconditions.checkNotNull(instance.provideTaldaVanPresenter(storageSession, contentApi, gson, rulesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
