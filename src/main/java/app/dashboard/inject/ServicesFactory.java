/*
 * Builds a DashboardViewModel4 by forwarding thirteen dependencies, among them secure storage, a
 * key-value store and an MfaService, to ServicesModule.provideServices. The class holds no fields
 * and no state. Each call goes back to the module, and the result is returned only if it is
 * non-null, which lets ServicesFragmentFactoryProvider wrap it.
 */
package app.dashboard.inject;

import app.dashboard.DashboardViewModel4;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import paybills.api.BillPaymentService;
import payment.tboa.api.TboaTransferApi;
import ixtenex.IxteNexManager;
import events.EventBus;
import rules.RulesManager;
import app.mfa.MfaService;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.weltetec.base.HrtManager;
import com.google.gson.Gson;

import kdkj.strings.StringIndexer;

public final class ServicesFactory implements bo.d_2<DashboardViewModel4> {
  /**
   * The thirteen dependencies are forwarded unchanged, in the module's order. The result then goes
   * through dagger.internal.Preconditions.checkNotNull with an indexed string. Keep this list in step with
   * ServicesModule.provideServices.
   */
  public static DashboardViewModel4 provideServices(ServicesModule instance,
      StorageSession sessionManager, ContentApi contentAPI, CitiMobileApi cmAPIViewModel,
      BillPaymentService billPaymentService2, TboaTransferApi transferAPIViewModel,
      IxteNexManager helper, EventBus eventBus, RulesManager settings, Gson aGson,
      IKeyValueStore kvs, MfaService alertManager, SecureStorageManager secureStorageManager,
      HrtManager hrtManager) {
    // A null from the module makes checkNotNull throw a NullPointerException whose message is the
    // indexed string. A non-null model is returned as the same reference.
    return dagger.internal.Preconditions.checkNotNull(instance.provideServices(sessionManager, contentAPI, cmAPIViewModel, billPaymentService2, transferAPIViewModel, helper, eventBus, settings, aGson, kvs, alertManager, secureStorageManager, hrtManager), StringIndexer._getString("5740"));
  }
}
