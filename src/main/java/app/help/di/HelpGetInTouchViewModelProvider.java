/*
 * Static helper that forwards its six collaborators to
 * HelpGetInTouchModule.provideGetInTouchViewModel, then passes the GetInTouch210ViewModel result
 * through Preconditions.checkNotNull with the non-@Nullable provide message.
 */
package app.help.di;

import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.help.GetInTouch210ViewModel;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

public final class HelpGetInTouchViewModelProvider implements d_2<GetInTouch210ViewModel> {

  /**
   * Holds no state of its own, and the passed module instance decides the result, so overriding
   * that module method changes what this returns.
   */
  public static GetInTouch210ViewModel provideGetInTouchViewModel(HelpGetInTouchModule instance,
      StorageSession storage, ContentApi contentProvider, CitiMobileApi cmApi, RulesManager rules,
      Gson gson, IKeyValueStore keyValueStore) {
    return Preconditions.checkNotNull(instance.provideGetInTouchViewModel(storage, contentProvider, cmApi, rules, gson, keyValueStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
