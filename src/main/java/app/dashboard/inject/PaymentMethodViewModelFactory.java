/*
 * Static creation path for the PaymentsViewModel from app.payment.viewmodel, a different type from
 * the app.dashboard.PaymentsViewModel built by LoanModule. Fifteen collaborators, including an
 * Android Context and a ContextHolder, go to ProfileModule.provideProfile in one call. The result
 * is null-checked before it is returned. The class keeps no state, so the module alone decides
 * whether a new or an existing instance comes back.
 */
package app.dashboard.inject;

import app.payment.viewmodel.PaymentsViewModel;
import app.payment.api2.PayNowApi;
import app.bridge.StorageSession;
import app.sylavo.api.SylaVoService2;
import app.content.ContentApi;
import paybills.api.BillPaymentService;
import ixtenex.IxteNexManager;
import payment.tboa.api.TboaTransferApi;
import login.service.LoginService;
import rules.RulesManager;
import events.EventBus;
import flash.FlashManager;
import app.context.ContextHolder;
import accounts.AccountDataSource;
import kdkj.strings.StringIndexer;

import android.content.Context;

import com.google.gson.Gson;

/**
 * The class declares only a static method, so it is used without creating an instance.
 */
public final class PaymentMethodViewModelFactory implements bo.d_2<PaymentsViewModel> {

    /**
     * The fifteen dependencies are forwarded in the exact order provideProfile declares them.
     * Adding or reordering one there needs the same change here. The value returned is dagger.internal.Preconditions.checkNotNull's
     * result on the built view model.
     */
    public static PaymentsViewModel create(ProfileModule module, PayNowApi servicePresenter, StorageSession storageSession,
                                           AccountDataSource accountsPresenter, BillPaymentService billPaymentsPresenter, IxteNexManager ixteNexController,
                                           TboaTransferApi pt3TransferController, Gson gson, RulesManager rulesManager, ContentApi contentRepository,
                                           EventBus eventBus, SylaVoService2 sylaVoService, LoginService loginService, FlashManager flashService,
                                           Context applicationContext, ContextHolder contextHolder) {
        // A null from provideProfile raises NullPointerException carrying the indexed message.
        // This method builds nothing itself; the module is the only source of the instance.
        return dagger.internal.Preconditions.checkNotNull(module.provideProfile(servicePresenter, storageSession, accountsPresenter, billPaymentsPresenter, ixteNexController, pt3TransferController,
                gson, rulesManager, contentRepository, eventBus, sylaVoService, loginService, flashService, applicationContext, contextHolder), StringIndexer._getString("5534"));
    }
}
