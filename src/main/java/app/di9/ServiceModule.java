/*
 * Builds the payment-area view models used by dependency injection. Each provide method receives
 * all its dependencies as parameters, constructs a new object and keeps no state, so every call
 * yields a fresh instance. The static factory classes in this package call these methods and check
 * their results. provideFragmentInjectorFactory takes a PaymentMenuViewModel, the type
 * provideSessionManager builds, and provideSessionManager in turn needs a CrbAdhocViewModel, the
 * type provideStatusHandler builds.
 */
package app.di9;

import ixtenex.IxteNexManager;
import app.viewmodel.ViewModelFactory;
import login.service.LoginService;
import rules.RulesManager;
import events.EventBus;
import app.context.ContextHolder;
import flash.FlashManager;
import app.billpay2.AddBillPayeeAdhocViewModel;
import app.billpay2.BillPayViewModel;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.sylavo.api.SylaVoService2;
import app.payee.CrbAdhocViewModel;
import app.payment.api2.PayNowApi;
import app.payment.p2p.P2pPayeeViewModel;
import app.payment.viewmodel.PaymentsViewModel;
import app.payments.api.PaymentsApi;
import app.payments.viewmodel.DradeLinContactsViewModel;
import app.payments.viewmodel.PaymentViewModel;
import androidx.lifecycle.ViewModelProvider;
import android.content.Context;
import com.google.gson.Gson;
import accounts.AccountDataSource;
import app.payment.repository.AnalyticsTracker;
import core.ApiConfig;
import paynow.ContactRepository;
import javax.inject.Named;
import paymentapi.TransferService;
import paybills.api.BillPaymentService;
import paynow.viewmodel.PayNowViewModel;
import pay.menu.PaymentMenuViewModel;
import payment.tboa.api.TboaTransferApi;
import transfer.crbadhoc.api.CrbAdhocApi;

public class ServiceModule {

    /**
     * Injection points must ask for ViewModelProvider.Factory with the "FRAGMENT" qualifier to get this factory. It
     * wraps the given PaymentMenuViewModel instance.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentInjectorFactory(
        PaymentMenuViewModel paymentmenuviewmodel) {
        // A new ViewModelFactory is created on every call around whichever PaymentMenuViewModel
        // instance the caller passes.
        return new ViewModelFactory<>(paymentmenuviewmodel);
    }


    /**
     * Builds the payment menu view model from ten dependencies, passed to its constructor in the
     * same order as received. It includes a CrbAdhocViewModel, so a provider for that type is
     * needed first.
     */
    PaymentMenuViewModel provideSessionManager(ContentApi contentApi, StorageSession s, Gson gson,
        RulesManager r, BillPaymentService b, CrbAdhocApi crbAdhocApi,
        PaymentsApi paymentsApi,
        CrbAdhocViewModel crbAdhocViewModel,SylaVoService2 sylaVoService2,
        EventBus eventBus) {
        PaymentMenuViewModel paymentMenuViewModel = new PaymentMenuViewModel(contentApi,
            s, gson, r,b,crbAdhocApi,paymentsApi,crbAdhocViewModel,sylaVoService2, eventBus);
        return paymentMenuViewModel;
    }

    AddBillPayeeAdhocViewModel provideRepository(
        RulesManager rulesManager,
        Gson gson,
        StorageSession storage,
        ContentApi contentApi,

        BillPaymentService billService) {
        // The constructor expects gson before rulesManager, the reverse of this method's
        // parameters. Both are distinct types, so a swap would fail to compile rather than mix
        // them up.
        AddBillPayeeAdhocViewModel billPayRepository = new AddBillPayeeAdhocViewModel(gson,
            rulesManager, storage, contentApi,
            billService);
        return billPayRepository;
    }

    CrbAdhocViewModel provideStatusHandler(StorageSession session, ContentApi api, CrbAdhocApi crbAdhocApi, Gson gson,
                                           RulesManager rulesManager) {
        // Constructor arguments follow this method's parameter order exactly.
        return new CrbAdhocViewModel(session, api, crbAdhocApi, gson, rulesManager);
    }

    P2pPayeeViewModel provideWalletApi(ContentApi api, StorageSession session,
                                       TransferService transferService, RulesManager rulesManager, Gson gson) {
        // The constructor takes the session first and the transfer service before the content api,
        // unlike the parameter order here.
        return new P2pPayeeViewModel(session, transferService, api, rulesManager, gson);
    }


    PaymentViewModel provideAuthRepository(RulesManager rulesManager, Gson gson,
                                           StorageSession session,
                                           ContentApi api,
                                           PaymentsApi paymentsApi) {
        // Arguments go to PaymentViewModel in the same order this method receives them.
        return new PaymentViewModel(
            rulesManager, gson, session, api, paymentsApi
        );
    }

    DradeLinContactsViewModel provideTransferRepository(PaymentsApi service, StorageSession storageSession,
                                                        ContentApi contentApi, RulesManager rulesManager,
                                                        Gson gson) {
        // The constructor order is session, content api, then the PaymentsApi service, which
        // arrives first among this method's parameters.
        return new DradeLinContactsViewModel(storageSession, contentApi, service, rulesManager, gson);
    }

    PayNowViewModel provideBillPayRepository(ContentApi service, ContactRepository repository,
                                             StorageSession storageSession, AnalyticsTracker analyticsTracker, Gson gson, ApiConfig apiConfig,
                                             PayNowApi payNowApi, RulesManager rulesManager) {
        // All eight dependencies pass straight through in declaration order.
        return new PayNowViewModel(service, repository, storageSession, analyticsTracker, gson, apiConfig, payNowApi, rulesManager);
    }

    PaymentsViewModel provideCardRepository(PayNowApi service, StorageSession storageSession,
                                            AccountDataSource accountDataSource, BillPaymentService billPaymentService,
                                            IxteNexManager deepdropmanager, TboaTransferApi tboaTransferApi,
                                            Gson gson, RulesManager rulesManager, ContentApi contentApi,
                                            EventBus eventBus,SylaVoService2 sylaVoService2,
                                            LoginService loginService,
                                            FlashManager flashManager,Context context,
                                            ContextHolder contextHolder) {
        // The constructor's order differs from the parameters: the IxteNex manager goes fourth,
        // right after the account data source, and the argument list ends with both context
        // objects.
        return new PaymentsViewModel(service, storageSession, accountDataSource, deepdropmanager,
                gson, rulesManager, contentApi, eventBus, loginService,flashManager,context, contextHolder);
    }
    
    BillPayViewModel provideAccountRepository(StorageSession storageSession,
                                          ContentApi service, BillPaymentService paymentService,
                                          RulesManager rulesManager,
                                          Gson gson) {
        // Dependencies reach BillPayViewModel in the order received.
        return new BillPayViewModel(storageSession, service, paymentService, rulesManager, gson);
    }
    
}
