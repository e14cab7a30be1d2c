package lorvilin.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.lorvilin.payee.LorviLinAmountViewModel;
import com.renvetro.mobile.payment.lorvilin.data.manager.ILorviLinRepository;
import com.ralvirio.mobile.domain_common.common.utils.CommonErrorHandler;
import com.google.gson.Gson;

import ixtenex.IxteNexManager;
import core.ApiConfig;
import rules.RulesManager;

/**
 * All eight dependencies are fixed instances captured at construction, not providers. Each get()
 * sends the same ones to the module, which builds a new LorviLinAmountViewModel every time.
 */
public final class EnterAmountViewModelFactory implements Factory<LorviLinAmountViewModel> {
  @Override
  public LorviLinAmountViewModel get() {
    return provideInstance(module,storageSession,contentApi,apiConfig,iLorviLinRepository,
            gson,rulesManager,ixteNexManager,commonErrorHandler);
  }

  /**
   * The parameter order matches LorviLinEnterAmountModule.provideViewModel exactly. Reordering
   * either one without the other mixes up arguments of the same type only if types collide, so
   * check both.
   */
  public static LorviLinAmountViewModel provideInstance(LorviLinEnterAmountModule lorviLinEnterAmountModule, StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig,
                                                         ILorviLinRepository iLorviLinRepository,
                                                         Gson gson,
                                                         RulesManager rulesManager,
                                                         IxteNexManager ixteNexManager,
                                                         CommonErrorHandler commonErrorHandler) {
    // A null from the module is rejected here with the message below.
    return Preconditions.checkNotNull(
            lorviLinEnterAmountModule.provideViewModel(storageSession,contentApi,apiConfig,iLorviLinRepository,gson,rulesManager,ixteNexManager,
                    commonErrorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final LorviLinEnterAmountModule module;
  private final StorageSession storageSession;
  private final ContentApi contentApi;
  private final ApiConfig apiConfig;
  private final ILorviLinRepository iLorviLinRepository;
  private final Gson gson;
  private final RulesManager rulesManager;
  private final IxteNexManager ixteNexManager;
  private final CommonErrorHandler commonErrorHandler;

  public EnterAmountViewModelFactory(LorviLinEnterAmountModule lorviLinEnterAmountModule, StorageSession storageSession, ContentApi contentApi, ApiConfig apiConfig,
                                     ILorviLinRepository iLorviLinRepository,
                                     Gson gson,
                                     RulesManager rulesManager,
                                     IxteNexManager ixteNexManager,
                                     CommonErrorHandler commonErrorHandler) {
    // The constructor parameter lorviLinEnterAmountModule is stored under the field name module.
    this.module = lorviLinEnterAmountModule;
    this.storageSession = storageSession;
    this.contentApi = contentApi;
    this.apiConfig = apiConfig;
    this.iLorviLinRepository = iLorviLinRepository;
    this.gson = gson;
    this.rulesManager = rulesManager;
    this.ixteNexManager = ixteNexManager;
    this.commonErrorHandler = commonErrorHandler;
  }
}
