/*
 * Creates CrbAdhocPaymentViewModel objects for the injection graph by pulling session, content,
 * Gson and rules dependencies from their providers and handing them to CrossBorderModule. get
 * resolves every provider at call time, so each call builds a new view model from whatever
 * instances the providers return. The static proxy method lets the module call be made without a
 * factory instance and checks the module's result for null.
 */
package app.di.crossborder;

import app.di8.Factory;

import app.transfer.crbadhoc.CrbAdhocPaymentViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Preconditions;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class CrossBorderPresenterFactory implements Factory<CrbAdhocPaymentViewModel> {
  private final CrossBorderModule module;

  private final Provider<StorageSession> sessionDataServiceProvider;

  private final Provider<ContentApi> contentServiceProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<RulesManager> rulesManagerProvider;

  public CrossBorderPresenterFactory(
      CrossBorderModule module,
      Provider<StorageSession> sessionDataServiceProvider,
      Provider<ContentApi> contentServiceProvider,
      Provider<Gson> gsonProvider,
      Provider<RulesManager> rulesManagerProvider) {
    this.module = module;
    this.sessionDataServiceProvider = sessionDataServiceProvider;
    this.contentServiceProvider = contentServiceProvider;
    this.gsonProvider = gsonProvider;
    this.rulesManagerProvider = rulesManagerProvider;
  }

  @Override
  public CrbAdhocPaymentViewModel get() {
    return proxyProvideCrossBorderPresenter(
        module, sessionDataServiceProvider.get(), contentServiceProvider.get(), gsonProvider.get(), rulesManagerProvider.get());
  }



  public static CrbAdhocPaymentViewModel proxyProvideCrossBorderPresenter(
      CrossBorderModule instance,
      StorageSession sessionDataService, ContentApi contentService,
      Gson gson, RulesManager rulesManager) {
    // The module's result goes through checkNotNull with this message, so a null view model is
    // rejected rather than returned.
    return Preconditions.checkNotNull(
        instance.provideCrossBorderPresenter(sessionDataService, contentService, gson, rulesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
