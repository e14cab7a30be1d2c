/*
 * Static helper that builds the CrbCountryViewModel through
 * CrossBorderModule.provideCrossBorderBottomViewModel and routes the result through
 * Preconditions.checkNotNull, with the non-@Nullable @Provides message.
 */
package app.transfer.di;

import com.google.gson.Gson;

import app.transfer.crbadhoc.CrbCountryViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.di8.d_2;
import app.di8.Preconditions;
import transfer.crbadhoc.api.CrbAdhocApi;

public final class CrossBorderModule_ProvideBottomViewModelFactory
    implements d_2<CrbCountryViewModel> {
  /**
   * The five dependencies are forwarded unchanged in the module method's order, with gson placed
   * before data, unlike the order used by the adhoc and save-payee modules.
   */
  public static CrbCountryViewModel provide(CrossBorderModule instance,
                                            StorageSession storageSession, ContentApi contentApi,
                                            CrbAdhocApi tileRepository, Gson gson, RulesManager data) {
    return Preconditions.checkNotNull(
        instance.provideCrossBorderBottomViewModel(storageSession, contentApi, tileRepository, gson, data),  "Cannot return null from a non-@Nullable @Provides method");
  }
}
