/*
 * Builds LorviLinReviewViewModel instances by passing five dependencies, captured once in the
 * constructor, to ConfirmReviewModule.provideViewModel. Each get() reuses those instances and
 * receives a new view model. That view model then passes through Preconditions.checkNotNull.
 */
package lorvilin.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.lorvilin.payee.LorviLinReviewViewModel;
import com.renvetro.mobile.payment.lorvilin.data.manager.ILorviLinRepository;
import com.google.gson.Gson;

import rules.RulesManager;

public final class ConfirmReviewViewModelFactory implements Factory<LorviLinReviewViewModel> {
  @Override
  public LorviLinReviewViewModel get() {
    return provideInstance(module,storageSessionI,gson,rulesManager,iLorviLinRepository,
            contentApi);
  }

  /**
   * Arguments follow the module method's order: storageSessionI, gson, rulesManager,
   * iLorviLinRepository, contentApi. get() passes its fields in this same order, so a change here
   * must be matched both in get() and in ConfirmReviewModule.provideViewModel, or values land in
   * the wrong slots.
   */
  public static LorviLinReviewViewModel provideInstance(ConfirmReviewModule confirmReviewModule,
                                                         StorageSession storageSessionI, Gson gson,
                                                         RulesManager rulesManager,
                                                         ILorviLinRepository iLorviLinRepository,
                                                         ContentApi contentApi) {
    return Preconditions.checkNotNull(
            confirmReviewModule.provideViewModel(storageSessionI,gson,rulesManager,iLorviLinRepository,
                    contentApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final ConfirmReviewModule module;
  private final StorageSession storageSessionI;
  private final Gson gson;
  private final RulesManager rulesManager;
  private final ILorviLinRepository iLorviLinRepository;
  private final ContentApi contentApi;
  /**
   * The constructor takes the same order as provideInstance and stores each argument once in a
   * final field. get() only reads these fields.
   */
  public ConfirmReviewViewModelFactory(ConfirmReviewModule confirmReviewModule,
      StorageSession storageSessionI, Gson gson, RulesManager rulesManager,
      ILorviLinRepository iLorviLinRepository, ContentApi contentApi) {
    this.module = confirmReviewModule;
    this.storageSessionI = storageSessionI;
    this.gson = gson;
    this.rulesManager = rulesManager;
    this.iLorviLinRepository = iLorviLinRepository;
    this.contentApi = contentApi;
  }
}
