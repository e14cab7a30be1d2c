package lorvilin.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.lorvilin.payee.LorviLinConfirmViewModel;
import com.google.gson.Gson;

import rules.RulesManager;

/**
 * Keeps fixed dependency instances. Each get() builds a new LorviLinConfirmViewModel from the
 * same four.
 */
public final class SummaryViewModelFactory implements Factory<LorviLinConfirmViewModel> {
  @Override
  public LorviLinConfirmViewModel get() {
    return provideInstance(module, storageSession,contentApi,rulesManager,gson);
  }

  /**
   * Takes dependencies in SummaryModule.provideViewModel's order: storageSession, contentApi,
   * rulesManager, gson. Callers holding resolved instances can build the view model without a
   * factory, and a null from the module goes to Preconditions.checkNotNull with the given message.
   */
  public static LorviLinConfirmViewModel provideInstance(SummaryModule summaryModule, StorageSession storageSession
  ,ContentApi contentApi, RulesManager rulesManager, Gson gson) {
    return Preconditions.checkNotNull(
            summaryModule.provideViewModel(storageSession,contentApi,rulesManager,gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final SummaryModule module;
  private final StorageSession storageSession;
  private final ContentApi contentApi;
  private final RulesManager rulesManager;
  private final Gson gson;
  /**
   * The constructor uses the same order as provideInstance. The summaryModule argument is stored
   * in the field module, which get() hands back for the module call.
   */
  public SummaryViewModelFactory(SummaryModule summaryModule, StorageSession storageSession,
                                 ContentApi contentApi, RulesManager rulesManager, Gson gson) {
    this.module = summaryModule;
    this.storageSession = storageSession;
    this.contentApi = contentApi;
    this.rulesManager = rulesManager;
    this.gson = gson;
  }


}
