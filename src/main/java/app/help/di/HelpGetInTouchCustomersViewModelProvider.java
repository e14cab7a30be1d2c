/*
 * Static helper that forwards six collaborators to
 * HelpGetInTouchCustomersModule.provideCustomersViewModel, then passes the returned
 * HelpSupportViewModel3 through Preconditions.checkNotNull with the non-@Nullable provide message.
 */
package app.help.di;

import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.help.HelpSupportViewModel3;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

public final class HelpGetInTouchCustomersViewModelProvider implements d_2<HelpSupportViewModel3> {

  /**
   * The module arrives as an argument, so a subclass that overrides provideCustomersViewModel
   * decides what is returned here.
   */
  public static HelpSupportViewModel3 provideCustomersViewModel(
      HelpGetInTouchCustomersModule instance, StorageSession storage, ContentApi contentProvider,
      CitiMobileApi cmApi, RulesManager rules, Gson gson, IKeyValueStore store) {
    return Preconditions.checkNotNull(instance.provideCustomersViewModel(storage, contentProvider, cmApi, rules, gson, store), "Cannot return null from a non-@Nullable @Provides method");
  }
}
