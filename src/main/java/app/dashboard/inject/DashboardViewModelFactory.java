package app.dashboard.inject;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.network.api.CitiMobileApi;
import app.dashboard.DashboardViewModel2;
import paybills.api.BillPaymentService;
import payment.tboa.api.TboaTransferApi;
import ixtenex.IxteNexManager;
import rules.RulesManager;
import kdkj.strings.StringIndexer;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

public final class DashboardViewModelFactory implements bo.d_2<DashboardViewModel2> {

    /**
     * Builds DashboardViewModel2 through LoginModule.provideLogin and forwards the nine
     * dependencies in that method's parameter order. A signature change there must be repeated
     * here. The value returned is whatever dagger.internal.Preconditions.checkNotNull gives back.
     */
    public static DashboardViewModel2 create(LoginModule module, StorageSession storageSession, ContentApi contentRepositoryRepository, CitiMobileApi appClient,
                                             BillPaymentService billPaymentsPresenter, TboaTransferApi pt3TransferController, IxteNexManager ixteNexController,
                                             RulesManager rulesManager, Gson gson, IKeyValueStore cryptoStore) {
        return dagger.internal.Preconditions.checkNotNull(module.provideLogin(storageSession, contentRepositoryRepository, appClient, billPaymentsPresenter,
                pt3TransferController, ixteNexController, rulesManager, gson, cryptoStore), StringIndexer._getString("5628"));
    }
}
