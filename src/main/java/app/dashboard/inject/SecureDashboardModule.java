/*
 * Wiring for DashboardViewModel4. One method builds it from thirteen services, and the other wraps
 * a given instance in a SingleInstanceViewModelFactory qualified as FRAGMENT.
 * SecureDashboardInteractorFactory and SecureDashboardViewModelFactory delegate to these methods,
 * so both signatures are repeated in those classes. CurrencyModule and TransferModule2 take the
 * same thirteen types in the same order.
 */
package app.dashboard.inject;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import paybills.api.BillPaymentService;
import payment.tboa.api.TboaTransferApi;
import ixtenex.IxteNexManager;
import events.EventBus;
import rules.RulesManager;
import app.dashboard.DashboardViewModel4;
import app.mfa.MfaService;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.weltetec.base.HrtManager;
import com.google.gson.Gson;

import javax.inject.Named;

public class SecureDashboardModule {

    /**
     * The parameter contentApi receives the value the factory names contentRepository; only
     * position and type tie them together. No argument is checked here, so a null dependency
     * reaches the constructor unchanged.
     */
    DashboardViewModel4 provideSecureDashboardInteractor(StorageSession storageSession, ContentApi contentApi,
                                                         CitiMobileApi appClient,
                                                         BillPaymentService billPaymentsMService,
                                                         TboaTransferApi pt3TransferController,
                                                         IxteNexManager ixteNexController,
                                                         EventBus eventBus,
                                                         RulesManager rulesManager, Gson gson,
                                                         IKeyValueStore cryptoStore,
                                                         MfaService mfaService,
                                                         SecureStorageManager securityManager,
                                                         HrtManager hrtManager) {
        // Each call builds a new DashboardViewModel4; the module holds no fields, so nothing is
        // cached or reused.
        return new DashboardViewModel4(storageSession, contentApi, appClient, billPaymentsMService, pt3TransferController,
                ixteNexController, eventBus, rulesManager, gson, cryptoStore, mfaService, securityManager, hrtManager);

    }

    /**
     * The FRAGMENT qualifier means only an injection point that asks for a Factory with that exact
     * name is matched to this binding; an unqualified request does not get it.
     */
    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideSecureDashboardViewModel(DashboardViewModel4 interactor) {
        return new SingleInstanceViewModelFactory<>(interactor);
    }

}
