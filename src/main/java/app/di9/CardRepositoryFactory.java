/*
 * Supplies a PaymentsViewModel by handing fifteen dependencies to
 * ServiceModule.provideCardRepository and returning the result through Preconditions.checkNotNull.
 * The factory holds no state, and each call yields the freshly built object from the module.
 */
package app.di9;

import ixtenex.IxteNexManager;
import login.service.LoginService;
import rules.RulesManager;
import events.EventBus;
import app.context.ContextHolder;
import flash.FlashManager;
import android.content.Context;
import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.d_2;
import app.di8.Preconditions;
import app.sylavo.api.SylaVoService2;
import app.payment.api2.PayNowApi;
import app.payment.viewmodel.PaymentsViewModel;
import com.google.gson.Gson;
import accounts.AccountDataSource;
import paybills.api.BillPaymentService;
import payment.tboa.api.TboaTransferApi;

public final class CardRepositoryFactory implements d_2<PaymentsViewModel> {

    /**
     * The parameter order after the module instance must match provideCardRepository exactly,
     * because the arguments are forwarded positionally and several share no type that would catch
     * a swap.
     */
    public static PaymentsViewModel proxyProvideCardRepository(ServiceModule instance,
            PayNowApi service,
            StorageSession storageSession, AccountDataSource accountDataSource,
            BillPaymentService billPaymentService, IxteNexManager ixteNexManager,
            TboaTransferApi tboaTransferApi, Gson gson, RulesManager rulesManager,
            ContentApi contentApi,
                                                      EventBus eventBus,
                                                      SylaVoService2 sylaVoService,
                                                      LoginService loginService,
                                                      FlashManager flashManager,
                                                      Context context,
                                                      ContextHolder contextHolder) {
        // The message passed with the check states that this provider is not allowed to return
        // null; the checked value is what the caller receives.
        return Preconditions.checkNotNull(
                instance.provideCardRepository(service, storageSession, accountDataSource,
                        billPaymentService,ixteNexManager, tboaTransferApi, gson, rulesManager,
                        contentApi,eventBus,sylaVoService,loginService,flashManager,context,contextHolder),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
