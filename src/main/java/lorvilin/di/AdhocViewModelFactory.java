/*
 * Produces a LorviLinNewPayeeViewModel through LorviLinAdhocModule.provideViewModel from six
 * dependencies captured at construction. get() forwards those same instances each time, and the
 * module builds a new view model per call. The result then passes through
 * Preconditions.checkNotNull.
 */
package lorvilin.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.lorvilin.payee.LorviLinNewPayeeViewModel;
import com.renvetro.mobile.payment.lorvilin.data.manager.ILorviLinRepository;
import com.google.gson.Gson;

import paynow.ContactRepository;
import rules.RulesManager;

public final class AdhocViewModelFactory implements Factory<LorviLinNewPayeeViewModel> {
  @Override
  public LorviLinNewPayeeViewModel get() {
    return provideInstance(module,rulesManager,gson,storageSessionI,contentApi,
           contactRepositoryI,iLorviLinRepository);
  }

  /**
   * Arguments follow the module method's order, starting with rulesManager and then gson, not the
   * view model constructor's order. The module itself swaps those two when calling the
   * constructor, so keep this list in step with provideViewModel whenever either changes.
   */
  public static LorviLinNewPayeeViewModel provideInstance(LorviLinAdhocModule module
  ,  RulesManager rulesManager, Gson gson, StorageSession storageSessionI,
    ContentApi contentApi, ContactRepository contactRepositoryI,
    ILorviLinRepository iLorviLinRepository) {
    return Preconditions.checkNotNull(
            module.provideViewModel(rulesManager,gson,storageSessionI,contentApi,
            contactRepositoryI,iLorviLinRepository), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final LorviLinAdhocModule module;
  private final RulesManager rulesManager;
  private final Gson gson;
  private final StorageSession storageSessionI;
  private final ContentApi contentApi;
  private final ContactRepository contactRepositoryI;
  private final ILorviLinRepository iLorviLinRepository;
  /**
   * Constructor parameters appear in the same order as the provideInstance arguments that get()
   * passes along.
   */
  public AdhocViewModelFactory(LorviLinAdhocModule module, RulesManager rulesManager, Gson gson, StorageSession storageSessionI,
      ContentApi contentApi, ContactRepository contactRepositoryI, ILorviLinRepository iLorviLinRepository) {
    this.module = module;
    this.rulesManager = rulesManager;
    this.gson = gson;
    this.storageSessionI = storageSessionI;
    this.contentApi = contentApi;
    this.contactRepositoryI = contactRepositoryI;
    this.iLorviLinRepository = iLorviLinRepository;
  }


}
