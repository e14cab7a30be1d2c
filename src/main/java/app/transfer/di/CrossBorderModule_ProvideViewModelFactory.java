/*
 * Static helper that builds the CrbAdhocViewModel through
 * CrossBorderModule.provideCrossBorderViewModel and hands it to Preconditions.checkNotNull, with
 * the non-@Nullable @Provides message.
 */
package app.transfer.di;

import com.google.gson.Gson;

import app.payee.CrbAdhocViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.di8.d_2;
import app.di8.Preconditions;
import transfer.crbadhoc.api.CrbAdhocApi;

public final class CrossBorderModule_ProvideViewModelFactory
    implements d_2<CrbAdhocViewModel> {
  /**
   * Takes the same five dependencies as the bottom-sheet variant, in the same order, but yields a
   * CrbAdhocViewModel.
   */
  public static CrbAdhocViewModel provide(CrossBorderModule instance, StorageSession storageSession,
                                          ContentApi contentApi, CrbAdhocApi tileRepository,
                                          Gson gson, RulesManager data) {
    return Preconditions.checkNotNull(
        instance.provideCrossBorderViewModel(storageSession, contentApi, tileRepository, gson, data),  "Cannot return null from a non-@Nullable @Provides method");
  }
}
