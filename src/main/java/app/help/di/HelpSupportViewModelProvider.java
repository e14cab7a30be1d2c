/*
 * Static helper that forwards six collaborators to HelpSupportModule.provideSupportViewModel, then
 * passes the HelpSupportViewModel2 it returns through Preconditions.checkNotNull with the
 * non-@Nullable provide message.
 */
package app.help.di;

import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.help.HelpSupportViewModel2;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

public final class HelpSupportViewModelProvider implements d_2<HelpSupportViewModel2> {

  /**
   * Keeps no state; the passed module instance determines the result, so overriding
   * provideSupportViewModel changes what this returns.
   */
  public static HelpSupportViewModel2 provideSupportViewModel(HelpSupportModule instance,
      StorageSession _storage, ContentApi _contentProvider, CitiMobileApi _apiProvider,
      RulesManager _rules, Gson gson, IKeyValueStore keyValueStore) {
    return Preconditions.checkNotNull(instance.provideSupportViewModel(_storage, _contentProvider, _apiProvider, _rules, gson, keyValueStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
