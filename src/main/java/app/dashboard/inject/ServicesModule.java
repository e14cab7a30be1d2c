/*
 * Builds the services dashboard's DashboardViewModel4 from thirteen dependencies, covering
 * session, content, network, payment, transfer, event, rules, JSON, storage, MFA and HrtManager.
 * It also wraps a built model in a view-model factory tagged @Named("FRAGMENT"). provideServices
 * has to run before the factory step, because that step takes the finished model as its only
 * input. ServicesFactory and ServicesFragmentFactoryProvider call these two methods.
 */
package app.dashboard.inject;

import app.dashboard.DashboardViewModel4;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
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

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Named;

public class ServicesModule {

    DashboardViewModel4 provideServices(StorageSession sessionManager, ContentApi contentAPI,
                                        CitiMobileApi cmAPIViewModel,
                                        BillPaymentService billPaymentService2,
                                        TboaTransferApi transferAPIViewModel,
                                        IxteNexManager helper, EventBus eventBus,
                                        RulesManager settings, Gson aGson, IKeyValueStore kvs,
                                        MfaService alertManager,
                                        SecureStorageManager secureStorageManager,
                                        HrtManager hrtManager) {
        // The thirteen parameters reach the constructor in the order they arrive. ServicesFactory
        // forwards them in that same order, so all three lists change together.
        return new DashboardViewModel4(sessionManager, contentAPI, cmAPIViewModel,
                billPaymentService2, transferAPIViewModel, helper, eventBus, settings,
                aGson, kvs, alertManager, secureStorageManager, hrtManager);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideServicesFragmentFactory(DashboardViewModel4 model){
        // Each call allocates a new factory around the given model.
        return new SingleInstanceViewModelFactory<>(model);
    }
}
