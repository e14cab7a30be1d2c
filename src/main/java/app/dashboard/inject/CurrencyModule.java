/*
 * Wiring for ExternalProxyPaymentViewModel. One method builds it from thirteen services, and the
 * other wraps a given instance in a SingleInstanceViewModelFactory qualified as FRAGMENT.
 * CurrencyInteractorFactory and CurrencyViewModelFactory call these two methods, so both
 * signatures are mirrored in those classes. SecureDashboardModule and TransferModule2 take the
 * same thirteen types in the same order.
 */
package app.dashboard.inject;

import app.dashboard.ExternalProxyPaymentViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import paybills.api.BillPaymentService;
import payment.tboa.api.TboaTransferApi;
import ixtenex.IxteNexManager;
import events.EventBus;
import rules.RulesManager;
import app.mfa.MfaService;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.weltetec.base.HrtManager;
import com.google.gson.Gson;

import javax.inject.Named;

public class CurrencyModule {

    /**
     * The parameter named contentApi receives what the factory calls contentRepository; the names
     * differ, but position and type line up. Nothing is checked here, so nulls reach the
     * constructor unchanged.
     */
    ExternalProxyPaymentViewModel provideCurrencyInteractor(StorageSession storageSession, ContentApi contentApi,
                                                            CitiMobileApi appClient,
                                                            BillPaymentService billPaymentsMService,
                                                            TboaTransferApi pt3TransferController,
                                                            IxteNexManager ixteNexController, EventBus eventBus,
                                                            RulesManager rulesManager, Gson gson, IKeyValueStore cryptoStore,
                                                            MfaService mfaService, SecureStorageManager securityManager,
                                                            HrtManager hrtManager) {
        // Each call builds a new view model, and the module holds no fields, so nothing is cached.
        return new ExternalProxyPaymentViewModel(storageSession, contentApi, appClient, billPaymentsMService, pt3TransferController,
                ixteNexController, eventBus, rulesManager, gson, cryptoStore, mfaService, securityManager, hrtManager);
    }

    /**
     * The FRAGMENT name qualifies this binding, so a request for an unqualified Factory is not
     * matched to it.
     */
    @Named("FRAGMENT")
    androidx.lifecycle.ViewModelProvider.Factory provideCurrencyViewModel(ExternalProxyPaymentViewModel interactor) {
        return new SingleInstanceViewModelFactory<>(interactor);
    }
}
