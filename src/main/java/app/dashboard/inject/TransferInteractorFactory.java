/*
 * Static creation path for IncomingProxyPaymentViewModel. It takes a TransferModule2 plus payment,
 * transfer, security and storage collaborators, forwards them in one call, and passes the result
 * through a null check. It holds no state, so each call returns whatever the module builds at that
 * moment. This parameter list, the module method and the view model constructor share one sequence
 * of thirteen types.
 */
package app.dashboard.inject;

import app.dashboard.IncomingProxyPaymentViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import paybills.api.BillPaymentService;
import payment.tboa.api.TboaTransferApi;
import ixtenex.IxteNexManager;
import events.EventBus;
import rules.RulesManager;
import app.mfa.MfaService;
import kdkj.strings.StringIndexer;

import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.weltetec.base.HrtManager;
import com.google.gson.Gson;

/**
 * The class declares only a static method, so it is used without creating an instance.
 */
public final class TransferInteractorFactory implements bo.d_2<IncomingProxyPaymentViewModel> {

    /**
     * Forwards the thirteen dependencies to TransferModule2.provideTransferInteractor in its
     * declared order. A new dependency must be added to the module method, this signature and this
     * call together. The value returned is dagger.internal.Preconditions.checkNotNull's result.
     */
    public static IncomingProxyPaymentViewModel create(TransferModule2 module, StorageSession storageSession, ContentApi contentRepository, CitiMobileApi appClient,
                                                       BillPaymentService billPaymentsMService, TboaTransferApi pt3TransferController, IxteNexManager ixteNexController,
                                                       EventBus eventBus, RulesManager rulesManager, Gson gson, IKeyValueStore cryptoStore,
                                                       MfaService mfaService, SecureStorageManager securityManager, HrtManager hrtManager) {
        // If provideTransferInteractor returns null, checkNotNull throws NullPointerException with
        // the indexed message, so callers of this path never receive a null view model.
        return dagger.internal.Preconditions.checkNotNull(module.provideTransferInteractor(storageSession, contentRepository, appClient, billPaymentsMService, pt3TransferController,
                ixteNexController, eventBus, rulesManager, gson, cryptoStore, mfaService, securityManager, hrtManager), StringIndexer._getString("5477"));
    }
}
